/*
 * Lists Salaf sayings as rows that each show only a heading, and reports row taps to a
 * caller-supplied listener. onCreateViewHolder inflates the row, and onBindViewHolder sets the
 * heading through the holder's bind and attaches a click handler. The handler reads the adapter
 * position at tap time. setItems replaces the backing list and triggers a full rebind.
 */
package com.dranonor.muslim.duas.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.entity.SayingsSalafObject;

import java.util.List;

// Adapter for a list of Salaf sayings.
public class SayingsSalafAdapter extends RecyclerView.Adapter<SayingsSalafAdapter.SayingsSalafHolder> {

    /**
     * Not final so that setItems can swap it. The caller's list is held directly, so its contents
     * at bind time are what is shown.
     */
    private List<SayingsSalafObject> items;
    private final SayingsSalafClickListener listener;

    public SayingsSalafAdapter(List<SayingsSalafObject> items, SayingsSalafClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public SayingsSalafHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_sayings_salaf, parent, false);
        return new SayingsSalafHolder(view);
    }

    @Override
    public void onBindViewHolder(SayingsSalafHolder holder, int position) {
        SayingsSalafObject data = items.get(position);
        holder.bind(data);
        // This replaces any handler left by an earlier bind of the same recycled holder.
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void onItemClicked(SayingsSalafHolder holder, View view) {
        // The position is taken when tapped. It is -1 (NO_POSITION) if the holder has left the
        // adapter.
        listener.onItemClick(view, holder.getAdapterPosition());
    }

    public void setItems(List<SayingsSalafObject> newItems) {
        this.items = newItems;
        // Every visible row is rebound from the new list, since no finer change is reported.
        notifyDataSetChanged();
    }

    // View holder for a Salaf saying heading
    static class SayingsSalafHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView headingView;

        SayingsSalafHolder(View itemView) {
            super(itemView);
            headingView = itemView.findViewById(R.id.tvSalafHeading);
        }

        void bind(SayingsSalafObject data) {
            headingView.setText(data.getSayingHeading());
        }
    }

    public interface SayingsSalafClickListener {
        void onItemClick(View itemView, int position);
    }
}
