/*
 * Contract for loading the detail of a live class hour, delivered as an OnLiveClassHourDetailBean
 * through a GetJsonObject callback.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.OnLiveClassHourDetailBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;

import java.util.Map;

public interface ImpOnLiveClassHourDetail {
    void getOnLiveClassHourDetail(Map<String,String> map, GetJsonObject<OnLiveClassHourDetailBean> callback);
}
