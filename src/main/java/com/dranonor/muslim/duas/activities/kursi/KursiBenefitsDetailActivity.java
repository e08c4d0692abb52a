/*
 * Pages through the benefits or hadiths that KursiBenefitsActivity stored in AppPreferences,
 * starting at the tapped one, and shares the visible entry. The benefit type from AppPreferences
 * picks the title, the pager content and which fields the share text uses. All of this state is
 * read once in initContent.
 */
package com.dranonor.muslim.duas.activities.kursi;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.pageradapters.BenefitsPagerAdapter;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.entity.KursiBenefitsObject;
import com.dranonor.muslim.duas.helper.DuaUtils;
import com.dranonor.muslim.duas.prefs.AppPreferences;
import com.viewpagerindicator.TitlePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class KursiBenefitsDetailActivity extends BaseToolbarActivity {
  private ViewPager pager;
  private TitlePageIndicator indicator;
  private LinearLayoutCompat shareLayout;

  private List<KursiBenefitsObject> benefits = new ArrayList<>();
  private BenefitsPagerAdapter pagerAdapter;
  /**
   * 1 selects benefit fields; any other value selects hadith fields.
   */
  private int benefitType;

  @Override
  protected void setupListeners() {
    super.setupListeners();
    shareLayout.setOnClickListener(this);
  }

  @Override
  protected void bindViews() {
    super.bindViews();
    pager = findViewById(R.id.viewPager);
    indicator = findViewById(R.id.indicator);
    shareLayout = findViewById(R.id.llShare);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_kursi_benefits_hadiths_detail;
  }

  @Override
  public void initContent() {
    super.initContent();
    // The list, index and type must be stored before this screen opens, as KursiBenefitsActivity
    // does.
    benefits = AppPreferences.getBenefitList();
    final int benefitIndex = AppPreferences.getBenefitIndex();

    benefitType = AppPreferences.getBenefitType();
    setTitle(getString(benefitType == 1 ? R.string.title_kursi_benefit : R.string.title_kursi_hadiths));

    this.pagerAdapter = new BenefitsPagerAdapter(getSupportFragmentManager(), benefitType, benefits);
    pager.setAdapter(pagerAdapter);

    indicator.setViewPager(pager);
    // Opens on the entry the user tapped in the list.
    pager.setCurrentItem(benefitIndex);
  }

  @Override
  protected int getTitleResId() {
    return R.string.app_name;
  }

  @Override
  public void onClick(View view) {
    if (view == shareLayout) {
      final KursiBenefitsObject benefit = benefits.get(pager.getCurrentItem());
      if (benefit != null) {
        final StringBuilder builder = new StringBuilder();

        // With type 1 and benefit ID 4, the text is the benefit title, "Benefit # 4" and the
        // benefit text, separated by blank lines; other types use the hadith title, ID and text in
        // the same layout.
        if (benefitType == 1) {
          builder.append(getString(R.string.title_kursi_benefit)).append("\n\n");
          builder.append("Benefit # ").append(benefit.getBenefitID()).append("\n\n");
          builder.append(benefit.getBenefitText());
        } else {
          builder.append(getString(R.string.title_kursi_hadiths)).append("\n\n");
          builder.append("Hadith # ").append(benefit.getHadithID()).append("\n\n");
          builder.append(benefit.getHadithText());
        }
        DuaUtils.shareText(builder.toString());
      }
    } else {
      // Views other than the share layout go to the base class handler.
      super.onClick(view);
    }
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // Refreshes the pages when the user comes back to this screen.
    pagerAdapter.notifyDataSetChanged();
  }
}
