package com.brisavex.model;

import com.brisavex.base.model.entity.BaseResult;

/**
 * What a request's caller gets back: the answer in onResponse (or onSuccess, its other name; both
 * are called), a failure in onFail with the server's code (-1 when the request itself failed),
 * which by default goes on to onError.
 *
 * deliver hands an answer over: a server result (BaseResult) whose code is not 200 counts as a
 * failure with that code and message.
 */
public abstract class ResponseCallback<T> {

    public void onResponse(T result) {
    }

    public void onSuccess(T result) {
    }

    public void onFail(int code, Throwable e) {
        onError(e);
    }

    public void onError(Throwable e) {
    }

    /** Hands the request's answer to the caller. */
    public final void deliver(T result) {
        if (result instanceof BaseResult && ((BaseResult) result).getCode() != 200) {
            BaseResult failed = (BaseResult) result;
            fail(failed.getCode(), new Throwable(failed.getMessage()));
            return;
        }
        onResponse(result);
        onSuccess(result);
    }

    /** Tells the caller that the request failed. */
    public final void fail(int code, Throwable e) {
        onFail(code, e);
    }
}
