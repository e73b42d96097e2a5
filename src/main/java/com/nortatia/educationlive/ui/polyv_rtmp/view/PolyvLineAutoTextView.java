/*
 * An AutoCompleteTextView that paints a white underline along its bottom pixel row, on top of its
 * normal rendering.
 */
package com.nortatia.educationlive.ui.polyv_rtmp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class PolyvLineAutoTextView extends AutoCompleteTextView {
	private Paint mPaint;

	public PolyvLineAutoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.WHITE);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Drawn after super.onDraw so the line sits over the text; y is height minus 1, the last
		// visible row.
		canvas.drawLine(0, getHeight() - 1, getWidth() * 2, getHeight() - 1, mPaint);
	}
}
