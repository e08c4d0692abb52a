/*
 * A thin FragmentPagerAdapter subclass that only passes the fragment manager up. Subclasses supply
 * the pages and their count.
 */
package com.dranonor.muslim.duas.base;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pager adapter base for pages that are fragments.
 */
public abstract class CurrentFragmentPagerAdapter extends FragmentPagerAdapter {

    public CurrentFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
