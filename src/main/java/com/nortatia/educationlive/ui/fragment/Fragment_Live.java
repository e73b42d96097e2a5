/*
 * A paged list of live lessons with pull-to-refresh and load-more when the user scrolls to the
 * last row. doWork builds the adapter over the shared lists field, attaches the scroll listener
 * and then refreshes page 1. onLiveListCallBack clears lists on page 1, appends each page, records
 * the total page count and shows or hides the footer. IsRefresh acts as a gate: a successful
 * response opens it, starting a next-page request closes it, and onFail reopens it after rolling
 * the page back, so at most one load-more is in flight. Views are bound with ButterKnife in
 * onCreateView and unbound in onDestroyView.
 */
package com.nortatia.educationlive.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.LiveList;
import com.nortatia.educationlive.mvp.presenter.FragementLivePresenter;
import com.nortatia.educationlive.mvp.view.ImpFragementLiveView;
import com.nortatia.educationlive.ui.Activity_Login;
import com.nortatia.educationlive.ui.adapter.Adapter_Live;
import com.nortatia.educationlive.ui.polyv_onlive.login.PolyvOnLiveLoginActivity;
import com.nortatia.educationlive.utils.AppManager;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.Tools;
import com.nortatia.educationlive.utils.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Live extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ImpFragementLiveView {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    /**
     * One-based; page 1 is the refresh page, and the callback clears the list when it arrives.
     */
    private int currentPage = 1; //分页页数
    /**
     * Stays -1 until the first response, so reaching the bottom before then takes the hide-footer
     * branch instead of loading more.
     */
    private int total = -1; //总页数

    /**
     * IsScroll lets onScrolled hide the footer once per response, IsRefresh gates load-more, and
     * hasFootView records whether the footer is still in use.
     */
    private boolean IsScroll = true;
    private boolean IsRefresh = false;
    private boolean hasFootView = true;

    private List<LiveList.DataBean.LiveClassHourListBean> lists;
    private FragementLivePresenter presenter;
    private Adapter_Live adapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_main_live;
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(),R.color.appGreen));
        presenter = new FragementLivePresenter(this);
    }

    @Override
    public void doWork(Context context) {
        // The adapter and lists must exist before the scroll listener or the refresh response
        // touch them, hence this order.
        setRecyclerView();
        initLoadMore();
        onRefresh();
    }

    /**
     * 监听RecyclerView的滚动事件
     */
    private void initLoadMore() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override

            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: //空闲状态
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        //获取当前recyclerView拥有的item总数，-1变成真实位置（position）
                        if (adapter.getItemCount() - 1 == linearLayoutManager.findLastVisibleItemPosition()) {
                            // For example, on page 2 of 3 this requests page 3; on page 3 of 3 the
                            // else branch hides the footer.
                            if (currentPage < total) {
                                if (IsRefresh) {
                                    IsRefresh = false;
                                    // currentPage is advanced before the request; onFail rolls
                                    // it back.
                                    getData(++currentPage);
                                }
                            } else {
                                if (hasFootView)
                                    adapter.goneFootView();
                            }
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // With one page or fewer, including -1 before any response, the first scroll hides
                // the footer and sets both flags to false.
                if (total <= 1 && IsScroll) {
                    adapter.goneFootView();
                    IsScroll = false;
                    hasFootView = false;
                }
            }
        });
    }

    //请求数据
    private void getData(int currentPage) {
        // The parameter shadows the field, so the caller decides which page is requested.
        presenter.getLiveList(MapUtils.getLiveListMap(currentPage));
    }

    private void setRecyclerView() {
        lists = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new Adapter_Live(getContext(), lists);
        recyclerView.setAdapter(adapter);
        adapter.setOnLiveItemClickListener(new Adapter_Live.OnLiveItemClickListener() {
            @Override
            public void onClick(View v, int position, String startTime, String teacherName,String id) {
                String login = Tools.isLogin();
                // Only the exact string "0" counts as logged out; any other value opens the live
                // screen with the item's id.
                if ("0".equals(login)) {
                    new AlertDialog.Builder(getContext())
                            .setMessage("需要登录才能观看")
                            .setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    startActivity(new Intent(getActivity(), Activity_Login.class));
                                    AppManager.getInstance().finishAllActivityBesideOne(Activity_Login.class);
                                }
                            })
                            .create().show();
                }else {
                    //跳转到直播播放界面
                    PolyvOnLiveLoginActivity.startActivityForOnLive(getActivity(),id);
                }
            }
        });
    }

    @Override
    public void onFail() {
        cancelLoadingDialog();
        swipeRefreshLayout.setRefreshing(false);
        // A failed load-more may be tried again for the same page.
        if (currentPage > 1 && !IsRefresh) {
            // For example, when a request for page 3 fails, the page goes back to 2 and the gate
            // reopens, so the next scroll to the bottom asks for page 3 again; a failed page-1
            // refresh changes nothing.
            currentPage--;
            IsRefresh = true;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the callback clear the list before adding; IsRefresh is left as it
        // is.
        currentPage = 1;
        presenter.getLiveList(MapUtils.getLiveListMap(currentPage));
    }

    @Override
    public void onLiveListCallBack(LiveList bean) {
        Log.d("fragment_live","直播列表 bean = " + bean.toString());
        cancelLoadingDialog();
        swipeRefreshLayout.setRefreshing(false);
        if (bean.isResult()) {
            tvHint.setVisibility(View.GONE);
            if (currentPage==1)
                lists.clear();

            // Integer.parseInt throws for a null or non-numeric total page value.
            total = Integer.parseInt(bean.getData().getTotalPage());
            if (total<=1) {
                adapter.goneFootView();
            } else {
                adapter.addFootView();
            }

            // Reopens the load-more gate and re-arms the one-time footer check in onScrolled.
            IsRefresh = true;
            IsScroll = true;
            // The adapter was built over this same list, so appending and notifying is enough to
            // show the new page.
            lists.addAll(bean.getData().getLiveClassHourList());
            adapter.notifyDataSetChanged();
        } else {
            // A message matching the no-content text shows the hint and leaves the list as it was;
            // other messages are shown as a toast.
            if ("暂无直播内容".equals(bean.getMsg())) { //没有数据
                tvHint.setVisibility(View.VISIBLE);
            } else {
                toast(bean.getMsg());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter!=null) {
            adapter.cancelAllTimers();
        }
    }


    /**
     * Holds this fragment's own ButterKnife binding, made in onCreateView on top of the base
     * class's view.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views when the view is torn down, while the fragment itself may live
        // on.
        unbinder.unbind();
    }


}
