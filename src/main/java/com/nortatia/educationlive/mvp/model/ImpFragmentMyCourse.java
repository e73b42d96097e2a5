/*
 * Contract that FragmentMyCourseModel implements to load the course list as a MyCourseBean.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.MyCourseBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public interface ImpFragmentMyCourse {
    void getMyCourseList(Map<String,String> map , GetJsonIbject<MyCourseBean> getJsonIbject);
}
