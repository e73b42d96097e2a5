/*
 * Receives a CodeBean from a code request and a RegistBean from registering; no failure method
 * exists.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.CodeBean;
import com.nortatia.educationlive.bean.RegistBean;

public interface ImpRegisterView {
    void onGetCodeCallBack(CodeBean codeBean);

    void onRegisterCallBack(RegistBean registBean);
}
