/*
 * Describes a gift sent in chat: receiver account, gift id, name, popularity value, image and
 * effect URLs and count. It is filled from a GiftEntity or through setters, written under type tag
 * 14 by toJson, and rebuilt from the data object when the parser meets type 14.
 */
package com.brisavex.nim.message.attachment;

import com.brisavex.nim.manager.MessageParser;
import com.alibaba.fastjson.JSONObject;
import com.brisavex.base.model.entity.user.GiftEntity;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class GiftAttachment implements MsgAttachment {

   private static final String RECEIVER_ACCID = "receiverAccid";
   private static final String GIFT_NAME = "giftName";
   private static final String GIFT_ID = "giftId";
   private static final String POPULAR_VALUE = "popularValue";
   private static final String GIFT_IMAGE_URL = "giftImageUrl";
   private static final String GIFT_EFFECT_URL = "giftEffectUrl";
   private static final String GIFT_NUM = "giftNum";

   private String receiverAccid; //收礼人accid
   private String giftName; //礼物名称
   private int popularValue;//人气值
   private long giftId;//礼物id
   private String giftImageUrl;//礼物图片地址
   private String giftEffectUrl;//礼物特效地址
   /**
    * Starts at 1, which the no-argument constructor keeps until setGiftNum is called.
    */
   private int giftNum = 1;//赠送数量

   /**
    * Leaves the strings null and the numbers 0, with giftNum at 1.
    */
   public GiftAttachment() {
   }

   /**
    * A gift sent to the chat partner: the receiver is the session's account, the rest comes from
    * the gift.
    */
   public GiftAttachment(String receiverAccid, GiftEntity entity) {
      // The gift name comes from getGiftContent and the popularity value from getSpirit; giftNum
      // is taken from the entity, replacing the default 1.
      this.receiverAccid = receiverAccid;
      this.giftId = entity.getGiftId();
      this.giftName = entity.getGiftContent();
      this.popularValue = entity.getSpirit();
      this.giftImageUrl = entity.getGiftPhoto();
      this.giftEffectUrl = entity.getGiftEffect();
      this.giftNum = entity.getGiftNum();
   }

   public String getGiftEffectUrl() {
      return giftEffectUrl;
   }

   public void setGiftEffectUrl(String giftEffectUrl) {
      this.giftEffectUrl = giftEffectUrl;
   }

   public int getGiftNum() {
      return giftNum;
   }

   public void setGiftNum(int giftNum) {
      this.giftNum = giftNum;
   }

   public long getGiftId() {
      return giftId;
   }

   public String getGiftImageUrl() {
      return giftImageUrl;
   }

   public String getGiftName() {
      return giftName;
   }

   public int getPopularValue() {
      return popularValue;
   }

   public String getReceiverAccid() {
      return receiverAccid;
   }

   public void setGiftId(long giftId) {
      this.giftId = giftId;
   }

   public void setGiftImageUrl(String giftImageUrl) {
      this.giftImageUrl = giftImageUrl;
   }

   public void setGiftName(String giftName) {
      this.giftName = giftName;
   }

   public void setPopularValue(int popularValue) {
      this.popularValue = popularValue;
   }

   public void setReceiverAccid(String receiverAccid) {
      this.receiverAccid = receiverAccid;
   }

   /**
    * Writes every field, count included, so a receiver using the JSON constructor gets the sent
    * giftNum back rather than the default.
    */
   @Override public String toJson(boolean send) {
      JSONObject data = new JSONObject();
      data.put(RECEIVER_ACCID, receiverAccid);
      data.put(GIFT_NAME, giftName);
      data.put(GIFT_ID, giftId);

      data.put(POPULAR_VALUE, popularValue);
      data.put(GIFT_IMAGE_URL, giftImageUrl);
      data.put(GIFT_EFFECT_URL, giftEffectUrl);
      data.put(GIFT_NUM, giftNum);
      return MessageParser.INSTANCE.packData(
          14,
          data);
   }

   public GiftAttachment(JSONObject jsonObject) {
      // Missing string keys give null and missing numbers give 0 here, except giftNum, which is
      // handled separately below.
      receiverAccid = jsonObject.getString(RECEIVER_ACCID);
      giftName = jsonObject.getString(GIFT_NAME);
      popularValue = jsonObject.getIntValue(POPULAR_VALUE);
      giftId = jsonObject.getLongValue(GIFT_ID);
      giftImageUrl = jsonObject.getString(GIFT_IMAGE_URL);
      giftEffectUrl = jsonObject.getString(GIFT_EFFECT_URL);
      // Older payloads carry no count: one gift.
      giftNum = jsonObject.containsKey(GIFT_NUM) ? jsonObject.getIntValue(GIFT_NUM) : 1;
   }
}
