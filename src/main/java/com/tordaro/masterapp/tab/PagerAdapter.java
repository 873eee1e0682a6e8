/*
 * Supplies the two list pages of a tabbed screen. Both fragments are created once in the
 * constructor and kept in public fields, so the hosting activity can call them directly. getItem
 * hands out those same instances.
 */
package com.tordaro.masterapp.tab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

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
