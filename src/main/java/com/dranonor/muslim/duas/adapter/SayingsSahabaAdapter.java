/*
 * Lists sayings of the Sahaba, each row showing a "Quote No." label and the saying text, and
 * reports row taps to a listener. onBindViewHolder passes both the item and its position to bind,
 * because the label number comes from the row position, not from the item. setItems replaces the
 * list and triggers a full rebind, which also renumbers every visible row.
 */
package com.dranonor.muslim.duas.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.entity.SayingsSahabaObject;

import java.util.List;

// Adapter for sayings from Sahaba.
public class SayingsSahabaAdapter extends RecyclerView.Adapter<SayingsSahabaAdapter.SayingsSahabaHolder> {

    /**
     * Not final so setItems can swap it. The caller's list is held directly.
     */
    private List<SayingsSahabaObject> items;
    private final SayingsSahabaClickListener listener;

    public SayingsSahabaAdapter(List<SayingsSahabaObject> items, SayingsSahabaClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public SayingsSahabaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_sayings_sahaba, parent, false);
        return new SayingsSahabaHolder(view);
    }

    @Override
    public void onBindViewHolder(SayingsSahabaHolder holder, int position) {
        SayingsSahabaObject data = items.get(position);
        // The position is passed in because the quote number shown is derived from it, not stored
        // in the item.
        holder.bind(data, position);
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void onItemClicked(SayingsSahabaHolder holder, View view) {
        // The position is read at click time, so it can differ from the one used for the label if
        // rows moved without a rebind. It is -1 (NO_POSITION) for a detached holder.
        listener.onItemClick(view, holder.getAdapterPosition());
    }

    public void setItems(List<SayingsSahabaObject> newItems) {
        this.items = newItems;
        // A full rebind refreshes every visible "Quote No." label, since those labels depend on
        // position.
        notifyDataSetChanged();
    }

    // View holder for a single saying
    static class SayingsSahabaHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView countView;
        private final AppCompatTextView textView;

        SayingsSahabaHolder(View itemView) {
            super(itemView);
            countView = itemView.findViewById(R.id.tvSayingCount);
            textView = itemView.findViewById(R.id.tvSayingText);
        }

        void bind(SayingsSahabaObject data, int position) {
            // The label is one-based: position 0 shows "Quote No. 1" and position 9 shows "Quote
            // No. 10".
            String title = "Quote No. " + (position + 1);
            countView.setText(title);
            textView.setText(data.getSayingText());
        }
    }

    public interface SayingsSahabaClickListener {
        void onItemClick(View itemView, int position);
    }
}
