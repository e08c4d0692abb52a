package com.dranonor.muslim.duas.pageradapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dranonor.muslim.duas.detail.DaroodDetailFragment;
import com.dranonor.muslim.duas.entity.DaroodSalawaatObject;

import java.util.List;

/**
 * Pages one DaroodDetailFragment per DaroodSalawaatObject, in list order.
 */
public class DaroodPagerAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list is kept by reference, so getCount() and getItem() see later changes made to it.
     */
    private final List<DaroodSalawaatObject> items;

    public DaroodPagerAdapter(FragmentManager supportFragmentManager, List<DaroodSalawaatObject> items) {
        super(supportFragmentManager);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Only a DaroodDetailFragment is rebound; any other object goes straight to super.getItemPosition.
        if (object instanceof DaroodDetailFragment) {
            ((DaroodDetailFragment) object).bindData();
        }

        return super.getItemPosition(object);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Labels are 1-based by position: position 0 reads "Darood # 1".
        return "Darood # " + (position + 1);
    }

    @Override
    public Fragment getItem(int position) {
        return DaroodDetailFragment.newInstance(items.get(position));
    }
}
