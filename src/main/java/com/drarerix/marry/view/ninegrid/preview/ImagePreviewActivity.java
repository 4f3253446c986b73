/*
 * Builds all of its views in code: a black FrameLayout holds a full-size ViewPager and a counter
 * pinned near the top. The pager's adapter creates a new ImageView for each page and loads it with
 * Glide. Once, just before the first draw, the pager is scaled and moved onto the current
 * thumbnail and then animated to full size while the black background fades in. Closing runs the
 * reverse animation and ends the activity with no window transition.
 */
package com.drarerix.marry.view.ninegrid.preview;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.drarerix.marry.view.ninegrid.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen, swipeable preview of the images in extra IMAGE_INFO (a List of ImageInfo), opened at
 * index CURRENT_ITEM, with an "n/total" counter. The shown image zooms out of its thumbnail when the
 * thumbnail's size is known, and back into it when a tap or Back closes the preview.
 */
public class ImagePreviewActivity extends AppCompatActivity {

    public static final String IMAGE_INFO = "IMAGE_INFO";
    public static final String CURRENT_ITEM = "CURRENT_ITEM";

    private static final long ZOOM_MILLIS = 200;

    private List<ImageInfo> images;
    private FrameLayout root;
    private ViewPager pager;
    /**
     * Set by the first close, so taps or Back presses during the zoom-back are ignored.
     */
    private boolean closing;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra becomes an empty list: no pages, and the counter stays blank.
        images = (List<ImageInfo>) getIntent().getSerializableExtra(IMAGE_INFO);
        if (images == null) {
            images = new ArrayList<>();
        }
        int current = getIntent().getIntExtra(CURRENT_ITEM, 0);

        root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView counter = new TextView(this);
        counter.setTextColor(Color.WHITE);
        counter.setTextSize(16);
        FrameLayout.LayoutParams counterParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        // 40 dp turned into pixels, for example 80 px at density 2.
        counterParams.topMargin = (int) (40 * getResources().getDisplayMetrics().density);
        root.addView(counter, counterParams);
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImagePreviewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // A tap on any page takes the same path as Back.
                imageView.setOnClickListener(v -> close());
                Glide.with(ImagePreviewActivity.this).load(images.get(position).bigImageUrl).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages are never reused; each is built again by instantiateItem.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Shown 1-based: position 0 of 5 images reads "1/5".
                counter.setText((position + 1) + "/" + images.size());
            }
        });
        pager.setCurrentItem(current, false);
        // Set directly because onPageSelected fires only when the page changes, which is not the
        // case when starting at index 0. It reads the pager back instead of using current.
        counter.setText(images.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + images.size());

        // Runs after layout, when root has a real size, and removes itself so it runs only once.
        root.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                root.getViewTreeObserver().removeOnPreDrawListener(this);
                if (zoomToThumbnail(true)) {
                    // The pager now sits on the thumbnail. The background starts fully transparent
                    // and reaches alpha 255 as the pager grows back to scale 1 and offset 0.
                    root.getBackground().setAlpha(0);
                    pager.animate().scaleX(1).scaleY(1).translationX(0).translationY(0).setDuration(ZOOM_MILLIS)
                            .setUpdateListener(a -> root.getBackground().setAlpha((int) (255 * a.getAnimatedFraction()))).start();
                }
                // True lets this first frame draw, already showing the pager placed over the
                // thumbnail.
                return true;
            }
        });
    }

    /**
     * Places (now) or moves (animated) the pager over the shown image's thumbnail; false when the
     * thumbnail's size is unknown.
     */
    private boolean zoomToThumbnail(boolean now) {
        // Before layout the sizes are 0, and no scale can be worked out.
        if (images.isEmpty() || root.getWidth() == 0 || root.getHeight() == 0) {
            return false;
        }
        ImageInfo info = images.get(pager.getCurrentItem());
        if (info.imageViewWidth <= 0 || info.imageViewHeight <= 0) {
            return false;
        }
        // Each axis is scaled on its own, for example a 270x480 thumbnail in a 1080x1920 root
        // gives 0.25 and 0.25.
        float scaleX = info.imageViewWidth / (float) root.getWidth();
        float scaleY = info.imageViewHeight / (float) root.getHeight();
        // With the pivot at the top-left, the scaled pager's corner moves by exactly the
        // translation, which is the thumbnail's position.
        pager.setPivotX(0);
        pager.setPivotY(0);
        if (now) {
            pager.setScaleX(scaleX);
            pager.setScaleY(scaleY);
            pager.setTranslationX(info.imageViewX);
            pager.setTranslationY(info.imageViewY);
        } else {
            // Shrinks back onto the thumbnail while the background fades from 255 to 0, and
            // finishes only when the animation ends.
            pager.animate().scaleX(scaleX).scaleY(scaleY).translationX(info.imageViewX).translationY(info.imageViewY)
                    .setDuration(ZOOM_MILLIS).withEndAction(this::finishWithoutAnimation)
                    .setUpdateListener(a -> root.getBackground().setAlpha((int) (255 * (1 - a.getAnimatedFraction())))).start();
        }
        return true;
    }

    private void close() {
        if (closing) {
            return;
        }
        closing = true;
        // With no known thumbnail there is nothing to zoom into, so it closes at once.
        if (!zoomToThumbnail(false)) {
            finishWithoutAnimation();
        }
    }

    private void finishWithoutAnimation() {
        finish();
        // Called right after finish so that no window exit animation plays over the zoom.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // Goes through close instead of the default handling, so Back also zooms back first.
        close();
    }
}
