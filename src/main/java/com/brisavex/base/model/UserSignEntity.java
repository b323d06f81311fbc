/*
 * Holds a user's sign-in record: two arrays of date strings, one for normal sign-ins and one for
 * sign-ins made with a make-up card, plus a list of reward tiers. Each Awards entry describes one
 * tier. isMatch links a tier index to a day threshold or to the full-attendance flag, and the
 * status helpers show whether the reward was claimed. The getters return the arrays and the list
 * that the entity itself holds.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

import java.util.List;

public class UserSignEntity implements IEntity {

    /** 用户ID */
    private long uid;
    /** 签到日期 */
    private String[] signDates;
    /** 补签卡签到日期 */
    private String[] backupSignDates;
    /** 奖励 */
    private List<Awards> signAwards;

    public String[] getBackupSignDates() {
        return backupSignDates;
    }

    public List<Awards> getSignAwards() {
        return signAwards;
    }

    public String[] getSignDates() {
        return signDates;
    }

    public long getUid() {
        return uid;
    }

    /**
     * 奖励
     */
    public static class Awards {

        /** 主键 */
        private long awardId;
        /** 用户ID */
        private long uid;
        /** 奖励数 */
        private int coin;
        /** 是否满签 - 1：满签 */
        private int isFull;
        /** 状态 - 0：未领取，1：已领取 */
        private int status;
        /** 签到天数 - 7、15、20、25 */
        private int day;
        /** 领取日期 */
        private String date;
        /** 创建时间 */
        private long gmtCreated;
        /** 修改时间 */
        private long gmtModified;

        public long getAwardId() {
            return awardId;
        }

        public int getCoin() {
            return coin;
        }

        public String getDate() {
            return date;
        }

        public int getDay() {
            return day;
        }

        public long getGmtCreated() {
            return gmtCreated;
        }

        public long getGmtModified() {
            return gmtModified;
        }

        public int getIsFull() {
            return isFull;
        }

        public int getStatus() {
            return status;
        }

        public long getUid() {
            return uid;
        }

        /**
         * Only the value 1 means full; any other value returns false.
         */
        public boolean isFull() {
            return isFull == 1;
        }

        /**
         * 根据不同的类型判断是否匹配
         * @param type 类型 0：7天；1：15天；2：20天；3：25天；4：满签
         */
        public boolean isMatch(int type) {
            // Types 0 to 3 match days 7, 15, 20 and 25, and type 4 matches the full flag whatever
            // the day is; an award with day 15 matches only type 1, and a type outside 0–4 always
            // returns false.
            if (type == 0 && day == 7) {
                return true;
            }
            if (type == 1 && day == 15) {
                return true;
            }
            if (type == 2 && day == 20) {
                return true;
            }
            if (type == 3 && day == 25) {
                return true;
            }
            if (type == 4 && isFull()) {
                return true;
            }
            return false;
        }

        /**
         * Status 1 means received and 0 means not received; any other value makes both isReceive
         * and isUnReceive false.
         */
        public boolean isReceive() {
            return status == 1;
        }

        public boolean isUnReceive() {
            return status == 0;
        }

    }

}
