/*
 * Carries a friend request under a fixed action: appendParam always writes the target uid and adds
 * the note only when it has text.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import com.brisavex.util.StringUtils;

import java.util.Map;

/**
 * Describe:添加伙伴请求
 */
public class AddFriendRequest extends Request {
    private long fuid;
    private String message;
    public AddFriendRequest(long fuid, String message) {
        action = "RELATION-REGISTER";
        this.fuid = fuid;
        this.message = message;
    }
    @Override
    public void appendParam(Map<String, String> param) {
        param.put("f_uid", Long.toString(fuid));
        // Null or empty messages omit the note key entirely.
        if (!StringUtils.isEmpty(message)) {
            param.put("note", message);
        }
    }
}
