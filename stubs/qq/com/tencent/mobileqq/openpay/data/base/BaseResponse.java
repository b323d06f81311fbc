/* Stand-in for the QQ wallet pay SDK (not served here): base of an answer from the QQ app; retCode 0 is success. */
package com.tencent.mobileqq.openpay.data.base;

public abstract class BaseResponse {
    public int retCode = -1;
    public String retMsg;
    public String apiName;

    public boolean isSuccess() {
        return retCode == 0;
    }
}
