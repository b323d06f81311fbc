/* Stand-in for the chat SDK (not served here): a call result worked out in this process and handed to the callback on the main thread. */
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;

public final class LocalFuture<T> implements AbortableFuture<T> {
    private RequestCallback<T> callback;
    private boolean done;
    private boolean aborted;
    private int code;
    private T result;
    private Throwable exception;

    public static <T> LocalFuture<T> success(T result) {
        LocalFuture<T> future = new LocalFuture<>();
        future.complete(ResponseCode.RES_SUCCESS, result);
        return future;
    }

    public static <T> LocalFuture<T> failure(int code) {
        LocalFuture<T> future = new LocalFuture<>();
        future.complete(code, null);
        return future;
    }

    public synchronized void complete(int code, T result) {
        if (done) {
            return;
        }
        this.done = true;
        this.code = code;
        this.result = result;
        deliver();
    }

    public synchronized void fail(Throwable exception) {
        if (done) {
            return;
        }
        this.done = true;
        this.code = ResponseCode.RES_EXCEPTION;
        this.exception = exception;
        deliver();
    }

    @Override
    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        if (done) {
            deliver();
        }
    }

    @Override
    public synchronized boolean abort() {
        aborted = !done;
        return aborted;
    }

    private void deliver() {
        final RequestCallback<T> target = callback;
        if (target == null || aborted) {
            return;
        }
        callback = null;
        final int code = this.code;
        final T result = this.result;
        final Throwable exception = this.exception;
        Main.post(new Runnable() {
            @Override
            public void run() {
                if (exception != null) {
                    target.onException(exception);
                } else if (code == ResponseCode.RES_SUCCESS) {
                    target.onSuccess(result);
                } else {
                    target.onFailed(code);
                }
            }
        });
    }
}
