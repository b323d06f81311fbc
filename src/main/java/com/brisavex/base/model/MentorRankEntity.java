/*
 * One entry of a mentor ranking: the mentor's uid and user info, graduate and undergraduate
 * counts, a score and a position number, all exposed read-only through getters.
 */
package com.brisavex.base.model;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.model.entity.IEntity;

/**
 * 导师排行榜条目
 */
public class MentorRankEntity implements IEntity {

    private long uid;

    private int graduate;

    private int undergraduate;

    private int score;

    private UserInfoEntity mentor; //导师的信息

    private int rankId; //排行榜序号

    public int getGraduate() {
        return graduate;
    }

    public int getUndergraduate() {
        return undergraduate;
    }

    public UserInfoEntity getMentor() {
        return mentor;
    }

    public long getUid() {
        return uid;
    }

    public int getScore() {
        return score;
    }

    public int getRankId() {
        return rankId;
    }

}
