/*
 * Lists all rabbanas from the database, filters them by transliteration as the user types, and
 * opens RabbanaDetailActivity for a tapped item. The duas load on a background thread. That thread
 * and the search listener both rewrite filteredDuas while holding the activity's lock. The adapter
 * always shows filteredDuas, and openDetail turns the filtered position into an index in allDuas
 * before saving the full list.
 */
package com.dranonor.muslim.duas.activities.rabbana;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.AppController;
import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.adapter.RabbanaAdapter;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.entity.RabbanaObject;
import com.dranonor.muslim.duas.prefs.AppPreferences;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RabbanaHomeActivity extends BaseToolbarActivity implements RabbanaAdapter.RabbanaClickListener {
    private ProgressBar progressBar;
    private MaterialSearchView searchView;
    private RecyclerView recyclerView;
    private RabbanaAdapter adapter;

    private List<RabbanaObject> allDuas = new ArrayList<>();
    private final List<RabbanaObject> filteredDuas = new ArrayList<>();

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // An empty query restores the full list. Any other query is lowercased and checked with
        // searchMatcher, and the result replaces filteredDuas before the adapter is refreshed.
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                synchronized (RabbanaHomeActivity.this) {
                    filteredDuas.clear();
                    if (query.length() > 0) {

                        filteredDuas.addAll(filterObjects(allDuas, searchMatcher, query.toLowerCase()));
                    } else {
                        filteredDuas.addAll(allDuas);
                    }
                    if (adapter != null) adapter.setItems(filteredDuas);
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
    protected void onSearch() {
        searchView.showSearch(true);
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
        return R.layout.activity_rabbana_home;
    }

    /**
     * The flag is set before super.initContent(), so the base class sees interstitials as enabled
     * while it initialises.
     */
    @Override
    protected void initContent() {
        interstitialEnabled = true;
        super.initContent();

        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        fetchDuas();
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_rabbana;
    }

    /**
     * When an interstitial is loaded, the position is kept in the inherited lastAdIndex and the
     * detail opens from onInterstitialClosed instead.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (interstitialAd != null) {
            lastAdIndex = position;
            interstitialAd.show(this);
        } else {
            openDetail(position);
        }
    }


    /**
     * The detail screen pages through the whole list, so the tapped item's filtered position is
     * turned into its index in allDuas. For example, item 0 of a filtered list that matched only
     * the fifth rabbana is saved as 4. indexOf uses equals, so with equal entries the first one
     * wins.
     */
    private void openDetail(int position) {
        RabbanaObject object = filteredDuas.get(position);
        AppPreferences.saveLastViewedIndex(allDuas.indexOf(object));
        AppPreferences.saveRabbanaObjects(allDuas);
        startActivity(new Intent(this, RabbanaDetailActivity.class));
    }

    // Matches on the transliteration, with '*' read as a space
    final SearchMatcher<RabbanaObject> searchMatcher = (dua, query) -> dua.getDuaTransliteration().replaceAll("\\*", " ").toLowerCase().contains(query);


    /**
     * Returns a new list in the input's order and leaves the input unchanged. It is empty when
     * nothing matches.
     */
    public static <T> Collection<T> filterObjects(Collection<T> objs, SearchMatcher<T> matcher, String text) {
        final Collection<T> result = new ArrayList<>();
        for (T obj : objs) {
            if (matcher.matches(obj, text)) {
                result.add(obj);
            }
        }
        return result;
    }

    @Override
    public void onInterstitialClosed() {
        openDetail(lastAdIndex);
    }

    /**
     * Runs on the worker thread started by fetchDuas. The adapter is created afterwards on the UI
     * thread, because views may only be touched there.
     */
    private void loadDuas() {
        allDuas = AppController.getInstance().getDatabase().getRabbanas();
        synchronized (this) {
            filteredDuas.clear();
            filteredDuas.addAll(allDuas);
        }
        runOnUiThread(() -> {
            showDuas();
        });
    }

    private void showDuas() {
        progressBar.setVisibility(View.GONE);
        adapter = new RabbanaAdapter(filteredDuas, this);
        recyclerView.setAdapter(adapter);
    }

    private void fetchDuas() {
        progressBar.setVisibility(View.VISIBLE);
        new Thread(() -> {
            loadDuas();
        }).start();
    }

    @Override
    public void onBackPressed() {
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The query passed to this matcher is already lowercased by the search listener.
     */
    interface SearchMatcher<T> {
        boolean matches(T item, String query);
    }
}
