/*
 * Logs OkHttp traffic through a java.util.logging Logger named after the tag. How much is logged
 * depends on the Level and on a separate isLogEnable switch. When the level is NONE, intercept
 * passes the request on unchanged. Otherwise it logs the request, times chain.proceed and hands
 * the response to logForResponse, which may return a rebuilt copy whose body was read for logging.
 * isPlaintext decides whether a body is text that can be printed. A failed call whose path
 * contains callback.json also posts a DynamicUploadFailEvent on the default EventBus before the
 * error is rethrown.
 */
package com.drarerix.marry.http;

import com.welvavio.social.event.DynamicUploadFailEvent;
import com.welvavio.social.utils.L;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;

import org.greenrobot.eventbus.EventBus;

public class LoggingInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Starts at NONE, so until setLevel is called the interceptor neither logs nor posts failure
     * events. Being volatile, a level set on one thread is seen by calls running on other threads.
     */
    private volatile Level level = Level.NONE;
    private Logger logger;
    private String tag;
    /**
     * Only the two-argument constructor sets this. While it is false, request and response logging
     * are skipped at every level, leaving only the failure line and the upload-fail event.
     */
    private boolean isLogEnable = false;

    public LoggingInterceptor(String tag) {
        this.tag = tag;
        logger = Logger.getLogger(tag);
    }

    public LoggingInterceptor(String tag, boolean isLogEnable) {
        this.tag = tag;
        this.isLogEnable = isLogEnable;
        logger = Logger.getLogger(tag);
    }

    public void log(String msg) {
        logger.log(java.util.logging.Level.INFO, msg);
    }

    /**
     * Rejects null so intercept can compare levels without a null check, and returns this so the
     * call can be chained after construction.
     */
    public LoggingInterceptor setLevel(Level level) {
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        this.level = level;
        return this;
    }

    public Level getLevel() {
        return level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // With NONE the call goes straight through, which also skips the failure log and the
        // EventBus post below.
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        if (isLogEnable) {
            logForRequest(request, chain.connection());
        }

        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            log("<-- HTTP FAILED: " + e);

            // 动态上传异常报错
            if (request.url().encodedPath().contains("callback.json")) EventBus.getDefault().post(new DynamicUploadFailEvent());
            // Rethrown after logging so the caller still sees the original failure.
            throw e;
        }
        // Measures only the network call, after request logging has finished.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        return isLogEnable ? logForResponse(response, tookMs) : response;
    }

    /**
     * BASIC prints just the request line, HEADERS adds each header, and BODY also prints a
     * plaintext body. The body check sits inside the header branch, so it runs only at BODY. Any
     * exception goes to e(), and finally still writes the END line.
     */
    private void logForRequest(Request request, Connection connection) throws IOException {
        log("-------------------------------request-------------------------------");
        boolean logBody = level == Level.BODY;
        boolean logHeaders = level == Level.BODY || level == Level.HEADERS;

        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;

        // An application interceptor has no connection, so HTTP/1.1 is printed as the assumed
        // protocol.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        try {
            // The URL is percent-decoded for readability. A malformed escape throws
            // IllegalArgumentException, which the catch below handles.
            log("--> " + request.method() + " " + URLDecoder.decode(request.url().url().toString(), UTF8.name()) + " " + protocol);
            if (logHeaders) {
                Headers headers = request.headers();
                for (int i = 0, count = headers.size(); i < count; i++) {
                    log("\t" + headers.name(i) + ": " + headers.value(i));
                }
                if (logBody && hasRequestBody) {
                    if (isPlaintext(requestBody.contentType())) {
                        bodyToString(request);
                    } else {
                        log("\tbody: maybe [file part] , too large too print , ignored!");
                    }
                }
            }
        } catch (Exception e) {
            e(e);
        } finally {
            log("--> END " + request.method());
        }
    }


    /**
     * Reading the body with string() consumes it. So at BODY level a plaintext body is rebuilt
     * from the text that was read, with the same content type, and that new response is returned.
     * In every other case the original response is returned.
     */
    private Response logForResponse(Response response, long tookMs) {
        log("-------------------------------response-------------------------------");
        Response.Builder builder = response.newBuilder();
        Response clone = builder.build();
        ResponseBody responseBody = clone.body();
        boolean logBody = level == Level.BODY;
        boolean logHeaders = level == Level.BODY || level == Level.HEADERS;
        try {
            log("<-- "
                    + clone.code()
                    + ' ' + clone.message()
                    + ' ' + URLDecoder.decode(clone.request().url().url().toString(), UTF8.name())
                    + " (" + tookMs + "ms\uff09");

            if (logHeaders) {
                log(" ");
                Headers headers = clone.headers();
                for (int i = 0, count = headers.size(); i < count; i++) {
                    log("\t" + headers.name(i) + ": " + headers.value(i));
                }
                log(" ");
                // hasBody is false for replies that cannot carry content, such as a reply to HEAD
                // or a 204 or 304 status, so no body is read for them.
                if (logBody && HttpHeaders.hasBody(clone)) {
                    if (isPlaintext(responseBody.contentType())) {
                        String body = responseBody.string();
                        // The body text goes to L.d rather than to log(), unlike the other lines
                        // of this method.
                        L.d("YanYang", "\tbody:" + body);
                        MediaType contentType = responseBody.contentType();
                        ResponseBody newResponseBody = ResponseBody.create(contentType, body);
                        return response.newBuilder().body(newResponseBody).build();
                    } else {
                        log("\tbody: maybe [file part] , too large too print , ignored!");
                    }
                }
                log(" ");
            }
        } catch (Exception e) {
            e(e);
        } finally {
            log("<-- END HTTP");
        }
        return response;
    }

    /**
     * A null media type counts as not plaintext, and type text matches outright. Otherwise the
     * lowercased subtype is searched for x-www-form-urlencoded, json, xml or html. For example,
     * application/json; charset=utf-8 returns true, while multipart/form-data or image/png return
     * false.
     */
    static boolean isPlaintext(MediaType mediaType) {
        if (mediaType == null) return false;
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }
        String subtype = mediaType.subtype();
        if (subtype != null) {
            subtype = subtype.toLowerCase();
            if (subtype.contains("x-www-form-urlencoded") ||
                    subtype.contains("json") ||
                    subtype.contains("xml") ||
                    subtype.contains("html")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes the request body into an okio Buffer and reads it back with the content type's
     * charset, falling back to UTF-8. It then percent-decodes the text so form fields read
     * plainly. Failures are printed here directly instead of going through e().
     */
    private void bodyToString(final Request request) {

        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            Charset charset = UTF8;
            MediaType contentType = copy.body().contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            log("\tbody:" + URLDecoder.decode(buffer.readString(charset), UTF8.name()));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Stack traces are printed only when isLogEnable is true.
     */
    public void e(Throwable e) {
        if (isLogEnable) e.printStackTrace();
    }

    /**
     * Log level.
     */
    public enum Level {
        /**
         * No logs.
         */
        NONE,
        /**
         * Logs request and response lines.
         */
        BASIC,
        /**
         * Logs request and response lines and their respective headers.
         */
        HEADERS,
        /**
         * Logs request and response lines and their respective headers and bodies (if present).
         */
        BODY
    }
}
