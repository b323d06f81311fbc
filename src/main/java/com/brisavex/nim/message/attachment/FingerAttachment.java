/*
 * Holds one finger-game number as a message attachment, written under type tag 11 and rebuilt from
 * the data object the parser's case 11 supplies.
 */
package com.brisavex.nim.message.attachment;

import com.brisavex.nim.manager.MessageParser;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class FingerAttachment implements MsgAttachment {

   private static final String FINGER_NUM = "fingerNum";
   private int fingerNum;

   public FingerAttachment(int num){
      fingerNum = num;
   }

   public int getFingerNum() {
      return fingerNum;
   }

   @Override public String toJson(boolean send) {
      JSONObject data = new JSONObject();
      data.put(FINGER_NUM, fingerNum);
      return MessageParser.INSTANCE.packData(
          11,
          data);
   }

   public FingerAttachment(JSONObject jsonObject){
      // An absent "fingerNum" reads as 0 through getIntValue.
      fingerNum = jsonObject.getIntValue(FINGER_NUM);
   }
}
