package com.nortatia;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.nortatia.educationlive.ui.adapter.Adapter_MainFragemnt;

import java.util.List;

/**
 * Pages with titles, for a ViewPager that a TabLayout follows (the course lists of the profile tab).
 */
public class MyFragmentPagerAdapter extends Adapter_MainFragemnt {

    private List<String> titles;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs one entry per page, in the same order as the fragments. A shorter list
        // throws IndexOutOfBoundsException here.
        return titles.get(position);
    }
}
