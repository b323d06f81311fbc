/*
 * Carries a notice about a red packet or minesweeper round: packet type, receiver and owner
 * accounts and a bomb-state flag. isBomb and isBombState each test for the value 1 in their field.
 * It travels under type tag 13 and is rebuilt from the data object when the parser meets that
 * code.
 */
package com.brisavex.nim.message.attachment;

import com.alibaba.fastjson.JSONObject;
import com.brisavex.nim.manager.MessageParser;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 扫雷/红包提醒
 */

public class HongbaoTipAttachment implements MsgAttachment {

   private static final String BOOM_STATE = "boomState";
   private static final String OWNER_ACCID = "ownerAccId";
   private static final String PACKET_TYPE = "packetType";
   private static final String RECEIVER_ACCID = "receiverAccid";

   private int packetType;//红包类型，1 为雷
   private String receiverAccid; //收红包人accid
   private String ownerAccId; // 发放红包人accid
   private int boomState;// 1 为开炸弹阶段

   public HongbaoTipAttachment() {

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

   public boolean isBomb() {
      return packetType == 1;
   }

   public boolean isBombState() {
      return boomState == 1;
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

   /**
    * All four fields are written, so a round trip through the JSON constructor restores them.
    */
   @Override public String toJson(boolean send) {
      JSONObject data = new JSONObject();
      data.put(PACKET_TYPE, packetType);
      data.put(RECEIVER_ACCID, receiverAccid);
      data.put(OWNER_ACCID, ownerAccId);
      data.put(BOOM_STATE, boomState);
      return MessageParser.INSTANCE.packData(
          13,
          data);
   }

   /**
    * Absent keys give 0 for packetType and boomState, so isBomb and isBombState then both return
    * false, and null for the two account ids.
    */
   public HongbaoTipAttachment(JSONObject jsonObject) {
      packetType = jsonObject.getIntValue(PACKET_TYPE);
      receiverAccid = jsonObject.getString(RECEIVER_ACCID);
      ownerAccId = jsonObject.getString(OWNER_ACCID);
      boomState = jsonObject.getIntValue(BOOM_STATE);
   }
}
