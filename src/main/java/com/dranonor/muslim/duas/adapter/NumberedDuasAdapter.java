/*
 * Lists duas in the item_duas_home layout, numbering each row by its position in the list rather
 * than by the dua's ID. onBindViewHolder passes the position into bind, which sets the title and a
 * "Dua # n" label. Taps are forwarded to NumberedDuaClickListener with the row's current adapter
 * position. setItems replaces the list and redraws everything, so numbering always runs from 1 in
 * the new list's order.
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

public class NumberedDuasAdapter extends RecyclerView.Adapter<NumberedDuasAdapter.NumberedDuaViewHolder> {

    /**
     * Kept by reference and replaced through setItems. Its order alone decides the numbers shown.
     */
    private List<DuasDetailObject> items;
    private final NumberedDuaClickListener listener;

    public interface NumberedDuaClickListener {
        void onItemClick(View view, int position);
    }

    public NumberedDuasAdapter(List<DuasDetailObject> items, NumberedDuaClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    private void onItemClicked(@NonNull NumberedDuasAdapter.NumberedDuaViewHolder holder, View view) {
        // Reads the position at tap time, so it stays right after the list is replaced.
        listener.onItemClick(view, holder.getAdapterPosition());
    }

    @Override
    public NumberedDuaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_duas_home, parent, false);
        return new NumberedDuaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NumberedDuaViewHolder holder, int position) {
        DuasDetailObject pojo = items.get(position);
        // The bind position is passed along so the label reflects list order, unlike
        // DuasHomeAdapter, which prints the dua's ID.
        holder.bind(pojo, position);
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<DuasDetailObject> newItems) {
        this.items = newItems;
        // All rows are rebound, so every number is recomputed from the new order.
        notifyDataSetChanged();
    }

    static class NumberedDuaViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatTextView title;
        private final AppCompatTextView numberView;

        NumberedDuaViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tvDuasTitle);
            numberView = view.findViewById(R.id.tvDuasCount);
        }

        void bind(DuasDetailObject pojo, int position) {
            title.setText(pojo.getDuaTitle());
            // Position 0 shows "Dua # 1" and position 9 shows "Dua # 10", whatever the dua's own
            // ID is.
            String numberText = "Dua # " + (position + 1);
            numberView.setText(numberText);
        }
    }

}
