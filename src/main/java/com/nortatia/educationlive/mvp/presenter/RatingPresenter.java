/*
 * Fetches a promote list through RatingModel and passes the GetProMoteListBean to the view's
 * onGetProMoteListBeanCallBack.
 */
package com.nortatia.educationlive.mvp.presenter;

import com.nortatia.educationlive.bean.GetProMoteListBean;
import com.nortatia.educationlive.mvp.model.RatingModel;
import com.nortatia.educationlive.mvp.view.ImpRatingView;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public class RatingPresenter {

    private ImpRatingView view;
    private RatingModel model;

    public RatingPresenter(ImpRatingView view) {
        this.view = view;
        this.model = new RatingModel();
    }

    /**
     * The public method starts with a capital letter while the model method it calls does not, so
     * callers must use GetProMoteList. Only success is forwarded.
     */
    public void GetProMoteList(Map<String, String> map) {
        model.getProMoteList(map, new GetJsonIbject<GetProMoteListBean>() {
            @Override
            public void getJSonIbject(GetProMoteListBean getProMoteListBean) {
                view.onGetProMoteListBeanCallBack(getProMoteListBean);
            }
        });
    }

}
