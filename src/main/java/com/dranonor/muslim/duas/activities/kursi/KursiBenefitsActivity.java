/*
 * Lists either kursi benefits or kursi hadiths from the database, chosen by the benefit type
 * stored in AppPreferences. The adapter is created with an empty list, the query runs on a new
 * thread, and the results are handed to the adapter on the UI thread. A tap stores the list and
 * index for KursiBenefitsDetailActivity.
 */
package com.dranonor.muslim.duas.activities.kursi;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.AppController;
import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.adapter.KursiBenefitsAdapter;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.entity.KursiBenefitsObject;
import com.dranonor.muslim.duas.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class KursiBenefitsActivity extends BaseToolbarActivity
    implements KursiBenefitsAdapter.BenefitClickListener {

  private RecyclerView recyclerView;
  private KursiBenefitsAdapter adapter;
  private List<KursiBenefitsObject> benefits = new ArrayList<>();
  /**
   * 1 means benefits; any other value, such as the 2 set by KursiHomeActivity, means hadiths.
   */
  private int benefitType = 1;

  private void loadBenefits() {
    // Replaces the list on the background thread; updateAdapter is then posted so the adapter only
    // receives it on the UI thread.
    benefits =
        (benefitType == 1)
            ? AppController.getInstance().getDatabase().getKursiBenefits()
            : AppController.getInstance().getDatabase().getKursiHadiths();
    runOnUiThread(this::updateAdapter);
  }

  private void updateAdapter() {
    adapter.setItems(benefits);
  }

  private void loadBenefitsInBackground() {
    new Thread(this::loadBenefits).start();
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
    return R.layout.activity_kursi_benefits_hadiths_list;
  }

  @Override
  protected void initContent() {
    super.initContent();

    // Read before the title and adapter are set up, since both depend on it.
    benefitType = AppPreferences.getBenefitType();
    setTitle(getString(benefitType == 1 ? R.string.title_kursi_benefit : R.string.title_kursi_hadiths));

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

    // Starts with the empty initial list; rows appear once the background load calls setItems.
    adapter = new KursiBenefitsAdapter(benefitType, benefits, this);
    recyclerView.setAdapter(adapter);

    loadBenefitsInBackground();
  }

  @Override
  protected int getTitleResId() {
    return R.string.app_name;
  }

  @Override
  public void onItemClick(View view, int position) {
    final Intent intent = new Intent(this, KursiBenefitsDetailActivity.class);
    // KursiBenefitsDetailActivity reads this index and list, plus the stored type, to page through
    // the same items.
    AppPreferences.setBenefitIndex(position);
    AppPreferences.setBenefitList(benefits);
    startActivity(intent);
  }
}
