/*
 * Describes one recharge tier with its coin and diamond amounts, price text, recharge id, status
 * and title prefix; every field is read through a getter.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

/**
 * 星钻商品
 */
public class CommodityEntity implements IEntity {
    /**
     * 金币额度
     */
    private int coin;
    /**
     * 钻石额度
     */
    private int diamond;
    /**
     * 价格
     */
    private String price;
    /**
     * 充值id
     */
    private long rechargeId;
    /**
     * 档次状态 0 热销 1正常
     */
    private int status;
    /**
     * 标题前缀
     */
    private String title;

    public int getCoin() {
        return coin;
    }

    public int getDiamond() {
        return diamond;
    }

    public String getPrice() {
        return price;
    }

    public long getRechargeId() {
        return rechargeId;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 获取显示的标题，目前与位置无关
     * @return 标题
     */
    public String getTitleByPosition(int position) {
        // The position argument is ignored, so every position gets the same title as getTitle.
        return title;
    }
}
