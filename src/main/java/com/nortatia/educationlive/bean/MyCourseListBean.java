package com.nortatia.educationlive.bean;

/**
 * Reply type of GetMyCourseList and GetNoFinshList; nothing calls them, so nothing is read.
 */
public class MyCourseListBean {
}
