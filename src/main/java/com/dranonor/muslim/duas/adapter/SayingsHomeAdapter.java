/*
 * Shows the sayings categories on the home screen, each row with an icon, a title and a
 * description, and reports taps to a caller-supplied listener. onCreateViewHolder inflates the
 * row, and onBindViewHolder fills it through the holder's bind and attaches a click handler. When
 * tapped, the handler reads the row's current adapter position. The list is set once in the
 * constructor, and the adapter offers no method to replace it.
 */
package com.dranonor.muslim.duas.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.entity.SayingsHomeObject;

import java.util.List;

// Adapter for the home screen list of sayings categories.
public class SayingsHomeAdapter extends RecyclerView.Adapter<SayingsHomeAdapter.SayingsHomeHolder> {

    /**
     * The caller's list is held directly, so getItemCount and binding follow its current contents.
     */
    private final List<SayingsHomeObject> items;
    private final SayingsHomeClickListener listener;

    public SayingsHomeAdapter(List<SayingsHomeObject> items, SayingsHomeClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public SayingsHomeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_sayings_home, parent, false);
        return new SayingsHomeHolder(view);
    }

    @Override
    public void onBindViewHolder(SayingsHomeHolder holder, int position) {
        SayingsHomeObject data = items.get(position);
        holder.bind(data);
        // setOnClickListener replaces the previous handler, so recycled holders do not accumulate
        // listeners.
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void onItemClicked(SayingsHomeHolder holder, View view) {
        // The position is read when clicked, so it reflects moves since binding. It is -1
        // (NO_POSITION) if the holder is detached from the adapter.
        listener.onItemClick(view, holder.getAdapterPosition());
    }

    // View holder for a sayings category
    static class SayingsHomeHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView iconView;
        private final AppCompatTextView titleView;
        private final AppCompatTextView descriptionView;

        SayingsHomeHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.ivAvatar);
            titleView = itemView.findViewById(R.id.tvName);
            descriptionView = itemView.findViewById(R.id.tvDetail);
        }

        void bind(SayingsHomeObject data) {
            // getIcon is passed as a drawable resource id.
            iconView.setImageResource(data.getIcon());
            titleView.setText(data.getTitle());
            descriptionView.setText(data.getDescription());
        }
    }

    public interface SayingsHomeClickListener {
        void onItemClick(View itemView, int position);
    }
}
