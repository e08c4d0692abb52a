/*
 * Pages through the Salaf sayings that SayingsSalafListActivity stored in AppPreferences, opening
 * at the stored index. It needs the category, selected index and list to have been saved before it
 * starts. Share and copy build text from the category title and the current saying's reported,
 * narration and cited parts. A go-to dialog moves to a 1-based saying number.
 */
package com.dranonor.muslim.duas.activities.sayings;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.pageradapters.SalafSayingsPagerAdapter;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.dialogs.GoToDialogFragment;
import com.dranonor.muslim.duas.entity.SayingsHomeObject;
import com.dranonor.muslim.duas.entity.SayingsSalafObject;
import com.dranonor.muslim.duas.helper.DuaUtils;
import com.dranonor.muslim.duas.prefs.AppPreferences;
import com.viewpagerindicator.TitlePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class SayingsSalafDetailActivity extends BaseToolbarActivity {

    private ViewPager viewPager;
    private TitlePageIndicator indicator;

    private LinearLayoutCompat shareLayout;
    private LinearLayoutCompat copyLayout;

    private LinearLayoutCompat gotoLayout;

    private SalafSayingsPagerAdapter pagerAdapter;
    /**
     * Replaced in initContent by the full list from AppPreferences. viewPager.getCurrentItem()
     * indexes into it.
     */
    private List<SayingsSalafObject> sayings = new ArrayList<>();
    private SayingsHomeObject category;

    @Override
    protected void setupListeners() {
        super.setupListeners();

        // This activity handles all three buttons. onClick compares the clicked view by reference.
        shareLayout.setOnClickListener(this);
        copyLayout.setOnClickListener(this);
        gotoLayout.setOnClickListener(this);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.indicator);
        shareLayout = findViewById(R.id.llShare);
        copyLayout = findViewById(R.id.llCopy);
        gotoLayout = findViewById(R.id.llGoto);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sayings_salaf_details;
    }


    @Override
    protected void initContent() {
        super.initContent();

        category = AppPreferences.getSayingCategory();
        setToolbarTitle(category.getTitle());
        // This position comes from the full list, which is the same list the pages are built from.
        int index = AppPreferences.getSelectedIndex();
        sayings = AppPreferences.getSalafSayings();

        // Create adapter
        pagerAdapter = new SalafSayingsPagerAdapter(getSupportFragmentManager(), sayings);
        viewPager.setAdapter(pagerAdapter);
        // The indicator is bound after the adapter is set, and the starting page is selected last.
        indicator.setViewPager(viewPager);

        viewPager.setCurrentItem(index);
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_masnoon_duas;
    }

    @Override
    public void onClick(View v) {
        if (v == shareLayout) {
            // Guards get() against an empty list.
            if (sayings.size() > 0) {
                SayingsSalafObject saying = sayings.get(viewPager.getCurrentItem());

                // Title "T" with reported "R", narration "N" and cited "C" gives
                // "T\n\nR\n\nN\n\nC". trim only removes whitespace at the ends, so an empty middle
                // part still leaves extra blank lines.
                String text = category.getTitle() + "\n\n";
                text += String.format("%s\n\n%s\n\n%s", saying.getSayingReported(), saying.getSayingNarration(), saying.getSayingCited());
                text = text.trim();
                DuaUtils.shareText(text);
            }
        } else if (v == copyLayout) {
            // Copies the same text that share would send.
            if (sayings.size() > 0) {
                SayingsSalafObject saying = sayings.get(viewPager.getCurrentItem());

                String text = category.getTitle() + "\n\n";
                text += String.format("%s\n\n%s\n\n%s", saying.getSayingReported(), saying.getSayingNarration(), saying.getSayingCited());
                text = text.trim();
                DuaUtils.copyToClipboard(text);
            }
        } else if (v == gotoLayout) {
            // The hint shows the valid range, e.g. "1 - 25" for 25 sayings.
            String range = "1 - " + sayings.size();

            new GoToDialogFragment(this, range, getString(R.string.lbl_enter_saying_number), new GoToDialogFragment.GoToListener() {
                @Override
                public void onGoTo(String text) {
                    String errMsg = "";
                    // Empty input goes straight to the error message.
                    if (text.length() > 0) {
                        int num;
                        try {
                            num = Integer.parseInt(text);
                        } catch (NumberFormatException e) {
                            // Too long for an int: out of range, as 0 is.
                            num = 0;
                        }
                        // Numbers are 1-based. With 25 sayings, "25" shows page index 24, while
                        // "0" or "26" only set an error.
                        if (num > 0 && num <= sayings.size()) {
                            // valid number
                            viewPager.setCurrentItem(num - 1);
                        } else {
                            // invalid number
                            errMsg = "Please enter number between 1 and " + sayings.size();
                        }
                    } else errMsg = "Please enter ayah number";

                    // A toast is shown only when a branch above produced a message.
                    if (errMsg.length() > 0) {
                        DuaUtils.showToast(errMsg);
                    }
                }

                // Cancel keeps the current page.
                @Override
                public void onGoToCancel() {
                }
            }).show(getSupportFragmentManager(), "GO_TO");
        } else
            super.onClick(v);
    }

    @Override
    protected void onRestart() {
        // Refreshes the pages whenever the activity restarts after being stopped. pagerAdapter is
        // assigned in initContent.
        pagerAdapter.notifyDataSetChanged();
        super.onRestart();
    }
}
