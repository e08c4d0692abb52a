/*
 * Pages a list of DuasDetailObject, showing one DuaDetailFragment per entry and titling each page
 * by the entry's dua ID. Because this is a FragmentStatePagerAdapter, off-screen fragments may be
 * destroyed and later rebuilt through getItem from saved state. So a given position must still map
 * to the same list entry.
 */
package com.dranonor.muslim.duas.pageradapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dranonor.muslim.duas.detail.DuaDetailFragment;
import com.dranonor.muslim.duas.entity.DuasDetailObject;

import java.util.List;

public class DuaIdListPagerAdapter extends FragmentStatePagerAdapter {

    private final List<DuasDetailObject> duaList;

    public DuaIdListPagerAdapter(FragmentManager supportFragmentManager, List<DuasDetailObject> duaList) {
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
        // An entry with dua ID 12 at position 0 is titled "Dua # 12". Its place in the list does
        // not affect the number.
        return "Dua # " + duaList.get(position).getDuaID();
    }

    @Override
    public Fragment getItem(int position) {
        return DuaDetailFragment.newInstance(duaList.get(position));
    }
}
