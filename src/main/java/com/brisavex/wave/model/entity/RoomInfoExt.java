/*
 * Holds extra room state: a list of per-member entries keyed by uid, each with mic-mute and
 * background-music flags, plus the host music switch. parse builds an instance from a String-keyed
 * map, and attachData and toMap write one back, storing the list as JSON text under "limit". The
 * setters go through findMember and add an entry only when none is found, so an entry added
 * through them is unique for its positive uid.
 */
package com.brisavex.wave.model.entity;

import com.google.gson.reflect.TypeToken;
import com.brisavex.base.model.entity.IEntity;
import com.brisavex.base.util.CommUtil;
import com.brisavex.base.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：房间附加数据
 */

public class RoomInfoExt implements IEntity {

    public static final String LIMIT = "limit";
    public static final String MASTER_MUSIC = "master_music"; // 房主音乐开关

    /**
     * Null until parse reads a "limit" key or a setter creates it; all lookups scan it linearly by
     * uid.
     */
    private List<RoomMemberExt> limit;
    private int masterMusic;
    /**
     * Only a public field: parse, toMap and attachData neither read nor write it.
     */
    public int onlineUserCount = 1;

    /**
     * 赋值
     *
     * @param ext 数据源
     */
    public static void attachData(Map<String, Object> data, RoomInfoExt ext) {
        if (ext == null) {
            return;
        }

        // The list goes in as a JSON string rather than a List, matching parse, which calls
        // toString on the value and then decodes it.
        data.put(LIMIT, JsonUtil.Companion.toJson(ext.getLimit()));
        data.put(MASTER_MUSIC, ext.getMasterMusic());
    }

    public static RoomInfoExt parse(Map<String, Object> data) {
        if (data == null) {
            return null;
        }

        RoomInfoExt ext = new RoomInfoExt();
        try {
            if (data.containsKey(LIMIT)) {
                // A null value stored under the key throws here, and the catch below turns that
                // into a null result.
                String limitString = data.get(LIMIT).toString();
                ext.limit = JsonUtil.Companion.fromJson(limitString, new TypeToken<List<RoomMemberExt>>() {
                }.getType());
            }

            // 0 is passed as the fallback when the key is absent or its value can't be converted.
            ext.masterMusic = CommUtil.INSTANCE.toInt(data.get(MASTER_MUSIC), 0);
        } catch (Exception e) {
            // Any failure discards the partly filled object, so callers get null both for null
            // input and for bad data.
            return null;
        }

        return ext;
    }

    /**
     * 清除嘉宾信息
     *
     * @param uid 用户id
     */
    public boolean clearMember(long uid) {
        if (CommUtil.INSTANCE.isNotEmptyCollection(limit)) {
            for (RoomMemberExt item : limit) {
                if (item.uid == uid) {
                    // Returning right after the removal matters: continuing a for-each over a list
                    // it just changed would throw ConcurrentModificationException. Only the first
                    // matching entry is removed.
                    limit.remove(item);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 查找嘉宾信息
     *
     * @param uid 用户id
     */
    public RoomMemberExt findMember(long uid) {
        // A uid of 0 or less never matches, so the setters always append a new entry for such a
        // uid.
        if (uid > 0 && CommUtil.INSTANCE.isNotEmptyCollection(limit)) {
            for (RoomMemberExt item : limit) {
                if (item.uid == uid) {
                    return item;
                }
            }
        }

        return null;
    }

    public List<RoomMemberExt> getLimit() {
        return limit;
    }

    public int getMasterMusic() {
        return masterMusic;
    }

    /**
     * 房主音乐是否开启
     *
     * @return true 开启，false 关闭
     */
    public boolean isMasterMusicOpen() {
        // Any stored value other than 1, such as 2 from the map, counts as closed.
        return masterMusic == 1;
    }

    /**
     * 嘉宾或房主背景音乐是否开启
     *
     * @param uid 用户id
     * @return true 开启，false 关闭
     */
    public boolean isMemberMusicOpen(long uid) {
        if (CommUtil.INSTANCE.isNotEmptyCollection(limit)) {
            for (RoomMemberExt item : limit) {
                if (item.uid == uid) {
                    // The first entry with this uid decides; a uid with no entry reports music
                    // closed.
                    return item.isMusicOpen();
                }
            }
        }

        return false;
    }

    /**
     * 更新房主音乐是否开启
     *
     * @param open true 开启，false 关闭
     */
    public void setMasterMusicOpen(boolean open) {
        masterMusic = open ? 1 : 0;
    }

    /**
     * 更新嘉宾或房主音乐是否开启
     *
     * @param uid  用户id
     * @param open true 开启，false 关闭
     */
    public void setMemberMusicOpen(long uid, boolean open) {
        if (limit == null) {
            limit = new ArrayList<>();
        }

        RoomMemberExt member = findMember(uid);
        if (member == null) {
            // The constructor takes (uid, mute, music), so a new entry made here starts unmuted.
            member = new RoomMemberExt(uid, false, open);
            limit.add(member);
        } else {
            member.setMusicOpen(open);
        }
    }

    /**
     * 更新成员麦克风静音状态
     *
     * @param uid  用户id
     * @param mute true 静音，false 非静音
     */
    public void setMikeMute(long uid, boolean mute) {
        if (limit == null) {
            limit = new ArrayList<>();
        }

        RoomMemberExt member = findMember(uid);
        if (member == null) {
            // A new entry made here starts with music off.
            member = new RoomMemberExt(uid, mute, false);
            limit.add(member);
        } else {
            member.setMikeMute(mute);
        }
    }

    public Map<String, Object> toMap() {
        Map<String, Object> result = new HashMap<>();
        result.put(LIMIT, JsonUtil.Companion.toJson(limit));
        result.put(MASTER_MUSIC, masterMusic);

        return result;
    }
}
