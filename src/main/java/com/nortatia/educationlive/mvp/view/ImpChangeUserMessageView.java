/*
 * Receives a generic Bean after a user-data change, and a CodeBean for a phone code request.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.Bean;
import com.nortatia.educationlive.bean.CodeBean;

public interface ImpChangeUserMessageView {
    void changeUserMessage(Bean bean);

    void getPhoneCode(CodeBean codeBean);
}
