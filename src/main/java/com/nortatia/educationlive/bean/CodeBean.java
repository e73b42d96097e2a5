package com.nortatia.educationlive.bean;

/**
 * Reply to a phone-code request: the NormResultBean envelope; the code itself goes to the phone only.
 */
public class CodeBean extends NormResultBean {
}
