package com.dranonor.muslim.duas.pageradapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.n;

import com.dranonor.muslim.duas.detail.KalmaDetailFragment;
import com.dranonor.muslim.duas.entity.KalmaObject;

import java.util.List;

/**
 * Pages one KalmaDetailFragment per KalmaObject and titles each page by the kalma's own ID.
 */
public class KalmaPagerAdapter extends n {

    private final List<KalmaObject> kalmaList;

    public KalmaPagerAdapter(FragmentManager supportFragmentManager, List<KalmaObject> kalmaList) {
        super(supportFragmentManager);
        this.kalmaList = kalmaList;
    }

    @Override
    public int c() {
        return kalmaList.size();
    }

    @Override
    public int d(Object object) {
        // This adapter calls refresh, not bindData, on an existing KalmaDetailFragment before
        // deferring to super.d.
        if (object instanceof KalmaDetailFragment) {
            ((KalmaDetailFragment) object).refresh();
        }

        return super.d(object);
    }

    @Override
    public CharSequence e(int position) {
        // If the IDs are not sequential, the titles are not sequential either.
        return "Kalma # " + kalmaList.get(position).getKalmaID();
    }

    @Override
    public Fragment q(int position) {
        return KalmaDetailFragment.newInstance(kalmaList.get(position));
    }
}
