/*
 * Builds a PRESENT-GIFT request. Callers choose the kind with setToStar or setToGift and the
 * channel with setIsIm or setIsChatRoom, and fill counts, ids and the price through setters.
 * appendParam always sends the type, target, count, total and channel. It adds the gift, click,
 * voice, story and bag values only when they are positive.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import java.util.Map;

public class SendGiftRequest extends Request {
    /**
     * Stays 0 until setToStar or setToGift is called, and a 0 is still sent as gift_type.
     */
    private int giftType;        // 1 星球礼物, 2-普通礼物
    private int giftClick;      // 星球礼物的点击次数

    private int giftNum;         // 礼物个数
    private int totalCoin;       // 礼物总价(除了打赏语音是对外接口传递的参数，其余的都是通过礼物信息计算)
    /**
     * 0 by default, 1 after setIsIm and 2 after setIsChatRoom; the last of these calls wins.
     */
    private int isIm = 0;       //是否是网易云的消息
    private long giftId;         // 普通礼物的ID
    private long targetUid;
    private long voiceId;
    private long storyId;
    private int useBag;//是否使用背包 0未使用，1 已使用

    public void setStoryId(long storyId) {
        this.storyId = storyId;
    }

    public void setToGift() {
        this.giftType = 2;
    }

    public void setToStar() {
        this.giftType = 1;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setIsChatRoom() {
        isIm = 2;
    }
    public void setIsIm() {
        isIm = 1;
    }

    public void setVoiceId(long voiceId) {
        this.voiceId = voiceId;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public void setTotalCoin(int totalCoin) {
        this.totalCoin = totalCoin;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public void setGiftClick(int giftClick) {
        this.giftClick = giftClick;
    }

    public SendGiftRequest() {
        super("PRESENT-GIFT");
    }

    @Override
    public void appendParam(Map<String, String> params) {
        params.put("gift_type", Integer.toString(giftType));
        params.put("target_uid", Long.toString(targetUid));
        params.put("gift_num", Integer.toString(giftNum));
        // Sent exactly as set; this class does not compute the total from the count or the gift.
        params.put("total_coin", Integer.toString(totalCoin));
        params.put("is_im", Integer.toString(isIm));

        if (giftId > 0) {
            params.put("gift_id", Long.toString(giftId));
        }

        if (giftClick > 0) {
            params.put("gift_click", Integer.toString(giftClick));
        }
        if (voiceId > 0) {
            params.put("voice_id", Long.toString(voiceId));
        }
        if (storyId > 0) {
            params.put("story_id", Long.toString(storyId));
        }
        // Any positive value is sent, but isUseBag is true only for 1. For example, 2 is sent as
        // use_bag while isUseBag reports false.
        if (useBag > 0) {
            params.put("use_bag", Integer.toString(useBag));
        }
    }

    public void setUseBag(int useBag) {
        this.useBag = useBag;
    }

    public boolean isUseBag() {
        return useBag == 1;
    }
}
