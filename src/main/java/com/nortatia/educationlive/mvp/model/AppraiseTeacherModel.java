/*
 * Sends teacher-evaluation requests to the Url.Couser endpoint: one method fetches an evaluation
 * and the other submits one. Both pass the caller's parameter map unchanged to the Retrofit
 * service from Retrofit2Utils. Each request runs on an RxJava IO thread, and its parsed reply
 * reaches the callback on the Android main thread. The callback is called only from onSuccess, so
 * failures are left to BaseObserver's handling.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.GetTeacherEvaluationBean;
import com.nortatia.educationlive.bean.NormResultBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class AppraiseTeacherModel implements ImpAppraiseTeacher {
    /*获取老师评价*/
    @Override
    public void getTeacherEvaluation(Map<String, String> map, final GetJsonIbject<GetTeacherEvaluationBean> callBack) {
        // The map goes through as is, so the caller must supply every parameter the server
        // expects; the model adds none.
        Retrofit2Utils.getInstance().create()
                .getTeacherEvaluation(Url.Couser, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetTeacherEvaluationBean>() {
                    @Override
                    public void onSuccess(GetTeacherEvaluationBean getTeacherEvaluationBean) {
                        callBack.getJSonIbject(getTeacherEvaluationBean);
                    }
                });
    }

    /*提交评价老师*/
    @Override
    public void setTeacherEvaluation(Map<String, String> map, final GetJsonIbject<NormResultBean> callBack) {
        // Same pipeline as the fetch above with a different service method and reply type; the two
        // calls share no state and may run at the same time.
        Retrofit2Utils.getInstance().create()
                .setTeacherEvaluation(Url.Couser, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NormResultBean>() {
                    @Override
                    public void onSuccess(NormResultBean normResultBean) {
                        callBack.getJSonIbject(normResultBean);
                    }
                });
    }
}
