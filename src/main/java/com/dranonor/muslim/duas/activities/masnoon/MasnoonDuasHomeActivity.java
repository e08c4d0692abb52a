/*
 * Lists Masnoon duas with a text search and opens the chosen one in the detail pager. The duas are
 * read from the database on a background thread, copied into filteredDuas, and then shown on the
 * UI thread. Each search edit rebuilds filteredDuas from allDuas and hands it to the adapter.
 * Tapping a row maps its filtered position back to its index in the full list, then stores both
 * that index and the full list in AppPreferences for MasnoonDuasDetailActivity. When an
 * interstitial ad is loaded, opening waits until the ad is closed.
 */
package com.dranonor.muslim.duas.activities.masnoon;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.AppController;
import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.adapter.MasnoonDuasAdapter;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.entity.MasnoonDuasObject;
import com.dranonor.muslim.duas.prefs.AppPreferences;
import com.dranonor.muslim.duas.view.ItemSpacingDecoration;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MasnoonDuasHomeActivity extends BaseToolbarActivity implements MasnoonDuasAdapter.MasnoonDuaClickListener {
    private MasnoonDuasAdapter adapter;
    /**
     * Full result of the database query; it is replaced on the loader thread and never changed by
     * search.
     */
    private List<MasnoonDuasObject> allDuas = new ArrayList<>();
    /**
     * Rows currently shown; the adapter is built on this list, and writes to it are made while
     * holding the activity's lock.
     */
    private final List<MasnoonDuasObject> filteredDuas = new ArrayList<>();

    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private MaterialSearchView searchView;

    /**
     * The match ignores case only because both sides are lowercased: the item's toString here and
     * the query in onQueryTextChange. For example, the query "Rain" becomes "rain" and matches an
     * item whose text contains "RAIN".
     */
    final TextMatcher<MasnoonDuasObject> textMatcher = (item, query) -> item.toString().toLowerCase().contains(query);

    /**
     * Returns a new list of the matching elements in their original order; the source collection
     * is not modified.
     */
    public static <T> Collection<T> filter(Collection<T> target, TextMatcher<T> predicate, String query) {
        Collection<T> result = new ArrayList<T>();
        for (T element : target) {
            if (predicate.matches(element, query)) {
                result.add(element);
            }
        }
        return result;
    }

    private void loadDuas() {
        // Runs on the thread started by startLoading, so the database read stays off the UI
        // thread.
        allDuas = AppController.getInstance().getDatabase().getMasnoonDuas();
        synchronized (this) {
            filteredDuas.clear();
            filteredDuas.addAll(allDuas);
        }
        // Views and the adapter are touched only on the UI thread, so building the adapter is
        // posted there.
        runOnUiThread(() -> {
            showDuas();
        });
    }

    private void showDuas() {
        progressBar.setVisibility(View.GONE);
        // The adapter receives filteredDuas itself, and search later passes this same list to
        // setItems.
        adapter = new MasnoonDuasAdapter(filteredDuas, this);
        recyclerView.setAdapter(adapter);
    }

    private void startLoading() {
        progressBar.setVisibility(View.VISIBLE);
        new Thread(() -> loadDuas()).start();
    }

    private void openDua(int position) {
        MasnoonDuasObject dua = filteredDuas.get(position);
        // Pager pages follow the full list, so the filtered position is mapped back by equality.
        // For example, with all duas [A, B, C] and a search leaving [A, C], position 1 is C and
        // the saved index is 2. indexOf returns the first equal item.
        int actualIndex = allDuas.indexOf(dua);
        AppPreferences.setMasnoonDuaIndex(actualIndex);
        // The full list is stored rather than the filtered one, so the detail screen can swipe
        // through every dua.
        AppPreferences.setMasnoonDuaList(allDuas);
        startActivity(new Intent(this, MasnoonDuasDetailActivity.class));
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
                synchronized (MasnoonDuasHomeActivity.this) {
                    filteredDuas.clear();
                    // An empty query restores the whole list instead of filtering on the empty
                    // string.
                    if (query.length() > 0) {
                        query = query.toLowerCase();
                        filteredDuas.addAll(filter(allDuas, textMatcher, query));
                    } else {
                        filteredDuas.addAll(allDuas);
                    }
                    // Search can fire before loading finishes, and the adapter stays null until
                    // showDuas runs.
                    if (adapter != null)
                        adapter.setItems(filteredDuas);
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
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recyclerView);
        searchView = findViewById(R.id.materialSearchView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_masnoon_duas_home;
    }

    @Override
    protected void initContent() {
        // Set before super.initContent() so the flag is already true while the base method runs.
        interstitialEnabled = true;
        super.initContent();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        int spacing = getResources().getDimensionPixelSize(R.dimen.margin_ten);
        // Card spacing is the margin_ten dimension converted to pixels.
        recyclerView.addItemDecoration(new ItemSpacingDecoration(1, spacing, true));
        startLoading();
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_masnoon_duas;
    }

    @Override
    public void onItemClick(View view, int position) {
        // With an ad loaded, the dua is opened once the ad is dismissed
        if (interstitialAd != null) {
            // lastAdIndex holds the filtered-list position until onInterstitialClosed uses it.
            lastAdIndex = position;
            interstitialAd.show(this);
        } else {
            openDua(position);
        }
    }

    @Override
    public void onInterstitialClosed() {
        openDua(lastAdIndex);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search, and leaves the screen only when no search is open.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Match test used by filter; the query it receives has already been lowercased by
     * onQueryTextChange.
     */
    interface TextMatcher<T> {
        boolean matches(T item, String query);
    }
}
