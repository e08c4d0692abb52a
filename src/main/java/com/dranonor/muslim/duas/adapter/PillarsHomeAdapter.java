/*
 * Shows the pillars overview in the item_pillars_main layout, one row per PillarsHomeObject with
 * an icon, an English name, an Arabic name and an English meaning. The ArrayList is assigned only
 * in the constructor and has no setter, so the rows are those given at construction.
 * onBindViewHolder fills a PillarsHomeViewHolder and forwards taps to PillarsHomeClickListener
 * with the row's current adapter position.
 */
package com.dranonor.muslim.duas.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.entity.PillarsHomeObject;

import java.util.ArrayList;

public class PillarsHomeAdapter extends RecyclerView.Adapter<PillarsHomeAdapter.PillarsHomeViewHolder> {

    /**
     * Assigned only in the constructor. Outside edits to this list need a notify call before they
     * show.
     */
    private ArrayList<PillarsHomeObject> items;
    private final PillarsHomeClickListener listener;

    public interface PillarsHomeClickListener {
        void onItemClick(View view, int position);
    }

    public PillarsHomeAdapter(ArrayList<PillarsHomeObject> items, PillarsHomeClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    private void onItemClicked(@NonNull PillarsHomeAdapter.PillarsHomeViewHolder holder, View view) {
        // The position is taken when the row is tapped, so it stays right even after the holder is
        // recycled to another row.
        listener.onItemClick(view, holder.getAdapterPosition());
    }

    @NonNull
    @Override
    public PillarsHomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pillars_main, parent, false);
        return new PillarsHomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PillarsHomeViewHolder holder, int position) {
        PillarsHomeObject pojo = items.get(position);
        holder.bind(pojo);
        // The lambda captures the holder rather than position, so the index is read fresh on each
        // tap.
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class PillarsHomeViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatImageView icon;
        private final AppCompatTextView titleEn;
        private final AppCompatTextView titleAr;
        private final AppCompatTextView meaningEn;

        PillarsHomeViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.ivIcon);
            titleEn = view.findViewById(R.id.tvNameEn);
            titleAr = view.findViewById(R.id.tvNameAr);
            meaningEn = view.findViewById(R.id.tvMeaning);
        }

        void bind(PillarsHomeObject pojo) {
            // getIcon is treated as a drawable resource ID.
            icon.setImageResource(pojo.getIcon());
            titleEn.setText(pojo.getTitleEn());
            // The Arabic name gets its own view, so its script and direction come from that view's
            // layout settings.
            titleAr.setText(pojo.getTitleAr());
            meaningEn.setText(pojo.getMeaningEn());
        }
    }

}
