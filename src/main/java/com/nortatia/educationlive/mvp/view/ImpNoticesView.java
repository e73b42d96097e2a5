/*
 * Receives a NoticesBean on success, or onFail carrying no data.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.NoticesBean;

public interface ImpNoticesView {
    void getNotices(NoticesBean noticesBean);

    void onFail();
}
