/*
 * Fetches a list of students from the Url.Couser endpoint through getStudentsList, passing the
 * caller's map unchanged. The request runs on an IO thread, and the parsed ClassStudentsBean is
 * handed to the callback on the main thread. Only onSuccess is overridden, so the callback hears
 * nothing when the request fails and BaseObserver deals with the error.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.ClassStudentsBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ClassStudentsModel implements ImpClassStudents {
    /*同期同学列表*/
    @Override
    public void getClassStudents(Map<String, String> map, final GetJsonIbject<ClassStudentsBean> getJsonIbject) {
        Retrofit2Utils.getInstance().create().getStudentsList(Url.Couser,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ClassStudentsBean>() {
                    @Override
                    public void onSuccess(ClassStudentsBean classStudentsBean) {
                        getJsonIbject.getJSonIbject(classStudentsBean);
                    }
                });
    }

}
