/*
 * Shows one page of a two-column course grid for the type id passed in the "typeId" argument.
 * Courses are fetched through the presenter ten at a time. index holds the current page and
 * totalPage holds the page count from the last reply. A pull refresh goes back to page 1 and
 * replaces the list, and a load-more asks for the next page and appends it. The "290" page loads
 * as soon as init runs, while other pages load the first time they become visible after init.
 * Tapping a course opens Activity_Course_List with type "1" and that course's id.
 */
package com.nortatia.educationlive.ui.healt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.GetClassTypeBean;
import com.nortatia.educationlive.bean.GetCourseListBean;
import com.nortatia.educationlive.mvp.presenter.HealthManagerPresenter;
import com.nortatia.educationlive.mvp.view.ImpFragmentCourseView;
import com.nortatia.educationlive.ui.Activity_Course_List;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.base.BaseFragment;
import com.nortatia.educationlive.utils.systemUtils.L;

import java.util.List;

/**
 *
 * 健康管理列表fragment
 */

public class Fragment_Health_Manager extends BaseFragment implements ImpFragmentCourseView {

    @BindView(R.id.test_Tv)
    TextView noDataTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String mTypeId;
    private boolean mIsInitLoadFinish;      //是否加载完成
    private boolean mIsPrepare;  //是否准备好
    private HealthManagerPresenter presenter;   //网络请求presenter
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    private int index = 1;
    private Adapter_Health adapter;
    /**
     * The number of pages of this type, from the last reply; onLoadMore asks for the next page
     * while there is one.
     */
    private int totalPage = 1;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_health_manager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every fragment the activity creates carries a "typeId" bundle, which this line reads.
        mTypeId = getArguments().getString("typeId");
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        initRefresh();
        initRecyclerView();
        presenter = new HealthManagerPresenter(this);
            //获取全部课程
            if (mTypeId.equals("290")) {
                index = 1;
                getData();
            }
        // Set last, after the views and presenter exist, so a visibility change that arrives
        // earlier does not start a request.
        mIsPrepare = true;
    }

    private void getData() {
        if (presenter != null) {
            showLoadingDialog();
            // Sends the current page as a string, a page size of "10", this page's type id and an
            // empty final argument.
            presenter.getCourseList(MapUtils.getGetCourseListMap(String.valueOf(index), "10", mTypeId, ""));
        }
    }

    @Override
    public void doWork(Context context) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads at most once per fragment instance: the first time the page is visible after init.
        // Later visits reuse the loaded list.
        if (mIsPrepare && isVisibleToUser && !mIsInitLoadFinish) {
            index = 1;
            getData();
            mIsInitLoadFinish = true;
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new Adapter_Health(getContext());
        // The lambda's index parameter is the tapped position, not the page-number field of the
        // same name.
        adapter.setOnCoursesItemClickListner((items, view, index) -> {
            String courseID = items.get(index).getId();
            L.d("110", "courseID === " + courseID);
            startActivity(new Intent(getActivity(), Activity_Course_List.class)
                    .putExtra("type", "1")
                    .putExtra("courseID", courseID));
        });
        recyclerView.setAdapter(adapter);
    }


    private void initRefresh() {
        initRefreshLayout(getContext(), refreshLayout);
        refreshLayout.setEnableOverScroll(true);
        refreshLayout.setAutoLoadMore(true);
        // These two callbacks are the only places that change index after the first load, and
        // getData always sends the index set just before it.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                index = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Requests the next page only when there is one, e.g. with totalPage 3 and index 3
                // no request is sent.
                if (totalPage > index) {
                    index = index + 1;
                    getData();
                } else {
                    // Stops the load-more animation when there is no next page.
                    refreshLayout.finishLoadmore();
                    toast("暂无更多");
                }
            }
        });
    }


    /**
     * Gives the layout an arrow-style pull header and a loading footer.
     */
    public void initRefreshLayout(Context context, TwinklingRefreshLayout refresh) {
        SinaRefreshView headerView = new SinaRefreshView(context);
        headerView.setArrowResource(R.mipmap.test_refresh);
        headerView.setTextColor(0xff745D5C);
        refresh.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(context);
        refresh.setBottomView(loadingView);
    }


    @Override
    public void onGetClassTypeCallBack(GetClassTypeBean bean) {

    }

    @Override
    public void onGetCourseListCallBack(GetCourseListBean bean) {
        // Both the refresh and the load-more animations are stopped, whichever gesture started the
        // request.
        cancelLoadingDialog();
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        if (bean.isResult()) {
            // Stores the page count from this reply, so the next load-more compares index against
            // it.
            totalPage = Integer.parseInt(bean.getData().getTotalPage());
            List<GetCourseListBean.DataBean.CourseListBean> courseList = bean.getData().getCourseList();
            // The empty-state text follows this reply's list only.
            if (courseList != null && courseList.size() > 0) {
                noDataTv.setVisibility(View.GONE);
            } else {
                noDataTv.setVisibility(View.VISIBLE);
            }
            if (adapter != null) {
                // Page 1 comes from the first load or a pull refresh and replaces the list. Any
                // later page is appended.
                if (index == 1) {
                    adapter.setData(courseList);
                } else {
                    adapter.addData(courseList);
                }
            }
        } else {
            toast(bean.getMsg());
        }
    }

    @Override
    public void onFail() {

    }
}
