/*
 * Shows the details of one class hour. It reads a title and a class hour id from the launching
 * intent, asks a CourseFinishPresenter for that hour's details, and fills the name, teacher and
 * study-count views from the reply. Views arrive through the ButterKnife fields, and the presenter
 * answers through the ImpCourseFinishView callbacks. init must run before doWork, because doWork
 * uses the presenter and id that init sets.
 */
package com.nortatia.educationlive.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.Bean;
import com.nortatia.educationlive.bean.GetCourseHourDetailBean;
import com.nortatia.educationlive.mvp.presenter.CourseFinishPresenter;
import com.nortatia.educationlive.mvp.view.ImpCourseFinishView;
import com.nortatia.educationlive.utils.CircleImage;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.Tools;
import com.nortatia.educationlive.utils.base.BaseActivity;
import com.nortatia.educationlive.utils.systemUtils.L;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

public class Activity_Course_Fnish extends BaseActivity implements ImpCourseFinishView {

    @BindView(R.id.finish_course_number_tv)
    TextView finishCourseNumberTv;//课程名称（序号）
    @BindView(R.id.finish_title)
    TextView finishTitle;//课程名称（纯）
    @BindView(R.id.finish_teacher_img)
    CircleImage finishTeacherImg;//老师图片
    @BindView(R.id.finish_teacher_name_tv)
    TextView finishTeacherNameTv;//老师姓名
    @BindView(R.id.finish_looks)
    TextView finishRead;
    @BindView(R.id.finish_looks_now)
    TextView finishReadnow;
    @BindView(R.id.finish_looks_wt)
    TextView finishReadwt;
    @BindView(R.id.finish_comment_btn)
    Button finishCommentBtn;
    @BindView(R.id.finish_test_btn)
    Button finishTestBtn;
    @BindView(R.id.download_video_layout)
    LinearLayout downloadVideoLayout;
    @BindView(R.id.video_file_download_tv)
    TextView videoFileDownloadTv;//视频下载
    @BindView(R.id.video_file_name_tv)
    TextView videoFileNameTv;//视频下载名称

    /**
     * Created in init with this activity as its view, so its results come back to the callbacks
     * below.
     */
    private CourseFinishPresenter presenter;

    /**
     * init overwrites this empty default with the "ClassHourId" extra, and getStringExtra returns
     * null when the intent lacks that extra.
     */
    private String classHourId = "";//课时id

    @Override
    public int getContentLayoutId() {
        return R.layout.activity__course_fnish;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        classHourId = getIntent().getStringExtra("ClassHourId");
        setBaseTitle(title, true);
        presenter = new CourseFinishPresenter(this);
    }

    @Override
    public void doWork(Context context) {
        // MapUtils turns the id into the request parameters; the answer arrives later in
        // onGetCourseHourDetailCallBack.
        presenter.getCourseHourDetail(MapUtils.getGetCourseHourDetailMap(classHourId));
    }


    /**
     * Taps on the two bound buttons arrive here and are told apart by view id.
     */
    @OnClick({R.id.finish_comment_btn, R.id.finish_test_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_comment_btn://评论
                break;
            case R.id.finish_test_btn:
                toast("答题");
                break;
        }
    }

    /**
     * Handles three outcomes. A successful result fills the views, the server message "用户尚未登录"
     * (user not logged in) opens the token-timeout dialog, and any other message is shown as a
     * toast.
     */
    @Override
    public void onGetCourseHourDetailCallBack(GetCourseHourDetailBean bean) {
        L.d(logTAG, "bean = " + bean.toString());
        if (bean.isResult()) {
            GetCourseHourDetailBean.DataBean data = bean.getData();
            // The name is expected to look like "Title-->Number". For example, "Lesson-->3" gives
            // s[0]="Lesson" and s[1]="3". A name without the separator leaves s with a single
            // element, the title, and no number is shown.
            String[] s = data.getClassHourName().split("-->");
            if (s.length > 1)
                finishCourseNumberTv.setText(s[1]);
            finishTitle.setText(s[0]);

            // The image path from the reply is appended to Url.ip to form the address Glide loads
            // into the round teacher image.
            Glide.with(this).load(Url.ip + data.getHeadImg()).into(finishTeacherImg);
            finishTeacherNameTv.setText(data.getTeacherName());
            // Concatenating with "" hands setText a String, whatever type the count getters
            // return.
            finishRead.setText("" + data.getFinishStudyCount());
            finishReadnow.setText(data.getStudyCount() + "");
            finishReadwt.setText("" + data.getNoStudyCount());

        } else if (bean.getMsg().equals("用户尚未登录")) {
            Tools.showTokenTimeOut(this, "温馨提示", "登录Token已过时，请重新登录", 2, true);
        } else {
            toast(bean.getMsg());
        }

    }

    /**
     * These presenter callbacks have no handling on this screen and return at once.
     */
    @Override
    public void onSuccessDoFinishVideo(Bean bean) {

    }

    @Override
    public void onFailDoFinishVideo() {

    }

    @Override
    public void onFailSetVideoLookTime() {

    }

    @Override
    public void onSetVideoLookTime(Bean bean) {

    }
}
