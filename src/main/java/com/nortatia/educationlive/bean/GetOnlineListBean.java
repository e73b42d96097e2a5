package com.nortatia.educationlive.bean;

/**
 * Reply to GetOnlineList; the presenter hands it on whole and nothing reads a member.
 */
public class GetOnlineListBean {
}
