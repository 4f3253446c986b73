package com.welvavio.social.utils.dialog;

import android.app.Dialog;
import android.os.CountDownTimer;

import java.lang.ref.WeakReference;

/**
 * A countdown that holds its owner weakly, so a pending timer does not keep a closed screen or
 * dialog alive. With an OnTickListener the ticks and the end go to it; without one the end
 * dismisses the owner when that is a showing Dialog. Once the owner is gone, nothing is called.
 */
public class CountDownTimerUtil<T> extends CountDownTimer {

    public interface OnTickListener {
        void onFinish();

        void onTick(long millisUntilFinished);
    }

    private final WeakReference<T> owner;
    private final OnTickListener listener;

    public CountDownTimerUtil(long millisInFuture, long countDownInterval, T owner) {
        this(millisInFuture, countDownInterval, owner, null);
    }

    public CountDownTimerUtil(long millisInFuture, long countDownInterval, T owner, OnTickListener listener) {
        super(millisInFuture, countDownInterval);
        this.owner = new WeakReference<>(owner);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (owner.get() != null && listener != null) {
            listener.onTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        T target = owner.get();
        if (target == null) {
            return;
        }
        if (listener != null) {
            listener.onFinish();
        } else if (target instanceof Dialog && ((Dialog) target).isShowing()) {
            ((Dialog) target).dismiss();
        }
    }
}
