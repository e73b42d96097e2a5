/*
 * Paged two-column grid of the teacher's courses, fetched ten at a time through
 * FragmentMyCoursePresenter. doWork builds the grid, installs the scroll listener and requests
 * page 1. Reaching the exact bottom of the last item asks for the next page until totalPage is
 * reached. Pull-to-refresh goes back to page 1. getMyCourseList replaces the items for page 1,
 * appends them for later pages, and steps currentPage back when a request fails. Tapping a course
 * opens Activity_Teaching_Details with its id.
 */
package com.nortatia.educationlive.teacherUI.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.MyCourseBean;
import com.nortatia.educationlive.mvp.presenter.FragmentMyCoursePresenter;
import com.nortatia.educationlive.mvp.view.ImpFragmentMyCourseView;
import com.nortatia.educationlive.teacherUI.Activity_Teaching_Details;
import com.nortatia.educationlive.teacherUI.adapter.Adapter_MyCourses;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程中心-我的 Fragment
 */
public class Fragment_MyCourses extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ImpFragmentMyCourseView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private FragmentMyCoursePresenter presenter;
    private List<MyCourseBean.DataBean.TeacherHourListBean> myCourseList;
    private Adapter_MyCourses adapter;
    private EditText edtSearch;

    private Handler mHandler = new Handler();
    /**
     * A 1-based page number; it is raised before each next-page request and lowered again if that
     * request fails.
     */
    private int currentPage = 1;
    /**
     * -1 until the first reply. Because currentPage 1 < -1 is false, reaching the bottom before
     * any reply only shows the no-more-data toast.
     */
    private int total = -1;
    private boolean IsScroll = true;
    private boolean hasFootView = true;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_courses_my;
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        presenter = new FragmentMyCoursePresenter(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.appGreen));

    }

    @Override
    public void doWork(Context context) {
        // The adapter must be in place before the scroll listener runs and before the first reply
        // arrives, because getMyCourseList writes into it.
        setRecyclerView();
        initLoadMore();
        getData(currentPage, "");
    }

    private void initLoadMore() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://  0   不滚动
                    case RecyclerView.SCROLL_STATE_DRAGGING://  1
                        View lastChildView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                        //得到lastChildView的bottom坐标值
                        int lastChildBottom = lastChildView.getBottom();
                        //得到Recyclerview的底部坐标减去底部padding值，也就是显示内容最底部的坐标
                        int recyclerBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
                        //通过这个lastChildView得到这个view当前的position值
                        int lastPosition = recyclerView.getLayoutManager().getPosition(lastChildView);

                        // 已是最后一页且滑到最后一项时不做处理
                        if (currentPage == total && lastPosition == (recyclerView.getLayoutManager().getItemCount() - 1)) {
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //得到lastChildView,也就是显示的最后一个itemView
                View lastChildView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                //得到lastChildView的bottom坐标值
                int lastChildBottom = lastChildView.getBottom();
                //得到Recyclerview的底部坐标减去底部padding值，也就是显示内容最底部的坐标
                int recyclerBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
                //通过这个lastChildView得到这个view当前的position值
                int lastPosition = recyclerView.getLayoutManager().getPosition(lastChildView);

                //判断lastChildView的bottom值跟recyclerBottom
                //判断lastPosition是不是最后一个position
                //如果两个条件都满足则说明是真正的滑动到了底部
                if (lastChildBottom == recyclerBottom) {
                    if (lastPosition == (recyclerView.getLayoutManager().getItemCount() - 1)) {
                        // 查询下一页
                        if(currentPage < total){
                            currentPage++;
                            getData(currentPage, "");
                        }else{
                            toast("无更多数据");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the reply go through setData, which replaces the list instead of
        // appending to it.
        currentPage = 1;
        getData(currentPage, "");
    }

    /**
     * Page 0 is sent as page "1". Every page size is "10", so getData(3, "") asks for page "3"
     * with size "10".
     */
    private void getData(int i, String search) {
        if (i == 0) {
            presenter.getMyCourseList(MapUtils.getMyCourseListMap("1", "10"));
        } else {
            presenter.getMyCourseList(MapUtils.getMyCourseListMap(String.valueOf(i), "10"));
        }
    }

    private void setRecyclerView() {
        myCourseList = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new Adapter_MyCourses(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnMyCoursesItemClickListner(new Adapter_MyCourses.OnMyCoursesItemClickListner() {
            @Override
            public void onItemClickListener(View view, int position, String Id) {
                // The course id is passed under the extra key "id".
                startActivity(new Intent(getContext(), Activity_Teaching_Details.class).putExtra("id", Id));
            }
        });
    }

    @Override
    public void getMyCourseList(MyCourseBean myCourseBean) {
        // The loading dialog and the refresh spinner are both cleared before the result is
        // checked, so a failed reply also stops them.
        cancelLoadingDialog();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (myCourseBean.isResult()) {
            // totalPage arrives as a string and is parsed again on every successful reply, so the
            // page limit follows the latest value from the server.
            total = Integer.parseInt(myCourseBean.getData().getTotalPage());
            // Page 1 replaces the list, from init or from refresh, while later pages are appended.
            if (currentPage == 1) {
                adapter.setData(myCourseBean.getData().getTeacherHourList());
            } else {
                adapter.addData(myCourseBean.getData().getTeacherHourList());
            }
        } else {
            toast(myCourseBean.getMsg());
            if (currentPage > 1) {
                // Steps back so the next scroll retries the same page: a failure on page 3 returns
                // currentPage to 2. A failure on page 1 leaves it at 1.
                currentPage--;
            }
        }
    }
}
