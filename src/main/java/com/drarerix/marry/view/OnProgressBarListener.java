/*
 * Callback contract reporting a progress value together with its maximum.
 */
package com.drarerix.marry.view;

public interface OnProgressBarListener {
    void onProgressChange(int current, int max);
}
