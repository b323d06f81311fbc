/*
 * Carries an action chosen by the caller together with an int type. Unlike most requests here, it
 * hands the action to the superclass constructor, and appendParam always sends type.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import java.util.Map;

public class TypeRequest extends Request {

    /**
     * 查询特价充值活动
     */
    public static final String ACTION_CHECK_SPECIAL_RECHARGE = "SPECIAL-RECHARGE-RETRIEVE";
    /**
     * 查询商店银行列表
     */
    public static final String ACTION_SHOP_BANK_LIST = "BANK-RETRIEVE";

    /**
     * These are passed as the type argument and sent as decimal text, so TYPE_SHOP_BANK goes out
     * as "4".
     */
    public static final int TYPE_SHOP_OFFER = 3;
    public static final int TYPE_SHOP_BANK = 4;

    private int type;

    public TypeRequest(String action, int type) {
        super(action);
        this.type = type;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        params.put("type", Integer.toString(type));
    }
}
