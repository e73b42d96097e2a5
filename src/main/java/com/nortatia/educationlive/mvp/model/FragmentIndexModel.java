/*
 * Fetches the home-page list from the Url.Index endpoint through getIndexList, passing the
 * caller's map unchanged. The request runs on an IO thread and reports on the main thread. Because
 * onError is overridden without calling super, a failure reaches the GetJsonObject callback as
 * onErrorCallBack and BaseObserver's own error handling is skipped, so the caller handles both
 * outcomes.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.GetIndexListBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FragmentIndexModel implements ImpFragmentIndex {
    /*获取首页列表*/
    @Override
    public void getIndexList(Map<String,String> map, final GetJsonObject<GetIndexListBean> callBack){
        Retrofit2Utils.getInstance().create()
                .getIndexList(Url.Index,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetIndexListBean>() {
                    @Override
                    public void onSuccess(GetIndexListBean getIndexListBean) {
                        callBack.getJSonIbject(getIndexListBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onErrorCallBack();
                    }
                });
    }
}
