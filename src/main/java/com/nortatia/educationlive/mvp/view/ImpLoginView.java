/*
 * Receives a LoginBean from a completed login request, or onFail without details.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.LoginBean;

public interface ImpLoginView {
    void onLoginCallBack(LoginBean loginBean);

    void onFail();
}
