/*
 * Holds caller-built fragments and their tab titles in two parallel lists filled by addFragment.
 * getCount, getPageTitle and getItem all read these lists at the same index.
 */
package com.dranonor.muslim.duas.pageradapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dranonor.muslim.duas.base.CurrentFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentPagerAdapter extends CurrentFragmentPagerAdapter {

    /**
     * Index i here pairs with index i in titleList. getItem returns these stored instances, so it
     * never creates a new fragment.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * The title at index i belongs to the fragment at the same index in fragmentList.
     */
    private final List<String> titleList = new ArrayList<>();

    public TabFragmentPagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same stored instance each time it is asked. A position at or beyond the
        // number of added fragments throws from get.
        return fragmentList.get(position);
    }

    /**
     * Both lists must grow together. Adding to only one would break the index pairing that getPageTitle() and
     * getItem() rely on.
     */
    public void addFragment(Fragment fragment, String title) {
        fragmentList.add(fragment);
        titleList.add(title);
    }
}
