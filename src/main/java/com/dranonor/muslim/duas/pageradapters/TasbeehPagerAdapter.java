package com.dranonor.muslim.duas.pageradapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.n;

import com.dranonor.muslim.duas.detail.TasbeehFragment;
import com.dranonor.muslim.duas.entity.TasbeehObject;

import java.util.List;

/**
 * Pages one TasbeehFragment per TasbeehObject. There is no e() override, so this adapter supplies
 * no page title.
 */
public class TasbeehPagerAdapter extends n {

    private final List<TasbeehObject> tasbeehList;

    public TasbeehPagerAdapter(FragmentManager supportFragmentManager, List<TasbeehObject> tasbeehList) {
        super(supportFragmentManager);
        this.tasbeehList = tasbeehList;
    }

    @Override
    public int c() {
        return tasbeehList.size();
    }

    @Override
    public int d(Object object) {
        // An existing TasbeehFragment is rebound with bindData before the result of super.d is
        // returned.
        if (object instanceof TasbeehFragment) {
            ((TasbeehFragment) object).bindData();
        }

        return super.d(object);
    }

    @Override
    public Fragment q(int position) {
        // The position must be below c(), or get throws.
        return TasbeehFragment.newInstance(tasbeehList.get(position));
    }
}
