// Stand-in for Qiniu Android SDK 8.x Configuration (the served 7.5.2 lacks members): timeouts; uploads go to UPLOAD_HOST + "/upload".
package com.qiniu.android.storage;

public final class Configuration {
    /** Where the backend replacement takes uploads; tests may point it elsewhere. */
    public static String UPLOAD_HOST = "http://127.0.0.1:8089";

    final int connectTimeout;
    final int responseTimeout;

    private Configuration(Builder builder) {
        connectTimeout = builder.connectTimeout;
        responseTimeout = builder.responseTimeout;
    }

    public static class Builder {
        private int connectTimeout = 10;
        private int responseTimeout = 60;

        /** Seconds. */
        public Builder connectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        /** Seconds. */
        public Builder responseTimeout(int timeout) {
            responseTimeout = timeout;
            return this;
        }

        /** The scheme comes from UPLOAD_HOST here. */
        public Builder useHttps(boolean useHttps) {
            return this;
        }

        /** Files go up in one request here. */
        public Builder useConcurrentResumeUpload(boolean useConcurrentResumeUpload) {
            return this;
        }

        public Builder concurrentTaskCount(int count) {
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
