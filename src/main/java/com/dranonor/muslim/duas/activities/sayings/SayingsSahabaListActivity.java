/*
 * Loads the chosen Sahaba category's sayings from the app database on a background thread, showing
 * a progress bar until they are ready. allSayings holds the full result and filteredSayings holds
 * what the list shows. Typing in the search view rebuilds the filtered list in place using a
 * case-insensitive substring match. A tap saves the full list and the tapped saying's index in
 * AppPreferences for the detail screen.
 */
package com.dranonor.muslim.duas.activities.sayings;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.AppController;
import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.adapter.SayingsSahabaAdapter;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.entity.SayingsHomeObject;
import com.dranonor.muslim.duas.entity.SayingsSahabaObject;
import com.dranonor.muslim.duas.prefs.AppPreferences;
import com.dranonor.muslim.duas.view.ItemSpacingDecoration;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SayingsSahabaListActivity extends BaseToolbarActivity implements SayingsSahabaAdapter.SayingsSahabaClickListener {

    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private MaterialSearchView searchView;

    /**
     * Reassigned by the loading thread. onItemClick hands this full list, not the filtered one, to
     * the detail screen.
     */
    private List<SayingsSahabaObject> allSayings = new ArrayList<>();
    /**
     * final so the adapter and the search listener always share one instance. It is only changed
     * in place, while holding the activity's lock.
     */
    private final List<SayingsSahabaObject> filteredSayings = new ArrayList<>();
    private SayingsSahabaAdapter adapter;
    private SayingsHomeObject category;

    // Matcher - allows for filtering of ArrayLists.
    interface SayingMatcher<T> {
        boolean matches(T item, String query);
    }

    /**
     * Lowercases the item's toString() but not the query, so callers must pass a lowercase query.
     * For example, "Umar" becomes "umar" and matches "…umar…".
     */
    final SayingMatcher<SayingsSahabaObject> filterMatcher = (item, query) -> item.toString().toLowerCase().contains(query);

    // Filter helper
    public static <T> Collection<T> filter(final Collection<T> target, final SayingMatcher<T> predicate, String query) {
        final Collection<T> result = new ArrayList<>();
        for (T element : target) {
            if (predicate.matches(element, query)) {
                result.add(element);
            }
        }
        return result;
    }

    private void loadSayings() {
        // Runs on the worker thread. category must already be set, which initContent does before
        // startLoading.
        allSayings = AppController.getInstance().getDatabase().getSayingsSahaba(category.getId());
        // Locks the same monitor as onQueryTextChange, so a search cannot interleave with this
        // refill.
        synchronized (this) {
            filteredSayings.clear();
            filteredSayings.addAll(allSayings);
        }
        // Views may only be touched on the main thread, so display is posted there.
        runOnUiThread(() -> showSayings());
    }

    private void showSayings() {
        progressBar.setVisibility(View.GONE);
        // The adapter exists only after loading finishes. Until then it is null, which the search
        // listener checks for.
        adapter = new SayingsSahabaAdapter(filteredSayings, this);
        recyclerView.setAdapter(adapter);
    }

    private void startLoading() {
        progressBar.setVisibility(View.VISIBLE);
        // Each call starts a fresh thread that loads and then posts the result.
        new Thread(() -> loadSayings()).start();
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
                synchronized (SayingsSahabaListActivity.this) {
                    filteredSayings.clear();
                    // An empty query restores the full list. Otherwise only matching items are
                    // kept.
                    if (newText.length() > 0) {
                        String filterPattern = newText.toLowerCase();
                        filteredSayings.addAll(filter(allSayings, filterMatcher, filterPattern));
                    } else
                        filteredSayings.addAll(allSayings);
                    // Passes the same list instance back so the adapter redraws the updated
                    // contents.
                    if (adapter != null)
                        adapter.setItems(filteredSayings);
                    return false;
                }
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }
        });
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recyclerView);
        searchView = findViewById(R.id.materialSearchView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sayings_sahaba_list;
    }

    @Override
    protected void initContent() {
        super.initContent();

        category = AppPreferences.getSayingCategory();
        setToolbarTitle(category.getTitle());

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // set item offset
        int spacing = getResources().getDimensionPixelSize(R.dimen.margin_ten);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(1, spacing, true));

        startLoading();
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search, and only leaves the screen when no search is open.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else
            super.onBackPressed();
    }

    @Override
    public void onItemClick(View view, int position) {
        // position refers to the filtered list. It is mapped to the full list because the detail
        // pager shows every saying. For example, a match shown first that is item 7 overall stores
        // index 7.
        SayingsSahabaObject selSaying = filteredSayings.get(position);
        int index = allSayings.indexOf(selSaying);
        AppPreferences.setSelectedIndex(index);
        AppPreferences.setSahabaSayings(allSayings);
        Intent intent = new Intent(this, SayingsSahabaDetailActivity.class);
        startActivity(intent);
    }
}
