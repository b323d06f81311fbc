/*
 * Carries a short notice about a red packet: its packet type, the receiver and owner accids, and a
 * bomb state flag. toJson and the JSONObject constructor share the four keys, so the fields round
 * trip, and missing int keys read as 0.
 */
package com.brisavex.nim.model.attachment;

import com.alibaba.fastjson.JSONObject;
import com.brisavex.nim.manager.MessageParser;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class RedPacketTipAttachment implements MsgAttachment {
    private static final long serialVersionUID = -7632900811910742959L;

    private static final String PACKET_TYPE = "packetType";
    private static final String RECEIVER_ACCID = "receiverAccid";
    private static final String OWNER_ACCID = "ownerAccId";
    private static final String BOOM_STATE = "boomState";

    private int packetType;
    private String receiverAccid;
    private String ownerAccId;
    private int boomState;

    public RedPacketTipAttachment() {
    }

    public RedPacketTipAttachment(JSONObject data) {
        packetType = data.getIntValue(PACKET_TYPE);
        receiverAccid = data.getString(RECEIVER_ACCID);
        ownerAccId = data.getString(OWNER_ACCID);
        boomState = data.getIntValue(BOOM_STATE);
    }

    /**
     * The send flag does not change the output; the four fields are written under the keys the
     * constructor reads.
     */
    @Override
    public String toJson(boolean send) {
        JSONObject data = new JSONObject();
        data.put(PACKET_TYPE, packetType);
        data.put(RECEIVER_ACCID, receiverAccid);
        data.put(OWNER_ACCID, ownerAccId);
        data.put(BOOM_STATE, boomState);
        return MessageParser.INSTANCE.packData(13, data);
    }

    public int getBoomState() {
        return boomState;
    }

    public String getOwnerAccId() {
        return ownerAccId;
    }

    public int getPacketType() {
        return packetType;
    }

    public String getReceiverAccid() {
        return receiverAccid;
    }

    /**
     * Compares packetType with the literal 1, not with RedPacketAttachment.typeBomb (4). A missing
     * key gives 0 and therefore false.
     */
    public boolean isBomb() {
        return this.packetType == 1;
    }

    /**
     * Only the value 1 counts as the bomb state; 0, including a missing key, gives false.
     */
    public boolean isBombState() {
        return this.boomState == 1;
    }

    public void setBoomState(int boomState) {
        this.boomState = boomState;
    }

    public void setOwnerAccId(String ownerAccId) {
        this.ownerAccId = ownerAccId;
    }

    public void setPacketType(int packetType) {
        this.packetType = packetType;
    }

    public void setReceiverAccid(String receiverAccid) {
        this.receiverAccid = receiverAccid;
    }
}
