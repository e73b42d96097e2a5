/*
 * Loads notice details with the caller's map and hands the NoticesDetailBean to the view's
 * getNoticesDetail.
 */
package com.nortatia.educationlive.mvp.presenter;

import com.nortatia.educationlive.bean.NoticesDetailBean;
import com.nortatia.educationlive.mvp.model.NoticesDetailModel;
import com.nortatia.educationlive.mvp.view.ImpNoticesDetailView;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public class NoticesDetailPresenter {
    private ImpNoticesDetailView view;
    private NoticesDetailModel model;

    public NoticesDetailPresenter(ImpNoticesDetailView view) {
        this.view = view;
        this.model = new NoticesDetailModel();
    }

    public void getNoticesDetail(Map<String, String> map) {
        // Which notice is loaded depends entirely on the keys the caller put in the map, because
        // the presenter adds none. Only successful results are forwarded.
        model.getNoticesDetail(map, new GetJsonIbject<NoticesDetailBean>() {
            @Override
            public void getJSonIbject(NoticesDetailBean noticesDetailBean) {
                view.getNoticesDetail(noticesDetailBean);
            }
        });
    }
}
