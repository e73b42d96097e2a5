/*
 * Uploads the file at the given path as homework for a class hour and passes the model's result
 * bean to the view's addClassHourHomeWork.
 */
package com.nortatia.educationlive.mvp.presenter;

import com.nortatia.educationlive.mvp.model.SelectFileModel;
import com.nortatia.educationlive.mvp.view.ImpSelectFileView;

import java.io.UnsupportedEncodingException;

public class SelectFilePresenter {
    private ImpSelectFileView view;
    private SelectFileModel model;

    public SelectFilePresenter(ImpSelectFileView view) {
        this.view = view;
        this.model = new SelectFileModel();
    }

    public void addClassHourHomeWork(String classHourId, String path) {
        try {
            model.uploadFile(classHourId, path, bean -> view.addClassHourHomeWork(bean));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
