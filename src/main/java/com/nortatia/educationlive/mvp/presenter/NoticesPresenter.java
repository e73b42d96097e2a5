/*
 * Fetches the notices list through NoticesModel. On success the view gets the NoticesBean through
 * getNotices; on error onFail is called.
 */
package com.nortatia.educationlive.mvp.presenter;

import com.nortatia.educationlive.bean.NoticesBean;
import com.nortatia.educationlive.mvp.model.NoticesModel;
import com.nortatia.educationlive.mvp.view.ImpNoticesView;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;

import java.util.Map;

public class NoticesPresenter {

    private ImpNoticesView view;
    private NoticesModel model;

    public NoticesPresenter(ImpNoticesView view) {
        this.view = view;
        this.model = new NoticesModel();
    }

    public void getNotices(Map<String, String> map) {
        // Both GetJsonObject methods are overridden, so a success and an error reach the view
        // through different methods. By contrast, the detail presenter overrides only success.
        model.getNotices(map, new GetJsonObject<NoticesBean>() {
            @Override
            public void getJSonIbject(NoticesBean noticesBean) {
                view.getNotices(noticesBean);
            }

            @Override
            public void onErrorCallBack() {
                view.onFail();
            }
        });
    }

}
