/*
 * Adds a single typed data payload to the fields inherited from Response.
 */
package com.brisavex.base.model.base;

public class CommonResponse<T> extends Response {

    /**
     * 普通返回信息
     */
    private T data;

    public T getData() {
        return data;
    }
}
