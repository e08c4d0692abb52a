/*
 * Lets the user search the full list of duas read from the app database and opens the chosen one
 * in the detail screen. The list is read on a worker thread into duas. Each query change rebuilds
 * filteredDuas with a case-insensitive substring match on each item's toString and hands it to the
 * adapter. A click maps the filtered position back to an index in the full list and stores both in
 * AppPreferences for DuasDetailActivity.
 */
package com.dranonor.muslim.duas.activities;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.AppController;
import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.adapter.DuasListAdapter;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.entity.DuasDetailObject;
import com.dranonor.muslim.duas.prefs.AppPreferences;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DuasSearchActivity extends BaseToolbarActivity implements DuasListAdapter.DuasListClickListener {

    private MaterialSearchView searchView;
    private RecyclerView recyclerView;
    private DuasListAdapter adapter;

    /**
     * volatile because loadDuas replaces this reference on a worker thread, while the UI thread
     * reads it in the query listener and the click handler.
     */
    private volatile List<DuasDetailObject> duas = new ArrayList<>();
    /**
     * Holds the current search result; onItemClick indexes into it, so adapter positions refer to
     * this list, not to duas.
     */
    private final List<DuasDetailObject> filteredDuas = new ArrayList<>();
    /**
     * Reset to false each time the search view is opened, so the first query-change event after
     * opening is skipped by the listener.
     */
    private boolean searching = false;

    /**
     * The query must already be lower-cased, since only the item text is lowered here; e.g. query
     * "peace" matches an item whose toString contains "Peace".
     */
    final DuasQueryMatcher<DuasDetailObject> matcher = (item, query) -> {
        return item.toString().toLowerCase().contains(query);
    };

    interface DuasQueryMatcher<T> {
        boolean matches(T item, String query);
    }

    /**
     * Returns a new list of the matching items in their original order; an empty input collection
     * gives an empty list.
     */
    public static <T> Collection<T> filter(Collection<T> items, DuasQueryMatcher<T> queryMatcher, String query) {
        Collection<T> result = new ArrayList<>();
        for (T item : items) {
            if (queryMatcher.matches(item, query))
                result.add(item);
        }
        return result;
    }

    @Override
    protected void onSearch() {
        searching = false;
        showSearchView();
    }

    private void showSearchView() {
        searchView.showSearch(true);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // The first query event after opening the search view is ignored
                if (searching) {
                    synchronized (this) {
                        filteredDuas.clear();
                        // An empty query restores the whole list rather than filtering, so
                        // clearing the text shows every dua again.
                        if (query.length() > 0) {
                            query = query.toLowerCase();
                            filteredDuas.addAll(filter(duas, matcher, query));
                        } else {
                            filteredDuas.addAll(duas);
                        }
                        adapter.setItems(filteredDuas);
                    }
                } else {
                    searching = true;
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
        recyclerView = findViewById(R.id.recyclerView);
        searchView = findViewById(R.id.materialSearchView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_duas_search;
    }

    @Override
    protected void initContent() {
        super.initContent();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new DuasListAdapter(duas, this);
        recyclerView.setAdapter(adapter);

        loadDuasAsync();
        searching = false;
        // searching is reset just before the delayed open, so the query event that opening
        // produces is ignored; the Handler posts to the looper of the thread running initContent.
        new Handler().postDelayed(this::showSearchView, 800);
    }

    private void loadDuasAsync() {
        new Thread(this::loadDuas).start();
    }

    private void loadDuas() {
        // Only replaces the duas reference; filteredDuas is not touched here and is filled by the
        // query listener.
        duas = AppController.getInstance().getDatabase().getAllDuas();
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the filtered list and indexOf maps it back to the full list, e.g. the
        // second of three hits may be index 17 in duas. indexOf uses equals, so equal items map to
        // the first occurrence.
        DuasDetailObject item = filteredDuas.get(position);
        AppPreferences.setSelectedPosition(duas.indexOf(item));
        AppPreferences.setSelectedDuas(duas);

        startActivity(new Intent(this, DuasDetailActivity.class));
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_search_duas;
    }
}
