/*
 * Fetches the finished-course list from the Url.UserCenter endpoint and passes the parsed
 * GetFinshCourseListBean to the caller's callback. The caller builds every request field in map.
 * The class adds nothing to it and keeps no state between calls.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.GetFinshCourseListBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MyGradeModel implements ImpMyGrade {

    @Override
    public void getFinshCourseList(Map<String, String> map, final GetJsonIbject<GetFinshCourseListBean> callBack) {
        // The request runs on an RxJava I/O thread and the result arrives on the Android main
        // thread, so callBack can touch views directly. callBack is called only from onSuccess, so
        // nothing in this class reports a failed request to it.
        Retrofit2Utils.getInstance().create().getFinshCourseList(Url.UserCenter, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetFinshCourseListBean>() {
                    @Override
                    public void onSuccess(GetFinshCourseListBean getFinshCourseListBean) {
                        callBack.getJSonIbject(getFinshCourseListBean);
                    }
                });
    }
}
