/*
 * Shows one SahabaSayingDetailFragment per SayingsSahabaObject, and every page title is numbered
 * from its position. FragmentPagerAdapter keeps created fragments, so getItem runs once per
 * position. The getItemPosition hook rebinds pages that are already live after
 * notifyDataSetChanged.
 */
package com.dranonor.muslim.duas.pageradapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dranonor.muslim.duas.detail.SahabaSayingDetailFragment;
import com.dranonor.muslim.duas.entity.SayingsSahabaObject;

import java.util.List;

public class SahabaSayingsPagerAdapter extends FragmentPagerAdapter {

    private final List<SayingsSahabaObject> sahabaSayings;

    public SahabaSayingsPagerAdapter(FragmentManager supportFragmentManager, List<SayingsSahabaObject> sahabaSayings) {
        super(supportFragmentManager);
        this.sahabaSayings = sahabaSayings;
    }

    @Override
    public int getCount() {
        return sahabaSayings.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // This adapter calls bindSaying on an existing SahabaSayingDetailFragment, then returns
        // the result of super.getItemPosition.
        if (object instanceof SahabaSayingDetailFragment) {
            ((SahabaSayingDetailFragment) object).bindSaying();
        }

        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 becomes "Quote # 1". The number comes from list order, not from any field of
        // the saying.
        return "Quote # " + (position + 1);
    }

    @Override
    public Fragment getItem(int position) {
        return SahabaSayingDetailFragment.newInstance(sahabaSayings.get(position));
    }
}
