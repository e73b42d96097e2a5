/*
 * Contract that LoginModel implements to send login parameters and receive a LoginBean.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.LoginBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;

import java.util.Map;

public interface ImpLogin {
    void login(Map<String, String> map, GetJsonObject<LoginBean> callback);
}
