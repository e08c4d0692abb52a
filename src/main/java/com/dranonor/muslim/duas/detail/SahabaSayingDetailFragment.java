/*
 * Shows the text of one SayingsSahabaObject in an auto-resizing edit text, with the object passed
 * in through the arguments bundle.
 */
package com.dranonor.muslim.duas.detail;

import android.os.Bundle;
import android.view.View;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.base.BaseFragment;
import com.dranonor.muslim.duas.entity.SayingsSahabaObject;
import com.dranonor.muslim.duas.view.AutoResizeEditText;

public class SahabaSayingDetailFragment extends BaseFragment {

    private SayingsSahabaObject sayingObject;
    private AutoResizeEditText textEditor;

    public static SahabaSayingDetailFragment newInstance(SayingsSahabaObject obj) {
        SahabaSayingDetailFragment fragment = new SahabaSayingDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("sayings_sahaba_detail_object", obj);
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected void readArguments(Bundle args) {
        if (args != null) {
            sayingObject = args.getParcelable("sayings_sahaba_detail_object");
        }
    }

    @Override protected int getLayoutId() { return R.layout.fragment_sayings_sahaba_details; }

    @Override
    protected void initViews(View v) {
        textEditor = v.findViewById(R.id.etTextToShare);
    }

    @Override protected void setupData() {}

    @Override
    protected void setupListeners() {
        bindSaying();
    }

    /**
     * Public so the text can be set again after setup. Needs initViews to have run first, since it
     * writes into textEditor. With a null object the editor keeps its current text.
     */
    public void bindSaying() {
        if (sayingObject == null) return;
        textEditor.setText(sayingObject.getSayingText());
    }

}
