/*
 * Lists the four Quls and opens QulDetailActivity for the one tapped. The choice is handed over
 * through AppPreferences rather than the Intent, and the detail screen reads it back in
 * initContent. When an interstitial ad is loaded, the tap index is parked in lastAdIndex and the
 * ad is shown. onInterstitialClosed then opens the detail page.
 */
package com.dranonor.muslim.duas.activities.qul;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.adapter.QulHomeAdapter;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.entity.QulHomeObject;
import com.dranonor.muslim.duas.prefs.AppPreferences;
import com.dranonor.muslim.duas.view.ItemSpacingDecoration;

import java.util.ArrayList;

public class QulHomeActivity extends BaseToolbarActivity implements QulHomeAdapter.QulHomeClickListener  {

    private final ArrayList<QulHomeObject> items = new ArrayList<>();

    private RecyclerView recyclerView;

    private void addItems() {

        // The ids 1 to 4 become surahNumber in the detail screen, which picks its title, timing
        // data and ayah count from them.
        items.add(new QulHomeObject(1, R.drawable.icon_qul_1, getString(R.string.qul_text_1),
                getString(R.string.qul_meaning_1), getString(R.string.qul_detail_1)));
        items.add(new QulHomeObject(2, R.drawable.icon_qul_2, getString(R.string.qul_text_2),
                getString(R.string.qul_meaning_2), getString(R.string.qul_detail_2)));
        items.add(new QulHomeObject(3, R.drawable.icon_qul_3, getString(R.string.qul_text_3),
                getString(R.string.qul_meaning_3), getString(R.string.qul_detail_3)));
        items.add(new QulHomeObject(4, R.drawable.icon_qul_4, getString(R.string.qul_text_4),
                getString(R.string.qul_meaning_4), getString(R.string.qul_detail_4)));
    }

    /**
     * index is the adapter position, which matches the order built by addItems.
     */
    private void openDetail(final int index) {
        QulHomeObject object = items.get(index);
        AppPreferences.setSelectedQul(object);
        startActivity(new Intent(this, QulDetailActivity.class));
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
    }


    @Override
    protected void bindViews() {
        super.bindViews();
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qul_home;
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_four_qul;
    }


    @Override
    protected void initContent() {
        // Set before super.initContent() so the flag is already true while the base class sets up.
        interstitialEnabled = true;
        super.initContent();
        addItems();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        QulHomeAdapter adapter = new QulHomeAdapter(items, this);
        recyclerView.setAdapter(adapter);
        int spacing = getResources().getDimensionPixelSize(R.dimen.margin_ten);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(1, spacing, true));
    }

    @Override
    public void onItemClick(View view, int index) {
        // Without a loaded ad the detail opens at once; with one, opening waits until the ad
        // closes.
        if (interstitialAd != null) {
            lastAdIndex = index;
            interstitialAd.show(this);
        } else {
            openDetail(index);
        }
    }

    @Override
    public void onInterstitialClosed() {
        openDetail(lastAdIndex);
    }
}
