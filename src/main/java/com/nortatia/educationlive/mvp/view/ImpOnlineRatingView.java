/*
 * Receives an OnLineRatingListBean on success, or onFail carrying no error detail.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.OnLineRatingListBean;

public interface ImpOnlineRatingView {
    void onSuccessGetOnLineRatingList(OnLineRatingListBean onLineRatingListBean);

    void onFail();
}
