/*
 * Single callback receiving a MyRatingListBean; no failure method is declared.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.MyRatingListBean;

public interface ImpMyRatingView {
    void onGetMyRatingListCallBack(MyRatingListBean myRatingListBean);
}
