package com.drarerix.marry.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts small tasks to the main thread, now or after a delay. Every task runs on the main
 * thread, so tasks may touch views and the input method.
 */
public class ThreadDispatcher {

    private static final ThreadDispatcher DISPATCHER = new ThreadDispatcher();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ThreadDispatcher() {
    }

    public static ThreadDispatcher getDispatcher() {
        return DISPATCHER;
    }

    public void postOnMain(Runnable task) {
        mainHandler.post(task);
    }

    public void postOnMainDelayed(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }
}
