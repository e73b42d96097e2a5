/*
 * Receives a GetIndexListBean on success, or onFail carrying no data.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.GetIndexListBean;

public interface ImpFragmentIndexView {
    void onFail();

    void onGetIndexListCallBack(GetIndexListBean getIndexListBean);
}
