package com.dranonor.muslim.duas.pageradapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dranonor.muslim.duas.detail.PillarDetailFragment;
import com.dranonor.muslim.duas.entity.PillarsDataObject;

import java.util.List;

/**
 * Overrides only getCount() and getItem(). It has no getItemPosition() or getPageTitle()
 * override, so existing pages are not rebound here and no title is supplied.
 */
public class PillarsPagerAdapter extends FragmentPagerAdapter {

    private final List<PillarsDataObject> pillarsList;

    public PillarsPagerAdapter(FragmentManager supportFragmentManager, List<PillarsDataObject> pillarsList) {
        super(supportFragmentManager);
        this.pillarsList = pillarsList;
    }

    @Override
    public int getCount() {
        return pillarsList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The position must be below getCount(), or get throws.
        return PillarDetailFragment.newInstance(pillarsList.get(position));
    }
}
