/*
 * Shows the text of a crash log file saved in the app's external cache under
 * CrashHandlder/cash.txt. If the folder or the file is missing, it is created first, so the screen
 * shows empty text.
 */
package com.nortatia.educationlive.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.utils.base.BaseActivity;

import java.io.File;
import java.io.FileInputStream;

public class Activity_Error extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.error_tv)
    TextView errorTv;

    /**
     * Starts this screen from any Context that is passed in.
     */
    public static void newInstance(Context mContext) {
        mContext.startActivity(new Intent(mContext, Activity_Error.class));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_error;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        titleTv.setText("error");
        errorTv.setText(loadFromSDFile());
    }

    @Override
    public void doWork(Context mContext) {

    }

    private String loadFromSDFile() {
        String result = null;
        try {
            // getExternalCacheDir is app-specific external storage, so no storage permission is
            // needed for this path.
            String dir = this.getExternalCacheDir().getAbsolutePath() + "/CrashHandlder";

            //创建文件夹
            File pathFile = new File(dir);
            Log.e(TAG, "pathFile.exists() ===== " + pathFile.exists());
            if (!pathFile.exists()) {
                pathFile.mkdirs();
            }

            File f = new File(pathFile.getAbsolutePath(), "cash.txt");
            //判断文件是否存在
            if (!f.exists()) {
                f.createNewFile();
            }

            // The whole file is read into one buffer sized from its length in bytes, then decoded
            // as UTF-8.
            int length = (int) f.length();
            byte[] buff = new byte[length];
            //创建输入流
            FileInputStream fin = new FileInputStream(f);
            //输入流读取文件中的内容
            fin.read(buff);
            fin.close();
            result = new String(buff, "UTF-8");
        } catch (Exception e) {
            // On any exception result stays null, so the TextView shows no text.
            e.printStackTrace();
        }
        return result;
    }

    @OnClick(R.id.back_ll)
    public void onViewClicked() {
        finish();
    }
}
