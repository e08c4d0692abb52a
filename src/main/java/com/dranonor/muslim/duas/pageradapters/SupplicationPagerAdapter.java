/*
 * Shows one SupplicationFragment per SupplicationObject, numbering pages by list position.
 * FragmentPagerAdapter keeps each fragment once created, so getItem runs only for a position
 * without a page. Pages that already exist are rebound with bindData when notifyDataSetChanged
 * leads to getItemPosition.
 */
package com.dranonor.muslim.duas.pageradapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dranonor.muslim.duas.detail.SupplicationFragment;
import com.dranonor.muslim.duas.entity.SupplicationObject;

import java.util.List;

public class SupplicationPagerAdapter extends FragmentPagerAdapter {

    private final List<SupplicationObject> supplicationList;

    public SupplicationPagerAdapter(FragmentManager supportFragmentManager, List<SupplicationObject> supplicationList) {
        super(supportFragmentManager);
        this.supplicationList = supplicationList;
    }

    @Override
    public int getCount() {
        return supplicationList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // An existing SupplicationFragment is rebound with bindData before the result of super.getItemPosition
        // is returned.
        if (object instanceof SupplicationFragment) {
            ((SupplicationFragment) object).bindData();
        }

        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 shows "Dua # 1". The title depends only on list order, not on the
        // SupplicationObject.
        return "Dua # " + (position + 1);
    }

    @Override
    public Fragment getItem(int position) {
        return SupplicationFragment.newInstance(supplicationList.get(position));
    }
}
