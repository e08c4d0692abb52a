/*
 * Lists the kalmas as rows showing a counter, a title and a meaning, one per KalmaObject, in the
 * item_kalma_home layout. The list is fixed at construction. onBindViewHolder copies the three
 * fields into a KalmaViewHolder and sends taps, by current adapter position, to
 * KalmaClickListener.
 */
package com.dranonor.muslim.duas.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.entity.KalmaObject;

import java.util.List;

public class KalmaListAdapter extends RecyclerView.Adapter<KalmaListAdapter.KalmaViewHolder> {

    /**
     * Final and never replaced, so the rows shown are always the entries of this list object.
     */
    private final List<KalmaObject> items;
    private final KalmaClickListener listener;

    public interface KalmaClickListener {
        void onItemClick(View view, int position);
    }

    public KalmaListAdapter(List<KalmaObject> items, KalmaClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * The position is taken from the holder when tapped, keeping it right for rows rebound at
     * other positions.
     */
    private void onItemClicked(@NonNull KalmaListAdapter.KalmaViewHolder holder, View view) {
        listener.onItemClick(view, holder.getAdapterPosition());
    }

    @NonNull
    @Override
    public KalmaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_kalma_home, parent, false);
        return new KalmaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull KalmaViewHolder holder, int position) {
        KalmaObject pojo = items.get(position);
        holder.bind(pojo);
        // The listener is set on every bind. Only the latest one stays on the row, so recycled
        // rows do not pile up handlers.
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class KalmaViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatTextView counter;
        private final AppCompatTextView name;
        private final AppCompatTextView detail;

        KalmaViewHolder(@NonNull View view) {
            super(view);
            counter = view.findViewById(R.id.tvCounter);
            name = view.findViewById(R.id.tvName);
            detail = view.findViewById(R.id.tvDetail);

        }

        void bind(KalmaObject pojo) {

            // The ID is turned into text first, because TextView.setText with an int looks up a
            // string resource. ID 3 therefore shows "3" and is not treated as a resource ID.
            counter.setText(String.valueOf(pojo.getKalmaID()));
            name.setText(pojo.getKalmaTitle());
            // The meaning goes into the third view, under the title.
            detail.setText(pojo.getKalmaMeaning());

        }
    }

}
