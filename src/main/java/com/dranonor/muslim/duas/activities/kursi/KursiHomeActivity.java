/*
 * Shows four fixed kursi menu entries and opens the matching screen for the tapped one. The
 * entries are built from drawables and strings in loadItems, and openItem relies on their order.
 * When an interstitial ad is loaded, the tap position is kept and the screen opens only after the
 * ad closes.
 */
package com.dranonor.muslim.duas.activities.kursi;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.adapter.KursiHomeAdapter;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.entity.KursiHomeObject;
import com.dranonor.muslim.duas.prefs.AppPreferences;
import com.dranonor.muslim.duas.view.ItemSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class KursiHomeActivity extends BaseToolbarActivity
    implements KursiHomeAdapter.KursiHomeClickListener {

  private RecyclerView recyclerView;
  /**
   * Final and appended to by loadItems, so it must be filled only once per activity.
   */
  private final List<KursiHomeObject> kursiItems = new ArrayList<>();

  /**
   * The order matters: openItem maps positions 0 to 3 to these entries in this order.
   */
  private void loadItems() {
    kursiItems.add(new KursiHomeObject(R.drawable.icons_kursi_1, getString(R.string.kursi_text_1), getString(R.string.kursi_detail_1)));
    kursiItems.add(new KursiHomeObject(R.drawable.icons_kursi_2, getString(R.string.kursi_text_2), getString(R.string.kursi_detail_2)));
    kursiItems.add(new KursiHomeObject(R.drawable.icons_kursi_3, getString(R.string.kursi_text_3), getString(R.string.kursi_detail_3)));
    kursiItems.add(new KursiHomeObject(R.drawable.icons_kursi_4, getString(R.string.kursi_text_4), getString(R.string.kursi_detail_4)));
  }

  /**
   * 0 opens KursiListActivity, 1 opens KursiTafsirActivity, 2 opens the benefits list with type 1,
   * and any other position opens the same list with type 2. The type is stored before starting, so
   * KursiBenefitsActivity reads it in initContent.
   */
  private void openItem(int position) {
    final Intent intent;
    if(position==0){
      intent = new Intent(this, KursiListActivity.class);
    }else if(position==1){
      intent = new Intent(this, KursiTafsirActivity.class);
    }else if(position==2) {
      intent = new Intent(this, KursiBenefitsActivity.class);
      AppPreferences.setBenefitType(1);
    }else{
      intent = new Intent(this, KursiBenefitsActivity.class);
      AppPreferences.setBenefitType(2);
    }
    startActivity(intent);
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
    return R.layout.activity_kursi_home;
  }

  @Override
  public void initContent() {
    // Enabled before the base initContent runs, so any use there sees it.
    interstitialEnabled = true;
    super.initContent();

    // Filled before the adapter is created, so the adapter starts with all four entries.
    loadItems();

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    final KursiHomeAdapter adapter = new KursiHomeAdapter(kursiItems, this);
    recyclerView.setAdapter(adapter);
    int spacing = getResources().getDimensionPixelSize(R.dimen.margin_ten);
    recyclerView.addItemDecoration(new ItemSpacingDecoration(1, spacing, true));
  }

  @Override
  protected int getTitleResId() {
    return R.string.title_kursi;
  }

  @Override
  public void onItemClick(View view, int position) {
    if (interstitialAd != null) {
      // Kept so onInterstitialClosed opens the entry the user tapped.
      this.lastAdIndex = position;
      interstitialAd.show(this);
    } else {
      openItem(position);
    }
  }

  @Override
  public void onInterstitialClosed() {
    openItem(lastAdIndex);
  }
}
