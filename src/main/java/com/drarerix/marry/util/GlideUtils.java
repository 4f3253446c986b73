/*
 * Wraps Glide behind one shared instance so screens can load remote addresses, local files,
 * drawable resources and GIFs into views with a single call. Most loaders first ask
 * isValidContextForGlide whether the context can still host a request. They then lowercase an
 * uppercase "HTTP" in the address, build RequestOptions with placeholder, error, cache and
 * transformation settings, and hand the request to Glide. Loaders that need the decoded Bitmap use
 * a SimpleTarget, which lets them resize the view's layout params from the image's aspect ratio
 * before showing it. Two callback interfaces tell callers when a GIF pass ends or when a
 * screen-width bitmap arrives.
 */
package com.drarerix.marry.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.drarerix.marry.R;
import com.drarerix.marry.view.RotateTransformation;
import com.welvavio.social.utils.DensityUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Keeps no per-request state: every method builds fresh options and a fresh request, so one
 * instance can serve all callers and threads.
 */
public class GlideUtils {

    /**
     * volatile so the double-checked lock in getInstance never hands another thread a reference to
     * a partly constructed object.
     */
    private volatile static GlideUtils instance = null;

    /**
     * The first unsynchronized check keeps later calls lock-free. The second check inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static GlideUtils getInstance() {
        if (instance == null) {
            synchronized (GlideUtils.class) {
                if (instance == null) {
                    instance = new GlideUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 上下文中是否可以加载Glide
     */
    public static boolean isValidContextForGlide(final Context context) {
        // A null context returns false, so every loader that checks this silently does nothing
        // instead of calling Glide.
        if (context == null) {
            return false;
        }
        // Glide.with rejects an Activity that is already destroyed, so a request for a destroyed
        // or finishing Activity is dropped here rather than thrown from Glide.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            // isDestroyed only exists from API 17 (JELLY_BEAN_MR1), so older devices can only be
            // checked with isFinishing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) return !(activity.isDestroyed() || activity.isFinishing());
            return !activity.isFinishing();
        }
        // Any other context, such as an Application or a Service, is treated as usable.
        return true;
    }

    /**
     * 显示图片 不使用占位图
     */
    public void loadImageNoPlaceholder(Context context, final ImageView imageView, String url) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            url = url.replace("HTTP", "http");
        }
        // No placeholder is set, so no drawable is shown while loading; only a failure shows
        // iv_photo_default.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.iv_photo_default);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Loads a drawable resource id through Glide rather than setting it on the view directly. This
     * keeps the error fallback and ties the request to the context's lifecycle. No address rewrite
     * is needed for an id.
     */
    public void loadLocalImage(Context context, ImageView imageView, int localResource) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .error(R.drawable.iv_photo_default);
        Glide.with(context)
                .load(localResource)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载SD卡图片
     */
    public void loadSDImage(Context context, ImageView imageView, String path) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        // DiskCacheStrategy.NONE keeps Glide from writing a second copy of an already local file
        // to disk. The memory cache is still used.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.iv_photo_default)
                .placeholder(R.drawable.iv_photo_default)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // new File(null) throws NullPointerException, so a null path fails here instead of showing
        // the error drawable.
        Uri uri = Uri.fromFile(new File(path));
        Glide.with(context)
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    /**
     * 显示图片
     */
    public void loadImage(Context context, ImageView imageView, String url) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            url = url.replace("HTTP", "http");
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.index_default)
                .error(R.drawable.index_default);
        // transform() is called with no transformations, so it changes nothing. The listener's
        // callbacks both return false, which lets Glide do its normal work: set the drawable on
        // success and the error drawable on failure. Returning true would stop Glide from updating
        // the view.
        Glide.with(context)
                .load(url)
                .transform()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .apply(options)
                .into(imageView);
    }


    /**
     * gif图片的回调
     */
    public interface GifListener {
        /**
         * Runs on the view's thread once the summed frame delays of a GIF loaded by loadGifImage
         * have elapsed. It is never called if the load fails or the delay lookup throws.
         */
        void gifPlayComplete();
    }

    /**
     * 显示gif图片
     */
    public void loadGifImage(Context context, final ImageView imageView, String url, int defaultImg, final GifListener gifListener) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            url = url.replace("HTTP", "http");
        }
        RequestOptions options = new RequestOptions()
                .placeholder(defaultImg)
                .error(defaultImg);
        Glide.with(context)
                .asGif()
                .load(url)
                .apply(options)
                .listener(new RequestListener<GifDrawable>() {
                    // Returning false lets Glide show defaultImg as the error drawable. No
                    // completion callback is scheduled on failure.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The per-frame delay is read through reflection by walking
                        // GifDrawable.state, then GifState.frameLoader, then
                        // GifFrameLoader.gifDecoder, and calling GifDecoder.getDelay with a frame
                        // index. If any of those private names differs in the Glide library in
                        // use, the lookup ends in one of the catch blocks below.
                        try {
                            Field state = GifDrawable.class.getDeclaredField("state");
                            state.setAccessible(true);
                            Class<?> GifStateC = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState");
                            Field frameLoader = GifStateC.getDeclaredField("frameLoader");
                            frameLoader.setAccessible(true);
                            Class<?> GifFrameLoaderC = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader");
                            Field gifDecoder = GifFrameLoaderC.getDeclaredField("gifDecoder");
                            gifDecoder.setAccessible(true);
                            Class<?> GifDecoderC = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                            Object gifDecoderObj = gifDecoder.get(frameLoader.get(state.get(resource)));
                            Method getDelay = GifDecoderC.getDeclaredMethod("getDelay", int.class);
                            getDelay.setAccessible(true);
                            int totalDuration = 0;
                            // Limiting the GIF to one pass makes the summed frame delays match the
                            // moment the animation stops.
                            resource.setLoopCount(1);//设置循环次数
                            // Adds each frame's delay in milliseconds. For example, 20 frames at
                            // 50 ms give a totalDuration of 1000, so the listener fires one second
                            // after this callback.
                            for (int i = 0, n = resource.getFrameCount(); i < n; i++) {
                                totalDuration += (int) getDelay.invoke(gifDecoderObj, i);
                            }
                            // The timer starts when the resource becomes ready, just before Glide
                            // begins drawing frames. gifListener is checked for null only when the
                            // timer fires.
                            imageView.postDelayed(() -> {
                                if (gifListener != null) {
                                    gifListener.gifPlayComplete();
                                }
                            }, totalDuration);
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                        // false lets Glide put the GifDrawable into the view and start it, whether
                        // or not the reflection succeeded.
                        return false;
                    }
                })
                .into(imageView);
    }


    /**
     * 显示图片
     */
    public void loadImage(Context context, ImageView imageView, String url, int defaultImg) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            url = url.replace("HTTP", "http");
        }
        // The caller's defaultImg serves both while loading and on failure.
        RequestOptions options = new RequestOptions()
                .error(defaultImg)
                .placeholder(defaultImg);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 按原图尺寸加载
     */
    public void loadImageByNoError(Context context, final ImageView imageView, String path) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if (!TextUtils.isEmpty(path)) {
            path = path.replace("HTTP", "http");
        }
        // SIZE_ORIGINAL decodes at the source's full pixel size instead of the view's size.
        // PREFER_RGB_565 halves the memory: a 4000x3000 image takes 24 MB instead of 48 MB with
        // ARGB_8888. ALL caches both the source and the decoded result on disk. No error drawable
        // is set.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        Glide.with(context)
                .load(path)
                .apply(options)
                .into(imageView);
    }


    /**
     * 显示图片不做动画
     */
    public void loadImageNoAnimation(Context context, final ImageView imageView, String url, int defaultImg) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            url = url.replace("HTTP", "http");
        }
        // In Glide 4, dontAnimate also disables animated decoders, so a GIF address is shown as a
        // still image with no transition from the placeholder.
        RequestOptions options = new RequestOptions()
                .error(defaultImg)
                .dontAnimate()
                .placeholder(defaultImg);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 使用模糊处理图片
     * @param imageUri         图片地址
     * @param bitmapPlaceholder 占位图
     * @param bitmapBlurType    模糊采样率
     */
    public void loadDimImage(Context context, final ImageView imageView, String imageUri, int bitmapPlaceholder, int bitmapBlurType) {
        // The address is passed without the HTTP rewrite. BlurTransformation gets radius 25 and
        // the caller's sampling factor. With a sampling of 4, the bitmap shrinks to a quarter of
        // its width and height before blurring, which is cheaper and blurs more strongly.
        if (isValidContextForGlide(context)) {

            RequestOptions options = new RequestOptions()
                    .error(bitmapPlaceholder)
                    .placeholder(bitmapPlaceholder);

            // The two apply calls are merged, so the placeholder and error settings and the blur
            // all take effect. The blur is applied only to the loaded image, not to the
            // placeholder.
            Glide.with(context)
                    .load(imageUri)
                    .apply(options)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, bitmapBlurType)))
                    .into(imageView);
        }
    }

    /**
     * 居中裁剪缩放图像，完全覆盖视图
     */
    public void loadCenterCropImage(Context context, final ImageView imageView, String url) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            url = url.replace("HTTP", "http");
        }
        // centerCrop scales the image until it covers the view and crops the overflow. asBitmap
        // decodes an animated source as a single still bitmap.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.iv_photo_default)
                .placeholder(R.drawable.iv_photo_default);
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 等比缩放图像，完整显示在视图内
     */
    public void loadFitCenterImage(Context context, final ImageView imageView, String url, int defaultImg) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            url = url.replace("HTTP", "http");
        }
        // A zero or negative id falls back to the default, so passing 0 shows iv_photo_default
        // while loading and on failure.
        if (defaultImg <= 0) {
            defaultImg = R.drawable.iv_photo_default;
        }
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .error(defaultImg)
                .placeholder(defaultImg);
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载大图片,高清
     */
    public void loadBigImage(Context context, final ImageView imageView, String url) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            url = url.replace("HTTP", "http");
        }
        // No options are set, so Glide's defaults apply: no placeholder, no error drawable, and
        // sizing from the view.
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    public void loadBigImage(Context context, final ImageView imageView, String big, String thumbnail) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if (!TextUtils.isEmpty(big)) {
            big = big.replace("HTTP", "http");
        }
        // The thumbnail request runs in parallel and is shown until the full image is ready. Its
        // address does not go through the HTTP rewrite.
        Glide.with(context)
                .load(big)
                .thumbnail(Glide.with(context).load(thumbnail))
                .into(imageView);
    }

    /**
     * 使用Glide加载显示图片(圆形)
     */
    public void loadCircleImage(Context context, ImageView imageView, String path) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if (!TextUtils.isEmpty(path)) {
            path = path.replace("HTTP", "http");
        }

        RequestOptions options = new RequestOptions()
                .error(R.drawable.icon_man_default)
                .placeholder(R.drawable.icon_man_default);

        // apply merges the circle-crop options with the drawable options. The circle crop reshapes
        // only the loaded image; icon_man_default is shown as is while loading and on failure.
        Glide.with(context)
                .load(path)
                .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                .apply(options)
                .into(imageView);
    }

    /**
     * 使用Glide加载显示图片（圆形）
     */
    public void loadCirclePic(Context context, ImageView imageView, String path, int imageRez) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if (!TextUtils.isEmpty(path)) {
            path = path.replace("HTTP", "http");
        }

        RequestOptions options = new RequestOptions()
                .error(imageRez)
                .placeholder(imageRez);

        // Same request as loadCircleImage except that the caller picks the placeholder and error
        // drawable.
        Glide.with(context)
                .load(path)
                .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                .apply(options)
                .into(imageView);
    }

    /**
     * 使用Glide加载显示图片(圆形)
     */
    public void loadCirclePic(Context context, ImageView imageView, String path) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if (!TextUtils.isEmpty(path)) {
            path = path.replace("HTTP", "http");
        }
        RequestOptions options = new RequestOptions()
                .error(R.drawable.icon_man_default)
                .placeholder(R.drawable.icon_man_default);
        // Same request as loadCircleImage, with icon_man_default as placeholder and error
        // drawable.
        Glide.with(context)
                .load(path)
                .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                .apply(options)
                .into(imageView);
    }

    /**
     * 使用Glide加载显示图片 （圆角图）
     */
    public void loadRoundImage(Context context, ImageView imageView, String url, int radius) {
        // Glide's RoundedCorners requires a radius above zero. Because these options are built
        // before the context check, a radius of 0 or less throws even when the context is no
        // longer valid.
        RequestOptions requestOptions = new RequestOptions().
                transform(new RoundedCorners(radius));

        // Replaces the single transformation set above with CenterCrop followed by RoundedCorners.
        // The image is cropped to the view's shape first and then rounded; rounding first would
        // let the crop cut the corners off.
        requestOptions.transform(new CenterCrop(),
                new RoundedCorners(radius));
        if (!isValidContextForGlide(context)) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            url = url.replace("HTTP", "http");
        }

        RequestOptions options = new RequestOptions()
                .error(R.drawable.iv_photo_default)
                .placeholder(R.drawable.iv_photo_default);

        // The transformation options and the drawable options are merged. The radius is in pixels
        // and affects only the loaded image, not iv_photo_default.
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .apply(options)
                .into(imageView);
    }

    /**
     * 使用Glide加载显示图片 （圆角图）
     * 带有缩放的展示图片
     */
    public void loadCenterRoundImage(Context context, ImageView imageView, String path, int radius) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if (!TextUtils.isEmpty(path)) {
            path = path.replace("HTTP", "http");
        }

        RequestOptions options = new RequestOptions()
                .error(R.drawable.iv_photo_default)
                .placeholder(R.drawable.iv_photo_default)
                .centerCrop();

        // This transform replaces the centerCrop set in options. The chain crops first and then
        // rounds all four corners by radius pixels with a margin of 0.
        Glide.with(context)
                .load(path)
                .apply(options)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(imageView);
    }

    /**
     * 使用Glide加载显示图片 无角度
     * 带有缩放的展示图片
     */
    public void loadRectImage(Context context, ImageView imageView, String path, int imgSize) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if (!TextUtils.isEmpty(path)) {
            path = path.replace("HTTP", "http");
        }
        // override decodes to an imgSize by imgSize square no matter how big the view is, and
        // centerCrop fills that square. ALL caches both the source and this resized result on
        // disk. No error drawable is set.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .override(imgSize, imgSize)
                .placeholder(R.drawable.iv_photo_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(path)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载大照片
     */
    public void loadBigPhoto(Context context, ImageView imageView, String path) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if (!TextUtils.isEmpty(path)) {
            path = path.replace("HTTP", "http");
        }
        // Uses Glide's defaults only: no placeholder, no error drawable, and sizing from the view.
        Glide.with(context)
                .load(path)
                .into(imageView);
    }

    /**
     * 加载登录弹窗背景（圆角）
     */
    public void loadLoginDialogBg(Context context, ImageView imageView, String path, int radius) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if (!TextUtils.isEmpty(path)) {
            path = path.replace("HTTP", "http");
        }
        RequestOptions options = new RequestOptions()
                .error(R.drawable.iv_photo_default)
                .placeholder(R.drawable.iv_photo_default);
        // No crop runs before rounding, so the rounded corners follow the decoded bitmap's edges
        // rather than the view's bounds.
        Glide.with(context)
                .load(path)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)))
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载活动页背景
     */
    public void loadNewActivityBg(final Context context, final ImageView imageView, String path) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if (!TextUtils.isEmpty(path)) {
            path = path.replace("HTTP", "http");
        }
        RequestOptions options = new RequestOptions()
                .error(R.drawable.iv_photo_default)
                .placeholder(R.drawable.iv_photo_default);
        // A plain load with iv_photo_default as placeholder and error drawable.
        Glide.with(context)
                .load(path)
                .apply(options)
                .into(imageView);
    }

    /**
     * 下载图片
     */
    public void downLoadPicture(Context context, String path) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if (!TextUtils.isEmpty(path)) {
            path = path.replace("HTTP", "http");
        }
        // downloadOnly fetches the source into Glide's disk cache without decoding it. The
        // FutureTarget returned by submit is discarded, so nothing waits for the download or
        // observes its result.
        Glide.with(context)
                .downloadOnly()
                .load(path)
                .submit();
    }

    /**
     * 加载图片 磁盘缓存ALL模式
     */
    public void loadCacheFile(Context context, final ImageView imageView, String path, int loadPlace) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if (!TextUtils.isEmpty(path)) {
            path = path.replace("HTTP", "http");
        }
        // ALL keeps both the original data and the decoded, resized result on disk, so repeat
        // loads of the same address skip the network.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(loadPlace)
                .placeholder(loadPlace);
        Glide.with(context)
                .load(path)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载原图显示(当图片尺寸比较大时,采用这种方式)
     */
    public void loadOriginalImg(Context context, final ImageView imageView, String url, int loadPlace) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            url = url.replace("HTTP", "http");
        }
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(loadPlace)
                .placeholder(loadPlace);
        // A no-argument SimpleTarget asks for SIZE_ORIGINAL, so the bitmap is decoded at full
        // size. Because the target is not the ImageView, Glide does not link the request to the
        // view, and a later load into the same view does not cancel this one.
        Glide.with(context)
                .asBitmap()//强制Glide返回一个Bitmap对象
                .load(url)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                    }
                });
    }

    /**
     * 加载图片充满屏幕方式
     */
    public void loadImgByScreenWidth(Context context, final ImageView imageView, String url, int loadPlace) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            url = url.replace("HTTP", "http");
        }
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(loadPlace)
                .placeholder(loadPlace);
        Glide.with(context)
                .asBitmap()//强制Glide返回一个Bitmap对象
                .load(url)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The view height keeps the image's aspect ratio at screen width. With a
                        // 750x1000 image on a 1080 px screen, the height is 1000 * 1080 / 750 =
                        // 1440. Multiplying before dividing avoids losing precision to integer
                        // division.
                        int imgWidth = resource.getWidth();
                        int imgHeight = resource.getHeight();
                        int viewHeight = imgHeight * DensityUtil.getScreenWidth(context) / imgWidth;
                        // The existing LayoutParams object is changed in place, without a
                        // setLayoutParams call.
                        ViewGroup.LayoutParams para = imageView.getLayoutParams();
                        para.height = viewHeight;
                        para.width = DensityUtil.getScreenWidth(context);
                        imageView.setImageBitmap(resource);
                    }
                });
    }

    public interface GlideDownLoadFinishListener {
        /**
         * Receives the same bitmap the view shows, after the view's layout size has been set.
         */
        void downLoadFinish(Bitmap resource);
    }

    /**
     * 加载图片充满屏幕方式
     */
    public void loadImgByScreenWidth(Context context, final ImageView imageView, String url, int loadPlace, GlideDownLoadFinishListener listener) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            url = url.replace("HTTP", "http");
        }
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(loadPlace)
                .placeholder(loadPlace);
        Glide.with(context)
                .asBitmap()//强制Glide返回一个Bitmap对象
                .load(url)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int imgWidth = resource.getWidth();
                        int imgHeight = resource.getHeight();
                        int viewHeight = imgHeight * DensityUtil.getScreenWidth(context) / imgWidth;
                        ViewGroup.LayoutParams para = imageView.getLayoutParams();
                        para.height = viewHeight;
                        para.width = DensityUtil.getScreenWidth(context);
                        imageView.setImageBitmap(resource);
                        // The listener may be null; in that case only the view is updated.
                        if (listener != null) {
                            listener.downLoadFinish(resource);
                        }
                    }
                });
    }

    /**
     * 加载banner图片，高度按屏幕宽度等比计算
     */
    public void loadBannerImage(Context context, final ImageView imageView, String url, int imgViewWidth, View top) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        if (!TextUtils.isEmpty(url) && url.contains("HTTP")) {
            url = url.replace("HTTP", "http");
        }
        // Both the disk and memory caches are bypassed, so every call downloads and decodes the
        // banner again.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)//不使用磁盘缓存
                .skipMemoryCache(true)//跳过内存缓存
                .error(R.drawable.iv_photo_default)
                .placeholder(R.drawable.iv_photo_default);
        Glide.with(context)
                .asBitmap()//强制Glide返回一个Bitmap对象
                .load(url)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int imgWidth = resource.getWidth();
                        int imgHeight = resource.getHeight();
                        // The height is scaled against the screen width, while the width is set to
                        // imgViewWidth. On a 1080 px screen, a 1080x540 image gives a height of
                        // 540 whatever imgViewWidth is.
                        int viewHeight = imgHeight * DensityUtil.getScreenWidth(context) / imgWidth;
                        ViewGroup.LayoutParams para = imageView.getLayoutParams();
                        if (para != null) {
                            para.height = viewHeight;
                            para.width = imgViewWidth;
                            imageView.setImageBitmap(resource);
                        }
                        // The top view is given the same size as the banner. setLayoutParams is
                        // called here so the change is applied. A view without LayoutParams is
                        // left untouched.
                        ViewGroup.LayoutParams params_view = top.getLayoutParams();
                        if (params_view != null) {
                            params_view.width = imgViewWidth;
                            params_view.height = viewHeight;
                            top.setLayoutParams(params_view);
                        }
                    }
                });
    }

    /**
     * 按目标宽度等比加载图片
     * @param resId    drawableId
     */
    public void loadImgByTargetWidth(Context context, final ImageView imageView, int resId, int targetWidth) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .asBitmap()//强制Glide返回一个Bitmap对象
                .load(resId)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int imgWidth = resource.getWidth();
                        int imgHeight = resource.getHeight();
                        // Keeps the aspect ratio at the given width. A 600x400 resource with
                        // targetWidth 300 gives a viewHeight of 400 * 300 / 600 = 200.
                        int viewHeight = imgHeight * targetWidth / imgWidth;
                        ViewGroup.LayoutParams para = imageView.getLayoutParams();
                        para.height = viewHeight;
                        para.width = targetWidth;
                        imageView.setImageBitmap(resource);
                    }
                });
    }

    /**
     * 加载登录背景图
     */
    public void loadGuideLoginBg(Context context, int resId, SimpleTarget target) {
        // resId is decoded as a Bitmap, and the caller's target decides how it is sized and shown.
        if (!isValidContextForGlide(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The caller's target receives the bitmap.
        Glide.with(context)
                .asBitmap()//强制Glide返回一个Bitmap对象
                .load(resId)
                .apply(options)
                .into(target);
    }

    /**
     * 灰色图片形式
     */
    public void loadGrayImg(Context context, String url, ImageView imageView) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        // GrayscaleTransformation is applied to the decoded bitmap. The address is not rewritten,
        // and no placeholder or error drawable is set.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GrayscaleTransformation());
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 高优先级加载，等比缩放完整显示在视图内
     */
    public void loadPhoto(Context context, final ImageView imageView, String path) {
        // There is no isValidContextForGlide check here, so the caller must pass a context that is
        // still alive. Priority.HIGH lets this request be scheduled ahead of normal-priority ones.
        Glide.with(context)
                .load(path)
                .apply(new RequestOptions()
                        .priority(Priority.HIGH)
                        .fitCenter())
                .into(imageView);
    }

    /**
     * gif图片加载
     */
    public void loadGifPhoto(Context context, final ImageView imageView, String path) {
        // asGif makes a non-GIF source fail rather than decode as a still image. There is no
        // context check here either.
        Glide.with(context)
                .asGif()
                .load(path)
                .apply(new RequestOptions()
                        .priority(Priority.HIGH)
                        .fitCenter())
                .into(imageView);
    }

    /**
     * Static, unlike the other loaders, so it can be called without getInstance.
     */
    public static void loadCover(final Context context, final ImageView iv_play_cover, final String url) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        // The scale type is set before loading, so the placeholder-free view and the result are
        // both shown center-cropped.
        iv_play_cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // setDefaultRequestOptions changes the defaults on the request manager for this context,
        // not only on this one request. frame takes microseconds, so 100 * 1000 picks the frame
        // 100 ms into a video source.
        Glide.with(context)
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .frame(100 * 1000)
                )
                .load(url)
                .into(iv_play_cover);
    }


    /**
     * 下载图片 生成bitmap
     */
    public void downLoadBitmap(Context context, String url, SimpleTarget target) {
        // Decodes the address into a Bitmap for the caller's target. NONE writes nothing to disk,
        // and the address is not rewritten.
        if (!isValidContextForGlide(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(target);
    }

    /**
     * 下载的bitmap显示
     */
    public void downLoadBitmap(final Activity context, final Bitmap bitmap, final ImageView imageView) {
        // Glide's into must run on the main thread, so the work is posted there. The context check
        // runs inside the runnable, so it reflects the Activity's state when the runnable actually
        // executes.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isValidContextForGlide(context)) {
                    return;
                }
                RequestOptions options = new RequestOptions()
                        .error(R.drawable.iv_photo_default)
                        .placeholder(R.drawable.iv_photo_default)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                // The in-memory bitmap is wrapped as a Drawable model so Glide accepts it.
                // asBitmap then yields it back as a bitmap, and nothing is written to disk.
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                Glide.with(context)
                        .asBitmap()
                        .load(drawable)
                        .apply(options)
                        .into(imageView);
            }
        });
    }

    /**
     * The memory cache is skipped, so each call decodes again. The centerCrop in the applied
     * options is replaced by the final transform call, which crops first and then passes the
     * result to RotateTransformation with 90f.
     */
    public void loadRotate(Context context, final ImageView imageView, String path) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        Glide.with(context)
                .load(path)
                .skipMemoryCache(true)
                .apply(new RequestOptions()
                        .priority(Priority.HIGH)
                        .centerCrop())
                .transform(new CenterCrop(), new RotateTransformation(context, 90f))
                .into(imageView);
    }
}
