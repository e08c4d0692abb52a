/*
 * Shows Rabbana duas as rows with a title and a transliteration, and reports row taps to a
 * caller-supplied listener. onCreateViewHolder inflates the row, and onBindViewHolder fills it
 * through the holder's bind and sets a click handler that reads the adapter position when tapped.
 * setItems replaces the backing list and asks RecyclerView to rebind everything, which is how the
 * shown rows change after construction.
 */
package com.dranonor.muslim.duas.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.entity.RabbanaObject;

import java.util.List;

// Adapter for the list of Rabbana duas.
public class RabbanaAdapter extends RecyclerView.Adapter<RabbanaAdapter.RabbanaHolder> {

    /**
     * Not final so that setItems can swap it. The caller's list is held directly, so later edits
     * to that list are seen at the next bind.
     */
    private List<RabbanaObject> items;
    private final RabbanaClickListener listener;

    public RabbanaAdapter(List<RabbanaObject> items, RabbanaClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RabbanaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_rabbana, parent, false);
        return new RabbanaHolder(view);
    }

    @Override
    public void onBindViewHolder(RabbanaHolder holder, int position) {
        RabbanaObject data = items.get(position);
        holder.bind(data);
        // This replaces any handler from a previous bind of a recycled holder.
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void onItemClicked(RabbanaHolder holder, View view) {
        // The position is taken at click time. -1 (NO_POSITION) is forwarded unchanged if the
        // holder is no longer in the adapter.
        listener.onItemClick(view, holder.getAdapterPosition());
    }

    public void setItems(List<RabbanaObject> newItems) {
        this.items = newItems;
        // No finer change information is available, so RecyclerView rebinds all visible rows from
        // the new list.
        notifyDataSetChanged();
    }

    // View holder for a single Rabbana row
    static class RabbanaHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView titleView;
        private final AppCompatTextView transliterationView;

        RabbanaHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvRabbanaTitle);
            transliterationView = itemView.findViewById(R.id.tvRabbanaTransliteration);
        }

        void bind(RabbanaObject data) {
            titleView.setText(data.getDuaTitle());
            transliterationView.setText(data.getDuaTransliteration());
        }
    }

    public interface RabbanaClickListener {
        void onItemClick(View itemView, int position);
    }
}
