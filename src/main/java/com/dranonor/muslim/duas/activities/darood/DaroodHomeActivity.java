/*
 * Lists all darood entries from the app database, with search and an optional interstitial ad
 * before an entry opens. A worker thread reads the list into darood and copies it into
 * filteredDarood; the adapter is then built on the UI thread. Query changes rebuild filteredDarood
 * with a case-insensitive substring match. A tap shows the ad when one is set and opens the detail
 * only after it closes, otherwise it opens at once; openDetail maps the filtered position to the
 * full list and stores both in AppPreferences for DaroodDetailActivity.
 */
package com.dranonor.muslim.duas.activities.darood;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.AppController;
import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.adapter.DaroodSalawaatAdapter;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.entity.DaroodSalawaatObject;
import com.dranonor.muslim.duas.prefs.AppPreferences;
import com.dranonor.muslim.duas.view.ItemSpacingDecoration;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DaroodHomeActivity extends BaseToolbarActivity implements DaroodSalawaatAdapter.DaroodSalawaatClickListener {

    private ProgressBar progressBar;
    private MaterialSearchView searchView;
    private RecyclerView recyclerView;
    private DaroodSalawaatAdapter adapter;

    private List<DaroodSalawaatObject> darood = new ArrayList<>();
    /**
     * Written by the loader thread and the UI thread, so both fill it inside synchronized blocks
     * on the activity; the adapter is given this same list object.
     */
    private final List<DaroodSalawaatObject> filteredDarood = new ArrayList<>();

    interface DaroodQueryMatcher<T> {
        boolean matches(T item, String query);
    }

    /**
     * The query must already be lower-cased; the listener lowers it before calling filter.
     */
    final DaroodQueryMatcher<DaroodSalawaatObject> matcher = (item, query) -> {
        return item.toString().toLowerCase().contains(query);
    };

    public static <T> Collection<T> filter(Collection<T> items, DaroodQueryMatcher<T> queryMatcher, String query) {
        Collection<T> result = new ArrayList<>();
        for (T item : items) {
            if (queryMatcher.matches(item, query))
                result.add(item);
        }
        return result;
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
            public boolean onQueryTextChange(String query) {
                // Locks on the activity, the same monitor loadDarood uses, rather than on the
                // anonymous listener.
                synchronized (DaroodHomeActivity.this) {
                    filteredDarood.clear();
                    if (query.length() > 0) {
                        query = query.toLowerCase();
                        filteredDarood.addAll(filter(darood, matcher, query));
                    } else {
                        filteredDarood.addAll(darood);
                    }
                    // adapter stays null until showList runs after the load, so a query typed
                    // before then only updates filteredDarood.
                    if (adapter != null)
                        adapter.setItems(filteredDarood);
                }
                return false;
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
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recyclerView);
        searchView = findViewById(R.id.materialSearchView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_darood_home;
    }

    @Override
    protected void initContent() {
        // Turns on the inherited interstitial support for this screen before the superclass setup
        // runs.
        interstitialEnabled = true;
        super.initContent();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        final int spacing = getResources().getDimensionPixelSize(R.dimen.margin_ten);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(1, spacing, true));

        loadDaroodAsync();
    }

    private void loadDaroodAsync() {
        progressBar.setVisibility(View.VISIBLE);
        new Thread(this::loadDarood).start();
    }

    private void loadDarood() {
        darood = AppController.getInstance().getDatabase().getDaroodSalawaat();
        synchronized (this) {
            filteredDarood.clear();
            filteredDarood.addAll(darood);
        }
        // Views may only be touched on the UI thread, so hiding the progress bar and setting the
        // adapter are posted there.
        runOnUiThread(this::showList);
    }

    private void showList() {
        progressBar.setVisibility(View.GONE);
        adapter = new DaroodSalawaatAdapter(filteredDarood, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (interstitialAd != null) {
            // The tapped position is kept in the inherited lastAdIndex so onInterstitialClosed can
            // open the same entry after the ad.
            lastAdIndex = position;
            interstitialAd.show(DaroodHomeActivity.this);
        } else {
            openDetail(position);
        }
    }

    @Override
    public void onInterstitialClosed() {
        openDetail(lastAdIndex);
    }

    private void openDetail(int position) {
        // e.g. the third search hit may be index 12 in darood; that index and the whole list, not
        // the filtered one, are stored, so the detail pager covers every entry.
        DaroodSalawaatObject item = filteredDarood.get(position);
        AppPreferences.setSelectedPosition(darood.indexOf(item));
        AppPreferences.setDaroodList(darood);

        startActivity(new Intent(this, DaroodDetailActivity.class));
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_darood;
    }

    @Override
    public void onBackPressed() {
        // Closing search view if user presses back while the search view is open
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

}
