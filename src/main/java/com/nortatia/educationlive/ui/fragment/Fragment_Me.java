/*
 * Builds the "me" screen: a header with the student's avatar, name and role, a pager of three
 * course-list tabs, and shortcut rows that open other screens. init sets up the tabs and asks
 * FragmentMePresenter for the course lists, and for the student profile when the login flag is
 * "1". The presenter answers through the two callbacks. Course data is forwarded by local
 * broadcast, and profile data fills the header and Utils. The profile callback sets isFinishMsg,
 * which decides where a header tap leads; tab changes keep type in step with the selected page.
 */
package com.nortatia.educationlive.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.nortatia.MyFragmentPagerAdapter;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.GetStudentMsgBean;
import com.nortatia.educationlive.bean.GetUserCenterBean;
import com.nortatia.educationlive.mvp.presenter.FragmentMePresenter;
import com.nortatia.educationlive.mvp.view.ImpFragmentMeView;
import com.nortatia.educationlive.ui.Activity_Login;
import com.nortatia.educationlive.ui.Activity_MyDoc;
import com.nortatia.educationlive.ui.Activity_MyGrade;
import com.nortatia.educationlive.ui.Activity_MyRating;
import com.nortatia.educationlive.ui.Activity_Rating;
import com.nortatia.educationlive.ui.Activity_RegisterData;
import com.nortatia.educationlive.ui.Activity_UserCenter;
import com.nortatia.educationlive.ui.fragment.fragment_user_courselist.FragmentUserHistory;
import com.nortatia.educationlive.ui.fragment.fragment_user_courselist.FragmentUserMyCourse;
import com.nortatia.educationlive.ui.fragment.fragment_user_courselist.FragmentUserNoFinish;
import com.nortatia.educationlive.utils.CircleImage;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.Tools;
import com.nortatia.educationlive.utils.Utils;
import com.nortatia.educationlive.utils.base.BaseFragment;
import com.nortatia.educationlive.utils.systemUtils.CacheUtil;
import com.nortatia.educationlive.utils.systemUtils.L;
import com.nortatia.educationlive.utils.widget.WrapContentHeightViewPager;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Fragment_Me extends BaseFragment implements ImpFragmentMeView {


    @BindView(R.id.userIcon)
    CircleImage userIcon;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.userJob)
    TextView userJob;
    @BindView(R.id.linear1)
    LinearLayout linearLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    WrapContentHeightViewPager viewPager;
    @BindView(R.id.gradeLinear)
    LinearLayout gradeLinear;
    @BindView(R.id.ratingLinear)
    LinearLayout ratingLinear;
    @BindView(R.id.my_rating_Linear)
    LinearLayout myRatingLinear;
    @BindView(R.id.documentsLinear)
    LinearLayout documentsLinear;

    /**
     * Stays null until init runs, so code that can run earlier, such as setUserVisibleHint, must
     * check it first.
     */
    private FragmentMePresenter presenter;
    private GetStudentMsgBean mUserBean;
    /**
     * Starts false and only the profile callback changes it. Until a successful profile reply
     * arrives, a header tap from a logged-in user opens the registration-data screen rather than
     * the user center.
     */
    private boolean isFinishMsg;

    ArrayList<String> titleList;//标题
    ArrayList<Fragment> fragments;
    Unbinder unbinder;

    /**
     * Key of the Intent extra that carries GetUserCenterBean.DataBean in the local broadcast.
     */
    public static final String REFRESHLIST = "refresh_list";
    private LocalBroadcastManager lbm;
    /**
     * Holds the selected tab as "1", "2" or "3" for pages 0, 1 and 2. It starts at "1" because
     * page 0 is selected first.
     */
    private String type = "1";

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_main_me;
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        // The presenter has to exist before either request below is made, because its replies
        // arrive through this view.
        presenter = new FragmentMePresenter(this);
        initTab();
        // Set before the course-list request goes out, since onGetUserCenterCallBack uses lbm to
        // send its broadcast.
        lbm = LocalBroadcastManager.getInstance(getContext());
        Log.w("FragmentMe", "Tools getToken>>>>>>>>>" + (Tools.getToken() != null ? "***" : "null"));
        Log.w("FragmentMe", "Tools isLogin>>>>>>>>>" + Tools.isLogin());
        // Course lists are requested even when logged out; a not-logged-in reply is handled in
        // onGetUserCenterCallBack.
        presenter.getUserCenter(MapUtils.getGetUserCenterMap());
        // The profile is only fetched when Tools.isLogin() returns the string "1".
        if (Tools.isLogin().equals("1")) {
            presenter.getStudentMsg(MapUtils.getGetStudentMsgMap());
        }
    }

    private void initTab() {
        titleList = new ArrayList<>();
        titleList.add("历史课程");
        titleList.add("个人课程");
        titleList.add("未完成课程");

        fragments = new ArrayList<>();
        fragments.add(FragmentUserHistory.newInstance());
        fragments.add(FragmentUserMyCourse.newInstance());
        fragments.add(FragmentUserNoFinish.newInstance());

        // The adapter is only attached while the fragment has an activity; tabLayout is linked to
        // the pager either way.
        if (getActivity() != null) {
            MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments, titleList);
            viewPager.setAdapter(fragmentPagerAdapter);
        }

        tabLayout.setupWithViewPager(viewPager);
        // Moving to page 1 and then back to 0 leaves the pager on the first page.
        viewPager.setCurrentItem(1);
        viewPager.setCurrentItem(0);

        // With the limit equal to the page count (3), every child fragment stays alive instead of
        // being destroyed when off screen.
        viewPager.setOffscreenPageLimit(titleList.size());

        // Each tab gets the custom title view from getTabView. Tab 0 is styled as selected (14sp,
        // tab_selected colour) and the rest as unselected (13sp, grey), matching what the listener
        // below applies on later changes.
        for (int i = 0; i < titleList.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    TextView tv_tab_title = (TextView) tabView.findViewById(R.id.tab_item_textview);
                    if (i == 0) {
                        tv_tab_title.setTextSize(14);
                        tv_tab_title.setTextColor(getResources().getColor(R.color.tab_selected));
                        tv_tab_title.setSelected(true);
                    } else {
                        tv_tab_title.setTextSize(13);
                        tv_tab_title.setTextColor(getResources().getColor(R.color.edt_hint_gray));
                        tv_tab_title.setSelected(false);
                    }
                }
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Relies on the custom view set in the loop above; getCustomView() is dereferenced
                // without a check.
                TextView tv_tab_title = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
                tv_tab_title.setTextSize(14);
                tv_tab_title.setSelected(true);
                tv_tab_title.setTextColor(getResources().getColor(R.color.tab_selected));

                // Maps the position to type: 0 to "1", 1 to "2", 2 to "3". Any other position
                // falls back to "1".
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        type = "1";
                        break;
                    case 1:
                        type = "2";
                        break;
                    case 2:
                        type = "3";
                        break;
                    default:
                        type = "1";
                        break;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Undoes the selected styling so only one title looks active at a time.
                TextView tv_tab_title = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
                tv_tab_title.setTextSize(13);
                tv_tab_title.setTextColor(getResources().getColor(R.color.edt_hint_gray));
                tv_tab_title.setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * dp 转换为 px
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 10dp at density 2.0 gives 10*2+0.5 = 20.5, so 20px; at density 1.5 it gives
        // 15.5, so 15px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Resizes each tab so its indicator line is as wide as its text, with 10dp on each side. It
     * works through reflection on TabLayout's private mTabStrip and each tab view's mTextView. If
     * a field is missing or not accessible, the exception is printed and any tabs not yet resized
     * keep their size.
     */
    public static void reflex(final TabLayout tabLayout) {
        //了解源码得知 线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    Field mTabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");
                    mTabStripField.setAccessible(true);

                    LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabLayout);

                    int dp10 = dip2px(tabLayout.getContext(), 10);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Padding is cleared so the tab's width equals the text width set below.
                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // A width of 0 means the view has not been laid out yet. measure(0, 0)
                        // passes UNSPECIFIED specs, so the measured width is the text's natural
                        // width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距 注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });


    }


    @Override
    public void doWork(Context mContext) {
    }


    /**
     * Grade, rating, my-rating and document rows open their screens through Tools.toActivity. The
     * header row chooses its target from the login state and isFinishMsg.
     */
    @OnClick({R.id.gradeLinear, R.id.linear1, R.id.ratingLinear, R.id.my_rating_Linear, R.id.documentsLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gradeLinear://我的成绩
                Tools.toActivity(getActivity(), new Intent(getContext(), Activity_MyGrade.class));
                break;
            case R.id.linear1://用户中心
                if (Tools.isLogin().equals("1")) {
                    if (isFinishMsg) {
                        // Shares the avatar view under the transition name "userIcon" so it
                        // animates into the user center screen.
                        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), userIcon, "userIcon");
                        Intent intent = new Intent(getContext(), Activity_UserCenter.class);
                        // Request code 20 is matched in onActivityResult to reload the profile.
                        startActivityForResult(intent, 20, optionsCompat.toBundle());
                    } else {
                        // The "fragment_me" inType extra tells the registration screen where it
                        // was opened from.
                        startActivity(new Intent(getContext(), Activity_RegisterData.class).putExtra("inType", "fragment_me"));
                    }
                } else {
                    startActivity(new Intent(getContext(), Activity_Login.class));
                }
                break;
            case R.id.ratingLinear://评价
                Tools.toActivity(getActivity(), new Intent(getContext(), Activity_Rating.class));
                break;
            case R.id.my_rating_Linear://我的评价
                Tools.toActivity(getActivity(), new Intent(getContext(), Activity_MyRating.class));
                break;
            case R.id.documentsLinear://我的文档
                Tools.toActivity(getActivity(), new Intent(getContext(), Activity_MyDoc.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The superclass runs first so getUserVisibleHint() reflects the new value.
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before init has created the presenter when the pager sets the hint early;
        // init then loads the lists itself.
        if (getUserVisibleHint() && presenter != null) {
            // Reloads the course lists each time the fragment becomes visible after init.
            presenter.getUserCenter(MapUtils.getGetUserCenterMap());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of 300 coming back from the request-20 user-center launch reloads the
        // profile; other results leave the header as it is.
        if (requestCode == 20 && resultCode == 300) {
            presenter.getStudentMsg(MapUtils.getGetStudentMsgMap());
        }
    }

    @Override
    public void onGetStudentMsgCallBack(GetStudentMsgBean bean) {
        // The loading dialog is dismissed before any branch runs, so it also closes on failure
        // replies.
        cancelLoadingDialog();
        mUserBean = bean;
        // On success the contact name, head image path, phone and email are stored through Utils
        // and the header is filled in. The avatar URL is Url.ip followed by the returned relative
        // path, with a default picture shown if loading fails.
        if (bean.isResult()) {
            isFinishMsg = true;
            Utils.setUserName(bean.getData().getContact());
            Utils.setHeadImg(bean.getData().getHeadImg());
            Utils.setPhoneNumber(bean.getData().getPhone());
            Utils.setEmail(bean.getData().getEmail());
            userName.setText(bean.getData().getContact());
            userJob.setText(bean.getData().getRoleName());
            Glide.with(getContext())
                    .load(Url.ip + bean.getData().getHeadImg())
                    .error(R.mipmap.test_default_pic)
                    .into(userIcon);

        } else {
            // Failures are told apart by the exact message text. An incomplete profile sets
            // isFinishMsg false and shows placeholders, a not-logged-in reply clears the cache,
            // and any other message is shown as a toast.
            if (bean.getMsg().equals("用户信息尚未完善")) {
                isFinishMsg = false;
                userName.setText("用户信息尚未完善");
                userJob.setText("--");
            } else if (bean.getMsg().equals("用户尚未登录")) {
                CacheUtil.clearCache();
            } else {
                toast(bean.getMsg());
            }
        }
    }

    /*
    * 获取我的课程列表
    * */
    @Override
    public void onGetUserCenterCallBack(GetUserCenterBean bean) {
        // Closes the loading dialog whatever the result. When isResult() is false, nothing else
        // happens.
        cancelLoadingDialog();
        L.d("fragmentMe", "列表Bean = " + bean.toString());
        L.d("fragmentMe", "列表Bean bean.isResult() = " + bean.isResult());
        if (bean.isResult()) {
            List<GetUserCenterBean.DataBean.HistroyClassHourListBean> histroyClassHourList = bean.getData().getHistroyClassHourList();
            L.d("fragmentMe", "histroyClassHourList = " + new Gson().toJson(histroyClassHourList));
            List<GetUserCenterBean.DataBean.MyCourseListBean> myCourseList = bean.getData().getMyCourseList();
            List<GetUserCenterBean.DataBean.NoFinshListBean> noFinshList = bean.getData().getNoFinshList();
            Log.e("yhis", "onGetUserCenterCallBack: "+bean.toString() );
            // The reply is treated as a problem only when all three lists are null or empty. A
            // not-logged-in message then opens the token-timeout dialog, and any other message is
            // shown as a toast.
            if ((histroyClassHourList == null || histroyClassHourList.size() == 0) && (myCourseList == null || myCourseList.size() == 0) && (noFinshList == null || noFinshList.size() == 0)) {
                if (bean.getMsg().equals("用户尚未登录")) {
                    Tools.showTokenTimeOut(getActivity(), "温馨提示", "登录Token已过时，请重新登录", 2, true);
                } else {
                    toast(bean.getMsg());
                }
            } else {

                // Receivers registered with the same LocalBroadcastManager for this action get the
                // whole DataBean under REFRESHLIST, so one reply feeds all three lists.
                Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                GetUserCenterBean.DataBean dataBean = bean.getData();
                intent.putExtra(REFRESHLIST, dataBean);
                lbm.sendBroadcast(intent);

                switch (Integer.valueOf(type)) {
                    case 1:
                        if (histroyClassHourList != null) {
                            histroyClassHourList.size();
                        }
                        break;
                    case 2:
                        if (myCourseList != null) {
                            myCourseList.size();
                        }
                        break;
                    case 3:
                        if (noFinshList != null) {
                            noFinshList.size();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private View getTabView(int currentPosition) {
        // Inflating with a null parent means the root's layout_ attributes are not applied; the
        // tab sizes the view itself.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab_title_textview, null);
        TextView tv = (TextView) v.findViewById(R.id.tab_item_textview);
        // titleList must already be filled, as initTab does before calling this, or
        // get(currentPosition) fails.
        tv.setText(titleList.get(currentPosition));
        return v;
    }
}
