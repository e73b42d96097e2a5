/*
 * Contract for the registration data step: loading classes as a GetClassBean and submitting the
 * registration, answered as a NormResultBean.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.GetClassBean;
import com.nortatia.educationlive.bean.NormResultBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public interface ImpRegisterData {
    void getclass(Map<String, String> map, GetJsonIbject<GetClassBean> callback);
    void register(Map<String, String> map, GetJsonIbject<NormResultBean> callback);
}
