/*
 * Lists the duas tagged with the selected category's title and opens the chosen one in
 * DuasCategoriesDetailActivity. initContent attaches the adapter to an empty list, then
 * startLoading shows the progress bar and queries the database on a background thread. loadResults
 * replaces results and posts showResults to the UI thread, which hides the progress bar and hands
 * the new list to the adapter.
 */
package com.dranonor.muslim.duas.activities;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.AppController;
import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.adapter.DuasHomeAdapter;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.prefs.AppPreferences;
import com.dranonor.muslim.duas.entity.DuasCategoryObject;
import com.dranonor.muslim.duas.entity.DuasDetailObject;

import java.util.ArrayList;
import java.util.List;

public class DuasCategoriesSearchActivity extends BaseToolbarActivity implements DuasHomeAdapter.DuaClickListener {
	private RecyclerView recyclerView;
	private ProgressBar progressBar;

	private DuasCategoryObject category;
	private DuasHomeAdapter adapter;
	/**
	 * This field is reassigned rather than filled in, so the adapter only sees the loaded rows
	 * through setItems in showResults.
	 */
	private List<DuasDetailObject> results = new ArrayList<>();

	@Override
	protected void setupListeners() {
		super.setupListeners();
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		recyclerView = findViewById(R.id.recyclerView);
		progressBar = findViewById(R.id.progressBar);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_duas_categories_search;
	}

	@Override
	protected void initContent() {
		super.initContent();

		category = AppPreferences.getSelectedCategory();
		setTitle(category.getCategoryTitle());

		LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		adapter = new DuasHomeAdapter(results, this);
		recyclerView.setAdapter(adapter);

		startLoading();
	}

	@Override
	protected int getTitleResId() {
		return R.string.title_search_duas;
	}

	@Override
	public void onItemClick(View view, int position) {
		// The detail screen reads both the position and the whole result list from AppPreferences
		// in its initContent, so both are stored before it starts.
		AppPreferences.setSelectedPosition(position);
		AppPreferences.setSelectedDuas(results);
		startActivity(new Intent(this, DuasCategoriesDetailActivity.class));
	}

	private void startLoading() {
		progressBar.setVisibility(View.VISIBLE);
		// The database search runs off the main thread, and the progress bar stays visible until
		// showResults.
		new Thread(() -> loadResults()).start();
	}

	private void loadResults() {
		results = AppController.getInstance().getDatabase().searchDuasByTag(category.getCategoryTitle());
		// Views may only be changed on the main thread, so the UI update is posted back to it.
		runOnUiThread(() -> showResults());
	}

	private void showResults() {
		progressBar.setVisibility(View.GONE);
		adapter.setItems(results);
	}
}
