/*
 * Loads the data for a course screen from the Url.Couser endpoint: a category list and a course
 * list. Each call runs on an IO thread and reports on the main thread. Each also overrides
 * onError, so on failure the GetJsonObject callback gets onErrorCallBack in place of
 * BaseObserver's handling. The two requests are independent, so a caller may issue both together
 * and each callback fires on its own.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.GetClassTypeBean;
import com.nortatia.educationlive.bean.GetCourseListBean;
import com.nortatia.educationlive.utils.systemUtils.L;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FragmentCourseModel implements ImpFragmentCourse {
    /*获取诊疗类别*/
    @Override
    public void getClassType(Map<String, String> map, final GetJsonObject<GetClassTypeBean> callBack) {
        Retrofit2Utils.getInstance().create()
                .getClassType(Url.Couser, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetClassTypeBean>() {
                    @Override
                    public void onSuccess(GetClassTypeBean bean) {
                        callBack.getJSonIbject(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onErrorCallBack();
                    }
                });
    }
    /*课程学习列表*/
    @Override
    public void getCourseList(Map<String, String> map, final GetJsonObject<GetCourseListBean> callBack) {
        Retrofit2Utils.getInstance().create()
                .getCourseList(Url.Couser, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetCourseListBean>() {
                    @Override
                    public void onSuccess(GetCourseListBean getCourseListBean) {
                        callBack.getJSonIbject(getCourseListBean);
                        // The log runs after the callback returns, with tag "110" and the bean's
                        // toString; if the callback throws, this line is skipped, and what it
                        // prints depends on how the bean defines toString.
                        L.d("110","课程学习列表 ： ="+getCourseListBean.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onErrorCallBack();
                    }
                });
    }
}
