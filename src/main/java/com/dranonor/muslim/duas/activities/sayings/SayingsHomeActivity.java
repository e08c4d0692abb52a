/*
 * Shows the five saying categories as a fixed vertical list. Tapping one stores the category in
 * AppPreferences and opens a list screen. If an interstitial ad is loaded, the ad is shown first
 * and the screen opens when it closes. initContent relies on bindViews having already set
 * recyclerView.
 */
package com.dranonor.muslim.duas.activities.sayings;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.adapter.SayingsHomeAdapter;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.entity.SayingsHomeObject;
import com.dranonor.muslim.duas.prefs.AppPreferences;
import com.dranonor.muslim.duas.view.ItemSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class SayingsHomeActivity extends BaseToolbarActivity implements SayingsHomeAdapter.SayingsHomeClickListener {

    /**
     * Starts empty and is replaced in initContent. The adapter is given this same list, so click
     * positions index straight into it.
     */
    private List<SayingsHomeObject> sayings = new ArrayList<>();
    private RecyclerView recyclerView;

    /**
     * Builds the categories with ids 1 to 5 in display order. openSaying routes on these ids, so
     * reordering or renumbering the entries changes which list screen each one opens.
     */
    private List<SayingsHomeObject> createSayings() {
        List<SayingsHomeObject> list = new ArrayList<>();
        int id = 1;
        list.add(new SayingsHomeObject(id, R.drawable.biography_icon_1, getString(R.string.saying_text_en_1), getString(R.string.saying_desc_1)));
        id++;
        list.add(new SayingsHomeObject(id, R.drawable.biography_icon_2, getString(R.string.saying_text_en_2), getString(R.string.saying_desc_2)));
        id++;
        list.add(new SayingsHomeObject(id, R.drawable.biography_icon_3, getString(R.string.saying_text_en_3), getString(R.string.saying_desc_3)));
        id++;
        list.add(new SayingsHomeObject(id, R.drawable.biography_icon_4, getString(R.string.saying_text_en_4), getString(R.string.saying_desc_4)));
        id++;
        list.add(new SayingsHomeObject(id, R.drawable.biography_icon_5, getString(R.string.saying_text_en_5), getString(R.string.saying_desc_5)));
        return list;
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
        return R.layout.activity_sayings_home;
    }

    @Override
    protected void initContent() {
        // Turns on interstitial handling for this screen; it is set before super.initContent()
        // runs.
        interstitialEnabled = true;
        super.initContent();

        sayings = createSayings();

        // The list scrolls vertically. Each item is offset by the margin_ten dimension, read in
        // pixels.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // set item offset
        int spacing = getResources().getDimensionPixelSize(R.dimen.margin_ten);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(1, spacing, true));

        SayingsHomeAdapter adapter = new SayingsHomeAdapter(sayings, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_sayings;
    }

    @Override
    public void onItemClick(View view, int position) {
        // When an ad is ready, navigation is deferred: the tapped position is kept in lastAdIndex
        // and the ad is shown. Otherwise the saying opens at once.
        if (interstitialAd != null) {
            lastAdIndex = position;
            interstitialAd.show(this);
        } else {
            openSaying(position);
        }
    }

    @Override
    public void onInterstitialClosed() {
        // Uses the position remembered by onItemClick, because the ad callback carries no position
        // of its own.
        openSaying(lastAdIndex);
    }

    private void openSaying(int position) {
        SayingsHomeObject obj = sayings.get(position);
        // Must be stored before startActivity, because both list screens read the category back in
        // their initContent.
        AppPreferences.setSayingCategory(obj);

        Intent intent;
        // category 5 holds the sayings of the Salaf, all others the sayings of the Sahaba
        if (obj.getId() != 5) {
            intent = new Intent(this, SayingsSahabaListActivity.class);
        } else {
            intent = new Intent(this, SayingsSalafListActivity.class);
        }
        startActivity(intent);
    }
}
