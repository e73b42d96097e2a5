/*
 * Contract for loading the online list, delivered as a GetOnlineListBean through a GetJsonObject
 * callback.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.GetOnlineListBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;

import java.util.Map;

public interface ImpGetOnlineListModel {
    void getOnlineList(Map<String,String> map, GetJsonObject<GetOnlineListBean> callback);
}
