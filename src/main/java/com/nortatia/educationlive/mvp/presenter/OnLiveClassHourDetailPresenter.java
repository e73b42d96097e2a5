/*
 * Loads a class-hour detail through OnLiveClassHourDetailModel and reports the result to the view.
 * The bean goes to onSuccessGetOnLiveHourDetail on success; onFail is called on error.
 */
package com.nortatia.educationlive.mvp.presenter;

import com.nortatia.educationlive.bean.OnLiveClassHourDetailBean;
import com.nortatia.educationlive.mvp.model.OnLiveClassHourDetailModel;
import com.nortatia.educationlive.mvp.view.ImpOnLiveHourDetailView;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;

import java.util.Map;

public class OnLiveClassHourDetailPresenter {
    private ImpOnLiveHourDetailView view;
    private OnLiveClassHourDetailModel model;

    /**
     * Each presenter instance owns a fresh model. The view reference is held for as long as the
     * presenter lives and is not cleared anywhere in this class.
     */
    public OnLiveClassHourDetailPresenter(ImpOnLiveHourDetailView view) {
        this.view = view;
        this.model = new OnLiveClassHourDetailModel();
    }


    public void getOnLiveClassHourDetail(Map<String, String> map) {
        model.getOnLiveClassHourDetail(map, new GetJsonObject<OnLiveClassHourDetailBean>() {
            @Override
            public void getJSonIbject(OnLiveClassHourDetailBean onLiveClassHourDetailBean) {
                view.onSuccessGetOnLiveHourDetail(onLiveClassHourDetailBean);
            }

            @Override
            public void onErrorCallBack() {
                view.onFail();
            }
        });
    }

}
