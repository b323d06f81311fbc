/*
 * Models a red packet: owner and target, total coin, claimed records in items, and int codes for
 * status and type. The status codes drive getBombContent and the isReceive predicates, and type 4
 * or 3 marks bomb or only packets. isMy and the item scans compare uids with the current user's
 * uid from UserManager to decide ownership, detail access and whether the current user hit a bomb.
 */
package com.brisavex.base.model.entity.user;

import android.annotation.SuppressLint;

import com.brisavex.base.model.UserManager;
import com.brisavex.base.model.entity.IEntity;
import com.brisavex.base.model.entity.UserInfoEntity;

import java.util.List;

/**
 * 红包
 */
public class HongbaoEntity implements IEntity {

    private long packetId;
    private List<HongbaoRecordEntity> items;
    private int userNum;
    private long targetUid;
    private UserInfoEntity targeter;
    private int status;
    private int totalCoin;
    private long ownUid;
    private UserInfoEntity owner;
    /**
     * mantissa is shown beside totalCoin in the still-open message built by getBombContent.
     */
    private int mantissa;
    private String note;
    private int type;

    /**
     * Text is chosen by status. Status 0 formats mantissa and totalCoin into two lines, so
     * mantissa 7 and totalCoin 100 print 7 and 100. Status 1 gives the grabbed-out message. Every
     * other value, including negatives, gives the expired message.
     */
    @SuppressLint("DefaultLocale")
    public String getBombContent() {
        if (isReceiveUnCompleted()) {
            return String.format("炸弹尾数：%d\n红包金额：%d", mantissa, totalCoin);
        } else if (isReceiveCompleted()) {
            return "手慢了！\n红包已被抢完~";
        } else {
            return "红包已过期";
        }
    }

    /**
     * The first record owned by the current user decides the result through its bomb flag, and
     * later records are not checked. Null items or no matching record give false.
     */
    public boolean isMySelfReceiveBomb() {
        // 如果我抢到过红包，并且中了雷
        if (items == null) {
            return false;
        }
        for (HongbaoRecordEntity hongbaoRecord : items) {
            if (hongbaoRecord.isMy()) {
                return hongbaoRecord.isBomb();
            }
        }
        return false;
    }

    /**
     * The owner check runs first, so the owner may view details even when items is null or empty.
     */
    public boolean lookDetailEnable() {
        // 我是红包持有者，我可以查看
        if (isMy()) {
            return true;
        }

        // 红包领取列表，有我的记录
        if (items != null && items.size() > 0) {
            for (HongbaoRecordEntity hongbaoRecord : items) {
                if (hongbaoRecord.isMy()) {
                    return true;
                }
            }
        }
        return false;
    }

    public List<HongbaoRecordEntity> getItems() {
        return items;
    }

    public int getMantissa() {
        return mantissa;
    }

    public String getNote() {
        return note;
    }

    public long getOwnUid() {
        return ownUid;
    }

    public UserInfoEntity getOwner() {
        return owner;
    }

    public long getPacketId() {
        return packetId;
    }

    public int getStatus() {
        return status;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public UserInfoEntity getTargeter() {
        return targeter;
    }

    public int getTotalCoin() {
        return totalCoin;
    }

    public int getType() {
        return type;
    }

    public int getUserNum() {
        return userNum;
    }

    public boolean isBomb() {
        return type == 4;
    }

    public boolean isMy() {
        return ownUid == UserManager.instance.getUid2();
    }

    public boolean isOnly() {
        return type == 3;
    }

    /**
     * isOtherState covers status above 1. Together with the 0 and 1 checks it spans every
     * non-negative status.
     */
    public boolean isOtherState() {
        return status > 1;
    }

    public boolean isReceiveCompleted() {
        return status == 1;
    }

    public boolean isReceiveUnCompleted() {
        return status == 0;
    }
}
