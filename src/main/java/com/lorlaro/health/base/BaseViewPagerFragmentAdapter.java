package com.lorlaro.health.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a list of fragments, each with an optional title for the tab strip. Call
 * notifyDataSetChanged after adding or removing pages.
 */
public class BaseViewPagerFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mFragmentTitles = new ArrayList<>();
    /**
     * One id per added fragment, so a fragment added where a removed one stood gets its own
     * fragment-manager tag instead of being taken for the removed one.
     */
    private final List<Long> mItemIds = new ArrayList<>();
    private long nextItemId = 0;

    public BaseViewPagerFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mFragmentTitles.add(title);
        mItemIds.add(nextItemId++);
    }

    /**
     * Adds a page without a title.
     */
    public void addFragment(Fragment fragment) {
        addFragment(fragment, null);
    }

    public void removeFragment(Fragment fragment) {
        int index = mFragments.indexOf(fragment);
        if (index >= 0) {
            mFragments.remove(index);
            mFragmentTitles.remove(index);
            mItemIds.remove(index);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mItemIds.get(position);
    }

    /**
     * A page that was removed is dropped from the pager on notifyDataSetChanged; the others move
     * to their new index.
     */
    @Override
    public int getItemPosition(Object object) {
        int index = mFragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
