/*
 * Carries a custom chat attachment describing a pairing of a male and a female user, with their
 * role names, a master user, a match value, a date and a text. The values are fixed at
 * construction, either from arguments on the sending side or from a parsed JSONObject on the
 * receiving side, and are then only read through getters. toJson writes every field under the key
 * constants and the JSONObject constructor reads the same keys back, so a field added to one must
 * be added to the other.
 */
package com.brisavex.nim.message.attachment;

import com.brisavex.nim.manager.MessageParser;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class PartyHandSuccessAttachment implements MsgAttachment {
    /**
     * Wire key names; toJson and the JSONObject constructor both look fields up by these strings,
     * so renaming one breaks reading of payloads written with the old name.
     */
    private final static String PARTY_DATE = "date";
    private final static String PARTY_MASTERNAME = "masterName";
    private final static String PARTY_MASTERUID = "masterUid";
    private final static String PARTY_MATCH = "match";
    private final static String PARTY_ROLENAMEFEMALE = "roleNameFemale";
    private final static String PARTY_ROLENAMEMALE = "roleNameMale";
    private final static String PARTY_TEXT = "text";
    private final static String PARTY_UIDFEMALE = "uidFemale";
    private final static String PARTY_UIDMALE = "uidMale";

    private String date;
    private String masterName;
    private long masterUid;
    private long match;
    private String roleNameFemale;
    private String roleNameMale;
    private String text;
    private long uidFemale;
    private long uidMale;

    /**
     * Sending-side constructor; no argument is checked, so null strings are carried into the JSON
     * as they are.
     */
    public PartyHandSuccessAttachment(String date, String masterName, long masterUid, long match, String roleNameFemale,
        String roleNameMale, String text, long uidFemale, long uidMale) {
        this.date = date;
        this.masterName = masterName;
        this.masterUid = masterUid;
        this.match = match;
        this.roleNameFemale = roleNameFemale;
        this.roleNameMale = roleNameMale;
        this.text = text;
        this.uidFemale = uidFemale;
        this.uidMale = uidMale;
    }

    public String getDate() {
        return date;
    }

    public String getMasterName() {
        return masterName;
    }

    public long getMasterUid() {
        return masterUid;
    }

    public long getMatch() {
        return match;
    }

    public String getRoleNameFemale() {
        return roleNameFemale;
    }

    public String getRoleNameMale() {
        return roleNameMale;
    }

    public String getText() {
        return text;
    }

    public long getUidFemale() {
        return uidFemale;
    }

    public long getUidMale() {
        return uidMale;
    }

    @Override
    public String toJson(boolean send) {
        final JSONObject object = new JSONObject();
        object.put(PARTY_DATE, date);
        object.put(PARTY_MASTERNAME, masterName);
        object.put(PARTY_MASTERUID, masterUid);
        object.put(PARTY_MATCH, match);
        object.put(PARTY_ROLENAMEFEMALE, roleNameFemale);
        object.put(PARTY_ROLENAMEMALE, roleNameMale);
        object.put(PARTY_TEXT, text);
        object.put(PARTY_UIDFEMALE, uidFemale);
        object.put(PARTY_UIDMALE, uidMale);
        // packData receives the fields together with type code 22; each attachment class in this
        // package passes its own code, 7 and 3 in the other two.
        return MessageParser.INSTANCE.packData(22,object);
    }

    /**
     * Receiving-side constructor that reads back the keys toJson wrote; a string field comes back
     * null when its key is absent.
     */
    public PartyHandSuccessAttachment(JSONObject data) {
        this.date = data.getString(PARTY_DATE);
        this.masterName = data.getString(PARTY_MASTERNAME);
        this.masterUid = data.getLong(PARTY_MASTERUID);
        this.match = data.getLong(PARTY_MATCH);
        this.roleNameFemale = data.getString(PARTY_ROLENAMEFEMALE);
        this.roleNameMale = data.getString(PARTY_ROLENAMEMALE);
        this.text = data.getString(PARTY_TEXT);
        this.uidFemale = data.getLong(PARTY_UIDFEMALE);
        this.uidMale = data.getLong(PARTY_UIDMALE);
    }

}
