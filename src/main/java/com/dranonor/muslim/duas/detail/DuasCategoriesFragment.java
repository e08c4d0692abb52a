/*
 * Lists dua categories grouped under letter headers. setupListeners gives the RecyclerView a
 * vertical layout manager and starts loadCategories on a new thread. That method reads the
 * categories from the database and builds a flat list mixing header items and categories, along
 * with the positions of the headers. It then hands both to a new DuasCategoryAdapter on the UI
 * thread. Item clicks go through DuasHomeActivity when one is attached; otherwise openCategory
 * saves the chosen item and starts DuasCategoriesSearchActivity.
 */
package com.dranonor.muslim.duas.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.AppController;
import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.activities.DuasCategoriesSearchActivity;
import com.dranonor.muslim.duas.activities.DuasHomeActivity;
import com.dranonor.muslim.duas.adapter.DuasCategoryAdapter;
import com.dranonor.muslim.duas.base.BaseFragment;
import com.dranonor.muslim.duas.entity.DuasCategoryObject;
import com.dranonor.muslim.duas.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class DuasCategoriesFragment extends BaseFragment implements DuasCategoryAdapter.DuasCategoryClickListener {
    private RecyclerView recyclerView;
    private DuasCategoryAdapter adapter;
    /**
     * Raw database rows from the last load; the adapter is given categoryItems instead, which also
     * holds the headers.
     */
    private List<DuasCategoryObject> categories = new ArrayList<>();
    /**
     * Flat list behind the adapter, holding headers and categories; positions from click callbacks
     * index into this list, headers included.
     */
    private final List<DuasCategoryObject> categoryItems = new ArrayList<>();

    private void addHeader(String headerTitle, List<DuasCategoryObject> items) {
        DuasCategoryObject header = new DuasCategoryObject();
        header.setHeaderTitle(headerTitle);
        items.add(header);
    }

    // Inserts a header item before each group of categories sharing a first letter
    private void loadCategories() {
        categories = AppController.getInstance().getDatabase().getDuasCategories();
        categoryItems.clear();
        List<Integer> chapterPositions = new ArrayList<>();
        String firstLetter = "";
        for (DuasCategoryObject categoryObject : categories) {
            // Grouping only compares each row with the previous one, so the database list needs to
            // be ordered by first letter; otherwise a letter that returns later gets a second
            // header. Example: Anger, ark, Bath gives [A, Anger, ark, B, Bath] with header
            // positions [0, 3], since toUpperCase puts "ark" under A. firstLetter starts empty, so
            // the first row always gets a header.
            String currentLetter = categoryObject.getCategoryTitle().substring(0, 1).toUpperCase();
            if (!firstLetter.equals(currentLetter)) {
                // Recorded before addHeader runs, so the value is the index the header item lands
                // at.
                chapterPositions.add(categoryItems.size());
                addHeader(currentLetter, categoryItems);
                firstLetter = currentLetter;
            }
            categoryItems.add(categoryObject);
        }
        // The adapter and RecyclerView are touched only on the UI thread, after the whole list is
        // built.
        host.runOnUiThread(() -> showCategories(chapterPositions));
    }

    private void showCategories(List<Integer> chapterPositions) {
        adapter = new DuasCategoryAdapter(categoryItems, chapterPositions, this);
        recyclerView.setAdapter(adapter);
    }

    private void loadCategoriesAsync() {
        new Thread(this::loadCategories).start();
    }

    public DuasCategoriesFragment() {
        // Required empty public constructor
    }

    public static DuasCategoriesFragment newInstance() {
        DuasCategoriesFragment fragment = new DuasCategoriesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupListeners() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(host, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        loadCategoriesAsync();
    }

    @Override
    protected void setupData() {
        // Nothing needed here
    }

    @Override
    protected void initViews(View root) {
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_duas_categories;
    }

    @Override
    protected void readArguments(Bundle arguments) {

    }

    public void openCategory(int categoryPosition) {
        AppPreferences.setSelectedCategory(categoryItems.get(categoryPosition));
        startActivity(new Intent(host, DuasCategoriesSearchActivity.class));
    }

    @Override
    public void onItemClick(View view, int categoryPosition) {
        DuasHomeActivity duasHomeActivity = (DuasHomeActivity) getActivity();
        if (duasHomeActivity != null) {
            duasHomeActivity.showCategoryWithAd(categoryPosition);
        } else {
            openCategory(categoryPosition);
        }
    }
}
