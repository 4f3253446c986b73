// Stand-in for VerificationCodeEditText (com.jkb.vcedittext, not served): a digits field drawn as N underlined boxes (XML attribute "figures", default 4) that reports when all are filled.
package com.jkb.vcedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class VerificationCodeEditText extends AppCompatEditText implements VerificationAction {
    private int mFigures = 4;
    private OnVerificationCodeChangedListener mListener;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the "figures" attribute is read, by its bare name in any namespace; the library's
        // other attributes, such as the line colours and the spacing between boxes, are ignored
        // here.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("figures".equals(attrs.getAttributeName(i))) mFigures = attrs.getAttributeIntValue(i, mFigures);
        }
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mFigures)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
    }

    @Override
    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        Editable text = getText();
        if (text != null && (selStart != text.length() || selEnd != text.length())) setSelection(text.length());
    }

    /** Draws each character centred in its box, over a line that is darker under the next box to fill. */
    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        float cell = (getWidth() - left - getPaddingRight()) / (float) mFigures;
        float lineY = getHeight() - getPaddingBottom() - mLinePaint.getStrokeWidth();
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
        CharSequence text = getText() == null ? "" : getText();
        float gap = cell / 8;
        for (int i = 0; i < mFigures; i++) {
            float x = left + cell * i;
            mLinePaint.setColor(i == text.length() ? getCurrentTextColor() : Color.LTGRAY);
            canvas.drawLine(x + gap, lineY, x + cell - gap, lineY, mLinePaint);
            if (i < text.length()) canvas.drawText(text, i, i + 1, x + cell / 2, baseline, textPaint);
        }
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        if (mListener != null) {
            mListener.onVerCodeChanged(s, start, before, count);
            if (s.length() == mFigures) mListener.onInputCompleted(s);
        }
    }
}
