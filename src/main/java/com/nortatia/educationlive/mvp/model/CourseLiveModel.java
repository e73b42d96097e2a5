/*
 * Sends two live-course requests to the Url.Couser endpoint: loading a live session into a
 * CourseLive, and posting a question, which returns a QuestionBean. Both use GetJsonIbject
 * callbacks called only from onSuccess, on the main thread, after the request has run on an IO
 * thread. The two calls share no state, so a question can be posted whether or not the live
 * details have been loaded by this model.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.CourseLive;
import com.nortatia.educationlive.bean.QuestionBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CourseLiveModel implements ImpCourseLive  {
    /*课程直播*/
    @Override
    public void courseLive(Map<String, String> map, final GetJsonIbject<CourseLive> callback) {
        // Uses getLiveDetails; the callback receives the bean on the main thread.
        Retrofit2Utils.getInstance().create()
                .getLiveDetails(Url.Couser,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CourseLive>() {
                    @Override
                    public void onSuccess(CourseLive bean) {
                        callback.getJSonIbject(bean);
                    }
                });
    }
    /*提问*/
    @Override
    public void askQuestion(Map<String, String> map, final GetJsonIbject<QuestionBean> callBack) {
        // The question's content can only come from the caller's map; a failed post never reaches
        // callBack because only onSuccess is overridden.
        Retrofit2Utils.getInstance().create()
                .askQuestion(Url.Couser,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<QuestionBean>() {
                    @Override
                    public void onSuccess(QuestionBean questionBean) {
                        callBack.getJSonIbject(questionBean);
                    }
                });
    }

}
