package com.drarerix.marry.view.rebound;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of cards from an Adapter: the top card lies on up to two smaller ones peeking out below.
 * The top card follows a drag in the directions the adapter allows for it, tilting up to its max
 * rotation, and each move is reported to the OnCardSwipedListeners with the direction and a
 * progress (1 = far enough to go). Let go, it leaves the stack when it went far enough, or was
 * flung that way if fast dismiss is allowed, in a direction the adapter lets it be dismissed in;
 * otherwise it springs back (reported as progress 0).
 * <p>
 * A card that leaves is only taken off the screen: its item stays in the adapter until the adapter
 * removes it (notifyItemRemoved), so removals may lag behind swipes. Directions are bits:
 * SWIPE_LEFT 1, SWIPE_RIGHT 2, SWIPE_UP 4, SWIPE_DOWN 8.
 */
public class StackCardsView extends FrameLayout {

    public static final int SWIPE_LEFT = 1;
    public static final int SWIPE_RIGHT = 1 << 1;
    public static final int SWIPE_UP = 1 << 2;
    public static final int SWIPE_DOWN = 1 << 3;

    private static final int MAX_VISIBLE = 3;
    /** Share of the width (or height) a card must be dragged to be dismissed on release. */
    private static final float DISMISS_SHARE = 0.3f;
    private static final long ANIM_MILLIS = 200;

    public interface OnCardSwipedListener {
        void onCardDismiss(int direction);

        void onCardScrolled(View view, float progress, int direction);
    }

    /**
     * Cards for the stack, one per position, with each card's swipe settings.
     */
    public static abstract class Adapter {
        private StackCardsView host;

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        /** Whether a fast fling dismisses the card even before it was dragged far enough. */
        public abstract boolean isFastDismissAllowed(int position);

        /** The directions the card can be dragged in. */
        public abstract int getSwipeDirection(int position);

        /** The directions the card can be dismissed in. */
        public abstract int getDismissDirection(int position);

        /** Tilt in degrees at a drag of the full width. */
        public abstract int getMaxRotation(int position);

        public void notifyDataSetChanged() {
            if (host != null) {
                host.rebuild();
            }
        }

        public void notifyItemRemoved(int position) {
            if (host != null) {
                host.onItemRemoved(position);
            }
        }
    }

    private final List<OnCardSwipedListener> listeners = new ArrayList<>();
    /** Shown cards, top first: card i shows adapter position dismissed + i. */
    private final List<View> cards = new ArrayList<>();
    private Adapter adapter;
    /** Items at the front of the adapter whose cards were swiped away but are not removed yet. */
    private int dismissed;

    private final int touchSlop;
    private final float flingVelocity;
    private final float peekOffset;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private boolean dragging;
    /** Set by onTouchRelease: the rest of the current gesture is ignored. */
    private boolean released;
    private int lastDirection;

    public StackCardsView(Context context) {
        this(context, null);
    }

