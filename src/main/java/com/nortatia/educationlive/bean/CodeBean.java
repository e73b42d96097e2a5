package com.nortatia.educationlive.bean;

/**
 * Reply to a phone-code request: the NormResultBean envelope; on success Msg carries the code.
 */
public class CodeBean extends NormResultBean {
}
