package com.nortatia.educationlive.bean;

/**
 * Reply to GetTeacherOnlineDetail: the live class detail of OnLiveClassHourDetailBean, seen by the
 * teacher.
 */
public class TeacherOnliveBean extends OnLiveClassHourDetailBean {
}
