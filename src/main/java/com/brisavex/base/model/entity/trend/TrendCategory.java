/*
 * Wraps one row of a trend list. Its type selects which payload the row carries, such as a
 * PersonTrend, an H5Entity, banners, tags, room info, market info or propaganda entries.
 * Constructors set the type with at most two payloads, and setters fill the rest later. A row also
 * holds a split-line type and date, a position, a comment count and two public display flags.
 * isCpShowPage reads the wrapped post's currentPage.
 */
package com.brisavex.base.model.entity.trend;

import com.brisavex.base.model.entity.H5Entity;
import com.brisavex.base.model.entity.IEntity;
import com.brisavex.base.model.entity.room.CurrentRoomInfo;
import com.brisavex.base.model.entity.shop.MarketInfo;
import com.brisavex.base.model.entity.user.PropagandaEntity;

import java.util.List;

public class TrendCategory implements IEntity {

    private static final long serialVersionUID = -5359338593419756612L;
    /**
     * 圈子评论
     */
    public static final int TYPE_COMMENT = 1;
    /**
     * 动态模块入口
     */
    public static final int TYPE_TREND = 2;
    /**
     * 圈子列表
     */
    public static final int TYPE_TOPIC_LIST = 3;
    /**
     * 动态banner
     */
    public static final int TYPE_BANNER_LIST = 4;
    /**
     * 评论title
     */
    public static final int TYPE_COMMENT_TITLE = 5;
    /**
     * 动态小木屋-真心话
     */
    public static final int TYPE_COSPARTY_TRUTH = 6;

    /**
     * 动态小木屋-音符盒子
     */
    public static final int TYPE_COSPARTY_SOUND = 7;

    /**
     * 动态小木屋-任务
     */
    public static final int TYPE_TASK = 8;
    /**
     * 动态小木屋-更多任务
     */
    public static final int TYPE_TASK_MORE = 9;

    /**
     * 任务-告白
     */
    public static final int TYPE_LOVE = 10;
    /**
     * 任务-画画-画布
     */
    public static final int TYPE_DRAW = 11;

    /**
     * 任务-全部木屋-木屋筛选
     */
    public static final int TYPE_COMMENT_TARGET = 12;
    /**
     * 任务-全部木屋-投票等H5入口
     */
    public static final int TYPE_TOPIC_VOTE_H5_ENTER = 13;
    /**
     * 任务-全部木屋-历史上榜
     */
    public static final int TYPE_TOPIC_HISTORY_ENTER = 14;
    /**
     * 任务-语音伪装器推荐-功能解决什么问题
     */
    public static final int TYPE_MASK_RECOMMEND = 15;

    /**
     * 宣发动态
     */
    public static final int TYPE_PROPAGANDA = 18;

    /**
     * 商城推荐
     */
    public static final int TYPE_MARKET_RECOMMEND = 19;

    /**
     * 家族动态分割线
     */
    public static final int TYPE_FAMILY_SPLIT = 20;

    /**
     * 分割线类型
     */
    public static final int splitNone = 0;
    /**
     * Values for splitType; an unset splitType reads as splitNone (0).
     */
    public static final int splitFirst = 1;
    public static final int splitMiddle = 2;
    public static final int splitMiddleEmpty = 3;
    /**
     * Public view flags that start true and are changed directly by callers; this class never
     * reads them.
     */
    public boolean isShow = true;
    public boolean showMoreBtn = true;

    private int splitType;

    private String splitDate;
    /**
     * 每个动态列表的类型，以便区分。
     */
    private int type;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private int position;
    /**
     * The wrapped post, read by getTrendTitle and isCpShowPage, both of which handle null.
     */
    private PersonTrend trendEntity;

    /**
     * Stored separately from PersonTrend.commentNum; nothing here keeps the two in step.
     */
    private int commentCount;

    public int getStateChat() {
        return stateChat;
    }

    public void setStateChat(int stateChat) {
        this.stateChat = stateChat;
    }

    private int stateChat;

    public List<TrendTag> getTrendTags() {
        return trendTags;
    }

    public void setTrendTags(List<TrendTag> trendTags) {
        this.trendTags = trendTags;
    }

    private List<TrendTag> trendTags;

    public List<TrendBanner> getTrendBanners() {
        return trendBanners;
    }

    public void setTrendBanners(List<TrendBanner> trendBanners) {
        this.trendBanners = trendBanners;
    }

    private List<TrendBanner> trendBanners;

    public CurrentRoomInfo getPartyRoomInfo() {
        return partyRoomInfo;
    }

    public void setPartyRoomInfo(CurrentRoomInfo partyRoomInfo) {
        this.partyRoomInfo = partyRoomInfo;
    }

    private CurrentRoomInfo partyRoomInfo;

    public MarketInfo getMarketInfo() {
        return marketInfo;
    }

    public void setMarketInfo(MarketInfo marketInfo) {
        this.marketInfo = marketInfo;
    }

    private MarketInfo marketInfo;

    /**
     * 宣发动态列表数据
     */
    private List<PropagandaEntity> propagandas;

    public List<PropagandaEntity> getPropagandas() {
        return propagandas;
    }

    public void setPropagandas(List<PropagandaEntity> propagandas) {
        this.propagandas = propagandas;
    }

    /**
     * Delegates to the wrapped post, whose getTrendTitle returns the same literal as the fallback,
     * so rows with and without a post get the same title.
     */
    public String getTrendTitle() {
        if (trendEntity != null) {
            return trendEntity.getTrendTitle();
        } else {
            return "动态";
        }
    }

    public H5Entity getH5Entity() {
        return h5Entity;
    }

    private H5Entity h5Entity;

    /**
     * Type-only rows start with every payload null. h5Entity has no setter, so only the H5Entity
     * constructor can fill it.
     */
    public TrendCategory(int type) {
        this.type = type;
    }

    public TrendCategory(int type, PersonTrend trend) {
        this.type = type;
        this.trendEntity = trend;
    }

    public TrendCategory(int type, H5Entity h5Entity) {
        this.type = type;
        this.h5Entity = h5Entity;
    }

    /**
     * Keeps both the post and the market info; a non-null marketInfo is what makes isFromMarket
     * true.
     */
    public TrendCategory(int type, PersonTrend trend, MarketInfo marketInfo) {
        this.type = type;
        this.trendEntity = trend;
        this.marketInfo = marketInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public PersonTrend getTrendEntity() {
        return trendEntity;
    }

    public void setTrendEntity(PersonTrend trendEntity) {
        this.trendEntity = trendEntity;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Depends only on marketInfo being non-null, whether it was set by the three-argument
     * constructor or by setMarketInfo.
     */
    public boolean isFromMarket() {
        return marketInfo != null;
    }

    public int getSplitType() {
        return splitType;
    }

    public void setSplitType(int splitType) {
        this.splitType = splitType;
    }

    public String getSplitDate() {
        return splitDate;
    }

    public void setSplitDate(String splitDate) {
        this.splitDate = splitDate;
    }

    /**
     * Null-safe check that the wrapped post is shown on PersonTrend.pageCpShow; rows without a
     * post return false.
     */
    public boolean isCpShowPage() {
        return trendEntity != null && trendEntity.currentPage == PersonTrend.pageCpShow;
    }

}
