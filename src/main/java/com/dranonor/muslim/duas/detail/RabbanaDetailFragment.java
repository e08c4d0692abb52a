/*
 * Shows one rabbana dua with the same rules as the kalma screen: the Arabic text always, the
 * transliteration when the shared preference allows it, and translations picked by an index stored
 * under this screen's own key. The object arrives through the arguments bundle, and bindRabbana
 * fills the views found in initViews. bindRabbana is public so a caller can re-apply changed
 * preferences.
 */
package com.dranonor.muslim.duas.detail;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.base.BaseFragment;
import com.dranonor.muslim.duas.config.DisplayConfig;
import com.dranonor.muslim.duas.entity.RabbanaObject;
import com.dranonor.muslim.duas.helper.DuaUtils;

public class RabbanaDetailFragment extends BaseFragment {

    private RabbanaObject rabbanaObject;
    private LinearLayoutCompat transliterationContainer, englishContainer, urduContainer;
    private AppCompatTextView arabicText, transliterationText, englishText, urduText;

    public static RabbanaDetailFragment newInstance(RabbanaObject obj) {
        RabbanaDetailFragment fragment = new RabbanaDetailFragment();
        Bundle args = new Bundle();
        // readArguments reads the object back under this same key.
        args.putParcelable("rabbana_object", obj);
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected void readArguments(Bundle args) {
        if (args != null) {
            rabbanaObject = args.getParcelable("rabbana_object");
        }
    }

    @Override protected int getLayoutId() { return R.layout.fragment_rabbana_duas; }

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
        bindRabbana();
    }

    public void bindRabbana() {
        // A missing object leaves every block as laid out, including the containers' visibility.
        if (rabbanaObject == null) return;
        arabicText.setText(rabbanaObject.getDuaArabic());
        DuaUtils.applyArabicStyle(arabicText);

        // Uses the same preference key as the kalma screen, so both switch together. DisplayConfig
        // gives the default when the preference is unset.
        boolean showTransliteration = DuaUtils.getBooleanPref("pref_transliteration", DisplayConfig.isTransliterationShownByDefault());
        if (showTransliteration) {
            transliterationContainer.setVisibility(View.VISIBLE);
            transliterationText.setText(rabbanaObject.getDuaTransliteration());
            DuaUtils.applyEnglishStyleDefaultColor(transliterationText);
        } else {
            transliterationContainer.setVisibility(View.GONE);
        }

        // 0: no translation, 1: English and Urdu, 2: English only, otherwise Urdu only
        int translationType = DuaUtils.getIntPref("rabbana_translation_index", 1);
        switch (translationType) {
            case 0:
                englishContainer.setVisibility(View.GONE);
                urduContainer.setVisibility(View.GONE);
                break;
            case 1:
                englishContainer.setVisibility(View.VISIBLE);
                urduContainer.setVisibility(View.VISIBLE);
                englishText.setText(rabbanaObject.getDuaEnglishTranslation());
                DuaUtils.applyEnglishStyle(englishText);
                urduText.setText(rabbanaObject.getDuaUrduTranslation());
                DuaUtils.applyUrduStyle(urduText);
                break;
            case 2:
                englishContainer.setVisibility(View.VISIBLE);
                urduContainer.setVisibility(View.GONE);
                englishText.setText(rabbanaObject.getDuaEnglishTranslation());
                DuaUtils.applyEnglishStyle(englishText);
                break;
            default:
                englishContainer.setVisibility(View.GONE);
                urduContainer.setVisibility(View.VISIBLE);
                urduText.setText(rabbanaObject.getDuaUrduTranslation());
                DuaUtils.applyUrduStyle(urduText);
                break;
        }
    }

    /**
     * Adds nothing of its own; clicks go straight to BaseFragment's handler.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
