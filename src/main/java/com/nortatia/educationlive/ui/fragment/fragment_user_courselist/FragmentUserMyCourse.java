/*
 * Shows the user's own courses in a two-column grid, refreshed by the same "refresh_list"
 * broadcast that the sibling fragments handle. init registers the receiver after building the
 * adapter, and onDestroyView unregisters it. Each broadcast takes the my-course list from the
 * shared data object and toggles the empty-state text, and a tap opens the course list screen for
 * the tapped course.
 */
package com.nortatia.educationlive.ui.fragment.fragment_user_courselist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.GetUserCenterBean;
import com.nortatia.educationlive.ui.Activity_Course_List;
import com.nortatia.educationlive.ui.adapter.Adapter_User_MyCourse;
import com.nortatia.educationlive.utils.base.BaseFragment;

import java.util.List;

public class FragmentUserMyCourse extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noData_tv)
    TextView noDataTv;

    /**
     * Created in initRecyclerView before the receiver exists, so onReceive can always write into
     * it.
     */
    Adapter_User_MyCourse adapter_courses_me;
    LocalBroadcastManager lbm;
    /**
     * Kept so onDestroyView can unregister this exact receiver from lbm.
     */
    MyBroadcastReceiver myBroadcastReceiver;

    public static FragmentUserMyCourse newInstance() {
        FragmentUserMyCourse fragmentUserCourseCommen = new FragmentUserMyCourse();

        return fragmentUserCourseCommen;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_user_course;
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        // Empty-state message; MyBroadcastReceiver decides when it is visible.
        noDataTv.setText("暂无个人课程");

        initRecyclerView();
        lbm = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        // Same action as the sibling fragments, so one broadcast refreshes all three lists at
        // once.
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        myBroadcastReceiver = new MyBroadcastReceiver();
        lbm.registerReceiver(myBroadcastReceiver, intentFilter);
    }

    @Override
    public void doWork(Context context) {
    }


    private void initRecyclerView() {
        adapter_courses_me = new Adapter_User_MyCourse(getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is off, so the grid does not dispatch nested scroll events to any
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter_courses_me);
        // A tap opens Activity_Course_List with "type" "1" and "courseType" "2", passing the
        // tapped item's id as "courseID". FragmentUserNoFinish sends the same extras but with
        // "courseType" "3".
        adapter_courses_me.setItemClickListener((list, pos) -> {
            String id = list.get(pos).getId();
            startActivity(new Intent(getActivity(), Activity_Course_List.class).putExtra("type", "1").putExtra("courseID", id).putExtra("courseType", "2"));
        });
    }


    @Override
    public void onDestroyView() {
        // Balances the registration in init; without it, broadcasts would keep reaching this
        // fragment after its view is gone.
        lbm.unregisterReceiver(myBroadcastReceiver);
        super.onDestroyView();
    }

    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without the "refresh_list" extra leave the grid and the empty-state text
            // unchanged.
            if (intent != null && intent.getSerializableExtra("refresh_list") != null) {
                GetUserCenterBean.DataBean dataBean = (GetUserCenterBean.DataBean) intent.getSerializableExtra("refresh_list");

                // Only the my-course list is read from the shared data object; its other lists
                // belong to the sibling fragments.
                List<GetUserCenterBean.DataBean.MyCourseListBean> myCourseListBeans = dataBean.getMyCourseList();
                // A null or empty list shows the empty-state text and a non-empty one hides it;
                // the adapter receives the list in both cases.
                if (myCourseListBeans == null || myCourseListBeans.size() <= 0) {
                    noDataTv.setVisibility(View.VISIBLE);
                } else {
                    noDataTv.setVisibility(View.GONE);
                }
                adapter_courses_me.setData(myCourseListBeans);
            }

        }
    }
}
