/*
 * Lists Masnoon duas in the item_masnoon_duas layout, each row showing a dua's English title above
 * its Urdu title. onBindViewHolder copies both titles from the MasnoonDuasObject at that position
 * and forwards taps to MasnoonDuaClickListener with the row's current adapter position. The list
 * can be swapped through setItems, and the caller must look up the tapped dua in that same list.
 */
package com.dranonor.muslim.duas.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.entity.MasnoonDuasObject;

import java.util.List;

public class MasnoonDuasAdapter extends RecyclerView.Adapter<MasnoonDuasAdapter.MasnoonDuaViewHolder> {

    /**
     * Held by reference and replaced only by setItems. It must not be null, because its size is
     * read for the item count.
     */
    private List<MasnoonDuasObject> items;
    private final MasnoonDuaClickListener listener;

    public interface MasnoonDuaClickListener {
        void onItemClick(View view, int position);
    }

    public MasnoonDuasAdapter(List<MasnoonDuasObject> items, MasnoonDuaClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    private void onItemClicked(@NonNull MasnoonDuasAdapter.MasnoonDuaViewHolder holder, View view) {
        // The adapter position is looked up at click time, so it follows changes made since the
        // row was bound.
        listener.onItemClick(view, holder.getAdapterPosition());
    }

    @Override
    public MasnoonDuaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_masnoon_duas, parent, false);
        return new MasnoonDuaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MasnoonDuaViewHolder holder, int position) {
        MasnoonDuasObject pojo = items.get(position);
        holder.bind(pojo);
        // Reattaching on every bind replaces any listener left on a recycled row.
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<MasnoonDuasObject> newItems) {
        this.items = newItems;
        // Redraws every row, since the new list may differ at any index.
        notifyDataSetChanged();
    }

    static class MasnoonDuaViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatTextView english;
        private final AppCompatTextView urdu;
        MasnoonDuaViewHolder(View view) {
            super(view);
            english = view.findViewById(R.id.tvDuasTitleEnglish);
            urdu = view.findViewById(R.id.tvDuasTitleUrdu);

        }

        void bind(MasnoonDuasObject pojo) {

            // The English and Urdu titles go to separate views, so each can carry its own styling
            // from the layout.
            english.setText(pojo.getDuaTitleEng());
            urdu.setText(pojo.getDuaTitleUrdu());
        }
    }

}
