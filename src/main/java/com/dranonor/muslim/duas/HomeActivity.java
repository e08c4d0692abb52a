/*
 * Runs the app's start screen, which holds a grid of topic tiles and a navigation drawer of app
 * actions. initContent builds the tile list and hands that same list to the adapter, then runs the
 * rating prompt and the ad-removal offer. Tile taps come back through onItemClick, which maps each
 * tile's tag to the screen to open and sometimes stores a category number first. Drawer rows share
 * one onClick, which compares the clicked view against the fields filled by bindViews. Purchase
 * state is read throughout from the pref_sku_ads flag.
 */
package com.dranonor.muslim.duas;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.dranonor.muslim.duas.activities.DuasHomeActivity;
import com.dranonor.muslim.duas.activities.darood.DaroodHomeActivity;
import com.dranonor.muslim.duas.activities.kalma.KalmaHomeActivity;
import com.dranonor.muslim.duas.activities.kursi.KursiHomeActivity;
import com.dranonor.muslim.duas.activities.masnoon.MasnoonDuasHomeActivity;
import com.dranonor.muslim.duas.activities.pillars.PillarsHomeActivity;
import com.dranonor.muslim.duas.activities.qul.QulHomeActivity;
import com.dranonor.muslim.duas.activities.qunoot.QunootHomeActivity;
import com.dranonor.muslim.duas.activities.rabbana.RabbanaHomeActivity;
import com.dranonor.muslim.duas.activities.sayings.SayingsHomeActivity;
import com.dranonor.muslim.duas.activities.supplication.SupplicationHomeActivity;
import com.dranonor.muslim.duas.activities.tasbeeh.TasbeehHomeActivity;
import com.dranonor.muslim.duas.entity.HomeItemObject;
import com.dranonor.muslim.duas.adapter.HomeMenuAdapter;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.dialogs.DialogUtils;
import com.dranonor.muslim.duas.dialogs.RemoveAdsDialogFragment;
import com.dranonor.muslim.duas.prefs.AppPreferences;
import com.dranonor.muslim.duas.helper.DuaUtils;
import com.dranonor.muslim.duas.view.ItemSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

import rating.RatePrompt;

