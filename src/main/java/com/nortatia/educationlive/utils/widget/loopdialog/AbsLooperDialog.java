/*
 * Gives picker dialogs a shared frame. The Builder constructor inflates the layout, builds a
 * full-width Dialog anchored to the bottom and wires both buttons. A subclass constructor then
 * adds its wheels with createLoopView and supplies onConfirm and onCancel, and callers chain the
 * text setters before show(). Cancel runs onCancel and then closes the dialog, but confirm only
 * calls onConfirm, so a subclass that wants the dialog closed on confirm calls dismiss() itself.
 */
package com.nortatia.educationlive.utils.widget.loopdialog;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortatia.educationlive.R;

/**
 * Base of the picker dialogs: a bottom dialog with cancel, title and confirm over a row of LoopView wheels,
 * one for each createLoopView() of the Builder.
 */
public abstract class AbsLooperDialog {

    /**
     * B is the concrete subclass, declared as extending Builder of its own type, so each setter
     * returns that subclass and a chain of setters can end in show() without losing the subclass
     * type.
     */
    public static abstract class Builder<B extends Builder<B>> {

        private final FragmentActivity mActivity;
        private final Dialog mDialog;
        private final TextView mCancelTv;
        private final TextView mTitleTv;
        private final TextView mConfirmTv;
        private final LinearLayout mLoopLayout;

        public Builder(FragmentActivity activity) {
            mActivity = activity;
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_loop, null);
            mCancelTv = view.findViewById(R.id.loop_cancel_tv);
            mTitleTv = view.findViewById(R.id.loop_title_tv);
            mConfirmTv = view.findViewById(R.id.loop_confirm_tv);
            mLoopLayout = view.findViewById(R.id.loop_layout);
            mDialog = new Dialog(activity, R.style.Dialog_All);
            mDialog.setContentView(view);
            mDialog.getWindow().setGravity(Gravity.BOTTOM);
            mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // onCancel runs before dismiss, so the subclass reacts while the dialog is still open.
            mCancelTv.setOnClickListener(v -> {
                onCancel();
                dismiss();
            });
            mConfirmTv.setOnClickListener(v -> onConfirm());
        }

        /**
         * Adds a wheel to the dialog, right of those added before.
         */
        protected LoopView createLoopView() {
            LoopView loopView = new LoopView(mActivity);
            // Width 0 with weight 1 shares the row evenly: three wheels each get a third of the
            // width, whatever their text.
            mLoopLayout.addView(loopView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            return loopView;
        }

        protected Dialog getDialog() {
            return mDialog;
        }

        protected void dismiss() {
            mDialog.dismiss();
        }

        protected abstract void onConfirm();

        protected abstract void onCancel();

        @SuppressWarnings("unchecked")
        public B setTitle(String title) {
            mTitleTv.setText(title);
            // The cast holds as long as the subclass passes its own type as B.
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setCancel(String cancel) {
            mCancelTv.setText(cancel);
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setConfirm(String confirm) {
            mConfirmTv.setText(confirm);
            return (B) this;
        }

        public void show() {
            mDialog.show();
        }
    }
}
