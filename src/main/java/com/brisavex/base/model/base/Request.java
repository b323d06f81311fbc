/*
 * Builds the signed parameter map that each request sends. build gathers fixed client fields, the
 * user token and uid, and device and channel values. It then calls the subclass hook appendParam,
 * and finally filterParamMd5 computes a sign from a fixed set of keys and strips the secret before
 * the map is returned. Subclasses add their own parameters only through appendParam, and the
 * ACTION_ constants are values for the action field passed in through the constructor.
 */
package com.brisavex.base.model.base;

import android.net.Uri;
import android.os.Build;
import androidx.collection.ArrayMap;
import android.text.TextUtils;

import com.brisavex.app.AppContextHolder;
import com.brisavex.base.UserConfig;
import com.brisavex.base.model.PublicPreferences;
import com.brisavex.model.entity.IEntity;

import com.brisavex.base.util.DateUtil;
import com.brisavex.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class Request implements IEntity {

    public static final String ACTION = "action";
    public static final String ACTION_ACTIVITY_LINK = "ACTIVITY-LINK";
    public static final String ACTION_ARTIST_ROOM = "ARTIST-ENTER";
    /** VIP会员购买列表 */
    public static final String ACTION_BUY_VIP_LIST = "VIP-RECHARGE-RETRIEVE";
    /** 商城商品限购数量查询 */
    public static final String ACTION_CHECK_LIMIT_COUNT_FOR_STORE = "PURCHASE-LIMIT-STORE-RETRIEVE";
    /** 关闭匹配 */
    public static final String ACTION_CLOSE_PLANET_MATCH = "MATCH-USER-LOCK";

    /** 查询匹配开关的状态 */
    public static final String ACTION_GET_PLANET_MATCH_SWITCH_STATUS = "MATCH-USER-LOCK-RETRIEVE";
    public static final String ACTION_GET_RECEIVE_DIAMOND = "DIAMOND-RECEIVE-RETRIEVE";

    /**
     * 礼物列表
     */
    public static final String ACTION_GIFT_LIST = "GIFT-RETRIEVE";
    /** 首页检查活动弹框信息 */
    public static final String ACTION_HOME_CHECK_PROMOTING = "POPUP-DIALOG";
    /** 邀请码查询 */
    public static final String ACTION_INVITE_CODE = "INVITE-CODE-RETRIEVE";
    /** 获取已加入的厅 */
    public static final String ACTION_JOIN_PARTY_INFO = "USER-MASQUE-RETRIEVE";
    public static final String ACTION_LAST_MASTER_TEST_RECORD = "PAPER-RETRIEVE";
    /** 技能游戏名称列表查询 */
    public static final String ACTION_MASTER_GAME_NAME_LIST = "ITEM-RETRIEVE";

    /** 匹配用户列表查询 */
    public static final String ACTION_MATCH_PLANET_LIST = "MATCH-USER-RETRIEVE";

    /** 会员卡列表查询 */
    public static final String ACTION_MEMBER_CARD_LIST = "COIN-RECHARGE-RETRIEVE";
    /** 师徒榜 */
    public static final String ACTION_MENTOR_RANK = "MENTOR-RANK-RETRIEVE";
    public static final String ACTION_OPEN_PLANET_MATCH = "MATCH-USER-UNLOCK";
    public static final String ACTION_ORDER_FINISH = "ORDER-FINISH";
    /** 技能试卷 */
    public static final String ACTION_PAPER_LIST = "PAPER-PRODUCE";
    /** 厅的列表v2 */
    public static final String ACTION_PARTY_LIST_V2 = "NEW-MASQUE-RETRIEVE";
    /**
     * 道具
     */
    public static final String ACTION_PROP_LIST = "STORE-RETRIEVE";
    public static final String ACTION_RANDOM_TASK = "RANDOM-TASK-RETRIEVE";
    /** 钻石充值列表查询 */
    public static final String ACTION_RECHARGE_DIAMOND_LIST = "DIAMOND-RECHARGE-RETRIEVE";
    /** 金币充值列表查询 */
    public static final String ACTION_RECHARGE_JINBI_LIST = "COIN-RECHARGE-RETRIEVE";
    /** 举报列表 */
    public static final String ACTION_REPORT_LIST = "REPORT-TYPE-RETRIEVE";
    /**
     * 敏感词获取接口
     */
    public static final String ACTION_SENSITIVE_WORD_RETRIEVE = "SENSITIVE-WORD-RETRIEVE";

    public static final String ACTION_SUBMIT_INVITE_RECORD = "INVITE-SUBMIT-RETRIEVE";

    /** 推荐徒弟 */
    public static final String ACTION_RECOMMEND_APPRENTICE = "DISCIPLE-RECOMMEND";

    private static final String APP_KEY = "app_key";
    private static final String APP_KEY_VALUE = "YOUR_APP_KEY";
    private static final String APP_SECRET = "app_secret";
    private static final String APP_SECRET_VALUE = "YOUR_APP_SECRET";
    private static final String CHANNEL = "channel";
    /**
     * 富豪榜
     */
    public static final String ACTION_RICH_RANK_RETRIEVE = "RICH-RANK-RETRIEVE";
    private static final String DEVICE_ID = "device_token";

    /** 首页 */
    public static final String ACTION_INDEX ="INDEX" ;
    private static final String FROM = "from";
    private static final String FROM_VALUE = "app";
    private static final String PLATFORM = "platform";
    private static final String PLATFORM_VALUE = "android";
    private static final String SIGN = "sign";
    private static final String SYS_VERSION = "sys_version";
    private static final String TIME = "time";
    private static final String UID = "uid";
    private static final String USER_TOKEN = "user_token";
    private static final String VERSION = "version";
    public String action;

    /**
     * Signs the map in place, and only six keys take part: app_key, app_secret, version, action,
     * time and user_token. They are sorted by name, giving the order action, app_key, app_secret,
     * time, user_token, version, and joined as key=value pairs separated by &. A key missing from
     * the map contributes an empty value, so a request with no action yields a string starting
     * with action=&app_key=. Extra keys from appendParam are sent but are not covered by the sign.
     */
    private void filterParamMd5(Map<String, String> map) {
        Set<String> signedKeys = new HashSet<>();
        signedKeys.add(APP_KEY);
        signedKeys.add(APP_SECRET);
        signedKeys.add(VERSION);
        signedKeys.add(ACTION);
        signedKeys.add(TIME);
        signedKeys.add(USER_TOKEN);

        List<String> keys = new ArrayList<>(signedKeys);
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        boolean first = true;

        for (String key : keys) {
            String value = map.get(key);
            // A null value removes the key, so it is not sent, but its pair still enters the
            // signed string with an empty value.
            if (null == value) {
                map.remove(key);
                value = "";
            }

            if (!first) {
                sb.append("&");
            } else {
                first = false;
            }

            sb.append(key).append("=").append(value);
        }
        // The sign is the MD5 of the joined string, concatenated with the time value and hashed
        // again; time is present because build sets it before calling this.
        map.put(SIGN, md5(md5(sb.toString()) + map.get(TIME)));
        // The secret is removed only after hashing, so it feeds the sign but is not in the
        // returned map.
        map.remove(APP_SECRET);
    }

    /**
     * Returns the lowercase hex MD5 of the UTF-8 bytes, 32 characters long. Empty or null input
     * returns an empty string instead of a digest.
     */
    private static String md5(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }

        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
        StringBuilder hexString = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Masking with 255 turns a signed byte such as -1 into 255 (ff). Values below 16 get a
            // leading zero, so 10 is written 0a and every byte takes two characters.
            int unsigned = b & 255;
            if (unsigned < 16) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(unsigned));
        }
        return hexString.toString();
    }

    public Request() {
    }

    public Request(String action) {
        this.action = action;
    }

    /**
     * Order matters here. The common fields are written first, then appendParam may add or
     * overwrite entries, and signing runs last so it sees the final values.
     */
    public Map<String, String> build() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put(APP_KEY, APP_KEY_VALUE);
        params.put(APP_SECRET, APP_SECRET_VALUE);
        // The version value joins a number and a dotted string with an underscore, and it is one
        // of the signed keys.
        params.put(VERSION, String.format("%d_%s", 2019113000, "3.3.3.1"));
        params.put(TIME, DateUtil.formatNow("yyyyMMddhhmmss"));
        params.put(SYS_VERSION, Build.VERSION.RELEASE);
        params.put(PLATFORM, PLATFORM_VALUE);
        params.put(USER_TOKEN, UserConfig.getInstance().getUserToken());

        // With an empty action the action key is left out, and the sign then uses an empty value
        // for it.
        if (!StringUtils.isEmpty(action)) {
            params.put(ACTION, action);
        }

        params.put(UID, Long.toString(UserConfig.getInstance().getUid()));
        params.put(FROM, FROM_VALUE);
        String deviceToken = PublicPreferences.INSTANCE.getOaid();
        if (!StringUtils.isEmpty(deviceToken)) {
            // The device token is percent-encoded with Uri.encode before being added, and it is
            // skipped entirely when empty.
            params.put(DEVICE_ID, Uri.encode(deviceToken));
        }
        params.put(CHANNEL, AppContextHolder.ActivityStack.getChannel());
        appendParam(params);
        filterParamMd5(params);
        return params;
    }

    /**
     * Hook for subclasses to put request-specific parameters into the map. It runs after the
     * common fields are set and before signing.
     */
    public abstract void appendParam(Map<String, String> map);

    /**
     * Request that carries just an action and no extra parameters.
     */
    public static class DefaultRequest extends Request {
        public DefaultRequest(String action) {
            super(action);
        }

        @Override
        public void appendParam(Map<String, String> params) {
        }

    }

}
