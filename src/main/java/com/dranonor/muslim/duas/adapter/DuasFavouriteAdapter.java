/*
 * Shows favourite duas in a RecyclerView, one row per DuasDetailObject, each with a title, a "Duas
 * # id" label and a delete icon. onCreateViewHolder inflates item_duas_favourite and caches its
 * views in a FavouriteViewHolder, and onBindViewHolder fills them and wires both the row tap and
 * the delete tap to FavouriteListener. The listener receives only a view and an adapter position,
 * so it must look the dua up in the same list the adapter holds. After a delete, the shortened
 * list has to be passed back through setItems for the rows to change.
 */
package com.dranonor.muslim.duas.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.entity.DuasDetailObject;

import java.util.List;

public class DuasFavouriteAdapter extends
        RecyclerView.Adapter<DuasFavouriteAdapter.FavouriteViewHolder> {

    /**
     * Held by reference, not copied, and replaced only through setItems. getItemCount and
     * onBindViewHolder read it directly, so it must never be null.
     */
    private List<DuasDetailObject> items;
    private final FavouriteListener listener;

    public interface FavouriteListener {

        void onItemClick(View view, int position);

        void onDeleteClick(View view, int position);
    }

    public DuasFavouriteAdapter(List<DuasDetailObject> items, FavouriteListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * The position is read when the tap happens rather than at bind time, so it follows the row if
     * items shift. RecyclerView returns NO_POSITION (-1) while the row has no current place in the
     * adapter.
     */
    private void onItemClicked(@NonNull DuasFavouriteAdapter.FavouriteViewHolder holder, View view) {
        listener.onItemClick(view, holder.getAdapterPosition());
    }

    private void onDeleteClicked(@NonNull DuasFavouriteAdapter.FavouriteViewHolder holder, View view) {
        listener.onDeleteClick(view, holder.getAdapterPosition());
    }

    @Override
    public FavouriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_duas_favourite, parent, false);
        return new FavouriteViewHolder(itemView);
    }

    /**
     * The adapter keeps the new list itself, so later edits to that list show only after another
     * notify call.
     */
    public void setItems(List<DuasDetailObject> newItems) {
        this.items = newItems;
        // Rebinds every row because the adapter has no record of which items changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(FavouriteViewHolder holder, int position) {
        DuasDetailObject dua = items.get(position);
        holder.bind(dua);
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
        holder.deleteButton.setOnClickListener(v -> onDeleteClicked(holder, v));
    }


    static class FavouriteViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatTextView title;
        private final AppCompatTextView numberView;
        private final AppCompatImageView deleteButton;

        FavouriteViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tvDuasTitle);
            numberView = view.findViewById(R.id.tvDuasCount);
            deleteButton = view.findViewById(R.id.ivDelete);
        }

        void bind(DuasDetailObject dua) {
            title.setText(dua.getDuaTitle());
            // A dua with ID 12 is labelled "Duas # 12". The number comes from the dua's ID, not
            // from the row's position.
            String numberText = "Duas # " + dua.getDuaID();
            numberView.setText(numberText);
        }
    }

}
