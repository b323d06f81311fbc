/*
 * Describes one member of a planet: coins, loan, seat index, role and ready status, plus the
 * user's profile and messaging account id. Boolean helpers turn the role and status codes into
 * checks, and setStatus lets the ready state change locally.
 */
package com.brisavex.base.model;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.model.entity.IEntity;

public class ArtistMemberEntity implements IEntity {

    /**
     * 成员Id
     */
    private long memberId;
    /**
     * 波莉币
     */
    private int coin;
    /**
     * 成员索引
     */
    private int index;
    /**
     * 欠款
     */
    private int loan;
    /**
     * 用户id
     */
    private long uid;
    /**
     * 星球id
     */
    private long artistId;
    /**
     * 成员角色 0 普通群成员 1 预备成员 2创建人
     */
    private int role;


    // 星球状态 0 未准备 1 已准备
    private int status;

    // 成员信息
    private UserInfoEntity member;

    private String neteaseAccid;

    public long getArtistId() {
        return artistId;
    }

    public int getCoin() {
        return coin;
    }

    public int getIndex() {
        return index;
    }

    public int getLoan() {
        return loan;
    }

    public UserInfoEntity getMember() {
        return member;
    }

    public long getMemberId() {
        return memberId;
    }

    public String getNeteaseAccid() {
        return neteaseAccid;
    }

    public int getRole() {
        return role;
    }

    public int getStatus() {
        return status;
    }

    public long getUid() {
        return uid;
    }

    /**
     * 是否满足报名条件
     * @param coin 报名金额
     */
    public boolean isBidEnable(int coin) {
        // Passes when the member's own coins reach the given fee; for example, 100 coins against a
        // fee of 100 passes, and against a fee of 101 it fails.
        return this.coin >= coin;
    }

    /**
     * isMaster and isMember each match one role code, so an ordinary member with role 0 fails both
     * checks.
     */
    public boolean isMaster() {
        return role == 2;
    }

    public boolean isMember() {
        return role == 1;
    }

    public boolean isPrepareStatus() {
        return status == 1;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
