/*
 * Requests index notices with the caller's parameter map and hands the IndexNotices result to the
 * view's getIndexNotices.
 */
package com.nortatia.educationlive.mvp.presenter;

import com.nortatia.educationlive.bean.IndexNotices;
import com.nortatia.educationlive.mvp.model.IndexNoticesModel;
import com.nortatia.educationlive.mvp.view.ImpIndexNoticesView;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public class IndexNoticesPresenter {

    private ImpIndexNoticesView view;
    private IndexNoticesModel model;

    public IndexNoticesPresenter(ImpIndexNoticesView view) {
        this.view = view;
        this.model = new IndexNoticesModel();
    }

    public void getIndexNotices(Map<String, String> map) {
        // The presenter adds no parameters of its own, so every query key comes from the view.
        // Only successful results are forwarded.
        model.getIndexNotices(map, new GetJsonIbject<IndexNotices>() {
            @Override
            public void getJSonIbject(IndexNotices indexNotices) {
                view.getIndexNotices(indexNotices);
            }
        });
    }
}
