/*
 * Turns attachment text of the form {"type": n, "data": {...}} into typed attachment objects by
 * switching on the type code and handing the data object to the matching class's JSON constructor.
 * packData builds that same envelope for outgoing messages.
 */
package com.brisavex.nim.message.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brisavex.nim.model.attachment.CustomAttachment;
import com.brisavex.nim.model.attachment.FullWidthAttachment;
import com.brisavex.nim.model.attachment.ShareAttachment;
import com.brisavex.nim.model.attachment.TipAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息解析器
 */
public class CustomAttachParser implements MsgAttachmentParser {

    public static final String KEY_TYPE = "type";
    public static final String KEY_DATA = "data";

    /**
     * Builds {"type":type,"data":data}; with null data the data key is left out, so packData(10,
     * null) gives {"type":10}.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }

    @Override
    public MsgAttachment parse(String content) {
        // A missing "type" reads as 0, which no case matches, so the result is null; a missing
        // "data" reaches the chosen constructor as null.
        JSONObject object = JSON.parseObject(content);
        int type = object.getIntValue(KEY_TYPE);
        JSONObject data = object.getJSONObject(KEY_DATA);

        MsgAttachment attachment = null;

        // The four share codes all reach ShareAttachment, and the share, tip and full-width
        // classes also receive the code itself, so one class can serve more than one tag; every
        // other class takes only the data object.
        switch (type){
            case 3:
                attachment = new StickerAttachment(data);
                break;
            case 19:
            case 20:
            case 23:
            case 24:
                attachment = new ShareAttachment(type,data);
                break;
            case 21:
                attachment = new CustomAttachment(data);
                break;
            case 201:
                attachment = new TipAttachment(type,data);
                break;
            case 7:
                attachment = new PintuAttachment(data);
                break;
            case 8:
                attachment = new PaletteAttachment(data);
                break;
            case 9:
                attachment = new ArtistInviteAttachment(data);
                break;
            case 10:
                attachment = new DiceAttachment(data);
                break;
            case 11:
                attachment = new FingerAttachment(data);
                break;
            case 12:
                attachment = new HongbaoAttachment(data);
                break;
            case 13:
                attachment = new HongbaoTipAttachment(data);
                break;
            case 14:
                attachment = new GiftAttachment(data);
                break;
            case 15:
                attachment = new MasterGameAttachment(data);
                break;
            case 16:
                attachment = new AudioRoomInviteAttachment(data);
                break;
            case 22:
                attachment = new PartyHandSuccessAttachment(data);
                break;
            case 18:
                attachment = new MarketShareAttachment(data);
                break;
            case 25:
                attachment = new FullWidthAttachment(type, data);
                break;
            // Unknown codes, including 0, fall through with attachment still null, and that null
            // is returned.
            default:
                break;
        }
        
        return attachment;
    }
}
