/*
 * Receives the course PDF data, and separately a boolean flag through onPDFWatch.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.GetCoursePDFBean;

public interface ImpPDFView {
    void onGetCoursePDF(GetCoursePDFBean getCoursePDFBean);

    void onPDFWatch(boolean isWatch);
}
