/*
 * Serves a fixed list of fragments to a ViewPager: page i is the fragment at index i, and the page
 * count is the list size.
 */
package com.nortatia.educationlive.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the main screen's tabs.
 */
public class Adapter_MainFragemnt extends FragmentPagerAdapter {

    /**
     * The caller's list is stored as it is, so its order fixes the page order.
     */
    private List<? extends Fragment> fragments;

    public Adapter_MainFragemnt(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The position must be below getCount(), which the pager ensures by asking getCount first.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
