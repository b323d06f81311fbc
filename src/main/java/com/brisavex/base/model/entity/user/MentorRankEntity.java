/*
 * One row of the mentor leaderboard: rank id, score, mentor profile and uid, and counts of
 * graduated and undergraduate disciples, all read-only through getters.
 */
package com.brisavex.base.model.entity.user;

import com.brisavex.base.model.entity.IEntity;
import com.brisavex.base.model.entity.UserInfoEntity;

/**
 * 师徒排行榜
 */
public class MentorRankEntity implements IEntity {

    private int rankId;
    private int score;
    private UserInfoEntity mentor;
    private long uid;
    /**
     * graduate and undergraduate are plain counts here, not lists.
     */
    private int graduate;
    private int undergraduate;

    public int getGraduate() {
        return graduate;
    }

    public UserInfoEntity getMentor() {
        return mentor;
    }

    public int getRankId() {
        return rankId;
    }

    public int getScore() {
        return score;
    }

    public long getUid() {
        return uid;
    }

    public int getUndergraduate() {
        return undergraduate;
    }
}
