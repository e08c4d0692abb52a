/*
 * Builds the Ayat-ul-Kursi home list in the item_kursi_home layout, one row per KursiHomeObject
 * with an avatar icon, a name and a detail line. The list is final with no setter, so it shows the
 * entries given to the constructor. onBindViewHolder fills a KursiHomeViewHolder and forwards taps
 * to KursiHomeClickListener with the row's current adapter position, which the caller maps back to
 * an entry.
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
import com.dranonor.muslim.duas.entity.KursiHomeObject;

import java.util.List;

public class KursiHomeAdapter extends RecyclerView.Adapter<KursiHomeAdapter.KursiHomeViewHolder> {

    /**
     * The adapter never replaces this list. Changes to it need a notify call from whoever changes
     * it.
     */
    private final List<KursiHomeObject> items;
    private final KursiHomeClickListener listener;

    public interface KursiHomeClickListener {

        void onItemClick(View view, int position);
    }

    public KursiHomeAdapter(List<KursiHomeObject> items, KursiHomeClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * The adapter position is looked up when the row is tapped, so it stays accurate after
     * recycling.
     */
    private void onItemClicked(@NonNull KursiHomeAdapter.KursiHomeViewHolder holder, View view) {
        listener.onItemClick(view, holder.getAdapterPosition());
    }

    @NonNull
    @Override
    public KursiHomeAdapter.KursiHomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                   int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_kursi_home, parent, false);
        return new KursiHomeAdapter.KursiHomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull KursiHomeAdapter.KursiHomeViewHolder holder, int position) {
        KursiHomeObject pojo = items.get(position);
        holder.bind(pojo);
        // The lambda holds the holder and not position, so its index is taken fresh at tap time.
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class KursiHomeViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatImageView imageView;
        private final AppCompatTextView name;
        private final AppCompatTextView detail;

        KursiHomeViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.ivAvatar);
            name = view.findViewById(R.id.tvName);
            detail = view.findViewById(R.id.tvDetail);

        }

        void bind(KursiHomeObject pojo) {

            // getIcon is used as a drawable resource ID for the avatar.
            imageView.setImageResource(pojo.getIcon());
            name.setText(pojo.getTitle());
            // The detail text sits beneath the name in the row.
            detail.setText(pojo.getDetail());

        }
    }

}
