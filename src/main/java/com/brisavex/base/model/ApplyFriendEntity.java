/*
 * Describes one relationship notification with its sender, title, note and creation time. A type
 * code tells the kind of notice and a status code tracks a request's progress; boolean helpers
 * compare these codes, and two setters change the status locally after the user responds.
 */
package com.brisavex.base.model;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.model.entity.IEntity;

public class ApplyFriendEntity implements IEntity {
    /*
     * 类型
     * 0 全部好友通知 1 好友申请 2 好友申请通过 3 好友删除通知 4 公告 5 系统公告
     * 8 私聊消息 9 群聊消息 10 系统消息 11 加好友消息
     */

    /**
     * 消息Id
     */
    private long messageId;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 创建时间戳
     */
    private String createTimestamp;

    /**
     * 来自
     */
    private UserInfoEntity fromUser;

    /**
     * ios 标识
     */
    private String iosSchema;

    /**
     * 备注
     */
    private String note;

    /**
     * 0 申请，1通过
     */
    private int status;

    /**
     * 对方Id
     */
    private int targetId;

    /**
     * 标题
     */
    private String title;

    /**
     * 1、2200申请通知（验证、同意、拒绝）
     * 2：系统消息  8 私聊消息 9 群聊消息 10 系统消息 11 加好友消息
     */
    private int type;

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateTimestamp() {
        return createTimestamp;
    }

    public UserInfoEntity getFromUser() {
        return fromUser;
    }

    public String getIosSchema() {
        return iosSchema;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getNote() {
        return note;
    }

    public int getStatus() {
        return status;
    }

    public int getTargetId() {
        return targetId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * Each of these three checks compares type with a single fixed code, so a notice matches at
     * most one of them.
     */
    public boolean isAddFriend(){
        return type == 11;
    }

    public boolean isMentorRelation(){
        return type == 16;
    }

    public boolean isApprenticeRelation(){
        return type == 17;
    }

    /**
     * isAgree and isWaitAgree read status as 1 for accepted and 0 for pending; any other value
     * makes both false.
     */
    public boolean isAgree(){
        return status == 1;
    }

    public boolean isWaitAgree(){
        return status == 0;
    }

    public void setArgee(){
        status = 1;
    }

    public void setUnAgree(){
        // Uses 90, which neither isAgree nor isWaitAgree matches, so after this call the notice
        // reads as neither pending nor accepted.
        status = 90;
    }
}
