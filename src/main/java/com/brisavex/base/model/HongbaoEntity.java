/*
 * Describes one red packet as received: amount, type, owner, target and the list of claims, with
 * helpers that compare the owner and the claims against the signed-in uid from UserConfig to
 * decide what the viewer may see.
 */
package com.brisavex.base.model;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.base.UserConfig;
import com.brisavex.model.entity.IEntity;

import java.util.List;

/**
 * @ClassName HongbaoEntity
 * @Description 星球红包对象
 */
public class HongbaoEntity implements IEntity {
    //领取状态 (0.未领取 , 1:已领取)
    private int status;
    //红包金额
    private int totalCoin;
    //红包类型
    private int type;
    //红包Id
    private long packetId;
    //接收者Uid
    private long targetUid;
    //接收者
    private UserInfoEntity targeter;
    //拥有者Uid
    private long ownUid;
    //拥有者
    private UserInfoEntity owner;
    //分配人数
    private int userNum;
    //留言
    private String note;
    //尾数
    private int mantissa;
    //被领取记录
    private List<ReceiveHongbaoRecordEntity> items;

    public List<ReceiveHongbaoRecordEntity> getItems() {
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

    /**
     * 是否过期/是否已领取
     **/
    public boolean isReceiveCompleted() {
        // Only status 1 counts; 0 means unclaimed per the field comment, and any other value makes
        // both this and isReceiveUnCompleted return false.
        return status == 1;
    }

    /**
     * 是否没过期/是否没领取
     **/
    public boolean isReceiveUnCompleted() {
        return  status == 0;
    }

    /**
     * 是否是我的红包
     */
    public boolean isMy() {
        // Compares with the uid UserConfig holds at call time, so the answer follows the signed-in
        // user when called.
        return ownUid == UserConfig.getInstance().getUid();
    }

    /**
     * 是否是专属红包
     */
    public boolean isOnly() {
        // Types 3 and 4 match the values GenerateHongbaoRequest's isTeamSingle and isTeamBomb
        // send.
        return type == 3;
    }

    public boolean isBomb() {
        return type == 4;
    }

    /**
     * 能否查看详情
     * 不是我的红包 && 我没有领取过这个红包
     * 则不能进入领取详情
     */
    public boolean lookDetailEnable() {
        // The owner can always view; otherwise the claims are scanned and the first record of the
        // current user enables it. Example: not my packet and items null gives false.
        boolean mineShow = isMy();
        if (!mineShow && items != null && items.size() > 0) {
            for (ReceiveHongbaoRecordEntity record : items) {
                if (record.isMy()) {
                    mineShow = true;
                    break;
                }
            }
        }
        return mineShow;
    }

    /**
     * 自己是否领取到了雷包
     */
    public boolean isMySelfReceiveBomb() {
        boolean bomb = false;
        // Returns false when items is null, like lookDetailEnable. Only the first
        // record of your own counts, and it is false when you have none.
        if (items == null) {
            return bomb;
        }
        for (ReceiveHongbaoRecordEntity record : items) {
            if (record.isMy()) {
                // The result is the isBomb flag of the first record of your own.
                bomb = record.isBomb();
                break;
            }
        }
        return bomb;
    }
}
