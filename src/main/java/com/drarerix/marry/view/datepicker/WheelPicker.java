/*
 * All state comes from one pixel offset. onDraw places rows around it, drags move it, and a
 * Scroller moves it for flings and smooth selections, stepped each frame by mFlingRunnable. When
 * motion ends, settle rounds the offset to a row, and selectPosition records that row, snaps onto
 * it and notifies the listener. Cyclic row numbers run past the list ends or below zero and are
 * wrapped with floorMod.
 */
package com.drarerix.marry.view.datepicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items (shown with toString()), five rows high, the middle row being the
 * selection. The user drags or flings it; when it comes to rest on a row, or setCurrentPosition
 * moves it, the OnWheelChangeListener gets that item and its position. Unless cyclic, the wheel
 * stops at the first and last item.
 */
public class WheelPicker<T> extends View {

    public interface OnWheelChangeListener<T> {
        void onWheelSelected(T item, int position);
    }

    private static final int VISIBLE_ROWS = 5;

    private List<T> mDataList = new ArrayList<>();
    private int mCurrentPosition;
    /** Scroll offset in pixels: row i is in the middle when it equals i * mItemHeight. */
    private int mScrollY;
    /**
     * This class never sets it, so it stays false unless a subclass sets it.
     */
    protected boolean mCyclic;
    private String mItemMaximumWidthText;
    private OnWheelChangeListener<T> mListener;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    /**
     * Row height, fixed at construction; at rest, every offset is a multiple of it.
     */
    private final int mItemHeight;
    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private float mLastY;
    private float mDownY;
    /**
     * True once the finger has moved past the touch slop since the down event.
     */
    private boolean mDragging;

