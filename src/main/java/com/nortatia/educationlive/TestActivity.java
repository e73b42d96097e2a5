package com.nortatia.educationlive;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.nortatia.educationlive.utils.base.BaseActivity;
import com.nortatia.educationlive.utils.systemUtils.FileDir;
import com.nortatia.educationlive.utils.systemUtils.L;
import com.nortatia.educationlive.utils.systemUtils.OpenFile;
import com.nortatia.educationlive.utils.systemUtils.retrofit.OnDownloadListener;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import java.io.File;

public class TestActivity extends BaseActivity {
    private String apkDown=Url.ip + "/UploadFile/UpAppVer/20171207124904_2017-12-07_v1_0_12.apk";
    private String imageDown=Url.ip + "/UploadFile/UpAppVer/61784598_p0.jpg";
    private String docDown=Url.ip + "/UploadFile/UpAppVer/GZ03%E6%B5%8B%E8%AF%957-26.docx";
    private String pptDown=Url.ip + "/UploadFile/UpAppVer/%E5%B9%BF%E5%B7%9E%E5%85%AC%E5%85%B1%E8%B5%84%E6%BA%90%E4%BA%A4%E6%98%93%E4%B8%AD%E5%BF%83%E6%96%B0%E7%94%B5%E5%95%86%E5%B9%B3%E5%8F%B0%E6%93%8D%E4%BD%9C%E5%9F%B9%E8%AE%AD%EF%BC%88%E9%87%87%E8%B4%AD%E4%BA%BA%E9%83%A8%E5%88%86%EF%BC%89_20170918.ppt";


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void doWork(Context context) {

    }

    public void getClick(View view) {
        Retrofit2Utils.getInstance().down(System.currentTimeMillis() + "", docDown, handler, new OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                L.w("--------->下载成功了");
                try {
                    startActivity(OpenFile.openFile(TestActivity.this, file));
                } catch (Exception e) {
                    toast("没有可以打开该文件的应用程序");
                    e.printStackTrace();
                }
            }

            @Override
            public void onDownloading(int progress) {
                L.d("--------->" + progress);
            }

            @Override
            public void onDownloadFailed() {
                L.e("--------->下载失败了");
                toast("下载失败了");
            }
        });
    }

    Handler handler = new Handler();

    public void onClick(View view) {
        File file = new File(FileDir.getDownFiles());
        File[] files = file.listFiles();
        for (int i = 0; i < files.length; i++) {
            L.out("----------->" + files[i].getPath());
        }
    }
}
