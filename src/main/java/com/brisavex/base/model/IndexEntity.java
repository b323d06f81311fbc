/*
 * One server configuration entry as a key, a value and a remark, all strings; the constants list
 * the key strings the app names, and each constant holds the key text itself.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

/**
 * @ClassName IndexEntity
 * @Description 索引
 */
public class IndexEntity implements IEntity {

    //App状态显示 0关闭 1开启
    public static final String MARKET_SHOW_FLAG = "MARKET_SHOW_FLAG";
    /**套圈游戏功能*/
    /** 加载等待时长 */
    public static final String BULLET_LOAD_TIME = "BULLET_LOAD_TIME";
    /** 套圈价格(钻石) */
    public static final String BOMB_ROOM_OPEN = "BOOM_ROOM_OPEN";
    /** 套圈加载金币 */
    public static final String BULLET_COIN = "BULLET_COIN";

    /** 组局步骤倒计时时长(后台传过来的是参选的剩余时间) */
    public static final String DRAWING_TIME = "DRAWING_TIME";

    /**以下为线索*/
    /** 钻石获得数量 */
    public static final String BANK_COUNT = "BANK_COUNT";
    /** 钻石获得比例 */
    public static final String BANK_RATE = "BANK_RATE";
    /**
     * 线索价格（钻石）
     */
    public static final String CLUE_PRICE = "CLUE_PRICE";
    /**
     * 线索数量
     */
    public static final String CLUE_COUNT = "CLUE_COUNT";

    /** 准备时长 */
    public static final String READY_TIME = "READY_TIME";

    /** 退出组局功能 */
    public static final String CANCLE_READY_COUNT = "CANCLE_READY_COUNT";
    /** 标记手牌 */
    public static final String NAIL_PRICE = "NAIL_PRICE";
    /** 标记手牌剩余数量 */
    public static final String NAIL_COUNT = "NAIL_COUNT";
    /** 冰封手牌 */
    public static final String FROZEN_PRICE = "FROZEN_PRICE";
    /** 冰封手牌剩余数量 */
    public static final String FROZEN_COUNT = "FROZEN_COUNT";

    /** 剧本胜利奖励 */
    public static final String STORY_WIN_COIN = "STORY_WIN_COIN";
    /** 作画胜利奖励 */
    public static final String ARTIST_WIN_COIN = "ARTIST_WIN_COIN";
    /** 面具派对默认开启的页面ID */
    public static final String PARTY_MALE_PHOTO = "MASQUE_DEFAULT_MALE_PHOTO";
    /**
     * Has no doc comment of its own; it pairs with the key above, differing only in MALE and
     * FEMALE.
     */
    public static final String PARTY_FEMALE_PHOTO = "MASQUE_DEFAULT_FEMALE_PHOTO";
    /** 面具派对胜利奖励 */
    public static final String MASQUE_WIN_COIN = "MASQUE_WIN_COIN";
    /** 提人钻石数量 */
    public static final String KICK_USER_COIN = "KICK_USER_COIN";
    /** 语音匹配胜利奖励 */
    public static final String VOICE_WIN_COIN = "VOICE_WIN_COIN";
    /** A级房间默认开启标签的ID */
    public static final String VOICE_SHOW_HOTEST = "VOICE_SHOW_HOTEST";
    /** 首次开启A级房间读秒5, 内测开放 */
    public static final String FOUR_USER_LIST = "FOUR_USER_LIST";
    /** 首次开启A级房间读秒6, 内测开放 */
    public static final String FIVE_USER_LIST = "FIVE_USER_LIST";
    /** 首次开启A级房间读秒7, 内测开放 */
    public static final String SIX_USER_LIST = "SIX_USER_LIST";

    /**
     * 是否开启约战匹配
     */
    public static final String STAR_GAME_FLAG = "STAR_GAME_FLAG";

    /**
     * 控制开通VIP入口
     */
    public static final String VIP_FLAG = "VIP_FLAG";

    /** 出售底板价格（钻石） */
    public static final String SALE_BASE = "SALE_BASE";

    /**
     * paramKey holds the key text; as the constants are plain strings, compare them with
     * String.equals, not ==, since separately built strings need not be the same object.
     */
    private String paramKey;
    /**
     * The value arrives as a string even for entries described as counts, prices, durations or
     * flags, so callers must parse it and handle null or non-numeric text themselves.
     */
    private String paramValue;
    /**
     * Descriptive text only; no logic in this class reads it.
     */
    private String paramRemark;

    /**
     * There are no setters, so an instance cannot be changed through this class.
     */
    public String getParamKey() {
        return paramKey;
    }

    public String getParamRemark() {
        return paramRemark;
    }

    public String getParamValue() {
        return paramValue;
    }
}
