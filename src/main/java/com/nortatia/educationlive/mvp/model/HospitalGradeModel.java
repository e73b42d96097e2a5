/*
 * Fetches the hospital grade data for the given parameters through the shared Retrofit service and
 * passes the parsed GetHospitalGradeBean to the callback. The request is subscribed on the I/O
 * scheduler and its result is observed on the Android main thread, so the callback may touch the
 * UI.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.GetHospitalGradeBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class HospitalGradeModel implements ImpGetHospitalGrade {
    @Override
    public void getHospitalGrade(Map<String, String> map, final GetJsonIbject<GetHospitalGradeBean> callBack) {
        // The map is sent as the request parameters exactly as the caller built it.
        Retrofit2Utils.getInstance().create().getHospitalGrade(Url.Login, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetHospitalGradeBean>() {
                    // Only onSuccess reaches the callback, so a caller waiting on a failed request
                    // gets no reply from this model.
                    @Override
                    public void onSuccess(GetHospitalGradeBean getHospitalGradeBean) {
                        callBack.getJSonIbject(getHospitalGradeBean);
                    }
                });
    }
}
