/*
 * Supplies a ViewPager with question fragments taken from a list that callers fill in order
 * through addFragment or directly through the public mFragments. Positions are the list indices.
 */
package com.lorlaro.health.modules.practice.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lorlaro.health.base.BaseArtTestFragment;

import java.util.ArrayList;
import java.util.List;

public class PracticeFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private static final String TAG = "PracticeFragmentPagerAdapter";
    public  List<BaseArtTestFragment> mFragments = new ArrayList<>();

    public PracticeFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(BaseArtTestFragment fragment) {
        mFragments.add(fragment);
    }

    @Override
    public BaseArtTestFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }




    /**
     * Returning POSITION_NONE for every object makes the pager drop and re-create all pages on
     * notifyDataSetChanged, so changes to mFragments show up at the cost of rebuilding pages.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
