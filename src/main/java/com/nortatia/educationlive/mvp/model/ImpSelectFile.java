/*
 * Contract for uploading a file for a class hour and then adding that class hour's homework.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.Bean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public interface ImpSelectFile {
    /**
     * Takes an id and a file path instead of a map, and declares UnsupportedEncodingException,
     * which callers must catch or pass on.
     */
    void uploadFile(String classHourId, String path, GetJsonIbject<Bean> callback)  throws UnsupportedEncodingException;
    void addClassHourHomeWork(Map<String,String> map, GetJsonIbject<Bean> callback);
}