public class HomeActivity extends BaseToolbarActivity implements
    RemoveAdsDialogFragment.RemoveAdsListener,
    HomeMenuAdapter.HomeMenuClickListener {

  private RecyclerView recyclerView;
  private DrawerLayout drawerLayout;
  private LinearLayoutCompat menuCloseLayout;
  private LinearLayoutCompat removeAdsLayout;
  private LinearLayoutCompat settingsLayout;
  private LinearLayoutCompat privacyLayout;
  private LinearLayoutCompat rateLayout;
  private LinearLayoutCompat shareLayout;
  private LinearLayoutCompat reportLayout;
  private LinearLayoutCompat moreAppsLayout;
  /**
   * Tile list shared with the adapter; onItemClick indexes it by adapter position, so its order is
   * the on-screen order.
   */
  private List<HomeItemObject> homeItems;

  /**
   * The null check covers calls made before bindViews has set drawerLayout; a drawer that is
   * already closed is left alone.
   */
  private void closeDrawerIfOpen() {
    if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
      drawerLayout.closeDrawers();
    }
  }

  /**
   * Builds the tiles in display order. List order, not the numeric id, decides placement, which is
   * why ids run out of sequence (4, 3, 2 and 19, 18). The last string of each item is the tag that
   * onItemClick switches on, and it must match a case label exactly, including the upper-case
   * DUA_FOR_ tags.
   */
  private List<HomeItemObject> buildHomeItems() {
    List<HomeItemObject> items = new ArrayList<>();
    items.add(new HomeItemObject(1, "Muslim Duas\nSupplications", R.drawable.home_dua_supplications, "duas_supplications"));
    items.add(new HomeItemObject(4, "40 - Forty\nRabbanas", R.drawable.home_rabbanas, "forty_rabbanas"));
    items.add(new HomeItemObject(3, "Tasbeeh\nAzkars", R.drawable.home_tasbeeh, "tasbeeh"));
    items.add(new HomeItemObject(2, "Masnoon\nDuas", R.drawable.home_masnoon_duas, "masnoon_duas"));
    items.add(new HomeItemObject(5, "Duas\nAfter Salat", R.drawable.home_after_salah_duas, "duas_after_namaz"));
    items.add(new HomeItemObject(6, "Morning\nDuas", R.drawable.home_morning_duas, "morning_duas"));
    items.add(new HomeItemObject(7, "Evening\nDuas", R.drawable.home_evening_duas, "evening_duas"));
    items.add(new HomeItemObject(8, "Duas for\nForgiveness", R.drawable.home_dua_for_forgiveness, "dua_for_forgiveness"));
    items.add(new HomeItemObject(9, "Duas for\nHelp", R.drawable.home_dua_for_help, "DUA_FOR_HELP"));
    items.add(new HomeItemObject(10, "Duas for\nMercy", R.drawable.home_dua_for_mercy, "DUA_FOR_MERCY"));
    items.add(new HomeItemObject(11, "Duas for\nProtection", R.drawable.home_dua_for_protection, "DUA_FOR_PROTECTION"));
    items.add(new HomeItemObject(12, "Duas for\nTaqwa", R.drawable.home_dua_for_taqwa, "DUA_FOR_TAQWA"));
    items.add(new HomeItemObject(13, "Duas for\nWealth", R.drawable.home_dua_for_wealth, "DUA_FOR_WEALTH"));
    items.add(new HomeItemObject(14, "Qua-e-Qunoot\nQunoot-e-Witr", R.drawable.home_dua_e_qunoot, "dua_e_qunoot"));
    items.add(new HomeItemObject(15, "Ayatul\nKursi", R.drawable.home_ayat_kursi, "ayatul_kursi"));
    items.add(new HomeItemObject(16, "Six\nKalmas", R.drawable.home_six_kalmas, "six_kalmas"));
    items.add(new HomeItemObject(17, "Four Qul\nQuran", R.drawable.home_four_qul, "four_qul_of_quran"));
    items.add(new HomeItemObject(19, "Five Pillars\nArkan e Islam", R.drawable.home_arkan_islam, "five_pillars"));
    items.add(new HomeItemObject(18, "Durood e Pak\nSalawaat", R.drawable.home_durood_pak, "durood_pak"));
    items.add(new HomeItemObject(20, "Sayings of\nSahabas / Salafs", R.drawable.home_sayings, "sayings"));
    return items;
  }

  // Offers ad removal on the first launch, afterwards on every eleventh call.
  private void showRemoveAdsDialogIfNeeded() {
    // Trace: after the first offer the counter is read as 0 and saved as 1, then 2, up to 10; the
    // call that reads 10 resets it to 0 and shows the dialog. While pref_sku_ads is true, nothing
    // is shown and neither the first-launch flag nor the counter changes.
    DialogFragment removeAdsDialog = null;
    if (DuaUtils.getBooleanPref("remove_ads_first_time", true)) {
      if (!DuaUtils.getBooleanPref("pref_sku_ads", false)) {
        // The flag is cleared before the dialog is built, so the first-launch offer happens once
        // even if the user dismisses it straight away.
        DuaUtils.saveBooleanPref("remove_ads_first_time", false);
        removeAdsDialog = new RemoveAdsDialogFragment(this);
      }
    } else if (!DuaUtils.getBooleanPref("pref_sku_ads", false)) {
      int count = DuaUtils.getIntPref("pref_remove_ads_count", 0);
      if (count == 10) {
        DuaUtils.saveIntPref("pref_remove_ads_count", 0);
        removeAdsDialog = new RemoveAdsDialogFragment(this);
      } else {
        DuaUtils.saveIntPref("pref_remove_ads_count", count + 1);
      }
    }
    if (removeAdsDialog != null) {
      removeAdsDialog.show(getSupportFragmentManager(), "REMOVE_ADS_DIALOG");
    }
  }

  private void setupRatingDialog() {
    RatePrompt.Config config = new RatePrompt.Config();
    config.setMessage(R.string.my_own_message);
    RatePrompt.init(config);
    RatePrompt.countLaunch(this);
    RatePrompt.showRateDialogIfNeeded(this);
  }

  /**
   * Registers this activity as the click handler for every drawer row. The fields are null until
   * bindViews has run, so that call must come first. onClick later tells the rows apart by view
   * identity.
   */
  @Override
  protected void setupListeners() {
    super.setupListeners();
    this.menuCloseLayout.setOnClickListener(this);
    this.removeAdsLayout.setOnClickListener(this);
    this.settingsLayout.setOnClickListener(this);
    this.privacyLayout.setOnClickListener(this);
    this.rateLayout.setOnClickListener(this);
    this.shareLayout.setOnClickListener(this);
    this.reportLayout.setOnClickListener(this);
    this.moreAppsLayout.setOnClickListener(this);
  }

  /**
   * Finds the grid and the drawer; the eight drawer rows are looked up inside the NavigationView
   * rather than from the activity root.
   */
  @Override
  protected void bindViews() {
    super.bindViews();
    recyclerView = findViewById(R.id.recyclerView);
    drawerLayout = findViewById(R.id.mDrawerLayout);
    NavigationView navigationView = findViewById(R.id.mNavigationView);
    menuCloseLayout = navigationView.findViewById(R.id.llMenuClose);
    removeAdsLayout = navigationView.findViewById(R.id.llRemoveAds);
    settingsLayout = navigationView.findViewById(R.id.llSettings);
    privacyLayout = navigationView.findViewById(R.id.llPrivacyContents);
    rateLayout = navigationView.findViewById(R.id.llRateThisApplication);
    shareLayout = navigationView.findViewById(R.id.llShareWithFriends);
    reportLayout = navigationView.findViewById(R.id.llReportApplication);
    moreAppsLayout = navigationView.findViewById(R.id.llMoreApps);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_home;
  }

  @Override
  protected void initContent() {
    // billingEnabled is set before super.initContent(), so it already holds true while the base
    // setup runs.
    billingEnabled = true;
    super.initContent();
    homeItems = buildHomeItems();
    // Tablets get 3 columns and phones get 2. With 20 tiles, that is 7 rows with 2 tiles in the
    // last, or 10 full rows.
    int spanCount = isTablet ? 3 : 2;
    GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
    int spacing = getResources().getDimensionPixelSize(R.dimen._15sdp);
    // The decoration gets the same span count as the layout manager, so its spacing lines up with
    // the columns.
    recyclerView.addItemDecoration(new ItemSpacingDecoration(spanCount, spacing, true));
    // The adapter receives homeItems itself, so adapter positions index the same list that
    // onItemClick reads.
    HomeMenuAdapter menuAdapter = new HomeMenuAdapter(homeItems, this);
    recyclerView.setAdapter(menuAdapter);
    // The rating prompt and the ad-removal offer are both checked on each initContent call, and
    // both may appear in the same launch.
    setupRatingDialog();
    showRemoveAdsDialogIfNeeded();
  }

  @Override
  public void onItemClick(View v, int position) {
    // position is an index into homeItems; the tag, not the title or the id, picks the
    // destination.
    HomeItemObject obj = homeItems.get(position);
    String tag = obj.getTag();
    Intent intent;
    switch (tag) {
      case "duas_supplications":
        intent = new Intent(this, DuasHomeActivity.class);
        break;
      case "dua_e_qunoot":
        intent = new Intent(this, QunootHomeActivity.class);
        break;
      case "ayatul_kursi":
        intent = new Intent(this, KursiHomeActivity.class);
        break;
      case "four_qul_of_quran":
        intent = new Intent(this, QulHomeActivity.class);
        break;
      case "durood_pak":
        intent = new Intent(this, DaroodHomeActivity.class);
        break;
      case "sayings":
        intent = new Intent(this, SayingsHomeActivity.class);
        break;
      case "six_kalmas":
        intent = new Intent(this, KalmaHomeActivity.class);
        break;
      case "five_pillars":
        intent = new Intent(this, PillarsHomeActivity.class);
        break;
      case "forty_rabbanas":
        intent = new Intent(this, RabbanaHomeActivity.class);
        break;
      case "masnoon_duas":
        intent = new Intent(this, MasnoonDuasHomeActivity.class);
        break;
      case "duas_after_namaz":
        // Nine tiles share SupplicationHomeActivity and are told apart by the category number
        // stored just before it starts: after salat 1, morning 2, evening 3, forgiveness 4, help
        // 5, mercy 6, protection 7, taqwa 8, wealth 9.
        AppPreferences.setCategory(1);
        intent = new Intent(this, SupplicationHomeActivity.class);
        break;
      case "morning_duas":
        AppPreferences.setCategory(2);
        intent = new Intent(this, SupplicationHomeActivity.class);
        break;
      case "evening_duas":
        AppPreferences.setCategory(3);
        intent = new Intent(this, SupplicationHomeActivity.class);
        break;
      case "tasbeeh":
        intent = new Intent(this, TasbeehHomeActivity.class);
        break;
      case "dua_for_forgiveness":
        AppPreferences.setCategory(4);
        intent = new Intent(this, SupplicationHomeActivity.class);
        break;
      case "DUA_FOR_HELP":
        AppPreferences.setCategory(5);
        intent = new Intent(this, SupplicationHomeActivity.class);
        break;
      case "DUA_FOR_MERCY":
        AppPreferences.setCategory(6);
        intent = new Intent(this, SupplicationHomeActivity.class);
        break;
      case "DUA_FOR_PROTECTION":
        AppPreferences.setCategory(7);
        intent = new Intent(this, SupplicationHomeActivity.class);
        break;
      case "DUA_FOR_TAQWA":
        AppPreferences.setCategory(8);
        intent = new Intent(this, SupplicationHomeActivity.class);
        break;
      case "DUA_FOR_WEALTH":
        AppPreferences.setCategory(9);
        intent = new Intent(this, SupplicationHomeActivity.class);
        break;
      // A tag with no matching case returns without starting anything.
      default:
        return;
    }
    startActivity(intent);
  }

  @Override
  protected int getTitleResId() {
    return R.string.title_home;
  }

  /**
   * Left empty; onShowAds is the dialog callback that starts the purchase.
   */
  @Override
  public void onRemoveAds() {
  }

  /**
   * If pref_sku_ads already records the purchase, a toast says so instead of opening the purchase
   * flow a second time.
   */
  @Override
  public void onShowAds() {
    if (DuaUtils.getBooleanPref("pref_sku_ads", false)) {
      DuaUtils.showToast(getString(R.string.item_purchased));
    } else {
      startRemoveAdsPurchase();
    }
  }

  /**
   * An open drawer consumes the back press; back goes to the default handling only when the drawer
   * is closed or not yet bound.
   */
  @Override
  public void onBackPressed() {
    if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
      drawerLayout.closeDrawers();
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Matches the clicked view by reference against the drawer-row fields. Each drawer action closes
   * the drawer before acting, and any other view falls through to super.onClick.
   */
  @Override
  public void onClick(View v) {
    if (v == removeAdsLayout) {
      closeDrawerIfOpen();
      // Unlike the automatic offer, this opens the dialog on every tap as long as ads have not
      // been bought, and it leaves the launch counter untouched.
      if (!DuaUtils.getBooleanPref("pref_sku_ads", false)) {
        new RemoveAdsDialogFragment(this).show(getSupportFragmentManager(), "REMOVE_ADS_DIALOG");
      } else {
        DuaUtils.showToast(getString(R.string.item_purchased));
      }
    } else if (v == settingsLayout) {
      closeDrawerIfOpen();
      startActivity(new Intent(this, SettingActivity.class));
    } else if (v == privacyLayout) {
      closeDrawerIfOpen();
      DialogUtils.showMessageDialog(this,
          getString(R.string.lbl_privacy_data),
          getString(R.string.lbl_privacy_title),
          getString(R.string.lbl_ok),
          false,
          null);
    } else if (v == rateLayout) {
      closeDrawerIfOpen();
      DuaUtils.openAppStorePage();
    } else if (v == shareLayout) {
      closeDrawerIfOpen();
      // The store link is built from getPackageName(), so it follows the installed package id.
      String message = "I found this beautiful Islamic Application Muslim Duas Collections, Duas & Supplications with Tasbeeh & Azkars, Masnoon Duas, 40 Rabbanas in Quran, Morning Duas, Duas After Namaz, Evening Duas, Dua-e-Qunoot, Ayatul Kursi, Four Qul of Quran, Six Kalmas & Durood-e-Pak.\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
      DuaUtils.shareText(message);
    } else if (v == reportLayout) {
      closeDrawerIfOpen();
      DuaUtils.sendEmail(getString(R.string.alert_email));
    } else if (v == moreAppsLayout) {
      closeDrawerIfOpen();
      DuaUtils.openUrl("https://play.google.com/store/apps/developer?id=Example+Studio");
    } else if (v == menuCloseLayout) {
      closeDrawerIfOpen();
    } else {
      super.onClick(v);
    }
  }

  /**
   * Needs bindViews to have run, since drawerLayout is used here without a null check.
   */
  @Override
  protected void onMenu() {
    drawerLayout.openDrawer(GravityCompat.START);
  }
}
