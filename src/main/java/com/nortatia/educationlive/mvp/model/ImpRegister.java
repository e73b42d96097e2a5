/*
 * Contract for registration: requesting a verification code, answered as a CodeBean, then
 * submitting the sign-up, answered as a RegistBean.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.CodeBean;
import com.nortatia.educationlive.bean.RegistBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public interface ImpRegister {
    void onGetCode(Map<String, String> map, GetJsonIbject<CodeBean> callback);
    void onRegist(Map<String, String> map, GetJsonIbject<RegistBean> callback);
}
