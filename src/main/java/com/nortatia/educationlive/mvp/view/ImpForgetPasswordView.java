/*
 * Two result callbacks: a NormResultBean for the password-reset submission and a CodeBean for the
 * code request.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.CodeBean;
import com.nortatia.educationlive.bean.NormResultBean;

public interface ImpForgetPasswordView {
    void onForgetCallBack(NormResultBean normResultBean);

    void onGetCodeCallBack(CodeBean codeBean);
}
