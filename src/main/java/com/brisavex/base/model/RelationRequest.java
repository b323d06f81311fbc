/*
 * Builds requests about mentor and disciple relations, with the action picked from the constants
 * and passed to the constructor. Callers set only the fields the chosen action needs. appendParam
 * then writes a field into the map only when it holds a positive number or a non-empty string, so
 * unset fields are absent from the request.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import com.brisavex.util.StringUtils;

import java.util.Map;

//获取收养关系列表
public class RelationRequest extends Request {
    public static final String JUDGE_MENTOR = "JUDGE-MENTOR";//是否是师傅
    public static final String ACTION_SEND_BECOME_MENTOR = "DISCIPLE-REGISTER";//请求收养关系
    public static final String ACTION_SEND_BECOME_APPRENTICE = "MENTOR-REGISTER";//发送收养徒弟
    public static final String ACTION_JUDGE_MASQUE = "JUDGE-MASQUE";
    public static final String ACTION_BECOME_MASTER = "BECOME-MENTOR";//师傅成为大师
    public static final String ACTION_DISCIPLE_FINISH = "DISCIPLE-FINISH";//解除收养关系
    public static final String ACTION_DISCIPLE_DISMISS = "DISCIPLE-DISMISS";//解除收养关系
    public static final String NEW_MENTOR_RECOMMEND = "NEW-MENTOR-RECOMMEND";//推荐的新导师
    public static final String ACTION_DISCIPLE_TOP = "DISCIPLE-TOP";//置顶回答
    public static final String MENTOR_DETAIL = "MENTOR-DETAIL";//导师信息
    public static final String ACTION_UPDATE_MASTER_INFO = "UPDATE-MENTOR";
    public static final String IS_MENTOR_DETAIL = "USER-MENTOR-RETRIEVE";
    public static final String MENTOR_RECOMMEND = "MENTOR-RECOMMEND";//师傅的推荐信息
    public static final String QUESTION_SURVEY = "QUESTION-SURVEY";//入门问题
    public static final String GIFT_RANK_RETRIEVE = "GIFT-RANK-RETRIEVE";//礼物排行榜

    /**
     * Sent as friend_uid, separate from fUid, which is sent as f_uid. If both are set, both are
     * sent.
     */
    private long friendUid;
    private String voiceFile;
    private int voiceLength;
    private String note;//收养留言
    private int type;//1表示立马成师傅，其他 表示发送收养留言
    private long fUid;

    public void setfUid(long fUid) {
        this.fUid = fUid;
    }

    public void setFriendUid(long friendUid) {
        this.friendUid = friendUid;
    }

    public void setVoiceFile(String voiceFile) {
        this.voiceFile = voiceFile;
    }

    public void setVoiceLength(int voiceLength) {
        this.voiceLength = voiceLength;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setType(int type) {
        this.type = type;
    }

    public RelationRequest(String action) {
        super(action);
    }


    /**
     * voiceFile is the only field with a getter; every other field can only be written from
     * outside.
     */
    public String getVoiceFile() {
        return voiceFile;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        if (friendUid > 0) {
            params.put("friend_uid", Long.toString(friendUid));
        }
        // A null or empty voice file is skipped through StringUtils.isEmpty. If only voiceLength
        // is set, a voice length can therefore be sent without a file.
        if (!StringUtils.isEmpty(voiceFile)) {
            params.put("voice_file", voiceFile);
        }
        if (voiceLength > 0) {
            params.put("voice_length", Integer.toString(voiceLength));
        }
        if (!StringUtils.isEmpty(note)) {
            params.put("note", note);
        }
        if (fUid > 0) {
            params.put("f_uid", Long.toString(fUid));
        }
        // A type of 0 or below is left out, so it looks the same as a type that was never set.
        if (type > 0) {
            params.put("type", Integer.toString(type));
        }
    }
}
