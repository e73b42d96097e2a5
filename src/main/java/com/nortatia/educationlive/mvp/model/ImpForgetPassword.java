/*
 * Contract for the password recovery flow: requesting a phone code, answered as a CodeBean, then
 * submitting the reset, answered as a NormResultBean.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.CodeBean;
import com.nortatia.educationlive.bean.NormResultBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public interface ImpForgetPassword {
    void onGetPhoneCode(Map<String , String> map, GetJsonIbject<CodeBean> callback);
    void ForgetPass(Map<String , String> map, GetJsonIbject<NormResultBean> callback);
}
