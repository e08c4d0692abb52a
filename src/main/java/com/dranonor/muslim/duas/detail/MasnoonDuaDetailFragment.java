/*
 * Shows one masnoon dua: English and Urdu titles, each with its own typeface, the styled Arabic
 * text, and translations chosen by a stored index. The object comes through the arguments bundle
 * set by newInstance. bindDua runs at setup and is public, so it can be called again to re-apply
 * the translation preference. Unlike the kalma and rabbana screens, this one has no
 * transliteration block.
 */
package com.dranonor.muslim.duas.detail;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.base.BaseFragment;
import com.dranonor.muslim.duas.entity.MasnoonDuasObject;
import com.dranonor.muslim.duas.helper.DuaUtils;

public class MasnoonDuaDetailFragment extends BaseFragment {

    private MasnoonDuasObject duaObject;
    private LinearLayoutCompat englishContainer, urduContainer;
    private AppCompatTextView englishTitle, urduTitle, arabicText, englishText, urduText;

    public static MasnoonDuaDetailFragment newInstance(MasnoonDuasObject obj) {
        MasnoonDuaDetailFragment fragment = new MasnoonDuaDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("masnoon_duas_detail_object", obj);
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected void readArguments(Bundle args) {
        if (args != null) {
            duaObject = args.getParcelable("masnoon_duas_detail_object");
        }
    }

    @Override protected int getLayoutId() { return R.layout.fragment_masnoon_duas_details; }

    @Override
    protected void initViews(View v) {
        englishContainer = v.findViewById(R.id.llTranslationEnglish);
        urduContainer = v.findViewById(R.id.llTranslationUrdu);
        englishTitle = v.findViewById(R.id.tvDuasTitleEnglish);
        urduTitle = v.findViewById(R.id.tvDuasTitleUrdu);
        arabicText = v.findViewById(R.id.tvArabic);
        englishText = v.findViewById(R.id.tvTranslationEnglish);
        urduText = v.findViewById(R.id.tvTranslationUrdu);
    }

    @Override protected void setupData() {}

    @Override
    protected void setupListeners() {
        bindDua();
    }

    public void bindDua() {
        // Must run after initViews, since it writes into the view fields. With no object it
        // returns without changing anything.
        if (duaObject == null) return;
        // The titles are set on every call regardless of the translation mode, so they stay
        // visible even when both translations are hidden.
        englishTitle.setText(duaObject.getDuaTitleEng());
        englishTitle.setTypeface(DuaUtils.getEnglishTypeface());
        urduTitle.setText(duaObject.getDuaTitleUrdu());
        urduTitle.setTypeface(DuaUtils.getUrduTypeface());
        arabicText.setText(duaObject.getDuaArabic());
        DuaUtils.applyArabicStyle(arabicText);

        // 0: no translation, 1: English and Urdu, 2: English only, otherwise Urdu only
        int translationType = DuaUtils.getIntPref("masnoon_dua_translation_index", 1);
        switch (translationType) {
            case 0:
                englishContainer.setVisibility(View.GONE);
                urduContainer.setVisibility(View.GONE);
                break;
            case 1:
                englishContainer.setVisibility(View.VISIBLE);
                urduContainer.setVisibility(View.VISIBLE);
                englishText.setText(duaObject.getDuaEnglishTranslation());
                DuaUtils.applyEnglishStyle(englishText);
                urduText.setText(duaObject.getDuaUrduTranslation());
                DuaUtils.applyUrduStyle(urduText);
                break;
            case 2:
                englishContainer.setVisibility(View.VISIBLE);
                urduContainer.setVisibility(View.GONE);
                englishText.setText(duaObject.getDuaEnglishTranslation());
                DuaUtils.applyEnglishStyle(englishText);
                break;
            default:
                englishContainer.setVisibility(View.GONE);
                urduContainer.setVisibility(View.VISIBLE);
                urduText.setText(duaObject.getDuaUrduTranslation());
                DuaUtils.applyUrduStyle(urduText);
                break;
        }
    }
}
