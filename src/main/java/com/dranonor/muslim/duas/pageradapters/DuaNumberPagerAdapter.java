/*
 * Shows one DuaDetailFragment per DuasDetailObject, numbering pages by their position in the list.
 * As a FragmentStatePagerAdapter, it may destroy off-screen fragments and rebuild them through
 * getItem. getItemPosition rebinds pages that are still alive after notifyDataSetChanged.
 */
package com.dranonor.muslim.duas.pageradapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dranonor.muslim.duas.detail.DuaDetailFragment;
import com.dranonor.muslim.duas.entity.DuasDetailObject;

import java.util.List;

public class DuaNumberPagerAdapter extends FragmentStatePagerAdapter {

    private final List<DuasDetailObject> duaList;

    public DuaNumberPagerAdapter(FragmentManager supportFragmentManager, List<DuasDetailObject> duaList) {
        super(supportFragmentManager);
        this.duaList = duaList;
    }

    @Override
    public int getCount() {
        return duaList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // An existing DuaDetailFragment is rebound before the result of super.getItemPosition is returned.
        if (object instanceof DuaDetailFragment) {
            ((DuaDetailFragment) object).bindData();
        }

        return super.getItemPosition(object);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 gives "Dua # 1". The entry's own ID plays no part, so the numbers follow list
        // order.
        return "Dua # " + (position + 1);
    }

    @Override
    public Fragment getItem(int position) {
        return DuaDetailFragment.newInstance(duaList.get(position));
    }
}
