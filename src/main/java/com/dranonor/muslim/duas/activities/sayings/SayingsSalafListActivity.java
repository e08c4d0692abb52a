/*
 * Loads every Salaf saying from the app database on a background thread, with a progress bar shown
 * until the list is ready. Unlike the Sahaba list, the query is not narrowed by category; the
 * stored category only supplies the toolbar title. allSayings keeps the full result and
 * filteredSayings is what the adapter displays. Search text filters in place by case-insensitive
 * substring match. A tap stores the full list and the saying's index for the detail screen.
 */
package com.dranonor.muslim.duas.activities.sayings;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.AppController;
import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.adapter.SayingsSalafAdapter;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.entity.SayingsSalafObject;
import com.dranonor.muslim.duas.prefs.AppPreferences;
import com.dranonor.muslim.duas.view.ItemSpacingDecoration;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SayingsSalafListActivity extends BaseToolbarActivity implements SayingsSalafAdapter.SayingsSalafClickListener {

    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private MaterialSearchView searchView;

    /**
     * Reassigned by the worker thread. The full list, not the filtered one, is what onItemClick
     * stores for the detail pager.
     */
    private List<SayingsSalafObject> allSayings = new ArrayList<>();
    /**
     * final so the adapter and search listener keep one shared instance. It is changed only in
     * place, under the activity's lock.
     */
    private final List<SayingsSalafObject> filteredSayings = new ArrayList<>();
    private SayingsSalafAdapter adapter;

    // Matcher - allows for filtering of ArrayLists.
    interface SayingMatcher<T> {
        boolean matches(T item, String query);
    }

    /**
     * Only the item's toString() is lowercased. The caller lowercases the query, so "Hasan"
     * matches as "hasan".
     */
    final SayingMatcher<SayingsSalafObject> filterMatcher = (item, query) -> item.toString().toLowerCase().contains(query);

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
        // Runs off the main thread, so a slow database read does not block the UI.
        allSayings = AppController.getInstance().getDatabase().getSayingsSalaf();
        // Uses the same monitor as onQueryTextChange so a search cannot interleave with this
        // refill.
        synchronized (this) {
            filteredSayings.clear();
            filteredSayings.addAll(allSayings);
        }
        // View changes are posted to the main thread.
        runOnUiThread(() -> showSayings());
    }

    private void showSayings() {
        progressBar.setVisibility(View.GONE);
        // The adapter is null until this runs, which is why the search listener checks it before
        // use.
        adapter = new SayingsSalafAdapter(filteredSayings, this);
        recyclerView.setAdapter(adapter);
    }

    private void startLoading() {
        progressBar.setVisibility(View.VISIBLE);
        // Every call starts a new thread that loads and then posts the result.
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
                synchronized (SayingsSalafListActivity.this) {
                    filteredSayings.clear();
                    // An empty query brings back all sayings. Otherwise only matches are kept.
                    if (newText.length() > 0) {
                        String filterPattern = newText.toLowerCase();
                        filteredSayings.addAll(filter(allSayings, filterMatcher, filterPattern));
                    } else
                        filteredSayings.addAll(allSayings);
                    // Passes the shared list instance so the adapter redraws the new contents.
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
        return R.layout.activity_sayings_salaf_list;
    }


    @Override
    protected void initContent() {
        // Interstitial handling is enabled before super.initContent() runs.
        interstitialEnabled = true;
        super.initContent();

        setToolbarTitle(AppPreferences.getSayingCategory().getTitle());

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
        // Back closes an open search first, and only leaves the screen when none is open.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else
            super.onBackPressed();
    }

    @Override
    public void onItemClick(View view, int position) {
        // position is in the filtered list. It is mapped to the full list because the detail
        // screen pages through all sayings. For example, a single match that is item 12 overall
        // stores index 12.
        SayingsSalafObject saying = filteredSayings.get(position);
        int index = allSayings.indexOf(saying);
        AppPreferences.setSelectedIndex(index);
        AppPreferences.setSalafSayings(allSayings);

        Intent intent = new Intent(this, SayingsSalafDetailActivity.class);
        startActivity(intent);
    }
}
