/*
 * Describes one shop item with its prices, stock and classification codes. A type of 1 or 4 marks
 * it as a tool, and identify then places a tool in the 50 to 59 range (V1) or the 60 to 69 range
 * (V2). payType 1 is what isPayDiamond tests and 2 is what isPayJinbi tests; any other value fails
 * both.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

public class PropEntity implements IEntity {

    private String rightIcon;
    private int type;

    private String name;
    private String subName;
    private int identify;
    private String icon;
    private int payType;
    private long productId;
    private int sellExperience;
    private int weekPrice;
    private String leftIcon;
    private int purchaseLimit;
    private int sellNum;
    private int capacity;
    private int status;
    private int everPrice;
    private String desc;
    private int monthPrice;


    /**
     * Any positive purchaseLimit counts as limited; 0 or a negative value means no limit.
     */
    public boolean isLimit() {
        return this.purchaseLimit > 0;
    }

    public boolean isSellDone() {
        // Counts as sold out only when sellNum exactly equals capacity.
        return this.sellNum == this.capacity;
    }

    public String getRightIcon() {
        return rightIcon;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    public int getIdentify() {
        return identify;
    }

    public String getIcon() {
        return icon;
    }

    public int getPayType() {
        return payType;
    }

    public long getProductId() {
        return productId;
    }

    public int getSellExperience() {
        return sellExperience;
    }

    public int getWeekPrice() {
        return weekPrice;
    }

    public String getLeftIcon() {
        return leftIcon;
    }

    public int getPurchaseLimit() {
        return purchaseLimit;
    }

    public int getSellNum() {
        return sellNum;
    }

    public int getCapacity() {
        return capacity;
    }

    public int getStatus() {
        return status;
    }

    public int getEverPrice() {
        return everPrice;
    }

    public String getDesc() {
        return desc;
    }

    public int getMonthPrice() {
        return monthPrice;
    }

    public boolean isPayDiamond() {
        return this.payType == 1;
    }

    public boolean isPayJinbi() {
        return this.payType == 2;
    }

    /**
     * 是否是出售卡
     */
    public boolean isSaleCard() {
        // Does not check type, and 52 lies in the V1 range, so a tool with identify 52 is both a
        // sale card and a V1 tool.
        return this.identify == 52;
    }

    public boolean isV1Tool() {
        if (!isTool()) {
            return false;
        }
        // The upper bound is exclusive: identify 59 is V1, while 60 falls to isV2Tool.
        return this.identify >= 50 && this.identify < 60;
    }

    public boolean isV2Tool() {
        if (!isTool()) {
            return false;
        }
        return this.identify >= 60 && this.identify < 70;
    }

    /**
     * 是否为道具类型
     */
    public boolean isTool() {
        // For any other type both isV1Tool and isV2Tool return false, whatever identify holds.
        return this.type == 4 || this.type == 1;
    }
}
