package com.dranonor.muslim.duas.pageradapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.n;

import com.dranonor.muslim.duas.detail.PillarDetailFragment;
import com.dranonor.muslim.duas.entity.PillarsDataObject;

import java.util.List;

/**
 * Overrides only c() and q(). It has no d() or e() override, so existing pages are not rebound
 * here and no title is supplied.
 */
public class PillarsPagerAdapter extends n {

    private final List<PillarsDataObject> pillarsList;

    public PillarsPagerAdapter(FragmentManager supportFragmentManager, List<PillarsDataObject> pillarsList) {
        super(supportFragmentManager);
        this.pillarsList = pillarsList;
    }

    @Override
    public int c() {
        return pillarsList.size();
    }

    @Override
    public Fragment q(int position) {
        // The position must be below c(), or get throws.
        return PillarDetailFragment.newInstance(pillarsList.get(position));
    }
}
