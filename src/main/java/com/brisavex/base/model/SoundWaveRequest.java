/*
 * Builds the parameter map for voice room, seat ("POSITION-") and music actions. The action string
 * comes in through the constructor, usually one of these constants. Callers then set only the
 * fields that action needs, and appendParam copies into the body just the fields that still differ
 * from their unset value. Because of this, one class serves every action listed here, and any
 * field left untouched is simply absent from the request.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;
import com.netease.nim.uikit.common.util.string.StringUtil;

import com.brisavex.util.StringUtils;

import java.util.Map;

public class SoundWaveRequest extends Request {

    public static final String ACTION_ROOM_LIST = "VOICE-RANK";//语音房房间列表
    public static final String ACTION_ROOM_CREATE = "VOICE-INSERT";//创建语音房
    public static final String ACTION_ROOM_SELECT_BY_UID = "VOICE-RETRIEVE";//查询单个语音房
    public static final String ACTION_ROOM_DETAIL = "VOICE-DETAIL";//语音房房间信息
    public static final String ACTION_ROOM_JOIN = "VOICE-JOIN";//加入语音房房间
    public static final String ACTION_ROOM_REMOVE = "VOICE-REMOVE";//注销语音房房间
    public static final String ACTION_ROOM_LIKE = "VOICE-LIKE";//喜欢语音房
    public static final String ACTION_ROOM_ACTIVE = "MEMBER-ACTIVE";//最近活跃成员
    public static final String ACTION_ROOM_UPDATE = "VOICE-UPDATE";//修改语音房
    public static final String ACTION_ROOM_REJOIN = "VOICE-REJOIN";//重新加入
    public static final String ACTION_SEARCH_ROOM = "VOICE-SEARCH";//搜索语音房
    public static final String ACTION_UPDATE_VOICEROOMID = "VOICE-ROOM-UPDATE";//语音房网易房间id更新
    public static final String ACTION_GRAB_MIKE = "POSITION-GRAB";//抢麦
    public static final String ACTION_INVITE_MIKE = "POSITION-INVITE";//邀请上麦
    public static final String ACTION_LOCK_MIKE = "POSITION-LOCK";//锁麦
    public static final String ACTION_UN_LOCK_MIKE = "POSITION-UNLOCK";//解麦
    public static final String ACTION_QUIT_MIKE = "POSITION-QUIT";//下麦
    public static final String ACTION_KICKER_MIKE = "POSITION-KICKER";//踢人下麦
    public static final String ACTION_HOT_TOPIC = "VOICE-TOPIC-RETRIEVE";//热度话题列表
    public static final String ACTION_MUSIC_LIST = "MUSIC-RETRIEVE";//音乐列表
    public static final String ACTION_RANK_LIST = "VOICE-RANK-RETRIEVE";//排行榜
    public static final String ACTION_UPLOAD_MUSIC = "MUSIC-INSERT";//上传音乐
    public static final String ACTION_REMOVE_MUSIC = "MUSIC-REMOVE";//删除音乐

    /**
     * A field counts as unset when it is a null or empty string, or a numeric value of zero or
     * less. The one exception is joinMode, which appendParam treats as set from 0 upward.
     */
    private String title;
    /**
     * joinMode starts at -1 so that an explicit 0 can still be sent. appendParam puts join_mode
     * only when joinMode >= 0.
     */
    private int joinMode=-1;
    private String password;//房间的密码
    private long friendUid;//麦位用户的UID
    private long voiceId;//麦位的VOICE_ID 非必填
    private int type;//麦位的坐标
    private String address;//音乐的保存路径
    private String name;//音乐的名称
    private String singer;//音乐的演唱者
    private String keyword;//搜索的关键字
    private int searchStart;//搜索音乐的开始条目
    /**
     * An index of 0 is never sent, because appendParam requires index > 0.
     */
    private int index = 0; //区分麦位
    private long inviteUid;//邀请用户uid
    private int length;//音乐的时长
    private int size;//音乐的大小
    private long muiscId;//音乐的id
    private String background;//房间背景图
    private String voiceRoomId;//语音房网易云房间id

    /**
     * Only the action is required. Every other parameter is optional and set later through the
     * setters, before appendParam runs.
     */
    public SoundWaveRequest(String action) {
        this.action = action;
    }

    @Override
    public void appendParam(Map<String, String> body) {
        if (!StringUtils.isEmpty(title)) {
            body.put("title", title);
        }
        if (joinMode >= 0) {
            body.put("join_mode",Integer.toString(joinMode));
        }
        if (!StringUtils.isEmpty(password)) {
            // The plaintext password never goes into the body. Only its MD5 digest from
            // StringUtil.makeMd5 is sent.
            body.put("password", StringUtil.makeMd5(password));
        }
        if (!StringUtils.isEmpty(name)) {
            body.put("name", name);
        }
        if (!StringUtils.isEmpty(address)) {
            body.put("address", address);
        }
        if (!StringUtils.isEmpty(singer)) {
            body.put("singer", singer);
        }
        if (!StringUtils.isEmpty(keyword)) {
            body.put("keyword", keyword);
        }
        // Ids, counts and seat values are sent only when positive, so a zero or negative value has
        // the same effect as never calling the setter.
        if (friendUid > 0) {
            body.put("friend_uid", Long.toString(friendUid));
        }
        if(voiceId > 0){
            body.put("voice_id", Long.toString(voiceId));
        }
        if (type > 0) {
            body.put("type", Integer.toString(type));
        }
        if(searchStart > 0) {
            body.put("search_start", Integer.toString(searchStart));
        }
        if(index > 0) {
            body.put("index", Integer.toString(index));
        }
        if(inviteUid > 0) {
            body.put("invite_uid", Long.toString(inviteUid));
        }
        if(length > 0) {
            body.put("length", Integer.toString(length));
        }
        if(size > 0) {
            // size is an int but is formatted with Double.toString, so 2048 is sent as "2048.0".
            body.put("size", Double.toString(size));
        }
        if(muiscId > 0) {
            body.put("music_id", Long.toString(muiscId));
        }
        if(!StringUtils.isEmpty(background)){
            body.put("background", background);
        }
        if(!StringUtils.isEmpty(voiceRoomId)){
            body.put("voice_room_id", voiceRoomId);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setJoinMode(int joinMode) {
        this.joinMode = joinMode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setFriendUid(long friendUid) {
        this.friendUid = friendUid;
    }

    public void setVoiceId(long voiceId) {
        this.voiceId = voiceId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    /**
     * setRoomID stores its argument in keyword, which appendParam sends under the "keyword" key.
     */
    public void setRoomID(String keyword) {
        this.keyword = keyword;
    }

    public void setSearchStart(int searchStart) {
        this.searchStart = searchStart;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setInviteUid(long inviteUid) {
        this.inviteUid = inviteUid;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * setRemoveMusicId writes muiscId, which is sent as "music_id" when positive.
     */
    public void setRemoveMusicId(long muiscId) {
        this.muiscId = muiscId;
    }
    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getSinger() {
        return singer;
    }

    public int getLength() {
        return length;
    }

    public int getSize() {
        return size;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setVoiceRoomId(String voiceRoomId) {
        this.voiceRoomId = voiceRoomId;
    }
}
