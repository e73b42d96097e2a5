/*
 * Package-private contract for requesting a phone verification code and for submitting changed
 * user details, each answering through a typed callback.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.Bean;
import com.nortatia.educationlive.bean.CodeBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

interface ImpChangeUserMessage {
    void getPhoneCode(Map<String , String> map, GetJsonIbject<CodeBean> callback);
    void changeUserMessage(Map<String , String> map, GetJsonIbject<Bean> callback);
}
