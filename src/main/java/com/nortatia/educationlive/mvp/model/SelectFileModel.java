/*
 * Submits homework for a class hour in two steps. uploadFile sends a local file as a multipart
 * form to Url.Upload through a Retrofit client built just for that call. When the server accepts
 * the upload, it passes the returned file name on to addClassHourHomeWork, which records it
 * against the class hour through the shared service. Every outcome ends in one call to the same
 * GetJsonIbject callback: the homework reply, a copy of the upload refusal, or a Bean with an
 * error message from failed.
 */
package com.nortatia.educationlive.mvp.model;

import android.util.Log;

import com.nortatia.educationlive.bean.Bean;
import com.nortatia.educationlive.bean.UploadFile;
import com.nortatia.educationlive.utils.Tools;
import com.nortatia.educationlive.utils.systemUtils.L;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.MyHttpLoggingInterceptor;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Reception;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.BlockingBaseObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SelectFileModel implements ImpSelectFile {
    @Override
    public void uploadFile(final String classHourId, String path, final GetJsonIbject<Bean> callback) throws UnsupportedEncodingException {
        File file = new File(path);
        String fileName = file.getName();
        String expandedName = "";
        try {
            // lastIndexOf returns -1 when the name has no dot, and substring(-1, length) then
            // throws, which is how a missing extension reaches the catch. For "report.pdf", start
            // is 6 and end is 10, so expandedName is ".pdf", dot included. For "a.tar.gz" it is
            // ".gz".
            int start = fileName.lastIndexOf(".");
            int end = fileName.length();

            expandedName = fileName.substring(start, end);
        } catch (Exception e) {
            failed("文件没有扩展名，无法上传，请重试！", callback);
            return;
        }
        // The FORM type makes the body multipart/form-data. The action, login flag, token and
        // suffix travel as plain text parts next to the file part.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("action", "FileUpload");
        builder.addFormDataPart("IsLogin", Tools.isLogin());
        // Concatenating with "" turns a null token into the text "null" instead of failing when
        // the part is added.
        builder.addFormDataPart("Token", "" + Tools.getToken());
        builder.addFormDataPart("Suffix", "" + expandedName);

        //创建RequestBody,封装File
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Log.e("FUCK", "上传附件的文件名 ：" + file.getName());
        //添加到requestBody
        builder.addFormDataPart("file", URLEncoder.encode(file.getName(), "UTF-8"), imageBody);
        MultipartBody body = builder.build();
        // Only the parts are passed on. The Reception upload method takes a list of parts rather
        // than the built body, so the service rebuilds the multipart request from them.
        List<MultipartBody.Part> part = body.parts();

        // 构建Retrofit
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)//错误重连
                .addInterceptor(new MyHttpLoggingInterceptor())
                .build();



        // This client is built on every upload with 30-second read, write and connect timeouts and
        // a connection retry. The service that it creates is separate from the shared
        // Retrofit2Utils instance that addClassHourHomeWork uses.
        Reception reception = new Retrofit
                .Builder()
                .baseUrl(Url.ip)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build()
                .create(Reception.class);

        // The upload runs on the I/O scheduler and the observer's methods run on the main thread.
        // That includes the follow-up addClassHourHomeWork call, which then schedules its own I/O
        // work.
        reception.uploadFile(Url.Upload, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BlockingBaseObserver<UploadFile>() {
                    @Override
                    public void onNext(UploadFile uploadFile) {
                        // A true result starts the second request. The callback is not called
                        // here; it will be answered by addClassHourHomeWork.
                        if (uploadFile.isResult()) {
                            Map<String, String> map = new HashMap<>();
                            map.put("action", "addClassHourHomeWork");
                            map.put("IsLogin", Tools.isLogin());
                            map.put("Token", Tools.getToken());
                            map.put("ClassHorurId", classHourId);
                            map.put("FileName", uploadFile.getData().getFileName());
                            addClassHourHomeWork(map, callback);
                        } else {
                            // A refused upload is copied into a Bean with the server's result,
                            // message and error code and null data. The caller sees it in the same
                            // shape as a homework reply.
                            Bean bean = new Bean();
                            bean.setResult(uploadFile.isResult());
                            bean.setMsg(uploadFile.getMsg());
                            bean.setErrorCode(uploadFile.getErrorCode());
                            bean.setData(null);
                            callback.getJSonIbject(bean);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        L.out("----->" + e.getMessage());
                        // Network or parsing errors are reported through failed, so the callback
                        // still gets exactly one reply on this path.
                        failed("上传失败，请稍后重试", callback);
                    }
                });


    }


    /**
     * 添加课时作业
     */
    @Override
    public void addClassHourHomeWork(Map<String, String> map, final GetJsonIbject<Bean> callback) {
        // Url.HomeWork and the map built in uploadFile are sent through the shared service. The
        // map can also come straight from a caller of this public method.
        Retrofit2Utils.getInstance().create().addClassHourHomeWork(Url.HomeWork,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Bean>() {
                    @Override
                    public void onSuccess(Bean bean) {
                        callback.getJSonIbject(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.out("----->" + e.getMessage());
                        // Uses the same message as an upload error, so the caller cannot tell
                        // which of the two steps failed.
                        failed("上传失败，请稍后重试", callback);
                    }
                });
    }

    /** Answers the screen with a failed reply carrying the message, so it closes its spinner and says so. */
    private static void failed(String msg, GetJsonIbject<Bean> callback) {
        // Only the message is set on the new Bean, and its other fields keep the values the Bean
        // constructor gives them.
        Bean bean = new Bean();
        bean.setMsg(msg);
        callback.getJSonIbject(bean);
    }
}
