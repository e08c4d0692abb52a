/*
 * Shows one SupplicationObject passed in the arguments under the key supplication_object.
 * readArguments stores it in onCreate, and initViews finds the text views and their containers.
 * setupListeners, the last hook BaseFragment calls, then fills them through bindData. The
 * transliteration also depends on a user preference whose default comes from DisplayConfig.
 */
package com.dranonor.muslim.duas.detail;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.base.BaseFragment;
import com.dranonor.muslim.duas.config.DisplayConfig;
import com.dranonor.muslim.duas.entity.SupplicationObject;
import com.dranonor.muslim.duas.helper.DuaUtils;

/**
 * One supplication of a category. As in DuaDetailFragment, every section except the title and
 * Arabic text hides when it has no text; the benefits hide in the categories whose table has none.
 */
public class SupplicationFragment extends BaseFragment {
    private LinearLayoutCompat transliterationContainer;
    private LinearLayoutCompat translationContainer;
    private LinearLayoutCompat referenceContainer;
    private LinearLayoutCompat benefitsContainer;
    private AppCompatTextView titleView, arabicView, transliterationView, translationView, referenceView, benefitsView;

    private SupplicationObject duaObject;

    /**
     * The system recreates fragments through this no-argument constructor, so data has to go
     * through newInstance and the arguments bundle to survive that.
     */
    public SupplicationFragment() {
        // Required empty public constructor
    }

    public static SupplicationFragment newInstance(SupplicationObject duaObject) {
        SupplicationFragment fragment = new SupplicationFragment();
        Bundle args = new Bundle();
        // The key must match the one read in readArguments.
        args.putParcelable("supplication_object", duaObject);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupListeners() {
        // Data is bound here rather than in setupData; both run after initViews, so the views
        // exist either way.
        bindData();
    }

    @Override
    protected void setupData() { }

    public void bindData() {
        // With no arguments, or no object stored under the key, the views keep what the layout
        // gives them.
        if (duaObject != null) {
            titleView.setText(duaObject.getDuaTitle());
            arabicView.setText(duaObject.getDuaArabic());
            DuaUtils.applyArabicStyle(arabicView);
            // Two things are both required: the preference must be on and the transliteration must
            // have text. length() is called directly, so this needs the getter to return a
            // non-null string.
            if (DuaUtils.getBooleanPref("pref_transliteration", DisplayConfig.isTransliterationShownByDefault())
                    && duaObject.getDuaTransliteration().length() > 0) {
                transliterationContainer.setVisibility(View.VISIBLE);
                transliterationView.setText(duaObject.getDuaTransliteration());
                DuaUtils.applyEnglishStyleDefaultColor(transliterationView);
            } else {
                transliterationContainer.setVisibility(View.GONE);
            }
            showSection(translationContainer, translationView, duaObject.getDuaTranslation());
            showSection(referenceContainer, referenceView, duaObject.getDuaReference());
            showSection(benefitsContainer, benefitsView, duaObject.getDuaBenefitVirtues());
        }
    }

    /**
     * If text has at least one character, the section is shown with styled text. Otherwise the
     * container is set to GONE, so it takes no space at all. Text made only of spaces still counts
     * and is shown. For example, an empty reference hides llReference completely.
     */
    private void showSection(LinearLayoutCompat container, AppCompatTextView textView, String text) {
        if (text.length() > 0) {
            container.setVisibility(View.VISIBLE);
            textView.setText(text);
            DuaUtils.applyEnglishStyle(textView);
        } else {
            container.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews(View view) {
        transliterationContainer = view.findViewById(R.id.llTransliteration);
        translationContainer = view.findViewById(R.id.llTranslation);
        referenceContainer = view.findViewById(R.id.llReference);
        benefitsContainer = view.findViewById(R.id.llBenefits);
        titleView = view.findViewById(R.id.tvDuaTitle);
        arabicView = view.findViewById(R.id.tvArabic);
        transliterationView = view.findViewById(R.id.tvTransliteration);
        translationView = view.findViewById(R.id.tvTranslation);
        referenceView = view.findViewById(R.id.tvReference);
        benefitsView = view.findViewById(R.id.tvBenefits);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_supplication_detail;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        if (arguments != null) {
            duaObject = arguments.getParcelable("supplication_object");
        }
    }
}
