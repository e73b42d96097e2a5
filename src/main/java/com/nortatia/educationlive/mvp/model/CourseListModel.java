/*
 * Fetches the list of class hours from the Url.Couser endpoint through getClassHourList, passing
 * the caller's map unchanged. The request runs on an IO thread, and the parsed
 * GetClassHourListBean reaches the callback on the main thread. Only onSuccess calls the callback,
 * so a failed request leaves the caller without a reply and BaseObserver handles the error.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.GetClassHourListBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CourseListModel implements ImpCourseList {
    /*获取课时列表*/
    @Override
    public void getClassHourList(Map<String, String> map, final GetJsonIbject<GetClassHourListBean> callBack) {
        Retrofit2Utils.getInstance().create()
                .getClassHourList(Url.Couser, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetClassHourListBean>() {
                    @Override
                    public void onSuccess(GetClassHourListBean getClassHourListBean) {
                        callBack.getJSonIbject(getClassHourListBean);
                    }
                });
    }
}
