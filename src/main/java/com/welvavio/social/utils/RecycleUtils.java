/*
 * Drives paged loading for a RecyclerView. onLoad fires once at once for the first page, and again
 * whenever scrolling comes within needLoadIndex items of the end. A lock stops repeat calls until
 * the adapter's item count changes, which is taken as the sign that the previous page arrived.
 */
package com.welvavio.social.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class RecycleUtils {
    public interface OnLoadCallback {
        void onLoad();
    }
    public static void setLoad(RecyclerView recyclerView, int needLoadIndex, OnLoadCallback onLoadCallback) {
        // setOnScrollListener holds a single listener, so calling setLoad again replaces the
        // earlier one along with its lock state.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            int visibleLast = -1;
            int totalCount;
            boolean allow = true;
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While locked, the lock lifts only when the count differs from the count at
                // trigger time, so a load that adds nothing leaves it locked.
                if (recyclerView.getAdapter() != null && !allow) {
                    allow = totalCount != recyclerView.getAdapter().getItemCount();
                }

                if (!allow) {
                    return;
                }

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }

                if (layoutManager instanceof LinearLayoutManager) {
                    visibleLast = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    int[] last = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
                    if (last.length > 0) {
                        // Takes the last entry of the per-span positions, which need not be the
                        // largest one.
                        visibleLast = last[last.length - 1];
                    }
                }

                // With 20 items and needLoadIndex 3, the load fires once the last visible position
                // reaches 17.
                if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() - needLoadIndex <= visibleLast && allow) {
                    allow = false;
                    totalCount = recyclerView.getAdapter().getItemCount();
                    if (onLoadCallback != null) {
                        onLoadCallback.onLoad();
                    }
                }
            }
        });
        if (onLoadCallback != null) {
            onLoadCallback.onLoad();
        }
    }

}
