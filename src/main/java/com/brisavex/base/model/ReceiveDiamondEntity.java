/*
 * Response for collecting diamonds in stages: a list of ReceiveEntity stage records plus a
 * ShopBankEntity. hasStageDiamond checks only that the list is non-empty, while isValid also
 * requires bankResponse to be non-null.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

import com.brisavex.util.StringUtils;

import java.util.List;

/**
 * 领取钻石
 */
public class ReceiveDiamondEntity implements IEntity {

    /**
     * An inner class rather than a static one, so creating one needs an enclosing
     * ReceiveDiamondEntity. Its status is 0 for not received, 1 for received and 2 for expired.
     */
    public class ReceiveEntity implements IEntity {
        //领取Id
        private long recvId;

        //uid
        private long uid;

        /**
         * 钻石数量
         */
        private int diamond;

        /**
         * 日期
         */
        private String date;

        /**
         * 状态
         * 0：未领取 1：已领取 2：已过期
         */
        private int status;

        private String finishDate;

        private int finishTag;

        public boolean isToday(String nowDate) {
            // Compares exact strings, so the caller's date text must use the same format as date;
            // a null or empty date is never today.
            return !StringUtils.isEmpty(this.date) && this.date.equals(nowDate);
        }

        public int getFinishTag() {
            return finishTag;
        }

        public long getRecvId() {
            return recvId;
        }

        public int getDiamond() {
            return diamond;
        }

        public String getDate() {
            return date;
        }

        public int getStatus() {
            return status;
        }

        public long getUid() {
            return uid;
        }

        public String getFinishDate() {
            return finishDate;
        }

        public boolean isUnReceive() {
            return this.status == 0;
        }

        public boolean isReceived() {
            return this.status == 1;
        }

        public void setReceived() {
            // Changes only this object's status field; nothing here reports the change anywhere.
            this.status = 1;
        }

        public boolean isExpired() {
            return this.status == 2;
        }
    }

    private List<ReceiveEntity> stageDiamonds;
    private ShopBankEntity bankResponse;

    public ShopBankEntity getBankResponse() {
        return bankResponse;
    }

    public List<ReceiveEntity> getStageDiamonds() {
        return stageDiamonds;
    }

    public boolean hasStageDiamond() {
        return this.stageDiamonds != null && this.stageDiamonds.size() > 0;
    }
    public boolean isValid() {
        return this.bankResponse != null && this.stageDiamonds != null && this.stageDiamonds.size() > 0;
    }



}
