/*
 * Pages through the Sahaba sayings that SayingsSahabaListActivity stored in AppPreferences,
 * starting at the stored index. It depends on that screen having set the category, the selected
 * index and the list before starting it. Share and copy take the current page's saying text
 * followed by the category title. The go-to dialog jumps to a 1-based saying number.
 */
package com.dranonor.muslim.duas.activities.sayings;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.pageradapters.SahabaSayingsPagerAdapter;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.dialogs.GoToDialogFragment;
import com.dranonor.muslim.duas.entity.SayingsHomeObject;
import com.dranonor.muslim.duas.entity.SayingsSahabaObject;
import com.dranonor.muslim.duas.helper.DuaUtils;
import com.dranonor.muslim.duas.prefs.AppPreferences;
import com.viewpagerindicator.TitlePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class SayingsSahabaDetailActivity extends BaseToolbarActivity {

    private ViewPager viewPager;
    private TitlePageIndicator indicator;

    private LinearLayoutCompat shareLayout;
    private LinearLayoutCompat copyLayout;

    private LinearLayoutCompat gotoLayout;

    private SahabaSayingsPagerAdapter pagerAdapter;
    /**
     * Replaced in initContent by the full list from AppPreferences. The ViewPager's current item
     * indexes into it directly.
     */
    private List<SayingsSahabaObject> sayings = new ArrayList<>();
    private SayingsHomeObject category;

    @Override
    protected void setupListeners() {
        super.setupListeners();

        // All three buttons share this activity as their listener. onClick tells them apart by
        // reference.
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
        return R.layout.activity_sayings_sahaba_details;
    }

    @Override
    protected void initContent() {
        super.initContent();

        category = AppPreferences.getSayingCategory();
        setToolbarTitle(category.getTitle());
        // The index is a position in the full, unfiltered list, which matches the pages built from
        // that same list.
        int index = AppPreferences.getSelectedIndex();
        sayings = AppPreferences.getSahabaSayings();

        // Create adapter
        pagerAdapter = new SahabaSayingsPagerAdapter(getSupportFragmentManager(), sayings);
        viewPager.setAdapter(pagerAdapter);
        // The indicator is attached only after the pager has its adapter, and the starting page is
        // chosen last.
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
            // The size check keeps get() from throwing on an empty list.
            if (sayings.size() > 0) {
                SayingsSahabaObject saying = sayings.get(viewPager.getCurrentItem());
                String text = saying.getSayingText();
                // A saying "A" in category "T" gives "A\n\nT". trim only strips the ends, so an
                // empty saying leaves just "T".
                text += "\n\n" + category.getTitle();
                text = text.trim();
                DuaUtils.shareText(text);
            }
        } else if (v == copyLayout) {
            // Copies exactly the text that share would send.
            if (sayings.size() > 0) {
                SayingsSahabaObject saying = sayings.get(viewPager.getCurrentItem());

                String text = saying.getSayingText();
                text += "\n\n" + category.getTitle();
                text = text.trim();
                DuaUtils.copyToClipboard(text);
            }
        } else if (v == gotoLayout) {
            // The hint shows the valid range, e.g. "1 - 40" for 40 sayings.
            String range = "1 - " + sayings.size();

            new GoToDialogFragment(this, range, getString(R.string.lbl_enter_saying_number), new GoToDialogFragment.GoToListener() {
                @Override
                public void onGoTo(String text) {
                    String errMsg = "";
                    // Empty input skips parsing and reports an error instead.
                    if (text.length() > 0) {
                        int num;
                        try {
                            num = Integer.parseInt(text);
                        } catch (NumberFormatException e) {
                            // Too long for an int: out of range, as 0 is.
                            num = 0;
                        }
                        // Input is 1-based. With 40 sayings, "3" moves to page index 2, while "0",
                        // "-1" or "41" only set the error message.
                        if (num > 0 && num <= sayings.size()) {
                            // valid number
                            viewPager.setCurrentItem(num - 1);
                        } else {
                            // invalid number
                            errMsg = "Please enter number between 1 and " + sayings.size();
                        }
                    } else errMsg = "Please enter ayah number";

                    // A toast appears only when one of the branches above set a message.
                    if (errMsg.length() > 0) {
                        DuaUtils.showToast(errMsg);
                    }
                }

                // Cancelling leaves the current page unchanged.
                @Override
                public void onGoToCancel() {
                }
            }).show(getSupportFragmentManager(), "GO_TO");
        } else
            super.onClick(v);
    }

    @Override
    protected void onRestart() {
        // Refreshes the pages each time the activity restarts after being stopped. pagerAdapter is
        // set in initContent.
        pagerAdapter.notifyDataSetChanged();
        super.onRestart();
    }
}
