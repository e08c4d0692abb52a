/*
 * Shows the Masnoon duas as swipeable pages, starting at the dua chosen on the home screen. Both
 * the list and the start index are read from AppPreferences rather than from the launching Intent.
 * A title indicator follows the pager, and the share row sends the text of the page on screen. The
 * translation action stores a chosen index in an int preference and refreshes the pages. The pager
 * adapter is created in initContent and is then reused by the translation callback and by
 * onRestart.
 */
package com.dranonor.muslim.duas.activities.masnoon;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.pageradapters.MasnoonDuaPagerAdapter;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.dialogs.SingleChoiceDialogFragment;
import com.dranonor.muslim.duas.entity.MasnoonDuasObject;
import com.dranonor.muslim.duas.helper.DuaUtils;
import com.dranonor.muslim.duas.prefs.AppPreferences;
import com.viewpagerindicator.TitlePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class MasnoonDuasDetailActivity extends BaseToolbarActivity {

    private ViewPager viewPager;
    private MasnoonDuaPagerAdapter adapter;
    private TitlePageIndicator indicator;
    /**
     * Starts as an empty list so the share handler's size check holds even before initContent
     * replaces it.
     */
    private List<MasnoonDuasObject> duaList = new ArrayList<>();
    private LinearLayoutCompat shareLayout;
    /**
     * Labels for the translation dialog, loaded once from the translationArray resource in
     * initContent.
     */
    private String[] translationNames;

    @Override
    protected void setupListeners() {
        super.setupListeners();
        shareLayout.setOnClickListener(this);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.indicator);
        shareLayout = findViewById(R.id.llShare);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_masnoon_duas_details;
    }

    @Override
    protected void initContent() {
        super.initContent();

        translationNames = getResources().getStringArray(R.array.translationArray);
        int currentIndex = AppPreferences.getMasnoonDuaIndex();
        duaList = AppPreferences.getMasnoonDuaList();
        adapter = new MasnoonDuaPagerAdapter(getSupportFragmentManager(), duaList);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        // Jumps to the index saved by the home screen; the pager must already have its adapter, so
        // this call stays after setAdapter.
        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_masnoon_duas;
    }

    @Override
    public void onClick(View v) {
        if (v == shareLayout) {
            if (duaList.size() > 0) {
                // The current pager position doubles as the index into duaList, because the
                // adapter was built from this same list.
                MasnoonDuasObject object = duaList.get(viewPager.getCurrentItem());

                // Joins the English title, Urdu title, Arabic text, English translation and Urdu
                // translation with blank lines between them; trim then drops outer whitespace,
                // such as the trailing blank lines left when the last field is empty.
                String content = object.getDuaTitleEng() + "\n\n" +
                        object.getDuaTitleUrdu() + "\n\n" +
                        object.getDuaArabic() + "\n\n" +
                        object.getDuaEnglishTranslation() + "\n\n" +
                        object.getDuaUrduTranslation();

                DuaUtils.shareText(content.trim());
            }
        } else
            super.onClick(v);
    }

    @Override
    protected void onTranslation() {
        // Reads the saved translation choice, using 1 when nothing has been stored;
        // saveTranslationIndex writes under the same key.
        int pos = DuaUtils.getIntPref(
                "masnoon_dua_translation_index",
                1
        );

        // The dialog reports the picked position to saveTranslationIndex; the key it passes back
        // is not used there.
        SingleChoiceDialogFragment singleChoiceDialogFragment = new SingleChoiceDialogFragment(
                "Translation_Index",
                getString(R.string.lbl_select_translation),
                pos,
                translationNames,
                (key, keyIndex) -> saveTranslationIndex(key, keyIndex));

        singleChoiceDialogFragment.show(getSupportFragmentManager(), "Translation_Index");
    }

    /**
     * Saves under the key that onTranslation reads, so the next dialog opens on this choice.
     */
    private void saveTranslationIndex(String key, int index) {
        DuaUtils.saveIntPref("masnoon_dua_translation_index", index);
        // This will change language of each item dynamically.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRestart() {
        // Refreshes the pages whenever the activity comes back from being stopped, before the base
        // restart logic runs.
        adapter.notifyDataSetChanged();
        super.onRestart();
    }
}
