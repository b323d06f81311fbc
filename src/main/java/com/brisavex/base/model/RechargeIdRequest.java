/*
 * Builds the parameters for a request made with one of the action constants. appendParam copies
 * the id, type, friend, product and expiry fields into the map. It writes recharge_id and type
 * every time and the rest only when they hold a meaningful value.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import java.util.Map;

//预充值ID
public class RechargeIdRequest extends Request {
    public static final String ALIPAY = "ALIPAY-TRADE-CONSTRUCT";
    public static final String WEIXIN = "WEIXIN-TRADE-CONSTRUCT";
    public static final String PURCHASE_STORE = "PURCHASE-STORE";
    public static final String MEMBER_CARD_EXCHANGE = "CARD-EXCHANGE";
    public static final String COIN_EXCHANGE = "COIN-EXCHANGE";

    /**
     * Set only through the constructor, since this field has no setter.
     */
    private long rechargeId;
    private long friendUid;
    private int type;
    private long product_id;

    public void setExpire_time(int expire_time) {
        this.expire_time = expire_time;
    }

    private int expire_time;//长期 -1  临期  时间戳

    public void setFriendUid(long friendUid) {
        this.friendUid = friendUid;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public RechargeIdRequest(String action, long rechargeId) {
        super(action);
        this.rechargeId = rechargeId;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        // These two puts run unconditionally, so recharge_id and type are sent even when they are
        // 0.
        params.put("recharge_id", Long.toString(rechargeId));
        params.put("type", Integer.toString(type));
        if (friendUid > 0) {
            params.put("friend_uid", Long.toString(friendUid));
        }
        if (rechargeId > 0) {
            params.put("recharge_id", Long.toString(rechargeId));
        }
        if (type > 0) {
            params.put("type", Integer.toString(type));
        }
        if (product_id > 0) {
            params.put("product_id", Long.toString(product_id));
        }
        // Only -1 or a positive timestamp is sent. For example, -1 is sent as "-1", while the
        // default 0 and any other negative leave expire_time out.
        if (expire_time == -1 || expire_time > 0) {
            params.put("expire_time", Integer.toString(expire_time));
        }
    }


    public void setType(int type) {
        this.type = type;
    }
}
