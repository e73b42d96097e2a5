/*
 * Lets a user rate a teacher's lesson against criteria fetched from the server and submit a
 * written comment. init shows the teacher and lesson from intent extras, and doWork asks the
 * presenter for the criteria. The callback then adds one rating row per criterion and stores each
 * row's RatingBar and name by its index. On submit, every criterion needs a nonzero rating and the
 * comment must not be empty. The ratings are then sent as a JSON array string together with the
 * comment and the class hour id, and a successful reply locks the form and sets RESULT_OK.
 */
package com.nortatia.educationlive.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.AppraiseJsonBean;
import com.nortatia.educationlive.bean.GetTeacherEvaluationBean;
import com.nortatia.educationlive.bean.NormResultBean;
import com.nortatia.educationlive.mvp.presenter.AppraiseTeacherPresenter;
import com.nortatia.educationlive.mvp.view.ImpAppraiseTeacherView;
import com.nortatia.educationlive.utils.AnimationTools;
import com.nortatia.educationlive.utils.CircleImage;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.Tools;
import com.nortatia.educationlive.utils.base.BaseActivity;
import com.nortatia.educationlive.utils.systemUtils.L;
import com.nortatia.educationlive.utils.widget.RatingBar;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_Appraise_Teacher extends BaseActivity implements ImpAppraiseTeacherView {


    @BindView(R.id.icon)
    CircleImage icon;
    @BindView(R.id.teacherText)
    TextView teacherText;
    @BindView(R.id.jobText)
    TextView jobText;
    @BindView(R.id.rank_root_layout)
    LinearLayout rankRootLayout;
    @BindView(R.id.contentText)
    EditText contentText;
    @BindView(R.id.button)
    Button button;

    private AppraiseTeacherPresenter presenter;
    private String teacherName;
    private String teacherHead;
    private String classHourName;
    private String classHourId;

    private List<GetTeacherEvaluationBean.DataBean> dataBeans;

    /**
     * Both maps are keyed by the criterion's index in dataBeans, so index i gives the same
     * criterion's RatingBar and name.
     */
    private Map<Integer, View> viewMap = new HashMap<>();
    private Map<Integer, String> nameMap = new HashMap<>();

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_appraise_teacher;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseTitle("授课评价",true);


        teacherName = getIntent().getStringExtra("TeacherName");
        teacherHead = getIntent().getStringExtra("TeacherHead");
        classHourName = getIntent().getStringExtra("ClassHourName");
        classHourId = getIntent().getStringExtra("ClassHourId");

        // The header is filled only when the head image path, teacher name and lesson name are all
        // non-empty; the image URL is the server address followed by the path.
        if (!TextUtils.isEmpty(teacherHead) && !TextUtils.isEmpty(teacherName) && !TextUtils.isEmpty(classHourName)){
            Glide.with(this).load(Url.ip + teacherHead).into(icon);
            teacherText.setText("授课教师： " + teacherName);
            jobText.setText("授课内容： " + classHourName);
        }

        presenter = new AppraiseTeacherPresenter(this);
    }

    @Override
    public void doWork(Context context) {

        // The dialog is dismissed in onGetTeacherEvaluationCallBack.
        loadingDialog.show();
        presenter.getTeacherEvaluation(MapUtils.getGetTeacherEvaluationMap());
    }

    //提交评分
    @OnClick({R.id.icon, R.id.button})
    public void onViewClicked(View view) {

        // A click on the icon matches no case and does nothing.
        switch (view.getId()) {
            case R.id.button:

                String contentStr = contentText.getText().toString();
                List<AppraiseJsonBean> beans = new ArrayList<>();

                // With no criteria loaded, the loop runs zero times and the empty list triggers
                // the prompt below.
                for (int i = 0; dataBeans != null && i < dataBeans.size(); i++){

                    RatingBar ratingBar = (RatingBar)viewMap.get(i);
                    // The rating is cast to int, and zero means the row was left unrated.
                    int sizeStep = (int)ratingBar.getRating();
                    L.d(logTAG, "ranks = " + sizeStep);
                    String name = nameMap.get(i);
                    // The first unrated criterion stops the whole submit with a prompt that names
                    // it.
                    if (sizeStep == 0){ //该项评分为0分
                        toast("请为" + name + "评分");
                        beans.clear();
                        return;
                    }

                    AppraiseJsonBean jsonBean = new AppraiseJsonBean();
                    jsonBean.setEvaluationName(name);
                    jsonBean.setScore(sizeStep);
                    beans.add(jsonBean);
                }
                if (beans.size() == 0){
                    toast("请为老师的教学打分");
                    return;
                }
                // The array is built by hand: three beans give "[j0," + "j1," + "j2]" =
                // "[j0,j1,j2]", and a single bean takes the last-item branch with i == 0, giving
                // "[j0]".
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < beans.size(); i++){
                    if (i == beans.size() - 1){
                        buffer.append((i == 0 ? "[" : "") + new Gson().toJson(beans.get(i)) + "]");
                    }else if (i == 0){
                        buffer.append("[" + new Gson().toJson(beans.get(i)) + ",");
                    }else {
                        buffer.append(new Gson().toJson(beans.get(i)) + ",");
                    }
                }

                // Ratings are checked before the comment, so an empty comment is flagged only once
                // every criterion is rated.
                if (!TextUtils.isEmpty(contentStr)){

                    String jsonStr = buffer.toString();

                    Log.d(logTAG, "json ===== " + jsonStr);
                    loadingDialog.show();
                    presenter.setTeacherEvaluation(MapUtils.getSetTeacherEvaluationMap(classHourId, jsonStr, contentStr));
                }else {

                    AnimationTools.vibrationEditText(contentText, "请输入评价内容");
                }
                break;
        }
    }

    @Override
    public void onGetTeacherEvaluationCallBack(GetTeacherEvaluationBean dataBean) {

        L.d(logTAG, "bean = " + dataBean.toString());
        loadingDialog.dismiss();
        if (dataBean.isResult()){

            // The layout is made visible on any successful result, even when the list is empty.
            rankRootLayout.setVisibility(View.VISIBLE);
            dataBeans = dataBean.getData();
            if (dataBeans != null && dataBeans.size() != 0) {
                for (int i = 0; i < dataBeans.size(); i++) {
                    // Rows are added in dataBeans order, which fixes the indexes that the submit
                    // loop reads back.
                    LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.rank_item_layout, null);
                    TextView tv = layout.findViewById(R.id.rank_type_tv);
                    RatingBar rb = layout.findViewById(R.id.rank_type_rb);
                    viewMap.put(i, rb);
                    nameMap.put(i, dataBeans.get(i).getEvaluationName());
                    tv.setText(dataBeans.get(i).getEvaluationName());
                    rankRootLayout.addView(layout);
                }
            }
        }else {
            toast(dataBean.getMsg());
        }
    }

    @Override
    public void onSetTeacherEvaluationCallBack(NormResultBean bean) {

        loadingDialog.dismiss();
        // This exact message is treated as an expired login and opens the token timeout dialog
        // instead of a toast.
        if (bean.getMsg().equals("用户尚未登录")) {
            Tools.showTokenTimeOut(this, "温馨提示", "登录Token已过时，请重新登录", 2, true);
        } else if (!bean.isResult()) {
            toast(bean.getMsg());
        } else {
            toast(bean.getMsg());
            // The button is hidden and the comment box becomes a disabled confirmation, so the
            // form cannot be sent again.
            button.setVisibility(View.GONE);
            contentText.setText("您已完成评价！");
            contentText.setTextColor(ContextCompat.getColor(this, R.color.appGreen));
            contentText.setTextSize(18);
            contentText.setEnabled(false);

            // RESULT_OK tells the starting activity that the evaluation was submitted.
            setResult(RESULT_OK);
        }
        Log.d(logTAG, "评价结果 ：： " + bean.toString());
    }

}
