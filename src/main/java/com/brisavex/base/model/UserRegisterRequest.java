/*
 * Collects registration data for action "USER-REGISTER" from the constructor and the setters.
 * canSubmitForRegister checks the fields in a fixed order and writes a filtered nick name back
 * into its field. appendParam then puts the non-empty fields into the map, sending the password as
 * an md5 digest and sex every time. Calling canSubmitForRegister before appendParam means the
 * filtered nick name is the one that gets sent.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;
import com.brisavex.base.util.StringUtil;

import com.brisavex.base.util.DateUtil;
import lib.core.util.TextHelper;
import lib.common.util.ToastUtils;

import java.io.File;
import java.util.Date;
import java.util.Map;

public class UserRegisterRequest extends Request {

    /** 手机号 */
    private String phone;
    /** 性别 */
    private int sex;
    /** 验证码 */
    private String sms_code;
    /** 密码 */
    private String password;
    /** 头像 */
    private String photo;
    /** 昵称 */
    private String nick_name;
    /** 生日 */
    private String birthday;
    /** 手机区域号 */
    private String nation_code;
    /** 省份 */
    private String prov;
    /** 城市 */
    private String city;
    /** 邀请码 */
    private String invite_code;
    /** 监护人token */
    private String guardianToken;

    /**
     * The constructor stores the password as plain text; it is hashed only when appendParam writes
     * it.
     */
    public UserRegisterRequest(String phone, String smsCode, String password) {
        this.action = "USER-REGISTER";
        this.phone = phone;
        this.sms_code = smsCode;
        this.password = password;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        if (!TextHelper.isEmpty(phone)) {
            params.put("phone", phone);
        }
        if (!TextHelper.isEmpty(sms_code)) {
            params.put("sms_code", sms_code);
        }
        if (!TextHelper.isEmpty(password)) {
            // Each call hashes the stored plain password again, so repeated appendParam calls put
            // the same digest.
            params.put("password", StringUtil.INSTANCE.md5(password));
        }
        // Sex is sent with no emptiness check, so an unset value goes out as "0".
        params.put("sex", Integer.toString(sex));
        if (!TextHelper.isEmpty(photo)) {
            params.put("photo", photo);
        }
        if (!TextHelper.isEmpty(nick_name)) {
            params.put("nick_name", nick_name);
        }
        if (!TextHelper.isEmpty(birthday)) {
            params.put("birthday", birthday);
        }
        if (!TextHelper.isEmpty(nation_code)) {
            params.put("nation_code", nation_code);
        }
        if (!TextHelper.isEmpty(prov)) {
            params.put("prov", prov);
        }
        if (!TextHelper.isEmpty(city)) {
            params.put("city", city);
        }
        if (!TextHelper.isEmpty(invite_code)) {
            params.put("invite_code", invite_code);
        }
        if (!TextHelper.isEmpty(guardianToken)) {
            params.put("guardian_token", guardianToken);
        }
    }

    /**
     * The checks run in order and return false at the first failure; with showToast false the same
     * checks run with no message shown.
     */
    public boolean canSubmitForRegister(boolean showToast) {
        if (TextHelper.isEmpty(phone)) {
            if (showToast) {
                ToastUtils.show("手机号不能为空");
            }
            return false;
        }

        if (TextHelper.isEmpty(sms_code)) {
            if (showToast) {
                ToastUtils.show("验证码不能为空");
            }
            return false;
        }

        if (TextHelper.isEmpty(password)) {
            if (showToast) {
                ToastUtils.show("密码不能为空");
            }
            return false;
        }

        if (TextHelper.isEmpty(photo)) {
            if (showToast) {
                ToastUtils.show("头像不能为空");
            }
            return false;
        }

        // photo must be the path of a file that exists; java.io.File resolves a relative path
        // against the process working directory.
        if (!new File(photo).exists()) {
            if (showToast) {
                ToastUtils.show("没有找到头像文件，请重新选择");
            }
            return false;
        }

        // The filtered value replaces the field, so this check has a side effect on what
        // appendParam sends later.
        nick_name = TextHelper.filter(nick_name);
        if (TextHelper.isEmpty(nick_name)) {
            if (showToast) {
                ToastUtils.show("昵称还没有填写");
            }
            return false;
        } else if (nick_name.length() > 8) {
            if (showToast) {
                ToastUtils.show(String.format("昵称长度不能超过%d个字哦", 8));
            }
            return false;
        }

        if (TextHelper.isEmpty(birthday)) {
            if (showToast) {
                ToastUtils.show("生日还没有选择");
            }
            return false;
        }

        // Only 1 or 2 passes, so the default 0 fails here even though appendParam would still send
        // it.
        if (sex != 1 && sex != 2) {
            if (showToast) {
                ToastUtils.show("性别还没有选择");
            }
            return false;
        }

        // Province and city are both required, and one toast covers either being missing.
        if (TextHelper.isEmpty(prov) || TextHelper.isEmpty(city)) {
            if (showToast) {
                ToastUtils.show("地区还没有填写");
            }
            return false;
        }

        return true;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * Returns true only for 1, and false both for 2 and for the unset 0.
     */
    public boolean isMale() {
        return sex == 1;
    }

    /**
     * The Date is stored as "yyyy-MM-dd" text through DateUtil, with a four-digit year and
     * two-digit month and day.
     */
    public void setBirthday(Date birthday) {
        this.birthday = DateUtil.format(birthday, "yyyy-MM-dd");
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setGuardianToken(String guardianToken) {
        this.guardianToken = guardianToken;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public void setNation_code(String nation_code) {
        this.nation_code = nation_code;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setProv(String prov) {
        this.prov = prov;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
