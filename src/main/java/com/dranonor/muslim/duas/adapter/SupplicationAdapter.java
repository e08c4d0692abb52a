/*
 * Lists supplications as rows with a title and a "Dua No." label, and reports row taps to a
 * listener. onBindViewHolder passes the item and its position to bind, because the number shown is
 * derived from the row position rather than stored in the item. The click handler reads the
 * current adapter position. setItems replaces the list and rebinds every row, which also renumbers
 * the labels.
 */
package com.dranonor.muslim.duas.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.entity.SupplicationObject;

import java.util.List;

// Adapter for displaying a list of supplications.
public class SupplicationAdapter extends RecyclerView.Adapter<SupplicationAdapter.SupplicationHolder> {

    /**
     * Not final so that setItems can swap it. The caller's list is held directly.
     */
    private List<SupplicationObject> items;
    private final SupplicationClickListener listener;

    public SupplicationAdapter(List<SupplicationObject> items, SupplicationClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public SupplicationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_supplication_home, parent, false);
        return new SupplicationHolder(view);
    }

    @Override
    public void onBindViewHolder(SupplicationHolder holder, int position) {
        SupplicationObject data = items.get(position);
        // The position is passed along because the "Dua No." label is computed from it.
        holder.bind(data, position);
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void onItemClicked(SupplicationHolder holder, View view) {
        // The position is read at click time, so it follows moves since binding. It is -1
        // (NO_POSITION) for a holder no longer in the adapter.
        listener.onItemClick(view, holder.getAdapterPosition());
    }

    public void setItems(List<SupplicationObject> newItems) {
        this.items = newItems;
        // A full rebind also refreshes every visible "Dua No." label, since those depend on
        // position.
        notifyDataSetChanged();
    }

    // View holder for each supplication row
    static class SupplicationHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView titleView;
        private final AppCompatTextView countView;

        SupplicationHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvSupplicationTitle);
            countView = itemView.findViewById(R.id.tvSupplicationCount);
        }

        void bind(SupplicationObject data, int position) {
            titleView.setText(data.getDuaTitle());
            // The number is one-based: position 0 shows "Dua No. 1" and position 4 shows "Dua No.
            // 5".
            String countText = "Dua No. " + (position + 1);
            countView.setText(countText);
        }
    }

    public interface SupplicationClickListener {
        void onItemClick(View itemView, int position);
    }
}
