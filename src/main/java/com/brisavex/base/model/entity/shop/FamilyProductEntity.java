/*
 * Holds one family shop product with permanent, 30-day and 7-day prices. It maps a chosen price
 * back to its label or day count, and classifies the product by its integer type.
 */
package com.brisavex.base.model.entity.shop;

import com.brisavex.base.model.entity.IEntity;

/**
 * 公会商品数据
 */
public class FamilyProductEntity implements IEntity {

    private int everPrice;
    private String icon;
    private int identify;
    private int monthPrice;
    private String name;
    private long productId;
    private int status;
    private String subName;
    private int type;
    private int weekPrice;
    /**
     * Public and writable directly, unlike the private fields; it starts false.
     */
    public boolean isOwned = false;

    /**
     * Checks everPrice, then monthPrice, then weekPrice, so if two options cost the same the
     * earlier one wins, e.g. both 100 gives "永久". A price matching none returns an empty string.
     */
    public String getNameByPrice(int price) {
        if (price == everPrice) {
            return "永久";
        } else if (price == monthPrice) {
            return "30天";
        } else if (price == weekPrice) {
            return "7天";
        }
        return "";
    }

    /**
     * Uses the same match order as getNameByPrice: -1 marks permanent, 30 and 7 are days, and 0
     * means no price matched.
     */
    public int getTimeByPrice(int price) {
        if (price == everPrice) {
            return -1;
        } else if (price == monthPrice) {
            return 30;
        } else if (price == weekPrice) {
            return 7;
        }
        return 0;
    }

    public int getEverPrice() {
        return everPrice;
    }

    public String getIcon() {
        return icon;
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
     * Types 1 to 4 each select one of these four checks; any other type makes all four return
     * false.
     */
    public boolean isAvatarDecorate() {
        return type == 1;
    }

    public boolean isChatBubble() {
        return type == 2;
    }

    public boolean isHoverDecorate() {
        return type == 3;
    }

    public boolean isTool() {
        return type == 4;
    }
}
