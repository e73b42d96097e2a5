/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, where each method returns an
 * RxJava Observable that parses the response into a bean. Most methods POST a form-encoded body
 * built from a string map to a path the caller passes in. This lets one signature shape serve any
 * endpoint, with the caller choosing both the path and the fields. A few methods instead use fixed
 * paths, query strings, multipart parts or a full download URL. The implementation must come from
 * a Retrofit instance that has an RxJava2 call adapter and converters able to produce each return
 * type.
 */
package com.nortatia.educationlive.utils.systemUtils.retrofit;

import com.nortatia.educationlive.bean.AppUpdate;
import com.nortatia.educationlive.bean.Bean;
import com.nortatia.educationlive.bean.ClassHourDetailBean;
import com.nortatia.educationlive.bean.ClassStudentsBean;
import com.nortatia.educationlive.bean.CodeBean;
import com.nortatia.educationlive.bean.CourseLive;
import com.nortatia.educationlive.bean.DownDocBean;
import com.nortatia.educationlive.bean.GetClassBean;
import com.nortatia.educationlive.bean.GetClassHourListBean;
import com.nortatia.educationlive.bean.GetClassTypeBean;
import com.nortatia.educationlive.bean.GetCourseHourDetailBean;
import com.nortatia.educationlive.bean.GetCourseListBean;
import com.nortatia.educationlive.bean.GetCoursePDFBean;
import com.nortatia.educationlive.bean.GetFinshCourseListBean;
import com.nortatia.educationlive.bean.GetHospitalGradeBean;
import com.nortatia.educationlive.bean.GetIndexListBean;
import com.nortatia.educationlive.bean.GetOnlineListBean;
import com.nortatia.educationlive.bean.GetProMoteListBean;
import com.nortatia.educationlive.bean.GetRegisterItemBean;
import com.nortatia.educationlive.bean.GetRoleBean;
import com.nortatia.educationlive.bean.GetStudentMsgBean;
import com.nortatia.educationlive.bean.GetTeacherEvaluationBean;
import com.nortatia.educationlive.bean.GetUserCenterBean;
import com.nortatia.educationlive.bean.HomeWorkBean;
import com.nortatia.educationlive.bean.IndexNotices;
import com.nortatia.educationlive.bean.LiveList;
import com.nortatia.educationlive.bean.LoginBean;
import com.nortatia.educationlive.bean.MyCourseBean;
import com.nortatia.educationlive.bean.MyCourseListBean;
import com.nortatia.educationlive.bean.MyRatingListBean;
import com.nortatia.educationlive.bean.NormResultBean;
import com.nortatia.educationlive.bean.NoticesBean;
import com.nortatia.educationlive.bean.NoticesDetailBean;
import com.nortatia.educationlive.bean.OnLineRatingListBean;
import com.nortatia.educationlive.bean.OnLiveClassHourDetailBean;
import com.nortatia.educationlive.bean.QuestionBean;
import com.nortatia.educationlive.bean.RegistBean;
import com.nortatia.educationlive.bean.TeacherBean;
import com.nortatia.educationlive.bean.TeacherOnliveBean;
import com.nortatia.educationlive.bean.UploadFile;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;

/**
 * Retrofit sends a request when the returned Observable is subscribed, not when the method is
 * called, so each new subscription sends the request again.
 */
public interface Reception {

    /**
     * The url argument fills the {url} placeholder and is resolved against the Retrofit base URL.
     * Each map entry becomes one form field. A null map, key or value makes Retrofit throw instead
     * of sending.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<LoginBean> login(@Path("url") String url, @FieldMap Map<String, String> param);

    /**
     * The result type decides which bean the converter fills, so a response whose JSON doesn't fit
     * RegistBean surfaces as an error on the Observable.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<RegistBean> appRegister(@Path("url") String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("{url}")
    Observable<CodeBean> getPhoneCode(@Path("url") String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("{url}")
    Observable<NormResultBean> forgetPass(@Path("url") String url, @FieldMap Map<String, String> param);

    //系统
    @FormUrlEncoded
    @POST("{url}")
    Observable<GetProMoteListBean> getProMoteList(@Path("url") String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("{url}")
    Observable<GetIndexListBean> getIndexList(@Path("url") String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("{url}")
    Observable<GetCourseListBean> getCourseList(@Path("url") String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("{url}")
    Observable<DownDocBean> getDownDocList(@Path("url") String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("{url}")
    Observable<GetClassTypeBean> getClassType(@Path("url") String url, @FieldMap Map<String, String> param);

    /**
     * Retrofit keys on the annotations, not on the method name, so the capitalised name behaves
     * like any other.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<GetClassBean> GetClass(@Path("url") String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("{url}")
    Observable<GetTeacherEvaluationBean> getTeacherEvaluation(@Path("url") String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("{url}")
    Observable<NormResultBean> setTeacherEvaluation(@Path("url") String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("{url}")
    Observable<GetCourseHourDetailBean> getCourseHourDetail(@Path("url") String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("{url}")
    Observable<GetUserCenterBean> getUserCenter(@Path("url") String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("{url}")
    Observable<GetRegisterItemBean> getCardType(@Path("url") String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("{url}")
    Observable<NormResultBean> register(@Path("url") String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("{url}")
    Observable<GetHospitalGradeBean> getHospitalGrade(@Path("url") String url, @FieldMap Map<String, String> param);

    /**
     * This has the same parameter and result types as getCardType, so only the path and fields the
     * caller passes tell the two requests apart.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<GetRegisterItemBean> getRegisterCommon(@Path("url") String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("{url}")
    Observable<GetFinshCourseListBean> getFinshCourseList(@Path("url") String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("{url}")
    Observable<MyCourseListBean> getMyCourseList(@Path("url") String url, @FieldMap Map<String, String> param);

    /**
     * This has the same signature as getMyCourseList; the path and fields chosen by the caller
     * decide which list comes back in MyCourseListBean.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<MyCourseListBean> getNoFinshList(@Path("url") String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("{url}")
    Observable<GetOnlineListBean> getOnlineList(@Path("url") String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("{url}")
    Observable<MyRatingListBean> getMyRatingList(@Path("url") String url, @FieldMap Map<String, String> param);

    /**
     * Bean is the shared result for calls whose reply the caller only checks for success, as with
     * changeUserCenter, addClassHourHomeWork and doFinishVideo.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<Bean> changeUserCenter(@Path("url") String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("{url}")
    Observable<GetClassHourListBean> getClassHourList(@Path("url") String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("{url}")
    Observable<CourseLive> getLiveDetails(@Path("url") String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("{url}")
    Observable<IndexNotices> getIndexNotices(@Path("url") String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("{url}")
    Observable<NoticesBean> getNotices(@Path("url") String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("{url}")
    Observable<NoticesDetailBean> getNoticeDetail(@Path("url") String url, @FieldMap Map<String, String> param);
    /*
    * 用户中心
    * */

