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
     * Takes a class id string rather than a param map.
     */
    void GetCoursePDF(String ClassId, GetJsonIbject<GetCoursePDFBean> callback);
    /**
     * Reports that the user with this id opened the given download.
     */
    void PDFWatch( String UserId,String DownID,GetJsonObject<Bean> callback);
}
