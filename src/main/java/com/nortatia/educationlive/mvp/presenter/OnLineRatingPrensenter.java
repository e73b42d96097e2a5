/*
 * Requests the online rating list and routes the OnLineRatingListBean to
 * onSuccessGetOnLineRatingList. When the model reports an error, it calls onFail instead. The
 * class name is spelled Prensenter, and callers must use it as written.
 */
package com.nortatia.educationlive.mvp.presenter;

import com.nortatia.educationlive.bean.OnLineRatingListBean;
import com.nortatia.educationlive.mvp.model.OnlineRatingListModel;
import com.nortatia.educationlive.mvp.view.ImpOnlineRatingView;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;

import java.util.Map;

public class OnLineRatingPrensenter {
    private ImpOnlineRatingView view;
    private OnlineRatingListModel model;

    public OnLineRatingPrensenter(ImpOnlineRatingView view) {
        this.view = view;
        this.model = new OnlineRatingListModel();
    }

    public void getOnlineRatingList(Map<String, String> map) {
        // The map reaches the model untouched, so every query parameter is set by the view. The
        // bean is passed on without being read.
        model.getOnlineRatingList(map, new GetJsonObject<OnLineRatingListBean>() {
            @Override
            public void getJSonIbject(OnLineRatingListBean onLineRatingListBean) {
                view.onSuccessGetOnLineRatingList(onLineRatingListBean);
            }

            @Override
            public void onErrorCallBack() {
                view.onFail();
            }
        });
    }

}
