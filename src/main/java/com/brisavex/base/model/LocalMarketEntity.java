/*
 * Serializes a market posting for Gson: the constructor copies price, price type, text and voice
 * length from a MarketRewardActivity.Box, keeps the voice file if present and wraps each photo
 * path in an attach object.
 */
package com.brisavex.base.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brisavex.market.ui.MarketRewardActivity;
import com.brisavex.model.entity.IEntity;

import com.brisavex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName LocalMarketEntity
 */
public class LocalMarketEntity implements IEntity {
    //标价类型, 1:钻石 2:金币
    @Expose
    @SerializedName("price_type")
    private int price_type;
    //价格
    @Expose
    @SerializedName("price")
    private int price;
    //内容
    @Expose
    @SerializedName("content")
    private String content;

    @Expose
    @SerializedName("voice_file")
    private String voice_file;
    @Expose
    @SerializedName("voice_length")
    private int voice_length;
    @Expose
    @SerializedName("attach")
    private List<AttachEntity> attach = new ArrayList<>();

    /**
     * The voice length is divided by 1000 with integer division, so 2500 becomes 2 and anything
     * under 1000 becomes 0.
     */
    public LocalMarketEntity(MarketRewardActivity.Box params, String voice_file, List<String> photos) {
        // With a null box every field keeps its default and attach stays an empty list rather than
        // null.
        if (params == null) {
            return;
        }
        // 时长以毫秒给出，这里换算成秒
        this.voice_length = params.voiceLenght / 1000;
        this.price = params.price;
        this.price_type = params.priceType;
        this.content = params.content;
        // A null or empty file leaves voice_file null.
        if (!StringUtils.isEmpty(voice_file)) {
            this.voice_file = voice_file;
        }
        if (photos !=null && photos.size() > 0) {
            for (String photo : photos) {
                attach.add(new AttachEntity(photo));
            }
        }
    }

    /**
     * Each photo string becomes an object with one "attach" field, so attach serializes as a list
     * of objects, not of plain strings.
     */
    private class AttachEntity implements IEntity {
        @Expose
        @SerializedName("attach")
        private String attach;
        public AttachEntity(String attach) {
            this.attach = attach;
        }
    }
}
