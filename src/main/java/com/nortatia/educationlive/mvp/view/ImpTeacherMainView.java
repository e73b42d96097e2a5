/*
 * Receives a GetOnlineListBean on success, or onFail carrying no error detail.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.GetOnlineListBean;

public interface ImpTeacherMainView {
    void onGetOnlineListBeanCallBack(GetOnlineListBean getOnlineListBean);
    void onFail();
}
