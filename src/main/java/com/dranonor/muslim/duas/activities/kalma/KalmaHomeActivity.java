/*
 * Lists the kalmas from the app database and opens KalmaDetailActivity at the tapped one. The
 * query runs on a new thread, and the adapter is then built on the UI thread. A tap opens the
 * detail screen at once or, when an interstitial ad is loaded, remembers the position and opens it
 * after the ad closes. The list and index reach the detail screen through AppPreferences rather
 * than the intent.
 */
package com.dranonor.muslim.duas.activities.kalma;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.AppController;
import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.adapter.KalmaListAdapter;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.entity.KalmaObject;
import com.dranonor.muslim.duas.prefs.AppPreferences;
import com.dranonor.muslim.duas.view.ItemSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class KalmaHomeActivity extends BaseToolbarActivity
    implements KalmaListAdapter.KalmaClickListener {

  private RecyclerView recyclerView;
  private List<KalmaObject> kalmaList = new ArrayList<>();

  private void loadKalmas() {
    // Runs off the main thread; the list is replaced whole, and the adapter is built from it only
    // afterwards, via runOnUiThread.
    kalmaList = AppController.getInstance().getDatabase().getKalmas();
    runOnUiThread(this::updateAdapter);
  }

  private void updateAdapter() {
    final KalmaListAdapter adapter = new KalmaListAdapter(kalmaList, this);
    recyclerView.setAdapter(adapter);
  }

  private void loadKalmasInBackground() {
    new Thread(this::loadKalmas).start();
  }

  /**
   * KalmaDetailActivity reads this index and list in its initContent, so both must be stored
   * before the activity starts.
   */
  private void openKalmaDetail(int position) {
    AppPreferences.setKalmaIndex(position);
    AppPreferences.setKalmaList(kalmaList);

    startActivity(new Intent(this, KalmaDetailActivity.class));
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
    return R.layout.activity_kalma_home;
  }

  @Override
  public void initContent() {
    // Set before the base initContent runs, so any use there sees it enabled.
    interstitialEnabled = true;
    super.initContent();

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    final int spacing = getResources().getDimensionPixelSize(R.dimen.margin_ten);
    recyclerView.addItemDecoration(new ItemSpacingDecoration(1, spacing, true));

    loadKalmasInBackground();
  }

  @Override
  protected int getTitleResId() {
    return R.string.title_six_kalmas;
  }

  @Override
  public void onItemClick(View view, int position) {
    if (interstitialAd != null) {
      // Saved so onInterstitialClosed can open the same item once the ad is dismissed.
      this.lastAdIndex = position;
      interstitialAd.show(this);
    } else {
      openKalmaDetail(position);
    }
  }

  @Override
  public void onInterstitialClosed() {
    openKalmaDetail(lastAdIndex);
  }
}
