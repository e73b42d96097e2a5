/*
 * Makes two PDF-related model calls that take plain strings rather than a map. pdfWatch sends a
 * class hour id and a last-look time and reduces the outcome to a boolean for the view.
 * GetCoursePDF fetches a course PDF bean. Every callback checks the view for null before using it.
 */
package com.nortatia.educationlive.mvp.presenter;

import com.nortatia.educationlive.bean.Bean;
import com.nortatia.educationlive.mvp.model.PDFModel;
import com.nortatia.educationlive.mvp.view.ImpPDFView;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;

public class PDFPresenter {

    private ImpPDFView view;
    private PDFModel model;

    public PDFPresenter(ImpPDFView view) {
        this.view = view;
        this.model = new PDFModel();
    }

    public void pdfWatch(String classHourId, String lastLookTime) {
        model.PDFWatch(classHourId, lastLookTime, new GetJsonObject<Bean>() {
            @Override
            public void getJSonIbject(Bean bean) {
                // The returned Bean's content is ignored: a delivered success becomes true, and
                // the error path below becomes false.
                if (null != view) {
                    view.onPDFWatch(true);
                }
            }

            @Override
            public void onErrorCallBack() {
                if (null != view) {
                    view.onPDFWatch(false);
                }
            }
        });

    }

    public void GetCoursePDF(String classHourId) {
        model.GetCoursePDF(classHourId, getCoursePDFBean -> {
            if (null != view) {
                view.onGetCoursePDF(getCoursePDFBean);
            }
        });
    }

}
