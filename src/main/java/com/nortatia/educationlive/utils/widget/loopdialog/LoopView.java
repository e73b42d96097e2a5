/*
 * Draws a looping column of strings centred on a framed middle row and turns vertical drags into a
 * new selection. ACTION_MOVE adds the finger's travel to mOffset and redraws, so onDraw shifts
 * every row by that offset. On release or cancel the offset is rounded to whole rows, subtracted
 * from the selection, wrapped into the list and reset to zero. mSelected, mOffset and mData are
 * the state shared by touch handling and drawing, and an empty list draws only the frame and
 * ignores releases.
 */
package com.nortatia.educationlive.utils.widget.loopdialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.nortatia.educationlive.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of strings that loops: dragging it up or down turns it, and on release it settles on the item nearest
 * its middle line, which becomes the selected item and is reported to the LoopScrollListener.
 */
public class LoopView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private List<String> mData = new ArrayList<>();
    private int mSelected;
    private float mOffset;
    private float mLastY;
    private final float mItemHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LoopScrollListener mListener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Rows are 40dp tall; at density 2 that is 80px, the row height the examples below use.
        mItemHeight = 40 * density;
        mPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setStrokeWidth(density);
    }

    public void setData(List<String> data) {
        // The list is kept, not copied, so later edits to the caller's list show at the next
        // redraw.
        mData = data;
        invalidate();
    }

    public void setInitPosition(int position) {
        mSelected = position;
        invalidate();
    }

    /**
     * The selected index; the last item's when a shorter list came since the selection was made.
     */
    public int getSelectedItem() {
        return mData.isEmpty() ? mSelected : Math.min(mSelected, mData.size() - 1);
    }

    public void setLoopListener(LoopScrollListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (mItemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Returning true on ACTION_DOWN is what makes the view receive the MOVE and UP
                // events that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A drag of 90px down with 80px rows gives round(1.125) = 1 step, one item back; a
                // tap gives 0 steps and still reports the current item to the listener.
                int steps = Math.round(mOffset / mItemHeight);
                mOffset = 0;
                if (!mData.isEmpty()) {
                    // Stepping from getSelectedItem clamps a stale index first; with 12 items,
                    // selection 0 and 1 step down, wrap(-1) gives 11.
                    mSelected = wrap(getSelectedItem() - steps);
                    if (mListener != null) {
                        mListener.onItemSelect(this, mSelected);
                    }
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private int wrap(int index) {
        int size = mData.size();
        // Java's % keeps the dividend's sign, so -1 % 12 is -1; adding size and taking % again
        // gives 11. size must not be 0, which the empty checks before each call ensure.
        return (index % size + size) % size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        canvas.drawLine(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2, mPaint);
        canvas.drawLine(0, centerY + mItemHeight / 2, getWidth(), centerY + mItemHeight / 2, mPaint);
        if (mData.isEmpty()) {
            return;
        }
        // A drag down (positive offset) lowers position. With selection 3 and an offset of 20px,
        // position is 2.75, base 2 and fraction 0.75, so row k=1 (item 3) lands 20px below the
        // centre and is still drawn as the middle row.
        float position = getSelectedItem() - mOffset / mItemHeight;
        int base = (int) Math.floor(position);
        float fraction = position - base;
        float textMiddle = (mPaint.descent() + mPaint.ascent()) / 2;
        // k runs from -3 to 3: the five visible rows plus one beyond each edge, so rows sliding in
        // during a drag are already drawn.
        for (int k = -VISIBLE_ITEMS / 2 - 1; k <= VISIBLE_ITEMS / 2 + 1; k++) {
            float y = centerY + (k - fraction) * mItemHeight;
            boolean middle = Math.abs(y - centerY) < mItemHeight / 2;
            mPaint.setColor(ContextCompat.getColor(getContext(), middle ? R.color.text_black : R.color.edt_hint_gray));
            canvas.drawText(mData.get(wrap(base + k)), getWidth() / 2f, y - textMiddle, mPaint);
        }
    }

    public interface LoopScrollListener {
        void onItemSelect(LoopView loopView, int item);
    }
}
