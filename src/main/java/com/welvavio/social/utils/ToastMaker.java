package com.welvavio.social.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.drarerix.marry.base.MarryApplication;

/**
 * Shows a short toast on the application context. An empty message shows nothing.
 */
public class ToastMaker {

    public static void show(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(MarryApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
