/*
 * Contract for course video calls: reporting a finished video, loading class hour detail, and
 * sending viewing time.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.Bean;
import com.nortatia.educationlive.bean.GetCourseHourDetailBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;

import java.util.Map;

public interface ImpCourseFinish {
    /**
     * This method and setVideoLookTime take GetJsonObject, while getCourseHourDetail takes
     * GetJsonIbject, so each call needs its matching callback type.
     */
    void doFinishVideo(Map<String, String> map, GetJsonObject<Bean> callback);

    void getCourseHourDetail(Map<String, String> map, GetJsonIbject<GetCourseHourDetailBean> callback);
    /**
     * 课程视频观看结束
     */
    void setVideoLookTime(Map<String, String> map, GetJsonObject<Bean> callback);
}
