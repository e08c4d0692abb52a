/*
 * Shows the HTML description of one PillarsDataObject, passed in through the arguments bundle, as
 * formatted text in a single view.
 */
package com.dranonor.muslim.duas.detail;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.base.BaseFragment;
import com.dranonor.muslim.duas.entity.PillarsDataObject;
import com.dranonor.muslim.duas.helper.DuaUtils;

public class PillarDetailFragment extends BaseFragment {

    private PillarsDataObject pillarObject;
    private AppCompatTextView descriptionText;

    public static PillarDetailFragment newInstance(PillarsDataObject obj) {
        PillarDetailFragment fragment = new PillarDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("pillar_data_object", obj);
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected void readArguments(Bundle args) {
        if (args != null) {
            pillarObject = args.getParcelable("pillar_data_object");
        }
    }

    @Override protected int getLayoutId() { return R.layout.fragment_pillar_detail; }

    @Override
    protected void initViews(View v) {
        descriptionText = v.findViewById(R.id.tvDescription);
    }

    @Override protected void setupData() {}

    @Override
    protected void setupListeners() {
        // The text is set only here, during setup, and there is no refresh method. A different
        // object therefore needs a new fragment instance, and a null object leaves the view as
        // laid out.
        if (pillarObject != null) {
            descriptionText.setText(DuaUtils.parseHtml(pillarObject.getDescription()));
        }
    }

}
