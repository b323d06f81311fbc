/*
 * Row model for a trend list, tagged with one of nine type constants ranging from comment and
 * trend rows to banner lists and tasks. Besides the type, it can hold a comment count, one
 * PersonTrend, a tag list and a banner list. The caller decides which of these a row fills, and
 * the class checks none of them against the type.
 */
package com.brisavex.loveparty.ui.family.entity;

import com.brisavex.model.entity.IEntity;
import com.brisavex.user.model.entity.PersonTrend;
import com.brisavex.user.model.entity.TrendBanner;
import com.brisavex.user.model.entity.TrendTag;

import java.util.List;

public class TrendCategory implements IEntity {
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_TREND = 2;
    public static final int TYPE_TOPIC_LIST = 3;
    public static final int TYPE_BANNER_LIST = 4;
    public static final int TYPE_COMMENT_TITLE = 5;
    public static final int TYPE_COSPARTY_TRUTH = 6;
    public static final int TYPE_COSPARTY_SOUND = 7;

    public static final int TYPE_TASK = 8;
    public static final int TYPE_TASK_MORE = 9;

    /**
     * Both public flags start true and are read and written directly.
     */
    public boolean isShow = true;
    public boolean showMoreBtn = true;

    private int type;

    private int commentCount;
    private PersonTrend trendEntity;
    private List<TrendTag> trendTags;
    private List<TrendBanner> trendBanners;

    public TrendCategory(int type) {
        this.type = type;
    }

    public TrendCategory(int type, PersonTrend entity) {
        this.type = type;
        this.trendEntity = entity;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public List<TrendBanner> getTrendBanners() {
        return trendBanners;
    }

    public PersonTrend getTrendEntity() {
        return trendEntity;
    }

    public List<TrendTag> getTrendTags() {
        return trendTags;
    }

    public int getType() {
        return type;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setTrendBanners(List<TrendBanner> trendBanners) {
        this.trendBanners = trendBanners;
    }

    public void setTrendTags(List<TrendTag> trendTags) {
        this.trendTags = trendTags;
    }

    /**
     * The type is not final, so a row can switch kind after it is built.
     */
    public void setType(int type) {
        this.type = type;
    }
}
