/*
 * Receives a download's start, integer progress, failure text and completion.
 */
package com.drarerix.marry.impl;

public interface DownLoadListener {

    void onStartDownload();

    void onProgress(int progress);

    void onFail(String error);

    void onFinishDownload();

}
