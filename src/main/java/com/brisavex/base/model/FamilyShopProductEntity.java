/*
 * Holds one family shop item as read from the server, with its week, month and permanent prices,
 * and turns a chosen price back into a duration in days or a label; type codes 1 to 4 give its
 * category.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

/**
 * 家族坊商店商品
 */
public class FamilyShopProductEntity implements IEntity {
    private int everPrice;
    private int identify;
    private int monthPrice;
    private String name;
    private long productId;
    private int status;
    private String subName;
    private int type;
    private int weekPrice;

    public int getEverPrice() {
        return everPrice;
    }

    public int getIdentify() {
        return identify;
    }

    public int getMonthPrice() {
        return monthPrice;
    }

    public String getName() {
        return name;
    }

    public long getProductId() {
        return productId;
    }

    public int getStatus() {
        return status;
    }

    public String getSubName() {
        return subName;
    }

    public int getType() {
        return type;
    }

    public int getWeekPrice() {
        return weekPrice;
    }

    /**
     * Matches the price against permanent, then month, then week, so if two tiers share a price
     * the earlier one wins. Returns -1 for permanent, 30 or 7 days, and 0 when nothing matches;
     * for example, monthPrice 100 with price 100 gives 30.
     */
    public int getTimeByPrice(int price) {
        if (price == everPrice) {
            return -1;
        }
        if (price == monthPrice) {
            return 30;
        }
        if (price == weekPrice) {
            return 7;
        }
        return 0;
    }

    /**
     * Uses the same matching order as getTimeByPrice, so the label and duration always agree; an
     * unmatched price yields an empty string.
     */
    public String getNameByPrice(int price) {
        if (price == everPrice) {
            return "永久";
        }
        if (price == monthPrice) {
            return "30天";
        }
        if (price == weekPrice) {
            return "7天";
        }
        return "";
    }

    /**
     * 头像装饰
     */
    public boolean isAvatarDecorate() {
        return type == 1;
    }

    /**
     * 聊天气泡
     */
    public boolean isChatBubble() {
        return type == 2;
    }

    /**
     * 悬浮装饰
     */
    public boolean isHoverDecorate() {
        return type == 3;
    }

    /**
     * 道具
     */
    public boolean isTool() {
        return type == 4;
    }
}
