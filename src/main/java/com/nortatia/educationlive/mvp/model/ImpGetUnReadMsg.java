/*
 * Contract for loading unread message data, answered with a plain Bean through the callback.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.Bean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public interface ImpGetUnReadMsg {
    void getUnReadMsg(Map<String,String> map, GetJsonIbject<Bean> callback);
}
