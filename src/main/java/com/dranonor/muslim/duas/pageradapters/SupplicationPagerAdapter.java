package com.dranonor.muslim.duas.pageradapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.n;

import com.dranonor.muslim.duas.detail.SupplicationFragment;
import com.dranonor.muslim.duas.entity.SupplicationObject;

import java.util.List;

/**
 * Pages one SupplicationFragment per SupplicationObject.
 */
public class SupplicationPagerAdapter extends n {

    private final List<SupplicationObject> supplicationList;

    public SupplicationPagerAdapter(FragmentManager supportFragmentManager, List<SupplicationObject> supplicationList) {
        super(supportFragmentManager);
        this.supplicationList = supplicationList;
    }

    @Override
    public int c() {
        return supplicationList.size();
    }

    @Override
    public int d(Object object) {
        // An existing SupplicationFragment is rebound with bindData before the result of super.d
        // is returned.
        if (object instanceof SupplicationFragment) {
            ((SupplicationFragment) object).bindData();
        }

        return super.d(object);
    }

    @Override
    public CharSequence e(int position) {
        // Titles use position, not data, so reordering the list renumbers them: position 0 shows
        // "Dua # 1".
        return "Dua # " + (position + 1);
    }

    @Override
    public Fragment q(int position) {
        return SupplicationFragment.newInstance(supplicationList.get(position));
    }
}
