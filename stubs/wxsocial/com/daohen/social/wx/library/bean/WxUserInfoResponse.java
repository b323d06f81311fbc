/* Stand-in for the daohen WeChat social library (not served here): a WeChat user as WeChat's user-info API describes them. */
package com.daohen.social.wx.library.bean;

public class WxUserInfoResponse {
    public String openid;
    public String unionid;
    public String nickname;
    /** 1 male, 2 female, 0 unknown. */
    public int sex;
    public String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    /** The avatar at its largest size: WeChat's avatar URLs end in the size, and 0 means the original. */
    public String getMaxHeadimgurl() {
        if (headimgurl == null) return null;
        int slash = headimgurl.lastIndexOf('/');
        return slash < 0 ? headimgurl : headimgurl.substring(0, slash + 1) + "0";
    }
}
