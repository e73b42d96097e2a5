/*
 * Lists the user's finished courses in a two-column grid and opens Activity_Course_List with the
 * tapped course's courseID and type "3". doWork asks the presenter for the list, and
 * GetFinshCourseListBeanCallBack shows or hides the no-data text and builds the grid from the
 * reply. A not-logged-in reply opens the token-timeout dialog. A no-finished-list reply shows a
 * toast and is then handled like a success.
 */
package com.nortatia.educationlive.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.GetFinshCourseListBean;
import com.nortatia.educationlive.mvp.presenter.MyGradePresenter;
import com.nortatia.educationlive.mvp.view.ImpMyGradeView;
import com.nortatia.educationlive.ui.adapter.Adapter_MyGrade;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.Tools;
import com.nortatia.educationlive.utils.base.BaseActivity;
import com.nortatia.educationlive.utils.systemUtils.L;

import java.util.ArrayList;
import java.util.List;

public class Activity_MyGrade extends BaseActivity implements ImpMyGradeView {

    private MyGradePresenter presenter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noData_tv)
    TextView noDataTv;
    /**
     * Replaced by each reply's data. The click listener reads it at tap time, so positions match
     * the list last handed to the adapter.
     */
    private List<GetFinshCourseListBean.DataBean> beans;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_mygrade;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseTitle("我的成绩", true);
        beans = new ArrayList<>();
        presenter = new MyGradePresenter(this);
    }

    @Override
    public void doWork(Context context) {
        presenter.getFinshCourseList(MapUtils.getGetFinshCourseListMap());
    }

    /**
     * Makes a new layout manager and adapter on each call, so a later reply replaces the grid
     * rather than adding to it.
     */
    private void setRecyclerView(){
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        Adapter_MyGrade adapter_myGrade = new Adapter_MyGrade(this, beans);
        recyclerView.setAdapter(adapter_myGrade);
        adapter_myGrade.setOnGradeItemClickLsitener(new Adapter_MyGrade.OnGradeItemClickLsitener(

        ) {
            @Override
            public void onClicked(View view, int pos) {
                String id = beans.get(pos).getId();
                startActivity(new Intent(Activity_MyGrade.this, Activity_Course_List.class).putExtra("courseID", id).putExtra("type","3"));
            }
        });
    }

    @Override
    public void GetFinshCourseListBeanCallBack(GetFinshCourseListBean bean) {
        L.d(logTAG,"成绩列表 = " + bean.toString());
        if (bean.isResult()) {
            beans = bean.getData();
            if(beans == null || beans.size() == 0)
                noDataTv.setVisibility(View.VISIBLE);
            else
                noDataTv.setVisibility(View.GONE);
            setRecyclerView();
        } else {
            String msg = bean.getMsg();
            // The message text picks the case. Only the exact not-logged-in string opens the
            // timeout dialog, and only the exact no-finished-list string still builds the grid;
            // any other failure just shows a toast.
            if (msg.equals("用户尚未登录")) {
                Tools.showTokenTimeOut(Activity_MyGrade.this, "温馨提示", "登录Token已过时，请重新登录", 2, true);
            }else if(msg.equals("暂无已完成列表")){
                toast(msg);
                beans = bean.getData();
                if(beans == null || beans.size() == 0)
                    noDataTv.setVisibility(View.VISIBLE);
                else
                    noDataTv.setVisibility(View.GONE);
                setRecyclerView();
            } else {
                toast(msg);
            }
        }
    }
}
