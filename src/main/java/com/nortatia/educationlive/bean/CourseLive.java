package com.nortatia.educationlive.bean;

/**
 * Reply to GetLiveClassHourDetail, the same live class detail as OnLiveClassHourDetailBean.
 */
public class CourseLive extends OnLiveClassHourDetailBean {
}
