/*
 * Shows the chapters of the selected pillar as one flat list, where each chapter title row is
 * followed by its sub-chapter rows. The pillar comes from AppPreferences, and its chapters are
 * read from the database on a background thread. The list and the positions of its title rows are
 * then handed to PillarsAdapter on the UI thread. A tap stores the page title, the tapped row and
 * the whole flat list in AppPreferences, then opens PillarsDetailActivity.
 */
package com.dranonor.muslim.duas.activities.pillars;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.AppController;
import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.adapter.PillarsAdapter;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.entity.PillarSubChapterObject;
import com.dranonor.muslim.duas.entity.PillarsChapterObject;
import com.dranonor.muslim.duas.entity.PillarsDataObject;
import com.dranonor.muslim.duas.entity.PillarsHomeObject;
import com.dranonor.muslim.duas.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class PillarsChapterActivity extends BaseToolbarActivity implements PillarsAdapter.PillarsClickListener {
    /**
     * Flat list of title rows and content rows; it is rebuilt on the loader thread and read when a
     * row is tapped.
     */
    private ArrayList<PillarsDataObject> dataList = new ArrayList<>();
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private String pageTitle = "";
    private List<PillarsChapterObject> chapters = new ArrayList<>();
    /**
     * Positions in dataList that hold chapter title rows; entries are appended during loading and
     * never cleared.
     */
    private final List<Integer> headerPositions = new ArrayList<>();
    private PillarsHomeObject selectedHome;

    /**
     * A title row has only its header title set, which is how PillarsDetailActivity tells it apart
     * from content rows.
     */
    private void addHeader(String header, ArrayList<PillarsDataObject> items) {
        PillarsDataObject object = new PillarsDataObject();
        object.setHeaderTitle(header);
        items.add(object);
    }

    private void loadData() {
        // Runs on the loader thread and looks up chapters by the id of the pillar picked on the
        // home screen.
        chapters = AppController.getInstance().getDatabase().getPillarsChapters(selectedHome.getId());
        if (chapters.size() > 0) {
            dataList = new ArrayList<>();
            // Counts across all chapters, so content rows get ids 1, 2, 3 and so on with no
            // repeats; PillarsDetailActivity finds its start page by this id.
            int counter = 0;
            for (PillarsChapterObject obj : chapters) {
                String title = obj.getChapterTitle();
                // Records the position before the title row is added, so it is the title's own
                // index. For example, chapter one with two sub-chapters and chapter two with one
                // gives rows [title, 1, 2, title, 3] and positions [0, 3].
                headerPositions.add(dataList.size());
                addHeader(title, dataList);
                List<PillarSubChapterObject> subItems = obj.getPillarSubChapterObjectList();
                for (PillarSubChapterObject sub : subItems) {
                    counter++;
                    PillarsDataObject dataObject = new PillarsDataObject();
                    dataObject.setId(counter);
                    dataObject.setChapterName(sub.getSubChapterMainTitle());
                    dataObject.setChapterSubName(sub.getSubChapterTitle());
                    dataObject.setDescription(sub.getSubChapterDescription());
                    dataList.add(dataObject);
                }
            }
        }
        // Posted even when no chapters were found, so the progress bar is still hidden and an
        // empty adapter is set.
        runOnUiThread(() -> showData());
    }

    private void showData() {
        progressBar.setVisibility(View.GONE);
        recyclerView.setAdapter(new PillarsAdapter(dataList, headerPositions, this));
    }

    private void startLoading() {
        progressBar.setVisibility(View.VISIBLE);
        new Thread(() -> {
            loadData();
        }).start();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pillar_chapter;
    }

    @Override
    protected void initContent() {
        super.initContent();
        selectedHome = AppPreferences.getSelectedPillar();
        // Joins the English and Arabic titles with " - "; the result is also stored for the detail
        // screen when a row is tapped.
        pageTitle = selectedHome.getTitleEn() + " - " + selectedHome.getTitleAr();
        setTitle(pageTitle);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        startLoading();
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }

    @Override
    public void onItemClick(View view, int position) {
        AppPreferences.setPillarTitle(pageTitle);
        // The tapped position indexes dataList directly, so it counts title rows as well.
        AppPreferences.setSelectedPillarData(dataList.get(position));
        AppPreferences.setPillarDataList(dataList);
        Intent intent = new Intent(this, PillarsDetailActivity.class);
        startActivity(intent);
    }
}
