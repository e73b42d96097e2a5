/*
 * A home screen that shows a banner of adverts, a two-column grid of recommended courses and a
 * list of live lessons, all filled from one index-list request. The request is sent in init and
 * again on pull-to-refresh, and the view callbacks onGetIndexListCallBack and onFail receive the
 * outcome. A successful response is split three ways: adverts go to setViewPager, courses are
 * copied into the bean type Adapter_Courses takes, and live items are copied into a fresh
 * Adapter_Live. Shortcut tiles open other screens. Banner autoplay follows onResume and onStop,
 * and the live adapter's timers are cancelled when it is replaced and in onDestroy.
 */
package com.nortatia.educationlive.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.nortatia.educationlive.MainActivity;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.GetCourseListBean;
import com.nortatia.educationlive.bean.GetIndexListBean;
import com.nortatia.educationlive.bean.LiveList;
import com.nortatia.educationlive.mvp.presenter.FragmentIndexPresenter;
import com.nortatia.educationlive.mvp.view.ImpFragmentIndexView;
import com.nortatia.educationlive.teacherUI.Activity_Courses_More;
import com.nortatia.educationlive.teacherUI.MainActivity_Teacher;
import com.nortatia.educationlive.ui.Activity_Course_List;
import com.nortatia.educationlive.ui.Activity_DownDoc;
import com.nortatia.educationlive.ui.Activity_IndexNotices;
import com.nortatia.educationlive.ui.Activity_Login;
import com.nortatia.educationlive.ui.Activity_Online_Rating;
import com.nortatia.educationlive.ui.Activity_WebView;
import com.nortatia.educationlive.ui.adapter.Adapter_Courses;
import com.nortatia.educationlive.ui.adapter.Adapter_Live;
import com.nortatia.educationlive.ui.healt.Activity_Health_Manager;
import com.nortatia.educationlive.ui.polyv_onlive.login.PolyvOnLiveLoginActivity;
import com.nortatia.educationlive.utils.AppManager;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.Tools;
import com.nortatia.educationlive.utils.base.BaseFragment;
import com.nortatia.educationlive.utils.systemUtils.BannerImageLoader;
import com.nortatia.educationlive.utils.systemUtils.CacheUtil;
import com.nortatia.educationlive.utils.systemUtils.L;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class Fragment_EducationOnline extends BaseFragment implements ImpFragmentIndexView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.linear1)
    LinearLayout linear1;
    @BindView(R.id.linear2)
    LinearLayout linear2;
    @BindView(R.id.linear3)
    LinearLayout linear3;
    @BindView(R.id.linear4)
    LinearLayout linear4;
    @BindView(R.id.linear5)
    LinearLayout linear5;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.nodata_tv1)
    TextView noDataTv1;
    @BindView(R.id.nodata_tv2)
    TextView noDataTv2;
    @BindView(R.id.seeMoreText)
    TextView seeMoreText;

    /**
     * Built in init with this fragment as its view and reused by onRefresh, so both requests
     * report back to the same callbacks.
     */
    private FragmentIndexPresenter presenter;

    private Adapter_Courses adapter_courses;//课程适配器
    /**
     * Replaced on every non-empty live response; the field keeps the latest one so its timers can
     * be cancelled later.
     */
    private Adapter_Live adapter_live;//直播适配器

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_main_education_online;
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.appGreen));
        presenter = new FragmentIndexPresenter(this);
        // The first load happens here; the grid's adapter is built on the next line, and
        // setRecyclerView1 and the empty-course branch both rely on it.
        presenter.getIndexList(MapUtils.getGetIndexListMap());
        initRecyclerView1();
    }

    @Override
    public void doWork(Context context) {

    }

    /**
     * 当下拉刷新的时候，调用此方法
     */
    @Override
    public void onRefresh() {
        // Sends the same request as init; the unread-message refresh below starts without waiting
        // for it.
        presenter.getIndexList(MapUtils.getGetIndexListMap());
        //刷新未读消息
        if (getActivity()!=null) {
            // The host is cast to MainActivity_Teacher only when the stored type is exactly
            // "Teacher"; any other value, including an empty one, takes the MainActivity branch.
            String peopleType = sharepreferences.getString("peopleType");
            if (!TextUtils.isEmpty(peopleType) && peopleType.equals("Teacher")) { //老师
                ((MainActivity_Teacher)getActivity()).getUnReadMsg();
            } else { //学生
                ((MainActivity) getActivity()).getUnReadMsg();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay runs only between onResume and onStop, so the banner does not keep cycling
        // while the screen is hidden.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    public void onFail() {
        cancelLoadingDialog();
        // Only the spinner is stopped on failure; the banner and lists keep whatever the last
        // successful response put there.
        if (getContext() != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Optional lets the binding skip any listed id missing from the layout; linear6 has no bound
     * field but is still handled below.
     */
    @OnClick({R.id.linear1, R.id.linear2, R.id.linear3, R.id.linear4, R.id.linear5,R.id.linear6, R.id.seeMoreText})
    @Optional
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear1:
                // Both web tiles open the same activity and differ only in the "type" extra, "0"
                // here and "1" below.
                startActivity(new Intent(getContext(), Activity_WebView.class).putExtra("type", "0"));
                break;
            case R.id.linear2:
                startActivity(new Intent(getContext(), Activity_WebView.class).putExtra("type", "1"));
                break;
            case R.id.linear3://资料下载
                startActivity(new Intent(getContext(), Activity_DownDoc.class));
                break;
            case R.id.linear4://通知公告
                startActivity(new Intent(getContext(), Activity_IndexNotices.class));
                break;
            case R.id.linear5://在线评教
                startActivity(new Intent(getActivity(), Activity_Online_Rating.class));
                break;
            case R.id.linear6://健康管理
                Activity_Health_Manager.newInstance(getActivity());
                break;
            case R.id.seeMoreText:
                // Role 0 switches the host's radio group to its second tab instead of opening a
                // screen; any other role sets the static tag before starting the activity, so the
                // value is in place when that activity is created.
                int roleCode = CacheUtil.getRole();
                if (roleCode == 0) { //学生
                    RadioGroup radioGroup = (RadioGroup) getActivity().findViewById(R.id.mainRadioGroup);
                    radioGroup.check(R.id.mainRadio2);
                } else { //老师
                    Activity_Courses_More.tag = "2";
                    startActivity(new Intent(getContext(), Activity_Courses_More.class));
                }
                break;
        }
    }


    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView1() {
        // Two columns, so for example five courses fill three rows, the last holding one card.
        recyclerView1.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter_courses = new Adapter_Courses(getContext());
        recyclerView1.setAdapter(adapter_courses);
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView1.setHasFixedSize(true);
        adapter_courses.setOnCoursesItemClickListner(new Adapter_Courses.OnCoursesItemClickListner() {
            @Override
            public void onItemClickListener(List<GetCourseListBean.DataBean.CourseListBean> courseList, View convertView, int position) {
                // Position indexes the list the adapter passes in, and the course id goes to the
                // course screen together with type "1".
                String id = courseList.get(position).getId();
                L.d("FragmentIndex", "courseID === " + id);
                startActivity(new Intent(getActivity(), Activity_Course_List.class)
                        .putExtra("type", "1")
                        .putExtra("courseID", id));

            }
        });
    }

    /**
     * 设置RecyclerView1
     *
     * @param courseList
     */
    private void setRecyclerView1(List<GetIndexListBean.DataBean.CourseListBean> courseList) {
        // Adapter_Courses takes GetCourseListBean items, so each index bean is copied field by
        // field; only the six fields below are carried over, and the order is kept, so four
        // recommended courses become four new beans in the same positions.
        List<GetCourseListBean.DataBean.CourseListBean> cList = new ArrayList<>();
        for (int i = 0, listNum = courseList.size(); i < listNum; i++) {
            GetCourseListBean.DataBean.CourseListBean bean = new GetCourseListBean.DataBean.CourseListBean();
            GetIndexListBean.DataBean.CourseListBean courseListBean = courseList.get(i);
            bean.setCourseImg(courseListBean.getCourseImg());
            bean.setCourseName(courseListBean.getCourseName());
            bean.setCreatedDate(courseListBean.getCreatedDate());
            bean.setId(courseListBean.getId());
            bean.setIsOpen(courseListBean.getIsOpen());
            bean.setReads(courseListBean.getReads());
            cList.add(bean);
        }
        Log.d("主页推荐课程","主页推荐课程----->>>>"+cList.size());
        // Replaces the grid's whole data set rather than appending to it.
        adapter_courses.setData(cList);
    }

    /**
     * 设置RecyclerView2
     *
     * @param liveClassHourList
     */
    private void setRecyclerView2(List<GetIndexListBean.DataBean.LiveClassHourListBean> liveClassHourList) {
        // Live items are converted to the LiveList bean type used by Adapter_Live. A new adapter
        // is created on every response, so the replaced adapter's timers are cancelled first.
        List<LiveList.DataBean.LiveClassHourListBean> liveList = new ArrayList<>();
        for (int i = 0; i < liveClassHourList.size(); i++) {
            GetIndexListBean.DataBean.LiveClassHourListBean l = liveClassHourList.get(i);
            LiveList.DataBean.LiveClassHourListBean bean = new LiveList.DataBean.LiveClassHourListBean();
            bean.setCourseName(l.getCourseName());
            bean.setDateBegin(l.getDateBegin());
            bean.setDays(l.getDays());
            bean.setId(l.getId());
            bean.setTeacherName(l.getTeacherName());
            bean.setTimeLeft(l.getTimeLeft());
            bean.setCourseImg(l.getCourseImg());
            liveList.add(bean);
        }
        // A new layout manager is attached on every response along with the new adapter.
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        if (adapter_live != null) {
            adapter_live.cancelAllTimers();
        }
        adapter_live = new Adapter_Live(getContext(), liveList);
        recyclerView2.setAdapter(adapter_live);
        recyclerView2.setNestedScrollingEnabled(false);
        recyclerView2.setHasFixedSize(true);
        adapter_live.setOnLiveItemClickListener(new Adapter_Live.OnLiveItemClickListener() {
            @Override
            public void onClick(View v, int position, String startTime, String teacherName, String id) {
                // Only the exact string "0" counts as logged out; any other value, null included,
                // goes to the live screen, and "0".equals avoids a null dereference.
                String login = Tools.isLogin();
                if ("0".equals(login)) {//未登录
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
                                    // Login opens first, then every other tracked activity is
                                    // finished, so going back from login does not return to this
                                    // screen.
                                    startActivity(new Intent(getActivity(), Activity_Login.class));
                                    AppManager.getInstance().finishAllActivityBesideOne(Activity_Login.class);
                                }
                            })
                            .create().show();
                } else {//已登录
                    // Only the live class hour id is passed on; the start time and teacher name
                    // from the callback are not used.
                    PolyvOnLiveLoginActivity.startActivityForOnLive(getActivity(), id);
                }
            }
        });
    }

    /**
     * 设置ViewPager
     *
     * @param advertList
     */
    private void setViewPager(final List<GetIndexListBean.DataBean.AdvertListBean> advertList) {
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new BannerImageLoader());
        //设置图片集合
        ArrayList<String> imageUrl = new ArrayList<>(advertList.size());
        for (int i = 0; i < advertList.size(); i++) {
            // Each stored image path is prefixed with Url.ip, so a path "/a.png" becomes Url.ip
            // followed by "/a.png".
            imageUrl.add(Url.ip+advertList.get(i).getImg());
        }
        banner.setImages(imageUrl);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    @Override
    public void onGetIndexListCallBack(GetIndexListBean bean) {
        // Relies on bean being non-null, since toString is called before any check.
        L.d("fragmentIndex", " bean = " + bean.toString());
        cancelLoadingDialog();
        // The spinner is stopped for both successful and failed results.
        swipeRefreshLayout.setRefreshing(false);
        if (bean.isResult()) {
            List<GetIndexListBean.DataBean.AdvertListBean> advertList = bean.getData().getAdvertList();
            List<GetIndexListBean.DataBean.CourseListBean> courseList = bean.getData().getCourseList();
            List<GetIndexListBean.DataBean.LiveClassHourListBean> liveClassHourList = bean.getData().getLiveClassHourList();
            // A null or empty advert list leaves the banner showing its previous images.
            if (advertList != null && advertList.size() != 0) {
                setViewPager(advertList);
            }
            if (courseList != null && courseList.size() != 0) {
                noDataTv1.setVisibility(View.GONE);
                setRecyclerView1(courseList);
            } else {
                // An empty course list shows the no-data text and clears the grid by passing null
                // to the adapter.
                noDataTv1.setVisibility(View.VISIBLE);
                adapter_courses.setData(null);
            }
            if (liveClassHourList != null && liveClassHourList.size() != 0) {
                noDataTv2.setVisibility(View.GONE);
                setRecyclerView2(liveClassHourList);
            } else {
                // An empty live list only shows the no-data text; the previous adapter, its items
                // and its timers stay attached.
                noDataTv2.setVisibility(View.VISIBLE);
            }
        } else {
            // A message matching the not-logged-in text opens the token-timeout dialog; any other
            // failure message is shown as a toast.
            if (bean.getMsg().equals("用户尚未登录")){
                Tools.showTokenTimeOut(getActivity(),"温馨提示","登录Token已过时，请重新登录",2,true);
            }else {
                toast(bean.getMsg());
            }
            L.d("fragmentIndex", "errorCoed = " + bean.getErrorCode());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the most recent live adapter is held here, so only its timers are cancelled.
        if (adapter_live != null) {
            adapter_live.cancelAllTimers();
        }
    }
}
