/*
 * Loads student details from Url.UserCenter: getStudentMsg passes the map to the service's
 * getStudentMsg call, running on the IO scheduler and observed on the main thread. It reports
 * through one GetJsonObject, with getJSonIbject carrying the GetStudentMsgBean on success and
 * onErrorCallBack on failure.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.GetStudentMsgBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class UserCenterModel implements ImpUserCenter {

    @Override
    public void getStudentMsg(Map<String, String> map, final GetJsonObject<GetStudentMsgBean> callBack) {
        Retrofit2Utils.getInstance().create().getStudentMsg(Url.UserCenter,map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GetStudentMsgBean>() {
            @Override
            public void onSuccess(GetStudentMsgBean getStudentMsgBean) {
                callBack.getJSonIbject(getStudentMsgBean);
            }

            @Override
            public void onError(Throwable e) {
                // onErrorCallBack takes no arguments, so the Throwable goes no further than this
                // observer.
                callBack.onErrorCallBack();
            }
        });
    }
}
