/*
 * Lists duas as rows showing a title and a "Duas # id" label, using the item_duas_home layout.
 * onBindViewHolder fills a DuaViewHolder from the DuasDetailObject at that position and attaches a
 * listener that reports taps to DuaClickListener. The caller resolves the reported position
 * against the list it last gave through the constructor or setItems, because the adapter passes no
 * item.
 */
package com.dranonor.muslim.duas.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.entity.DuasDetailObject;

import java.util.List;

public class DuasHomeAdapter extends RecyclerView.Adapter<DuasHomeAdapter.DuaViewHolder> {

    /**
     * Stored by reference and swapped only by setItems. It must be non-null because getItemCount
     * reads its size.
     */
    private List<DuasDetailObject> items;
    private final DuaClickListener listener;

    public interface DuaClickListener {
        void onItemClick(View view, int position);
    }

    public DuasHomeAdapter(List<DuasDetailObject> items, DuaClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * The adapter position is read at tap time, so a row moved by a later data change reports its
     * new index.
     */
    private void onItemClicked(@NonNull DuaViewHolder holder, View view) {
        listener.onItemClick(view, holder.getAdapterPosition());
    }

    @Override
    public DuaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_duas_home, parent, false);
        return new DuaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DuaViewHolder holder, int position) {
        DuasDetailObject pojo = items.get(position);
        holder.bind(pojo);
        // Setting the listener again on each bind is harmless, because the lambda reads the
        // position when tapped rather than capturing position.
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<DuasDetailObject> newItems) {
        this.items = newItems;
        // Every row is redrawn, since no finer change notification is sent.
        notifyDataSetChanged();
    }

    static class DuaViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatTextView title;
        private final AppCompatTextView numberView;

        DuaViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tvDuasTitle);
            numberView = view.findViewById(R.id.tvDuasCount);
        }

        void bind(DuasDetailObject pojo) {
            title.setText(pojo.getDuaTitle());
            // The label uses the dua's own ID, for example "Duas # 7" for ID 7, whatever the row
            // order is.
            String numberText = "Duas # " + pojo.getDuaID();
            numberView.setText(numberText);
        }
    }

}
