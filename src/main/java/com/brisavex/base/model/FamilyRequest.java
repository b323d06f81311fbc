/*
 * Builds the parameter map for the family feature's server calls. Each request carries one action
 * code from the constant table, the caller sets only the fields that action needs, and appendParam
 * copies each set field into the map under its wire key. A field counts as set when a string is
 * non-empty or a number passes its own check, usually being greater than zero, so unset defaults
 * are left out. The exceptions are join_mode and type_id, which are always sent; is_vote, which is
 * sent unless set below zero; and the show and publish flags, which go out only for the
 * post-privilege action. canSubmit checks the create form and reports the first problem through a
 * toast, and appendParam also rewrites the stored family name in place.
 */
package com.brisavex.base.model;

import com.brisavex.base.FileCache;
import com.brisavex.base.model.base.Request;

import com.brisavex.util.StringUtils;
import lib.common.util.ToastUtils;

import java.util.Map;

/**
 * 家族协议
 */
public class FamilyRequest extends Request {
    /**
     * Action codes: the one passed to the constructor selects the server operation, and
     * FAMILY_TREND_PRIVILEGE also decides whether appendParam adds the show and publish flags.
     */
    public static final String FAMILY_CREATE = "FAMILY-INSERT";//创建家族
    public static final String FAMILY_DETAIL = "FAMILY-DETAIL";//获取家族坊详情
    public static final String FAMILY_LOG = "FAMILY-LOG-RETRIEVE";//获取家族坊日志
    public static final String FAMILY_DISMISS = "FAMILY-DISMISS";//解散家族

    public static final String FAMILY_SEARCH = "FAMILY-SEARCH";//搜索家族
    public static final String FAMILY_MINE = "FAMILY-MEMBER-RETRIEVE";//我的家族
    public static final String FAMILY_RECOMMEND = "FAMILY-RETRIEVE";//推荐家族
    public static final String FAMILY_REQUEST = "FAMILY-REQUEST";//加入家族申请
    public static final String FAMILY_APPLY = "FAMILY-REQUEST-RETRIEVE";//获取加入申请列表
    public static final String FAMILY_APPLY_AGREE = "FAMILY-REQUEST-CONFIRM";//同意家族申请
    public static final String FAMILY_QUIT = "MEMBER-QUIT";//退出家族
    public static final String FAMILY_KICKER = "MEMBER-KICKER";//踢人
    public static final String FAMILY_CONTRIBUTION = "MEMBER-PROVISION";//家族坊捐献
    public static final String FAMILY_CASHBOX = "FAMILY-PROVISION-RETRIEVE";//获取家族坊金库
    public static final String FAMILY_TRANSFER = "FAMILY-TRANSFER";//转让家族
    public static final String FAMILY_SIGN = "MEMBER-SIGN";//成员签到
    public static final String FAMILY_MEMBER_LAST_ACTIVE = "MEMBER-ACTIVE-RETRIEVE";//成员活跃信息
    public static final String FAMILY_MEMBER_ACTIVE = "MEMBER-ACTIVE";//成员活跃
    public static final String FAMILY_PRIVILEGE = "FAMILY-PRIVILEGE-RETRIEVE";//家族权限
    public static final String FAMILY_PRIVILEGE_UPDATE = "FAMILY-PRIVILEGE-UPDATE";//家族权限
    public static final String FAMILY_MEMBER_LEVEL_UPDATE = "MEMBER-ASSIGN-LEVEL";//更新家族成员等级
    public static final String FAMILY_BACKPACK = "MEMBER-BAG-RETRIEVE";//获取家族坊背包
    public static final String FAMILY_BACKPACK_USED_LIST = "MEMBER-USE-BAG-RETRIEVE";//获取已经使用过的背包列表
    public static final String FAMILY_BACKPACK_USE = "MEMBER-BAG-USE";//使用家族坊背包卡片
    public static final String FAMILY_SHOP = "FAMILY-STORE-RETRIEVE";//家族坊商店
    public static final String FAMILY_SHOP_BUY = "MEMBER-PURCHASE-BAG";//家族坊商店购买
    public static final String FAMILY_RANK = "FAMILY-RANK-RETRIEVE";//家族贡献榜
    public static final String FAMILY_ANNOUNCE = "FAMILY-ANNOUNCE-UPDATE";//发布小广播
    public static final String FAMILY_TREND = "FAMILY-CIRCLE-RETRIEVE";//动态广场
    public static final String FAMILY_TREND_DETAIL = "FAMILY-CIRCLE-DETAIL";//动态详情
    public static final String FAMILY_TREND_PUBLISH = "FAMILY-CIRCLE-INSERT";//发布动态
    public static final String FAMILY_TREND_REMOVE = "FAMILY-CIRCLE-REMOVE";//删除动态
    public static final String FAMILY_TREND_TOP = "FAMILY-CIRCLE-TOP";//置顶动态
    public static final String FAMILY_TREND_UN_TOP = "FAMILY-CIRCLE-CANCEL-TOP";//取消置顶动态
    public static final String FAMILY_TREND_LIKE = "FAMILY-CIRCLE-LIKE";//帖子点赞
    public static final String FAMILY_TREND_UNLIKE = "FAMILY-CIRCLE-UNLIKE";//帖子取消点赞
    public static final String FAMILY_TREND_COMMENT = "CIRCLE-COMMENT-RETRIEVE";//获取评论列表
    public static final String FAMILY_TREND_COMMENT_ADD = "FAMILY-CIRCLE-COMMENT-INSERT";//添加评论
    public static final String FAMILY_TREND_PUBLISH_HISTORY = "FAMILY-CIRCLE-PUBLISH-RETRIEVE";//获取发布帖子历史
    public static final String FAMILY_TREND_LIKEED_LIST = "USER-LIKE-RETRIEVE";//获取帖子的点赞列表
    public static final String FAMILY_TREND_COMMENTED_LIST = "USER-COMMENT-RETRIEVE";//获取帖子的回复列表
    public static final String FAMILY_TREND_ATED_LIST = "USER-AT-RETRIEVE";//获取帖子的@列表
    public static final String FAMILY_TREND_VOTE_LIST = "USER-VOTE-RETRIEVE";//获取帖子的投票列表
    public static final String FAMILY_TREND_PRIVILEGE = "CIRCLE-PRIVILEGE-UPDATE";//帖子权限设置
    public static final String FAMILY_UPDATE = "FAMILY-UPDATE";//更新家族坊
    public static final String FAMILY_ATTENTION = "MANAGER-REMOVE-ATTENTION";//管理员移除关注
    public static final String FAMILY_CIRCLE_VOTE = "FAMILY-CIRCLE-VOTE";//给族内的帖子投票
    public static final String FAMILY_CIRCLE_SHARE = "FAMILY-CIRCLE-SHARE";//分享帖子数
    public static final String FAMILY_UPGRADE = "FAMILY-UPGRADE";//家族坊升级
    public static final String FAMILY_HOT_UPDATE = "FAMILY-HOT-UPDATE";//更新家族坊热度
    public static final String FAMILY_BACKGROUND_UPDATE = "FAMILY-BACKGROUND-UPDATE";//更新家族坊背景

