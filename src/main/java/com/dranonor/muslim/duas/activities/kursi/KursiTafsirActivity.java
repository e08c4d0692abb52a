/*
 * Loads the same entries from the database on a background thread and shows each one as a page in
 * a ViewPager with a title indicator. The first entry is dropped and the rest are reversed. The
 * pager then opens on its last page, which is the first remaining entry in database order.
 */
package com.dranonor.muslim.duas.activities.kursi;

import androidx.viewpager.widget.ViewPager;

import com.dranonor.muslim.duas.AppController;
import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.pageradapters.KursiIndexPagerAdapter;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.entity.KursiListObject;
import com.viewpagerindicator.TitlePageIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KursiTafsirActivity extends BaseToolbarActivity {

    private List<KursiListObject> kursiList = new ArrayList<>();
    private ViewPager viewPager;
    private TitlePageIndicator indicator;
    private KursiIndexPagerAdapter pagerAdapter;

    @Override
    protected void setupListeners() {
        super.setupListeners();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.indicator);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kursi_tafsir;
    }

    @Override
    protected void initContent() {
        super.initContent();
        startLoading();
    }

    private void fetchKursi() {
        kursiList = AppController.getInstance().getDatabase().getKursiList();
        runOnUiThread(this::populatePager);
    }

    private void populatePager() {
        // The size check keeps remove(0) off an empty list; in that case no adapter is set and the
        // pager stays empty.
        if (kursiList.size() > 0) {
            kursiList.remove(0);
            Collections.reverse(kursiList);
            pagerAdapter = new KursiIndexPagerAdapter(getSupportFragmentManager(), kursiList);
            viewPager.setAdapter(pagerAdapter);
            indicator.setViewPager(viewPager);
            // After the reversal, the last index holds the earliest remaining entry, and swiping
            // toward lower indices moves to later entries.
            viewPager.setCurrentItem(kursiList.size() - 1);
        }
    }

    private void startLoading() {
        // The database read runs off the UI thread; populatePager is posted back to it.
        new Thread(this::fetchKursi).start();
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_kursi_tafsir;
    }

    @Override
    protected void onRestart() {
        // The pager is only refreshed once an adapter exists.
        super.onRestart();
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }
}
