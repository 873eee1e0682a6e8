/*
 * Supplies the two list pages of a tabbed screen. Both fragments are created once in the
 * constructor and kept in public fields, so the hosting activity can call them directly. getItem
 * hands out those same instances; the pages restored after a rotation take their place.
 */
package com.tordaro.masterapp.tab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.tordaro.masterapp.fragment.FavoriteListViewFragment;
import com.tordaro.masterapp.fragment.YouTubeListViewFragment;

public class PagerAdapter extends FragmentStatePagerAdapter
{
	int mNumOfTabs;
	public YouTubeListViewFragment youTubeListViewFragment;
	public FavoriteListViewFragment favoriteListViewFragment;

	public PagerAdapter(FragmentManager fm, int NumOfTabs)
	{
		super(fm);
		mNumOfTabs = NumOfTabs;
		youTubeListViewFragment = new YouTubeListViewFragment();
		favoriteListViewFragment = new FavoriteListViewFragment();

	}

	@Override
	public Fragment getItem(int position)
	{
		// Position 0 is the video list and position 1 the favorites list; getCount comes from the
		// constructor, so any higher position returns null.
		switch (position)
		{
			case 0:
			{
				return youTubeListViewFragment;
			}
			case 1:
			{
				return favoriteListViewFragment;
			}
			default:
			{
				return null;
			}
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		// A restored pager hands out the pages the fragment manager kept, not the ones getItem makes.
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		if (position == 0)
		{
			youTubeListViewFragment = (YouTubeListViewFragment) fragment;
		}
		else if (position == 1)
		{
			favoriteListViewFragment = (FavoriteListViewFragment) fragment;
		}
		return fragment;
	}

	@Override
	public int getCount()
	{
		return mNumOfTabs;
	}

	public void onDestroy()
	{
		favoriteListViewFragment = null;
		youTubeListViewFragment = null;
	}


}