    /**
     * Starts at 0 rather than a negative value, so is_vote=0 is sent on every request unless
     * setIsVote is given a number below zero.
     */
    private int isVote = 0;
    /**
     * JSON text sent under family_id_json, only when non-empty.
     */
    private String fmailyIds;
    private int type;
    private String searchStart;
    /**
     * Sent whenever it is not zero, so a negative id would still go out, unlike the uid fields,
     * which need a positive value.
     */
    private long familyId;
    private String familyPhoto;
    private String familyName;
    private String familyManifesto;
    private String background;
    private long kickerUid;
    private long provisionId;
    private String announce;
    private long messageId;
    private int level;
    private String name;
    private long memberUid;
    private String keyword;
    private long friendUid;
    private long productId;
    /**
     * Like familyId and bagId, this is sent when non-zero rather than only when positive, so a
     * value such as the -1 that FamilyShopProductEntity.getTimeByPrice returns for a permanent
     * price is still sent.
     */
    private int expireTime;
    private long bagId;
    private long targetUid;
    /**
     * The default of 0 means unset and is left out of the parameters; only positive codes are
     * sent.
     */
    private int useCard;//1 使用卡片，2 不使用
    private String circleJson;
    private long circleId;
    /**
     * Defaults to 1 and is sent on every request, even for actions unrelated to joining.
     */
    private int joinMode = 1;
    /**
     * Sent as type_id on every request, so it goes out as 0 when never set.
     */
    private long typeId;
    private String color;
    /**
     * This flag and publishFlag are sent only for FAMILY_TREND_PRIVILEGE, and then even when left
     * at 0.
     */
    private int showFlag;
    private int publishFlag;
    private long reportCommentId;
    private String targetUidJson;
    private String info;
    private String targetFamilyJson;
    private int voteType;
    private String voteDeadLine;
    private String questionJson;
    private String voteIdJson;
    private String location;
    private String guardianToken;


    /**
     * The action is handed to the base Request; every other field keeps its default until a setter
     * runs.
     */
    public FamilyRequest(String action) {
        super(action);
    }

