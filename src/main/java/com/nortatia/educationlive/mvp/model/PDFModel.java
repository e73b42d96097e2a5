/*
 * Sends PDF class-hour requests, building each parameter map itself from a class-hour id and the
 * token saved in SharepreferencesUtils. PDFWatch reports the viewing position and answers success
 * or failure through a GetJsonObject. GetCoursePDF fetches the document info and answers only on
 * success. Both calls go through the shared Retrofit service with no endpoint constant, so the
 * "action" entry names the operation.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.Bean;
import com.nortatia.educationlive.bean.GetCoursePDFBean;
import com.nortatia.educationlive.utils.sql.SharepreferencesUtils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * PDF课时观看
 */
public class PDFModel implements ImpPDF {
    @Override
    public void PDFWatch(String ClassHourId, String LastLookTime, final GetJsonObject<Bean> callback) {
        // The token is read fresh on each call, so a login that changes the stored "token" value
        // takes effect on the next request.
        String token = SharepreferencesUtils.getInstance().getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("action", "PDFWatch");
        map.put("Token", token);
        map.put("ClassHourId", ClassHourId);
        map.put("LastLookTime", LastLookTime);
        // PageNumber is always sent as "0". LastLookTime is the only position value taken from the
        // caller.
        map.put("PageNumber", "0");
        Retrofit2Utils.getInstance().create().PDFWatch(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Bean>() {
                    @Override
                    public void onSuccess(Bean bean) {
                        callback.getJSonIbject(bean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Failures reach the caller only as onErrorCallBack, with no error detail.
                        callback.onErrorCallBack();
                    }
                });
    }

    /**
     * 获取pdf。。。。
     */
    @Override
    public void GetCoursePDF(String mClassHourId, final GetJsonIbject<GetCoursePDFBean> callBack) {
        // Same token lookup as PDFWatch, but this request sends only action, Token and
        // ClassHourId.
        String token = SharepreferencesUtils.getInstance().getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("action", "GetCoursePDF");
        map.put("Token", token);
        map.put("ClassHourId", mClassHourId);
        Retrofit2Utils.getInstance().create().GetCoursePDF(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetCoursePDFBean>() {
                    // Only onSuccess is overridden, so callBack never hears about a failed fetch
                    // from this method.
                    @Override
                    public void onSuccess(GetCoursePDFBean getCoursePDFBean) {
                        callBack.getJSonIbject(getCoursePDFBean);
                    }
                });
    }
}
