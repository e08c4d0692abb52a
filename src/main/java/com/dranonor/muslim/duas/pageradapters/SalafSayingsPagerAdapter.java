/*
 * Shows one SalafSayingDetailFragment per SayingsSalafObject, with page titles numbered by
 * position. getItem builds a fragment only for a position that FragmentPagerAdapter has not
 * created yet. After notifyDataSetChanged, live pages are rebound through getItemPosition rather
 * than replaced.
 */
package com.dranonor.muslim.duas.pageradapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dranonor.muslim.duas.detail.SalafSayingDetailFragment;
import com.dranonor.muslim.duas.entity.SayingsSalafObject;

import java.util.List;

public class SalafSayingsPagerAdapter extends FragmentPagerAdapter {

    private final List<SayingsSalafObject> salafSayings;

    public SalafSayingsPagerAdapter(FragmentManager supportFragmentManager, List<SayingsSalafObject> salafSayings) {
        super(supportFragmentManager);
        this.salafSayings = salafSayings;
    }

    @Override
    public int getCount() {
        return salafSayings.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // This adapter calls bindSaying on an existing SalafSayingDetailFragment, then returns the
        // result of super.getItemPosition.
        if (object instanceof SalafSayingDetailFragment) {
            ((SalafSayingDetailFragment) object).bindSaying();
        }

        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 becomes "Quote # 1" and position 4 becomes "Quote # 5". The saying's own data
        // plays no part.
        return "Quote # " + (position + 1);
    }

    @Override
    public Fragment getItem(int position) {
        return SalafSayingDetailFragment.newInstance(salafSayings.get(position));
    }
}
