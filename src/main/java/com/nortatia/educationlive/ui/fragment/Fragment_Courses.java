/*
 * Shows a two-column grid of courses under scrollable course-type tabs, with pull-to-refresh and a
 * search box found in the host activity. doWork asks the presenter for the types;
 * onGetClassTypeCallBack puts an all-courses type with id "0" first and builds one tab per type.
 * Selecting a tab, refreshing and searching all go through getData, and the reply in
 * onGetCourseListCallBack fills the adapter. The isSearch flag, shared by the search handlers, the
 * list callback and the tab listener, keeps the jump back to the first tab after a search from
 * fetching again.
 */
package com.nortatia.educationlive.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.GetClassTypeBean;
import com.nortatia.educationlive.bean.GetCourseListBean;
import com.nortatia.educationlive.mvp.presenter.FragmentCoursePresenter;
import com.nortatia.educationlive.mvp.view.ImpFragmentCourseView;
import com.nortatia.educationlive.teacherUI.Activity_Courses_More;
import com.nortatia.educationlive.ui.Activity_Course_List;
import com.nortatia.educationlive.ui.adapter.Adapter_Courses;
import com.nortatia.educationlive.utils.LogUtils;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.Tools;
import com.nortatia.educationlive.utils.base.BaseFragment;
import com.nortatia.educationlive.utils.systemUtils.L;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程
 */

