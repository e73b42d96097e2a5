/*
 * Requests a rating list through MyRatingModel and passes the MyRatingListBean to the view's
 * onGetMyRatingListCallBack.
 */
package com.nortatia.educationlive.mvp.presenter;

import com.nortatia.educationlive.bean.MyRatingListBean;
import com.nortatia.educationlive.mvp.model.MyRatingModel;
import com.nortatia.educationlive.mvp.view.ImpMyRatingView;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public class MyRatingPresenter {

    private ImpMyRatingView view;
    /**
     * Unlike the other presenters here, the model is created in the field initializer. That
     * initializer runs before the constructor body, so the model exists before the view is stored.
     */
    private MyRatingModel model = new MyRatingModel();

    public MyRatingPresenter(ImpMyRatingView view) {
        this.view = view;
    }

    public void getMyRatingList(Map<String, String> map) {
        model.getMyRatingList(map, new GetJsonIbject<MyRatingListBean>() {
            @Override
            public void getJSonIbject(MyRatingListBean myRatingListBean) {
                view.onGetMyRatingListCallBack(myRatingListBean);
            }
        });
    }
}
