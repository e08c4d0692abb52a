/*
 * Shows one KursiTafsirFragment per KursiListObject, with titles taken from each entry's ID.
 * FragmentPagerAdapter creates a page through getItem only once per position. After
 * notifyDataSetChanged, live pages are refreshed through getItemPosition instead of being rebuilt.
 */
package com.dranonor.muslim.duas.pageradapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dranonor.muslim.duas.detail.KursiTafsirFragment;
import com.dranonor.muslim.duas.entity.KursiListObject;

import java.util.List;

public class KursiIndexPagerAdapter extends FragmentPagerAdapter {

    private final List<KursiListObject> kursiList;

    public KursiIndexPagerAdapter(FragmentManager supportFragmentManager, List<KursiListObject> kursiList) {
        super(supportFragmentManager);
        this.kursiList = kursiList;
    }

    @Override
    public int getCount() {
        return kursiList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // An existing KursiTafsirFragment is refreshed before the result of super.getItemPosition is returned.
        if (object instanceof KursiTafsirFragment) {
            ((KursiTafsirFragment) object).refresh();
        }

        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The stored ID is shifted down by one. An entry with ID 3 is titled "Index # 2", and ID 1
        // gives "Index # 0".
        return "Index # " + (kursiList.get(position).getAyatulKursiID() - 1);
    }

    @Override
    public Fragment getItem(int position) {
        return KursiTafsirFragment.newInstance(kursiList.get(position));
    }
}
