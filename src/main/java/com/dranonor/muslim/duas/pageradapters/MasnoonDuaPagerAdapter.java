/*
 * Shows one MasnoonDuaDetailFragment per MasnoonDuasObject, numbering pages by list position.
 * FragmentPagerAdapter keeps each created fragment, so getItem builds a page only the first time
 * its position is needed. getItemPosition calls bindDua to update pages that already exist after
 * notifyDataSetChanged.
 */
package com.dranonor.muslim.duas.pageradapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dranonor.muslim.duas.detail.MasnoonDuaDetailFragment;
import com.dranonor.muslim.duas.entity.MasnoonDuasObject;

import java.util.List;

public class MasnoonDuaPagerAdapter extends FragmentPagerAdapter {

    private final List<MasnoonDuasObject> masnoonDuas;

    public MasnoonDuaPagerAdapter(FragmentManager supportFragmentManager, List<MasnoonDuasObject> masnoonDuas) {
        super(supportFragmentManager);
        this.masnoonDuas = masnoonDuas;
    }

    @Override
    public int getCount() {
        return masnoonDuas.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // This adapter calls bindDua on an existing MasnoonDuaDetailFragment, then returns the
        // result of super.getItemPosition.
        if (object instanceof MasnoonDuaDetailFragment) {
            ((MasnoonDuaDetailFragment) object).bindDua();
        }

        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 shows "Dua # 1" and position 9 shows "Dua # 10". Entry data does not affect
        // the title.
        return "Dua # " + (position + 1);
    }

    @Override
    public Fragment getItem(int position) {
        return MasnoonDuaDetailFragment.newInstance(masnoonDuas.get(position));
    }
}
