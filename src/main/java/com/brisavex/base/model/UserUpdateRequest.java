/*
 * Builds a profile update for action "USER-UPDATE". parseFromUserInfo can seed it from a
 * UserInfoEntity, then setters change fields, canSubmitForUpdate checks them and writes a trimmed,
 * filtered nick name back, and appendParam fills the map. Most fields are sent only when
 * non-empty, and background is written as Gson JSON. Sex is sent only if it is 1 or 2, while
 * voice_file and voice_length are sent every time.
 */
package com.brisavex.base.model;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.base.model.base.Request;
import com.brisavex.family.view.tagview.FamilyTag;

import core.common.util.GsonHolder;
import lib.core.util.TextHelper;
import lib.common.util.ToastUtils;

import java.util.List;
import java.util.Map;

public class UserUpdateRequest extends Request {

    /**
     * The %d is filled with MAX_NAME_LENGTH, which gives a message with 8 in it.
     */
    public static final String NAME_FORMAT = "昵称长度不能超过%d个字哦";
    private static final String DESC_FORMAT = "个性签名长度不能超过%d个字哦";
    /**
     * Both limits are compared with String.length, which counts UTF-16 chars.
     */
    public static final int MAX_NAME_LENGTH = 8;
    public static final int MAX_DESC_LENGTH = 30;

    /** 头像 */
    private String photo;
    /** 主页相册用 */
    private String main_photo;
    /** 昵称 */
    private String nick_name;
    /** 个性签名 */
    private String user_desc;
    /** 手机区域号 */
    private String nation_code;
    /** 省份 */
    private String prov;
    /** 城市 */
    private String city;
    /** 邀请码 */
    private String invite_code;
    /** 背景 */
    private String[] background;
    /** 标签 */
    private String tag_json;
    /** 标签属性 */
    private String tag_json_property;
    private List<FamilyTag> tags;
    /** 生日 */
    private String birthday;
    /** 性别 */
    private int sex;
    /** 学校 */
    private String school;
    /** 工作 */
    private String job;
    /** 语音文件 */
    private String voice_file;
    /** 语音长度 */
    private int voice_length;

    /**
     * Every other field starts null or 0, so until setters or parseFromUserInfo run, appendParam
     * sends only voice_file "" and voice_length "0".
     */
    public UserUpdateRequest() {
        action = "USER-UPDATE";
    }

