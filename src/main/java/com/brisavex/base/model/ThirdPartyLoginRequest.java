/*
 * Builds the parameters for a third-party login call whose action is "THIRD-PARTY-LOGIN". The
 * constructor fixes the open id and login type, and setters fill in optional profile fields.
 * appendParam copies each field into the map under its snake_case key, but only when the field is
 * non-empty. Sex is held as an int and goes through getSexName, so only 1 or 2 is ever sent.
 * canBindMobileForThird checks the profile fields in a fixed order and shows a toast naming the
 * first one that is missing.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import lib.core.util.TextHelper;
import lib.common.util.ToastUtils;

import java.util.Map;

public class ThirdPartyLoginRequest extends Request {

    /** 微信登录 */
    public static final String LOGIN_TYPE_WX = "2";
    /** QQ登录 */
    public static final String LOGIN_TYPE_QQ = "3";
    /** 微博登录 */
    public static final String LOGIN_TYPE_WB = "4";

    /** 男 */
    public static final int SEX_MALE = 1;
    /** 女 */
    public static final int SEX_FEMALE = 2;

    /** 第三方参数 - 授权ID */
    private String open_id;
    /** 第三方参数 - 登录类型 */
    private String login_type;
    /** 第三方参数 - 用户手机号 */
    private String phone;
    /** 第三方参数 - 用户头像 */
    private String photo;
    /** 第三方参数 - 用户昵称 */
    private String nick_name;
    /** 第三方参数 - 生日 */
    private String birthday;
    /** 第三方参数 - union_id */
    private String union_id;
    /** 邀请码 */
    private String invite_code;
    /** 定位 */
    private String location;
    /** 国家码 */
    private String nation_code = "86";
    /** 性别 */
    private int sex;
    /** 监护人token*/
    private String guardianToken;

    /**
     * Every field except nation_code starts null, so a request built only from this constructor
     * sends open_id, login_type and nation_code.
     */
    public ThirdPartyLoginRequest(String open_id, String login_type) {
        this.action = "THIRD-PARTY-LOGIN";
        this.open_id = open_id;
        this.login_type = login_type;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        // Each field is put only when TextHelper.isEmpty says it is non-empty, so unset values are
        // left out rather than sent as empty strings.
        if (!TextHelper.isEmpty(open_id)) {
            params.put("open_id", open_id);
        }
        if (!TextHelper.isEmpty(login_type)) {
            params.put("login_type", login_type);
        }
        if (!TextHelper.isEmpty(phone)) {
            params.put("phone", phone);
        }
        if (!TextHelper.isEmpty(photo)) {
            params.put("photo", photo);
        }
        if (!TextHelper.isEmpty(nick_name)) {
            params.put("nick_name", nick_name);
        }
        if (!TextHelper.isEmpty(birthday)) {
            params.put("birthday", birthday);
        }
        if (!TextHelper.isEmpty(union_id)) {
            params.put("union_id", union_id);
        }
        if (!TextHelper.isEmpty(location)) {
            params.put("location", location);
        }
        if (!TextHelper.isEmpty(invite_code)) {
            params.put("invite_code", invite_code);
        }
        if (!TextHelper.isEmpty(nation_code)) {
            params.put("nation_code", nation_code);
        }
        // Sex is checked through getSexName, not compared directly: sex 1 gives "男" and sends "1",
        // while sex 0 or 5 gives "" and the key is left out.
        if (!TextHelper.isEmpty(getSexName())) {
            params.put("sex", String.valueOf(sex));
        }
        // The map key is guardian_token, although the field is named guardianToken.
        if (!TextHelper.isEmpty(guardianToken)) {
            params.put("guardian_token", guardianToken);
        }
    }

    /**
     * 判断是否可以绑定手机号
     */
    public boolean canBindMobileForThird() {
        // The checks run in the order photo, nick name, birthday, location, sex, and the method
        // returns at the first failure, so only one toast shows; phone, open_id and union_id are
        // not checked.
        if (TextHelper.isEmpty(photo)) {
            ToastUtils.show("头像还没有选择");
            return false;
        }
        if (TextHelper.isEmpty(nick_name)) {
            ToastUtils.show("昵称还没有输入");
            return false;
        }
        if (TextHelper.isEmpty(birthday)) {
            ToastUtils.show("生日还没有选择");
            return false;
        }
        if (TextHelper.isEmpty(location)) {
            ToastUtils.show("地区还没有选择");
            return false;
        }
        if (TextHelper.isEmpty(getSexName())) {
            ToastUtils.show("性别还没有选择");
            return false;
        }
        return true;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getLocation() {
        return location;
    }

    public String getLogin_type() {
        return login_type;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getOpen_id() {
        return open_id;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Maps 1 to "男" and 2 to "女" and anything else to "", and the empty result is used as the test
     * for "no sex chosen".
     */
    public String getSexName() {
        if (sex == SEX_MALE) {
            return "男";
        } else if (sex == SEX_FEMALE) {
            return "女";
        }
        return "";
    }

    public String getUnion_id() {
        return union_id;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGuardianToken(String guardianToken) {
        this.guardianToken = guardianToken;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setNation_code(String nation_code) {
        this.nation_code = nation_code;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * This is the inverse of getSexName; null or any unrecognised text resets sex to 0, which
     * makes appendParam omit the key and canBindMobileForThird fail.
     */
    public void setSexName(String sexName) {
        if ("男".equals(sexName)) {
            sex = SEX_MALE;
        } else if ("女".equals(sexName)) {
            sex = SEX_FEMALE;
        } else {
            sex = 0;
        }
    }

    public void setUnion_id(String union_id) {
        this.union_id = union_id;
    }

}
