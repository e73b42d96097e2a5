package com.nortatia.educationlive.utils.systemUtils.retrofit;

/**
 * Server host and handler paths passed as the url argument of Reception methods. Each path starts
 * with "/", so it resolves from the host root.
 */
public class Url {

    /**
     * Scheme and host only, with no trailing slash, so the paths below can be appended directly.
     * The system property educationlive.server sets it.
     */
    public static final String ip = System.getProperty("educationlive.server", "https://www.school.example");
    public static final String UserCenter = "/API/APP/UserCenter/UserCenter.ashx";
    public static final String Common = "/API/APP/Common.ashx";
    public static final String Index = "/API/APP/Index/Index.ashx";
    public static final String HomeWork = "/API/APP/Course/HomeWork.ashx";
    public static final String Login = "/API/APP/Login/Login.ashx";
    public static final String Upload = "/API/APP/Upload/Uploader.ashx";
    public static final String TestSystem = "/API/APP/Exam/TestSystem.ashx";
    public static final String Couser = "/API/APP/Course/Couser.ashx";


}
