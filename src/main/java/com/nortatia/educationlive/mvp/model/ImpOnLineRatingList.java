/*
 * Contract for loading the online rating list, delivered as an OnLineRatingListBean through a
 * GetJsonObject callback.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.OnLineRatingListBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;

import java.util.Map;

public interface ImpOnLineRatingList {
    void getOnlineRatingList(Map<String , String> map, GetJsonObject<OnLineRatingListBean> callback);
}
