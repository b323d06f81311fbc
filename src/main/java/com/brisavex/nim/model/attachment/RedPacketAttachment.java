/*
 * Carries one red packet ("paper") message: its type, state, bomb number, total amount, sender and
 * designated receiver ids, and an optional serialized HongbaoEntity. toJson and the JSONObject
 * constructor use the same public key constants, and parseBomb builds a new bomb packet from a
 * plain map. State values 1 to 4 drive both the query methods and the text that getBombContent
 * returns, and the state setters move the packet between them.
 */
package com.brisavex.nim.model.attachment;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSONObject;
import com.brisavex.base.model.AccountFormatter;
import com.brisavex.base.model.entity.user.HongbaoEntity;
import com.brisavex.base.model.UserManager;
import com.brisavex.base.util.SpannableUtilsKt;
import com.brisavex.base.util.JsonUtilsKt;
import com.brisavex.base.util.StringUtil;
import com.brisavex.nim.manager.MessageParser;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.Map;

public class RedPacketAttachment implements MsgAttachment {
    private static final long serialVersionUID = -8688801730069985920L;

    public static final String PAPER_TYPE = "paperType";
    public static final String CONTENT = "content";
    public static final String STATE_TYPE = "stateType";
    public static final String BOOM_NUM = "boomNum";
    public static final String TOTAL_COIN = "totalCoin";
    public static final String PACKET_ID = "packetId";
    public static final String OWNER_ACCED = "ownerAccId";
    public static final String LIMIT_ACCED = "limitAccId";
    public static final String HONGBAO_ENTITY = "hongbao_entity";

    // 纸条类型
    public static final int typeBomb = 4;
    public static final int typeMulti = 2;

    // 红包状态：1-可领取 2-已领取 3-领完 4-过期
    public static final int stateUnReceive = 1;
    public static final int stateReceived = 2;
    public static final int stateReceiveFull = 3;
    public static final int stateExpire = 4;

    private int paperType;//纸条类型
    private String content;//纸条内容
    private int stateType;//纸条状态
    private int boomNum;//炸弹数字
    private int totalCoin;//纸条总金额
    private long packetId;//纸条id
    private String ownerAccId;//发送者accid
    private String limitAccId;//指定用户accid
    /**
     * Kept as a JSON string rather than an object; getHongbaoEntity parses it on demand.
     */
    private String entity;


    public RedPacketAttachment() {
    }

    /**
     * Missing numeric keys read as 0, which matches no paperType or state constant, so such a
     * packet is neither a bomb nor unreceived.
     */
    public RedPacketAttachment(JSONObject data) {
        paperType = data.getIntValue(PAPER_TYPE);
        content = data.getString(CONTENT);
        stateType = data.getIntValue(STATE_TYPE);
        boomNum = data.getIntValue(BOOM_NUM);
        totalCoin = data.getIntValue(TOTAL_COIN);
        packetId = data.getLongValue(PACKET_ID);
        ownerAccId = data.getString(OWNER_ACCED);
        limitAccId = data.getString(LIMIT_ACCED);
        entity = data.getString(HONGBAO_ENTITY);
    }

    /**
     * Always yields an unreceived bomb packet. Only packetId, totalCoin, boomNum and ownerAccId
     * come from the map, leaving content, limitAccId and entity null.
     */
    public static RedPacketAttachment parseBomb(Map<String, Object> content) {
        RedPacketAttachment attachment = new RedPacketAttachment();
        attachment.setPaperType(typeBomb);
        attachment.setStateType(RedPacketAttachment.stateUnReceive);

        attachment.setPacketId(SpannableUtilsKt.toLong(content.get(PACKET_ID)));
        attachment.setTotalCoin(SpannableUtilsKt.toInt(content.get(TOTAL_COIN)));
        attachment.setBoomNum(SpannableUtilsKt.toInt(content.get(BOOM_NUM)));

        // The owner id is copied through toString only when present, so a missing key leaves
        // ownerAccId null rather than the text "null".
        if (content.get(OWNER_ACCED) != null) {
            attachment.setOwnerAccId(content.get(OWNER_ACCED).toString());
        }

        return attachment;
    }

