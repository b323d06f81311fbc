/*
 * Builds parameters for the newer family type-list, create, update and comment-paging calls,
 * carrying a subset of the fields FamilyRequest has. Callers set fields, then appendParam writes
 * each set one into the map. type_id is always sent, use_card only when it is 1, and
 * chat_background only for the update action. The action is kept in a local field as well as being
 * passed to Request, and appendParam reads the local copy.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;
import com.brisavex.loveparty.ui.family.entity.FamilyCreateEntity;

import com.brisavex.util.StringUtils;

import java.util.List;
import java.util.Map;

public class FamilyV3Request extends Request {

    /**
     * FAMILY_INSERT and FAMILY_UPDATE hold the same codes as FamilyRequest.FAMILY_CREATE and
     * FAMILY_UPDATE, so either class can send those actions.
     */
    public static final String FAMILY_TYPE_RETRIEVE = "FAMILY-TYPE-RETRIEVE";
    public static final String FAMILY_INSERT = "FAMILY-INSERT";
    public static final String FAMILY_UPDATE = "FAMILY-UPDATE";

    public static final String MORE_CIRCLE_COMMENT_RETRIEVE = "MORE-CIRCLE-COMMENT-RETRIEVE";

    /**
     * Own copy of the action given to the constructor; appendParam compares it against
     * FAMILY_UPDATE.
     */
    private String action;
    private long typeId;
    /**
     * Unset is 0, and only 1 is ever sent, so choosing not to use a card sends no use_card at all.
     */
    private int useCard;//1 使用卡片，2 不使用

    private long familyId;
    private long friendUid;
    private long circleId;
    private long commentId;
    private String background;
    private String familyPhoto;
    private String familyName;
    private String familyManifesto;
    /**
     * Defaults to 0 here, unlike FamilyRequest's 1, and is sent only when positive.
     */
    private int joinMode;
    private String color;
    private String searchStart;
    private String keyword;
    private String targetUidJson;
    private String attribute;
    private String info;
    private List<FamilyCreateEntity.Attribute> attributes;
    private String chatBackGroud;
    private int type;


    /**
     * Stores the action twice: once through the base constructor and once in the field this class
     * reads.
     */
    public FamilyV3Request(String action) {
        super(action);
        this.action = action;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        params.put("type_id", Long.toString(typeId));
        // A 2 from setUseCard(false) is dropped, so the server sees the same as for an unset
        // field.
        if (useCard == 1) {
            params.put("use_card", Integer.toString(useCard));
        }
        if (familyId != 0) {
            params.put("family_id", Long.toString(familyId));
        }
        if (friendUid > 0) {
            params.put("friend_uid", Long.toString(friendUid));
        }
        if (circleId > 0) {
            params.put("circle_id", Long.toString(circleId));
        }
        if (commentId > 0) {
            params.put("comment_id", Long.toString(commentId));
        }

        if (!StringUtils.isEmpty(background)) {
            params.put("background", background);
        }

        if (!StringUtils.isEmpty(familyPhoto)) {
            params.put("family_photo", familyPhoto);
        }
        if (!StringUtils.isEmpty(familyName)) {
            params.put("family_name", familyName);
        }
        if (!StringUtils.isEmpty(familyManifesto)) {
            params.put("family_manifesto", familyManifesto);
        }
        if (joinMode > 0) {
            params.put("join_mode", Integer.toString(joinMode));
        }
        if (!StringUtils.isEmpty(color)) {
            params.put("color", color);
        }
        if (!StringUtils.isEmpty(searchStart)) {
            params.put("search_start", searchStart);
        }
        if (!StringUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        if (!StringUtils.isEmpty(targetUidJson)) {
            params.put("target_uid_json", targetUidJson);
        }
        if (!StringUtils.isEmpty(attribute)) {
            params.put("attribute", attribute);
        }
        if (!StringUtils.isEmpty(info)) {
            params.put("info", info);
        }
        // chat_background is put for the update action regardless of whether setChatBackGroud was
        // called or what value it holds.
        if (action.equals(FAMILY_UPDATE)) {
            params.put("chat_background", chatBackGroud);
        }
    }

    /**
     * Static accessors for the create and type-list codes, usable without an instance.
     */
    public static String getFamilyInsert() {
        return FAMILY_INSERT;
    }

    public static String getFamilyTypeRetrieve() {
        return FAMILY_TYPE_RETRIEVE;
    }


    public long getTypeId() {
        return typeId;
    }

    public long getFamilyId() {
        return familyId;
    }

    public long getFriendUid() {
        return friendUid;
    }

    public String getBackground() {
        return background;
    }

    public String getFamilyPhoto() {
        return familyPhoto;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getFamilyManifesto() {
        return familyManifesto;
    }

    public int getJoinMode() {
        return joinMode;
    }

    public String getColor() {
        return color;
    }

    public String getSearchStart() {
        return searchStart;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getTargetUidJson() {
        return targetUidJson;
    }

    public String getAttribute() {
        return attribute;
    }

    public String getInfo() {
        return info;
    }

    public long getCircleId() {
        return circleId;
    }

    public long getCommentId() {
        return commentId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setJoinMode(int joinMode) {
        this.joinMode = joinMode;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setFamilyId(long familyId) {
        this.familyId = familyId;
    }

    public void setFamilyPhoto(String familyPhoto) {
        this.familyPhoto = familyPhoto;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setFamilyManifesto(String familyManifesto) {
        this.familyManifesto = familyManifesto;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setSearchStart(String searchStart) {
        this.searchStart = searchStart;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setFriendUid(long friendUid) {
        this.friendUid = friendUid;
    }

    /**
     * Maps true to 1 and false to 2; only the 1 reaches the server, as appendParam ignores other
     * values.
     */
    public void setUseCard(boolean useCard) {
        this.useCard = useCard ? 1 : 2;
    }

    /**
     * True only for 1; 2 and the unset 0 both read as false.
     */
    public boolean isUseCard() {
        return useCard == 1;
    }

    public void setTargetUidJson(String targetUidJson) {
        this.targetUidJson = targetUidJson;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Stores the code as given; any value except 1 is left out of the parameters.
     */
    public void setUseCard(int useCard) {
        this.useCard = useCard;
    }

    public void setAttributes(List<FamilyCreateEntity.Attribute> attributes) {
        this.attributes = attributes;
    }

    public List<FamilyCreateEntity.Attribute> getAttributes() {
        return attributes;
    }

    public void setChatBackGroud(String chatBackGroud) {
        this.chatBackGroud = chatBackGroud;
    }

    public String getChatBackGroud() {
        return chatBackGroud;
    }
}
