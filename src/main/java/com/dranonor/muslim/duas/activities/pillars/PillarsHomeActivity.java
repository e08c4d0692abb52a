/*
 * Shows the five pillars as a spaced vertical list and opens the chapter screen for the one
 * tapped. The pillar entries are built in code from string and drawable resources, each with a
 * fixed id from 1 to 5. The tapped entry is stored in AppPreferences for PillarsChapterActivity to
 * read. When an interstitial ad is loaded, opening waits until the ad is closed.
 */
package com.dranonor.muslim.duas.activities.pillars;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.adapter.PillarsHomeAdapter;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.entity.PillarsHomeObject;
import com.dranonor.muslim.duas.prefs.AppPreferences;
import com.dranonor.muslim.duas.view.ItemSpacingDecoration;

import java.util.ArrayList;

public class PillarsHomeActivity extends BaseToolbarActivity implements PillarsHomeAdapter.PillarsHomeClickListener {
    /**
     * Rows in display order; a click position indexes this list directly.
     */
    private ArrayList<PillarsHomeObject> pillars = new ArrayList<>();
    private RecyclerView recyclerView;

    /**
     * Ids 1 to 5 are the values PillarsChapterActivity later passes to the database chapter query,
     * so they decide which chapters load. Each entry's icon and its English, Arabic and meaning
     * strings use the same number as its id.
     */
    private ArrayList<PillarsHomeObject> buildPillars() {
        ArrayList<PillarsHomeObject> list = new ArrayList<>();

        list.add(
                new PillarsHomeObject(
                        1,
                        R.drawable.icons_pillar_1,
                        getString(R.string.pillar_text_en_1),
                        getString(R.string.pillar_text_ar_1),
                        getString(R.string.pillar_meaning_1)
                )
        );

        list.add(
                new PillarsHomeObject(
                        2,
                        R.drawable.icons_pillar_2,
                        getString(R.string.pillar_text_en_2),
                        getString(R.string.pillar_text_ar_2),
                        getString(R.string.pillar_meaning_2)
                )
        );

        list.add(
                new PillarsHomeObject(
                        3,
                        R.drawable.icons_pillar_3,
                        getString(R.string.pillar_text_en_3),
                        getString(R.string.pillar_text_ar_3),
                        getString(R.string.pillar_meaning_3)
                )
        );

        list.add(
                new PillarsHomeObject(
                        4,
                        R.drawable.icons_pillar_4,
                        getString(R.string.pillar_text_en_4),
                        getString(R.string.pillar_text_ar_4),
                        getString(R.string.pillar_meaning_4)
                )
        );

        list.add(
                new PillarsHomeObject(
                        5,
                        R.drawable.icons_pillar_5,
                        getString(R.string.pillar_text_en_5),
                        getString(R.string.pillar_text_ar_5),
                        getString(R.string.pillar_meaning_5)
                )
        );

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
        return R.layout.activity_pillar_home;
    }

    @Override
    public void initContent() {
        // Set before super.initContent() so the flag is already true while the base method runs.
        interstitialEnabled = true;
        super.initContent();
        pillars = buildPillars();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        PillarsHomeAdapter adapter = new PillarsHomeAdapter(pillars, this);
        recyclerView.setAdapter(adapter);
        // Card spacing is the margin_ten dimension converted to pixels.
        int spacing = getResources().getDimensionPixelSize(R.dimen.margin_ten);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(1, spacing, true));
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_pillars;
    }

    @Override
    public void onItemClick(View view, int position) {
        // With an ad loaded, the pillar is opened once the ad is dismissed
        if (interstitialAd != null) {
            // lastAdIndex holds the position until onInterstitialClosed opens it.
            lastAdIndex = position;
            interstitialAd.show(this);
        } else {
            openPillar(position);
        }
    }

    @Override
    public void onInterstitialClosed() {
        openPillar(lastAdIndex);
    }

    private void openPillar(int position) {
        // PillarsChapterActivity reads this selection in its initContent through
        // getSelectedPillar, so it must be stored before the activity starts.
        AppPreferences.setSelectedPillar(pillars.get(position));
        Intent intent = new Intent(this, PillarsChapterActivity.class);
        startActivity(intent);
    }
}
