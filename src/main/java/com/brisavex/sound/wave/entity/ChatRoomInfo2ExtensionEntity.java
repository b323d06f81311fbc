/*
 * Holds per-member microphone and background-music limits plus a room-wide master-music flag, and
 * converts them to and from a String-keyed map. parse rebuilds the member list by turning the raw
 * map value into JSON with Gson and reading it back as a typed list. attachData writes the list
 * through fastjson. The setters update or add one entry per uid. parseMemberStatus applies each
 * entry's mute flag to local or remote audio via AVChatManager.
 */
package com.brisavex.sound.wave.entity;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.brisavex.base.AccountIdUtils;
import com.brisavex.base.UserConfig;
import com.brisavex.model.entity.IEntity;
import com.netease.nimlib.sdk.avchat.AVChatManager;

import core.common.util.GsonHolder;
import com.brisavex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 声浪房间info扩展2
 */

public class ChatRoomInfo2ExtensionEntity implements IEntity {
    public static final String LIMIT = "limit";
    public static final String MASTER_MUSIC = "master_music";

    private List<ChatRoomMemberExtensionEntity> limit = new ArrayList<>();
    private int masterMusic;

    public static void attachData(Map<String, Object> target, ChatRoomInfo2ExtensionEntity entity) {
        if (entity == null) {
            return;
        }

        target.put(LIMIT, JSON.toJSON(entity.getLimit()));
        target.put(MASTER_MUSIC, entity.getMasterMusic());
    }

    public static ChatRoomInfo2ExtensionEntity parse(Map<String, Object> source) {
        if (source == null) {
            return null;
        }

        ChatRoomInfo2ExtensionEntity entity = new ChatRoomInfo2ExtensionEntity();
        try {
            if (source.containsKey(LIMIT)) {
                // The raw value may be plain maps and lists rather than entity objects, so it is
                // turned back into JSON text and parsed with a TypeToken.
                String limitJson = GsonHolder.getGson().toJson(source.get(LIMIT));
                entity.limit = GsonHolder.getGson().fromJson(limitJson, new TypeToken<List<ChatRoomMemberExtensionEntity>>() {
                }.getType());
            }
            // This is inside the same try as the limit step. A missing or non-Integer MASTER_MUSIC
            // makes the cast throw, and the catch swallows it; the entity is still returned with
            // masterMusic at 0, which also happens if the limit step threw.
            entity.masterMusic = (int) source.get(MASTER_MUSIC);
        } catch (Exception e) {
            // ignore
        }
        return entity;
    }

    /**
     * 清除某人
     */
    public boolean clearMember(long uid) {
        // The loop does not stop at a match, so with duplicate uids only the last match is
        // removed.
        ChatRoomMemberExtensionEntity findItem = null;
        for (ChatRoomMemberExtensionEntity item : limit) {
            if (item.uid == uid) {
                findItem = item;
            }
        }
        if (findItem != null) {
            this.limit.remove(findItem);
            return true;
        }
        return false;
    }

    public List<ChatRoomMemberExtensionEntity> getLimit() {
        return limit;
    }

    public int getMasterMusic() {
        return masterMusic;
    }

    public boolean isMasterMusicOpen() {
        return masterMusic == 1;
    }

    public boolean isOpenMusic(long uid) {
        for (ChatRoomMemberExtensionEntity item : limit) {
            if (item.getUid() == uid) {
                return item.isOpenMusic();
            }
        }
        return false;
    }

    public void parseMemberStatus() {
        if (limit == null || limit.size() == 0) {
            return;
        }

        try {
            // The try wraps the whole loop, so an exception on one entry also skips all remaining
            // entries.
            for (ChatRoomMemberExtensionEntity item : limit) {
                if (item.getUid() <= 0) {
                    continue;
                }

                // An entry without an accid falls back to one derived from its uid. The current
                // user's entry controls the local microphone; any other entry controls playback of
                // that remote member.
                String accid = StringUtils.isEmpty(item.getAccid()) ? AccountIdUtils.getAccidByUid(item.getUid()) : item.getAccid();
                if (UserConfig.getInstance().getAccid().equals(accid)) {
                    AVChatManager.getInstance().muteLocalAudio(item.isMute());
                } else {
                    AVChatManager.getInstance().muteRemoteAudio(accid, item.isMute());
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

    public void setLimit(List<ChatRoomMemberExtensionEntity> limit) {
        this.limit = limit;
    }

    public void setMasterMusic(boolean masterMusic) {
        this.masterMusic = masterMusic ? 1 : 0;
    }

    /**
     * Example: on an empty list, setMute(42, true) appends an entry with limitMic 1 and bgLimit 0.
     * A later setPlayableMusic(42, true) finds that entry and sets bgLimit to 1, leaving limitMic
     * as it was.
     */
    public void setMute(long uid, boolean isMute) {
        for (ChatRoomMemberExtensionEntity item : limit) {
            if (item.uid == uid) {
                item.limitMic = isMute ? 1 : 0;
                return;
            }
        }

        limit.add(new ChatRoomMemberExtensionEntity(uid, isMute ? 1 : 0, 0));
    }

    public void setPlayableMusic(long uid, boolean isOpen) {
        for (ChatRoomMemberExtensionEntity item : limit) {
            if (item.uid == uid) {
                item.bgLimit = isOpen ? 1 : 0;
                return;
            }
        }

        limit.add(new ChatRoomMemberExtensionEntity(uid, 0, isOpen ? 1 : 0));
    }
}
