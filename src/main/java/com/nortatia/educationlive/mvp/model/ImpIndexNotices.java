/*
 * Package-private contract, implemented by IndexNoticesModel, for loading index notices as
 * IndexNotices.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.IndexNotices;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

interface ImpIndexNotices {
    void getIndexNotices(Map<String,String> map , GetJsonIbject<IndexNotices> callback);
}
