package com.drarerix.marry.view.fallingview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * A see-through layer that rains copies of one image (setPath: a URL or a file path) from the top
 * edge down past the bottom, each turning slowly. It draws nothing while stopped and never takes
 * touches.
 */
public class RainView extends View {

    private static final int DROP_COUNT = 24;

    private final Random random = new Random();
    private final List<Drop> drops = new ArrayList<>();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private final int dropSize;
    private Bitmap bitmap;
    private boolean running;
    /** No drop goes back to the top: the rain ends once every drop has left the view. */
    private boolean once;
    private long lastFrame;

    public RainView(Context context) {
        this(context, null);
    }

    public RainView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RainView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dropSize = (int) (40 * getResources().getDisplayMetrics().density);
    }

    /** The image to rain; it is loaded in the background and used as soon as it is there. */
    public void setPath(String path) {
        Glide.with(getContext()).asBitmap().load(path).into(new CustomTarget<Bitmap>(dropSize, dropSize) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                bitmap = resource;
                invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                bitmap = null;
            }
        });
    }

    /**
     * Starts a new rain from above the top edge. once: each drop falls a single time, so the rain
     * ends by itself; otherwise drops start again from the top until stop().
     */
    public void start(boolean once) {
        this.once = once;
        drops.clear();
        for (int i = 0; i < DROP_COUNT; i++) {
            Drop drop = new Drop();
            reset(drop);
            drop.y -= random.nextFloat() * Math.max(getHeight(), dropSize);
            drops.add(drop);
        }
        running = true;
        lastFrame = SystemClock.uptimeMillis();
        postInvalidateOnAnimation();
    }

    /** smooth: the drops on screen keep falling and none comes back; otherwise the rain is gone at once. */
    public void stop(boolean smooth) {
        if (smooth) {
            once = true;
        } else {
            running = false;
            drops.clear();
            invalidate();
        }
    }

    private void reset(Drop drop) {
        drop.x = random.nextFloat() * Math.max(getWidth() - dropSize, 0);
        drop.y = -dropSize;
        drop.speed = (0.15f + random.nextFloat() * 0.25f) * getResources().getDisplayMetrics().density;
        drop.angle = random.nextFloat() * 360;
        drop.spin = (random.nextFloat() - 0.5f) * 0.2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!running) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        long elapsed = Math.min(now - lastFrame, 100);
        lastFrame = now;
        Iterator<Drop> it = drops.iterator();
        while (it.hasNext()) {
            Drop drop = it.next();
            drop.y += drop.speed * elapsed;
            drop.angle += drop.spin * elapsed;
            if (drop.y > getHeight()) {
                if (once) {
                    it.remove();
                    continue;
                }
                reset(drop);
            }
            if (bitmap != null) {
                float scale = dropSize / (float) Math.max(bitmap.getWidth(), bitmap.getHeight());
                matrix.setScale(scale, scale);
                matrix.postRotate(drop.angle, dropSize / 2f, dropSize / 2f);
                matrix.postTranslate(drop.x, drop.y);
                canvas.drawBitmap(bitmap, matrix, paint);
            }
        }
        if (drops.isEmpty()) {
            running = false;
        } else {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop(false);
        super.onDetachedFromWindow();
    }

    private static class Drop {
        float x;
        float y;
        /** Pixels per millisecond. */
        float speed;
        float angle;
        /** Degrees per millisecond. */
        float spin;
    }
}
