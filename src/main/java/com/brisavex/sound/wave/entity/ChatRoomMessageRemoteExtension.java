/*
 * Models the typed extension on room chat messages and builds outgoing ones. parse reads a type,
 * an optional target uid, and optional JSON room and gift payloads from a remote-extension map. It
 * returns null for any type outside the two action ranges. The send helpers post an empty-text
 * room message whose extension carries only the type. sendMasterMusicStatusMessage first routes
 * the change through BasePartyType and broadcasts only from inside its callback.
 */
package com.brisavex.sound.wave.entity;

import com.brisavex.base.model.GiftRecordEntity;
import com.brisavex.base.model.SoundWaveRoomEntity;
import com.brisavex.model.entity.IEntity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import core.common.util.GsonHolder;
import common.base.util.PermissionCallback;
import com.brisavex.util.StringUtils;
import core.app.module.wave.manager.BasePartyType;
import com.brisavex.party.manager.PartyManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息的扩展字段
 */
public class ChatRoomMessageRemoteExtension implements IEntity {
    /**
     * Codes 2001 to 2099 form the range accepted by isAction1Area.
     */
    public static final int TYPE_UP_MIKE    = 2001;  // 上麦
    public static final int TYPE_DOWN_MIKE  = 2002;  // 下麦
    public static final int TYPE_LOCK_MIKE  = 2003;  // 锁麦
    public static final int TYPE_BAOREN     = 2004;  // 报人
    public static final int TYPE_SNED_GIFT  = 2005;  // 礼物
    public static final int TYPE_LIKE       = 2006;  // 点赞
    public static final int TYPE_LOCK_ROOM  = 2007;  // 加解锁房间
    public static final int TYPE_UPDATE_ROOM_INFO = 2008;    // 房间信息更新

    /**
     * Codes 2101 to 2199 form the range accepted by isAction2Area; 2100 itself falls in neither
     * range.
     */
    public static final int TYPE_SET_MANAGER = 2102;    // 设置法老
    public static final int TYPE_UN_SET_MANAGER = 2103; // 取消法老
    public static final int TYPE_MUTE_MIKE = 2104;      // 禁麦
    public static final int TYPE_UN_MUTE_MIKE = 2105;   // 解除禁麦
    public static final int TYPE_OPEN_PLAYABLE_MUSIC = 2106;    // 开启背景音乐
    public static final int TYPE_CLOSE_PLAYABLE_MUSIC = 2107;   // 关闭背景音乐
    public static final int TYPE_OPEN_MUSIC_FOR_MASTER = 2108;  // 只有房主能放歌
    public static final int TYPE_CLOSE_MUSIC_FOR_MASTER = 2109; // 人人都能放歌

    private int type;
    private long targetUid;
    private SoundWaveRoomEntity audio;
    private GiftRecordEntity info;

    public static ChatRoomMessageRemoteExtension parse(Map<String, Object> source) {
        if (source == null) {
            return null;
        }

        ChatRoomMessageRemoteExtension entity = new ChatRoomMessageRemoteExtension();
        // The map must hold "type" as an Integer; the cast unboxes it, so a missing key throws.
        entity.type = (int) source.get("type");
        if (source.containsKey("target")) {
            Object targetJson = source.get("target");
            // The target may arrive as Integer or Long. An Integer is widened through its text
            // form and anything else is cast to Long; without a "target" key, targetUid stays 0.
            if (targetJson instanceof Integer) {
                entity.targetUid = new Long(targetJson.toString());
            } else {
                entity.targetUid = (long) source.get("target");
            }
        }

        // Example: type 2005 passes isAction1Area and parsing continues, while 2100 or 2200 fails
        // both checks and null is returned before any JSON is read.
        if (!(entity.isAction1Area() || entity.isAction2Area())) {
            return null;
        }

        // audio and info arrive as JSON strings, not nested maps; an empty or absent value leaves
        // its field null.
        String audioJson = (String) source.get("audio");
        if (!StringUtils.isEmpty(audioJson)) {
            entity.audio = GsonHolder.getGson().fromJson(audioJson, SoundWaveRoomEntity.class);
        }

        String infoJson = (String) source.get("info");
        if (!StringUtils.isEmpty(infoJson)) {
            entity.info = GsonHolder.getGson().fromJson(infoJson, GiftRecordEntity.class);
        }

        return entity;
    }

    public static void sendMasterMusicStatusMessage(final boolean isOpen) {
        if (!PartyManager.getInstance().isInRoom()) {
            return;
        }

        // The callback is passed to the two-argument call. Inside run, the one-argument overload
        // updates state, and only then is the 2108 or 2109 message sent, so nothing is broadcast
        // unless run is called.
        BasePartyType.getInstance().setMasterMusicOpen(isOpen, new PermissionCallback() {
            @Override
            public void run() {
                BasePartyType.getInstance().setMasterMusicOpen(isOpen);
                sendMessage(isOpen ? TYPE_OPEN_MUSIC_FOR_MASTER : TYPE_CLOSE_MUSIC_FOR_MASTER);
            }
        });
    }

    public static void sendMessage(int type) {
        // Targets whatever room PartyManager currently reports, with an empty text body; the
        // meaning travels in the extension's type.
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(PartyManager.getInstance().getRoomId(), "");
        Map<String, Object> map = message.getRemoteExtension();
        if (map == null) {
            map = new HashMap<>();
        }
        // Only the type is written, so parsing these messages yields targetUid 0 and null audio
        // and info.
        map.put("type", type);
        message.setRemoteExtension(map);
        NIMClient.getService(ChatRoomService.class).sendMessage(message , false);
    }

    public static void sendMuteMikeMessage(boolean isMuteMike) {
        sendMessage(isMuteMike ? TYPE_MUTE_MIKE : TYPE_UN_MUTE_MIKE);
    }

    public static void sendPlayableMusicMessage(boolean isOpen) {
        sendMessage(isOpen ? TYPE_OPEN_PLAYABLE_MUSIC : TYPE_CLOSE_PLAYABLE_MUSIC);
    }

    public static void sendSetManagerMessage(boolean isSetManager) {
        sendMessage(isSetManager ? TYPE_SET_MANAGER : TYPE_UN_SET_MANAGER);
    }

    public static void sendUpdateRoomInfoMessage() {
        sendMessage(TYPE_UPDATE_ROOM_INFO);
    }

    public SoundWaveRoomEntity getAudio() {
        return audio;
    }

    public GiftRecordEntity getInfo() {
        return info;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public int getType() {
        return type;
    }

    public boolean isAction1Area() {
        return type > 2000 && type < 2100;
    }

    public boolean isAction2Area() {
        return type < 2200 && type > 2100;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
