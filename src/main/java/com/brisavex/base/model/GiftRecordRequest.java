/*
 * Queries gift records: the one-argument constructor asks for the user's own sent and received
 * records, the two-argument one for a friend's records, and appendParam sends the gift type, the
 * paging start and, when set, the friend uid.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import com.brisavex.util.StringUtils;

import java.util.Map;

/**
 * @ClassName GiftRecordRequest
 * @Description 礼物记录查询
 */
public class GiftRecordRequest extends Request {
    //我自己的赠送和接收记录
    public static final String MY_SELF_SEND_RECORD = "PRESENT-GIFT-RETRIEVE";
    //获取朋友的礼物记录
    public static final String RECEIVE_RECORD = "RECEIVE-GIFT-RETRIEVE";
    //查询加载
    private String searchStart;
    //礼物状态
    private int giftType = 3;
    //用户ID
    private long friendUid;

    public GiftRecordRequest(String searchStart) {
        super(MY_SELF_SEND_RECORD);
        this.searchStart = searchStart;
    }

    public GiftRecordRequest(long friendUid, String searchStart) {
        super(RECEIVE_RECORD);
        this.friendUid = friendUid;
        this.searchStart = searchStart;
    }

    /**
     * Change this between calls to load the next page; null or empty omits search_start.
     */
    public void setSearchStart(String searchStart) {
        this.searchStart = searchStart;
    }

    /**
     * Resets the type to 3, the same value the field starts with.
     */
    public void setToStar() {
        giftType = 3;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        // gift_type is always sent.
        params.put("gift_type", Integer.toString(giftType));
        if (!StringUtils.isEmpty(searchStart)) {
            params.put("search_start", searchStart);
        }
        // Only the friend constructor sets friendUid, so a request from the one-argument
        // constructor leaves friendUid at 0 and sends no friend_uid.
        if (friendUid > 0) {
            params.put("friend_uid", Long.toString(friendUid));
        }
    }

}
