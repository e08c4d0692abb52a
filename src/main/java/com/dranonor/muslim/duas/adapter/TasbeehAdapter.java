/*
 * Lists tasbeeh entries, each row showing a transliteration, a progress text of current count over
 * maximum, and a running total, and reports row taps to a listener. onCreateViewHolder inflates
 * the row, and onBindViewHolder fills it through the holder's bind and sets a click handler. The
 * handler reads the adapter position when tapped. Counts shown come from the item objects at bind
 * time, so updated counts appear only after setItems or another rebind.
 */
package com.dranonor.muslim.duas.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.entity.TasbeehObject;

import java.util.List;

// Adapter for Tasbeeh items.
public class TasbeehAdapter extends RecyclerView.Adapter<TasbeehAdapter.TasbeehHolder> {

    /**
     * Not final so setItems can swap it. The caller's list is held directly, so edits to it show
     * at the next bind.
     */
    private List<TasbeehObject> items;
    private final TasbeehClickListener listener;

    public TasbeehAdapter(List<TasbeehObject> items, TasbeehClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public TasbeehHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_tasbeeh, parent, false);
        return new TasbeehHolder(view);
    }

    @Override
    public void onBindViewHolder(TasbeehHolder holder, int position) {
        TasbeehObject data = items.get(position);
        holder.bind(data);
        // This replaces any earlier handler on a recycled holder.
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void onItemClicked(TasbeehHolder holder, View view) {
        // The position is taken at click time. It is -1 (NO_POSITION) if the holder is no longer
        // in the adapter.
        listener.onItemClick(view, holder.getAdapterPosition());
    }

    public void setItems(List<TasbeehObject> newItems) {
        this.items = newItems;
        // Every visible row is rebound, which refreshes all counter and total texts.
        notifyDataSetChanged();
    }

    // View holder for a Tasbeeh entry
    static class TasbeehHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView transliterationView;
        private final AppCompatTextView totalView;
        private final AppCompatTextView counterView;

        TasbeehHolder(View itemView) {
            super(itemView);
            transliterationView = itemView.findViewById(R.id.tvTasbeehTransliteration);
            totalView = itemView.findViewById(R.id.tvCountTotal);
            counterView = itemView.findViewById(R.id.tvCountForTasbeeh);
        }

        void bind(TasbeehObject data) {
            transliterationView.setText(data.getTasbeehTransliteration());
            // A counter of 3 with a maximum of 33 shows "3/33".
            String counterText = data.getTasbeehCounter() + "/" + data.getTasbeehMaxCount();
            counterView.setText(counterText);
            // A total of 120 shows "Total = 120".
            String totalText = "Total = " + data.getTasbeehTotal();
            totalView.setText(totalText);
        }
    }

    public interface TasbeehClickListener {
        void onItemClick(View itemView, int position);
    }
}
