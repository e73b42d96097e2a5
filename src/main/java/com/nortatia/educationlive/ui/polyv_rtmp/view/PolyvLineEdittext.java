/*
 * An EditText that paints an underline along its bottom pixel row, in a color read from the
 * polyv_rtmp_line_edit_text styleable in the attrs passed in, or white when unset.
 */
package com.nortatia.educationlive.ui.polyv_rtmp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

import com.nortatia.educationlive.R;

public class PolyvLineEdittext extends EditText {
	private Paint mPaint;

	public PolyvLineEdittext(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.STROKE);
		
		// Only index 0 of the styleable is read, and recycle() releases the TypedArray once the
		// color has been copied into the paint.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.polyv_rtmp_line_edit_text, 0, 0);
		mPaint.setColor(typedArray.getColor(0, Color.WHITE));
        typedArray.recycle();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Drawn after super.onDraw so the line lies over the text rather than under it.
		canvas.drawLine(0, getHeight() - 1, getWidth() * 2, getHeight() - 1, mPaint);
	}
}
