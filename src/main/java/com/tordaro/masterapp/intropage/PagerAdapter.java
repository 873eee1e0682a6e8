/*
 * Builds the intro pager's pages, creating one new IntroPageFragment per IntroPageModel and
 * binding it to the model at the requested position. The page count is read once from the list
 * size at construction. The FragmentStatePagerAdapter base decides when getItem runs and keeps or
 * drops the fragments.
 */
package com.tordaro.masterapp.intropage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.tordaro.masterapp.model.intropage.IntroPageModel;

import java.util.List;

public class PagerAdapter extends FragmentStatePagerAdapter {
    private int mNumOfTabs;
    private List<IntroPageModel> introPageModelList;
    private IntroPageFragment fragment1;

    public PagerAdapter(FragmentManager fm, List<IntroPageModel> introPageModelList) {
        super(fm);
        this.introPageModelList = introPageModelList;
        // The count is fixed here, so adding to or removing from the list later does not change
        // getCount.
        this.mNumOfTabs = introPageModelList.size();
    }
    @Override
    public Fragment getItem(int position) {

        IntroPageModel introPageModel = introPageModelList.get(position);
        // A fresh fragment is built on every call, and fragment1 keeps only the most recent one
        // until onDestroy clears it.
        fragment1 = new IntroPageFragment();
        fragment1.bindData(introPageModel);
        return fragment1;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

    public void onDestroy() {
        fragment1 = null;
    }

}
