/*
 * Contract for loading the index page list, delivered as a GetIndexListBean through a
 * GetJsonObject callback.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.GetIndexListBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;

import java.util.Map;

public interface ImpFragmentIndex {
    void getIndexList(Map<String , String> map, GetJsonObject<GetIndexListBean> callback);

}
