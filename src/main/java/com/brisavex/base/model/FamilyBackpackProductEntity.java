/*
 * Describes one item in a user's backpack, such as an avatar frame, chat bubble, hover decoration
 * or tool, with its card count, expiry and use flag. getDefault builds a placeholder entry for a
 * type, boolean helpers turn the type and flag codes into checks, and useCard and setUseFlag
 * change the card count and flag locally.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

import com.brisavex.util.StringUtils;

public class FamilyBackpackProductEntity implements IEntity {
    /**
     * 背包id
     */
    private long bagId;
    /**
     * 使用卡数
     */
    private int cardNum;
    /**
     * 失效时间
     */
    private String expireTime;
    /**
     * 星球id
     */
    private long familyId;
    /**
     * 礼物id
     */
    private long giftId;
    /**
     * 图标
     */
    private String icon;
    /**
     * 识别字符
     */
    private int identify;
    /**
     * 是否为永久 (0代表否,1代表是)
     */
    private int isEver;
    /**
     * 左图
     */
    private String leftIcon;
    /**
     * 昵称
     */
    private String name;
    /**
     * 支付时间
     */
    private String payTime;
    /**
     * 右图
     */
    private String rightIcon;
    /**
     * 状态 4使用中 99未使用
     */
    private int status;
    private String subName;
    /**
     * 类型 1头像装饰 2聊天气泡 3边栏 4使用道具
     */
    private int type;
    /**
     * 用户ID
     */
    private long uid;
    /**
     * 用卡标记 (0未使用 1使用中)
     */
    private int useFlag;
    private boolean isDefault = false;

    /**
     * Builds a system-default entry not tied to any bag: bagId -1, permanent, the given type,
     * identify 0, and isDefault true so callers can tell it apart from real items.
     */
    public static FamilyBackpackProductEntity getDefault(int type){
        FamilyBackpackProductEntity entity = new FamilyBackpackProductEntity();
        entity.isDefault = true;
        entity.bagId = -1;
        entity.isEver = 1;
        entity.name = "系统默认";
        entity.type = type;
        entity.identify = 0;
        return entity;
    }

    public long getBagId() {
        return bagId;
    }

    public int getCardNum() {
        return cardNum;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public long getFamilyId() {
        // Reports 0 as -1, so an unset family id and an explicit -1 look the same.
        return familyId == 0 ? -1 : familyId;
    }

    public long getGiftId() {
        return giftId;
    }

    public String getIcon() {
        return icon;
    }

    public int getIdentify() {
        return identify;
    }

    public int getIsEver() {
        return isEver;
    }

    public String getLeftIcon() {
        return leftIcon;
    }

    public String getName() {
        return name;
    }

    public String getPayTime() {
        return payTime;
    }


    public String getRightIcon() {
        return rightIcon;
    }

    public String getShowExpireTime() {
        // Keeps the first ten characters when the string is longer, which is the date part of a
        // yyyy-MM-dd HH:mm:ss value; null, empty or short strings come back unchanged.
        if (!StringUtils.isEmpty(expireTime) && expireTime.length() > 10) {
            return expireTime.substring(0, 10);
        }
        return expireTime;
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

    public long getUid() {
        return uid;
    }

    public int getUseFlag() {
        return useFlag;
    }

    public boolean hasCardNum() {
        return cardNum > 0;
    }

    public boolean hasIcon() {
        return StringUtils.isNotEmpty(icon);
    }

    /**
     * 是否为头像装饰
     */
    public boolean isAvatarDecorate() {
        return type == 1;
    }

    /**
     * Like isAvatarDecorate, isHoverDecorate and isTool, this matches one type code, so an entry
     * fits at most one of the four.
     */
    public boolean isChatBubble() {
        return type == 2;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isEver() {
        return isEver == 1;
    }

    public boolean isHoverDecorate() {
        return type == 3;
    }

    public boolean isTool() {
        return type == 4;
    }

    public boolean isUseFlag() {
        return useFlag == 1;
    }

    public void setUseFlag(boolean used) {
        // Stores 1 for true and 0 for false, the values isUseFlag reads.
        this.useFlag = used ? 1 : 0;
    }

    public void useCard() {
        // Lowers the local count by one; hasCardNum turns false once it reaches zero.
        this.cardNum--;
    }

}
