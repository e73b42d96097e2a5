/*
 * Builds a dialog with two scrolling columns, each filled from its own string list. On confirm it
 * hands both lists and the two selected indexes to an OnListener. The Builder creates both columns
 * up front, copies data in through the setters and relays the base class's confirm and cancel
 * hooks to the listener.
 */
package com.nortatia.educationlive.utils.widget.loopdialog;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-column picker dialog.
 */
public final class DoubleChooseDialog extends AbsLooperDialog {

    private static final int START_YEAR = 2012;
    private static final int EDN_YEAR = 2022;

    public static final class Builder extends AbsLooperDialog.Builder<Builder> implements LoopView.LoopScrollListener {

        private OnListener mListener;

        private List<String> mListLeft;
        private List<String> mListRight;

        private LoopView mItemViewLeft = createLoopView();
        private LoopView mItemViewRight = createLoopView();

        public Builder(FragmentActivity activity) {
            super(activity);

            // Both columns report scrolls to this Builder, but onItemSelect is empty, so scrolling
            // one column never changes the other.
            mItemViewRight.setLoopListener(this);
            mItemViewLeft.setLoopListener(this);

            mListLeft = new ArrayList<>();
            mListRight = new ArrayList<>();

        }


        @Override
        public void onItemSelect(LoopView loopView, int item) {

        }

        public Builder setDataLeft(List<String> list) {
            // A null or empty list is ignored and the column keeps its previous data. The items
            // are copied into the Builder's own list, so later changes to the caller's list do not
            // reach the column.
            if (list != null && list.size() > 0) {
                mListLeft.clear();
                mListLeft.addAll(list);
                mItemViewLeft.setData(mListLeft);
            }
            return this;
        }

        public Builder setDataRight(List<String> list) {
            if (list != null && list.size() > 0) {
                mListRight.clear();
                mListRight.addAll(list);
                mItemViewRight.setData(mListRight);
            }
            return this;
        }

        public Builder setInitPositionLeft(int position) {
            mItemViewLeft.setInitPosition(position);
            return this;
        }

        public Builder setInitPositionRight(int position) {
            mItemViewRight.setInitPosition(position);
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
                // Passes the Builder's own lists with the selected positions; the caller reads a
                // value as listLeft.get(indexLeft).
                mListener.onSelected(getDialog(), mListLeft, mItemViewLeft.getSelectedItem(), mListRight, mItemViewRight.getSelectedItem());
            }
            // Confirm closes the dialog after notifying; onCancel here only notifies.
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

        /**
         * Indexes are positions in the lists passed alongside them, not values.
         */
        void onSelected(Dialog dialog, List<String> listLeft, int indexLeft, List<String> listRight, int indexRight);

    }
}
