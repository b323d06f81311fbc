/* Stand-in for the QQ wallet pay SDK (not served here): told the answer the QQ app sent back. */
package com.tencent.mobileqq.openpay.api;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public interface IOpenApiListener {
    void onOpenResponse(BaseResponse response);
}
