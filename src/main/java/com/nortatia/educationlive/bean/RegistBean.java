package com.nortatia.educationlive.bean;

/**
 * Reply to AppRegister: NormResultBean, whose toString already prints the RegistBean label.
 */
public class RegistBean extends NormResultBean {
}
