package com.nortatia.educationlive.ui.healt;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.nortatia.educationlive.ui.adapter.Adapter_MainFragemnt;

import java.util.List;

/**
 * The course lists of the health manager screen's tabs: the same pager adapter as the main screen's.
 */
public class Adapter_ViewPager extends Adapter_MainFragemnt {

    public Adapter_ViewPager(FragmentManager fm, List<? extends Fragment> fragments) {
        // Adds nothing of its own: the pages and their order are those of the given list.
        super(fm, fragments);
    }
}
