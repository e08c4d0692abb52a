package com.dranonor.muslim.duas.pageradapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.n;

import com.dranonor.muslim.duas.detail.MasnoonDuaDetailFragment;
import com.dranonor.muslim.duas.entity.MasnoonDuasObject;

import java.util.List;

/**
 * Pages one MasnoonDuaDetailFragment per MasnoonDuasObject.
 */
public class MasnoonDuaPagerAdapter extends n {

    private final List<MasnoonDuasObject> masnoonDuas;

    public MasnoonDuaPagerAdapter(FragmentManager supportFragmentManager, List<MasnoonDuasObject> masnoonDuas) {
        super(supportFragmentManager);
        this.masnoonDuas = masnoonDuas;
    }

    @Override
    public int c() {
        return masnoonDuas.size();
    }

    @Override
    public int d(Object object) {
        // This adapter calls bindDua on an existing MasnoonDuaDetailFragment, then returns the
        // result of super.d.
        if (object instanceof MasnoonDuaDetailFragment) {
            ((MasnoonDuaDetailFragment) object).bindDua();
        }

        return super.d(object);
    }

    @Override
    public CharSequence e(int position) {
        // Titles come from position, not data: position 2 shows "Dua # 3".
        return "Dua # " + (position + 1);
    }

    @Override
    public Fragment q(int position) {
        return MasnoonDuaDetailFragment.newInstance(masnoonDuas.get(position));
    }
}
