/*
 * Shows a dialog, styled with Dialog_All, whose inflated layout holds two clickable rows; the
 * caller wires each row through setCameraClick and setPictureClick, and since nothing here
 * dismisses the dialog on a click, those listeners must close it if needed.
 */
package com.nortatia.educationlive.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.nortatia.educationlive.R;

/**
 *Description:底部相机相册选择
 */

public class ChoosePicture extends Dialog{

    private LinearLayout mChooseCamera, mChoosePicture;

    public ChoosePicture(Context context) {
        super(context, R.style.Dialog_All);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_picture,null);

        mChooseCamera = view.findViewById(R.id.choose_camera);
        mChoosePicture = view.findViewById(R.id.choose_picture);

        // A touch outside the content cancels the dialog.
        setCanceledOnTouchOutside(true);
        setContentView(view);
    }

    public void setCameraClick(View.OnClickListener listener){
        mChooseCamera.setOnClickListener(listener);
    }

    public void setPictureClick(View.OnClickListener listener){
        mChoosePicture.setOnClickListener(listener);
    }

}
