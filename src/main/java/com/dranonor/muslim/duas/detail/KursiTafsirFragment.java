/*
 * Shows one KursiListObject as three styled blocks: the Arabic text, the English translation, and
 * an English tafsir rendered from HTML. The object travels in the arguments bundle. bindKursi
 * fills the views from initViews, both at setup and whenever refresh is called.
 */
package com.dranonor.muslim.duas.detail;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.base.BaseFragment;
import com.dranonor.muslim.duas.entity.KursiListObject;
import com.dranonor.muslim.duas.helper.DuaUtils;

public class KursiTafsirFragment extends BaseFragment {

    private KursiListObject kursiObject;
    private AppCompatTextView arabicText, translationText, tafsirText;

    public static KursiTafsirFragment newInstance(KursiListObject obj) {
        KursiTafsirFragment fragment = new KursiTafsirFragment();
        Bundle args = new Bundle();
        // readArguments reads this exact key, so the two strings must stay identical.
        args.putParcelable("kusri_data_object", obj);
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected void readArguments(Bundle args) {
        if (args != null) {
            kursiObject = args.getParcelable("kusri_data_object");
        }
    }

    @Override protected int getLayoutId() { return R.layout.fragment_tafsir_detail; }

    @Override
    protected void initViews(View v) {
        arabicText = v.findViewById(R.id.tvArabic);
        translationText = v.findViewById(R.id.tvTranslation);
        tafsirText = v.findViewById(R.id.tvTafsir);
    }

    @Override protected void setupData() {}

    @Override
    protected void setupListeners() {
        bindKursi();
    }

    public void refresh() {
        bindKursi();
    }

    private void bindKursi() {
        if (kursiObject == null) return;
        arabicText.setText(kursiObject.getAyatulKursiArabic());
        DuaUtils.applyArabicStyle(arabicText);
        translationText.setText(kursiObject.getAyatulKursiEngTranslation());
        DuaUtils.applyEnglishStyleDefaultColor(translationText);
        // Only the tafsir goes through parseHtml, so markup in it becomes formatted text. The
        // other two fields are set as plain strings.
        tafsirText.setText(DuaUtils.parseHtml(kursiObject.getAyatulKursiEngTafsir()));
        DuaUtils.applyEnglishStyle(tafsirText);
    }
}
