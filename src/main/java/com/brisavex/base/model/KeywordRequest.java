/*
 * Search request whose action is one of three constants and whose only parameter is the keyword.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import com.brisavex.util.StringUtils;

import java.util.Map;

/**
 * @ClassName KeywordRequest
 * @Description KeywordRequest
 */
public class KeywordRequest extends Request {
    public static final String ACTION_FRIEND_SEARCH = "FRIEND-SEARCH";
    public static final String ACTION_SCHOOL_SEARCH = "SCHOOL-RETRIEVE";
    public static final String ACTION_STAR_SEARCH = "STAR-SEARCH";
    private String keyword;

    /**
     * The action is taken as given; nothing checks that it is one of the three constants.
     */
    public KeywordRequest(String action, String keyword) {
        this.action = action;
        this.keyword = keyword;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        // A null or empty keyword sends the action with no keyword parameter.
        if (!StringUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
    }
}
