/*
 * Holds one dice result as a message attachment, written under type tag 10 and read back from the
 * data object the parser's case 10 supplies.
 */
package com.brisavex.nim.message.attachment;

import com.brisavex.nim.manager.MessageParser;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class DiceAttachment implements MsgAttachment {

   private static final String DICE_NUM = "diceNum";
   private int diceNum;

   public DiceAttachment(int num){
      diceNum = num;
   }

   public int getDiceNum() {
      return diceNum;
   }

   @Override public String toJson(boolean send) {
      JSONObject data = new JSONObject();
      data.put(DICE_NUM, diceNum);
      return MessageParser.INSTANCE.packData(
          10,
          data);
   }

   public DiceAttachment(JSONObject jsonObject){
      // An absent "diceNum" reads as 0 through getIntValue.
      diceNum = jsonObject.getIntValue(DICE_NUM);
   }
}