    @FormUrlEncoded
    @POST("{url}")
    Observable<MyCourseBean> getmyCouseList(@Path("url") String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("{url}")
    Observable<LiveList> getLiveList(@Path("url") String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("{url}")
    Observable<ClassHourDetailBean> getmyCouseDetails(@Path("url") String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("{url}")
    Observable<GetRoleBean> getRole(@Path("url") String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("{url}")
    Observable<ClassStudentsBean> getStudentsList(@Path("url") String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("{url}")
    Observable<TeacherBean> getTeacher(@Path("url") String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("{url}")
    Observable<Bean> addClassHourHomeWork(@Path("url") String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("{url}")
    Observable<HomeWorkBean> getHomeWork(@Path("url") String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("{url}")
    Observable<Bean> doFinishVideo(@Path("url") String url, @FieldMap Map<String, String> param);

    /**
     * The path has no leading slash, so it is appended to the base URL's own path. The map is sent
     * as a query string, and the body is parsed to a String rather than a bean.
     */
    @GET("AndroidWebTest/student")
    Observable<String> getPostCall(@QueryMap Map<String, String> params);

    /**
     * UPDATE starts with a slash, so Retrofit resolves it from the host root of the base URL and
     * drops any path the base URL has. The params go into the query string, so this POST carries
     * an empty body.
     */
    @POST(UPDATE)
    Observable<AppUpdate> appUpdate(@QueryMap Map<String, String> params);

    /**
     * Each MultipartBody.Part carries its own headers and content, so a single list can mix file
     * parts and plain fields. An empty list still sends a multipart request with no parts.
     */
    @Multipart
    @POST("{url}")
    Observable<Bean> upload(@Path("url") String url, @Part List<MultipartBody.Part> parts);

    @Streaming
    @GET
    Observable<ResponseBody> down(@retrofit2.http.Url String url);

    @FormUrlEncoded
    @POST("{url}")
    Observable<Bean> getUnReadMsg(@Path("url") String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("{url}")
    Observable<GetStudentMsgBean> getStudentMsg(@Path("url") String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("{url}")
    Observable<OnLineRatingListBean> getOnLineRatingList(@Path("url") String url, @FieldMap Map<String, String> param);


    /**
     * The reply is parsed into OnLiveClassHourDetailBean, which is a separate type from the
     * ClassHourDetailBean returned by getmyCouseDetails.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<OnLiveClassHourDetailBean> getOnLiveHourDetail(@Path("url") String url, @FieldMap Map<String, String> param);

    /**
     * Url.Couser can appear in the annotation only because it is a compile-time constant string.
     * Url.ip is read at runtime, so it could not be used here. The params travel in the query
     * string.
     */
    @GET(Url.Couser)
    Observable<GetCoursePDFBean> GetCoursePDF(@QueryMap Map<String, String> params);

    /**
     * This targets the same path as GetCoursePDF but sends its map as a form-encoded POST body.
     * The two methods therefore differ only in how the fields travel.
     */
    @FormUrlEncoded
    @POST(Url.Couser)
    Observable<Bean> PDFWatch(@FieldMap Map<String, String> params);

    /**
     * Watch time is sent as ordinary form fields. No extra headers or parts are involved.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<Bean> setVideoLookTime(@Path("url") String url, @FieldMap Map<String, String> param);


    @FormUrlEncoded
    @POST("{url}")
    Observable<QuestionBean> askQuestion(@Path("url") String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("{url}")
    Observable<TeacherOnliveBean> getOnliveDetail(@Path("url") String url, @FieldMap Map<String, String> param);

    /**
     * This takes the same multipart input as upload but parses the reply into UploadFile instead
     * of the generic Bean.
     */
    @Multipart
    @POST("{url}")
    Observable<UploadFile> uploadFile(@Path("url") String url, @Part List<MultipartBody.Part> parts);


    String UPDATE = "/api/app/Log/LogVersion.ashx";
}
