/*
 * Lists duas in the item_duas_home row layout, with a title and a "Dua # id" label on each row.
 * onCreateViewHolder inflates the row once per holder, and onBindViewHolder fills it from the
 * DuasDetailObject at that position and wires taps to DuasListClickListener. Only the position is
 * passed on, so the listener resolves the dua from the list currently held by the adapter.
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

public class DuasListAdapter extends RecyclerView.Adapter<DuasListAdapter.DuasListViewHolder> {

    /**
     * Kept by reference and replaced through setItems. Any list given here or there must be
     * non-null.
     */
    private List<DuasDetailObject> items;
    private final DuasListClickListener listener;

    public interface DuasListClickListener {
        void onItemClick(View view, int position);
    }

    public DuasListAdapter(List<DuasDetailObject> items, DuasListClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * The position comes from the holder at click time, so it matches the current list and not the
     * one seen at bind time.
     */
    private void onItemClicked(@NonNull DuasListAdapter.DuasListViewHolder holder, View view) {
        listener.onItemClick(view, holder.getAdapterPosition());
    }

    @Override
    public DuasListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_duas_home, parent, false);
        return new DuasListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DuasListViewHolder holder, int position) {
        DuasDetailObject pojo = items.get(position);
        holder.bind(pojo);
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<DuasDetailObject> newItems) {
        this.items = newItems;
        // All rows rebind because the whole list may have been replaced.
        notifyDataSetChanged();
    }

    static class DuasListViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatTextView title;
        private final AppCompatTextView numberView;
        DuasListViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tvDuasTitle);
            numberView = view.findViewById(R.id.tvDuasCount);

        }

        void bind(DuasDetailObject pojo) {

            title.setText(pojo.getDuaTitle());
            // Unlike the other dua adapters' "Duas #" labels, this one reads singular, so ID 5
            // shows "Dua # 5".
            String numberText = "Dua # " + pojo.getDuaID();
            numberView.setText(numberText);
        }
    }

}
