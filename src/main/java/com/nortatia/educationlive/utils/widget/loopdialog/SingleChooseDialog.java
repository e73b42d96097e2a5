/*
 * Builds a dialog with one scrolling column filled from a string list. On confirm it passes the
 * selected index and the list to an OnListener and closes the dialog, while cancel only notifies
 * the listener.
 */
package com.nortatia.educationlive.utils.widget.loopdialog;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-column picker.
 */
public final class SingleChooseDialog extends AbsLooperDialog {

    private static final int START_YEAR = 2012;
    private static final int EDN_YEAR = 2022;

    public static final class Builder extends AbsLooperDialog.Builder<Builder> implements LoopView.LoopScrollListener {

        private OnListener mListener;

        private List<String> mList;

        private LoopView mItemView = createLoopView();

        public Builder(FragmentActivity activity) {
            super(activity);

            // The column reports scrolls here, but onItemSelect does nothing with them.
            mItemView.setLoopListener(this);

            mList = new ArrayList<>();

        }


        @Override
        public void onItemSelect(LoopView loopView, int item) {

        }

        public Builder setData(List<String> list) {
            // A null or empty list is ignored and the previous data stays. Otherwise the items are
            // copied, so the caller's list can change afterwards without affecting the column.
            if (list != null && list.size() > 0) {
                mList.clear();
                mList.addAll(list);
                mItemView.setData(mList);
            }
            return this;
        }

        public Builder setInitPosition(int position) {
            mItemView.setInitPosition(position);
            return this;
        }

        /**
         * 点击监听
         */
        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        protected void onConfirm() {
            if (mListener != null) {
                // The caller gets the value as list.get(index); the list is the Builder's copy.
                mListener.onSelected(getDialog(), mItemView.getSelectedItem(), mList);
            }
            dismiss();
        }

        @Override
        protected void onCancel() {
            if (mListener != null) {
                mListener.onCancel(getDialog());
            }
        }
    }

    /**
     * 设置结果
     */
    public interface OnListener {

        void onCancel(Dialog dialog);

        void onSelected(Dialog dialog, int index, List<String> list);

    }
}
