/*
 * Records a game message: game id, status, the id of the game's last message and the game name.
 * These are set once by a constructor and read through getters, written under type tag 15, and
 * rebuilt from the data object when the parser meets that code.
 */
package com.brisavex.nim.message.attachment;

import com.alibaba.fastjson.JSONObject;
import com.brisavex.nim.manager.MessageParser;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class MasterGameAttachment implements MsgAttachment {

   private static final String GAME_ID = "gameId";
   private static final String GAME_STATUS = "gameStatus";
   private static final String GAME_LAST_MSG_ID = "gameLastMsgID";
   private static final String GAME_NAME = "gameName";

   private long gameId;
   private int gameStatus;
   private String gameLastMsgId;
   private String gameName;

   /**
    * Fields are set only here or in the JSON constructor; the class has no setters.
    */
   public MasterGameAttachment(long gameId, int status, String msgId, String name){
      this.gameId = gameId;
      this.gameStatus = status;
      this.gameLastMsgId = msgId;
      this.gameName = name;
   }

   public long getGameId() {
      return gameId;
   }

   public String getGameLastMsgId() {
      return gameLastMsgId;
   }

   public String getGameName() {
      return gameName;
   }

   public int getGameStatus() {
      return gameStatus;
   }

   @Override public String toJson(boolean send) {
      JSONObject data = new JSONObject();
      data.put(GAME_ID, gameId);
      data.put(GAME_STATUS, gameStatus);
      data.put(GAME_LAST_MSG_ID, gameLastMsgId);
      data.put(GAME_NAME, gameName);
      return MessageParser.INSTANCE.packData(
          15,
          data);
   }

   /**
    * Missing keys give 0 for gameId and gameStatus and null for the message id and name.
    */
   public MasterGameAttachment(JSONObject jsonObject){
      gameId = jsonObject.getLongValue(GAME_ID);
      gameStatus = jsonObject.getIntValue(GAME_STATUS);
      gameLastMsgId = jsonObject.getString(GAME_LAST_MSG_ID);
      gameName = jsonObject.getString(GAME_NAME);
   }
}