    @SuppressLint("DefaultLocale")
    public String getBombContent() {
        // Example: state 1 with boomNum 7 and totalCoin 100 gives "炸弹尾数：7\n红包金额：100". Any state
        // other than 1, 2 or 3, including 0, falls through to the expired text.
        if (isUnReceivedState()) {
            return String.format("炸弹尾数：%d\n红包金额：%d", boomNum, totalCoin);
        } else if (isReceivedState()) {
            return "红包已领取";
        } else if (isFullState()) {
            return "手慢了！\n红包已被抢完~";
        } else {
            return "红包已过期";
        }
    }

    /**
     * Returns null when entity is blank or when parsing it throws; the exception is discarded.
     */
    public HongbaoEntity getHongbaoEntity() {
        try {
            if (StringUtil.INSTANCE.isNotBlank(entity)) {
                return JsonUtilsKt.fromJson(entity, HongbaoEntity.class);
            }
        } catch (Exception ex) {

        }
        return null;
    }

    /**
     * Writes every field under the key the JSONObject constructor reads; the send flag does not
     * change the output.
     */
    @Override
    public String toJson(boolean send) {
        JSONObject data = new JSONObject();
        data.put(PAPER_TYPE, paperType);
        data.put(CONTENT, content);
        data.put(STATE_TYPE, stateType);
        data.put(BOOM_NUM, boomNum);
        data.put(TOTAL_COIN, totalCoin);
        data.put(PACKET_ID, packetId);
        data.put(OWNER_ACCED, ownerAccId);
        data.put(LIMIT_ACCED, limitAccId);
        data.put(HONGBAO_ENTITY, entity);
        return MessageParser.INSTANCE.packData(12, data);
    }

    public int getBoomNum() {
        return boomNum;
    }

    public String getContent() {
        return content;
    }

    public String getEntity() {
        return entity;
    }

    public String getLimitAccId() {
        return limitAccId;
    }

    public String getOwnerAccId() {
        return ownerAccId;
    }

    public long getPacketId() {
        return packetId;
    }

    public int getPaperType() {
        return paperType;
    }

    public int getStateType() {
        return stateType;
    }

    public int getTotalCoin() {
        return totalCoin;
    }

    public boolean isBombType() {
        return this.paperType == typeBomb;
    }

    public boolean isExpiredState() {
        return stateType == stateExpire;
    }

    public boolean isFullState() {
        return stateType == stateReceiveFull;
    }

    /**
     * Compares the uid derived from the sender's accid with the current user's uid.
     */
    public boolean isMyHongbao() {
        return AccountFormatter.toUid(this.ownerAccId) == UserManager.INSTANCE.getUid2();
    }

    /**
     * True for the full and expired states and for any unknown value, such as 0.
     */
    public boolean isOtherState() {
        return (stateType != stateUnReceive && stateType != stateReceived);
    }

    public boolean isReceivedState() {
        return stateType == stateReceived;
    }

    public boolean isUnReceivedState() {
        return stateType == stateUnReceive;
    }

    public boolean needToDetail() {
        // && binds tighter than ||, so this is true when the packet is received, or when the
        // current user sent it and it is not the multi type. Example: an unreceived bomb packet of
        // one's own gives true, while an unreceived multi packet of one's own gives false.
        return this.isReceivedState() || this.isMyHongbao() && this.paperType != typeMulti;
    }

    public void setBoomNum(int boomNum) {
        this.boomNum = boomNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public void setExpireState() {
        this.stateType = stateExpire;
    }

    public void setFullState() {
        this.stateType = stateReceiveFull;
    }

    public void setLimitAccId(String limitAccId) {
        this.limitAccId = limitAccId;
    }

    public void setOwnerAccId(String ownerAccId) {
        this.ownerAccId = ownerAccId;
    }

    public void setPacketId(long packetId) {
        this.packetId = packetId;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public void setReceivedState() {
        this.stateType = stateReceived;
    }

    public void setStateToUnReceive() {
        this.stateType = stateUnReceive;
    }

    public void setStateType(int stateType) {
        this.stateType = stateType;
    }

    public void setTotalCoin(int totalCoin) {
        this.totalCoin = totalCoin;
    }
}
