/*
 * Feeds a ViewPager with pages built on demand. The pager reads getCount for the page total, calls
 * instantiateItem to create and attach an ImageView for a position, and later calls destroyItem to
 * detach it. The ImageView itself serves as the page key, which isViewFromObject matches by
 * identity.
 */
package com.welvavio.social.image.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.welvavio.social.R;

import java.util.ArrayList;

/**
 * One full-size picture per page, loaded from its path or URL. A null list shows no pages.
 */
public class PreviewAdapter extends PagerAdapter {

    private final ArrayList<String> urls;
    private final Context context;

    public PreviewAdapter(ArrayList<String> urls, Context context) {
        this.urls = urls;
        this.context = context;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself, so an identity check is enough to tie a page
        // view to its key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The adapter must attach the view itself; the pager shows only views added to the
        // container here.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Glide loads asynchronously and shows mis_default_error if the load fails. urls is
        // non-null here, because a null list makes getCount return 0.
        Glide.with(context).load(urls.get(position)).error(R.drawable.mis_default_error).into(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the ImageView returned by instantiateItem.
        container.removeView((View) object);
    }
}
