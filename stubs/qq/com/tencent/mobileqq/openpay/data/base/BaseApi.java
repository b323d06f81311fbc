/* Stand-in for the QQ wallet pay SDK (not served here): base of a request to the QQ app. */
package com.tencent.mobileqq.openpay.data.base;

public abstract class BaseApi {
    public String appId;
    public String callbackScheme;

    public abstract boolean checkParams();
}
