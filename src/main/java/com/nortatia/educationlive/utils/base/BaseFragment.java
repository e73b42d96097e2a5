/*
 * Subclasses supply a layout id and two hooks. onCreateView gets the preference store and builds a
 * dialog that holds only a spinner before binding, so init and doWork can already use bound views,
 * sharepreferences and loadingDialog. showLoadingDialog and cancelLoadingDialog toggle that one
 * dialog, and onDestroyView dismisses it before the view is torn down.
 */
package com.nortatia.educationlive.utils.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.utils.sql.SharepreferencesUtils;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: inflates getContentLayoutId(), binds ButterKnife to it, then runs init and doWork.
 */
public abstract class BaseFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();
    protected SharepreferencesUtils sharepreferences;
    protected Dialog loadingDialog;

    public abstract int getContentLayoutId();

    public abstract void init(Bundle savedInstanceState, View view);

    public abstract void doWork(Context context);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getContentLayoutId(), container, false);
        sharepreferences = SharepreferencesUtils.getInstance();
        // loadingDialog exists only from here on, so showLoadingDialog or cancelLoadingDialog
        // called before onCreateView meets a null field.
        loadingDialog = new Dialog(getContext(), R.style.Dialog_All);
        loadingDialog.setContentView(new ProgressBar(getContext()));
        ButterKnife.bind(this, view);
        // init runs after binding, so its annotated view fields are already set; doWork follows
        // with the same Context.
        init(savedInstanceState, view);
        doWork(getContext());
        return view;
    }

    @Override
    public void onDestroyView() {
        // Dismissed here so that the dialog does not outlive the view that showed it.
        loadingDialog.dismiss();
        super.onDestroyView();
    }

    protected void toast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog() {
        loadingDialog.show();
    }

    public void cancelLoadingDialog() {
        loadingDialog.dismiss();
    }
}