    /**
     * Steps the Scroller once per animation frame and reposts itself until the Scroller finishes,
     * then snaps and reports through settle.
     */
    private final Runnable mFlingRunnable = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                mScrollY = mScroller.getCurrY();
                invalidate();
                postOnAnimation(this);
            } else {
                settle();
            }
        }
    };

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // scaledDensity is used, so text sizes and the row height follow the user's font scale.
        float density = getResources().getDisplayMetrics().scaledDensity;
        mTextPaint.setTextSize(16 * density);
        mTextPaint.setColor(0xFF999999);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mSelectedPaint.setTextSize(18 * density);
        mSelectedPaint.setColor(0xFF333333);
        mSelectedPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(0xFFE5E5E5);
        mLinePaint.setStrokeWidth(density);
        // One line of the larger selected text plus 16sp of spacing; at scaledDensity 3 with a
        // font spacing of 63 px, that is 63 + 48 = 111 px.
        mItemHeight = (int) (mSelectedPaint.getFontSpacing() + 16 * density);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /** A text as wide as the widest item, so the wheel's width is known before data comes. */
    public void setItemMaximumWidthText(String text) {
        mItemMaximumWidthText = text;
        requestLayout();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> listener) {
        mListener = listener;
    }

    /** Replaces the items; the selection keeps its position, cut to the new last item. */
    public void setDataList(List<T> dataList) {
        mDataList = dataList == null ? new ArrayList<T>() : dataList;
        // A running fling or smooth scroll is stopped so it cannot settle onto a position of the
        // old list.
        mScroller.forceFinished(true);
        removeCallbacks(mFlingRunnable);
        // Example: position 7 with a new list of 5 items becomes 4; an empty list gives 0. The
        // listener is not called here.
        mCurrentPosition = Math.max(0, Math.min(mCurrentPosition, mDataList.size() - 1));
        mScrollY = mCurrentPosition * mItemHeight;
        requestLayout();
        invalidate();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    protected List<T> getDataList() {
        return mDataList;
    }

    /**
     * Selects the item at position (cut to the list). smooth scrolls there and reports the item when
     * the wheel stops; otherwise it jumps there and reports it at once. An empty wheel ignores it.
     */
    public void setCurrentPosition(int position, boolean smooth) {
        if (mDataList.isEmpty()) {
            return;
        }
        position = Math.max(0, Math.min(position, mDataList.size() - 1));
        if (smooth) {
            mScroller.forceFinished(true);
            // A cyclic wheel takes the shorter way round instead of scrolling back to the first
            // lap.
            int target = nearestOffsetOf(position);
            mScroller.startScroll(0, mScrollY, 0, target - mScrollY, 300);
            removeCallbacks(mFlingRunnable);
            postOnAnimation(mFlingRunnable);
        } else {
            selectPosition(position, true);
        }
    }

    /** Jumps to position (within the list) and, if notify, reports it to the listener. */
    protected void selectPosition(int position, boolean notify) {
        // Stopping all motion keeps a running fling from later overwriting this selection.
        mScroller.forceFinished(true);
        removeCallbacks(mFlingRunnable);
        mCurrentPosition = position;
        mScrollY = position * mItemHeight;
        invalidate();
        if (notify && mListener != null) {
            mListener.onWheelSelected(mDataList.get(position), position);
        }
    }

    /** The offset showing position that is closest to the current one (matters when cyclic). */
    private int nearestOffsetOf(int position) {
        if (!mCyclic) {
            return position * mItemHeight;
        }
        int span = mDataList.size() * mItemHeight;
        // Offset of this position within the current lap. Example: 10 items, 100 px rows, offset
        // 2350, lap start 2000. Position 9 gives 2900, 550 ahead (more than half of 1000), so 1900
        // is used. Position 1 gives 2100, only 250 behind, so it is kept.
        int base = (mScrollY - floorMod(mScrollY, span)) + position * mItemHeight;
        if (base - mScrollY > span / 2) {
            base -= span;
        } else if (mScrollY - base > span / 2) {
            base += span;
        }
        return base;
    }

    private int indexAt(int row) {
        return mCyclic ? floorMod(row, mDataList.size()) : row;
    }

    private static int floorMod(int a, int n) {
        // Java's % keeps the sign of a, so a second pass makes the result non-negative:
        // floorMod(-3, 10) is 7, so row -3 shows item 7. Callers check for an empty list first, so
        // n is above zero.
        return ((a % n) + n) % n;
    }

    /** Snaps to the nearest row and reports it as the selection. */
    private void settle() {
        if (mDataList.isEmpty()) {
            return;
        }
        // Rounds to the nearest row: offset 250 with 100 px rows gives row 3 (2.5 rounds up).
        int row = Math.round(mScrollY / (float) mItemHeight);
        if (!mCyclic) {
            row = Math.max(0, Math.min(row, mDataList.size() - 1));
        }
        // On a cyclic wheel this also moves the offset back into the first lap; the same rows stay
        // in view, so nothing visibly jumps.
        selectPosition(indexAt(row), true);
    }

    private void clampScroll() {
        if (!mCyclic) {
            // A non-cyclic drag stops at the first and last rows instead of running past them.
            mScrollY = Math.max(0, Math.min(mScrollY, (mDataList.size() - 1) * mItemHeight));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = mItemMaximumWidthText == null ? 0 : mSelectedPaint.measureText(mItemMaximumWidthText);
        for (T item : mDataList) {
            textWidth = Math.max(textWidth, mSelectedPaint.measureText(String.valueOf(item)));
        }
        int width = (int) Math.ceil(textWidth) + mItemHeight + getPaddingLeft() + getPaddingRight();
        int height = mItemHeight * VISIBLE_ROWS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
        if (mDataList.isEmpty()) {
            return;
        }
        int centerRow = Math.round(mScrollY / (float) mItemHeight);
        // Three rows on either side, one more than five visible rows need, so rows partly scrolled
        // in at the edges are drawn too.
        int half = VISIBLE_ROWS / 2 + 1;
        for (int row = centerRow - half; row <= centerRow + half; row++) {
            if (!mCyclic && (row < 0 || row >= mDataList.size())) {
                continue;
            }
            // Distance from the middle in pixels: with offset 250 and 100 px rows, row 3 is drawn
            // 50 px below centre.
            float y = centerY + row * mItemHeight - mScrollY;
            Paint paint = row == centerRow ? mSelectedPaint : mTextPaint;
            // The baseline is moved by half of ascent plus descent so the glyphs are centred on y.
            canvas.drawText(String.valueOf(mDataList.get(indexAt(row))), centerX,
                    y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDataList.isEmpty() || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                removeCallbacks(mFlingRunnable);
                mLastY = mDownY = event.getY();
                mDragging = false;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking the gesture over once the finger moves
                    // vertically.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Small movements still count as a tap. Once past the slop the gesture becomes a
                // drag, and since mLastY is still the down position, the first drag step applies
                // the whole distance moved.
                if (!mDragging && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    // A finger moving down lowers the offset, which brings earlier items into the
                    // middle.
                    mScrollY -= (int) (event.getY() - mLastY);
                    mLastY = event.getY();
                    clampScroll();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                int velocity = (int) mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                // A tap without dragging snaps to the nearest row and reports the current item
                // again.
                if (!mDragging && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    settle();
                    performClick();
                } else if (Math.abs(velocity) > mMinFlingVelocity) {
                    // Velocity is negated because the offset grows as the finger moves up. Cyclic
                    // wheels get bounds at half the int range; others stop at the first and last
                    // rows.
                    mScroller.fling(0, mScrollY, 0, -velocity, 0, 0,
                            mCyclic ? Integer.MIN_VALUE / 2 : 0,
                            mCyclic ? Integer.MAX_VALUE / 2 : (mDataList.size() - 1) * mItemHeight);
                    // The end point is moved to the nearest row boundary so the fling comes to
                    // rest on a row: 1234 with 100 px rows becomes 1200.
                    mScroller.setFinalY(Math.round(mScroller.getFinalY() / (float) mItemHeight) * mItemHeight);
                    postOnAnimation(mFlingRunnable);
                } else {
                    // A release or cancel below fling speed snaps to the nearest row.
                    settle();
                }
                mDragging = false;
                return true;
            default:
                return true;
        }
    }
}
