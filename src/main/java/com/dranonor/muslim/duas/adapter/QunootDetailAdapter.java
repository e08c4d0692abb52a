/*
 * Lists Qunoot duas, each row showing Arabic text, an optional transliteration in parentheses, and
 * English, Urdu, both or no translation depending on a stored preference. One row is highlighted
 * as selected. bind reads the preferences through DuaUtils on every call, so a change appears as
 * rows are rebound. The highlight follows selectedIndex at bind time. setSelectedIndex only stores
 * the value, so affected rows must be rebound by the caller before the highlight moves. Taps pass
 * the current adapter position to the listener.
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
import com.dranonor.muslim.duas.entity.QunootDetailObject;
import com.dranonor.muslim.duas.helper.DuaUtils;

import java.util.List;

// Adapter for Qunoot dua details.
public class QunootDetailAdapter extends RecyclerView.Adapter<QunootDetailAdapter.QunootDetailHolder> {

    private List<QunootDetailObject> items;
    private final QunootDetailClickListener listener;
    // Track which item is selected so we can highlight the background.
    private int selectedIndex = 0;

    public QunootDetailAdapter(List<QunootDetailObject> items, QunootDetailClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public QunootDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_qunoot_dua, parent, false);
        return new QunootDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(QunootDetailHolder holder, int position) {
        QunootDetailObject data = items.get(position);
        holder.bind(data);
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
        // The background is set on every bind, so a recycled holder that was highlighted is reset
        // to white.
        holder.container.setBackgroundResource(position == selectedIndex ? R.color.selection_color : R.color.white);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void onItemClicked(QunootDetailHolder holder, View view) {
        // The position is read at click time, so it follows moves since binding. It is -1
        // (NO_POSITION) if the holder has left the adapter.
        listener.onItemClick(view, holder.getAdapterPosition());
    }

    // View holder for a Qunoot item
    static class QunootDetailHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView arabicView;
        private final AppCompatTextView transliterationView;
        private final AppCompatTextView englishView;
        private final AppCompatTextView urduView;
        private final LinearLayoutCompat container;

        QunootDetailHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.llMainLayout);
            arabicView = itemView.findViewById(R.id.tvArabic);
            transliterationView = itemView.findViewById(R.id.tvTransliteration);
            englishView = itemView.findViewById(R.id.tvTranslationEnglish);
            urduView = itemView.findViewById(R.id.tvTranslationUrdu);
        }

        void bind(QunootDetailObject data) {
            arabicView.setText(data.getDuaArabic());
            DuaUtils.applyArabicStyle(arabicView);

            // This is read on every bind, with DisplayConfig supplying the default argument for
            // the "pref_transliteration" key.
            boolean showTransliteration = DuaUtils.getBooleanPref("pref_transliteration", DisplayConfig.isTransliterationShownByDefault());
            if (showTransliteration) {
                transliterationView.setVisibility(View.VISIBLE);
                // Parentheses are added before HTML parsing, so "abc" shows as "(abc)" and markup
                // inside the transliteration is still parsed.
                String formatted = "(" + data.getDuaTransliteration() + ")";
                transliterationView.setText(DuaUtils.parseHtml(formatted));
                DuaUtils.applyEnglishStyleDefaultColor(transliterationView);
            } else {
                transliterationView.setVisibility(View.GONE);
            }

            // 0 hides both translations, and 1, the default, shows both. 2 shows English only, and
            // any other value shows Urdu only.
            int type = DuaUtils.getIntPref("qunoot_translation_index", 1);
            if (type == 0) {
                // Every branch sets the visibility of both views, because a recycled holder keeps
                // whatever visibility it had from its last bind.
                englishView.setVisibility(View.GONE);
                urduView.setVisibility(View.GONE);
            } else if (type == 1) {
                englishView.setVisibility(View.VISIBLE);
                englishView.setText(data.getDuaEngTranslation());
                DuaUtils.applyEnglishStyle(englishView);

                urduView.setVisibility(View.VISIBLE);
                urduView.setText(data.getDuaUrduTranslation());
                DuaUtils.applyUrduStyle(urduView);
            } else if (type == 2) {
                englishView.setVisibility(View.VISIBLE);
                englishView.setText(data.getDuaEngTranslation());
                DuaUtils.applyEnglishStyle(englishView);

                urduView.setVisibility(View.GONE);
            } else {
                englishView.setVisibility(View.GONE);

                urduView.setVisibility(View.VISIBLE);
                urduView.setText(data.getDuaUrduTranslation());
                DuaUtils.applyUrduStyle(urduView);
            }
        }
    }

    public interface QunootDetailClickListener {
        void onItemClick(View itemView, int position);
    }

    /**
     * Update which row is shown as selected.
     */
    public void setSelectedIndex(int position) {
        // No notification is sent, so the highlight changes only when rows are next bound.
        selectedIndex = position;
    }
}
