/*
 * Models a red-packet or card message with its type, content, state, bomb count, coin total,
 * packet id, owner and limit accounts, and a raw JSON string for the full packet entity. State
 * helpers read and set the numeric state codes, and ownership is checked against the signed-in
 * user's uid. toJson and the JSON constructor carry every field under type tag 12.
 */
package com.brisavex.nim.message.attachment;

import com.alibaba.fastjson.JSONObject;
import com.brisavex.nim.manager.MessageParser;
import com.brisavex.base.AccountIdUtils;
import com.brisavex.base.UserConfig;
import com.brisavex.base.model.entity.user.HongbaoEntity;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import core.common.util.GsonHolder;
import com.brisavex.util.StringUtils;

/**
 * 红包/常规卡片消息
 */

public class HongbaoAttachment implements MsgAttachment {

   private static final String PAPER_TYPE = "paperType";
   private static final String CONTENT = "content";
   private static final String STATE_TYPE = "stateType";
   private static final String BOOM_NUM = "boomNum";
   private static final String TOTAL_COIN = "totalCoin";
   private static final String PACKET_ID = "packetId";
   private static final String OWNER_ACCED = "ownerAccId";
   private static final String LIMIT_ACCED = "limitAccId";
   private static final String HONGBAO_ENTITY = "hongbao_entity";

   private int paperType; // 纸条类型，4 为炸弹
   private String content; // 卡片内容
   private int stateType; // 纸卡状态；1：未领取	2：已领取	3：领取无效	4：已过期
   private int boomNum;
   private int totalCoin;
   private long packetId;
   private String ownerAccId;
   private String limitAccId;
   /**
    * Kept as text; getHongbaoEntity decodes it again on each call.
    */
   private String entity;

   public HongbaoAttachment() {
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

   public HongbaoEntity getHongbaoEntity() {
      // Returns null when the text is null or empty, and also when Gson throws, because the
      // exception is caught and dropped, so callers must handle a null result.
      HongbaoEntity entity = null;
      try {
         if (!StringUtils.isEmpty(this.entity)) {
            entity = GsonHolder.getGson()
                .fromJson(this.entity, HongbaoEntity.class);
         }
      } catch (Exception e) {
      }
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

   public boolean isBomb() {
      return paperType == 4;
   }

   public boolean isMyHongbao() {
      // ownerAccId is turned into a numeric uid by AccountIdUtils and compared with the current
      // UserConfig uid.
      return AccountIdUtils.parseUid(ownerAccId) ==
          UserConfig.getInstance().getUid();
   }

   public boolean isReceived() {
      return stateType == 2;
   }

   public boolean isUnReceived() {
      return stateType == 1;
   }

   // 自己的红包，可以直接查看详情
   public boolean needToDetail() {
      // && binds tighter than ||. A received packet always qualifies, while any other qualifies
      // only if it is the user's own and paperType is not 2; for example own, stateType 1,
      // paperType 2 gives false.
      return isReceived() || isMyHongbao() && paperType != 2;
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

   /**
    * These four setters map to the state codes listed on stateType: 4 expired, 3 invalid, 2
    * received, 1 unreceived.
    */
   public void setStateToExpired() {
      stateType = 4;
   }

   public void setStateToNone() {
      stateType = 3;
   }

   public void setStateToReceived() {
      stateType = 2;
   }

   public void setStateToUnReceive() {
      stateType = 1;
   }

   public void setStateType(int stateType) {
      this.stateType = stateType;
   }

   public void setTotalCoin(int totalCoin) {
      this.totalCoin = totalCoin;
   }

   @Override public String toJson(boolean send) {
      JSONObject data = new JSONObject();
      data.put(PAPER_TYPE, paperType);
      data.put(CONTENT, content);
      data.put(STATE_TYPE, stateType);

      data.put(BOOM_NUM, boomNum);
      data.put(TOTAL_COIN, totalCoin);
      data.put(PACKET_ID, packetId);

      data.put(OWNER_ACCED, ownerAccId);
      data.put(LIMIT_ACCED, limitAccId);
      // The entity goes out as a string value, not as a nested object.
      data.put(HONGBAO_ENTITY, entity);

      return MessageParser.INSTANCE.packData(
          12,
          data);
   }

   public HongbaoAttachment(JSONObject jsonObject) {
      paperType = jsonObject.getIntValue(PAPER_TYPE);
      content = jsonObject.getString(CONTENT);
      // A missing stateType reads as 0, for which isReceived and isUnReceived both return false.
      stateType = jsonObject.getIntValue(STATE_TYPE);

      boomNum = jsonObject.getIntValue(BOOM_NUM);
      totalCoin = jsonObject.getIntValue(TOTAL_COIN);
      packetId = jsonObject.getLongValue(PACKET_ID);

      ownerAccId = jsonObject.getString(OWNER_ACCED);
      limitAccId = jsonObject.getString(LIMIT_ACCED);
      entity = jsonObject.getString(HONGBAO_ENTITY);
   }
}