    @Override
    public void appendParam(Map<String, String> params) {
        if (!TextHelper.isEmpty(photo)) {
            params.put("photo", photo);
        }
        if (!TextHelper.isEmpty(nick_name)) {
            params.put("nick_name", nick_name);
        }
        if (!TextHelper.isEmpty(user_desc)) {
            params.put("user_desc", user_desc);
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
        // A non-null array is sent as a JSON array, so {"a","b"} becomes ["a","b"] and an empty
        // array becomes "[]"; null leaves the key out.
        if (background != null) {
            params.put("background", GsonHolder.getGson().toJson(background));
        }
        if (!TextHelper.isEmpty(tag_json)) {
            params.put("tag_json", tag_json);
        }
        if (!TextHelper.isEmpty(tag_json_property)) {
            params.put("tag_json_property", tag_json_property);
        }
        if (!TextHelper.isEmpty(birthday)) {
            params.put("birthday", birthday);
        }
        // The values 0 or anything other than 1 and 2 leave the sex key out instead of sending it.
        if (sex == 1 || sex == 2) {
            params.put("sex", Integer.toString(sex));
        }
        if (!TextHelper.isEmpty(school)) {
            params.put("school", school);
        }
        if (!TextHelper.isEmpty(job)) {
            params.put("job", job);
        }
        // Null or empty voice_file is replaced with "" in the field itself, so the key is always
        // present and getVoice_file returns "" after this call.
        if (TextHelper.isEmpty(voice_file)) {
            this.voice_file = "";
        }
        params.put("voice_file", voice_file);
        // voice_length is sent every time, including 0.
        params.put("voice_length", Integer.toString(voice_length));
        if (!TextHelper.isEmpty(main_photo)) {
            params.put("main_photo", main_photo);
        }
    }

    /**
     * 判断是否允许提交修改
     */
    public boolean canSubmitForUpdate(boolean showToast) {
        // The checks run in the order photo, nick name, signature length, and the method returns
        // false at the first failure, with a toast only when showToast is true.
        if (TextHelper.isEmpty(photo)) {
            if (showToast) {
                ToastUtils.show("请选择一个头像");
            }
            return false;
        }

        // nick_name must be non-null here, because trim runs before the empty check; the trimmed,
        // filtered result is stored back and is what appendParam later sends.
        nick_name = nick_name.trim();
        nick_name = TextHelper.filter(nick_name);
        if (TextHelper.isEmpty(nick_name)) {
            if (showToast) {
                ToastUtils.show("请输入昵称");
            }
            return false;
        } else if (nick_name.length() > MAX_NAME_LENGTH) {
            if (showToast) {
                ToastUtils.show(String.format(NAME_FORMAT, MAX_NAME_LENGTH));
            }
            return false;
        }

        // The signature is optional and only its length is checked: 31 chars fail and 30 pass; it
        // is not trimmed first.
        if (!TextHelper.isEmpty(user_desc) && user_desc.length() > MAX_DESC_LENGTH) {
            if (showToast) {
                ToastUtils.show(String.format(DESC_FORMAT, MAX_DESC_LENGTH));
            }
            return false;
        }

        // Tag 没有做限制

        return true;
    }

    public String[] getBackground() {
        return background;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getJob() {
        return job;
    }

    public String getMain_photo() {
        return main_photo;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getProv() {
        return prov;
    }

    public String getSchool() {
        return school;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Maps 1 to "男" and 2 to "女", and anything else to "".
     */
    public String getSexFormat() {
        if (sex == 1) {
            return "男";
        } else if (sex == 2) {
            return "女";
        }
        return "";
    }

    public String getTag_json() {
        return tag_json;
    }

    public String getTag_json_property() {
        return tag_json_property;
    }

    public List<FamilyTag> getTags() {
        return tags;
    }

    public String getUser_desc() {
        return user_desc;
    }

    public String getVoice_file() {
        return voice_file;
    }

    public int getVoice_length() {
        return voice_length;
    }

    /**
     * 初始化数据
     */
    public void parseFromUserInfo(UserInfoEntity userInfo) {
        // Copies the profile fields from userInfo; birthday, nation code, invite code and the tag
        // fields are left as they were.
        setPhoto(userInfo.getPhoto());
        // main_photo is overwritten only when userInfo has a non-empty value, so an earlier value
        // is kept otherwise.
        if (!TextHelper.isEmpty(userInfo.getMainPhoto())) {
            setMain_photo(userInfo.getMainPhoto());
        }
        setNick_name(userInfo.getNickName());
        setUser_desc(userInfo.getUserDesc());
        setProv(userInfo.getProv());
        setCity(userInfo.getCity());
        setSex(userInfo.getSex());
        setBackground(userInfo.getBackgrounds());
        setSchool(userInfo.getSchool());
        setJob(userInfo.getJob());
        setVoice_file(userInfo.getVoiceFile());
        setVoice_length(userInfo.getVoiceLength());
    }

    public void setBackground(String[] background) {
        this.background = background;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setMain_photo(String main_photo) {
        this.main_photo = main_photo;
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

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTag_json(String tag_json) {
        this.tag_json = tag_json;
    }

    public void setTag_json_property(String tag_json_property) {
        this.tag_json_property = tag_json_property;
    }

    public void setTags(List<FamilyTag> tags) {
        this.tags = tags;
    }

    public void setUser_desc(String user_desc) {
        this.user_desc = user_desc;
    }

    public void setVoice_file(String voice_file) {
        this.voice_file = voice_file;
    }

    public void setVoice_length(int voice_length) {
        this.voice_length = voice_length;
    }

}
