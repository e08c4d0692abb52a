/*
 * Lists Ayat-ul-Kursi entries as numbered rows in the item_kursi_reciting_benefits layout. Each
 * row shows either the benefit text or the hadith text, chosen by a mode fixed when the adapter is
 * built. BenefitViewHolder is an inner, non-static class so that bind can read displayMode. The
 * row number is derived from the position, and taps go to BenefitClickListener with the current
 * adapter position.
 */
package com.dranonor.muslim.duas.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.entity.KursiBenefitsObject;

import java.util.List;

public class KursiBenefitsAdapter extends RecyclerView.Adapter<KursiBenefitsAdapter.BenefitViewHolder> {

    /**
     * Swapped through setItems. The numbering follows this list's order, so a new list restarts at
     * 1.
     */
    private List<KursiBenefitsObject> items;
    private final BenefitClickListener listener;
    /**
     * 1 selects benefit text. Any other value, including 0 or 2, selects hadith text.
     */
    private final int displayMode;

    public interface BenefitClickListener {
        void onItemClick(View view, int position);
    }

    public KursiBenefitsAdapter(int displayMode, List<KursiBenefitsObject> items, BenefitClickListener listener) {
        this.displayMode = displayMode;
        this.items = items;
        this.listener = listener;
    }

    private void onItemClicked(@NonNull KursiBenefitsAdapter.BenefitViewHolder holder, View view) {
        // The position is read at tap time, so it indexes whichever list setItems last supplied.
        listener.onItemClick(view, holder.getAdapterPosition());
    }

    public void setItems(List<KursiBenefitsObject> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BenefitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_kursi_reciting_benefits, parent, false);
        return new BenefitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BenefitViewHolder holder, int position) {

        KursiBenefitsObject pojo = items.get(position);
        // The position is passed to bind so the row can be numbered from its place in the list
        // rather than from a stored ID.
        holder.bind(pojo, position);
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class BenefitViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatTextView title;
        private final AppCompatTextView number;

        BenefitViewHolder(@NonNull View view) {
            super(view);
            title = view.findViewById(R.id.tvBenefits);
            number = view.findViewById(R.id.tvCounter);

        }

        void bind(KursiBenefitsObject pojo, int position) {

            // With displayMode 1 the title view shows getBenefitText(). Otherwise it shows
            // getHadithText().
            if (displayMode == 1) {
                title.setText(pojo.getBenefitText());
            } else {
                title.setText(pojo.getHadithText());
            }
            // The number is made into a String because setText with an int would be read as a
            // resource ID. Position 0 shows "1" and position 4 shows "5".
            number.setText(String.valueOf(position + 1));

        }
    }

}
