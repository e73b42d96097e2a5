/*
 * Shows the class hours of one course, whose id comes from the launching Intent, and opens the
 * screen that matches each hour's type. init sets the title and creates the presenter, doWork asks
 * it for the list, and the presenter's callback fills the RecyclerView or shows the no-data text.
 * Item clicks come back through the adapter listener, which relies on dataBeans set by the last
 * successful load. A video hour opened for result triggers a reload on return.
 */
package com.nortatia.educationlive.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.GetClassHourListBean;
import com.nortatia.educationlive.mvp.presenter.CourseListPresenter;
import com.nortatia.educationlive.mvp.view.ImpCourseListView;
import com.nortatia.educationlive.ui.adapter.Adapter_Course_List;
import com.nortatia.educationlive.ui.polyv_onlive.login.PolyvOnLiveLoginActivity;
import com.nortatia.educationlive.utils.LogUtils;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.Tools;
import com.nortatia.educationlive.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class Activity_Course_List extends BaseActivity implements Adapter_Course_List.OnCurriculumItemClickListener , ImpCourseListView {


    @BindView(R.id.curriculum_recyclerview)
    RecyclerView curriculumRecyclerview;
    private String courseID;
    private CourseListPresenter presenter;
    private List<GetClassHourListBean.DataBean> dataBeans;

    @BindView(R.id.noData_tv)
    TextView noDataTv;
    /**
     * Request code for the video screen; onActivityResult reloads the list only for this code.
     */
    private final int CODE = 1;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity__course_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseTitle("", true);
        String type = getIntent().getStringExtra("type");
        String courseType = getIntent().getStringExtra("courseType");
        courseID = getIntent().getStringExtra("courseID");
        Log.d("Activity_Course_List", "courseID = " + courseID);
        setBaseTitle("",true);
        if (type != null) {
            if (type.equals("1")) {
                titleTv.setText("课时学习");
            } else if (type.equals("2")) {
                titleTv.setText("考核课时");
            } else if (type.equals("3")) {
                titleTv.setText("课程成绩");
            }
        }

        // Checked after type, so when both extras match, the courseType title is the one shown.
        if (courseType != null) {
            if (courseType.equals("1")) {
                titleTv.setText("历史课程");
            } else if (courseType.equals("2")) {
                titleTv.setText("个人课程");
            } else if (courseType.equals("3")) {
                titleTv.setText("未完成课程");
            }

        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // Created here so it exists before doWork calls loadClassHours.
        presenter = new CourseListPresenter(this);

    }

    @Override
    public void doWork(Context mContext) {
        loadClassHours();
    }

    private void loadClassHours() {
        // Shared by the first load and the reload after a video screen returns, so both send the
        // same courseID-based request.
        presenter.getClassHourList(MapUtils.getGetClassHourListMap(courseID));
    }

    /**
     * item 的点击事件
     */
    @Override
    public void onItemClickListener(View v, int position) {
        GetClassHourListBean.DataBean dataBean = dataBeans.get(position);
        String token = sharepreferences.getString("token");

        // Without a stored token only positions 0 to 2 open; for example, position 3 with an empty
        // token shows the login toast and stops here.
        if (TextUtils.isEmpty(token) && position > 2) {
            toast("请先登录");
            return;
        }

        // parseBoolean is true only for the text "true" in any case; null or any other value gives
        // false.
        Boolean isFinish = Boolean.parseBoolean(dataBean.getIsFinshed());
        String classHoutType = dataBean.getClassHoutType();
        String classHoutID = dataBean.getId();

        LogUtils.e(TAG,">>>>> 视频类型 ： " + classHoutType + " , [课时类型110文件111视频112直播]");

        // 110 opens Activity_Course_Finish, 111 opens the video screen for a result, 112 opens
        // live login with the hour id; any other type does nothing.
        if (classHoutType.equals("110")) {
           startActivity(new Intent(this, Activity_Course_Finish.class).
                   putExtra("title", dataBean.getClassHourName()).
                   putExtra("ClassHourId", classHoutID));
        } else if (classHoutType.equals("111")) {
            startActivityForResult(new Intent(this, Activity_Study_Video.class).
                    putExtra("isFinish", dataBean.getIsFinshed()).
                    putExtra("title", dataBean.getClassHourName())
                    .putExtra("ClassHourId", classHoutID), CODE);
        } else if (classHoutType.equals("112")) {
            PolyvOnLiveLoginActivity.startActivityForOnLive(this, dataBean.getId());
        }
    }

    @Override
    public void onGetClassHourListBeanCallBack(GetClassHourListBean bean) {
        cancelLoadingDialog();
        // On failure, one specific message opens the token-timeout dialog and any other message is
        // shown as a toast; the list is left as it was.
        if (bean.isResult()) {
            dataBeans = bean.getData();
            // An empty or null list empties the list and shows the no-data view.
            setRecyclerView(dataBeans);
        } else if (bean.getMsg().equals("用户尚未登录")){
            Tools.showTokenTimeOut(this, "温馨提示", "登录Token已过时，请重新登录", 2, true);
        }else {
            toast(bean.getMsg());
        }
    }

    private void setRecyclerView(List<GetClassHourListBean.DataBean> dataBeans) {

        List<GetClassHourListBean.DataBean> list = new ArrayList<>();
        if (dataBeans != null && dataBeans.size() > 0) {
            noDataTv.setVisibility(View.GONE);
            for (int i = 0; i < dataBeans.size(); i++) {
                GetClassHourListBean.DataBean dataBean = dataBeans.get(i);
                String token = sharepreferences.getString("token");
                Boolean isFinish = Boolean.parseBoolean(dataBean.getIsFinshed());
                // Unfinished hours that can be opened get the highlight color, matching the click
                // rule; for example, unfinished index 4 with no token is gray, and index 2 is
                // highlighted.
                if (!isFinish && (!TextUtils.isEmpty(token) || i <= 2)) {
                    dataBean.setStateColor(getResources().getColor(R.color.tv_course_list));
                } else {
                    dataBean.setStateColor(getResources().getColor(R.color.edt_hint_gray));
                }
                // Every item is added whatever its color, so list positions equal dataBeans
                // positions used by onItemClickListener.
                list.add(dataBean);
            }
        } else {
            noDataTv.setVisibility(View.VISIBLE);
        }
        // Each load sets a new layout manager and adapter, replacing the earlier list instead of
        // updating it.
        curriculumRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        Adapter_Course_List adapter = new Adapter_Course_List(this, list);
        curriculumRecyclerview.setAdapter(adapter);
        adapter.setOnCurriculumItemClickListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e(">>>>>>>>>>>>onActivityResult()>>>>>>>>>>>>>>> resultCode =" + (resultCode == RESULT_OK) + " , requestCode = " + requestCode);
        // Both checks must pass; a canceled video screen or any other request code leaves the list
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == CODE) {
                loadClassHours();
            }
        }
    }
}
