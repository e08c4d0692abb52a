/*
 * Shows either the benefit text or the hadith text of one KursiBenefitsObject in an auto-resizing
 * edit text. The choice depends on an index passed with the object through the arguments bundle.
 * bindText makes the choice, and runs at setup and again on refresh.
 */
package com.dranonor.muslim.duas.detail;

import android.os.Bundle;
import android.view.View;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.base.BaseFragment;
import com.dranonor.muslim.duas.entity.KursiBenefitsObject;
import com.dranonor.muslim.duas.view.AutoResizeEditText;

public class KursiBenefitDetailFragment extends BaseFragment {

    private KursiBenefitsObject benefitObject;
    /**
     * Stays 1 (benefit text) only when no arguments were set. When arguments exist but lack the
     * key, getInt returns 0, which selects the hadith text.
     */
    private int benefitType = 1;
    private AutoResizeEditText textEditor;

    public static KursiBenefitDetailFragment newInstance(int benefitType, KursiBenefitsObject obj) {
        KursiBenefitDetailFragment fragment = new KursiBenefitDetailFragment();
        Bundle args = new Bundle();
        args.putInt("kursi_Click_Index", benefitType);
        args.putParcelable("kursi_benefits_object", obj);
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected void readArguments(Bundle args) {
        if (args != null) {
            benefitType = args.getInt("kursi_Click_Index");
            benefitObject = args.getParcelable("kursi_benefits_object");
        }
    }

    @Override protected int getLayoutId() { return R.layout.fragment_benefit_detail; }

    @Override
    protected void initViews(View v) {
        textEditor = v.findViewById(R.id.etTextToShare);
    }

    @Override protected void setupData() {}

    @Override protected void setupListeners() { bindText(); }

    public void refresh() {
        bindText();
    }

    private void bindText() {
        // Without an object, the editor keeps whatever text it already had.
        if (benefitObject == null) return;
        String displayText = "";
        // index 1 shows the benefit text, any other index the hadith text
        if (benefitType == 1) {
            displayText = benefitObject.getBenefitText();
        } else {
            displayText = benefitObject.getHadithText();
        }
        textEditor.setText(displayText);
    }
}
