/*
 * Supplies a profile fragment with two independent lookups through FragmentMeModel, student
 * details and user-center data. Each reply goes to its own view callback. Neither request depends
 * on the other, and the only state is the view and model fields set in the constructor.
 */
package com.nortatia.educationlive.mvp.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.nortatia.educationlive.bean.GetStudentMsgBean;
import com.nortatia.educationlive.bean.GetUserCenterBean;
import com.nortatia.educationlive.mvp.model.FragmentMeModel;
import com.nortatia.educationlive.mvp.view.ImpFragmentMeView;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public class FragmentMePresenter {
    private ImpFragmentMeView view;
    private FragmentMeModel meModel;

    public FragmentMePresenter(ImpFragmentMeView view){
        this.view = view;
        meModel = new FragmentMeModel();
    }

    public void getStudentMsg(Map<String, String> map){
        meModel.getStudentMsg(map, new GetJsonIbject<GetStudentMsgBean>() {
            @Override
            public void getJSonIbject(GetStudentMsgBean getStudentMsgBean) {
                // The GetStudentMsgBean is forwarded unchanged.
                view.onGetStudentMsgCallBack(getStudentMsgBean);
            }
        });
    }

    public void getUserCenter(Map<String, String> map){
        meModel.getUserCenter(map, new GetJsonIbject<GetUserCenterBean>() {
            @Override
            public void getJSonIbject(GetUserCenterBean getUserCenterBean) {
                // Serializes the whole GetUserCenterBean to JSON with Gson and writes it to the
                // error log on every successful reply, before the view receives it.
                Log.e("CWC","获取用户中心 >>>>>>> ===" + new Gson().toJson(getUserCenterBean));
                view.onGetUserCenterCallBack(getUserCenterBean);
            }
        });
    }
}
