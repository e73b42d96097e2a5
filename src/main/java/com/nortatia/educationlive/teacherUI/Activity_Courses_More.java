/*
 * Hosts a courses fragment in its frame layout and does nothing else. The public static tag,
 * readable from anywhere, is reset to empty when this screen is destroyed.
 */
package com.nortatia.educationlive.teacherUI;

import android.content.Context;
import android.os.Bundle;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.ui.fragment.Fragment_Courses;
import com.nortatia.educationlive.utils.base.BaseActivity;

public class Activity_Courses_More extends BaseActivity {
    /**
     * Static, so its value outlives any instance until onDestroy clears it.
     */
    public static String tag = "";

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_courses_more;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, new Fragment_Courses()).commit();
    }

    @Override
    public void doWork(Context context) {

    }

    @Override
    protected void onDestroy() {
        tag = "";
        super.onDestroy();
    }
}
