/*
 * Shows the Qul home list, where each row carries an icon, a title, a detail line and a meaning
 * line taken from a QulHomeObject. onCreateViewHolder inflates a single row layout, and
 * onBindViewHolder fills it through the holder's bind and attaches a click handler. The handler
 * reports the row's current adapter position to the caller's listener. The item list is fixed at
 * construction, and the adapter offers no method to replace it.
 */
package com.dranonor.muslim.duas.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.entity.QulHomeObject;

import java.util.List;

// Adapter for showing Qul home items.
public class QulHomeAdapter extends RecyclerView.Adapter<QulHomeAdapter.QulHomeHolder> {

    /**
     * The caller's list is held directly, so its size and contents at bind time decide what is
     * shown.
     */
    private final List<QulHomeObject> items;
    private final QulHomeClickListener listener;

    public QulHomeAdapter(List<QulHomeObject> items, QulHomeClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public QulHomeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_qul_home, parent, false);
        return new QulHomeHolder(view);
    }

    @Override
    public void onBindViewHolder(QulHomeHolder holder, int position) {
        QulHomeObject data = items.get(position);
        holder.bind(data);
        // setOnClickListener replaces the previous handler, so rebinding a recycled holder leaves
        // exactly one.
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void onItemClicked(QulHomeHolder holder, View view) {
        // The position is taken when the row is clicked, so it tracks moves since binding. -1
        // (NO_POSITION) is passed through if the holder has left the adapter.
        listener.onItemClick(view, holder.getAdapterPosition());
    }

    // Holds the views for a Qul home row
    static class QulHomeHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView iconView;
        private final AppCompatTextView titleView;
        private final AppCompatTextView detailView;
        private final AppCompatTextView meaningView;

        QulHomeHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.ivAvatar);
            titleView = itemView.findViewById(R.id.tvName);
            detailView = itemView.findViewById(R.id.tvDetail);
            meaningView = itemView.findViewById(R.id.tvMeaning);
        }

        void bind(QulHomeObject data) {
            // getIcon is passed as a drawable resource id, not a bitmap or URI.
            iconView.setImageResource(data.getIcon());
            titleView.setText(data.getTitle());
            detailView.setText(data.getDetail());
            meaningView.setText(data.getMeaning());
        }
    }

    public interface QulHomeClickListener {
        void onItemClick(View itemView, int position);
    }
}
