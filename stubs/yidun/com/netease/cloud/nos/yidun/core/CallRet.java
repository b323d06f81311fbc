/* Stand-in for the Yidun NOS upload SDK (not served here): the outcome of an upload call. */
package com.netease.cloud.nos.yidun.core;

public class CallRet {
    private final String uploadContext, fileParam, response;
    private final int httpCode;

    public CallRet(String uploadContext, int httpCode, String fileParam, String response) {
        this.uploadContext = uploadContext;
        this.httpCode = httpCode;
        this.fileParam = fileParam;
        this.response = response;
    }

    public String getUploadContext() {
        return uploadContext;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public String getFileParam() {
        return fileParam;
    }

    public String getResponse() {
        return response;
    }
}
