/*
 * Requests the course list for the given parameters through the shared Retrofit service and passes
 * the parsed MyCourseBean to the caller's callback. The call runs on the RxJava I/O scheduler and
 * the result comes back on the Android main thread, so the callback can update views directly.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.MyCourseBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FragmentMyCourseModel implements  ImpFragmentMyCourse {
    @Override
    public void getMyCourseList(Map<String, String> map, final GetJsonIbject<MyCourseBean> getJsonIbject) {
        // The map goes out unchanged as the request parameters, so the caller must supply every
        // key the endpoint expects.
        Retrofit2Utils.getInstance().create().getmyCouseList(Url.Couser,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MyCourseBean>() {
                    // Only the success path is overridden, so a failed request never reaches the
                    // callback.
                    @Override
                    public void onSuccess(MyCourseBean myCourseBean) {
                        getJsonIbject.getJSonIbject(myCourseBean);
                    }
                });
    }
}
