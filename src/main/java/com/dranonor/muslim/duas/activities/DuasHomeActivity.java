/*
 * Hosts three tabs (categories, all duas and favourites) in a pager, and sends taps from them
 * through an interstitial ad when one is present. Each showXWithAd stores the pending action and
 * index, then shows the ad, and onInterstitialClosed replays that action; with no ad the action
 * runs at once. initContent resolves the three fragment fields, preferring fragments the
 * FragmentManager restored. Those fields are the targets of the open calls and of the refreshes
 * triggered by scrolling and by onRestart.
 */
package com.dranonor.muslim.duas.activities;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.pageradapters.TabFragmentPagerAdapter;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.detail.DuasCategoriesFragment;
import com.dranonor.muslim.duas.detail.DuasHomeFragment;
import com.dranonor.muslim.duas.detail.FavouriteDuasFragment;

public class DuasHomeActivity extends BaseToolbarActivity {
	private TabLayout tabLayout;
	private ViewPager viewPager;

	private DuasCategoriesFragment categoriesFragment;
	private DuasHomeFragment allDuasFragment;
	private FavouriteDuasFragment favouritesFragment;
	/**
	 * Read only in onInterstitialClosed, where 1 opens a category, 2 opens a dua and any other
	 * value opens a favourite.
	 */
	private int pendingAction = 2; //1-Categories, 2-All, 3-Favourites
	@Override
	protected void onSearch() {
		startActivity(new Intent(this, DuasSearchActivity.class));
	}

	public void showCategoryWithAd(int index) {
		// With an ad present, the action and index are stored before show() so they are still
		// there when the close callback fires; without one, the category opens right away.
		if (interstitialAd != null) {
			pendingAction = 1;
			lastAdIndex = index;
			interstitialAd.show(this);
		} else {
			openCategory(index);
		}
	}

	public void showFavouritesWithAd(int index) {
		if (interstitialAd != null) {
			pendingAction = 3;
			lastAdIndex = index;
			interstitialAd.show(this);
		} else {
			openFavourite(index);
		}
	}

	public void showAllDuasWithAd(int index) {
		if (interstitialAd != null) {
			pendingAction = 2;
			lastAdIndex = index;
			interstitialAd.show(this);
		} else {
			openDuaDetail(index);
		}
	}

	// Runs the action that was deferred while the interstitial was shown
	@Override
	public void onInterstitialClosed() {
		// The final else branch handles value 3, and any other value except 1 and 2.
		if (pendingAction == 1) {
			openCategory(lastAdIndex);
		} else if (pendingAction == 2) {
			openDuaDetail(lastAdIndex);
		} else {
			openFavourite(lastAdIndex);
		}
	}

	private void openCategory(int index) {
		// Each open call does nothing if its fragment field was never set.
		if (categoriesFragment != null) {
			categoriesFragment.openCategory(index);
		}
	}

	private void openDuaDetail(int index) {
		if (allDuasFragment != null) {
			allDuasFragment.openDuaDetail(index);
		}
	}

	private void openFavourite(int index) {
		if (favouritesFragment != null) {
			favouritesFragment.openFavourite(index);
		}
	}

	@Override
	protected void setupListeners() {
		super.setupListeners();
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// position is the page at the left edge of the scroll, so a swipe between tabs 1
				// and 2 refreshes the all-duas last-read. Settling on tab 2 reloads the
				// favourites.
				if (position == 1) {
					if (allDuasFragment != null) {
						allDuasFragment.refreshLastRead();
					}
				} else if (position == 2) {
					if (favouritesFragment != null) {
						favouritesFragment.reloadFavourites();
					}
				}
			}

			@Override
			public void onPageSelected(int position) { }

			@Override
			public void onPageScrollStateChanged(int state) { }
		});
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		tabLayout = findViewById(R.id.tabLayout);
		viewPager = findViewById(R.id.viewPager);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_duas_home;
	}

	@Override
	protected void initContent() {
		interstitialEnabled = true;

		super.initContent();

		TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager());

		// The page numbers given to pageFragment must match the order of the addFragment calls,
		// because the restored-fragment tag is built from the page number.
		categoriesFragment = (DuasCategoriesFragment) pageFragment(0, DuasCategoriesFragment.newInstance());
		adapter.addFragment(categoriesFragment, "Categories");
		allDuasFragment = (DuasHomeFragment) pageFragment(1, DuasHomeFragment.newInstance());
		adapter.addFragment(allDuasFragment, "All Duas");
		favouritesFragment = (FavouriteDuasFragment) pageFragment(2, FavouriteDuasFragment.newInstance());
		adapter.addFragment(favouritesFragment, "Favourite");

		// A limit of 3 with only three pages keeps every tab's fragment alive, so the fragment
		// fields stay attached while the user switches tabs.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(adapter);
		tabLayout.setupWithViewPager(viewPager);

		// Opens on the All Duas tab.
		viewPager.setCurrentItem(1);
	}

	/**
	 * After a restore the pager shows the fragment the system rebuilt for the page (under
	 * FragmentPagerAdapter's tag), so the field takes that one; otherwise the new one.
	 */
	private Fragment pageFragment(int page, Fragment fragment) {
		Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + page);
		// Example: page 1 with no saved state has no tagged fragment, so the newly created
		// DuasHomeFragment is used.
		return restored != null ? restored : fragment;
	}

	@Override
	protected int getTitleResId() {
		return R.string.title_home;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The detail screens write pref_last_read_dua_id, so the all-duas tab refreshes its
		// last-read when the user comes back to this screen.
		if (allDuasFragment != null) {
			allDuasFragment.refreshLastRead();
		}
	}
}
