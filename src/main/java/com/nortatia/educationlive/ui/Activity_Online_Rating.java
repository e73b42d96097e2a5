/*
 * Lists online assessments page by page, eight per request, with pull-to-refresh and delayed
 * load-more. init builds the adapter, click handling and scroll listener, and doWork creates
 * OnLineRatingPrensenter and loads page 1 when the user is signed in. onSuccessGetOnLineRatingList
 * replaces or appends items based on the pageIndex field. On a failed result it, like onFail,
 * steps pageIndex back so the same page is asked for again. Delayed load and footer tasks go
 * through mHandler, which is cleared in onDestroy.
 */
package com.nortatia.educationlive.ui;

import android.content.Context;
import android.content.Intent;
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
import com.nortatia.educationlive.bean.OnLineRatingListBean;
import com.nortatia.educationlive.mvp.presenter.OnLineRatingPrensenter;
import com.nortatia.educationlive.mvp.view.ImpOnlineRatingView;
import com.nortatia.educationlive.ui.adapter.Adapter_Online_Rating;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.Tools;
import com.nortatia.educationlive.utils.base.BaseActivity;

import java.util.List;

public class Activity_Online_Rating extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ImpOnlineRatingView {

    private Adapter_Online_Rating adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.noData_tv)
    TextView noDataTv;

    private OnLineRatingPrensenter presenter;
    private Handler mHandler = new Handler();
    /**
     * Page size sent with every list request through MapUtils.getOnlineRatingList.
     */
    private int pageSize = 8;
    private int pageIndex = 1;
    /**
     * Total page count from the last successful response; it stays -1 until then, which blocks
     * load-more.
     */
    private int total = -1;
    private boolean IsScroll = true;
    /**
     * Set true only by a successful response and false when a next-page load is scheduled, so only
     * one load waits at a time.
     */
    private boolean IsRefresh = false;
    private boolean hasFootView = true;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_online_rating;
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        getData(pageIndex);
    }

    @Override
    public void onSuccessGetOnLineRatingList(final OnLineRatingListBean bean) {
        cancelLoadingDialog();
        // The footer is hidden first and re-added below only when more than one page exists.
        adapter.goneFootView();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Local copy that shadows the field: it holds the page number reported by the server, or
        // the field when data is null. It is used only for the empty-view check at the end.
        int pageIndex = bean.getData() != null ? bean.getData().getPageIndex() : this.pageIndex;
        if (bean.isResult()) {
            total = bean.getData() != null ? bean.getData().getTotalPage() : total;
            IsRefresh = true;
            if (total > 1) {
                adapter.addFootView();
            }
            if (bean.getData() != null) {
                // A null or empty list leaves the adapter contents as they were, on page 1 as
                // well.
                if (bean.getData().getTestList() != null && bean.getData().getTestList().size() != 0) {
                    if (this.pageIndex == 1) {
                        adapter.setData(bean.getData().getTestList());
                    } else {
                        adapter.addData(bean.getData().getTestList());
                    }
                }
            }
        } else {
            toast(bean.getMsg());
            // Stepping back means the next load-more, which pre-increments, asks for the same page
            // again. For example, a failed page 3 leaves pageIndex at 2.
            if (this.pageIndex > 1) {
                this.pageIndex--;
            }
        }
        if (pageIndex == 1 && adapter != null) {
            int itemCount = adapter.getItemCount();
            // The empty view shows when the adapter holds 0 or 1 items and hides from 2 upward.
            if (itemCount > 1) {
                noDataTv.setVisibility(View.GONE);
            } else {
                noDataTv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFail() {
        cancelLoadingDialog();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        adapter.goneFootView();
        // Same rollback as for a failed result. IsRefresh is not set, so load-more waits for the
        // next successful response.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseTitle("在线考核", true);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(Activity_Online_Rating.this, R.color.appGreen));
        recyclerView.setLayoutManager(new LinearLayoutManager(Activity_Online_Rating.this));
        adapter = new Adapter_Online_Rating(Activity_Online_Rating.this);
        recyclerView.setAdapter(adapter);
        adapter.setOnCoursesItemClickListner(new Adapter_Online_Rating.OnCoursesItemClickListner() {
            @Override
            public void onItemClickListener(List<OnLineRatingListBean.DataBean.TestListBean> list, View view, int position) {
                // State "0" and state "2" only show a toast. Any other state opens
                // Activity_WebView with type "5" and the item id as ClassHourId.
                if (list.get(position).getState().equals("0")) {
                    toast("该考核未开始");
                } else if (list.get(position).getState().equals("2")) {
                    toast("该考核已完成");
                } else {
                    Intent intent = new Intent(Activity_Online_Rating.this, Activity_WebView.class);
                    intent.putExtra("type", "5");
                    intent.putExtra("ClassHourId", list.get(position).getId());
                    startActivity(intent);
                }
            }
        });
        initLoadMore();
    }

    @Override
    public void doWork(Context context) {
        // getData uses this presenter, so no list request can work before doWork has run.
        presenter = new OnLineRatingPrensenter(this);
        pageIndex = 1;
        // The loading dialog is shown only for this first load; refreshes rely on the swipe
        // spinner.
        if (!"0".equals(Tools.isLogin())) {
            showLoadingDialog();
            getData(1);
        }
    }

    private void initLoadMore() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // When there is at most one page, including -1 before data, the footer is hidden
                // once on the first scroll.
                if (total > 1) {
                } else {
                    if (IsScroll) {
                        adapter.goneFootView();
                        IsScroll = false;
                        hasFootView = false;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (adapter.getItemCount() - 1 == linearLayoutManager.findLastVisibleItemPosition()) {
                            if (pageIndex < total) {
                                if (IsRefresh) {
                                    IsRefresh = false;
                                    // The next page is requested 1.5 s after scrolling stops at
                                    // the bottom. pageIndex is incremented when the task runs, not
                                    // when it is posted.
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            getData(++pageIndex);
                                        }
                                    }, 1500);
                                }
                            } else {
                                if (hasFootView) {
                                    // With no pages left, the footer is hidden after 2 s.
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter.goneFootView();
                                        }
                                    }, 2000);

                                }
                            }
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        });
    }

    private void getData(int i) {
        if (!"0".equals(Tools.isLogin())) {
            presenter.getOnlineRatingList(MapUtils.getOnlineRatingList(pageSize, i));
        } else {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Drops pending load and footer tasks so they cannot touch the adapter or presenter after
        // the screen is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
