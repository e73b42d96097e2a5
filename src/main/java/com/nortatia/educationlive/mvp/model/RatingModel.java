/*
 * Fetches the promote list from the Url.UserCenter endpoint and passes the parsed
 * GetProMoteListBean to the caller's callback. The caller builds all request parameters in map.
 * The model holds no state between calls.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.GetProMoteListBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class RatingModel implements ImpRating {

    @Override
    public void getProMoteList(Map<String, String> map, final GetJsonIbject<GetProMoteListBean> callBack) {
        // Subscribed on the I/O scheduler and observed on the main thread. callBack is called only
        // from onSuccess, so a failed request produces no reply from this class.
        Retrofit2Utils.getInstance().create().getProMoteList(Url.UserCenter, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetProMoteListBean>() {
                    @Override
                    public void onSuccess(GetProMoteListBean bean) {
                        callBack.getJSonIbject(bean);
                    }
                });
    }
}