    public StackCardsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StackCardsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        flingVelocity = 1000 * density;
        peekOffset = 10 * density;
    }

    public void addOnCardSwipedListener(OnCardSwipedListener listener) {
        listeners.add(listener);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.host = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.host = this;
        }
        dismissed = 0;
        rebuild();
    }

    /**
     * Ends the drag in progress without dismissing: the top card springs back, and the rest of the
     * gesture is ignored.
     */
    public void onTouchRelease() {
        if (dragging && !cards.isEmpty()) {
            springBack(cards.get(0));
        }
        dragging = false;
        released = true;
    }

    private void onItemRemoved(int position) {
        if (position < dismissed) {
            dismissed--;
        } else {
            rebuild();
        }
    }

    /** Builds the shown cards again from the adapter, dropping a drag in progress. */
    private void rebuild() {
        for (View card : cards) {
            removeView(card);
        }
        cards.clear();
        dragging = false;
        if (adapter != null) {
            dismissed = Math.min(dismissed, adapter.getCount());
        }
        fill();
    }

    /** Adds cards under the shown ones until the stack is full or the adapter runs out. */
    private void fill() {
        while (adapter != null && cards.size() < MAX_VISIBLE && dismissed + cards.size() < adapter.getCount()) {
            View card = adapter.getView(dismissed + cards.size(), null, this);
            // Below every shown card; leaving cards, added earlier, stay above.
            addView(card, 0);
            cards.add(card);
        }
        for (int i = 0; i < cards.size(); i++) {
            View card = cards.get(i);
            float scale = 1 - 0.05f * i;
            card.animate().cancel();
            card.setTranslationX(0);
            card.setRotation(0);
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setTranslationY(peekOffset * i);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (View card : cards) {
            card.setPivotX(card.getWidth() / 2f);
            card.setPivotY(card.getHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (cards.isEmpty()) {
            return false;
        }
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkDragStart(ev);
            default:
                return dragging;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (cards.isEmpty()) {
            return false;
        }
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (checkDragStart(ev)) {
                    dragTo(ev);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    release();
                }
                dragging = false;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                return true;
            default:
                return true;
        }
    }

    private void trackVelocity(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && velocityTracker != null) {
            velocityTracker.clear();
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void startGesture(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        dragging = false;
        released = false;
    }

    /** True once the finger moved past the touch slop in a direction the top card can be dragged. */
    private boolean checkDragStart(MotionEvent ev) {
        if (released) {
            return false;
        }
        if (!dragging) {
            int swipeDir = adapter.getSwipeDirection(dismissed);
            float dx = ev.getX() - downX;
            float dy = ev.getY() - downY;
            boolean horizontal = Math.abs(dx) > Math.abs(dy);
            int direction = horizontal ? (dx < 0 ? SWIPE_LEFT : SWIPE_RIGHT) : (dy < 0 ? SWIPE_UP : SWIPE_DOWN);
            if (Math.max(Math.abs(dx), Math.abs(dy)) > touchSlop && (swipeDir & direction) != 0) {
                dragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        return dragging;
    }

    private void dragTo(MotionEvent ev) {
        View card = cards.get(0);
        int swipeDir = adapter.getSwipeDirection(dismissed);
        float dx = (swipeDir & (SWIPE_LEFT | SWIPE_RIGHT)) != 0 ? ev.getX() - downX : 0;
        float dy = (swipeDir & (SWIPE_UP | SWIPE_DOWN)) != 0 ? ev.getY() - downY : 0;
        card.setTranslationX(dx);
        card.setTranslationY(dy);
        float width = Math.max(getWidth(), 1);
        card.setRotation(adapter.getMaxRotation(dismissed) * Math.max(-1f, Math.min(1f, dx / width)));
        lastDirection = directionOf(dx, dy);
        float progress = Math.min(1f, distanceShare(dx, dy) / DISMISS_SHARE);
        for (OnCardSwipedListener listener : new ArrayList<>(listeners)) {
            listener.onCardScrolled(card, progress, lastDirection);
        }
    }

    private static int directionOf(float dx, float dy) {
        if (Math.abs(dx) >= Math.abs(dy)) {
            return dx < 0 ? SWIPE_LEFT : SWIPE_RIGHT;
        }
        return dy < 0 ? SWIPE_UP : SWIPE_DOWN;
    }

    /** How far the card is, as a share of the width (sideways) or height (up or down). */
    private float distanceShare(float dx, float dy) {
        return Math.abs(dx) >= Math.abs(dy) ? Math.abs(dx) / Math.max(getWidth(), 1) : Math.abs(dy) / Math.max(getHeight(), 1);
    }

    private void release() {
        View card = cards.get(0);
        float dx = card.getTranslationX();
        float dy = card.getTranslationY();
        int direction = directionOf(dx, dy);
        velocityTracker.computeCurrentVelocity(1000);
        float velocity = (direction == SWIPE_LEFT || direction == SWIPE_RIGHT) ? velocityTracker.getXVelocity() : velocityTracker.getYVelocity();
        boolean towards = (direction == SWIPE_LEFT || direction == SWIPE_UP) ? velocity < 0 : velocity > 0;
        boolean far = distanceShare(dx, dy) >= DISMISS_SHARE;
        boolean flung = adapter.isFastDismissAllowed(dismissed) && towards && Math.abs(velocity) > flingVelocity;
        if ((far || flung) && (adapter.getDismissDirection(dismissed) & direction) != 0) {
            dismiss(card, direction);
        } else {
            springBack(card);
        }
    }

    private void dismiss(final View card, int direction) {
        cards.remove(0);
        dismissed++;
        float outX = direction == SWIPE_LEFT ? -getWidth() * 1.5f : direction == SWIPE_RIGHT ? getWidth() * 1.5f : card.getTranslationX();
        float outY = direction == SWIPE_UP ? -getHeight() * 1.5f : direction == SWIPE_DOWN ? getHeight() * 1.5f : card.getTranslationY();
        card.animate().translationX(outX).translationY(outY).setDuration(ANIM_MILLIS)
                .withEndAction(() -> removeView(card)).start();
        fill();
        for (OnCardSwipedListener listener : new ArrayList<>(listeners)) {
            listener.onCardDismiss(direction);
        }
    }

    private void springBack(View card) {
        card.animate().translationX(0).translationY(0).rotation(0).setDuration(ANIM_MILLIS).start();
        for (OnCardSwipedListener listener : new ArrayList<>(listeners)) {
            listener.onCardScrolled(card, 0, lastDirection);
        }
    }
}
