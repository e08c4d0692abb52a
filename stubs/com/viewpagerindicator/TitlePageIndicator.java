/*
 * Stand-in for the TitlePageIndicator of ViewPagerIndicator: shows the title of the pager's
 * current page, kept up to date with a listener added to the pager beside the app's own.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class TitlePageIndicator extends AppCompatTextView {

    private ViewPager viewPager;

    public TitlePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * A pager without an adapter leaves the title empty here, while the library's setViewPager
     * throws an IllegalStateException.
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        showTitle(pager.getCurrentItem());
    }

    private void showTitle(int position) {
        PagerAdapter adapter = viewPager.getAdapter();
        setText(adapter == null || position >= adapter.getCount() ? "" : adapter.getPageTitle(position));
    }
}
