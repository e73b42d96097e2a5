/*
 * Shows the students of a class in a list. init reads the class id and class hour id from the
 * intent, shows a loading dialog and asks the presenter, which replies through getClassStudents.
 * The reply is appended to the list that doWork bound to the RecyclerView adapter. A successful
 * but empty reply shows a notice.
 */
package com.nortatia.educationlive.teacherUI;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.ClassStudentsBean;
import com.nortatia.educationlive.mvp.presenter.ClassStudentsPresenter;
import com.nortatia.educationlive.mvp.view.ImpClassStudentsView;
import com.nortatia.educationlive.teacherUI.adapter.Adapter_MyStudent;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class Activity_MyStudent extends BaseActivity implements ImpClassStudentsView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Adapter_MyStudent adapter;
    private List<ClassStudentsBean.DataBean> lists;
    private ClassStudentsPresenter presenter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_mystudent;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseTitle("班级学生", true);
        showLoadingDialog();
        // Two extras are read: "id" holds the class id and "classId" holds the class hour id.
        String classId = getIntent().getStringExtra("id");
        String classHourId = getIntent().getStringExtra("classId");
        presenter = new ClassStudentsPresenter(this);
        presenter.getClassStudents(MapUtils.getClassStudentsMap(classId, classHourId));
    }

    @Override
    public void doWork(Context context) {
        lists = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter_MyStudent(this, lists);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void getClassStudents(ClassStudentsBean classStudentsBean) {
        // The dialog is closed before the result check, so it goes away on both success and
        // failure.
        cancelLoadingDialog();
        if (classStudentsBean.isResult()) {
            lists.addAll(classStudentsBean.getData());
            adapter.notifyDataSetChanged();
            // An empty but successful reply still notifies the adapter, then shows a toast saying
            // no students have joined yet.
            if (classStudentsBean.getData().size() == 0) {
                toast("该课程还木有学生参加");
            }
        } else {
            toast(classStudentsBean.getMsg());
        }
    }
}
