/*
 * Builds list requests for actions such as the friend, bullet and message lists. Its only
 * parameter is search_start, which is sent only when non-empty. Leaving it null or empty sends no
 * parameter at all.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import com.brisavex.util.StringUtils;

import java.util.Map;

public class SearchStartRequest extends Request {
    public static final String ACTION_NEW_FRIEND_LIST = "RELATION-REGISTER-RETRIEVE";// 扫码关注请求列表
    public static final String ACTION_FRIEND_LIST = "RELATION-RETRIEVE";// 关注列表
    public static final String ACTION_INVITE_FRIEND_LIST = "INVITE-RETRIEVE";// 唤醒关注列表
    public static final String ACTION_DANMAKU_LIST = "BULLET-RETRIEVE";// 弹幕列表
    public static final String ACTION_INTEREST_LIST = "DISCOVERY-RETRIEVE";// 兴趣点列表
    /**
     * ACTION_MESSAGE_RETRIEVE and ACTION_MESSAGE_LIST hold the same string, so either one selects
     * the same action.
     */
    public static final String ACTION_MESSAGE_RETRIEVE = "MESSAGE-RETRIEVE";//消息管道
    public static final String ACTION_BECOME_APPRENTICE_REQUEST_LIST = "MENTOR-REGISTER-RETRIEVE";//拜师请求
    public static final String ACTION_MESSAGE_LIST = "MESSAGE-RETRIEVE";//消息管道
    private String searchStart;


    public void setSearchStart(String searchStart) {
        this.searchStart = searchStart;
    }

    /**
     * Chains to the one-argument constructor to set the action, then stores the start value.
     * setSearchStart can still change it before appendParam runs.
     */
    public SearchStartRequest(String action, String searchStart) {
        this(action);
        this.searchStart = searchStart;
    }

    public SearchStartRequest(String action) {
        super(action);
    }

    @Override
    public void appendParam(Map<String, String> params) {
        if (!StringUtils.isEmpty(searchStart)) {
            params.put("search_start", searchStart);
        }
    }
}
