/*
 * Shows one SayingsSalafObject as a heading and a combined details block, taking the object from
 * the arguments bundle.
 */
package com.dranonor.muslim.duas.detail;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.base.BaseFragment;
import com.dranonor.muslim.duas.entity.SayingsSalafObject;
import com.dranonor.muslim.duas.helper.DuaUtils;

public class SalafSayingDetailFragment extends BaseFragment {

    private SayingsSalafObject sayingObject;
    private AppCompatTextView headingText, detailsText;

    public static SalafSayingDetailFragment newInstance(SayingsSalafObject obj) {
        SalafSayingDetailFragment fragment = new SalafSayingDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("sayings_salaf_detail_object", obj);
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected void readArguments(Bundle args) {
        if (args != null) {
            sayingObject = args.getParcelable("sayings_salaf_detail_object");
        }
    }

    @Override protected int getLayoutId() { return R.layout.fragment_sayings_salaf_details; }

    @Override
    protected void initViews(View v) {
        headingText = v.findViewById(R.id.tvHeading);
        detailsText = v.findViewById(R.id.tvDetails);
    }

    @Override protected void setupData() {}

    @Override
    protected void setupListeners() {
        bindSaying();
    }

    public void bindSaying() {
        if (sayingObject == null) return;
        headingText.setText(sayingObject.getSayingHeading());
        // Joins the three parts with blank lines in a fixed order: reported, then narration, then
        // cited. Java string concatenation turns a null part into the text "null" rather than
        // skipping it.
        String details = sayingObject.getSayingReported() + "\n\n"
                + sayingObject.getSayingNarration() + "\n\n"
                + sayingObject.getSayingCited();
        detailsText.setText(details);
        // Only the details get the English style; the heading keeps the layout's own styling.
        DuaUtils.applyEnglishStyle(detailsText);
    }

}
