/*
 * Wraps Glide to put remote or resource images into ImageViews, with shared default placeholder
 * and error drawables and circle, blur, rounded and fit-centre variants. Most entry points first
 * check isDestroy and do nothing when it reports a dead context. String loads that are not GIFs go
 * to the six-argument load, whose failure listener re-posts the same request through the shared
 * static Handler with a rising retry count. The circle loaders send their retries to that same
 * counted loader, so every retry chain stops at the same count limit.
 */
package com.welvavio.social.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.welvavio.social.R;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GlideManage {

    /**
     * Uses iv_photo_default as both error and placeholder; these options affect only non-GIF URLs,
     * because the GIF branch below builds its own request.
     */
    public static void load(final ImageView view, final String url) {
        load(view, url, new RequestOptions().error(R.drawable.iv_photo_default).placeholder(R.drawable.iv_photo_default));
    }

    /**
     * A null URL is ignored rather than loaded, so the view keeps what it already shows. URLs
     * ending in ".gif" load as animated GIFs and skip both the passed options and the retry path;
     * any other URL enters the counted loader at attempt 0.
     */
    public static void load(final ImageView view, final String url, RequestOptions requestOptions){
        if (url == null || isDestroy(view.getContext())) {
            return;
        }
        if (url.endsWith(".gif")) {
            Glide.with(view.getContext())
                    .asGif()
                    .load(url)
                    .placeholder(R.drawable.iv_photo_default)
                    .error(R.drawable.iv_photo_default)
                    .into(view);

        }else {
            load(view, url, R.drawable.iv_photo_default,R.drawable.iv_photo_default, requestOptions, 0);
        }
    }

    /**
     * Delegates with iv_photo_default as both placeholder and error; the callee repeats this
     * destroy check.
     */
    public static void load(final ImageView view, int resId) {
        if (isDestroy(view.getContext())) {
            return;
        }
        load(view, resId, R.drawable.iv_photo_default, R.drawable.iv_photo_default);
    }

    /**
     * Loads a drawable resource id as a Bitmap with the given placeholder and error drawables,
     * with no retries.
     */
    public static void load(final ImageView view, int resId, int placeHolderId, int errorId) {
        if (isDestroy(view.getContext())) {
            return;
        }
        Glide.with(view.getContext())
                .asBitmap()
                .apply(new RequestOptions().error(errorId).placeholder(placeHolderId))
                .load(resId)
                .into(view);
    }

    /**
     * Shared by every retry. A no-argument Handler binds to the Looper of the thread that first
     * initializes this class, so retries run there, and posting defers each reload until the
     * failing request's callback has returned.
     */
    private static final Handler handler = new Handler();

    /**
     * retryCount is how many attempts ran before this one; placeHolderId and errorId are only
     * passed on to retries, since the drawables shown come from requestOptions.
     */
    public static void load(final ImageView view, final String url, final int placeHolderId, final int errorId, final RequestOptions requestOptions, final int retryCount) {
        if (isDestroy(view.getContext())) {
            return;
        }
        // A one-element array lets the anonymous listener change a value captured from an
        // effectively final local.
        final int[] thisCount = {retryCount};
        Glide.with(view.getContext())
                .asBitmap()
                .apply(requestOptions)
                .load(url).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Post-increment reads the old value. Starting from retryCount 0, failures see 0,
                // 1 and 2 and post retries with 1, 2 and 3; the attempt started with 3 sees 3 and
                // stops, so one call makes at most four attempts.
                int count = thisCount[0]++;
                if (count < 3) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            load(view, url, placeHolderId, errorId, requestOptions, count + 1);
                        }
                    });

                }
                // Returning false lets Glide go on to show the error drawable in the target while
                // any retry is pending.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide set the bitmap into the view as usual.
                return false;
            }
        }).into(view);
    }


    /**
     * An empty or null URL goes to a plain Glide request, so Glide reports the failed load without
     * entering the retry path; a non-empty URL uses the counted loader with the same two drawables
     * as its options.
     */
    public static void load(final ImageView view, final String url, final int placeHolderId, final int errorId) {
        if (isDestroy(view.getContext())) {
            return;
        }
        if (TextUtils.isEmpty(url)){
            Glide.with(view.getContext())
                    .load(url)
                    .apply(new RequestOptions().error(errorId).placeholder(placeHolderId))
                    .into(view);
        }else {
            load(view, url, placeHolderId, errorId, new RequestOptions().error(errorId).placeholder(placeHolderId), 0);
        }
    }

    /**
     * Returns true for a null context, or for an Activity that is finishing or, where the API
     * level allows the check, destroyed; any other Context, such as an Application, counts as
     * alive.
     */
    public static boolean isDestroy(Context context) {
        if (context == null) return true;
        if (context instanceof Activity) {
            // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices can
            // only check isFinishing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) {
                    return true;
                }
            } else {
                if (((Activity) context).isFinishing()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does nothing for a null URL or a dead view context; otherwise loads with the view's own
     * context.
     */
    public static void circleImage(ImageView imageView, String url) {
        if (url != null) {
            if (isDestroy(imageView.getContext())) {
                return;
            }
            setCircleImage(imageView, url, imageView.getContext());
        }
    }

    /**
     * Loads a circle-cropped bitmap with icon_man_default as placeholder and error. Both listener
     * callbacks return false, so Glide still sets the error drawable or the result into the view.
     */
    public static void setCircleImage(ImageView imageView, String url, Context context) {
        if (url == null) {
            return;
        }
        if (isDestroy(context)) {
            return;
        }
        Glide.with(context)
                .asBitmap().load(url).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // A failure posts a retry through the counted loader with the same circle options,
                // so reloading stops after that loader's attempt limit.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        load(imageView, url, R.drawable.icon_man_default, R.drawable.icon_man_default,
                                RequestOptions.bitmapTransform(new CircleCrop())
                                        .placeholder(R.drawable.icon_man_default)
                                        .error(R.drawable.icon_man_default), 1);
                    }
                });
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        })
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .placeholder(R.drawable.icon_man_default))
                        .error(R.drawable.icon_man_default)
                .into(imageView);
    }

    /**
     * Works like setCircleImage except that the error drawable is icon_man_default_new; the
     * destroy check reads the view's context while the request is bound to the passed context.
     */
    public static void setCircleNewImage(ImageView imageView, String url, Context context) {
        if (url == null) {
            return;
        }
        if (isDestroy(imageView.getContext())) {
            return;
        }
        Glide.with(context)
                .asBitmap().load(url).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // The retry enters the counted loader at 1, so after this first failure at most
                // three more attempts follow, started with counts 1, 2 and 3.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        load(imageView, url, R.drawable.icon_man_default, R.drawable.icon_man_default_new,
                                RequestOptions.bitmapTransform(new CircleCrop())
                                        .placeholder(R.drawable.icon_man_default)
                                        .error(R.drawable.icon_man_default_new), 1);
                    }
                });
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        })
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .placeholder(R.drawable.icon_man_default))
                .error(R.drawable.icon_man_default_new)
                .into(imageView);
    }

    /**
     * Uses bg_user_default as both placeholder and error.
     */
    public static void blurImage(Context context, ImageView view, String url) {
        blurImage(context, view, url, R.drawable.bg_user_default, R.drawable.bg_user_default);
    }

    /**
     * Blurs the loaded image with BlurTransformation at radius 25 and sampling 5; a null URL or a
     * dead context skips the load.
     */
    public static void blurImage(Context context, ImageView view, String url, int placeHolder, int errorHolder) {
        if (url == null) {
            return;
        }
        if (isDestroy(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 5))
                        .error(errorHolder)
                        .placeholder(placeHolder))
                .into(view);
    }

    /**
     * Uses the same blur radius 25 and sampling 5 as the URL overloads.
     */
    public static void blurImage(Context context, ImageView view, int resId) {
        blurImage(context, view, resId, 25, 5);
    }
    /**
     * Blurs a resource with a caller-chosen radius and sampling, with no placeholder or error
     * drawable.
     */
    public static void blurImage(Context context, ImageView view, int resId, int blur, int sampling) {
        if (isDestroy(context)) {
            return;
        }
        Glide.with(context)
                .load(resId)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(blur, sampling)))
                .into(view);
    }


    /**
     * url is an Object, so any model Glide accepts can be passed, and only null is rejected here.
     * Errors show ic_launcher, the image is fit-centred, and DiskCacheStrategy.RESOURCE keeps only
     * the decoded, transformed result on disk.
     */
    public static void loadFitCenterImage(Context context,ImageView imageView, Object url) {
        if (url == null) {
            return;
        }
        if (isDestroy(context)) {
            return;
        }
        // The cross-fade duration is in milliseconds.
        DrawableTransitionOptions options =
                new DrawableTransitionOptions().crossFade(800);
        RequestOptions mOptions = new RequestOptions()
                .error(R.mipmap.ic_launcher)
                .fitCenter()
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(url).apply(mOptions).transition(options).into(imageView);
    }

    /**
     * radius goes through DensityUtil.dp2px with the view's context before it reaches
     * RoundedCorners, which takes a pixel radius; ic_app_placeholder serves as both placeholder
     * and error.
     */
    public static void loadRoundedImage(ImageView imageView, String url, int radius) {
        if (url == null || isDestroy(imageView.getContext())) {
            return;
        }
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dp2px(imageView.getContext(), radius)))
                .error(R.mipmap.ic_app_placeholder)
                .placeholder(R.mipmap.ic_app_placeholder);
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }


    /**
     * Rounds the corners with CornerTransform, given UITools.dip2px of 6, and loads the image as a
     * Bitmap with no placeholder or error drawable.
     */
    public static void setFilletImageView(ImageView imageView, String url) {
        RequestOptions cornners = RequestOptions.bitmapTransform(new CornerTransform(imageView.getContext(), UITools.dip2px(imageView.getContext(), 6)));
        Glide.with(imageView.getContext()).asBitmap().load(url).apply(cornners).into(imageView);
    }
}
