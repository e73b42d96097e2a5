/*
 * Builds the key-value parameter maps that server requests are sent with, one static method per
 * server action. Every method returns a new HashMap, so a caller may change its map without
 * affecting any other call, and each puts a key naming the action. Most also add Token and
 * IsLogin, read from Tools at the moment of the call, so a map built before login keeps the older
 * values. Every password argument goes through MD5.getMD5 before it is stored. Arguments are
 * otherwise stored as given, null included, since HashMap accepts null values; only a few builders
 * leave out empty optional keys.
 */
package com.nortatia.educationlive.utils;

import android.text.TextUtils;
import android.util.Log;

import com.nortatia.educationlive.utils.sql.SharepreferencesUtils;
import com.nortatia.educationlive.utils.systemUtils.MD5;

import java.util.HashMap;
import java.util.Map;

public class MapUtils {

    /**
     * Login parameters: the account name as given and the password only in its MD5.getMD5 form,
     * with no session keys.
     */
    public static Map<String, String> getLoginMap(String name, String pwd) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "Login");
        map.put("AccountName", name);
        map.put("PassWord", MD5.getMD5(pwd));
        return map;
    }

    /**
     * Phone-code request with no Token or IsLogin keys, carrying only the phone number.
     */
    public static Map<String, String> getGetPhoneCodeMap(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "GetPhoneCode");
        map.put("Phone", phone);
        return map;
    }

    /**
     * Same GetPhoneCode action as getGetPhoneCodeMap, but no phone number is sent; the session
     * values and codeType are sent in its place.
     */
    public static Map<String, String> getGetPhoneCodeMapNeedsLogin(String codeType) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "GetPhoneCode");
        map.put("Token", Tools.getToken());
        map.put("IsLogin", Tools.isLogin());
        map.put("codeType", codeType);
        return map;
    }

    /**
     * Carries only the phone number and no session keys, in the same shape as getGetPhoneCodeMap.
     */
    public static Map<String, String> getForgetPassSendPhoneMap(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "ForgetPassSendPhone");
        map.put("Phone", phone);
        return map;
    }

    /**
     * The password is hashed with MD5.getMD5 exactly as in getLoginMap and getForgetPassMap; the
     * verification code goes in unchanged.
     */
    public static Map<String, String> getAppRegisterMap(String name, String pwd, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "AppRegister");
        map.put("AccountName", name);
        map.put("PassWord", MD5.getMD5(pwd));
        map.put("Code", code);
        return map;
    }

    /**
     * Unlike most builders, the token here is read directly from SharepreferencesUtils under the
     * key "token" rather than through Tools.getToken; json is passed through unparsed as JsonArr.
     */
    public static Map<String, String> getRegisterMap(String json) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "Register");
        map.put("JsonArr", json);
        map.put("IsLogin", Tools.isLogin());
        map.put("Token", SharepreferencesUtils.getInstance().getString("token"));
        return map;
    }

    /**
     * RolesId is added only when id is non-empty, so a null or "" id yields a map holding just the
     * action key.
     */
    public static Map<String, String> getGetRoleAndDutyMap(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "GetRoleAndDuty");
        if (!TextUtils.isEmpty(id)) {
            map.put("RolesId", id);
        }
        return map;
    }

    /**
     * The key here is "Action" with a capital A, as in getOnlineRatingList, while the other
     * builders use lowercase "action"; parentid is stored as given, null included.
     */
    public static Map<String, String> getRegisterCommon(String parentid) {
        Map<String, String> map = new HashMap<>();
        map.put("Action", "cfgCategoryList");
        map.put("parentid", parentid);
        return map;
    }

    /**
     * Parameterless lookup: the map holds only the action key, with no session values.
     */
    public static Map<String, String> getGetHospitalGradeMap() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "GetHospitalGrade");
        return map;
    }

    public static Map<String, String> getGetClassMap() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "GetClass");
        return map;
    }

    /**
     * Class types under the parent id pid, sent together with both session values.
     */
    public static Map<String, String> getGetClassTypeMap(String pid) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "GetClassType");
        map.put("IsLogin", Tools.isLogin());
        map.put("Token", Tools.getToken());
        map.put("pid", pid);
        return map;
    }

    /**
     * Page, Count, CourseTypeId and search are each added only when non-empty, so a null or ""
     * argument leaves its key out. For example, ("1", null, "", "x") yields action, IsLogin, Page,
     * SearchKey and Token; IsLogin and Token are present in every case.
     */
    public static Map<String, String> getGetCourseListMap(String page, String Count, String CourseTypeId, String search) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "GetCourseList");
        map.put("IsLogin", Tools.isLogin());
        if (!TextUtils.isEmpty(page)) {
            map.put("Page", page);
        }
        if (!TextUtils.isEmpty(Count)) {
            map.put("Count", Count);
        }
        if (!TextUtils.isEmpty(CourseTypeId)) {
            map.put("CourseTypeId", CourseTypeId);
        }

        if (!TextUtils.isEmpty(search)) {
            map.put("SearchKey", search);
        }
        map.put("Token", Tools.getToken());

        return map;
    }

    /**
     * CourseId is stored even when null or empty; no argument check is made here.
     */
    public static Map<String, String> getGetClassHourListMap(String CourseId) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "GetClassHourList");
        map.put("CourseId", CourseId);
        map.put("IsLogin", Tools.isLogin());
        map.put("Token", Tools.getToken());

        return map;
    }

    /**
     * The action sent is GetVideoDetail, keyed by ClassHourId, with both session values.
     */
    public static Map<String, String> getGetCourseHourDetailMap(String ClassHourId) {
        Map<String, String> map = new HashMap<>();
        map.put("IsLogin", Tools.isLogin());
        map.put("action", "GetVideoDetail");
        map.put("ClassHourId", ClassHourId);
        map.put("Token", Tools.getToken());
        return map;
    }

    /**
     * Sends the VideoFinsh action for one class hour with Token but without IsLogin.
     */
    public static Map<String, String> doFinishVideo(String ClassHourId) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "VideoFinsh");
        map.put("ClassHourId", ClassHourId);
        map.put("Token", Tools.getToken());
        return map;
    }

    /**
     * Writes the current IsLogin value to the debug log each time it is built; the map itself
     * holds only the action and session keys.
     */
    public static Map<String, String> getGetTeacherEvaluationMap() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "GetTeacherEvaluation");
        map.put("Token", Tools.getToken());
        map.put("IsLogin", Tools.isLogin());
        Log.d("MapUtils", "获取教师评价详细参数 ：" + Tools.isLogin());
        return map;
    }

    /**
     * json goes in as ArrList and Content as free text, both unparsed, and the same debug log line
     * as getGetTeacherEvaluationMap is written.
     */
    public static Map<String, String> getSetTeacherEvaluationMap(String ClassHourId, String json, String Content) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "SetTeacherEvaluation");
        map.put("Token", Tools.getToken());
        map.put("IsLogin", Tools.isLogin());
        map.put("Content", Content);
        map.put("ArrList", json);
        map.put("ClassHourId", ClassHourId);
        Log.d("MapUtils", "获取教师评价详细参数 ：" + Tools.isLogin());
        return map;
    }

    /**
     * Session-only request: just the action, Token and IsLogin.
     */
    public static Map<String, String> getGetStudentMsgMap() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "GetStudentMsg");
        map.put("Token", Tools.getToken());
        map.put("IsLogin", Tools.isLogin());
        return map;
    }

    /**
     * ModifyType and ModifyDetail receive type and typeStr unchanged; changeTeacherMsgMap builds
     * the same shape under ModifyTeacherMsg.
     */
    public static Map<String, String> changeStudentMsgMap(String type, String typeStr) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "ModifyStudentMsg");
        map.put("Token", Tools.getToken());
        map.put("IsLogin", Tools.isLogin());
        map.put("ModifyType", type);
        map.put("ModifyDetail", typeStr);
        return map;
    }

    /**
     * Same shape as changeStudentMsgMap, but under ChangeVerifyMsg with VerifyType and
     * VerifyDetail keys plus a verification Code.
     */
    public static Map<String, String> changeSettingMap(String type, String typeStr, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "ChangeVerifyMsg");
        map.put("Token", Tools.getToken());
        map.put("IsLogin", Tools.isLogin());
        map.put("VerifyType", type);
        map.put("VerifyDetail", typeStr);
        map.put("Code", code);
        return map;
    }

    /**
     * Session-only, like getGetStudentMsgMap.
     */
    public static Map<String, String> getGetUserCenterMap() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "GetUserCenter");
        map.put("Token", Tools.getToken());
        map.put("IsLogin", Tools.isLogin());
        return map;
    }

    public static Map<String, String> getGetMyCourseListMap() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "GetMyCourseList");
        map.put("Token", Tools.getToken());
        map.put("IsLogin", Tools.isLogin());
        return map;
    }

    public static Map<String, String> getGetNoFinshListMap() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "GetNoFinshList");
        map.put("Token", Tools.getToken());
        map.put("IsLogin", Tools.isLogin());
        return map;
    }

    /**
     * ClassHourId and Question are stored as given; an empty question is not filtered out here.
     */
    public static Map<String, String> getAskQuestionMap(String ClassHourId, String Question) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "AskQuestion");
        map.put("Token", Tools.getToken());
        map.put("IsLogin", Tools.isLogin());
        map.put("ClassHourId", ClassHourId);
        map.put("Question", Question);
        return map;
    }


    public static Map<String, String> getGetFinshCourseListMap() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "GetFinshCourseList");
        map.put("Token", Tools.getToken());
        map.put("IsLogin", Tools.isLogin());
        return map;
    }

    public static Map<String, String> getGetProMoteListMap() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "GetProMoteList");
        map.put("Token", Tools.getToken());
        map.put("IsLogin", Tools.isLogin());
        return map;
    }

    /**
     * 获取直播列表 用户直播列表
     */
    public static Map<String, String> getLiveListMap(int page){
        // The page size is fixed at 10 and the int page goes through String.valueOf, so page 2 is
        // sent as Page "2" with Count "10".
        Map<String, String> map = new HashMap<>();
        map.put("action","GetLiveClassHour");
        map.put("Page",String.valueOf(page));
        map.put("Count","10");
        map.put("IsLogin",Tools.isLogin());
        map.put("Token",Tools.getToken());
        return map;
    }

    /**
     * Same action and keys as getOnLiveHourDetail; only the insertion order differs, and a HashMap
     * keeps no order anyway.
     */
    public static Map<String, String> getLiveDetailsMap(String classHourId){
        Map<String, String> map = new HashMap<>();
        map.put("action","GetLiveClassHourDetail");
        map.put("ClassHourId",classHourId);
        map.put("IsLogin",Tools.isLogin());
        map.put("Token",Tools.getToken());
        return map;
    }

    public static Map<String, String> getGetIndexListMap() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "GetIndexList");
        map.put("IsLogin", Tools.isLogin());
        map.put("Token", Tools.getToken());
        return map;
    }

    /**
     * Fixed paging on page "1" with Count "100", and no session keys.
     */
    public static Map<String, String> getDownDocListMap() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "GetFileUrl");
        map.put("Count", "100");
        map.put("Page", "1");
        return map;
    }

    /**
     * page and count are stored even if null or empty, unlike getGetCourseListMap, which drops
     * empty ones.
     */
    public static Map<String, String> getMyCourseListMap(String page, String count) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "GetTeacherClassHour");
        map.put("IsLogin", Tools.isLogin());
        map.put("Token", Tools.getToken());
        map.put("Page", page);
        map.put("Count", count);
        return map;
    }

    public static Map<String, String> getClassHourDetailMap(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "TeacherClassHourDetail");
        map.put("IsLogin", Tools.isLogin());
        map.put("Token", Tools.getToken());
        map.put("ClassHourId", id);
        return map;
    }

    /**
     * Both ids are always put, with no empty check, alongside the session values.
     */
    public static Map<String, String> getClassStudentsMap(String classId, String classHourId) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "ClassStudents");
        map.put("IsLogin", Tools.isLogin());
        map.put("Token", Tools.getToken());
        map.put("ClassId", classId);
        map.put("ClassHourId", classHourId);
        return map;
    }

    public static Map<String, String> getTeacherMap() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "GetTeacherMsg");
        map.put("IsLogin", Tools.isLogin());
        map.put("Token", Tools.getToken());
        return map;
    }

    public static Map<String, String> changeTeacherMsgMap(String type, String typeStr) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "ModifyTeacherMsg");
        map.put("Token", Tools.getToken());
        map.put("IsLogin", Tools.isLogin());
        map.put("ModifyType", type);
        map.put("ModifyDetail", typeStr);
        return map;
    }

    /**
     * The caller chooses the page; Count is fixed at "10".
     */
    public static Map<String, String> getNoticesMap(String page) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "GetUserAdvices");
        map.put("Token", Tools.getToken());
        map.put("IsLogin", Tools.isLogin());
        map.put("Page", page);
        map.put("Count", "10");
        return map;
    }

    /**
     * No session keys; CategoryId and a Count of "100" are fixed, and only the page varies.
     */
    public static Map<String, String> getIndexNoticesMap(String page) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "GetNotice");
        map.put("CategoryId", "152");
        map.put("Count", "100");
        map.put("Page", page);
        return map;
    }

    /**
     * The phone goes in under AccountName and the new password is hashed with MD5.getMD5, matching
     * getLoginMap.
     */
    public static Map<String, String> getForgetPassMap(String phone, String pwd, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "ForgetPass");
        map.put("AccountName", phone);
        map.put("PassWord", MD5.getMD5(pwd));
        map.put("Code", code);
        return map;
    }

    /**
     * Asks for page "1" with Size "100", not Count as elsewhere; the key name ClassHorurId is used
     * exactly as written.
     */
    public static Map<String, String> getHomeWorkMap(String classHorurId) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "GetClassHourHomeWorkList");
        map.put("Token", Tools.getToken());
        map.put("IsLogin", Tools.isLogin());
        map.put("ClassHorurId", classHorurId);
        map.put("Size", "100");
        map.put("Page", "1");
        return map;
    }

    /**
     * Carries the token but no IsLogin key.
     */
    public static Map<String, String> appUpdate() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "GetVersion");
        map.put("Token", Tools.getToken());
        return map;
    }

    /**
     * 在线直播列表的展示
     */
    public static Map<String, String> getOnlineList() {
        // Token-only, like appUpdate.
        Map<String, String> map = new HashMap<>();
        map.put("action", "GetOnlineList");
        map.put("Token", Tools.getToken());
        return map;
    }

    /**
     * Token and ClassHourId without IsLogin; getOnLiveHourDetail adds IsLogin and uses the
     * GetLiveClassHourDetail action instead.
     */
    public static Map<String, String> getOnliveDetail(String classHourId){
        Map<String, String> map = new HashMap<>();
        map.put("action", "GetTeacherOnlineDetail");
        map.put("Token",Tools.getToken());
        map.put("ClassHourId",classHourId);
        return map;
    }

    public static Map<String, String> getOnLiveHourDetail(String classHourId){
        Map<String, String> map = new HashMap<>();
        map.put("action","GetLiveClassHourDetail");
        map.put("ClassHourId",classHourId);
        map.put("Token",Tools.getToken());
        map.put("IsLogin",Tools.isLogin());
        return map;
    }

    //获取我的考试
    public static Map<String, String> getMyRatingList(){
        // Token only, with no paging keys.
        Map<String, String> map = new HashMap<>();
        map.put("action","GetMyTest");
        map.put("Token",Tools.getToken());
        return  map;
    }

    //在线考试列表
    public static Map<String, String> getOnlineRatingList(final int pageSize,final int pageIndex){
        // Uses the capital "Action" key and PageSize/PageIndex rather than Count/Page; the ints go
        // through String.valueOf, so (20, 1) gives PageSize "20" and PageIndex "1".
        Map<String, String> map = new HashMap<>();
        map.put("Action","GetTestList");
        map.put("PageSize",String.valueOf(pageSize));
        map.put("PageIndex",String.valueOf(pageIndex));
        map.put("Token",Tools.getToken());
        return map;
    }

    /**
     * Session-only, like getGetStudentMsgMap.
     */
    public static Map<String, String> getUnReadMsg() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "GetNoReadUserAdvicesCount");
        map.put("Token", Tools.getToken());
        map.put("IsLogin", Tools.isLogin());
        return map;
    }

    /**
     * Sends action SetRead with the given notice Id and both session values.
     */
    public static Map<String, String> getNoticesDetail(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "SetRead");
        map.put("Token", Tools.getToken());
        map.put("IsLogin", Tools.isLogin());
        map.put("Id", id);
        return map;
    }

    /**
     * Both times are passed as strings exactly as the caller formatted them; no IsLogin key is
     * added.
     */
    public static Map<String, String> getSetVideoLookTime(String ClassHourId, String LookTime,String TotalLookTime){
        Map<String, String> map = new HashMap<>();
        map.put("action","SetVideoLookTime");
        map.put("ClassHourId",ClassHourId);
        map.put("Token",Tools.getToken());
        map.put("LookTime",LookTime);
        map.put("TotalLookTime",TotalLookTime);
        return map;
    }
}
