package com.nortatia.educationlive.bean;

/**
 * The generic result envelope of NormResultBean; callers read Result and Msg only, Data is never
 * read.
 */
public class Bean extends NormResultBean {
}
