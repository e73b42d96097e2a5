/*
 * Shows the details of one finished class hour and lets the user download, open or upload the
 * files attached to it. Each onResume asks CourseFinishPresenter for the detail, and
 * onGetCourseHourDetailCallBack stores the returned data, fills the views and saves each file's
 * relative URL as the tag of its download label. A click on a download label joins that tag to
 * Url.ip and fetches it with OkHttp on a background thread. writeFile saves the body into the
 * external cache directory and posts SUCCESS or FAILE to mHanlder. On the main thread, mHanlder
 * then relabels the clicked view and opens the file with a viewing intent.
 */
package com.nortatia.educationlive.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.Bean;
import com.nortatia.educationlive.bean.GetCourseHourDetailBean;
import com.nortatia.educationlive.mvp.presenter.CourseFinishPresenter;
import com.nortatia.educationlive.mvp.view.ImpCourseFinishView;
import com.nortatia.educationlive.utils.CircleImage;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.Tools;
import com.nortatia.educationlive.utils.base.BaseActivity;
import com.nortatia.educationlive.utils.base.PermissonListener;
import com.nortatia.educationlive.utils.systemUtils.CacheUtil;
import com.nortatia.educationlive.utils.systemUtils.L;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as the view side of CourseFinishPresenter, which reports its results through the
 * ImpCourseFinishView callbacks below.
 */
public class Activity_Course_Finish extends BaseActivity implements ImpCourseFinishView {
    /**
     * tvHint1 and tvHint2 are hidden in init when the cached role is 1.
     */
    @BindView(R.id.tvHint1)
    TextView tvHint1;
    @BindView(R.id.finish_doc_upload_state)
    TextView finishDocUploadState;
    @BindView(R.id.finish_doc_upload)
    TextView finishDocUpload;
    @BindView(R.id.homework_layout)
    LinearLayout homeworkLayout;
    @BindView(R.id.finish_test_btn)
    Button finishTestBtn;
    @BindView(R.id.download_ppt_layout)
    LinearLayout downloadPptLayout;
    @BindView(R.id.download_doc_layout)
    LinearLayout downloadDocLayout;
    @BindView(R.id.download_video_layout)
    LinearLayout videoFileLayout;
    @BindView(R.id.tvHint2)
    TextView tvHint2;
    @BindView(R.id.file2_layout)
    LinearLayout file2Layout;
    @BindView(R.id.file2_tv)
    TextView file2Tv;
    @BindView(R.id.file2_download_tv)
    TextView file2DownloadTv;

    @BindView(R.id.file3_layout)
    LinearLayout file3Layout;
    @BindView(R.id.file3_tv)
    TextView file3Tv;
    @BindView(R.id.file3_download_tv)
    TextView file3DownloadTv;
    // 课堂类型
    @BindView(R.id.ll_training)
    LinearLayout llTraining;
    @BindView(R.id.tv_training_type)
    TextView tvTraining;
    /**
     * Message codes for mHanlder: a SUCCESS message carries the saved file's absolute path in obj,
     * while FAILE carries nothing.
     */
    private static final int SUCCESS = 0;
    private static final int FAILE = -1;

    private String TeacherHead;
    private String TeacherName;
    private String classHourName;
    /**
     * The default is replaced in init by the "ClassHourId" extra, which becomes null if the
     * launching intent did not supply it.
     */
    private String classHourId = "7";
    /**
     * Parsed from a string extra with Boolean.valueOf, so only "true" in any letter case gives
     * true; any other text or a missing extra gives false.
     */
    private Boolean isFinish;

    @BindView(R.id.finish_title)
    TextView finishTitle;
    @BindView(R.id.finish_course_number_tv)
    TextView finishCourseNumberTv;
    @BindView(R.id.finish_teacher_img)
    CircleImage finishTeacherImg;
    @BindView(R.id.finish_teacher_name_tv)
    TextView finishTeacherNameTv;
    @BindView(R.id.finish_looks)
    TextView finishRead;
    @BindView(R.id.finish_looks_now)
    TextView finishReadnow;
    @BindView(R.id.finish_looks_wt)
    TextView finishReadwt;
    @BindView(R.id.finish_ppt_download_tv)
    TextView finishPptDownloadTv;
    @BindView(R.id.finish_doc_download_tv)
    TextView finishDocDownloadTv;
    @BindView(R.id.finish_comment_btn)
    Button finishCommentBtn;
    @BindView(R.id.video_file_name_tv)
    TextView videoFileNameTv;
    @BindView(R.id.video_file_download_tv)
    TextView videoFileDownTv;
    @BindView(R.id.finish_doc_name_tv)
    TextView finishDocNameTv;
    @BindView(R.id.finish_ppt_name_tv)
    TextView finishPptNameTv;

