/*
 * Contract for loading the list of downloadable documents, delivered as a DownDocBean through a
 * GetJsonObject callback.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.DownDocBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;

import java.util.Map;

public interface ImpDownDoc {
    void getDownDocList(Map<String , String> map, GetJsonObject<DownDocBean> callback);
}
