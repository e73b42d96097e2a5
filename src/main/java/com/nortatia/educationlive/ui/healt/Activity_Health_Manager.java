/*
 * Shows a tabbed course screen. On start it asks the presenter for the course types under "290".
 * The reply callback then builds one Fragment_Health_Manager per tab: first the "290" page titled
 * 全部课程, then one page for each returned type, each given its id as the "typeId" argument. The
 * pages go into a ViewPager linked to the TabLayout, and each tab gets a custom title view.
 * Selecting a tab enlarges and whitens its title, and unselecting greys it. The course list and
 * failure callbacks do nothing on this screen.
 */
package com.nortatia.educationlive.ui.healt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.GetClassTypeBean;
import com.nortatia.educationlive.bean.GetCourseListBean;
import com.nortatia.educationlive.mvp.presenter.HealthManagerPresenter;
import com.nortatia.educationlive.mvp.view.ImpFragmentCourseView;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 健康管理。
 */

public class Activity_Health_Manager extends BaseActivity implements ImpFragmentCourseView {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private HealthManagerPresenter presenter;       //网络请求presenter
    private List<Fragment_Health_Manager> fragments;

    /**
     * Starts the screen from any context with no extras, so the root type id is always the fixed
     * "290" used in init.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, Activity_Health_Manager.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_health_manager;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseTitle("健康管理", true);
        // The presenter reports back through this activity's ImpFragmentCourseView callbacks, so
        // onGetClassTypeCallBack below receives the reply.
        presenter = new HealthManagerPresenter(this);
            presenter.getClassType(MapUtils.getGetClassTypeMap("290"));      //根据ID获取子套餐id
    }

    @Override
    public void doWork(Context context) {

    }

    @Override
    public void onGetClassTypeCallBack(GetClassTypeBean bean) {
        // A null reply is ignored, which leaves the pager without an adapter and the screen with
        // no tabs.
        if (bean == null) {
            return;
        }
        if (bean.isResult()) {
            List<GetClassTypeBean.DataBean> data = bean.getData();
            // Reserves one title slot for the "all" tab plus one for each returned type, e.g.
            // three types give four titles, and null data gives one.
            String[] mTitles = new String[data != null ? data.size() + 1: 1];
            fragments = new ArrayList<>();
            mTitles[0] = "全部课程";
            Bundle bundle = new Bundle();
            bundle.putString("typeId", "290");
            // The first page always uses "290", so the "all" tab exists even when the reply has no
            // types.
            Fragment_Health_Manager fragment = new Fragment_Health_Manager();
            fragment.setArguments(bundle);
            fragments.add(fragment);

            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    GetClassTypeBean.DataBean dataBean = data.get(i);
                    //Tab标题
                    mTitles[i + 1] = dataBean.getCourseTypeName();
                    //Fragment参数
                    String package_id = dataBean.getCourseTypeId();
                    // The title goes to slot i + 1 and the fragment is appended after the first
                    // one, so mTitles[k] and fragments.get(k) always describe the same page.
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("typeId", package_id);
                    Fragment_Health_Manager fragment1 = new Fragment_Health_Manager();
                    fragment1.setArguments(bundle1);
                    fragments.add(fragment1);
                }
            }
            //ViewPager适配器
            Adapter_ViewPager adapter_viewPager = new Adapter_ViewPager(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(adapter_viewPager);
            // Uses a limit as large as the page count, so the ViewPager keeps every page alive
            // instead of destroying pages that scroll out of range.
            viewPager.setOffscreenPageLimit(fragments.size());
            // Creates one tab per adapter page, so the tabs exist before the loop below fetches
            // them by the same index as the titles.
            tabLayout.setupWithViewPager(viewPager);
            //给tablayout设置view
            for (int i = 0; i < mTitles.length; i++) {
                // Position 0 gets the selected style because the ViewPager starts on its first
                // page.
                tabLayout.getTabAt(i).setCustomView(getTabView(mTitles[i], i));
            }
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    changeTab(tab, R.color.color_white);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    changeTab(tab, R.color.tab_unseleted);
                    // changeTab always sets size 17, so the unselected title is set back to 15
                    // here.
                    TextView view = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
                    view.setTextSize(15);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        } else {
            // A reply with a false result shows its message instead of building tabs.
            toast(bean.getMsg());
        }
    }

    @Override
    public void onGetCourseListCallBack(GetCourseListBean bean) {

    }

    @Override
    public void onFail() {

    }


    /**
     * Tablayout自定义title。
     *
     * @param title
     * @param position
     * @return
     */
    private View getTabView(String title, int position) {
        // Inflates without a parent because the tab attaches the custom view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab_title_textview, null);
        TextView textView = (TextView) view.findViewById(R.id.tab_item_textview);
        textView.setText(title);
        if (position == 0) {
            textView.setTextSize(17);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
        } else {
            textView.setTextSize(15);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.tab_unseleted));
        }
        return view;
    }

    /**
     * Tab切换
     *
     * @param tab
     * @param color
     */
    private void changeTab(TabLayout.Tab tab, int color) {
        // Used for both states: the size is fixed at 17 and only the color comes from the
        // argument.
        TextView view = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
        view.setTextSize(17);
        view.setTextColor(ContextCompat.getColor(this, color));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields, which stay null until this call.
        ButterKnife.bind(this);
    }

}
