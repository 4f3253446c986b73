/*
 * Draws the bar in three pieces on one line: the reached part, the percentage text, then the
 * unreached part. Colours, text size, bar height and the starting progress are read from XML
 * attributes in the constructor. setProgress clamps, redraws and notifies. onDraw lays the pieces
 * out from the left padding to the right padding.
 */
package com.drarerix.marry.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.drarerix.marry.R;

/**
 * Horizontal progress bar with its percentage written at the end of the reached part:
 * [=====42%-------]. Progress runs from 0 to max (100 unless app:progress_max says otherwise);
 * setProgress reports each change to the OnProgressBarListener.
 */
public class NumberProgressBar extends View {

    private int max;
    private int progress;
    private final float barHeight;
    private final float textGap;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Told on each setProgress call, even when the clamped value has not changed.
     */
    private OnProgressBarListener listener;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberProgressBar, defStyleAttr, 0);
        max = a.getInt(R.styleable.NumberProgressBar_progress_max, 100);
        progress = a.getInt(R.styleable.NumberProgressBar_progress_current, 0);
        reachedPaint.setColor(a.getColor(R.styleable.NumberProgressBar_progress_reached_color, 0xFFFF5A7E));
        unreachedPaint.setColor(a.getColor(R.styleable.NumberProgressBar_progress_unreached_color, 0xFFEEEEEE));
        textPaint.setColor(a.getColor(R.styleable.NumberProgressBar_progress_text_color, 0xFFFF5A7E));
        textPaint.setTextSize(a.getDimension(R.styleable.NumberProgressBar_progress_text_size, 12 * density));
        barHeight = a.getDimension(R.styleable.NumberProgressBar_progress_bar_height, 3 * density);
        a.recycle();
        // Space on each side of the percentage text, 4dp.
        textGap = 4 * density;
    }

    public void setProgress(int progress) {
        // Clamped to 0..max: with max 100, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
        if (listener != null) {
            listener.onProgressChange(this.progress, max);
        }
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for the larger of the bar and one line of text, plus vertical padding; the
        // width takes the size the parent's spec gives.
        int wanted = (int) Math.ceil(Math.max(barHeight, textPaint.descent() - textPaint.ascent()))
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer percentage, rounded down: 1 of 3 shows 33%, and max 0 shows 0% instead of
        // dividing by zero.
        String text = (max == 0 ? 0 : progress * 100 / max) + "%";
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float textWidth = textPaint.measureText(text);
        float centerY = getHeight() / 2f;
        // Only the width left after the text and its two gaps is shared out by progress. Example:
        // width 300, text 30, gap 8, progress 42 of 100 gives 254 * 0.42 = 106.68 px of reached
        // bar.
        float reachedEnd = left + (width - textWidth - 2 * textGap) * (max == 0 ? 0 : progress / (float) max);
        if (reachedEnd > left) {
            canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
        }
        // At zero the text sits at the very left instead of one gap in.
        float textStart = progress == 0 ? left : reachedEnd + textGap;
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + textGap;
        // At full progress the text ends exactly at the right edge, so no unreached piece is
        // drawn.
        if (unreachedStart < left + width) {
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, left + width, centerY + barHeight / 2, unreachedPaint);
        }
    }
}
