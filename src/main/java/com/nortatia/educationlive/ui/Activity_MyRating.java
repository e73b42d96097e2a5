/*
 * Shows the user's assessments in a list with pull-to-refresh. init wires the refresh layout, the
 * list, its adapter and the load-more scroll listener, and doWork creates the presenter, shows the
 * loading dialog and asks for the list. Each reply, whether from the first load, a refresh or a
 * load-more, goes to onGetMyRatingListCallBack, which hides both progress signs and hands the rows
 * to the adapter. The scroll listener and the reply share currentPage, total, IsRefresh and
 * hasFootView, which decide when to load more or hide the footer.
 */
package com.nortatia.educationlive.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.MyRatingListBean;
import com.nortatia.educationlive.mvp.presenter.MyRatingPresenter;
import com.nortatia.educationlive.mvp.view.ImpMyRatingView;
import com.nortatia.educationlive.ui.adapter.Adapter_My_Rating;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.base.BaseActivity;
import com.nortatia.educationlive.utils.systemUtils.L;

public class Activity_MyRating extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, ImpMyRatingView {
    private Adapter_My_Rating adapter;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Handler mHandler = new Handler();
    private int currentPage = 1;
    /**
     * Number of pages, starting at -1; while it is 1 or less, the first scroll hides the footer.
     */
    private int total = -1;

    private boolean IsScroll = true;
    /**
     * Must be true for the idle handler to schedule a next page, and it is set false as soon as
     * one is scheduled.
     */
    private boolean IsRefresh = false;
    private boolean hasFootView = true;
    private MyRatingPresenter presenter;

    @BindView(R.id.noData_tv)
    TextView noDataTv;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_my_rating;
    }

    /**
     * Sends the same request as the first load and needs presenter, which doWork creates.
     */
    @Override
    public void onRefresh() {
        presenter.getMyRatingList(MapUtils.getMyRatingList());
    }



    @Override
    public void onGetMyRatingListCallBack(MyRatingListBean myRatingListBean) {
        cancelLoadingDialog();
        // Stops the pull-to-refresh spinner on every reply, success or failure.
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);

        if (myRatingListBean.isResult()) {
            // A null data object, a null list or an empty list all show the no-data text and clear
            // the adapter's earlier rows.
            if (myRatingListBean.getData() != null && myRatingListBean.getData().getTestList() != null && myRatingListBean.getData().getTestList().size() != 0) {
                L.d("获取课程类型：", "bean = " + myRatingListBean.toString());
                noDataTv.setVisibility(View.GONE);
                adapter.setData(myRatingListBean.getData().getTestList());
            } else {
                noDataTv.setVisibility(View.VISIBLE);
                adapter.setData(null);
            }
        } else {
            toast(myRatingListBean.getMsg());
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseTitle("我的考核", true);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.appGreen));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter_My_Rating(this);
        recyclerView.setAdapter(adapter);
        initLoadMore();
    }

    @Override
    public void doWork(Context context) {
        presenter = new MyRatingPresenter(this);
        // The dialog is closed by the reply handler.
        showLoadingDialog();
        presenter.getMyRatingList(MapUtils.getMyRatingList());
    }

    private void initLoadMore() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                        if (adapter.getItemCount() - 1 == lastVisibleItemPosition) {
                            // currentPage goes up inside the delayed task, not when the task is
                            // scheduled.
                            if (currentPage < total) {
                                if (IsRefresh) {

                                    //取反，避免重复加载
                                    IsRefresh = false;

                                    //使用Handler()包裹，延时1500L执行
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            //加载下一页数据
                                            getData(++currentPage);

                                        }
                                    }, 1500L);

                                }
                            } else if (hasFootView) {

                                // When no later page remains, the footer is hidden 2 s after the
                                // list comes to rest, on each such stop while hasFootView stays
                                // true.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.goneFootView();
                                    }
                                }, 2000L);
                            }

                        }
                        break;
                    //被拖拽
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    //加速
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                    default:
                        break;
                }
            }

                /*
                 * dx水平滚动的距离
                 * dy竖直滚动的距离
                 */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Covers total -1 as well as 0 and 1. IsScroll makes this run once, and clearing
                // hasFootView stops the idle handler from hiding the footer again.
                if (total <= 1) {
                    if (IsScroll) {
                        adapter.goneFootView();
                        IsScroll = false;
                        hasFootView = false;
                    }
                }
            }

        });
    }

    //获取服务器返回数据
    private void getData(int currentPage){
    presenter.getMyRatingList(MapUtils.getMyRatingList());
    }
}
