/*
 * Every screen does its setup through onCreate here, in this order: layout, tablet flag, view
 * binding, title, content, listeners. Subclasses extend each hook by calling super. The toolbar
 * buttons send clicks to empty hooks that subclasses override. Ads and billing are opt-in flags
 * read in initContent, and the bought state is kept in the boolean preference pref_sku_ads.
 */
package com.dranonor.muslim.duas.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.helper.DuaUtils;

import ads.InterstitialAd;
import billing.BillingClient;

/**
 * Base of every screen: sets the layout, binds the app's own toolbar (title, back, menu, search,
 * translation and reciter buttons, each present only where the layout has it) and runs the
 * subclass hooks in the order bindViews, initContent, setupListeners.
 */
public abstract class BaseToolbarActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The product ID sent to the store for the one purchase this class launches.
     */
    protected static final String SKU_REMOVE_ADS = "remove_ads";

    /** Set before super.initContent() to get an interstitial ad, unless ads were bought. */
    protected boolean interstitialEnabled = false;
    /** Set before super.initContent() on the screens that can buy the ads removal. */
    protected boolean billingEnabled = false;
    protected InterstitialAd interstitialAd;
    protected int lastAdIndex;
    protected boolean isTablet;

    private BillingClient billingClient;
    private AppCompatTextView toolbarTitle;
    private View backButton, menuButton, searchButton, translationButton, reciterButton;

    protected abstract int getLayoutId();

    protected abstract int getTitleResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // This is read before bindViews, so subclasses can use isTablet while binding views and
        // building content.
        isTablet = getResources().getBoolean(R.bool.isTablet);
        bindViews();
        // setTitle must come after bindViews, because setTitle reaches onTitleChanged, which
        // writes to toolbarTitle. toolbarTitle is null until bound, so a title set earlier would
        // never show in the toolbar.
        setTitle(getTitleResId());
        initContent();
        setupListeners();
    }

    protected void bindViews() {
        toolbarTitle = findViewById(R.id.tvToolbarTitle);
        backButton = findViewById(R.id.ivBack);
        menuButton = findViewById(R.id.ivMenu);
        searchButton = findViewById(R.id.ivSearch);
        translationButton = findViewById(R.id.ivTranslation);
        reciterButton = findViewById(R.id.ivReciter);
    }

    protected void initContent() {
        // Once the purchase is recorded no ad object is made and interstitialAd stays null, so
        // code using it must check for null first.
        if (interstitialEnabled && !DuaUtils.getBooleanPref("pref_sku_ads", false)) {
            interstitialAd = new InterstitialAd(this::onInterstitialClosed);
        }
        if (billingEnabled) {
            billingClient = new BillingClient();
        }
    }

    protected void setupListeners() {
        // Each button is optional per layout. findViewById gives null where the layout lacks a
        // button, so only the buttons that are present get this activity as their click listener.
        for (View button : new View[]{backButton, menuButton, searchButton, translationButton, reciterButton}) {
            if (button != null) {
                button.setOnClickListener(this);
            }
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // This is null before bindViews runs and on layouts that have no title view.
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

    public void setToolbarTitle(String title) {
        setTitle(title);
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the fields bound in bindViews. A subclass that
        // overrides onClick for its own views should call super so the toolbar buttons keep
        // working.
        if (view == backButton) {
            onBackPressed();
        } else if (view == menuButton) {
            onMenu();
        } else if (view == searchButton) {
            onSearch();
        } else if (view == translationButton) {
            onTranslation();
        } else if (view == reciterButton) {
            onReciter();
        }
    }

    protected void onMenu() { }

    protected void onSearch() { }

    protected void onTranslation() { }

    protected void onReciter() { }

    /** Runs when the interstitial ad has been closed. */
    public void onInterstitialClosed() { }

    /**
     * Asks the store to buy the ads removal. A paid answer is stored as "pref_sku_ads", after
     * which no ads are shown.
     */
    protected void startRemoveAdsPurchase() {
        // billingClient is null unless billingEnabled was set before initContent; then the call
        // does nothing.
        if (billingClient == null) {
            return;
        }
        billingClient.launchPurchase(this, SKU_REMOVE_ADS, paid -> {
            if (paid) {
                DuaUtils.saveBooleanPref("pref_sku_ads", true);
                // Dropping the ad object stops any further interstitial on this screen now,
                // without waiting for the next initContent check.
                interstitialAd = null;
                DuaUtils.showToast(getString(R.string.item_purchased));
            } else {
                DuaUtils.showToast(getString(R.string.purchase_not_completed));
            }
        });
    }
}
