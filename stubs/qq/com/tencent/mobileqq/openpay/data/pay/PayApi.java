/* Stand-in for the QQ wallet pay SDK (not served here): a pay request, signed by the app's server. */
package com.tencent.mobileqq.openpay.data.pay;

import com.tencent.mobileqq.openpay.data.base.BaseApi;

public class PayApi extends BaseApi {
    public String serialNumber;
    public String tokenId;
    public String pubAcc;
    public String pubAccHint;
    public String nonce;
    public long timeStamp;
    public String bargainorId;
    public String sig;
    public String sigType;

    /** A request needs the app id, token, nonce, time stamp, merchant id and signature. */
    @Override
    public boolean checkParams() {
        return notEmpty(appId) && notEmpty(tokenId) && notEmpty(nonce) && timeStamp > 0
                && notEmpty(bargainorId) && notEmpty(sig) && notEmpty(sigType);
    }

    private static boolean notEmpty(String value) {
        return value != null && value.length() > 0;
    }
}
