/*
 * Shows the signed-in user's notices as a paged list. It supports pull-to-refresh and loads the
 * next page when the list is scrolled to its last item. init wires the refresh control and asks
 * NoticesPresenter for page 1, and doWork builds the adapter and scroll listener. getNotices
 * receives each page: it replaces the list for page 1 and appends later pages. The fields
 * pageIndex, total and IsRefresh are shared between that callback and the scroll listener, so only
 * one next-page request is outstanding at a time. Tapping a notice opens Activity_Notices_Detail
 * and marks the row read locally.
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
import com.nortatia.educationlive.bean.NoticesBean;
import com.nortatia.educationlive.mvp.presenter.NoticesPresenter;
import com.nortatia.educationlive.mvp.view.ImpNoticesView;
import com.nortatia.educationlive.ui.adapter.Adapter_Notices;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.Tools;
import com.nortatia.educationlive.utils.base.BaseActivity;

import java.util.List;

public class Activity_Notices extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ImpNoticesView {
    @BindView(R.id.noData_tv)
    TextView noDataTv;
    private NoticesPresenter presenter;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipeRefrehLayout)
    SwipeRefreshLayout swipeRefrehLayout;
    private Adapter_Notices adapter;
    private Handler mHandler = new Handler();
    /**
     * 1-based number of the page last requested; onRefresh resets it to 1, and the scroll listener
     * pre-increments it.
     */
    private int pageIndex = 1;
    /**
     * Total page count from the last successful response; it stays -1 until then, so the load-more
     * check pageIndex < total fails before any data arrives.
     */
    private int total = -1;
    /**
     * Lets onScrolled hide the footer only once when there is at most one page.
     */
    private boolean IsScroll = true;
    /**
     * Gate for load-more. getNotices sets it true and the scroll listener sets it false when it
     * asks for the next page. Reaching the bottom again before a response arrives therefore sends
     * no second request.
     */
    private boolean IsRefresh = false;
    /**
     * Cleared once onScrolled has hidden the footer, so the idle-state branch skips hiding it
     * again.
     */
    private boolean hasFootView = true;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_notices;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseTitle("消息通知", true);
        titleLeftIv.setOnClickListener(v -> {
            // Reports RESULT_OK to the caller before closing, so the caller can react to notices
            // read here.
            setResult(RESULT_OK);
            finish();
        });
        swipeRefrehLayout.setOnRefreshListener(this);
        swipeRefrehLayout.setColorSchemeColors(ContextCompat.getColor(Activity_Notices.this, R.color.appGreen));
        presenter = new NoticesPresenter(this);
        pageIndex = 1;
        getData(pageIndex);

    }

    @Override
    public void doWork(Context context) {
        setRecyclerView();
        initLoadMore();
    }

    private void initLoadMore() {
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // Runs only when the last adapter position is visible, e.g. 11 items with
                        // last visible position 10.
                        if (adapter.getItemCount() - 1 == linearLayoutManager.findLastVisibleItemPosition()) {
                            // With total 3 and pageIndex 1 this requests page 2. Once pageIndex
                            // reaches total, or while total is still -1, the footer is hidden
                            // instead.
                            if (pageIndex < total) {
                                if (IsRefresh) {
                                    IsRefresh = false;
                                    getData(++pageIndex);
                                }
                            } else {
                                if (hasFootView) {
                                    adapter.goneFootView();
                                }
                            }
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires on any scroll. When the list has one page or none, including the -1 state
                // before a response, it hides the footer once.
                if (total > 1) {
                } else {
                    if (IsScroll) {
                        adapter.goneFootView();
                        IsScroll = false;
                        hasFootView = false;
                    }
                }
            }
        });
    }

    private void getData(int i) {
        // Requests are sent only when Tools.isLogin() is not "0"; otherwise only a running refresh
        // spinner is stopped.
        if (!"0".equals(Tools.isLogin())) {
            swipeRefrehLayout.setRefreshing(true);
            presenter.getNotices(MapUtils.getNoticesMap(String.valueOf(i)));
        } else {
            if (swipeRefrehLayout.isRefreshing()) {
                swipeRefrehLayout.setRefreshing(false);
            }
        }
    }

    private void setRecyclerView() {
        adapter = new Adapter_Notices(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        adapter.setOnItemClick(new Adapter_Notices.OnItemClick() {
            @Override
            public void onItemClick(List<NoticesBean.DataBean.MessageListBean> list, int position) {
                Intent intent = new Intent(Activity_Notices.this, Activity_Notices_Detail.class);
                // The notice id is passed under Activity_Notices_Detail.ID, the key that screen
                // reads in init.
                intent.putExtra(Activity_Notices_Detail.ID, list.get(position).getId());
                startActivity(intent);
                // Marks the row read in the local list and redraws it, without asking the server.
                list.get(position).setIsRead("True");
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Starting again from page 1 makes getNotices replace the adapter data rather than append
        // to it.
        pageIndex = 1;
        getData(pageIndex);
    }

    public static final int CODE = 100;

    @Override
    public void onFail() {
        cancelLoadingDialog();
        swipeRefrehLayout.setRefreshing(false);
    }

    @Override
    public void getNotices(NoticesBean bean) {
        swipeRefrehLayout.setRefreshing(false);
        cancelLoadingDialog();
        if (bean.isResult()) {
            // Stored before the page is shown, so the next idle scroll can compare pageIndex
            // against it.
            total = bean.getData().getTotalPage();
            IsRefresh = true;
            if (total > 1) {
                // Adds the footer on every successful response while more than one page exists.
                adapter.addFootView();
            }
            List<NoticesBean.DataBean.MessageListBean> messageList = bean.getData().getMessageList();
            // The page number comes from the field at response time, not from the response. On
            // page 1 an empty or null list shows noDataTv.
            if (pageIndex == 1) {
                if (messageList == null || messageList.size() == 0) {
                    noDataTv.setVisibility(View.VISIBLE);
                } else {
                    noDataTv.setVisibility(View.GONE);
                }
                adapter.setData(messageList);
            } else {
                adapter.addData(messageList);
            }
        } else {
            // On a failed result IsRefresh stays false, so scrolling loads no further pages until
            // a refresh succeeds.
            toast(bean.getMsg());
        }
    }
}
