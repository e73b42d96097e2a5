/*
 * Single callback receiving a GetProMoteListBean; no failure method is declared.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.GetProMoteListBean;

public interface ImpRatingView {
    void onGetProMoteListBeanCallBack(GetProMoteListBean getProMoteListBean);
}
