/*
 * Home screen for the Qunoot section, with three cards: the dua player, benefits, and when to
 * recite. A tap may first show an interstitial ad. In that case the chosen card is kept in
 * lastAdIndex and opened once the ad closes; otherwise it opens at once. The two text cards share
 * QunootBenefitsReciteActivity and are told apart by the section number saved in AppPreferences
 * before it starts.
 */
package com.dranonor.muslim.duas.activities.qunoot;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.prefs.AppPreferences;

public class QunootHomeActivity extends BaseToolbarActivity {

    private LinearLayoutCompat duaCard;
    private LinearLayoutCompat benefitsCard;
    private LinearLayoutCompat whenToReciteCard;


    /**
     * With no ad loaded the section opens directly. lastAdIndex is only written when the ad is
     * shown, so onInterstitialClosed opens the card that was tapped.
     */
    private void showAdThenOpen(int sectionIndex) {
        if (interstitialAd != null) {
            lastAdIndex = sectionIndex;
            interstitialAd.show(this);
        } else {
            openSection(sectionIndex);
        }
    }

    private void openSection(int sectionIndex) {
        Intent intent;
        if (sectionIndex == 1) {
            intent = new Intent(this, QunootDuaActivity.class);
        } else if (sectionIndex == 2) {
            intent = new Intent(this, QunootBenefitsReciteActivity.class);
            // Card 2 saves section 1 and card 3 saves section 2. Each value is stored before
            // startActivity, and the target reads it later in its initContent.
            AppPreferences.setQunootSection(1);
        } else {
            intent = new Intent(this, QunootBenefitsReciteActivity.class);
            AppPreferences.setQunootSection(2);
        }
        startActivity(intent);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        duaCard.setOnClickListener(this);
        benefitsCard.setOnClickListener(this);
        whenToReciteCard.setOnClickListener(this);

    }

    @Override
    protected void bindViews() {
        super.bindViews();
        duaCard = findViewById(R.id.llQunootDua);
        benefitsCard = findViewById(R.id.llBenefitsReciting);
        whenToReciteCard = findViewById(R.id.llWhenToRecite);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qunoot_home;
    }

    @Override
    public void initContent() {
        // Set before the base initContent runs, so the flag is already true when that code
        // executes.
        interstitialEnabled = true;
        super.initContent();
    }

    @Override
    public void onInterstitialClosed() {
        openSection(lastAdIndex);
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_qunoot;
    }

    @Override
    public void onClick(View view) {
        if (view == duaCard) {
            showAdThenOpen(1);
        } else if (view == benefitsCard) {
            showAdThenOpen(2);
        } else if (view == whenToReciteCard) {
            showAdThenOpen(3);
        } else {
            super.onClick(view);
        }
    }
}