    /**
     * Set only when the detail callback reports success; the download and open click branches read
     * names from it.
     */
    private GetCourseHourDetailBean.DataBean beanData;

    private CourseFinishPresenter presenter;

    private Request request;

    private String currentFilePath;
    /**
     * Holds the label of the most recently started download; the handler sets it to "打开" (open)
     * when a download succeeds, and downUrl later reads that text to choose open over download.
     */
    private TextView currentTv;
    @SuppressLint("HandlerLeak")
    private Handler mHanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    cancelLoadingDialog();
                    String filePath = (String) msg.obj;
                    Log.e(TAG, "handleMessage:  --- 下载成功，文件路径: " + filePath);
                    if (currentTv != null) {
                        currentTv.setText("打开");
                    }
                    currentFilePath = filePath;
                    // 打开文件
                    openAndroidFile(mContext, filePath);
                    break;

                case FAILE:
                    cancelLoadingDialog();
                    toast("文件下载失败");
                    break;
            }
        }
    };

    @Override
    public int getContentLayoutId() {
        return R.layout.activity__course_fnish;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        String titleName = getIntent().getStringExtra("title");
        classHourId = getIntent().getStringExtra("ClassHourId");
        isFinish = Boolean.valueOf(getIntent().getStringExtra("isFinish"));
        setBaseTitle(titleName, true);
        // Role 1 hides both hint texts; every other role keeps them as laid out.
        if (CacheUtil.getRole() == 1) {
            tvHint1.setVisibility(View.GONE);
            tvHint2.setVisibility(View.GONE);
        }
        // onResume calls through this presenter, so it has to be created before the first resume.
        presenter = new CourseFinishPresenter(this);
    }

    @Override
    public void doWork(Context context) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Evaluated on every resume from the flag read in init, which never changes afterwards.
        if (isFinish) {
            finishCommentBtn.setVisibility(View.VISIBLE);
        } else {
            finishCommentBtn.setVisibility(View.GONE);
        }
        // Refetching on every resume reloads values such as the homework upload state when the
        // user comes back from another screen.
        presenter.getCourseHourDetail(MapUtils.getGetCourseHourDetailMap(classHourId));
    }

    @Optional
    @OnClick({R.id.file2_download_tv, R.id.file3_download_tv, R.id.finish_comment_btn, R.id.finish_doc_download_tv, R.id.finish_doc_upload, R.id.finish_ppt_download_tv, R.id.finish_test_btn, R.id.video_file_download_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_test_btn:
                // Opens the test in Activity_WebView with type "2", passing the teacher and class
                // hour values that updateUI stored.
                startActivity(new Intent(this, Activity_WebView.class).putExtra("TeacherName", TeacherName)
                        .putExtra("TeacherHead", TeacherHead)
                        .putExtra("ClassHourName", classHourName)
                        .putExtra("type", "2")
                        .putExtra("ClassHourId", classHourId));
                break;
            case R.id.finish_comment_btn:
                toast("评价");
                break;

            case R.id.finish_ppt_download_tv:
                // The display name becomes the file name inside the cache directory, and the URL
                // comes from the label's tag.
                String pptName = beanData.getPPTName();
                downUrl(pptName, finishPptDownloadTv);
                break;
            case R.id.finish_doc_download_tv:
                String docName = beanData.getFileName();
                // The document is not downloaded here; its name and the class hour id are handed
                // to ActivityPDF instead.
                ActivityPDF.newInstance(mContext, docName, classHourId);
                break;
            case R.id.video_file_download_tv:  //PPT中的视频文件
                String videoFileName = beanData.getPPTVideoName();
                // The video entry is saved under its name plus ".ppt", so for "intro" the cache
                // file is "intro.ppt" and its MIME type is looked up from the "ppt" extension.
                downUrl(videoFileName + ".ppt", videoFileDownTv);
                break;
            case R.id.file2_download_tv:
                String f2 = beanData.getFileName2();
                downUrl(f2, file2DownloadTv);
                break;
            case R.id.file3_download_tv:
                String f3 = beanData.getFileName3();
                downUrl(f3, file3DownloadTv);
                break;
            case R.id.finish_doc_upload:
                // Storage permissions are requested first; on grant the selector opens with
                // request code 0, which is the case onActivityResult handles.
                requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissonListener() {
                    @Override
                    public void onGranted() {
                        Activity_SelectFile.newInstance(Activity_Course_Finish.this, classHourId, 0);
                    }

                    @Override
                    public void onDenied(List<String> permissonList) {
                        toast("需要设置应用读写权限");
                    }
                });
                break;
        }
    }

    /**
     * The label's own text serves as its state. If it reads "打开" (open), the cached file with the
     * same name is opened. Otherwise the label shows a downloading message and the tag's relative
     * path, such as "/upload/a.pdf", is fetched from Url.ip + "/upload/a.pdf".
     */
    private void downUrl(String name, TextView text) {
        String path = (String) text.getTag();
        String downUrl1 = Url.ip + path;
        currentTv = text;
        if (text.getText().toString().equals("打开")) {
            try {
                // Relies on the earlier download having written a file with this same name into
                // the same external cache directory.
                openAndroidFile(mContext, new File(getExternalCacheDir(), name).getAbsolutePath());
            } catch (Exception e) {
                toast(getString(R.string.openFile));
            }

        } else {
            text.setText("下载中..");
            downLoadFile(downUrl1, name);
        }
    }

    @Override
    public void onSuccessDoFinishVideo(Bean bean) {
    }

    @Override
    public void onFailDoFinishVideo() {
    }

    @Override
    public void onFailSetVideoLookTime() {

    }

    @Override
    public void onSetVideoLookTime(Bean bean) {
    }

    /**
     * A new client is built for each download; enqueue runs the callbacks on an OkHttp worker
     * thread, so results reach the UI only through mHanlder.
     */
    private void downLoadFile(String url, final String fileName) {
        //1.创建OkHttpClient对象
        OkHttpClient okHttpClient = new OkHttpClient();
        //2.创建Request
        request = new Request.Builder().url(url).build();
        //3.创建Call
        Call call = okHttpClient.newCall(request);
        //4.异步请求
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHanlder.sendEmptyMessage(FAILE);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // On a non-success status the response is closed here; on the success path
                // writeFile closes it in its finally block.
                if (!response.isSuccessful()) {
                    response.close();
                    mHanlder.sendEmptyMessage(FAILE);
                    return;
                }
                writeFile(mContext, response, fileName);
            }
        });
    }

    private void writeFile(Context context, Response response, String fileName) {
        // 获取到流，
        File cacheDir = context.getExternalCacheDir();
        // The file name comes from server data, so the joined path is checked against the cache
        // directory before anything is written.
        File file = new File(cacheDir.getAbsolutePath(), fileName);
        if (!isInsideDir(cacheDir, file)) {
            mHanlder.sendEmptyMessage(FAILE);
            return;
        }
        // Any earlier copy with the same name is removed so the new download replaces it.
        if (file.exists()) {
            file.delete();
        }
        InputStream is = response.body().byteStream();
        if (is != null) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                // Copies the body to disk in 1024-byte chunks until read returns -1 at end of
                // stream.
                byte[] b = new byte[1024];
                int len = 0;
                while ((len = is.read(b)) != -1) {
                    fos.write(b, 0, len);
                }
                //关闭流
                is.close();
                fos.close();
                Message message = new Message();
                message.what = SUCCESS;
                message.obj = file.getAbsolutePath();
                mHanlder.sendMessage(message);
            } catch (FileNotFoundException e) {
                mHanlder.sendEmptyMessage(FAILE);
            } catch (IOException e) {
                file.delete();
                mHanlder.sendEmptyMessage(FAILE);
            } finally {
                // Closing the response also releases its body stream; fos is closed a second time
                // here in case the loop threw, and any error from that close is ignored.
                response.close();
                try {
                    if (fos != null) fos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Compares canonical paths, so names containing ".." or symbolic links are resolved before the
     * prefix test, and any resolution failure counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator stops a sibling such as "/data/cache2/x" from matching the
            // base "/data/cache".
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHanlder != null) {
            // Dropping queued messages stops a download that finishes after destruction from
            // relabelling views or opening a file.
            mHanlder.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 打开文件，
     *
     * @param filepath :文件的绝对路径。在获取此路径之前应先通过 new File(filepath).exists()判断文件存在。
     */
    private void openAndroidFile(Context context, String filepath) {
        if (TextUtils.isEmpty(filepath)) {
            toast("文件路径有误");
            return;
        }
        File currentFile = new File(filepath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setFlags replaces all flags rather than adding one, so on API 24 and above the intent
        // ends up carrying only the read-grant flag set below.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String textUrl = Uri.fromFile(currentFile).toString();
        // The extension is taken from the file URI string; for example ".../a.pdf" gives "pdf" and
        // then "application/pdf", while an unknown extension yields a null MIME type.
        String extension = MimeTypeMap.getFileExtensionFromUrl(textUrl);
        String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 7.0 及以上通过 FileProvider 提供文件
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // FileProvider returns a content URI only if a provider with this authority is
            // configured for the app; otherwise it throws.
            Uri contentUri = FileProvider.getUriForFile(context, "com.nortatia.educationlive.FileProvider", currentFile);
            intent.setDataAndType(contentUri, mimetype);
        } else {
            intent.setDataAndType(Uri.fromFile(currentFile), mimetype);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            toast(getString(R.string.openFile));
        }
    }

    @Override
    public void onGetCourseHourDetailCallBack(GetCourseHourDetailBean bean) {
        cancelLoadingDialog();
        L.d(logTAG, "bean = " + bean.toString());
        // On failure, the one message "用户尚未登录" shows the token-expired dialog, and any other
        // message is shown as a toast.
        if (bean.isResult()) {
            beanData = bean.getData();
            updateUI(beanData);
            // Each file row is shown only when its URL is non-empty, but the tag is set either
            // way, and downUrl later reads it as the download path.
            if (!TextUtils.isEmpty(beanData.getPPTUrl())) {
                downloadPptLayout.setVisibility(View.VISIBLE);
            } else {
                downloadPptLayout.setVisibility(View.GONE);
            }
            finishPptDownloadTv.setTag(beanData.getPPTUrl());
            if (!TextUtils.isEmpty(beanData.getFileUrl())) {
                downloadDocLayout.setVisibility(View.VISIBLE);
            } else {
                downloadDocLayout.setVisibility(View.GONE);
            }
            finishDocDownloadTv.setTag(beanData.getFileUrl());

            // The second and third attachments follow the same rule: the row is visible only with
            // a URL, and the name and tag are filled regardless.
            String fileUrl2 = beanData.getFileUrl2();
            if (!TextUtils.isEmpty(fileUrl2)) {
                file2Layout.setVisibility(View.VISIBLE);
            } else {
                file2Layout.setVisibility(View.GONE);
            }
            file2Tv.setText(beanData.getFileName2());
            file2DownloadTv.setTag(fileUrl2);


            String fileUrl3 = beanData.getFileUrl3();
            if (!TextUtils.isEmpty(fileUrl3)) {
                file3Layout.setVisibility(View.VISIBLE);
            } else {
                file3Layout.setVisibility(View.GONE);
            }
            file3Tv.setText(beanData.getFileName3());
            file3DownloadTv.setTag(fileUrl3);


        } else {
            if (bean.getMsg().equals("用户尚未登录")) {
                Tools.showTokenTimeOut(this, "温馨提示", "登录Token已过时，请重新登录", 2, true);
            } else {
                toast(bean.getMsg());
            }
        }
    }

    /**
     * Stores the teacher and class hour values used by the test button, then fills the header,
     * counts, homework section, video row and test button from the bean.
     */
    private void updateUI(GetCourseHourDetailBean.DataBean beanData) {

        TeacherName = beanData.getTeacherName();
        TeacherHead = beanData.getHeadImg();
        classHourName = beanData.getClassHourName();

        try {
            // A name like "Math-->Lesson 3" puts "Math" in the title and "Lesson 3" in the number
            // view; a name without "-->" becomes the whole title. Any exception here is only
            // logged, and the rest of the method still runs.
            if (classHourName.contains("-->")) {
                String[] split = classHourName.split("-->");
                if (split != null && split.length > 1) {
                    finishCourseNumberTv.setText(split[1]);
                }
                finishTitle.setText(split[0]);
            } else {
                finishTitle.setText(classHourName);
            }

        } catch (Exception e) {
            Log.e(TAG, ">> 异常  : classHourName = " + classHourName);
        }
        // The head image path is relative, so it is prefixed with Url.ip, and the default picture
        // is shown if loading fails.
        Glide.with(this).load(Url.ip + beanData.getHeadImg()).error(R.mipmap.test_default_pic).into(finishTeacherImg);
        finishTeacherNameTv.setText(beanData.getTeacherName());
        // Adding "" turns each count into text, so it is shown as text rather than passed as a
        // value of another type.
        finishRead.setText(beanData.getFinishStudyCount() + "");
        finishReadnow.setText(beanData.getStudyCount() + "");
        finishReadwt.setText(beanData.getNoStudyCount() + "");
        finishPptNameTv.setText(beanData.getPPTName());
        finishDocNameTv.setText(beanData.getFileName());
        // When the training type name is empty, the view keeps whatever text it already had.
        if (!TextUtils.isEmpty(beanData.getTrainingTypeName())) {
            tvTraining.setText(beanData.getTrainingTypeName());
        }

        // These flags arrive as strings; parseBoolean is true only for "true" in any letter case.
        String homeWorkSubmit = beanData.getHomeWorkSubmit();
        if (!TextUtils.isEmpty(homeWorkSubmit) && Boolean.parseBoolean(homeWorkSubmit)) {
            homeworkLayout.setVisibility(View.VISIBLE);
            // A submitted homework shows the uploaded state with a re-upload button, and an
            // unsubmitted one shows the pending state with an upload button, each with its own
            // colour and background.
            if (!TextUtils.isEmpty(beanData.getSubmit()) && Boolean.parseBoolean(beanData.getSubmit())) {
                finishDocUploadState.setText("【 已上传 】");
                finishDocUploadState.setTextColor(ContextCompat.getColor(this, R.color.tv_course_list));
                finishDocUpload.setText("重新上传");
                finishDocUpload.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_code_btn_blue));
            } else {
                finishDocUploadState.setText("【 未上传 】");
                finishDocUploadState.setTextColor(ContextCompat.getColor(this, R.color.tv_commit_homework_hint));
                finishDocUpload.setText("上传作业");
                finishDocUpload.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_code_btn));
            }
        } else {
            homeworkLayout.setVisibility(View.GONE);
        }
        videoFileDownTv.setTag(beanData.getPPTVideoUrl());
        videoFileNameTv.setText(beanData.getPPTVideoName());

        L.e(TAG,"FUCK   >>>>>>>>>>>>>>>   "+ beanData.getPPTVideoUrl());
        if (!TextUtils.isEmpty(beanData.getPPTVideoUrl().trim())) {
            videoFileLayout.setVisibility(View.VISIBLE);
        } else {
            videoFileLayout.setVisibility(View.GONE);
        }

        // The comparison is case-sensitive, so only the exact value "False" hides the test button,
        // and any other value, including "false", shows it.
        if (beanData.getTestSubmit().equals("False")) {
            finishTestBtn.setVisibility(View.GONE);
        } else {
            finishTestBtn.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results marked RESULT_OK are acted on; request code 0 comes from the file selector
        // started in onViewClicked.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 0: //提交文件
                    submitWork();
                    break;
            }
        }
    }

    private void submitWork() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and click handlers to this activity after the superclass
        // has set it up.
        ButterKnife.bind(this);
    }
}
