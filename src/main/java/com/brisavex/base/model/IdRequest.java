/*
 * Generic request carrying one of many actions from its constants with up to five optional ids;
 * each id starts at -1 and appendParam sends only the ones a setter changed, so which parameters
 * go out depends only on which setters were called.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import java.util.Map;

/**
 * @ClassName IdRequest
 */
public class IdRequest extends Request {

    /**
     * The class does not tie an action to the ids it needs, so the caller must set the ids the
     * chosen action expects.
     */
    public static final String ACTION_STUDIO_ISSUE = "ARTIST-ISSUE-RETRIEVE";
    /** 参与画廊 */
    public static final String ACTION_ARTIST_JOIN = "ARTIST-JOIN";
    /** 成员准备 */
    public static final String ACTION_ARTIST_READY = "MEMBER-READY";
    /** 作业详情 */
    public static final String ACTION_ARTIST_DETAIL = "ARTIST-DETAIL";
    /** 取消准备 */
    public static final String ACTION_ARTIST_UN_READY = "MEMBER-CANCEL-READY";
    /** 分享作品 */
    public static final String ACTION_SHARE_ARTIST = "ARTIST-SHARE";
    /** 获取线索列表 */
    public static final String ACTION_NEW_CLUE = "MEMBER-HINT-RETRIEVE";
    /** 领取钻石 */
    public static final String ACTION_RECEIVE_DIAMOND = "DIAMOND-RECEIVE";
    /** 移除标记 */
    public static final String ACTION_REMOVE_NAIL = "LOCATION-REMOVE";
    /** 成员解散 */
    public static final String ACTION_DISMISS_MEMBER = "MEMBER-DISMISS";
    /** 线索 */
    public static final String ACTION_CLUE = "MEMBER-HINT-RETRIEVE";
    /** 提前完成作业获取时间券 */
    public static final String ACTION_EXTRA_COIN_ADD = "EXTRA-COIN-ADD";
    /** 检查星球约会发送星钻状态 */
    public static final String ACTION_CHECK_PLANET_MATCH_SEND_LIKE = "MATCH-USER-PRESENT-RETRIEVE";
    /** 星球约会给用户发送星钻 */
    public static final String ACTION_SEND_LIKE_FOR_PLANET_MATCH = "MATCH-USER-PRESENT-STAR";
    /**
     * -1 is the not-set marker; 0 and other negative values are sent. Example: setArtistId(12) on
     * an ARTIST-JOIN request yields only artist_id=12.
     */
    private long recvId = -1;
    private long locationId = -1; 
    private long fUid = -1; 
    private long artistId = -1;
    private long awardId = -1;

    /**
     * Only the action is fixed here; the setters may be called any time before the parameters are
     * built.
     */
    public IdRequest(String action) {
        super(action);
    }

    @Override
    public void appendParam(Map<String, String> params) {
        if (recvId != -1) {
            params.put("recv_id", Long.toString(recvId));
        }
        if (locationId != -1) {
            params.put("location_id", Long.toString(locationId));
        }
        if (fUid != -1) {
            params.put("f_uid", Long.toString(fUid));
        }
        if (artistId != -1) {
            params.put("artist_id", Long.toString(artistId));
        }
        if (awardId != -1) {
            params.put("award_id", Long.toString(awardId));
        }

    }

    public void setRecvId(long recvId) {
        this.recvId = recvId;
    }
    public void setLocationId(long locationId) {
        this.locationId = locationId;
    }

    /**
     * The lowercase f follows the field name fUid.
     */
    public void setfUid(long fUid) {
        this.fUid = fUid;
    }

    public void setArtistId(long artistId) {
        this.artistId = artistId;
    }

    public void setAwardId(long awardId) {
        this.awardId = awardId;
    }
}
