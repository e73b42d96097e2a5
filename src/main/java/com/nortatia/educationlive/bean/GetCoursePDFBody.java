/*
 * Bundles an action, a token and a class hour id, set only through the constructor and read back
 * by no accessor.
 */
package com.nortatia.educationlive.bean;

public class GetCoursePDFBody {

    private String action;
    private String Token;
    private String ClassHourId;

    public GetCoursePDFBody(String action, String token, String classHourId) {
        this.action = action;
        Token = token;
        ClassHourId = classHourId;
    }
}
