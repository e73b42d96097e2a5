/*
 * UnReadMsgPresenter calls getUnReadMsg with each successful response Bean.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.Bean;

public interface ImpGetUnReadMsgView {
    void getUnReadMsg(Bean bean);
}
