/*
 * Shows notices page by page in a list and opens a tapped notice in Activity_WebView with its
 * NoticeID and type "3". init asks the presenter for page 1, and doWork creates lists and the
 * adapter that the reply handler getIndexNotices fills, then hooks a scroll listener. When the
 * list comes to rest with its last row visible, the next page is asked for, and each reply appends
 * its notices. The scroll listener and the reply handler share currentPage, total, IsRefresh and
 * hasFootView, which decide when to load more and when to hide the footer.
 */
package com.nortatia.educationlive.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.IndexNotices;
import com.nortatia.educationlive.mvp.presenter.IndexNoticesPresenter;
import com.nortatia.educationlive.mvp.view.ImpIndexNoticesView;
import com.nortatia.educationlive.ui.adapter.Adapter_IndexNotices;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class Activity_IndexNotices extends BaseActivity implements ImpIndexNoticesView {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Adapter_IndexNotices adapter;
    private List<IndexNotices.DataBean.NoticePageBean> lists;
    private IndexNoticesPresenter presenter;

    private Handler mHandler = new Handler();
    private int currentPage = 1;
    /**
     * The pages in all, from each reply's TotalPage; until the first reply it is -1, and with one
     * page or fewer onScrolled hides the footer on the first scroll.
     */
    private int total = -1;

    /**
     * Lets onScrolled hide the footer only once.
     */
    private boolean IsScroll = true;
    /**
     * Gate for loading more. It is false until a reply arrives, set false when a request is sent,
     * and set true again by each successful reply, so only one next-page request is out at a time.
     */
    private boolean IsRefresh = false;
    /**
     * Cleared by onScrolled once it hides the footer, so the idle handler does not hide it again.
     */
    private boolean hasFootView = true;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_indexnotices;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseTitle("通知公告", true);
        presenter = new IndexNoticesPresenter(this);
        presenter.getIndexNotices(MapUtils.getIndexNoticesMap("1"));
    }

    @Override
    public void doWork(Context context) {
        lists = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(Activity_IndexNotices.this));
        adapter = new Adapter_IndexNotices(Activity_IndexNotices.this, lists);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new Adapter_IndexNotices.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {

                String id = lists.get(position).getId();
                startActivity(new Intent(Activity_IndexNotices.this, Activity_WebView.class).putExtra("NoticeID", id).putExtra("type", "3"));

            }
        });


        initLoadMore();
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
                            // Example with total 3: page 1 is loaded, then scrolling to the end
                            // sends page 2 and later page 3. At currentPage 3 the test fails and
                            // the footer is hidden instead.
                            if (currentPage < total) {
                                if (IsRefresh) {

                                    //取反，数据返回后会重新置为true
                                    IsRefresh = false;

                                    // currentPage is raised before the reply arrives, so the reply
                                    // for page 2 sees currentPage 2 and is appended rather than
                                    // replacing the list.
                                    getData(++currentPage);

                                }
                            } else if (hasFootView) {

                                adapter.goneFootView();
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

    /**
     * Asks for the page; its reply is appended to the list.
     */
    private void getData(int currentPage) {
        presenter.getIndexNotices(MapUtils.getIndexNoticesMap(String.valueOf(currentPage)));
    }

    @Override
    public void getIndexNotices(IndexNotices indexNotices) {
        if (indexNotices.isResult()) {
            total = indexNotices.getData().getTotalPage();
            IsRefresh = true;
            if (total > 1) {
                adapter.addFootView();
            }
            // Only the first page's reply empties the list first; later pages add to it.
            if (currentPage == 1) {
                lists.clear();
            }
            lists.addAll(indexNotices.getData().getNoticePage());
            adapter.notifyDataSetChanged();
        } else {
            toast(indexNotices.getMsg());
        }
    }
}
