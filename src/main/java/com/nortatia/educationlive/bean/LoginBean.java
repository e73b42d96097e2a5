package com.nortatia.educationlive.bean;

/**
 * Reply to Login: the same envelope and Data (Uid, Token, IsFull, AccountType) as NormResultBean.
 */
public class LoginBean extends NormResultBean {
}
