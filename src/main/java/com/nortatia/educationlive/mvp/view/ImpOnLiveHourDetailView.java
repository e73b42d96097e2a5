/*
 * Receives an OnLiveClassHourDetailBean on success, or onFail with no error detail.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.OnLiveClassHourDetailBean;

public interface ImpOnLiveHourDetailView {
    void onSuccessGetOnLiveHourDetail(OnLiveClassHourDetailBean onLiveClassHourDetailBean);

    void onFail();
}
