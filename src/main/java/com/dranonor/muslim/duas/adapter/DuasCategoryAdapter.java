/*
 * Renders one flat list that mixes chapter header rows with category rows, choosing the kind by
 * whether a position appears in a caller-supplied list of header positions. getItemViewType marks
 * those positions as type 1 and all others as type 2, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder then picks the binding by the holder's class. Both kinds read their
 * data from the same categories list at the same position, so header entries also occupy slots in
 * that list. Only category rows get a click handler, which reports the adapter position to the
 * listener.
 */
package com.dranonor.muslim.duas.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.entity.DuasCategoryObject;

import java.util.List;

// Adapter that shows duas categories and headers.
public class DuasCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<DuasCategoryObject> categories;
    /**
     * These are positions in the categories list that render as chapter headers. For example, [0,
     * 4] makes rows 0 and 4 headers and every other row a category row. The list is searched with
     * contains on each getItemViewType call.
     */
    private final List<Integer> chapterPositions;
    private final DuasCategoryClickListener listener;

    public DuasCategoryAdapter(List<DuasCategoryObject> categories, List<Integer> headerPositions, DuasCategoryClickListener listener) {
        this.categories = categories;
        this.chapterPositions = headerPositions;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (isChapterPosition(position)) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 1 gets the chapter layout. Any other value, including 2, falls through to the
        // category layout.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_duas_chapter, parent, false);
            holder = new DuasChapterHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_duas_categories, parent, false);
            holder = new DuasCategoryHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DuasCategoryObject data = categories.get(position);
        // The dispatch uses the holder's class rather than re-checking chapterPositions, so each
        // row is bound the same way it was created.
        if (holder instanceof DuasChapterHolder) {
            ((DuasChapterHolder) holder).bind(data);
        } else {
            DuasCategoryHolder categoryHolder = (DuasCategoryHolder) holder;
            categoryHolder.bind(data);
            // Only category rows get a handler. Chapter holders are created and recycled under
            // their own view type, so they never carry one.
            categoryHolder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    private void onItemClicked(RecyclerView.ViewHolder holder, View view) {
        // The reported position counts header rows too. With headers at [0, 4], the first category
        // row reports 1 and the row after the second header reports 5.
        listener.onItemClick(view, holder.getAdapterPosition());
    }

    private boolean isChapterPosition(int position) {
        return chapterPositions.contains(position);
    }

    public interface DuasCategoryClickListener {
        void onItemClick(View itemView, int position);
    }

    // Holder for a chapter header row
    public static class DuasChapterHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView titleView;

        public DuasChapterHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvDuasTitle);
        }

        public void bind(DuasCategoryObject data) {
            // A header title of "A" is shown as "Category A".
            String title = "Category " + data.getHeaderTitle();
            titleView.setText(title);
        }
    }

    // Holder for a duas category row
    public static class DuasCategoryHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView titleView;
        private final AppCompatTextView countView;

        DuasCategoryHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvDuasTitle);
            countView = itemView.findViewById(R.id.tvDuasCount);
        }

        public void bind(DuasCategoryObject data) {
            titleView.setText(data.getCategoryTitle());
            // A count of 12 is shown as "Total Duas = 12".
            String countText = "Total Duas = " + data.getCategoryCount();
            countView.setText(countText);
        }
    }
}
