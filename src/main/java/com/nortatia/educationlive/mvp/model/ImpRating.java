/*
 * Contract for loading the promote list, answered with a GetProMoteListBean through the callback.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.GetProMoteListBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public interface ImpRating {
    void getProMoteList(Map<String,String> map, GetJsonIbject<GetProMoteListBean> callback);
}
