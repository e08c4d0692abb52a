/*
 * Lists the ayahs of a Qul surah. Each row shows the Arabic text with a counter, an optional
 * transliteration and one translation chosen by a stored preference, and one row is highlighted as
 * selected. bind reads the display preferences through DuaUtils on every call, so a preference
 * change appears as rows are rebound. The highlighted row is whichever position equals
 * selectedIndex at bind time. setSelectedIndex only records the index, so the caller must have the
 * affected rows rebound for the highlight to move. Row taps pass the current adapter position to
 * the listener.
 */
package com.dranonor.muslim.duas.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.config.DisplayConfig;
import com.dranonor.muslim.duas.entity.QulDetailObject;
import com.dranonor.muslim.duas.helper.DuaUtils;

import java.util.List;

// Adapter for the Qul surah ayahs list.
public class QulDetailAdapter extends RecyclerView.Adapter<QulDetailAdapter.QulDetailHolder> {

    private final List<QulDetailObject> items;
    private final QulDetailClickListener listener;
    // Index of the selected item. First item is selected by default.
    private int selectedIndex = 0;

    public QulDetailAdapter(List<QulDetailObject> items, QulDetailClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public QulDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_qul_surah, parent, false);
        return new QulDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(QulDetailHolder holder, int position) {
        QulDetailObject data = items.get(position);
        holder.bind(data);
        // Row 0 never shows a counter, while every other row shows the value set in bind. Both
        // branches are set explicitly so a recycled holder does not keep the wrong visibility.
        holder.counterView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
        // The background is recomputed on every bind, so a recycled holder that was highlighted
        // goes back to white.
        holder.container.setBackgroundResource(position == selectedIndex ? R.color.selection_color : R.color.white);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void onItemClicked(QulDetailHolder holder, View view) {
        // The position is read at click time, so it tracks moves since binding. A holder that has
        // left the adapter reports -1 (NO_POSITION).
        listener.onItemClick(view, holder.getAdapterPosition());
    }

    // View holder for Qul item
    static class QulDetailHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView counterView;
        private final AppCompatTextView arabicView;
        private final AppCompatTextView transliterationView;
        private final AppCompatTextView translationView;
        private final LinearLayoutCompat container;

        QulDetailHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.llMainLayout);
            counterView = itemView.findViewById(R.id.tvArabicCounter);
            arabicView = itemView.findViewById(R.id.tvArabic);
            transliterationView = itemView.findViewById(R.id.tvTransliteration);
            translationView = itemView.findViewById(R.id.tvTranslation);
        }

        void bind(QulDetailObject data) {
            // The counter is one less than the stored ayah index, so an index of 3 shows "2".
            counterView.setText(String.valueOf(data.getSurahAyahIndex() - 1));
            arabicView.setText(data.getAyahArabic());
            DuaUtils.applyArabicStyle(arabicView);

            // This is read on every bind, with DisplayConfig supplying the default argument for
            // the "pref_transliteration" key.
            boolean showTransliteration = DuaUtils.getBooleanPref("pref_transliteration", DisplayConfig.isTransliterationShownByDefault());
            if (showTransliteration) {
                transliterationView.setVisibility(View.VISIBLE);
                transliterationView.setText(DuaUtils.parseHtml(data.getAyahTransliteration()));
                DuaUtils.applyEnglishStyleDefaultColor(transliterationView);
            } else {
                transliterationView.setVisibility(View.GONE);
            }

            // 0 hides the translation, and 1, which is also the default, shows English. 2 shows
            // Hindi, 3 the Indo text and 4 the Malay text. Any other value, such as 5 or a
            // negative number, shows Urdu.
            int type = DuaUtils.getIntPref("qul_translation_index", 1);
            if (type == 0) {
                translationView.setVisibility(View.GONE);
            } else {
                translationView.setVisibility(View.VISIBLE);
                // English styling is applied to every visible translation first, so a holder that
                // last showed Urdu is reset before another language is shown.
                DuaUtils.applyEnglishStyle(translationView);
                if (type == 1) {
                    translationView.setText(DuaUtils.parseHtml(data.getAyahTransEnglish()));
                } else if (type == 2) {
                    translationView.setText(DuaUtils.parseHtml(data.getAyahTransHindi()));
                } else if (type == 3) {
                    translationView.setText(DuaUtils.parseHtml(data.getAyahTransIndo()));
                } else if (type == 4) {
                    translationView.setText(DuaUtils.parseHtml(data.getAyahTransMalay()));
                } else {
                    translationView.setText(DuaUtils.parseHtml(data.getAyahTransUrdu()));
                    // This runs after applyEnglishStyle, so the Urdu styling takes over for this
                    // case only.
                    DuaUtils.applyUrduStyle(translationView);
                }
            }
        }
    }

    public interface QulDetailClickListener {
        void onItemClick(View itemView, int position);
    }

    /**
     * Sets the currently selected item.
     */
    public void setSelectedIndex(int position) {
        // No change notification is sent. Rows keep their old background until RecyclerView binds
        // them again.
        this.selectedIndex = position;
    }
}
