/* Stand-in for the QQ wallet pay SDK (not served here): constants of the open API. */
package com.tencent.mobileqq.openpay.constants;

public class OpenConstants {
    public static final String API_NAME_PAY = "pay";
}
