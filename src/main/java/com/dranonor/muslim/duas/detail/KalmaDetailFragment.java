/*
 * Shows one kalma: the Arabic text always, the transliteration when the shared preference allows
 * it, and English and/or Urdu translations chosen by a stored index. newInstance puts the object
 * in the arguments bundle and readArguments reads it back. bindKalma then fills the views found in
 * initViews, so it must run after both. refresh re-runs the same binding, so preference changes
 * take effect without recreating the fragment.
 */
package com.dranonor.muslim.duas.detail;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.base.BaseFragment;
import com.dranonor.muslim.duas.config.DisplayConfig;
import com.dranonor.muslim.duas.entity.KalmaObject;
import com.dranonor.muslim.duas.helper.DuaUtils;

public class KalmaDetailFragment extends BaseFragment {

    private KalmaObject kalmaObject;
    private LinearLayoutCompat transliterationContainer, englishContainer, urduContainer;
    private AppCompatTextView arabicText, transliterationText, englishText, urduText;

    /**
     * Stores the object under the key that readArguments reads back, so both must use the same
     * key.
     */
    public static KalmaDetailFragment newInstance(KalmaObject obj) {
        KalmaDetailFragment fragment = new KalmaDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("kalma_object", obj);
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected void readArguments(Bundle args) {
        if (args != null) {
            kalmaObject = args.getParcelable("kalma_object");
        }
    }

    @Override protected int getLayoutId() { return R.layout.fragment_kalma_detail; }

    @Override
    protected void initViews(View v) {
        transliterationContainer = v.findViewById(R.id.llTransliteration);
        englishContainer = v.findViewById(R.id.llTranslationEnglish);
        urduContainer = v.findViewById(R.id.llTranslationUrdu);
        arabicText = v.findViewById(R.id.tvArabic);
        transliterationText = v.findViewById(R.id.tvTransliteration);
        englishText = v.findViewById(R.id.tvTranslationEnglish);
        urduText = v.findViewById(R.id.tvTranslationUrdu);
    }

    @Override protected void setupData() {}

    @Override
    protected void setupListeners() {
        bindKalma();
    }

    public void refresh() {
        bindKalma();
    }

    private void bindKalma() {
        // With no object in the arguments, nothing is bound and the views keep their layout
        // defaults.
        if (kalmaObject == null) return;
        arabicText.setText(kalmaObject.getKalmaArabic());
        DuaUtils.applyArabicStyle(arabicText);

        // This preference key is also read by the rabbana screen, so one setting toggles
        // transliteration on both. When it is unset, DisplayConfig supplies the default.
        boolean showTransliteration = DuaUtils.getBooleanPref("pref_transliteration", DisplayConfig.isTransliterationShownByDefault());
        if (showTransliteration) {
            transliterationContainer.setVisibility(View.VISIBLE);
            transliterationText.setText(kalmaObject.getKalmaTransliteration());
            DuaUtils.applyEnglishStyleDefaultColor(transliterationText);
        } else {
            transliterationContainer.setVisibility(View.GONE);
        }

        // 0: no translation, 1: English and Urdu, 2: English only, otherwise Urdu only
        int translationType = DuaUtils.getIntPref("kalma_translation_index", 1);
        switch (translationType) {
            case 0:
                englishContainer.setVisibility(View.GONE);
                urduContainer.setVisibility(View.GONE);
                break;
            case 1:
                englishContainer.setVisibility(View.VISIBLE);
                englishText.setText(kalmaObject.getKalmaEngTranslation());
                DuaUtils.applyEnglishStyle(englishText);
                urduContainer.setVisibility(View.VISIBLE);
                urduText.setText(kalmaObject.getKalmaUrduTranslation());
                DuaUtils.applyUrduStyle(urduText);
                break;
            case 2:
                englishContainer.setVisibility(View.VISIBLE);
                englishText.setText(kalmaObject.getKalmaEngTranslation());
                DuaUtils.applyEnglishStyle(englishText);
                urduContainer.setVisibility(View.GONE);
                break;
            default:
                englishContainer.setVisibility(View.GONE);
                urduContainer.setVisibility(View.VISIBLE);
                urduText.setText(kalmaObject.getKalmaUrduTranslation());
                DuaUtils.applyUrduStyle(urduText);
                break;
        }
    }
}
