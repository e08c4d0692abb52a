/*
 * Shows a sectioned list in which some positions are headers and the rest are tappable child rows,
 * all backed by one PillarsDataObject list. getItemViewType marks a position as HEADER when it
 * appears in headerPositions, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder then fills the holder by its class: a header shows getHeaderTitle, and a child
 * shows getChapterSubName and gets the tap handler. Positions reported to PillarsClickListener
 * index the whole list, headers included.
 */
package com.dranonor.muslim.duas.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.entity.PillarsDataObject;

import java.util.List;

public class PillarsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view-type values RecyclerView uses to keep header and child holders in separate
     * recycling pools.
     */
    public static final int HEADER = 1;
    public static final int CHILD = 2;

    private final List<PillarsDataObject> items;
    /**
     * Adapter positions that render as headers. They index into items, so each must be below
     * items.size().
     */
    private final List<Integer> headerPositions;
    private final PillarsClickListener listener;

    public interface PillarsClickListener {
        void onItemClick(View view, int position);
    }

    public PillarsAdapter(List<PillarsDataObject> items, List<Integer> headerPositions,
                          PillarsClickListener listener) {
        this.items = items;
        this.headerPositions = headerPositions;
        this.listener = listener;
    }

    private boolean isHeaderPosition(int position) {
        // A linear search of the list, done for each position whose view type is requested.
        // Duplicate entries make no difference.
        return headerPositions.contains(position);
    }

    private void onItemClicked(@NonNull RecyclerView.ViewHolder holder, View view) {
        // The reported index counts header rows too. With headers at 0 and 4, tapping the second
        // child under the first header reports 2.
        listener.onItemClick(view, holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any position not listed is a child, so an empty headerPositions gives a flat list of
        // tappable children.
        return isHeaderPosition(position) ? HEADER : CHILD;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        PillarsDataObject pojo = items.get(position);
        // The holder's class always matches the view type from getItemViewType, because
        // onCreateViewHolder builds one class per type. Only child rows ever receive a click
        // listener.
        if (holder instanceof PillarsHeaderViewHolder) {
            PillarsHeaderViewHolder hold = (PillarsHeaderViewHolder) holder;
            hold.title.setText(pojo.getHeaderTitle());
        } else {
            PillarsChildViewHolder hold = (PillarsChildViewHolder) holder;
            hold.title.setText(pojo.getChapterSubName());
            hold.itemView.setOnClickListener(view -> onItemClicked(holder, view));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        // Any viewType other than HEADER gets a child holder.
        if (viewType == HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_pillars_header, parent, false);
            holder = new PillarsHeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_pillars_child, parent, false);
            holder = new PillarsChildViewHolder(view);
        }
        return holder;
    }

    public static class PillarsHeaderViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;

        /**
         * Both holder types look up a view with the same tvTitle ID, each inside its own layout.
         */
        PillarsHeaderViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tvTitle);
        }
    }

    public static class PillarsChildViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;

        PillarsChildViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tvTitle);
        }
    }

}
