/*
 * Holds a sign-in result: streak counts, coins won or returned, the dates already signed and a
 * list of awards. Each Award carries its own date, amount, slot index, status and type. Neither
 * class has setters. An award's isOpened is true only when status is 1, so 0 and any other status
 * read as not opened.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

import java.util.List;

public class SignEntity implements IEntity {

    private int vipContinueDay;//vip连续签到天数
    private int isFullSign;//是否全部完成 1未完成 2已完成
    private int winCoin;//中奖金币
    private List<Award> awards;//签到奖品奖励
    private int extraCoin;//取消补签返回的金币
    private int continueDay;//连续签到天数
    /**
     * Kept as strings. getSignDates returns the stored array itself, so any change a caller makes
     * shows in this entity.
     */
    private String[] signDates;//签到过的日期


    public int getVipContinueDay() {
        return vipContinueDay;
    }

    public int getIsFullSign() {
        return isFullSign;
    }

    public int getWinCoin() {
        return winCoin;
    }

    public List<Award> getAwards() {
        return awards;
    }

    public int getExtraCoin() {
        return extraCoin;
    }

    public int getContinueDay() {
        return continueDay;
    }

    public String[] getSignDates() {
        return signDates;
    }

    public static class Award {

        private long uid;
        private String date;
        private int num;
        private int index;
        private int status;
        private int type;
        private long extraId;

        public long getUid() {
            return uid;
        }

        public String getDate() {
            return date;
        }

        public int getNum() {
            return num;
        }

        public int getIndex() {
            return index;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public long getExtraId() {
            return extraId;
        }

        public boolean isOpened() {
            return status == 1;
        }


    }
}
