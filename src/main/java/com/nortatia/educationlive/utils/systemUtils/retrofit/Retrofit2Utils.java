/*
 * One lazily built instance holds a Retrofit service whose client has 30 s timeouts and logs every
 * call, and create() hands that service to callers. down subscribes on the io scheduler and writes
 * the body to disk with save on that same thread, reaching the listener only through Handler
 * posts. upload builds a multipart form and delivers the reply on the main thread through
 * BaseObserver, so a failure is only toasted and never reaches the callback.
 */
package com.nortatia.educationlive.utils.systemUtils.retrofit;

import android.os.Handler;

import com.nortatia.educationlive.bean.Bean;
import com.nortatia.educationlive.utils.Tools;
import com.nortatia.educationlive.utils.systemUtils.FileDir;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's HTTP client: the Reception service on the school server (Url.ip), file downloads into
 * the download folder, and uploads of the user's picture.
 */
public class Retrofit2Utils {
    /**
     * Created on the first getInstance call and kept afterwards, so Url.ip is read only once.
     */
    private static Retrofit2Utils instance;
    private final Reception reception;

    private Retrofit2Utils() {
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new MyHttpLoggingInterceptor())
                .build();
        // The trailing slash added to Url.ip makes Retrofit resolve relative endpoint paths
        // beneath it.
        reception = new Retrofit.Builder()
                .baseUrl(Url.ip + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
                .create(Reception.class);
    }

    public static synchronized Retrofit2Utils getInstance() {
        if (instance == null) {
            instance = new Retrofit2Utils();
        }
        return instance;
    }

    public Reception create() {
        return reception;
    }

    /**
     * Downloads url into the download folder as fileName. The listener hears the progress and the
     * outcome on the handler's thread.
     */
    public void down(final String fileName, String url, final Handler handler, final OnDownloadListener listener) {
        // There is no observeOn, so save runs on the io thread, and every listener call goes
        // through handler.post.
        reception.down(url)
                .subscribeOn(Schedulers.io())
                .subscribe(body -> save(body, new File(FileDir.getDownFiles(), fileName), handler, listener),
                        e -> handler.post(listener::onDownloadFailed));
    }

    private void save(ResponseBody body, File file, Handler handler, OnDownloadListener listener) {
        // contentLength is -1 when the server sends no length; then no progress is posted, only
        // the outcome.
        long total = body.contentLength();
        long done = 0;
        // Starts at -1 so the first computed percent, even 0, differs and is posted.
        int percent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                // Posts only when the whole percent changes: a 1,000,000-byte file takes 123 reads
                // of up to 8192 bytes but produces at most 101 posts (0 to 100).
                if (total > 0 && done * 100 / total != percent) {
                    final int progress = (int) (done * 100 / total);
                    percent = progress;
                    handler.post(() -> listener.onDownloading(progress));
                }
            }
        } catch (IOException e) {
            // The partial file is deleted so it cannot pass for a finished download.
            file.delete();
            handler.post(listener::onDownloadFailed);
            return;
        }
        // Reached only after try-with-resources has closed both streams, so the file is complete
        // when the listener gets it.
        handler.post(() -> listener.onDownloadSuccess(file));
    }

    /**
     * Uploads a picture (part "file", with the session's Token and IsLogin) to Url.Upload; the
     * reply's Msg is the path the server stored it under.
     */
    public void upload(File file, final GetJsonIbject<Bean> callback) {
        // IsLogin and Token go as text parts beside the file part.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("IsLogin", Tools.isLogin())
                .addFormDataPart("Token", Tools.getToken())
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file))
                .build();
        // BaseObserver's default onError is kept, so on failure the callback is not called and the
        // user sees only the toast.
        reception.upload(Url.Upload, body.parts())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Bean>() {
                    @Override
                    public void onSuccess(Bean bean) {
                        callback.getJSonIbject(bean);
                    }
                });
    }
}
