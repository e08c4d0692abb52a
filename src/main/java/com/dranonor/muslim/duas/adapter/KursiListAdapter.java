/*
 * Shows Ayat-ul-Kursi line by line in the item_kursi_list layout. Each row has Arabic text, an
 * optional transliteration and English and/or Urdu translations, chosen from saved preferences on
 * every bind. One row, tracked by selectedPosition, is drawn with the selection colour and all
 * others are white. setSelectedPosition only records the index, so the caller must rebind the old
 * and new rows for the highlight to move. Taps are reported to KursiListClickListener with the
 * row's current adapter position.
 */
package com.dranonor.muslim.duas.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.config.DisplayConfig;
import com.dranonor.muslim.duas.entity.KursiListObject;
import com.dranonor.muslim.duas.helper.DuaUtils;

import java.util.List;

public class KursiListAdapter extends RecyclerView.Adapter<KursiListAdapter.KursiListViewHolder> {

    private final List<KursiListObject> items;
    private final KursiListClickListener listener;
    /**
     * Starts at 0, so the first row is highlighted until a caller changes it.
     */
    private int selectedPosition = 0;

    public interface KursiListClickListener {

        void onItemClick(View view, int position);
    }

    public KursiListAdapter(List<KursiListObject> items, KursiListClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public KursiListAdapter.KursiListViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                   int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_kursi_list, parent, false);
        // Views are looked up once here and reused on every bind of this holder.
        return new KursiListAdapter.KursiListViewHolder(view);
    }

    private void onItemClicked(@NonNull KursiListViewHolder holder, View view) {
        // The position is read at tap time, so it matches the current row order and not the one at
        // bind time.
        listener.onItemClick(view, holder.getAdapterPosition());
    }

    @Override
    public void onBindViewHolder(@NonNull KursiListAdapter.KursiListViewHolder holder, int position) {
        KursiListObject pojo = items.get(position);

        // bind runs before the background is set, and the preferences it reads are read again on
        // every bind, so a changed setting shows on the next rebind.
        holder.bind(pojo);

        holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));

        // Both branches set a background, because a recycled holder may still carry the highlight
        // from an earlier position.
        if (position == selectedPosition) {
            holder.container.setBackgroundResource(R.color.selection_color);
        } else {
            holder.container.setBackgroundResource(R.color.white);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * No notify call is made here, so nothing is redrawn until the caller refreshes the affected
     * rows, for example the old and new positions.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    static class KursiListViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayoutCompat container;
        private final AppCompatTextView arabic;
        private final AppCompatTextView transliteration;
        private final AppCompatTextView english;
        private final AppCompatTextView urdu;

        KursiListViewHolder(@NonNull View view) {
            super(view);

            container = view.findViewById(R.id.llMainLayout);
            arabic = view.findViewById(R.id.tvArabic);
            transliteration = view.findViewById(R.id.tvTransliteration);
            english = view.findViewById(R.id.tvTranslationEnglish);
            urdu = view.findViewById(R.id.tvTranslationUrdu);
        }

        void bind(KursiListObject pojo) {
            arabic.setText(pojo.getAyatulKursiArabic());
            // The Arabic style is applied again on each bind, so style changes in DuaUtils reach
            // recycled rows.
            DuaUtils.applyArabicStyle(arabic);

            // Transliteration
            boolean pref_transliteration = DuaUtils.getBooleanPref("pref_transliteration",
                    DisplayConfig.isTransliterationShownByDefault());
            // When unset, this preference takes the detail screens' default. Visibility is set in
            // both branches for recycled rows.
            if (pref_transliteration) {
                transliteration.setVisibility(View.VISIBLE);
                // The transliteration is wrapped in parentheses, so "abc" becomes "(abc)", and is
                // then passed through DuaUtils.parseHtml before display.
                String text = "(" + pojo.getAyatulKursiTransliteration() + ")";
                transliteration.setText(DuaUtils.parseHtml(text));
                DuaUtils.applyEnglishStyleDefaultColor(transliteration);
            } else {
                transliteration.setVisibility(View.GONE);
            }

            // Reads a separate "kursi_translation_index" setting that falls back to 1, so both
            // translations show when it has never been set.
            int pref_translation = DuaUtils.getIntPref("kursi_translation_index", 1);
            // Every branch sets the visibility of both english and urdu, so a recycled row never
            // keeps a translation hidden or shown by an earlier setting.
            switch (pref_translation) {

                case 0: {// No translation.
                    english.setVisibility(View.GONE);
                    urdu.setVisibility(View.GONE);
                }
                break;

                case 1: {// Both translation.
                    english.setVisibility(View.VISIBLE);
                    english.setText(pojo.getAyatulKursiEngTranslation());
                    DuaUtils.applyEnglishStyle(english);

                    urdu.setVisibility(View.VISIBLE);
                    urdu.setText(pojo.getAyatulKursiUrduTranslation());
                    DuaUtils.applyUrduStyle(urdu);
                }
                break;

                case 2: {// English translation.
                    english.setVisibility(View.VISIBLE);
                    english.setText(pojo.getAyatulKursiEngTranslation());
                    DuaUtils.applyEnglishStyle(english);

                    urdu.setVisibility(View.GONE);
                }
                break;

                // Any value other than 0, 1 or 2, including negative ones, ends here and shows
                // only Urdu.
                default: {// Urdu translation.
                    english.setVisibility(View.GONE);

                    urdu.setVisibility(View.VISIBLE);
                    urdu.setText(pojo.getAyatulKursiUrduTranslation());
                    DuaUtils.applyUrduStyle(urdu);
                }
                break;

            }
        }

    }

}
