/*
 * Shows the user's favourite duas and supports deleting them. setupListeners attaches an adapter
 * over the current list and starts a background load. loadFavourites fetches the favourites from
 * the database and switches to the UI thread, where showFavourites hides the progress bar, passes
 * the list to the adapter and toggles the empty view. Taps go to DuasHomeActivity when one is
 * attached; otherwise openFavourite stores the position and list in AppPreferences and opens
 * DuasFavouriteDetailActivity. Deletions ask for confirmation, then update the database, the list
 * and the adapter together.
 */
package com.dranonor.muslim.duas.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.AppController;
import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.activities.DuasFavouriteDetailActivity;
import com.dranonor.muslim.duas.activities.DuasHomeActivity;
import com.dranonor.muslim.duas.adapter.DuasFavouriteAdapter;
import com.dranonor.muslim.duas.base.BaseFragment;
import com.dranonor.muslim.duas.dialogs.DialogUtils;
import com.dranonor.muslim.duas.entity.DuasDetailObject;
import com.dranonor.muslim.duas.prefs.AppPreferences;
import com.dranonor.muslim.duas.helper.DuaUtils;

import java.util.ArrayList;
import java.util.List;

public class FavouriteDuasFragment extends BaseFragment implements DuasFavouriteAdapter.FavouriteListener {
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private LinearLayoutCompat emptyView;
    private DuasFavouriteAdapter adapter;
    /**
     * Replaced wholesale by each load; clicks and deletions index into it, so it has to match what
     * the adapter shows.
     */
    private List<DuasDetailObject> favouriteDuas = new ArrayList<>();

    private void loadFavourites() {
        // Runs on a worker thread, so only the field is assigned here; all view work waits for
        // runOnUiThread.
        favouriteDuas = AppController.getInstance().getDatabase().getFavouriteDuas();
        host.runOnUiThread(this::showFavourites);
    }

    /**
     * The adapter always gets the loaded list, so an empty reload drops the old rows; with no
     * favourites the empty view is shown.
     */
    private void showFavourites() {
        progressBar.setVisibility(View.GONE);
        adapter.setItems(favouriteDuas);
        if (favouriteDuas.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void loadFavouritesAsync() {
        // Shown on the calling thread before the worker starts; showFavourites hides it again.
        progressBar.setVisibility(View.VISIBLE);
        new Thread(this::loadFavourites).start();
    }

    public FavouriteDuasFragment() {
        // Required empty public constructor
    }

    public static FavouriteDuasFragment newInstance() {
        FavouriteDuasFragment fragment = new FavouriteDuasFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupListeners() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(host, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(host, RecyclerView.VERTICAL));
        adapter = new DuasFavouriteAdapter(favouriteDuas, this);
        recyclerView.setAdapter(adapter);
        loadFavouritesAsync();
    }

    @Override
    protected void setupData() {
        // Nothing needed here
    }

    @Override
    protected void initViews(View root) {
        progressBar = root.findViewById(R.id.progressBar);
        recyclerView = root.findViewById(R.id.recyclerView);
        emptyView = root.findViewById(R.id.llNoItemFound);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_duas_favourite;
    }

    @Override
    protected void readArguments(Bundle arguments) {

    }

    public void openFavourite(int favouritePosition) {
        AppPreferences.setSelectedPosition(favouritePosition);
        // Both values are saved before startActivity, so they are in place when the detail
        // activity opens.
        AppPreferences.setSelectedDuas(favouriteDuas);
        startActivity(new Intent(host, DuasFavouriteDetailActivity.class));
    }

    public void reloadFavourites() {
        // Empties the current list before reloading; the progress bar stays up until the new list
        // arrives.
        favouriteDuas.clear();
        loadFavouritesAsync();
    }

    @Override
    public void onItemClick(View view, int favouritePosition) {
        DuasHomeActivity duasHomeActivity = (DuasHomeActivity) getActivity();
        if (duasHomeActivity != null) {
            duasHomeActivity.showFavouritesWithAd(favouritePosition);
        } else {
            openFavourite(favouritePosition);
        }
    }

    @Override
    public void onDeleteClick(View view, final int position) {
        // The item and position are captured now because the dialog answers later.
        final DuasDetailObject favourite = favouriteDuas.get(position);
        DialogUtils.showConfirmDialog(host, host.getResources().getString(R.string.delete_dialog_message),
                host.getResources().getString(R.string.dialog_title),
                host.getResources().getString(R.string.delete),
                host.getResources().getString(R.string.lbl_cancel), new DialogUtils.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The list and adapter change only when the database reports at least one row
                // updated, so a failed unmark leaves the row on screen. The item is removed by
                // object, then the adapter is notified at the captured position, which keeps the
                // two in step. The empty view appears once the last favourite is gone.
                if (AppController.getInstance().getDatabase().unmarkDuaFavourite(favourite.getDuaID()) > 0) {
                    DuaUtils.showToast("Dua removed from favourites.");
                    favouriteDuas.remove(favourite);
                    adapter.notifyItemRemoved(position);
                    if (favouriteDuas.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
