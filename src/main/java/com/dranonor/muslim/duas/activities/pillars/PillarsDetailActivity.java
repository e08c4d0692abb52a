/*
 * Pages through the content rows of a pillar's chapter list, starting at the row tapped on the
 * chapter screen. The list, the tapped row and the page title all come from AppPreferences.
 * setupPages drops the chapter title rows, finds the page whose id matches the tapped row, and
 * opens the pager there. The chapter and sub-chapter labels are refreshed from the page on screen,
 * once at setup and again on every page change.
 */
package com.dranonor.muslim.duas.activities.pillars;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.pageradapters.PillarsPagerAdapter;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.entity.PillarsDataObject;
import com.dranonor.muslim.duas.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class PillarsDetailActivity extends BaseToolbarActivity {

    private ViewPager viewPager;
    private AppCompatTextView chapterNameView;
    private AppCompatTextView subChapterNameView;
    private PillarsDataObject selectedItem;
    private List<PillarsDataObject> dataList = new ArrayList<>();
    /**
     * Page to open first; it stays 0 when no page id matches the tapped row.
     */
    private int startIndex = 0;
    /**
     * Content rows only, in list order; pager positions index into this list.
     */
    private final List<PillarsDataObject> pillarItems = new ArrayList<>();

    private void setupPages() {
        // With no data or no selection, the pager gets no adapter and the labels keep their layout
        // text.
        if (dataList.size() <= 0 || selectedItem == null)
            return;

        // Header rows have a title; only content rows become pages
        for (PillarsDataObject obj : dataList) {
            // Requires getHeaderTitle to return a non-null empty string on rows that never had a
            // title set.
            if (obj.getHeaderTitle().length() == 0) {
                pillarItems.add(obj);
            }
        }

        for (int i = 0; i < pillarItems.size(); i++) {
            PillarsDataObject object = pillarItems.get(i);
            // Ids are unique across the whole list. For example, rows [title, 1, 2, title, 3] give
            // pages [1, 2, 3], and a tapped id of 3 starts at page 2.
            if (object.getId() == selectedItem.getId()) {
                startIndex = i;
                break;
            }
        }

        PillarsPagerAdapter pillarsPagerAdapter = new PillarsPagerAdapter(getSupportFragmentManager(), pillarItems);
        viewPager.setAdapter(pillarsPagerAdapter);
        viewPager.setCurrentItem(startIndex);
        // Sets the labels directly for the first page shown.
        updateLabels();
    }

    private void updateLabels() {
        // The pager position is an index into pillarItems, the list the pager adapter was built
        // from.
        PillarsDataObject currentItem = pillarItems.get(viewPager.getCurrentItem());
        if (currentItem != null) {
            chapterNameView.setText(currentItem.getChapterName());
            subChapterNameView.setText(currentItem.getChapterSubName());
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the labels to the page just selected.
                updateLabels();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        viewPager = findViewById(R.id.viewPager);
        chapterNameView = findViewById(R.id.tvChapterName);
        subChapterNameView = findViewById(R.id.tvSubChapterName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pillar_detail;
    }

    @Override
    protected void initContent() {
        super.initContent();
        dataList = AppPreferences.getPillarDataList();
        selectedItem = AppPreferences.getSelectedPillarData();
        setTitle(AppPreferences.getPillarTitle());
        setupPages();
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }

}
