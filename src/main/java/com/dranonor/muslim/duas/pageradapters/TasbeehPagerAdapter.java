package com.dranonor.muslim.duas.pageradapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dranonor.muslim.duas.detail.TasbeehFragment;
import com.dranonor.muslim.duas.entity.TasbeehObject;

import java.util.List;

/**
 * Pages one TasbeehFragment per TasbeehObject. There is no getPageTitle() override, so this adapter supplies
 * no page title.
 */
public class TasbeehPagerAdapter extends FragmentPagerAdapter {

    private final List<TasbeehObject> tasbeehList;

    public TasbeehPagerAdapter(FragmentManager supportFragmentManager, List<TasbeehObject> tasbeehList) {
        super(supportFragmentManager);
        this.tasbeehList = tasbeehList;
    }

    @Override
    public int getCount() {
        return tasbeehList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // An existing TasbeehFragment is rebound with bindData before the result of super.getItemPosition is
        // returned.
        if (object instanceof TasbeehFragment) {
            ((TasbeehFragment) object).bindData();
        }

        return super.getItemPosition(object);
    }

    @Override
    public Fragment getItem(int position) {
        // The position must be below getCount(), or get throws.
        return TasbeehFragment.newInstance(tasbeehList.get(position));
    }
}
