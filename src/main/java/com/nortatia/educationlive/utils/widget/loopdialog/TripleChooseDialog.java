/*
 * Builds a three-column picker whose left column is read as a year and whose middle column's index
 * is read as a month. Scrolling any column rebuilds the right column with that month's day
 * numbers. On confirm the three lists and their selected indexes go to an OnListener and the
 * dialog closes; cancel only notifies.
 */
package com.nortatia.educationlive.utils.widget.loopdialog;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class TripleChooseDialog extends AbsLooperDialog {

    private static final int START_YEAR = 2012;
    private static final int EDN_YEAR = 2032;

    public static final class Builder extends AbsLooperDialog.Builder<Builder> implements LoopView.LoopScrollListener {

        private OnListener mListener;

        private List<String> mListLeft;
        private List<String> mListRight;
        private List<String> mListMiddle;

        private LoopView mItemViewLeft = createLoopView();
        private LoopView mItemViewMiddle = createLoopView();
        private LoopView mItemViewRight = createLoopView();

        public Builder(FragmentActivity activity) {
            super(activity);

            mItemViewMiddle.setLoopListener(this);
            mItemViewRight.setLoopListener(this);
            mItemViewLeft.setLoopListener(this);

            mListLeft = new ArrayList<>();
            mListRight = new ArrayList<>();
            mListMiddle = new ArrayList<>();

        }


        /**
         * Precondition: the left list must be filled with numeric years before any column scrolls,
         * or the lookup or Integer.parseInt throws. The middle index goes straight into Calendar's
         * zero-based month, so the middle list must start with January in calendar order. Day 1 is
         * set so that a long current day, such as the 31st, cannot roll the date into the next
         * month.
         */
        @Override
        public void onItemSelect(LoopView loopView, int item) {

            // Whichever column scrolls, the day count comes from the year and month selected in the
            // left and middle columns.
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            //按左、中两列的选中项设置年月，用于计算当月天数
            calendar.set(Integer.parseInt(mListLeft.get(mItemViewLeft.getSelectedItem())), mItemViewMiddle.getSelectedItem(), 1);
            // Example: left "2024" with middle index 1 is February 2024, so dayCount is 29; the
            // same index with "2023" gives 28.
            int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

            // Holds the strings "1" to dayCount in order, so a position in the right column is the
            // day minus one.
            ArrayList<String> days = new ArrayList<>(dayCount);
            for (int i = 1; i <= dayCount; i++) {
                days.add(i + "");
            }
            this.setDataRight(days);//将当前月的天数放进去,当时月份有几天就显示到几天为止

        }

        public Builder setDataMiddle(List<String> list) {
            if (list != null && list.size() > 0) {
                mListMiddle.clear();
                mListMiddle.addAll(list);
                mItemViewMiddle.setData(mListMiddle);
            }
            return this;
        }

        public Builder setDataLeft(List<String> list) {
            if (list != null && list.size() > 0) {
                mListLeft.clear();
                mListLeft.addAll(list);
                mItemViewLeft.setData(mListLeft);
            }
            return this;
        }

        /**
         * Also called from onItemSelect on every scroll. dayCount is at least 28, so the
         * empty-list guard never drops a rebuilt day list.
         */
        public Builder setDataRight(List<String> list) {
            if (list != null && list.size() > 0) {
                mListRight.clear();
                mListRight.addAll(list);
                mItemViewRight.setData(mListRight);
            }
            return this;
        }

        public Builder setInitPositionMiddle(int position) {
            mItemViewMiddle.setInitPosition(position);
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
                // Indexes are positions in each list. When the right list was built by
                // onItemSelect, the chosen day is indexRight + 1.
                mListener.onSelected(getDialog(),
                        mListLeft, mItemViewLeft.getSelectedItem(),
                        mListMiddle, mItemViewMiddle.getSelectedItem(),
                        mListRight, mItemViewRight.getSelectedItem());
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

        void onSelected(Dialog dialog, List<String> listLeft, int indexLeft, List<String> listMiddle, int indexMiddle, List<String> listRight, int indexRight);

    }
}
