/*
 * Shows a list of salawaat entries, each row carrying an English and an Arabic title, and reports
 * row taps to a listener supplied by the caller. RecyclerView inflates a row through
 * onCreateViewHolder and fills it in onBindViewHolder through the holder's bind. Binding also
 * attaches a click handler that passes the row's current adapter position to the listener.
 * setItems swaps the whole backing list and has RecyclerView rebind every visible row.
 */
package com.dranonor.muslim.duas.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.entity.DaroodSalawaatObject;

import java.util.List;

// Adapter for Salawaat items.
public class DaroodSalawaatAdapter extends RecyclerView.Adapter<DaroodSalawaatAdapter.DaroodSalawaatHolder> {

    /**
     * Not final so that setItems can replace it. The adapter holds the caller's list itself, so
     * getItemCount and binding read whatever that list contains at the time.
     */
    private List<DaroodSalawaatObject> items;
    private final DaroodSalawaatClickListener listener;

    public DaroodSalawaatAdapter(List<DaroodSalawaatObject> items, DaroodSalawaatClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public DaroodSalawaatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_darood_salawaat, parent, false);
        return new DaroodSalawaatHolder(view);
    }

    @Override
    public void onBindViewHolder(DaroodSalawaatHolder holder, int position) {
        DaroodSalawaatObject data = items.get(position);
        holder.bind(data);
        // setOnClickListener replaces any earlier handler, so a recycled holder never stacks
        // listeners from past binds.
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void onItemClicked(DaroodSalawaatHolder holder, View view) {
        // The position is read at click time, not captured at bind time, so it follows any moves
        // since binding. For a holder no longer in the adapter, RecyclerView returns NO_POSITION
        // (-1), and that value is passed on unchanged.
        listener.onItemClick(view, holder.getAdapterPosition());
    }

    public void setItems(List<DaroodSalawaatObject> newItems) {
        this.items = newItems;
        // No finer change information is given, so RecyclerView rebinds every visible row from the
        // new list.
        notifyDataSetChanged();
    }

    // View holder for a Salawaat entry
    static class DaroodSalawaatHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView englishView;
        private final AppCompatTextView arabicView;

        DaroodSalawaatHolder(View itemView) {
            super(itemView);
            englishView = itemView.findViewById(R.id.tvDaroodEnglish);
            arabicView = itemView.findViewById(R.id.tvDaroodArabic);
        }

        void bind(DaroodSalawaatObject data) {
            englishView.setText(data.getSalawaatTitleEn());
            arabicView.setText(data.getSalawaatTitleAr());
        }
    }

    public interface DaroodSalawaatClickListener {
        void onItemClick(View itemView, int position);
    }
}
