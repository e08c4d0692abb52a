/*
 * Builds a ViewPager over the tasbeeh list held in AppPreferences and opens it at the index stored
 * there. The list is handed to TasbeehPagerAdapter, which is given the support fragment manager.
 */
package com.dranonor.muslim.duas.activities.tasbeeh;

import androidx.viewpager.widget.ViewPager;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.entity.TasbeehObject;
import com.dranonor.muslim.duas.pageradapters.TasbeehPagerAdapter;
import com.dranonor.muslim.duas.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the tasbeeh list that TasbeehHomeActivity stored, starting at the chosen one. Each
 * page counts its tasbeeh and saves the counts, which the list reloads when it comes back.
 */
public class TasbeehReadActivity extends BaseToolbarActivity {

    private ViewPager viewPager;

    @Override
    protected void bindViews() {
        super.bindViews();
        // BaseToolbarActivity.onCreate runs bindViews before initContent, so viewPager is set by
        // the time initContent uses it. The super call keeps the toolbar views bound.
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tasbeeh_read;
    }

    @Override
    protected void initContent() {
        super.initContent();
        // A copy: the list screen clears its own list when it is shown again, while this screen
        // may still be on its way out.
        List<TasbeehObject> tasbeehList = new ArrayList<>(AppPreferences.getTasbeehs());
        viewPager.setAdapter(new TasbeehPagerAdapter(getSupportFragmentManager(), tasbeehList));
        // The page is chosen after the adapter is set, because a pager with no adapter has no
        // pages to move to. ViewPager clamps an index past the end to the last page.
        viewPager.setCurrentItem(AppPreferences.getSelectedIndex());
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_tasbeeh;
    }
}
