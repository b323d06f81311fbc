/*
 * Describes one event on a planet, such as a bid result or an item being used, with the acting
 * user, member, auctioned photo and interest amount. Getters expose the data, setEvent replaces
 * the event text, and isMy decides whether the current user caused the event.
 */
package com.brisavex.base.model;

import com.brisavex.base.UserConfig;
import com.brisavex.crazy.artist.ui.game.ArtistGameManager;
import com.brisavex.model.entity.IEntity;

public class ArtistEventEntity implements IEntity {

    /**
     * TYPE_NAIL matches event type 20 in the type comment; TYPE_FROZEN matches event type 21.
     */
    public static final int TYPE_NAIL = 20;
    public static final int TYPE_FROZEN = 21;

    private long artistId;
    private String event;
    private long eventId;
    /**
     * 星球成员索引
     */
    private int index;
    private ArtistMemberEntity member;
    /**
     * 拍卖品id
     */
    private long photoId;
    /**
     * 利息
     */
    private int price;
    /**
     * 事件描述
     */
    private String title;
    /**
     * 11竞拍成功 12竞拍失败20打钉子 21使用时间冻结道具 /20 24.自己的单笔订单的利息/ 25.推荐人的单笔订单的利息
     * 26.被推荐人的单笔订单的利息/ 27.整个星球推荐一人的订单利息冻结  35.清盘重新开始/ 36.争当主持人/ 37.连续点歌扣钱
     */
    private int type;
    /**
     * 用户id
     */
    private long uid;
    public int original_Price;
    public long getArtistId() {
        return artistId;
    }

    public String getEvent() {
        return event;
    }

    public long getEventId() {
        return eventId;
    }

    public int getIndex() {
        return index;
    }

    public ArtistMemberEntity getMember() {
        return member;
    }

    public long getPhotoId() {
        return photoId;
    }

    public int getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public boolean isMy() {
        // While ArtistGameManager reports a game in progress, ownership is checked against the
        // fixed uid 101 instead of the logged-in uid from UserConfig; outside a game the logged-in
        // uid is used.
        if (ArtistGameManager.getInstance().isInGame()) {
            return uid == 101L;
        }
        return uid == UserConfig.getInstance().getUid();
    }

    /**
     * This is the only setter, so the event text is the one field callers can change after the
     * object is built.
     */
    public void setEvent(String event) {
        this.event = event;
    }
}
