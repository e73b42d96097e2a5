/*
 * Gives every screen a loading dialog, optional title-bar views and a permission helper, and
 * registers each instance with AppManager for its lifetime. onCreate calls init and then doWork
 * only after the views are bound, so doWork can use whatever init set up. Permission requests keep
 * one pending listener: requestPermission stores it and onRequestPermissionsResult takes it and
 * clears it.
 */
package com.nortatia.educationlive.utils.base;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.utils.AppManager;
import com.nortatia.educationlive.utils.sql.SharepreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Base of every screen: lays out getContentLayoutId(), finds the title bar of layout/title_bar where the
 * layout includes it, binds ButterKnife, then runs init and doWork.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * One code serves all requests made through requestPermission, so a second request made before
     * the first is answered replaces the pending listener.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    protected String TAG = getClass().getSimpleName();
    protected String logTAG = getClass().getSimpleName();
    protected Context mContext;
    protected SharepreferencesUtils sharepreferences;
    protected Dialog loadingDialog;
    protected View titleBarLayout;
    protected TextView titleTv;
    protected ImageView titleLeftIv;

    /**
     * Set only while a system permission dialog is pending.
     */
    private PermissonListener permissonListener;

    public abstract int getContentLayoutId();

    public abstract void init(Bundle savedInstanceState);

    public abstract void doWork(Context context);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        sharepreferences = SharepreferencesUtils.getInstance();
        loadingDialog = new Dialog(this, R.style.Dialog_All);
        // Built before the layout so init and doWork can show it.
        loadingDialog.setContentView(new ProgressBar(this));
        setContentView(getContentLayoutId());
        // These three stay null when the layout has no title bar; setBaseTitle uses titleTv and
        // back_ll, so call it only on screens that have them.
        titleBarLayout = findViewById(R.id.title_bar);
        titleTv = findViewById(R.id.title_tv);
        titleLeftIv = findViewById(R.id.title_left_iv);
        // Must follow setContentView so the @BindView fields find their views.
        ButterKnife.bind(this);
        // Registered before init so AppManager can finish this screen from its first moment.
        AppManager.getInstance().addActivity(this);
        init(savedInstanceState);
        doWork(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed so a dialog still showing does not outlive its window.
        loadingDialog.dismiss();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void setBaseTitle(String title, boolean showBack) {
        titleTv.setText(title);
        View back = findViewById(R.id.back_ll);
        if (showBack) {
            // With showBack false the button is hidden but still takes up its space.
            back.setOnClickListener(v -> finish());
        } else {
            back.setVisibility(View.INVISIBLE);
        }
    }

    protected void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog() {
        loadingDialog.show();
    }

    public void cancelLoadingDialog() {
        loadingDialog.dismiss();
    }

    public void requestPermission(String[] permissions, PermissonListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Only the permissions not yet granted are asked for.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            // When nothing is missing, the listener is called at once and no system dialog
            // appears.
            listener.onGranted();
        } else {
            permissonListener = listener;
            ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are ignored, as are results with no pending listener.
        if (requestCode != PERMISSION_REQUEST_CODE || permissonListener == null) {
            return;
        }
        List<String> refused = new ArrayList<>();
        // permissions and grantResults are parallel arrays, so index i pairs each name with its
        // result.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                refused.add(permissions[i]);
            }
        }
        // Cleared before the call, so the listener can start a new request without that request's
        // listener being wiped afterwards.
        PermissonListener listener = permissonListener;
        permissonListener = null;
        if (refused.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(refused);
        }
    }
}
