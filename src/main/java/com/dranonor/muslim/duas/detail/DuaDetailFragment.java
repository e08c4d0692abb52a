/*
 * Shows one dua entry built from a DuasDetailObject. newInstance stores the object as a parcelable
 * argument, readArguments restores it, initViews finds the views, and bindData, run from
 * setupListeners, fills them. The title and Arabic text are always set. The transliteration,
 * translation and reference sections are each hidden when their text is empty, and the
 * transliteration section also needs the "pref_transliteration" preference to be on.
 */
package com.dranonor.muslim.duas.detail;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.base.BaseFragment;
import com.dranonor.muslim.duas.config.DisplayConfig;
import com.dranonor.muslim.duas.entity.DuasDetailObject;
import com.dranonor.muslim.duas.helper.DuaUtils;

public class DuaDetailFragment extends BaseFragment {
    private LinearLayoutCompat transliterationContainer;
    private LinearLayoutCompat translationContainer;
    private LinearLayoutCompat referenceContainer;
    private AppCompatTextView titleView, arabicView, transliterationView, translationView, referenceView;

    /**
     * Null until readArguments finds the "duas_detail_object" key; bindData does nothing while it
     * is null.
     */
    private DuasDetailObject duaObject;

    public DuaDetailFragment() {
        // Required empty public constructor
    }

    public static DuaDetailFragment newInstance(DuasDetailObject duaObject) {
        DuaDetailFragment fragment = new DuaDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("duas_detail_object", duaObject);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupListeners() {
        bindData();
    }

    @Override
    protected void setupData() { }

    public void bindData() {
        // Requires the view fields from initViews. Calling it again after the object or the
        // preference changes re-evaluates every section, because each branch sets VISIBLE or GONE
        // explicitly.
        if (duaObject != null) {
            titleView.setText(duaObject.getDuaTitle());
            arabicView.setText(duaObject.getDuaArabic());
            DuaUtils.applyArabicStyle(arabicView);
            // Two conditions gate the transliteration. Example: with the preference on and an
            // empty transliteration, the container is first made visible and then set to GONE, so
            // no blank section is shown.
            if (DuaUtils.getBooleanPref("pref_transliteration", DisplayConfig.isTransliterationShownByDefault())) {
                transliterationContainer.setVisibility(View.VISIBLE);
                String transliteration = duaObject.getDuaTransliteration();
                if (transliteration.length() > 0) {
                    transliterationView.setText(transliteration);
                    DuaUtils.applyEnglishStyleDefaultColor(transliterationView);
                } else {
                    transliterationContainer.setVisibility(View.GONE);
                }
            } else {
                transliterationContainer.setVisibility(View.GONE);
            }
            // Translation and reference follow the same rule: length 0 hides the container, while
            // any text shows it and applies the English style.
            String translation = duaObject.getDuaTranslation();
            if (translation.length() > 0) {
                translationContainer.setVisibility(View.VISIBLE);
                translationView.setText(translation);
                DuaUtils.applyEnglishStyle(translationView);
            } else {
                translationContainer.setVisibility(View.GONE);
            }
            String reference = duaObject.getDuaReference();
            if (reference.length() > 0) {
                referenceContainer.setVisibility(View.VISIBLE);
                referenceView.setText(reference);
                DuaUtils.applyEnglishStyle(referenceView);
            } else {
                referenceContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initViews(View view) {
        transliterationContainer = view.findViewById(R.id.llTransliteration);
        translationContainer = view.findViewById(R.id.llTranslation);
        referenceContainer = view.findViewById(R.id.llReference);
        titleView = view.findViewById(R.id.tvDuaTitle);
        arabicView = view.findViewById(R.id.tvArabic);
        transliterationView = view.findViewById(R.id.tvTransliteration);
        translationView = view.findViewById(R.id.tvTranslation);
        referenceView = view.findViewById(R.id.tvReference);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_duas_details;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        if (arguments != null) {
            duaObject = arguments.getParcelable("duas_detail_object");
        }
    }
}
