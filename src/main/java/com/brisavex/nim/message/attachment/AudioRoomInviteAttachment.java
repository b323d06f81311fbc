/*
 * Carries an invite to the current audio room. The no-argument constructor copies the owner, name,
 * id and room entity from the PartyActivity2 singleton. toJson writes them under type tag 16, and
 * the JSON constructor rebuilds them when the parser meets type 16.
 */
package com.brisavex.nim.message.attachment;

import com.alibaba.fastjson.JSONObject;
import com.brisavex.nim.manager.MessageParser;
import com.brisavex.base.model.SoundWaveRoomEntity;
import com.brisavex.util.JsonHelper;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import app.core.party.audio.room.PartyActivity2;

public class AudioRoomInviteAttachment  implements MsgAttachment{

    private static final String SOUND_ROOM_AUTHOR_UID = "audioAuthorUid";
    private static final String SOUND_ROOM_AUTHOR_Photo = "audioAuthorPhoto";
    private static final String SOUND_ROOM_Name="audioName";
    private static final String SOUND_ROOM_ID = "audioId";
    private static final String SOUND_ROOM_MODEL = "audioModelJson";

    /**
     * -1 and "" stay in place when the room has no owner at construction time; the JSON
     * constructor instead yields 0 and null for missing keys.
     */
    private long audioAuthorUid = -1;
    private String audioAuthorPhoto = "";
    private String audioName = "";
    private long audioId = -1;
    private SoundWaveRoomEntity audioModelJson;


    public  AudioRoomInviteAttachment(){
        // Only the owner fields depend on an owner being set; room name, id and entity are copied
        // regardless.
        if(PartyActivity2.getInstance().getRoomOwner()!=null) {
            this.audioAuthorUid = PartyActivity2.getInstance().getRoomOwner().getUid();
            this.audioAuthorPhoto = PartyActivity2.getInstance().getRoomOwner().getMember().getPhoto();
        }
        this.audioName = PartyActivity2.getInstance().getRoomName();
        this.audioId = PartyActivity2.getInstance().getRoomId();
        this.audioModelJson = PartyActivity2.getInstance().getRoomEntity();
    }


    public String getAudioAuthorPhoto() {
        return audioAuthorPhoto;
    }
    
    public long getAudioId(){
        return audioId;
    }

    public String getAudioName() {
        return audioName;
    }

    @Override public String toJson(boolean send) {
        JSONObject data = new JSONObject();
        data.put(SOUND_ROOM_AUTHOR_UID, audioAuthorUid);
        data.put(SOUND_ROOM_AUTHOR_Photo, audioAuthorPhoto);
        data.put(SOUND_ROOM_Name, audioName);
        data.put(SOUND_ROOM_ID, audioId);
        // The room entity goes out as JSON text produced by JsonHelper, not as a nested object.
        data.put(SOUND_ROOM_MODEL, JsonHelper.INSTANCE.toJson(audioModelJson));
        return MessageParser.INSTANCE.packData(
                16,
                data);
    }

    public AudioRoomInviteAttachment(JSONObject jsonObject){
        this.audioAuthorUid  = jsonObject.getLongValue(SOUND_ROOM_AUTHOR_UID);
        this.audioAuthorPhoto=jsonObject.getString(SOUND_ROOM_AUTHOR_Photo);
        this.audioName=jsonObject.getString(SOUND_ROOM_Name);
        this.audioId  = jsonObject.getLongValue(SOUND_ROOM_ID);
        // The entity value is fetched as a JSONObject, turned back into text and decoded with
        // JsonHelper into a SoundWaveRoomEntity, mirroring how toJson encoded it.
        String body= JsonHelper.INSTANCE.toJson(jsonObject.getJSONObject(SOUND_ROOM_MODEL));
        this.audioModelJson  =  JsonHelper.INSTANCE.fromJson(body,SoundWaveRoomEntity.class);
    }
}
