/*
 * Fetches two sets of data for the personal-centre screen from the Url.UserCenter endpoint: the
 * student's details and the user-centre data. Both run on an IO thread and hand their bean to a
 * GetJsonIbject callback on the main thread. Each overrides only onSuccess, so on failure neither
 * callback is called and BaseObserver handles the error.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.GetStudentMsgBean;
import com.nortatia.educationlive.bean.GetUserCenterBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FragmentMeModel implements ImpFragmentMe {
    /*获取个人中心学员数据*/
    @Override
    public void getStudentMsg(Map<String, String> map, final GetJsonIbject<GetStudentMsgBean> callBack) {
        Retrofit2Utils.getInstance().create()
                .getStudentMsg(Url.UserCenter, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetStudentMsgBean>() {
                    @Override
                    public void onSuccess(GetStudentMsgBean getStudentMsgBean) {
                        callBack.getJSonIbject(getStudentMsgBean);
                    }
                });
    }
    /*获取用户中心*/
    @Override
    public void getUserCenter(Map<String, String> map, final GetJsonIbject<GetUserCenterBean> callBack) {
        // This request does not depend on getStudentMsg: the two may finish in either order, and a
        // caller that combines both results must wait for both callbacks itself.
        Retrofit2Utils.getInstance().create()
                .getUserCenter(Url.UserCenter, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetUserCenterBean>() {
                    @Override
                    public void onSuccess(GetUserCenterBean getUserCenterBean) {
                        callBack.getJSonIbject(getUserCenterBean);
                    }
                });
    }

}
