/*
 * Wraps one cd room id as a chat message attachment, writing it under type tag 9 and reading it
 * back from the data object that the parser's case 9 passes in.
 */
package com.brisavex.nim.message.attachment;

import com.alibaba.fastjson.JSONObject;
import com.brisavex.nim.manager.MessageParser;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class ArtistInviteAttachment implements MsgAttachment {

   private static final String KEY_CD_ROOMID = "cdRoomId";
   //cd房间id
   private long cdRoomId;

   public ArtistInviteAttachment(long cdRoomId){
      this.cdRoomId = cdRoomId;
   }

   public long getCdRoomId() {
      return cdRoomId;
   }

   @Override public String toJson(boolean send) {
      JSONObject data = new JSONObject();
      data.put(KEY_CD_ROOMID, cdRoomId);
      return MessageParser.INSTANCE.packData(
          9,
          data);
   }

   public ArtistInviteAttachment(JSONObject jsonObject){
      // A missing "cdRoomId" key gives 0, since getLongValue defaults to zero.
      cdRoomId = jsonObject.getLongValue(KEY_CD_ROOMID);
   }
}
