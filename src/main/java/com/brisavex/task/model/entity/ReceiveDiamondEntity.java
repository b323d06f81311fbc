/*
 * Holds one bank purchase record together with its list of per-stage diamond entries, and lets
 * callers check whether the data is usable and classify each stage by its status code. Nothing
 * here sets the two outer fields, and each stage only changes through setReceived, so a caller can
 * mark a stage claimed without rebuilding the whole object.
 */
package com.brisavex.task.model.entity;

import com.brisavex.base.model.entity.IEntity;
import com.brisavex.base.util.StringUtil;

import java.util.List;

public class ReceiveDiamondEntity implements IEntity {
    private ShopBankEntity bankResponse;
    private List<ReceiveEntity> stageDiamonds;

    public ShopBankEntity getBankResponse() {
        return bankResponse;
    }

    public List<ReceiveEntity> getStageDiamonds() {
        return stageDiamonds;
    }

    /**
     * A non-static inner class, so each stage entry is tied to an enclosing ReceiveDiamondEntity
     * instance.
     */
    public class ReceiveEntity implements IEntity {
        private String date;
        private int diamond;
        private String finishDate;
        private int finishTag;
        private long recvId;
        private int status;
        private long uid;

        public String getDate() {
            return date;
        }

        public int getDiamond() {
            return diamond;
        }

        public String getFinishDate() {
            return finishDate;
        }

        public int getFinishTag() {
            return finishTag;
        }

        public long getRecvId() {
            return recvId;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Status codes 0, 1 and 2 map to unreceived, received and expired; any other value makes
         * all three checks false.
         */
        public boolean isUnReceive() {
            return status == 0;
        }
        public boolean isReceived() {
            return status == 1;
        }
        public boolean isExpired() {
            return status == 2;
        }

        /**
         * The match is an exact string comparison with the caller's value, so both must use the
         * same date format; a date that StringUtil judges empty is never today.
         */
        public boolean isToday(String today) {
            return StringUtil.INSTANCE.isNotEmpty(date) && date.equals(today);
        }

        public long getUid() {
            return uid;
        }

        /**
         * Only changes the local status to 1; nothing else, such as finishDate, is updated.
         */
        public void setReceived() {
            status = 1;
        }
    }

    /**
     * Stricter than hasStageDiamond, because it also requires bankResponse to be present.
     */
    public boolean isValid() {
        return bankResponse != null && stageDiamonds != null && stageDiamonds.size() > 0;
    }

    public boolean hasStageDiamond() {
        return stageDiamonds != null && stageDiamonds.size() > 0;
    }
}
