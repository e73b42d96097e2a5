/*
 * Shows the user's unfinished courses in a two-column grid, fed by the same local "refresh_list"
 * broadcast as the history and my-course fragments. init builds the adapter, then registers the
 * receiver, and onDestroyView unregisters it. Each broadcast pulls the unfinished list from the
 * shared data object and toggles the empty-state text. A tap opens the course list screen for that
 * course.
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
import com.nortatia.educationlive.ui.adapter.Adapter_User_NoFinishCourse;
import com.nortatia.educationlive.utils.base.BaseFragment;

import java.util.List;

public class FragmentUserNoFinish extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noData_tv)
    TextView noDataTv;

    /**
     * Filled by MyBroadcastReceiver and read back by the click listener, which receives the
     * adapter's list and position.
     */
    Adapter_User_NoFinishCourse adapter_nofinish;
    LocalBroadcastManager lbm;
    /**
     * Held so the same receiver instance can be removed in onDestroyView.
     */
    MyBroadcastReceiver myBroadcastReceiver;

    public static FragmentUserNoFinish newInstance() {
        FragmentUserNoFinish fragmentUserNoFinish = new FragmentUserNoFinish();

        return fragmentUserNoFinish;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_user_course;
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        // Empty-state message; its visibility changes only in MyBroadcastReceiver.
        noDataTv.setText("暂无未完成课程");
        getArguments();
        // Building the adapter first keeps adapter_nofinish non-null by the time a broadcast can
        // reach onReceive.
        initRecyclerView();
        lbm = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        // Shares its action with the other two course-list fragments, so a single broadcast
        // updates every open list.
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        myBroadcastReceiver = new MyBroadcastReceiver();
        lbm.registerReceiver(myBroadcastReceiver, intentFilter);

    }

    @Override
    public void doWork(Context context) {


    }


    private void initRecyclerView() {
        adapter_nofinish = new Adapter_User_NoFinishCourse(getContext());
        // Two columns, matching the other course-list grids.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter_nofinish);
        adapter_nofinish.setItemClickListener(new Adapter_User_NoFinishCourse.OnItemClickListener() {
            @Override
            public void onClickNoFinish(List<GetUserCenterBean.DataBean.NoFinshListBean> list, int pos) {
                // Opens Activity_Course_List with "type" "1", the tapped item's id as "courseID"
                // and "courseType" "3", which sets it apart from the "2" that FragmentUserMyCourse
                // sends.
                startActivity(new Intent(getActivity(), Activity_Course_List.class).putExtra("type", "1").putExtra("courseID", list.get(pos).getId()).putExtra("courseType", "3"));

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration from init; it runs before super so later broadcasts cannot reach
        // a torn-down view.
        lbm.unregisterReceiver(myBroadcastReceiver);
        super.onDestroyView();
    }

    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only intents whose "refresh_list" extra is present get through; that extra is cast
            // to GetUserCenterBean.DataBean.
            if (intent != null && intent.getSerializableExtra("refresh_list") != null) {
                GetUserCenterBean.DataBean dataBean = (GetUserCenterBean.DataBean) intent.getSerializableExtra("refresh_list");

                // The unfinished list is read from the same data object that the sibling fragments
                // read their own lists from.
                List<GetUserCenterBean.DataBean.NoFinshListBean> noFinshListBeans = dataBean.getNoFinshList();
                // An empty or null list shows the empty-state text. The adapter is still handed
                // the list, so stale items are replaced.
                if (noFinshListBeans == null || noFinshListBeans.size() <= 0) {
                    noDataTv.setVisibility(View.VISIBLE);
                } else {
                    noDataTv.setVisibility(View.GONE);
                }
                adapter_nofinish.setData(noFinshListBeans);
            }

        }
    }
}
