/*
 * Shares a market reward task in chat. The task constructor copies the author's uid, photo and
 * nickname with the task id, type and content, and sets isMarket to 1. toJson writes them under
 * type tag 18, and the JSON constructor rebuilds them when the parser meets that code.
 */
package com.brisavex.nim.message.attachment;

import com.alibaba.fastjson.JSONObject;
import com.brisavex.nim.manager.MessageParser;
import com.brisavex.market.entity.MarketEntity;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class MarketShareAttachment implements MsgAttachment {

    private static final String MARKET_UID = "marketAuthorUidd";
    private static final String MARKET_PHOTO = "marketAuthorPhoto";
    private static final String MARKET_NAME = "marketName";
    private static final String MARKET_ID = "marketId";
    private static final String MARKET_TYPE = "marketType";
    private static final String MARKET_CONTENT = "marketContent";
    private static final String MARKET_IS = "isMarket";
    private String marketName;
    private String marketAuthorPhoto;
    private long marketAuthorUidd;
    private long marketId;
    private int marketType;
    private String marketContent;
    /**
     * Stored as 1 or 0 and exposed as a boolean by getIsMarket.
     */
    private int isMarket;

    public MarketShareAttachment(MarketEntity.RewardTask rewardTask){
        // A null task leaves every field at its default, so isMarket stays 0 and getIsMarket
        // returns false.
        if(rewardTask==null){
            return;
        }
        // Without an author the uid stays 0 and photo and name stay null; marketName holds the
        // author's nickname, not a task title.
        if(rewardTask.getAuthor()!=null){
            this.marketAuthorUidd = rewardTask.getAuthor().getUid();
            this.marketAuthorPhoto = rewardTask.getAuthor().getPhoto();
            this.marketName = rewardTask.getAuthor().getNickName();
        }
        this.marketId = rewardTask.getTaskId();
        this.marketType = rewardTask.getTaskType();
        this.marketContent = rewardTask.getContent();
        this.isMarket = 1;
    }

    public boolean getIsMarket(){
       // Only the exact value 1 counts as true; any other number, including a missing "isMarket"
       // key read as 0 by the JSON constructor, gives false.
       return isMarket == 1;
    }

    public String getMarketAuthorPhoto() {
        return marketAuthorPhoto;
    }

    public long getMarketAuthorUidd() {
        return marketAuthorUidd;
    }

    public String getMarketContent() {
        return marketContent;
    }

    public long getMarketId() {
        return marketId;
    }

    public String getMarketName() {
        return marketName;
    }

    public int getMarketType() {
        return marketType;
    }

   @Override public String toJson(boolean send) {
      JSONObject data = new JSONObject();
       data.put(MARKET_UID, marketAuthorUidd);
       data.put(MARKET_PHOTO, marketAuthorPhoto);
       // A null name is left out of the serialized text, like the other null strings.
       data.put(MARKET_NAME, marketName);
       data.put(MARKET_ID, marketId);
       data.put(MARKET_TYPE, marketType);
       data.put(MARKET_CONTENT, marketContent);
       data.put(MARKET_IS, isMarket);

      return MessageParser.INSTANCE.packData(
          18,
          data);
   }

   public MarketShareAttachment(JSONObject jsonObject){
       this.marketAuthorUidd  = jsonObject.getLongValue(MARKET_UID);
       this.marketAuthorPhoto=jsonObject.getString(MARKET_PHOTO);
       this.marketName=jsonObject.getString(MARKET_NAME);
       this.marketId  = jsonObject.getLongValue(MARKET_ID);
       this.marketType  = jsonObject.getIntValue(MARKET_TYPE);
       this.marketContent  = jsonObject.getString(MARKET_CONTENT);
       this.isMarket  = jsonObject.getIntValue(MARKET_IS);
   }

}
