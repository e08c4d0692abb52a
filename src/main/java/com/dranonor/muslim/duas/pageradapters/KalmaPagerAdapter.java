/*
 * Shows one KalmaDetailFragment per KalmaObject and titles each page with the entry's kalma ID.
 * FragmentPagerAdapter keeps each created fragment, so getItem runs only for positions without a
 * fragment yet. Pages that already exist are updated through refresh when notifyDataSetChanged
 * triggers getItemPosition.
 */
package com.dranonor.muslim.duas.pageradapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dranonor.muslim.duas.detail.KalmaDetailFragment;
import com.dranonor.muslim.duas.entity.KalmaObject;

import java.util.List;

public class KalmaPagerAdapter extends FragmentPagerAdapter {

    private final List<KalmaObject> kalmaList;

    public KalmaPagerAdapter(FragmentManager supportFragmentManager, List<KalmaObject> kalmaList) {
        super(supportFragmentManager);
        this.kalmaList = kalmaList;
    }

    @Override
    public int getCount() {
        return kalmaList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // This adapter calls refresh, not bindData, on an existing KalmaDetailFragment before
        // deferring to super.getItemPosition.
        if (object instanceof KalmaDetailFragment) {
            ((KalmaDetailFragment) object).refresh();
        }

        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An entry whose getKalmaID returns 3 is titled "Kalma # 3", whatever its position.
        return "Kalma # " + kalmaList.get(position).getKalmaID();
    }

    @Override
    public Fragment getItem(int position) {
        return KalmaDetailFragment.newInstance(kalmaList.get(position));
    }
}
