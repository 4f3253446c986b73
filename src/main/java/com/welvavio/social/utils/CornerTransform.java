/*
 * Crops Glide-loaded bitmaps to the requested size, then rounds their corners. equals, hashCode
 * and updateDiskCacheKey all depend only on ID and radius, so Glide treats two instances with
 * equal radius as the same transformation and reuses their cached results. If the drawing changes
 * but ID stays the same, old cached bitmaps will still be served.
 */
package com.welvavio.social.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crops to the target size and rounds all four corners by radius
 * pixels.
 */
public class CornerTransform extends BitmapTransformation {

    private static final String ID = "com.welvavio.social.utils.CornerTransform";
    private final float radius;

    /**
     * context is not kept; only radius affects the output.
     */
    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // radius is truncated to whole pixels, so 8.7 draws like 8. Equality still compares the
        // float, so 8.7 and 8.0 get separate cache entries.
        return TransformationUtils.roundedCorners(pool, cropped, (int) radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && ((CornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + Float.floatToIntBits(radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // The float's four big-endian bytes follow the ID, giving each radius its own disk cache
        // key.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }
}
