/*
 * Receives a LiveList on success; onFail carries no error detail.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.LiveList;

public interface ImpFragementLiveView {
    void onLiveListCallBack(LiveList liveList);

    void onFail();
}
