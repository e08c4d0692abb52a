/*
 * Lists every dua from the app database in a divided vertical list and opens the detail screen for
 * a chosen one, with a floating button that jumps to the last-read dua. The list starts empty; a
 * background thread queries the database and posts the result back to the UI thread, where the
 * adapter takes it and the progress bar is hidden. List taps and the button both end in
 * openDuaDetail, which stores the position and the whole loaded list in AppPreferences before
 * starting DuasDetailActivity.
 */
package com.dranonor.muslim.duas.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dranonor.muslim.duas.AppController;
import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.activities.DuasDetailActivity;
import com.dranonor.muslim.duas.activities.DuasHomeActivity;
import com.dranonor.muslim.duas.adapter.NumberedDuasAdapter;
import com.dranonor.muslim.duas.base.BaseFragment;
import com.dranonor.muslim.duas.config.DisplayConfig;
import com.dranonor.muslim.duas.entity.DuasDetailObject;
import com.dranonor.muslim.duas.helper.DuaUtils;
import com.dranonor.muslim.duas.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class DuasHomeFragment extends com.dranonor.muslim.duas.base.BaseFragment
        implements NumberedDuasAdapter.NumberedDuaClickListener {

    private RecyclerView recyclerView;
    private NumberedDuasAdapter adapter;
    /**
     * Starts empty so the adapter can be built before loading. loadDuasFromDb replaces this
     * reference with the database result rather than filling the list.
     */
    private List<DuasDetailObject> duas = new ArrayList<>();
    private ProgressBar progressBar;
    private FloatingActionButton lastReadButton;

    public static DuasHomeFragment newInstance() {
        DuasHomeFragment fragment = new DuasHomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected void readArguments(Bundle args) {}
    @Override protected int getLayoutId() { return R.layout.fragment_duas_home; }

    @Override
    protected void initViews(View v) {
        progressBar = v.findViewById(R.id.progressBar);
        recyclerView = v.findViewById(R.id.recyclerView);
        lastReadButton = v.findViewById(R.id.fabLastRead);
    }

    @Override
    protected void setupData() {
        // Sends button clicks to this fragment's onClick, and needs initViews to have found
        // lastReadButton first.
        lastReadButton.setOnClickListener(this);
    }

    @Override
    protected void setupListeners() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(host, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(
                new DividerItemDecoration(host, LinearLayoutManager.VERTICAL));
        // The adapter is built on the still-empty list before startLoading runs, so showDuas
        // always has an adapter to update.
        adapter = new NumberedDuasAdapter(duas, this);
        recyclerView.setAdapter(adapter);
        startLoading();
        updateLastReadButton();
    }

    @Override
    public void onClick(View v) {
        if (v == lastReadButton) {
            // A stored id of 0 means no last-read dua. 0 is also the default when nothing was
            // saved.
            int savedDuaId = DuaUtils.getIntPref("pref_last_read_dua_id", 0);
            if (savedDuaId == 0) {
                DuaUtils.showToast("No Dua Saved in Last Read Item.");
                return;
            }
            // The saved value is a dua id, not a list position, so a linear scan finds its index.
            // If the list has not loaded yet, or no entry has that id, the index stays -1 and the
            // same toast is shown.
            int targetPosition = -1;
            for (int i = 0; i < duas.size(); i++) {
                if (duas.get(i).getDuaID() == savedDuaId) { targetPosition = i; break; }
            }
            if (targetPosition != -1) {
                openDuaDetail(targetPosition);
            } else {
                DuaUtils.showToast("No Dua Saved in Last Read Item.");
            }
        } else {
            super.onClick(v);
        }
    }

    private void updateLastReadButton() {
        // When the preference is unset, DisplayConfig supplies the default.
        boolean isEnabled = DuaUtils.getBooleanPref("pref_last_read_dua",
                DisplayConfig.isLastReadDuaEnabledByDefault());
        if (isEnabled) lastReadButton.show();
        else lastReadButton.hide();
    }

    private void startLoading() {
        progressBar.setVisibility(View.VISIBLE);
        // The database query runs off the UI thread. Views are touched only after runOnUiThread
        // posts showDuas back.
        new Thread(() -> {
            loadDuasFromDb();
        }).start();
    }

    private void loadDuasFromDb() {
        duas = AppController.getInstance().getDatabase().getAllDuas();
        host.runOnUiThread(this::showDuas);
    }

    private void showDuas() {
        adapter.setItems(duas);
        progressBar.setVisibility(View.GONE);
    }

    public void openDuaDetail(int listPosition) {
        // The detail screen gets its data from AppPreferences, not from Intent extras, so both
        // values must be set before the activity starts.
        AppPreferences.setSelectedPosition(listPosition);
        AppPreferences.setSelectedDuas(duas);
        startActivity(new Intent(host, DuasDetailActivity.class));
    }

    public void refreshLastRead() { updateLastReadButton(); }

    @Override
    public void onItemClick(View view, int position) {
        // When attached to DuasHomeActivity, the tap goes through its showAllDuasWithAd. With no
        // activity, it opens the detail directly.
        DuasHomeActivity duasHomeActivity = (DuasHomeActivity) getActivity();
        if (duasHomeActivity != null) {
            duasHomeActivity.showAllDuasWithAd(position);
        } else {
            openDuaDetail(position);
        }
    }
}
