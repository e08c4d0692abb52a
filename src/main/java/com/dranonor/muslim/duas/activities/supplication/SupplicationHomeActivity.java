/*
 * Lists the duas of the category stored in AppPreferences, loading them from the app database on a
 * background thread and filtering them live from a search view. allDuas holds the full loaded
 * list, and visibleDuas holds the subset that the adapter shows. The worker thread and the search
 * listener both rewrite visibleDuas under the activity's monitor. A tapped row is mapped back to
 * its index in allDuas, and that index and the full list are stored in AppPreferences before
 * SupplicationDetailActivity starts. When an interstitial ad exists, the detail screen opens only
 * after the ad is closed.
 */
package com.dranonor.muslim.duas.activities.supplication;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.AppController;
import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.adapter.SupplicationAdapter;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.entity.SupplicationObject;
import com.dranonor.muslim.duas.prefs.AppPreferences;
import com.dranonor.muslim.duas.view.ItemSpacingDecoration;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SupplicationHomeActivity extends BaseToolbarActivity implements SupplicationAdapter.SupplicationClickListener {

    /**
     * Full result of the category query; it is the source for every filter and the list handed to
     * the detail screen.
     */
    private List<SupplicationObject> allDuas = new ArrayList<>();
    /**
     * Final, so it is cleared and refilled in place rather than replaced.
     */
    private final List<SupplicationObject> visibleDuas = new ArrayList<>();
    private SupplicationAdapter adapter;
    /**
     * Stays 1 until initContent reads the stored category.
     */
    private int category = 1;

    private MaterialSearchView searchView;
    private ProgressBar loadingIndicator;
    private RecyclerView recyclerView;

    interface SupplicationSearchMatcher<T> {
        boolean matches(T item, String searchString);
    }

    /**
     * Matches on the whole object's lowercased toString; it is case-insensitive only because the
     * caller lowercases the query first.
     */
    final SupplicationSearchMatcher<SupplicationObject> searchMatcher = (object, searchString) -> object.toString().toLowerCase().contains(searchString);

    /**
     * Returns a new list in the input's order; an empty input or no matches gives an empty list.
     */
    public static <T> Collection<T> filterItems(Collection<T> objs, SupplicationSearchMatcher<T> matcher, String searchString) {
        Collection<T> result = new ArrayList<>();
        for (T item : objs) {
            if (matcher.matches(item, searchString)) {
                result.add(item);
            }
        }
        return result;
    }

    private void loadDuas() {
        // Runs on the worker thread; categories outside 1 to 8 load the wealth duas.
        allDuas = category == 1 ? AppController.getInstance().getDatabase().getAfterNamazDuas() :
                category == 2 ? AppController.getInstance().getDatabase().getMorningDuas() :
                        category == 3 ? AppController.getInstance().getDatabase().getEveningDuas() :
                                category == 4 ? AppController.getInstance().getDatabase().getForgivenessDuas() :
                                        category == 5 ? AppController.getInstance().getDatabase().getHelpDuas() :
                                                category == 6 ? AppController.getInstance().getDatabase().getMercyDuas() :
                                                        category == 7 ? AppController.getInstance().getDatabase().getProtectionDuas() :
                                                                category == 8 ? AppController.getInstance().getDatabase().getTaqwaDuas() :
                                                                        AppController.getInstance().getDatabase().getWealthDuas();

        // Create visible list by default showing all duas
        synchronized (this) {
            // Shares the activity's monitor with onQueryTextChange, so a search typed during
            // loading cannot interleave with this clear and add.
            visibleDuas.clear();
            visibleDuas.addAll(allDuas);
        }

        // Views may only be touched on the UI thread, so the adapter is attached there.
        runOnUiThread(this::showDuas);
    }

    private void showDuas() {
        loadingIndicator.setVisibility(View.GONE);
        adapter = new SupplicationAdapter(visibleDuas, this);
        recyclerView.setAdapter(adapter);
    }

    private void fetchDuas() {
        loadingIndicator.setVisibility(View.VISIBLE);
        // Starts a fresh thread on each call; the progress bar stays visible until showDuas hides
        // it.
        new Thread(this::loadDuas).start();
    }

    private void openDuaDetail(int position) {
        // The position refers to the filtered list, so it is translated to an index in allDuas.
        // indexOf uses equals, so equal duplicates resolve to the first one.
        SupplicationObject object = visibleDuas.get(position);
        int index = allDuas.indexOf(object);
        AppPreferences.setSelectedIndex(index);
        // The full list is stored, so the detail screen pages through every dua of the category,
        // not just the filtered ones.
        AppPreferences.setSupplications(allDuas);
        startActivity(new Intent(SupplicationHomeActivity.this, SupplicationDetailActivity.class));
    }

    @Override
    protected void onSearch() {
        searchView.showSearch(true);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                synchronized (SupplicationHomeActivity.this) {
                    visibleDuas.clear();

                    // An empty query restores the full list.
                    if (newText.length() > 0) {
                        newText = newText.toLowerCase();
                        visibleDuas.addAll(filterItems(allDuas, searchMatcher, newText));
                    } else {
                        visibleDuas.addAll(allDuas);
                    }

                    // The adapter is null until loading finishes; a query typed earlier still
                    // filters visibleDuas, which showDuas then displays.
                    if (adapter != null)
                        adapter.setItems(visibleDuas);

                    // Returning false leaves the search view's default handling in place.
                    return false;
                }
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        loadingIndicator = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recyclerView);
        searchView = findViewById(R.id.materialSearchView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplication_home;
    }

    @Override
    protected void initContent() {
        interstitialEnabled = true;
        super.initContent();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        int spanCount = 1;
        int spacing = getResources().getDimensionPixelSize(R.dimen.margin_ten);
        boolean includeEdge = true;
        // Single column with margin_ten spacing, including the outer edges.
        recyclerView.addItemDecoration(new ItemSpacingDecoration(spanCount, spacing, includeEdge));
        // Set Title Based on category
        category = AppPreferences.getCategory();
        setTitle(getString(category == 1 ? R.string.title_dua_after_salat
                : category == 2 ? R.string.title_dua_morning
                : category == 3 ? R.string.title_dua_evening
                : category == 4 ? R.string.title_dua_forgiveness
                : category == 5 ? R.string.title_dua_help
                : category == 6 ? R.string.title_dua_mercy
                : category == 7 ? R.string.title_dua_protection
                : category == 8 ? R.string.title_dua_taqwa
                : R.string.title_dua_wealth));

        // Called after the title is set; it shows the progress bar and loads on a worker thread.
        fetchDuas();
    }

    @Override
    public void onItemClick(View view, int position) {
        // When an ad exists, the position is kept in lastAdIndex and the dua opens from
        // onInterstitialClosed.
        if (interstitialAd != null) {
            // Show the interstitial first; the dua opens once it is closed.
            lastAdIndex = position;
            interstitialAd.show(this);
        } else {
            openDuaDetail(position);
        }
    }

    @Override
    public void onInterstitialClosed() {
        openDuaDetail(lastAdIndex);
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search, and only then leaves the screen.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }
}
