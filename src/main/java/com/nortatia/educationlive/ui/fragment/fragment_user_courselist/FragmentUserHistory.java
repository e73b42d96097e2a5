/*
 * Shows the user's course history as a two-column grid that is filled from local broadcasts. init
 * sets the empty-state text, builds the grid and its adapter, then registers a receiver for the
 * CART_BROADCAST action, and onDestroyView unregisters it, so the two pair over the view's life.
 * Each broadcast that carries a user-center data object under "refresh_list" replaces the
 * adapter's history list and toggles the empty-state text. Tapping an item either opens one of
 * three screens, chosen by the item's course type, or shows the item's tip.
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
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.GetUserCenterBean;
import com.nortatia.educationlive.ui.Activity_Course_Finish;
import com.nortatia.educationlive.ui.Activity_Study_Video;
import com.nortatia.educationlive.ui.adapter.Adapter_User_HistroyCourse;
import com.nortatia.educationlive.ui.polyv_onlive.login.PolyvOnLiveLoginActivity;
import com.nortatia.educationlive.utils.base.BaseFragment;

import java.util.List;

public class FragmentUserHistory extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.noData_tv)
    TextView noDataTv;

    /**
     * Created in initRecyclerView; MyBroadcastReceiver pushes each new history list into it.
     */
    Adapter_User_HistroyCourse adapter_history;
    /**
     * The manager and receiver are kept as fields so onDestroyView unregisters the same instance
     * that init registered.
     */
    LocalBroadcastManager lbm;
    MyBroadcastReceiver myBroadcastReceiver;


    public static FragmentUserHistory newInstance() {
        FragmentUserHistory fragmentUserHistory = new FragmentUserHistory();

        return fragmentUserHistory;
    }

    @Override
    public int getContentLayoutId() {
        // All three course-list fragments inflate this one layout, which holds the recycler and
        // the empty-state text.
        return R.layout.fragment_user_course;
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        // The text is set once here; the receiver only switches its visibility.
        noDataTv.setText("暂无历史课程");
        // The adapter is built before the receiver is registered, so onReceive never meets a null
        // adapter_history.
        initRecyclerView();
        lbm = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        // LocalBroadcastManager delivers only broadcasts sent inside this app's process, and only
        // those with this action reach the receiver.
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        myBroadcastReceiver = new MyBroadcastReceiver();
        lbm.registerReceiver(myBroadcastReceiver, intentFilter);

    }

    /**
     * Nothing is requested here; the list changes when a broadcast arrives.
     */
    @Override
    public void doWork(Context context) {


    }


    private void initRecyclerView() {
        adapter_history = new Adapter_User_HistroyCourse(getContext());
        // A span count of 2 lays the items out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setNestedScrollingEnabled(false);
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter_history);
        adapter_history.setItemClickListener(new Adapter_User_HistroyCourse.OnItemClickListener() {
            @Override
            public void onClickHistory(List<GetUserCenterBean.DataBean.HistroyClassHourListBean> list, int pos) {
                Log.e("CWC", "历史课程 >>>>>>===" + new Gson().toJson(list));

                GetUserCenterBean.DataBean.HistroyClassHourListBean bean = list.get(pos);
                String id = bean.getId();
                String courseName = bean.getCourseName();
                String classHoutType = bean.getCourseType();
                // Only a value of exactly 1 allows navigation; for any other value, for example 0,
                // the course type is ignored and the tip is toasted.
                boolean isGetVideoDetail = bean.getIsStudyVideoDetail() == 1;
                String tip = bean.getTips();
                Log.d("CWC", "历史课程 getIsStudyVideoDetail>>>>>>===" + bean.getIsStudyVideoDetail());
                Log.d("CWC", "历史课程 isGetVideoDetail>>>>>>===" + isGetVideoDetail);
                Log.d("CWC", "历史课程 tip>>>>>>===" + tip);
                if (isGetVideoDetail) {

                    // The course-type string picks the screen: "110" and "111" each get the course
                    // name as "title" and the item id as "ClassHourId". A type matching none of
                    // the three codes leaves the tap with no effect.
                    if (classHoutType.equals("110")) {
                        startActivity(new Intent(getActivity(), Activity_Course_Finish.class).putExtra("title", courseName).putExtra("ClassHourId", id));
                    } else if (classHoutType.equals("111")) {
                        startActivity(new Intent(getActivity(), Activity_Study_Video.class).putExtra("title", courseName).putExtra("ClassHourId", id));

                    } else if (classHoutType.equals("112")) {
                        // For this type, only the id is passed, to a static helper that starts the
                        // screen from the given activity.
                        PolyvOnLiveLoginActivity.startActivityForOnLive(getActivity(), id);
                    }
                } else {
                    toast(tip);
                }


            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super means no later broadcast reaches noDataTv or the adapter of a
        // destroyed view.
        lbm.unregisterReceiver(myBroadcastReceiver);
        super.onDestroyView();
    }

    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without a "refresh_list" extra are ignored; the cast expects that extra to
            // be a GetUserCenterBean.DataBean.
            if (intent != null && intent.getSerializableExtra("refresh_list") != null) {
                GetUserCenterBean.DataBean dataBean = (GetUserCenterBean.DataBean) intent.getSerializableExtra("refresh_list");

                List<GetUserCenterBean.DataBean.HistroyClassHourListBean> histroyClassHourListBeans = dataBean.getHistroyClassHourList();
                // A null or empty list shows the empty-state text. The adapter still gets the
                // list, null included, so the grid's contents are replaced either way.
                if (histroyClassHourListBeans == null || histroyClassHourListBeans.size() <= 0) {
                    noDataTv.setVisibility(View.VISIBLE);
                } else {
                    noDataTv.setVisibility(View.GONE);
                }
                adapter_history.setData(histroyClassHourListBeans);
            }

        }
    }

}
