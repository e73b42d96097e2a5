/*
 * Hosts the teacher's three tab pages in a NoScrollViewPager and switches them from the radio
 * group at the bottom, keeping the title text matched to the checked button. BaseActivity runs
 * init before doWork, so the tab listener and the unread-message request are set up before the
 * pages are created. The same fragment list feeds the pager adapter and receives every activity
 * result. The unread-message answer is kept in a static flag that other screens can read.
 */
package com.nortatia.educationlive.teacherUI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.Bean;
import com.nortatia.educationlive.mvp.presenter.UnReadMsgPresenter;
import com.nortatia.educationlive.mvp.view.ImpGetUnReadMsgView;
import com.nortatia.educationlive.teacherUI.fragment.Fragment_Me_Teacher;
import com.nortatia.educationlive.teacherUI.fragment.Fragment_MyCourses;
import com.nortatia.educationlive.ui.adapter.Adapter_MainFragemnt;
import com.nortatia.educationlive.ui.fragment.Fragment_EducationOnline;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.Utils;
import com.nortatia.educationlive.utils.base.BaseActivity;
import com.nortatia.educationlive.utils.systemUtils.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师首页：在线教学、课程中心、个人中心
 */
public class MainActivity_Teacher extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ImpGetUnReadMsgView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.mainRadioGroup)
    RadioGroup mainRadioGroup;
    // 是否有未读消息
    public static boolean hasUnReadMsg = false;
    /**
     * Created in init and used by every getUnReadMsg call, so it must exist before the first
     * request.
     */
    private UnReadMsgPresenter unReadMsgPresenter;
    /**
     * Order matters: position 0 online teaching, 1 my courses, 2 personal centre must match the
     * order of the radio buttons in mainRadioGroup, because onCheckedChanged uses the button's
     * child index as the page index.
     */
    private List<Fragment> list = new ArrayList<>();

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_main_teacher;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        Utils.setMainActivity(this);
        Utils.createLogoutDialog(this);
        mainRadioGroup.setOnCheckedChangeListener(this);
        // Must come before getUnReadMsg on the next line, which calls through this presenter.
        unReadMsgPresenter = new UnReadMsgPresenter(this);
        getUnReadMsg();
    }

    @Override
    public void doWork(Context context) {
        list.add(new Fragment_EducationOnline());
        list.add(new Fragment_MyCourses());
        list.add(new Fragment_Me_Teacher());
        viewPager.setAdapter(new Adapter_MainFragemnt(getSupportFragmentManager(), list));
        // With the limit equal to the page count (3), all three pages stay created, so each
        // fragment keeps its state and is attached when onActivityResult is forwarded to it.
        viewPager.setOffscreenPageLimit(list.size());
    }

    public void getUnReadMsg() {
        // The loading dialog stays up until the presenter answers through getUnReadMsg(Bean).
        showLoadingDialog();
        unReadMsgPresenter.getUnReadMsg(MapUtils.getUnReadMsg());
    }

    @Override
    public void getUnReadMsg(Bean bean) {
        cancelLoadingDialog();
        // The flag is true only when the server's result flag is true; this callback is the only
        // place it is set.
        hasUnReadMsg = bean.isResult();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The index is the button's position among the group's children, so the third button gives
        // 2, which hides the title below and shows page 2.
        int index = group.indexOfChild(group.findViewById(checkedId));
        title.setText(((RadioButton) group.findViewById(checkedId)).getText());
        // 个人中心有自己的标题栏
        title.setVisibility(index == 2 ? View.GONE : View.VISIBLE);
        // false switches the page at once, without the sliding animation.
        viewPager.setCurrentItem(index, false);
    }

    /**
     * 相机、相册和裁剪由 Fragment_Me_Teacher 在本 Activity 上打开，结果交给各 Fragment
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment gets every result, so each one must check requestCode itself and ignore
        // codes it did not start.
        for (Fragment fragment : list) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
