/*
 * Contract for loading the notice list, delivered as a NoticesBean through a GetJsonObject
 * callback.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.NoticesBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;

import java.util.Map;

public interface ImpNotices {
    void getNotices(Map<String , String> map, GetJsonObject<NoticesBean> callback);
}
