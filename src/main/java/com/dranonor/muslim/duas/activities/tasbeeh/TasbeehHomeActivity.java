/*
 * Lists every tasbeeh from the app database, loading it on a background thread and filtering it
 * live by transliteration from a search view. allItems holds the full list, and visibleItems holds
 * the subset that the adapter shows. The worker thread and the search listener both rewrite
 * visibleItems under the activity's monitor. A tapped row is mapped back to its index in allItems,
 * and that index and the full list are stored in AppPreferences before TasbeehReadActivity starts.
 * When an ad exists, the reader opens only after the ad is closed. Returning to the screen reloads
 * the list.
 */
package com.dranonor.muslim.duas.activities.tasbeeh;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.AppController;
import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.adapter.TasbeehAdapter;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.entity.TasbeehObject;
import com.dranonor.muslim.duas.prefs.AppPreferences;
import com.dranonor.muslim.duas.view.ItemSpacingDecoration;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TasbeehHomeActivity extends BaseToolbarActivity implements TasbeehAdapter.TasbeehClickListener {

    /**
     * Replaced by each load on the worker thread; it is the source for filtering and the list
     * passed to the reader.
     */
    private List<TasbeehObject> allItems = new ArrayList<>();
    /**
     * Final, so it is cleared and refilled in place rather than replaced.
     */
    private final List<TasbeehObject> visibleItems = new ArrayList<>();
    private TasbeehAdapter adapter;

    private MaterialSearchView searchView;
    private ProgressBar loadingIndicator;
    private RecyclerView recyclerView;

    interface TasbeehSearchMatcher<T> {
        boolean matches(T item, String searchString);
    }

    /**
     * Only the transliteration is searched; the caller lowercases the query, so e.g. typing
     * "Subhan" matches "subhan".
     */
    final TasbeehSearchMatcher<TasbeehObject> searchMatcher = (object, searchString) -> object.getTasbeehTransliteration().toLowerCase().contains(searchString);

    /**
     * Returns a new list in the input's order; no matches gives an empty list.
     */
    public static <T> Collection<T> filterItems(Collection<T> objs, TasbeehSearchMatcher<T> matcher, String searchString) {
        Collection<T> result = new ArrayList<>();
        for (T item : objs) {
            if (matcher.matches(item, searchString)) {
                result.add(item);
            }
        }
        return result;
    }

    private void loadItems() {
        allItems = AppController.getInstance().getDatabase().getTasbeehList();
        // Create visible list by default showing all tasbeeh
        synchronized (this) {
            // Shares the activity's monitor with onQueryTextChange so their clear and add steps do
            // not interleave.
            visibleItems.clear();
            visibleItems.addAll(allItems);
        }

        // The adapter is attached on the UI thread, since views cannot be touched from the worker.
        runOnUiThread(this::showItems);
    }

    private void showItems() {
        loadingIndicator.setVisibility(View.GONE);
        adapter = new TasbeehAdapter(visibleItems, this);
        recyclerView.setAdapter(adapter);
    }

    private void fetchItems() {
        loadingIndicator.setVisibility(View.VISIBLE);
        // Each call starts a new thread; showItems hides the progress bar when it is done.
        new Thread(this::loadItems).start();
    }

    private void openReader(int position) {
        // The position indexes the filtered list, so it is translated to the item's index in
        // allItems.
        TasbeehObject object = visibleItems.get(position);
        int index = allItems.indexOf(object);
        AppPreferences.setSelectedIndex(index);
        // The full list is stored so the reader can move through every tasbeeh.
        AppPreferences.setTasbeehs(allItems);
        startActivity(new Intent(TasbeehHomeActivity.this, TasbeehReadActivity.class));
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
                synchronized (TasbeehHomeActivity.this) {
                    visibleItems.clear();

                    // An empty query shows everything again.
                    if (newText.length() > 0) {
                        newText = newText.toLowerCase();
                        visibleItems.addAll(filterItems(allItems, searchMatcher, newText));
                    } else {
                        visibleItems.addAll(allItems);
                    }

                    // The adapter is null until the first load finishes; showItems then shows
                    // whatever visibleItems holds.
                    if (adapter != null)
                        adapter.setItems(visibleItems);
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
        return R.layout.activity_tasbeeh_home;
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

        fetchItems();
    }

    @Override
    public void onItemClick(View view, int position) {
        // When an ad exists, the position is kept in lastAdIndex and the reader opens from
        // onInterstitialClosed.
        if (interstitialAd != null) {
            // Show the interstitial first; the reader opens once it is closed.
            lastAdIndex = position;
            interstitialAd.show(this);
        } else {
            openReader(position);
        }
    }

    @Override
    public void onInterstitialClosed() {
        openReader(lastAdIndex);
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_tasbeeh;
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

    @Override
    protected void onRestart() {
        super.onRestart();
        // The old list is emptied at once, then fetchItems reloads it, replacing allItems and
        // refilling visibleItems from fresh data.
        allItems.clear();
        fetchItems();
    }
}
