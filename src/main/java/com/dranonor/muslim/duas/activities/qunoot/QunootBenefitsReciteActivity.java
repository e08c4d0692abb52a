/*
 * Shows one of two Qunoot text pages on a single screen. The section number that the caller saved
 * in AppPreferences picks both the title and the asset file, and the file's text is then read and
 * rendered as HTML into one text view.
 */
package com.dranonor.muslim.duas.activities.qunoot;

import android.text.Html;

import androidx.appcompat.widget.AppCompatTextView;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.helper.DuaUtils;
import com.dranonor.muslim.duas.prefs.AppPreferences;

public class QunootBenefitsReciteActivity extends BaseToolbarActivity {

    private AppCompatTextView benefitsText;

    @Override
    protected void setupListeners() {
        super.setupListeners();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        benefitsText = findViewById(R.id.tvBenefits);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qunoot_recite_benefits;
    }

    @Override
    protected void initContent() {
        super.initContent();

        String assetPath;
        // Only section 1 selects the benefits page. Any other value, including the 2 saved for the
        // when-to-recite card, falls through to the recitation-time text.
        if (AppPreferences.getQunootSection() == 1) {
            setTitle(getString(R.string.title_qunoot_benefits));
            assetPath = "data/qunoot/benefits.txt";
        } else {
            setTitle(getString(R.string.title_qunoot_time_to_recite));
            assetPath = "data/qunoot/when_to_recite.txt";
        }

        String text = DuaUtils.readAssetText(this, assetPath);
        // The asset is treated as HTML markup, so formatting tags in the file are rendered rather
        // than shown as plain text.
        benefitsText.setText(Html.fromHtml(text));
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }
}
