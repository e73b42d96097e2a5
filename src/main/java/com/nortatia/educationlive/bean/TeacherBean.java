package com.nortatia.educationlive.bean;

/**
 * Reply to GetTeacherMsg: the account profile of GetStudentMsgBean, for a teacher.
 */
public class TeacherBean extends GetStudentMsgBean {
}
