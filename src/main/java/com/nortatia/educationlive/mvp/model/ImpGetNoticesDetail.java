/*
 * Contract for loading the detail of one notice, answered as a NoticesDetailBean through the
 * callback.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.NoticesDetailBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public interface ImpGetNoticesDetail {
    void getNoticesDetail(Map<String,String> map, GetJsonIbject<NoticesDetailBean> callback);
}
