/*
 * Holds the cards in a mutable list and asks the BaseCardItem at each index for every per-position
 * answer. appendItems makes the host rebuild the shown stack; remove reports a single position.
 */
package com.drarerix.marry.view.rebound.bean;

import android.view.View;
import android.view.ViewGroup;

import com.drarerix.marry.view.rebound.StackCardsView;

import java.util.ArrayList;
import java.util.List;

/**
 * Cards from a list of BaseCardItem; each item gives its view and its own swipe settings.
 */
public class CardAdapter extends StackCardsView.Adapter {

    /**
     * Changing this list directly sends no notify call, so the shown stack is not updated.
     */
    public List<BaseCardItem> mItems = new ArrayList<>();

    public void appendItems(List<BaseCardItem> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * After a swipe the dismissed item still sits at the front, so remove(0) only lowers the
     * host's dismissed count. Removing a position past those makes the host rebuild.
     */
    public void remove(int position) {
        mItems.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // StackCardsView passes a null convertView.
        return mItems.get(position).getView(convertView, parent);
    }

    @Override
    public boolean isFastDismissAllowed(int position) {
        return mItems.get(position).fastDismissAllowed;
    }

    @Override
    public int getSwipeDirection(int position) {
        return mItems.get(position).swipeDir;
    }

    @Override
    public int getDismissDirection(int position) {
        return mItems.get(position).dismissDir;
    }

    @Override
    public int getMaxRotation(int position) {
        return mItems.get(position).maxRotation;
    }
}
