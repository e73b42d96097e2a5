/*
 * Contract for loading the live session list, delivered as a LiveList through a GetJsonObject
 * callback.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.LiveList;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;

import java.util.Map;

public interface ImpFragementLiveModel {
    void liveList(Map<String, String> map, GetJsonObject<LiveList> callback);
}
