/*
 * Contract for loading the user's own rating list, answered as a MyRatingListBean through the
 * callback.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.MyRatingListBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public interface ImpMyRatingList {
    void getMyRatingList(Map<String , String> map, GetJsonIbject<MyRatingListBean> callback);
}