    @Override
    public void appendParam(Map<String, String> params) {
        if (!StringUtils.isEmpty(fmailyIds)) {
            params.put("family_id_json", fmailyIds);
        }
        if (type > 0) {
            params.put("type", Integer.toString(type));
        }
        if (!StringUtils.isEmpty(searchStart)) {
            params.put("search_start", searchStart);
        }
        if (familyId != 0) {
            params.put("family_id", Long.toString(familyId));
        }
        if (!StringUtils.isEmpty(familyPhoto)) {
            params.put("family_photo", familyPhoto);
        }
        if (!StringUtils.isEmpty(familyName)) {
            // Appends the word 家族 unless it already appears anywhere in the name: 星辰 becomes 星辰家族,
            // while 家族星辰 is left as is. The field itself is overwritten, so a second call to
            // appendParam does not add the suffix again.
            if (!familyName.contains("家族")) {
                familyName = familyName + "家族";
            }
            params.put("family_name", familyName);
        }
        if (!StringUtils.isEmpty(familyManifesto)) {
            params.put("family_manifesto", familyManifesto);
        }
        if (!StringUtils.isEmpty(background)) {
            params.put("background", background);
        }
        if (kickerUid > 0) {
            params.put("kicker_uid", Long.toString(kickerUid));
        }
        if (provisionId > 0) {
            params.put("provision_id", Long.toString(provisionId));
        }
        if (!StringUtils.isEmpty(announce)) {
            params.put("announce", announce);
        }
        if (messageId > 0) {
            params.put("message_id", Long.toString(messageId));
        }
        if (level > 0) {
            params.put("level", Integer.toString(level));
        }
        if (!StringUtils.isEmpty(name)) {
            params.put("name", name);
        }
        if (memberUid > 0) {
            params.put("member_uid", Long.toString(memberUid));
        }
        if (!StringUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        if (friendUid > 0) {
            params.put("friend_uid", Long.toString(friendUid));
        }
        if (productId > 0) {
            params.put("product_id", Long.toString(productId));
        }
        if (expireTime != 0) {
            params.put("expire_time", Integer.toString(expireTime));
        }
        if (bagId != 0) {
            params.put("bag_id", Long.toString(bagId));
        }
        if (targetUid > 0) {
            params.put("target_uid", Long.toString(targetUid));
        }
        if (useCard > 0) {
            params.put("use_card", Integer.toString(useCard));
        }
        if (!StringUtils.isEmpty(circleJson)) {
            params.put("circle_json", circleJson);
        }
        if (circleId > 0) {
            params.put("circle_id", Long.toString(circleId));
        }
        // Unconditional: join_mode and type_id reach the server for every action, with defaults of
        // 1 and 0.
        params.put("join_mode", Integer.toString(joinMode));
        params.put("type_id", Long.toString(typeId));
        if (!StringUtils.isEmpty(color)) {
            params.put("color", color);
        }
        // Unlike the other ints, these flags have no positive check, so zero values are sent, but
        // only for the post-privilege action.
        if (FAMILY_TREND_PRIVILEGE.equals(action)) {
            params.put("show_flag", Integer.toString(showFlag));
            params.put("publish_flag", Integer.toString(publishFlag));
        }
        if (reportCommentId > 0) {
            params.put("report_comment_id", Long.toString(reportCommentId));
        }
        if (!StringUtils.isEmpty(targetUidJson)) {
            params.put("target_uid_json", targetUidJson);
        }
        if (!StringUtils.isEmpty(info)) {
            params.put("info", info);
        }
        if (!StringUtils.isEmpty(targetFamilyJson)) {
            params.put("target_family_json", targetFamilyJson);
        }
        // With the default of 0, this branch is taken on every request; only a negative isVote
        // leaves is_vote out.
        if (isVote > -1) {
            params.put("is_vote", Integer.toString(isVote));
        }
        if (voteType > 0) {
            params.put("vote_type", Integer.toString(voteType));
        }
        if (!StringUtils.isEmpty(voteDeadLine)) {
            params.put("vote_deadline", voteDeadLine);
        }
        if (!StringUtils.isEmpty(questionJson)) {
            params.put("question_json", questionJson);
        }
        if (!StringUtils.isEmpty(voteIdJson)) {
            params.put("vote_id_json", voteIdJson);
        }
        if (!StringUtils.isEmpty(location)) {
            params.put("location", location);
        }
        if (!StringUtils.isEmpty(guardianToken)) {
            params.put("guardian_token", guardianToken);
        }
    }

    /**
     * Static accessor for the my-family action code, so callers can get it without an instance.
     */
    public static String getFamilyMine() {
        return FAMILY_MINE;
    }

    /**
     * Validates the create form in the order photo, name, manifesto, shows a toast for the first
     * failure only and returns false; true means all three checks passed.
     */
    public boolean canSubmit() {
        if (StringUtils.isEmpty(familyPhoto)) {
            ToastUtils.show("请先选择家族头像");
            return false;
        } else if (!StringUtils.isUrl(familyPhoto) && !FileCache.exists(familyPhoto)) {
            ToastUtils.show("无法访问到头像图片，请重新选择");
            return false;
        }
        // Rejects an empty name and a name that is exactly the two characters 家族: 家族 alone has
        // length 2 and ends with the suffix, so it fails, while 星辰家族 passes. appendParam leaves 家族
        // unchanged, so the result is the same whichever of the two runs first.
        if (StringUtils.isEmpty(familyName) || (familyName.endsWith("家族") && familyName.length() == 2)) {
            ToastUtils.show("请输入你要创建的家族名称");
            return false;
        }
        if (StringUtils.isEmpty(familyManifesto)) {
            ToastUtils.show("请输入家族宣言");
            return false;
        }
        return true;
    }

    /**
     * True only when the request's action is FAMILY_CREATE; isUpdate below does the same for
     * FAMILY_UPDATE.
     */
    public boolean isCreate() {
        return FAMILY_CREATE.equals(action);
    }

    public boolean isUpdate() {
        return FAMILY_UPDATE.equals(action);
    }

    /**
     * Only 1 counts as using a card; both 2 and the unset 0 give false.
     */
    public boolean isUseCard() {
        return useCard == 1;
    }

    public int getJoinMode() {
        return joinMode;
    }

    public long getTypeId() {
        return typeId;
    }

    public String getFamilyPhoto() {
        return familyPhoto;
    }

    public void setFmailyIds(String fmailyIds) {
        this.fmailyIds = fmailyIds;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSearchStart(String searchStart) {
        this.searchStart = searchStart;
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

    public void setBackground(String background) {
        this.background = background;
    }

    public void setKickerUid(long kickerUid) {
        this.kickerUid = kickerUid;
    }

    public void setProvisionId(long provisionId) {
        this.provisionId = provisionId;
    }

    public void setAnnounce(String announce) {
        this.announce = announce;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMemberUid(long memberUid) {
        this.memberUid = memberUid;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setFriendUid(long friendUid) {
        this.friendUid = friendUid;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public void setBagId(long bagId) {
        this.bagId = bagId;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    /**
     * Maps true to 1 and false to 2, so after any call the field is non-zero and use_card is sent
     * either way.
     */
    public void setUseCard(boolean useCard) {
        this.useCard = useCard ? 1 : 2;
    }

    public void setCircleJson(String circleJson) {
        this.circleJson = circleJson;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public void setJoinMode(int joinMode) {
        this.joinMode = joinMode;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setShowFlag(int showFlag) {
        this.showFlag = showFlag;
    }

    public void setPublishFlag(int publishFlag) {
        this.publishFlag = publishFlag;
    }

    public void setReportCommentId(long reportCommentId) {
        this.reportCommentId = reportCommentId;
    }

    public void setTargetUidJson(String targetUidJson) {
        this.targetUidJson = targetUidJson;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setTargetFamilyJson(String targetFamilyJson) {
        this.targetFamilyJson = targetFamilyJson;
    }

    /**
     * Pass a negative value to keep is_vote out of the request; 0 and above are sent.
     */
    public void setIsVote(int isVote) {
        this.isVote = isVote;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }

    public void setVoteDeadLine(String voteDeadLine) {
        this.voteDeadLine = voteDeadLine;
    }

    public void setQuestionJson(String questionJson) {
        this.questionJson = questionJson;
    }

    public void setVoteIdJson(String voteIdJson) {
        this.voteIdJson = voteIdJson;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setGuardianToken(String guardianToken) {
        this.guardianToken = guardianToken;
    }

    /**
     * Stores the raw code without mapping; any value other than 1 makes isUseCard false, and only
     * positive values are sent.
     */
    public void setUseCard(int useCard) {
        this.useCard = useCard;
    }

    public String getVoteIdJson() {
        return voteIdJson;
    }

    public String getFmailyIds() {
        return fmailyIds;
    }

    public String getInfo() {
        return info;
    }

    public String getLocation() {
        return location;
    }

    public String getBackground() {
        return background;
    }

    public String getColor() {
        return color;
    }

    public String getGuardianToken() {
        return guardianToken;
    }
}
