/* Stand-in for the LoggingInterceptor library (not served here): an OkHttp interceptor that logs each request and response through android.util.Log, as much as its Level says. */
package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each OkHttp exchange through android.util.Log by level: request line, headers and text body
 * up to 64 KiB, then status, time, headers and response text; NONE passes straight through, and a
 * failed call is logged and rethrown.
 */
public class LoggingInterceptor implements Interceptor {
    private static final long MAX_BODY = 64 * 1024;

    private final Level level;
    private final String tag;

    private LoggingInterceptor(Builder builder) {
        level = builder.level;
        tag = builder.tag;
    }

    public static class Builder {
        private Level level = Level.BASIC;
        private String tag = "LoggingI";

        public Builder setLevel(Level level) {
            this.level = level == null ? Level.NONE : level;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) return chain.proceed(request);
        StringBuilder out = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (level != Level.BASIC) out.append('\n').append(request.headers());
        RequestBody body = request.body();
        if (level == Level.BODY && body != null && isText(body.contentType()) && body.contentLength() <= MAX_BODY) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            out.append('\n').append(buffer.readString(StandardCharsets.UTF_8));
        }
        Log.i(tag, out.toString());
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.i(tag, "<-- FAILED " + request.url() + ": " + e);
            throw e;
        }
        long ms = (System.nanoTime() - start) / 1_000_000;
        out = new StringBuilder("<-- ").append(response.code()).append(' ').append(response.message())
                .append(' ').append(request.url()).append(" (").append(ms).append(" ms)");
        if (level != Level.BASIC) out.append('\n').append(response.headers());
        if (level == Level.BODY && response.body() != null && isText(response.body().contentType())) {
            // Bodies go out as raw text in the same Log.i call, where the library pretty-prints
            // JSON.
            out.append('\n').append(response.peekBody(MAX_BODY).string());
        }
        Log.i(tag, out.toString());
        return response;
    }

    private static boolean isText(MediaType type) {
        if (type == null) return false;
        String sub = type.subtype().toLowerCase();
        return "text".equals(type.type()) || sub.contains("json") || sub.contains("xml") || sub.contains("x-www-form-urlencoded");
    }
}
