/*
 * Reports download progress by counting bytes as the caller reads the body, not by reading it
 * here. intercept swaps in ProgressBody, whose one cached source keeps the count, the last
 * reported value and the finished flag. The callbacks therefore run on the reading thread and only
 * as fast as the body is consumed.
 */
package com.drarerix.marry.http;

import com.drarerix.marry.impl.DownLoadListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Wraps each response body so that reading it reports the download to the listener: onProgress with
 * the percentage read (0-100, or -1 while the length is unknown), onFinishDownload once the body
 * is read to its end (once), onFail when reading breaks.
 */
public class DownloadInterceptor implements Interceptor {

    private final DownLoadListener listener;

    public DownloadInterceptor(DownLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder().body(new ProgressBody(response.body())).build();
    }

    private class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private BufferedSource source;

        ProgressBody(ResponseBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Created once and cached so every caller shares one count; a fresh wrapper per call
            // would restart read at zero.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long read;
                    // -2 matches no real value, so the first read always reports, even when it
                    // yields -1 for an unknown length.
                    int lastProgress = -2;
                    boolean finished;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long n;
                        try {
                            n = super.read(sink, byteCount);
                        } catch (IOException e) {
                            // The error is rethrown after reporting, so the reader still sees the
                            // failure.
                            listener.onFail(e.getMessage());
                            throw e;
                        }
                        if (n == -1) {
                            if (!finished) {
                                finished = true;
                                listener.onFinishDownload();
                            }
                            return n;
                        }
                        read += n;
                        long total = contentLength();
                        // Example: 2,500 of 10,000 bytes gives 2500*100/10000 = 25; a length of -1
                        // or 0 gives -1 on every read, which is reported only once.
                        int progress = total > 0 ? (int) (read * 100 / total) : -1;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            listener.onProgress(progress);
                        }
                        return n;
                    }
                });
            }
            return source;
        }
    }
}
