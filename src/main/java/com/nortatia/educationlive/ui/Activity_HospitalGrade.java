/*
 * Lets the user pick a hospital grade from a server list and hands the choice back to the calling
 * screen. init builds the presenter, doWork shows the loading dialog and asks for the grades, and
 * the presenter answers through onGetHospitalGradeCallBack, which fills the list with names. A tap
 * on a row returns that row's id and name as the activity result and closes the screen.
 */
package com.nortatia.educationlive.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.GetHospitalGradeBean;
import com.nortatia.educationlive.mvp.presenter.HospitalGradePresenter;
import com.nortatia.educationlive.mvp.view.ImpGetHospitalGradeView;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class Activity_HospitalGrade extends BaseActivity implements ImpGetHospitalGradeView, AdapterView.OnItemClickListener {
    private HospitalGradePresenter presenter;
    @BindView(R.id.hospital_list)
    ListView hospitalList;
    /**
     * Kept from the last successful reply so that a tapped row's position can be mapped back to
     * its id. Names go into the adapter in the same order, so position i here is row i on screen.
     */
    private List<GetHospitalGradeBean.DataBean> dataBeans;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity__hospital_grade;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseTitle("选择医院等级", true);
        presenter = new HospitalGradePresenter(this);
    }

    @Override
    public void doWork(Context context) {
        loadingDialog.show();
        presenter.getHospitalGrade(MapUtils.getGetHospitalGradeMap());
        hospitalList.setOnItemClickListener(this);
    }

    @Override
    public void onGetHospitalGradeCallBack(GetHospitalGradeBean bean) {
        loadingDialog.dismiss();
        if (bean.isResult()) {
            dataBeans = bean.getData();
            List<String> strings = new ArrayList<>();
            // On a null or empty list no adapter is set, so the list stays blank and no row can be
            // tapped.
            if (dataBeans != null && dataBeans.size() != 0) {
                for (int i = 0; i < dataBeans.size(); i++) {
                    strings.add(dataBeans.get(i).getName());
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, strings);
                hospitalList.setAdapter(adapter);
            }
        } else {
            toast(bean.getMsg());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String id = dataBeans.get(i).getId();
        String name = dataBeans.get(i).getName();
        setResult(RESULT_OK, new Intent(this, Activity_RegisterData.class)
                .putExtra("hospitalID", id)
                .putExtra("hospitalName", name)
        );
        finish();
    }
}
