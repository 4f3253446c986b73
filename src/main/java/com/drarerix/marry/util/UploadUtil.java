/*
 * Downloads a remote file to a local path in two ways and offers two small string helpers.
 * downloadFile uses Retrofit callbacks on a private thread pool and writes the body itself,
 * reporting percentage progress. downLoadApk and downLoadFile use an RxJava chain whose OkHttp
 * client carries an interceptor built from the listener, and turn failures into messages. Both
 * build a new Retrofit against Constant.HOST on every call. The instance is a lazily created
 * singleton, and all fields are static.
 */
package com.drarerix.marry.util;

import android.text.TextUtils;

import com.netease.nim.uikit.attachment.JLog;
import com.drarerix.marry.http.DownloadInterceptor;
import com.drarerix.marry.http.HttpService;
import com.drarerix.marry.impl.DownLoadListener;
import com.welvavio.social.http.ApiService;
import com.welvavio.social.utils.Constant;
import com.welvavio.social.utils.FileUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class UploadUtil {

    /**
     * Set on the first getInstance call and reused afterwards; the class keeps no per-instance
     * state, so one shared object is enough.
     */
    private static UploadUtil uploadUtil;

    /**
     * Retrofit runs downloadFile's callbacks on this pool instead of the Android main thread, so
     * the blocking file write in onResponse does not stall the UI. Threads are created as needed
     * and reused when idle.
     */
    private static final Executor callbackExecutor = Executors.newCachedThreadPool();

    /**
     * Used in finally blocks so that a failing close cannot replace the outcome of the download;
     * null is skipped because a stream may never have been opened.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static UploadUtil getInstance(){
        if (uploadUtil == null){
            uploadUtil = new UploadUtil();
        }
        return uploadUtil;
    }

    /**
     * Listener calls (onStartDownload, onProgress with 0 to 100, onFinishDownload) arrive on a
     * callbackExecutor thread, not the main thread. Any existing file is replaced, never appended
     * to.
     */
    public void downloadFile(String downUrl, final DownLoadListener downLoadListener, String filePath){
        //如果在下载之前目标文件夹下存在，则将其删除，重新下载
        final File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        // No converter is added, since a raw ResponseBody needs none in Retrofit.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(Constant.HOST)
                .callbackExecutor(callbackExecutor);
        Retrofit retrofit = builder.build();
        HttpService api = retrofit.create(HttpService.class);
        Call<ResponseBody> call = api.downloadApk(downUrl);
        //异步请求
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                FileOutputStream os = null;
                InputStream is = null;
                try {
                    //文件写入本地，并通过进度接口显示下载进度
                    JLog.d("apk下载 ---- " + 1);
                    downLoadListener.onStartDownload();
                    long currentLength = 0;
                    long totalLength = response.body().contentLength();
                    is = response.body().byteStream();
                    os = new FileOutputStream(file);
                    byte[] buff = new byte[1024];
                    int len = 0;
                    while ((len = is.read(buff)) != -1) {
                        os.write(buff, 0, len);
                        os.flush();
                        currentLength += len;
                        // Percent done from the bytes read so far. After 512 of 2048 bytes, 512 *
                        // 100 / 2048 = 25. The multiply is done in long before the cast, so large
                        // files do not overflow it.
                        int count = (int) (currentLength * 100 / totalLength);
                        JLog.d("apk下载 ---- " + count);
                        downLoadListener.onProgress(count);
                    }
                    if (totalLength == currentLength) {
                        //判断本地文件长度与服务器文本长度相等
                        downLoadListener.onFinishDownload();
                        JLog.d("apk下载 ---- " + 3);
                    }
                    // This closes the streams on the normal path. The finally block closes them
                    // again for paths that threw first, and closeQuietly swallows any error from
                    // that second close.
                    os.flush();
                    os.close();
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    JLog.d("apk下载 ---- " + e.getMessage());
                    file.delete();
                    downLoadListener.onFinishDownload();
                } finally {
                    closeQuietly(os);
                    closeQuietly(is);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure also ends with onFinishDownload, and in that case no bytes
                // were written and onProgress never ran.
                downLoadListener.onFinishDownload();
                JLog.d("apk下载 ---- " + t.getMessage());
            }
        });
    }



    // 下载更新apk
    public void downLoadApk(String downLoadUrl, final DownLoadListener downLoadApkListener, String filePath){
        // Delegates through the shared instance to downLoadFile, not downloadFile above, so the
        // RxJava path with the interceptor is the one used.
        getInstance().downLoadFile(downLoadUrl, downLoadApkListener, filePath);
    }


    /**
     * The body stream is written to filePath on a computation thread, and errors reach
     * listener.onFail on the main thread. onNext and onComplete are empty, so nothing in this
     * method itself reports completion.
     */
    public void downLoadFile(String url, final DownLoadListener listener, String filePath) {
        DownloadInterceptor interceptor = new DownloadInterceptor(listener);
        //初始化okhttp
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();

        //初始化网络请求接口
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constant.HOST)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        // Runs synchronously on the caller's thread, before the request is subscribed.
        listener.onStartDownload();
        ApiService apiService = retrofit.create(ApiService.class);
        apiService.downloadFile(url).subscribeOn(Schedulers.io())//请求在io线程
                .unsubscribeOn(Schedulers.io())//取消在io线程
                .map(responseBody -> responseBody.byteStream())
                .observeOn(Schedulers.computation())//生产在新的线程，防止ANR
                .doOnNext(new Consumer<InputStream>() {
                    // Reads the whole stream into the file on the computation scheduler. An
                    // exception here ends the chain in onError below.
                    public void accept(InputStream inputStream) throws Exception {
                        FileUtil.writeBytesToFile(inputStream, new File(filePath));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//消费者在主线程，免去RxJava跨线程通信的一些操作。
                .subscribe(new DisposableObserver<InputStream>() {
                    // Failures are logged and passed to the listener. errorMsg stays empty for
                    // anything other than a timeout or an HttpException.
                    public void onError(Throwable e) {
                        JLog.d("upload error: " + e.getMessage());
                        String errorMsg = "";
                        if (e instanceof SocketTimeoutException) {//请求超时
                            errorMsg = "请求超时";
                        } else if (e instanceof HttpException) {  //http请求错误
                            // For example, a 404 gives 资源不存在, while a code not listed here, such
                            // as 502, falls to default and gives 网络错误.
                            switch (((HttpException) e).code()) {
                                case 401://操作未授权
                                    errorMsg = "操作未授权";
                                    break;
                                case 403://请求被拒绝
                                    errorMsg = "请求被拒绝";
                                    break;
                                case 404://资源不存在
                                    errorMsg = "资源不存在";
                                    break;
                                case 408://服务器访问超时
                                    errorMsg = "服务器执行超时";
                                    break;
                                case 500://服务器内部错误
                                    errorMsg = "服务器内部错误";
                                    break;
                                case 503://服务器不可用
                                    errorMsg = "服务器不可用";
                                    break;
                                default:
                                    errorMsg = "网络错误";
                            }
                        }
                        JLog.d("errorMsg: " + errorMsg);
                        listener.onFail(errorMsg);
                    }

                    public void onComplete() {
                    }

                    public void onNext(InputStream s) {
                    }
                });
    }

    /**
     * Strips the dots and compares what is left as integers. For 1.2.3 against 1.2.0 that is 123 >
     * 120, so the result is 1. Equal or lower gives 0, and so does an empty input. Non-digit text
     * makes Integer.valueOf throw NumberFormatException.
     */
    private int compareVersion(String oldVersion, String newVersion) {
        if (TextUtils.isEmpty(oldVersion) || TextUtils.isEmpty(newVersion)) {
            return 0;
        }
        oldVersion = oldVersion.replace(".", "");
        newVersion = newVersion.replace(".", "");
        return Integer.valueOf(oldVersion) > Integer.valueOf(newVersion) ? 1 : 0;
    }

    /**
     * Builds a file name from the last path segment. If it contains dashes, only the text before
     * the first dash and after the last one is kept, so /a/img-12-x.png gives imgx.png. ".jpg" is
     * appended when FileUtil finds no extension in the whole path. A null path throws on split.
     */
    public String formatPictureFileName(String filePath){
        JLog.d("filePath = " + filePath);
        String[] imagePathStr = filePath.split("/");
        StringBuffer imagePath = new StringBuffer();
        // A path made only of slashes splits into an empty array, and the method then returns an
        // empty string.
        if(imagePathStr.length > 0){
            JLog.d("name = " + imagePathStr[imagePathStr.length -1 ]);
            if(imagePathStr[imagePathStr.length -1].contains("-")){
                String[] name = imagePathStr[imagePathStr.length -1].split("-");
                imagePath = new StringBuffer(name[0] + name[name.length -1]);
            }else {
                imagePath = new StringBuffer(imagePathStr[imagePathStr.length -1]);
            }
            String extension = FileUtil.getExtensionName(filePath);
            if(TextUtils.isEmpty(extension)){
                imagePath.append(".jpg");
            }
        }
        return imagePath.toString();
    }
}