public class Fragment_Courses extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ImpFragmentCourseView {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDate_tv)
    TextView noDataTv;
    private Adapter_Courses adapter;
    private FragmentCoursePresenter presenter;
    /**
     * Tab entries in tab order: index 0 is the added all-courses entry and the rest come from the
     * server, so a tab position indexes this list directly.
     */
    private List<GetClassTypeBean.DataBean> courseTypeList = new ArrayList<>();//课程类型列表
    private List<GetCourseListBean.DataBean.CourseListBean> courseList = new ArrayList<>();//获取课程列表

    private EditText edtSearch;
    private boolean isFirstLoad = false;
    private boolean isSearch = false;
    /**
     * Set on each tab selection and written to the log.
     */
    private String mCourseTypeId = "";
    /**
     * Position of the last selected tab, reused by onRefresh to reload the same type and restyle
     * that tab; it starts at 0, the all-courses tab.
     */
    private int refreshPoint;//刷新之前选中标记
    private Handler mHandler = new Handler();
    /**
     * Registers a scroll listener that checks for load-more when scrolling stops and hides the
     * footer when the data fills less than one page.
     */
    private void initLoadMore(){
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState){
                    case RecyclerView.SCROLL_STATE_IDLE://
                        // The cast holds because the GridLayoutManager set in doWork is a
                        // LinearLayoutManager subclass. With 10 items, the check below passes only
                        // when position 9 is the last visible one, more pages remain and the
                        // previous reply has arrived.
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        //getItemCount:显示的总条数减1才是数组最大值的角标。因为数组前面对于总条数从1开始，而角标从0开始的
                        // 当最后一个Item的位置等于 adpter.getItemCount() - 1 的时候我们才进行加载更多的操作。
                        if (adapter.getItemCount() - 1 == linearLayoutManager.findLastVisibleItemPosition() && pageNumber < total && IsRefresh) {
                            // Clearing IsRefresh blocks further load-more triggers until
                            // onGetCourseListCallBack sets it again after a successful reply.
                            IsRefresh = false;
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                }
                            },1500);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://手指拖动
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING://惯性状态
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // total starts at -1, so while no page count is known the first scroll event hides
                // the footer; IsScroll then stays false, making this a one-time action.
                if (total <= 1 && IsScroll) {
                    //最后一屏都不到，不需要显示footview
                    adapter.goneFootView();
                    IsScroll = false;
                    hasFootView = false;
                }
            }
        });
    }
    /**
     * Paging state shared by the scroll listener and the query handlers; every new query resets
     * pageNumber to 1.
     */
    private int pageNumber = 1;
    private int total = -1;//声明数据总页数
    private boolean IsScroll = true;//滚动监听，可在不满一屏时不显示
    private boolean IsRefresh = false;//上次刷新是否已数据返回
    private boolean hasFootView = true;//是否不足一屏时隐藏foot

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_main_courses;
    }


    /**
     * Sets the refresh colour and listener, then looks up the search box in the host activity's
     * layout; if the host has no such view, search is not wired at all.
     */
    @Override
    public void init(Bundle savedInstanceState, View view) {
        presenter=new FragmentCoursePresenter(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.appGreen));

        if (getActivity() != null) {

            edtSearch = getActivity().findViewById(R.id.edt_search);

            if (edtSearch != null) {

                /*当跳转到全部课程是，默认获取焦点*/
                if (getActivity().getClass().getSimpleName().equals(Activity_Courses_More.class.getSimpleName())) {

                    // Focus is requested only when the host is the all-courses screen, matched by
                    // simple class name, and its static tag is "1".
                    if(Activity_Courses_More.tag.equals("1")) {
                        edtSearch.requestFocus();//获取焦点
                    }
                }

                //输入框内容改变监听
                edtSearch.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before,
                                              int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        // Does nothing until the types have loaded, so the tabs, including tab 0
                        // used below, exist.
                        if (courseTypeList.size() > 0) {//係統返回courseTypeList 有数据

                            if (tabLayout != null) {
                                // Only clearing the box acts here: it reloads all courses with an
                                // empty search, while typed text waits for the keyboard search
                                // action.
                                if (TextUtils.isEmpty(s.toString())) {//编辑框字符长度为0的时候

                                    // isSearch is set only when another tab is selected, because
                                    // the list callback will select tab 0 and only a real change
                                    // fires onTabSelected, which clears the flag; set while tab 0
                                    // is already selected, it would stay set and swallow the next
                                    // tab change.
                                    if (!tabLayout.getTabAt(0).isSelected()) {
                                        isSearch = true;
                                    }

                                    pageNumber = 1;
                                    loadingDialog.show();
                                    getData(0, "0", "");
                                }
                            }
                        }
                    }
                });

                //软键盘搜索按钮监听
                edtSearch.setOnEditorActionListener(
                        new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(
                                    TextView v, int actionId, KeyEvent event) {
                                // Returns false, so the editor's default action handling still
                                // runs after the search request.
                                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                                    if (!tabLayout.getTabAt(0).isSelected()) {
                                        isSearch = true;
                                    }

                                    String searchText = edtSearch.getText().toString();

                                    pageNumber = 1;
                                    loadingDialog.show();
                                    getData(0, "0", searchText);
                                }
                                return false;
                            }
                        });
            }
        }
    }

    @Override
    public void doWork(Context context) {


        // The dialog is closed by cancelLoadingDialog in the type callback.
        loadingDialog.show();

        isFirstLoad = true;
        // Types are requested first; course loading starts only once onGetClassTypeCallBack builds
        // the tabs.
        presenter.getClassType(MapUtils.getGetClassTypeMap("0"));

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new Adapter_Courses(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnCoursesItemClickListner(new Adapter_Courses.OnCoursesItemClickListner() {
            @Override
            public void onItemClickListener(List<GetCourseListBean.DataBean.CourseListBean> data, View view, final int position) {
                //根据课程id 获取课程
                String id = data.get(position).getId();
                L.d("110", "courseID === " + id);
                // The id of the clicked item in the adapter's list goes to Activity_Course_List
                // together with type "1".
                startActivity(new Intent(getActivity(), Activity_Course_List.class)
                        .putExtra("type", "1")
                        .putExtra("courseID", id));
            }
        });

        initLoadMore();
    }

    private void setTabLayout(List<GetClassTypeBean.DataBean> courseType) {

        // The listener is added before the tabs, so when the first tab is added TabLayout selects
        // it and onTabSelected already runs getData for the all-courses type.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                refreshPoint = tab.getPosition();
                changeTab(tab, R.color.color_white);
                mCourseTypeId = courseTypeList.get(tab.getPosition()).getCourseTypeId();
                Log.d("courseType", mCourseTypeId + "token" + Tools.getToken());
                // After a search, onGetCourseListCallBack selects tab 0 with isSearch set; this
                // branch just clears the flag so the search results are not replaced by a type
                // query.
                if (isSearch){
                    isSearch = false;
                }else {
                    pageNumber = 1;
                    loadingDialog.show();
                    getData(pageNumber,mCourseTypeId, "");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTab(tab, R.color.tab_unseleted);
                // changeTab always sets 17sp, so the unselected size of 15sp is restored here.
                TextView textView = tab.getCustomView().findViewById(R.id.tab_item_textview);
                textView.setTextSize(15);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // Each tab gets a custom view from getTabView; changeTab and onTabUnselected look up that
        // view's tab_item_textview.
        for (int i = 0; i < courseType.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = getTabView(courseType,i);
            tab.setCustomView(view);
            tabLayout.addTab(tab);
        }
        // Index 0 exists because the all-courses entry is added before this call, so the first
        // load requests the all-courses type.
        String courseTypeId = courseTypeList.get(0).getCourseTypeId();
        for (int i = 0; i < courseTypeList.size(); i++) {
            Log.d("课程类型", courseTypeList.get(i) + "");
        }
        loadingDialog.show();
        pageNumber = 1;
        getData(pageNumber, courseTypeId, "");

    }

    /**
     * Builds the unselected look of a tab: the type name at 15sp in the unselected colour.
     */
    private View getTabView(List<GetClassTypeBean.DataBean> courseType, int currentPosition) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab_title_textview, null);
        TextView textView = view.findViewById(R.id.tab_item_textview);
        textView.setText(courseType.get(currentPosition).getCourseTypeName());
        textView.setTextSize(15);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_unseleted));
        return view;
    }

    /**
     * Sets 17sp and the given colour on the tab's text; it highlights a selection and, with the
     * unselected colour, restyles a tab that is leaving.
     */
    private void changeTab(TabLayout.Tab toTab, int color) {
        TextView textview = toTab.getCustomView().findViewById(R.id.tab_item_textview);
        textview.setTextSize(17);
        textview.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    /**
     * page == 0 means a search over all types with the given text; any other value filters by
     * courseTypeId and drops the search text.
     */
    private void getData(int page, String courseTypeId, String search) {
        if (page == 0) {
            presenter.getCourseList(MapUtils.getGetCourseListMap("", "", "0", search));
        } else {
            presenter.getCourseList(MapUtils.getGetCourseListMap("", "", courseTypeId, ""));
        }
    }

    @Override
    public void onRefresh() {

        // refreshPoint points at the last selected tab, so a pull reloads that type; it reads
        // courseTypeList, so the types must have loaded before the first pull.
        String courseId = courseTypeList.get(refreshPoint).getCourseTypeId();

        Log.d("课程ID:", courseId + "");
        pageNumber = 1;
        // Page 1 means a type filter, so a refresh after a search shows the selected type without
        // the search text.
        getData(pageNumber, courseId, "");
        changeTab(tabLayout.getTabAt(refreshPoint), R.color.color_white);
    }

    @Override
    public void onFail() {
        //请求失败时停止刷新
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onGetClassTypeCallBack(GetClassTypeBean bean) {
        swipeRefreshLayout.setRefreshing(false);
        cancelLoadingDialog();
        // On success the list is rebuilt from scratch, with the all-courses entry of id "0" first
        // and then any server types, so a reply with no types still yields one tab.
        if (bean.isResult()) {
            courseTypeList.clear();
            L.d("获取课程类型：", "bean = " + bean.toString());

            GetClassTypeBean.DataBean dataBean = new GetClassTypeBean.DataBean();
            dataBean.setCourseTypeId("0");
            dataBean.setCourseTypeName("全部课程");

            courseTypeList.add(dataBean);

            LogUtils.e(TAG, ">>>>>  courseTypeList ： " + new Gson().toJson(courseTypeList));

            if (bean != null && bean.getData() != null && bean.getData().size() != 0) {
                courseTypeList.addAll(bean.getData());
            }
            setTabLayout(courseTypeList);

        } else {
            toast(bean.getMsg());
        }

    }

    @Override
        public void onGetCourseListCallBack(GetCourseListBean bean) {
            cancelLoadingDialog();
            swipeRefreshLayout.setRefreshing(false);
            L.d("获取课程列表：", "bean 2 = " + bean.toString());
            loadingDialog.dismiss();
            if (bean.isResult()) {
                // A search result belongs to the all-courses tab, so that tab is selected to match
                // it.
                if (isSearch) {
                    tabLayout.getTabAt(0).select();
                }
                List<GetCourseListBean.DataBean.CourseListBean> courseList = bean.getData().getCourseList();
                // An empty or missing list shows the no-data text; the adapter receives the list
                // either way.
                if (courseList != null && courseList.size() > 0) {
                    noDataTv.setVisibility(View.GONE);
                } else {
                    noDataTv.setVisibility(View.VISIBLE);
                }
                adapter.setData(courseList);
                // Marks the reply as arrived, which lets the scroll listener trigger load-more
                // again.
                IsRefresh = true;
            } else {
                toast(bean.getMsg());
            }
        }
    }
