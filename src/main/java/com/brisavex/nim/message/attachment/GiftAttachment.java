package com.brisavex.nim.message.attachment;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * Gift notice, sent as custom type 14. The no-argument constructor leaves every field at its
 * default until the setters run.
 */
public class GiftAttachment implements MsgAttachment {

   private static final String RECEIVER_ACCID = "receiverAccid";
   private static final String GIFT_NAME = "giftName";
   private static final String GIFT_ID = "giftId";
   private static final String POPULAR_VALUE = "popularValue";
   private static final String GIFT_IMAGE_URL = "giftImageUrl";

   private String receiverAccid; //收礼人accid
   private String giftName; //礼物名称
   private int popularValue;//人气值
   private long giftId;//礼物id
   private String giftImageUrl;//礼物图片地址

   public GiftAttachment() {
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
    * The keys must match the ones the JSONObject constructor reads. The string fields may be null
    * and are then written as null.
    */
   @Override public String toJson(boolean b) {
      JSONObject data = new JSONObject();
      data.put(RECEIVER_ACCID, receiverAccid);
      data.put(GIFT_NAME, giftName);
      data.put(GIFT_ID, giftId);

      data.put(POPULAR_VALUE, popularValue);
      data.put(GIFT_IMAGE_URL, giftImageUrl);
      return CustomAttachParser.packData(
          14,
          data);
   }

   /**
    * A missing giftId or popularValue reads as 0. A missing string key reads as null.
    */
   public GiftAttachment(JSONObject jsonObject) {
      receiverAccid = jsonObject.getString(RECEIVER_ACCID);
      giftName = jsonObject.getString(GIFT_NAME);
      popularValue = jsonObject.getIntValue(POPULAR_VALUE);
      giftId = jsonObject.getLongValue(GIFT_ID);
      giftImageUrl = jsonObject.getString(GIFT_IMAGE_URL);
   }
}
