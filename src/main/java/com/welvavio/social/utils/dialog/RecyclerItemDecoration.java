package com.welvavio.social.utils.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing for a grid: each item gets space / divisor on every side, so neighbours end up
 * space apart when divisor is 2.
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    private final int offset;

    public RecyclerItemDecoration(int space, int divisor) {
        this.offset = space / Math.max(divisor, 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(offset, offset, offset, offset);
    }
}
