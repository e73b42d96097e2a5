/*
 * Loads index-page data: getIndexList forwards the map to FragmentIndexModel. It passes either the
 * GetIndexListBean to onGetIndexListCallBack or a bare failure to onFail.
 */
package com.nortatia.educationlive.mvp.presenter;

import com.nortatia.educationlive.bean.GetIndexListBean;
import com.nortatia.educationlive.mvp.model.FragmentIndexModel;
import com.nortatia.educationlive.mvp.view.ImpFragmentIndexView;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;

import java.util.Map;

public class FragmentIndexPresenter {
    private ImpFragmentIndexView view;
    private FragmentIndexModel model;

    public FragmentIndexPresenter(ImpFragmentIndexView view){
        this.view = view;
        model = new FragmentIndexModel();
    }

    public void getIndexList(Map<String, String> map){
        model.getIndexList(map, new GetJsonObject<GetIndexListBean>() {
            @Override
            public void getJSonIbject(GetIndexListBean getIndexListBean) {
                view.onGetIndexListCallBack(getIndexListBean);
            }

            @Override
            public void onErrorCallBack() {
                // Any error from the model reaches the view only as this argument-less call.
                view.onFail();
            }
        });
    }
}
