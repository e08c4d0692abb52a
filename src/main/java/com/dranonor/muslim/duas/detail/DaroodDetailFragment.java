/*
 * Shows one darood/salawaat entry. newInstance parcels the object into the arguments, and
 * readArguments pulls it back out. initViews looks up the text views and section containers, and
 * bindData, run from setupListeners, fills them in and applies DuaUtils styling. The
 * transliteration section depends on the "pref_transliteration" boolean preference, whose default
 * comes from DisplayConfig; the reference section depends on whether the reference text is empty.
 */
package com.dranonor.muslim.duas.detail;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.base.BaseFragment;
import com.dranonor.muslim.duas.config.DisplayConfig;
import com.dranonor.muslim.duas.entity.DaroodSalawaatObject;
import com.dranonor.muslim.duas.helper.DuaUtils;

public class DaroodDetailFragment extends BaseFragment {
    private LinearLayoutCompat transliterationContainer;
    private LinearLayoutCompat referenceContainer;
    private AppCompatTextView titleArabicView, titleEnglishView, arabicView, transliterationView, translationView, referenceView;

    /**
     * Stays null when no arguments were supplied; bindData then leaves every view untouched.
     */
    private DaroodSalawaatObject daroodObject;

    public DaroodDetailFragment() {
        // Required empty public constructor
    }

    public static DaroodDetailFragment newInstance(DaroodSalawaatObject daroodObject) {
        DaroodDetailFragment fragment = new DaroodDetailFragment();
        Bundle args = new Bundle();
        // The key must match the one readArguments reads, or the fragment shows nothing.
        args.putParcelable("darood_salawaat_object", daroodObject);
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
        // Needs initViews to have run first, since every view field is dereferenced inside this
        // block.
        if (daroodObject != null) {
            titleArabicView.setText(daroodObject.getSalawaatTitleAr());
            titleEnglishView.setText(daroodObject.getSalawaatTitleEn());
            arabicView.setText(daroodObject.getSalawaatArabic());
            DuaUtils.applyArabicStyle(arabicView);
            // When the preference is on, the section is shown even if the transliteration text is
            // empty; within this method only the reference gets an emptiness check.
            if (DuaUtils.getBooleanPref("pref_transliteration", DisplayConfig.isTransliterationShownByDefault())) {
                transliterationContainer.setVisibility(View.VISIBLE);
                transliterationView.setText(daroodObject.getSalawaatTransliteration());
                DuaUtils.applyEnglishStyleDefaultColor(transliterationView);
            } else {
                transliterationContainer.setVisibility(View.GONE);
            }
            translationView.setText(daroodObject.getSalawaatTranslation());
            DuaUtils.applyEnglishStyle(translationView);
            // Example: a reference of "" sets llReference to GONE, so no blank reference row is
            // left in the layout; any non-empty reference shows the row and styles it.
            if (daroodObject.getSalawaatReference().length() > 0) {
                referenceContainer.setVisibility(View.VISIBLE);
                referenceView.setText(daroodObject.getSalawaatReference());
                DuaUtils.applyEnglishStyle(referenceView);
            } else {
                referenceContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initViews(View view) {
        transliterationContainer = view.findViewById(R.id.llTransliteration);
        referenceContainer = view.findViewById(R.id.llReference);
        titleArabicView = view.findViewById(R.id.tvDaroodTitleArabic);
        titleEnglishView = view.findViewById(R.id.tvDaroodTitleEnglish);
        arabicView = view.findViewById(R.id.tvArabic);
        transliterationView = view.findViewById(R.id.tvTransliteration);
        translationView = view.findViewById(R.id.tvTranslation);
        referenceView = view.findViewById(R.id.tvReference);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_darood_salawaat_details;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        if (arguments != null) {
            daroodObject = arguments.getParcelable("darood_salawaat_object");
        }
    }
}
