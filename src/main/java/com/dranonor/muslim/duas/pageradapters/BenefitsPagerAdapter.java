/*
 * Gives a ViewPager one KursiBenefitDetailFragment for each KursiBenefitsObject in the caller's
 * list, and passes kind to every page. FragmentPagerAdapter calls getItem only for a position that
 * has no fragment yet. After notifyDataSetChanged, it calls getItemPosition on each live page, and
 * that is where pages are refreshed in place.
 */
package com.dranonor.muslim.duas.pageradapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dranonor.muslim.duas.detail.KursiBenefitDetailFragment;
import com.dranonor.muslim.duas.entity.KursiBenefitsObject;

import java.util.List;

public class BenefitsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Only the value 1 is tested here, to pick the title format. The value is also forwarded
     * unchanged to each page.
     */
    private final int kind;
    private final List<KursiBenefitsObject> benefitList;

    public BenefitsPagerAdapter(FragmentManager supportFragmentManager, int kind, List<KursiBenefitsObject> benefitList) {
        super(supportFragmentManager);
        this.kind = kind;
        this.benefitList = benefitList;
    }

    @Override
    public int getCount() {
        return benefitList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // An existing KursiBenefitDetailFragment is refreshed before the result of super.getItemPosition is
        // returned.
        if (object instanceof KursiBenefitDetailFragment) {
            ((KursiBenefitDetailFragment) object).refresh();
        }

        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With kind 1 and a benefit ID of 4, the title is "Benefit # 4". Any other kind, such as 0
        // or 2, reads getHadithID instead.
        return kind == 1 ?
                "Benefit # " + benefitList.get(position).getBenefitID() :
                "Hadith # " + benefitList.get(position).getHadithID();
    }

    @Override
    public Fragment getItem(int position) {
        return KursiBenefitDetailFragment.newInstance(kind, benefitList.get(position));
    }
}
