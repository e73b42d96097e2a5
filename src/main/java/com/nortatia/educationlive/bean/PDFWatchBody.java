/*
 * Bundles five strings given to the constructor. The class has no getters or setters, so only
 * reflection-based code can read them. Because every parameter is a String, swapped arguments
 * still compile.
 */
package com.nortatia.educationlive.bean;

public class PDFWatchBody {
    private String action;
    private String Token;
    private String ClassHourId;
    private String LastLookTime;
    private String PageNumber;


    public PDFWatchBody(String action, String token, String classHourId, String lastLookTime, String pageNumber) {
        this.action = action;
        Token = token;
        ClassHourId = classHourId;
        LastLookTime = lastLookTime;
        PageNumber = pageNumber;
    }
}
