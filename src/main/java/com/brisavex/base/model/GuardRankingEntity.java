/*
 * Holds a guard ranking list plus the current user's own entry; getSortData reconciles the two by
 * dropping the list entry that duplicates the caller and by copying a list position into
 * currentUser's rank.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.model.entity.IEntity;

import java.util.List;

/**
 * @ClassName GuardRankingEntity
 * @Description 守护排行榜
 */
public class GuardRankingEntity implements IEntity {

    /**
     * Ranking list as received; getSortData changes it in place.
     */
    private List<GuardRankEntity> users;

    /**
     * The current user's separate entry, whose rank getSortData may overwrite.
     */
    private GuardRankEntity currentUser;

    public GuardRankEntity getCurrentUser() {
        return currentUser;
    }

    /**
     * 重组守护排行榜数据，因为如果用户处于“第1名”，则此记录会重复
     */
    public List<GuardRankEntity> getSortData(long sleefUid) {
        // Returns null, not an empty list, when users is null or empty; otherwise returns the same
        // list object it changed.
        if (users != null && users.size() > 0) {
            for (int i = 0; i < users.size(); i++) {
                GuardRankEntity data = users.get(i);
                if (data.getUser() == null) {
                    continue;
                }
                final long listUserId = data.getUser().getUid();
                if (currentUser != null && currentUser.getUser() != null) {
                    final long slefUserId = currentUser.getUser().getUid();
                    //如果参与排行的我是第一名，而currentUser会获取到重复的我
                    //则去掉currentUser
                    if (listUserId == sleefUid && listUserId == slefUserId) {
                        // Removes from users itself, so later getUsers calls see the shorter list
                        // too.
                        users.remove(data);
                    } else if (listUserId == slefUserId) {
                        //如果UI榜单的第一名或者其他名次，刚好是当前用户，则设置成用户的排序
                        currentUser.setRank(i);
                    }
                }
            }
            return users;
        }
        return null;
    }
    public List<GuardRankEntity> getUsers() {
        return users;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing GuardRankingEntity.
     */
    public class GuardRankEntity implements IEntity {

        private UserInfoEntity user;

        private long total;
        /** 排行 */
        private int rank;

        public UserInfoEntity getUser() {
            return user;
        }

        public long getTotal() {
            return total;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }
    }
}
