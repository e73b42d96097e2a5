/*
 * Hosts a single Fragment_Doc in the frameLayout container under its title.
 */
package com.nortatia.educationlive.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.teacherUI.fragment.Fragment_Doc;
import com.nortatia.educationlive.utils.base.BaseActivity;

public class Activity_MyDoc extends BaseActivity {


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_mydoc;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseTitle("我的文档", true);
        if (savedInstanceState != null) {
            return; // re-created: the fragment manager restores Fragment_Doc
        }
        // Added only on a fresh start; without the return above, each re-creation would add a
        // second copy over the restored one.
        Fragment_Doc fragment_doc = new Fragment_Doc();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.frameLayout, fragment_doc);
        fragmentTransaction.commit();

    }

    /**
     * Nothing to load here; the screen's content is the fragment added in init.
     */
    @Override
    public void doWork(Context context) {
    }
}
