/*
 * Contract that HomeWorkModel implements to load the homework list as a HomeWorkBean.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.HomeWorkBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public interface ImpHomeWork {
    void getHomeWorkList(Map<String,String> params, GetJsonIbject<HomeWorkBean> callback);
}
