/*
 * Shows one RabbanaDetailFragment per RabbanaObject, titling each page with the entry's dua ID.
 * getItem creates a page only for a position that FragmentPagerAdapter has not filled yet.
 * Existing pages are rebound through getItemPosition when notifyDataSetChanged runs.
 */
package com.dranonor.muslim.duas.pageradapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dranonor.muslim.duas.detail.RabbanaDetailFragment;
import com.dranonor.muslim.duas.entity.RabbanaObject;

import java.util.List;

public class RabbanaPagerAdapter extends FragmentPagerAdapter {

    private final List<RabbanaObject> rabbanaList;

    public RabbanaPagerAdapter(FragmentManager supportFragmentManager, List<RabbanaObject> rabbanaList) {
        super(supportFragmentManager);
        this.rabbanaList = rabbanaList;
    }

    @Override
    public int getCount() {
        return rabbanaList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // This adapter calls bindRabbana on an existing RabbanaDetailFragment before deferring to
        // super.getItemPosition.
        if (object instanceof RabbanaDetailFragment) {
            ((RabbanaDetailFragment) object).bindRabbana();
        }

        return super.getItemPosition(object);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // An entry whose getDuaID is 5 shows "Rabbana # 5", so gaps or reordering in the IDs
        // appear in the titles unchanged.
        return "Rabbana # " + rabbanaList.get(position).getDuaID();
    }

    @Override
    public Fragment getItem(int position) {
        return RabbanaDetailFragment.newInstance(rabbanaList.get(position));
    }
}
