/* Stand-in for the daohen WeChat social library (not served here): told how a WeChat login ended. */
package com.daohen.social.wx.library.login;

import com.daohen.social.wx.library.bean.WxUserInfoResponse;

public interface LoginListener {
    void onSuccess(WxUserInfoResponse response);

    void onFail(Throwable throwable);
}
