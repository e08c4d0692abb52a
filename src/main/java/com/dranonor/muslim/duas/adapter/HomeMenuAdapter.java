/*
 * Shows the home menu as rows pairing an icon with a title, one per HomeItemObject, in the
 * item_home layout. The list is final and has no setter, so the menu keeps the entries it was
 * built with. Each bind attaches a tap handler that passes the row's current adapter position to
 * HomeMenuClickListener, which maps it back to a menu entry.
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
import com.dranonor.muslim.duas.entity.HomeItemObject;

import java.util.List;

public class HomeMenuAdapter extends RecyclerView.Adapter<HomeMenuAdapter.HomeMenuViewHolder> {

    /**
     * The same list object is kept for the adapter's lifetime. Edits made to it elsewhere appear
     * only after the caller sends a notify call.
     */
    private final List<HomeItemObject> items;
    private final HomeMenuClickListener listener;

    public interface HomeMenuClickListener {
        void onItemClick(View view, int position);
    }

    public HomeMenuAdapter(List<HomeItemObject> items, HomeMenuClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Reads the position when tapped, so the index reported always matches the row's place at that
     * moment.
     */
    private void onItemClicked(HomeMenuAdapter.HomeMenuViewHolder holder, View view) {
        listener.onItemClick(view, holder.getAdapterPosition());
    }

    @NonNull
    @Override
    public HomeMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home, parent, false);
        return new HomeMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeMenuViewHolder holder, int position) {
        HomeItemObject pojo = items.get(position);
        holder.bind(pojo);
        // The lambda captures the holder, not position, which keeps the reported index correct for
        // recycled rows.
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class HomeMenuViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatImageView imageView;
        private final AppCompatTextView title;

        HomeMenuViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.ivHomeIcon);
            title = view.findViewById(R.id.tvHomeTitle);

        }

        void bind(HomeItemObject pojo) {

            // getIcon supplies a drawable resource ID, which is why setImageResource is used
            // rather than a bitmap setter.
            imageView.setImageResource(pojo.getIcon());
            title.setText(pojo.getTitle());

        }
    }

}
