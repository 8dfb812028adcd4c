/*
 * Pager adapter backed by a mutable list of fragments that callers add to or remove from. The add
 * and remove methods only change the list, so the caller must call notifyDataSetChanged afterwards
 * for the pager to show the change.
 */
package com.lorlaro.health.base;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragmentPagerAdapter extends FragmentStatePagerAdapter {
    public List<BaseFragment> mFragments = new ArrayList<>();

    public DynamicFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addFragment(BaseFragment fragment) {
        mFragments.add(fragment);
    }

    public void addFragmentInPreview(BaseFragment fragment, int pos) {
        mFragments.add(pos, fragment);
    }

    public void removeFragment(int index) {
        mFragments.remove(index);
    }

    public void removeFragment(BaseFragment fragment) {
        mFragments.remove(fragment);
    }

    @Override
    public BaseFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    //防止调用notifyDataSetChanged的时候刷新不了
    @Override
    public int getItemPosition(Object object) {
        // Every item is reported as gone, so each refresh drops and recreates all pages rather
        // than only the changed ones.
        return POSITION_NONE;
    }
}
