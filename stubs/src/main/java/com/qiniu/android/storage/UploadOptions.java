// Stand-in for Qiniu Android SDK 8.x UploadOptions (the served 7.5.2 lacks members): the app passes none (null).
package com.qiniu.android.storage;

public final class UploadOptions {
}
