package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.Bean;
import com.nortatia.educationlive.bean.GetCoursePDFBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;

/**
 * Contract for course PDFs: loading them and reporting a view.
 */
public interface ImpPDF {
    /**
     * Takes a class hour id rather than a param map.
     */
    void GetCoursePDF(String classHourId, GetJsonIbject<GetCoursePDFBean> callback);
    /**
     * Reports the reading time still left on the class hour's PDF (hh:mm:ss).
     */
    void PDFWatch(String classHourId, String lastLookTime, GetJsonObject<Bean> callback);
}
