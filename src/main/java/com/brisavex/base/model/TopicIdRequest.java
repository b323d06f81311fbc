/*
 * Sends topic_id for action "NEXT-STORY-RETRIEVE", and adds search_start only once setSearchStart
 * has given a non-empty value.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import lib.core.util.TextHelper;

import java.util.Map;

public class TopicIdRequest extends Request {

    private long topicId;
    private String searchStart;

    public TopicIdRequest(long topicId) {
        this.action = "NEXT-STORY-RETRIEVE";
        this.topicId = topicId;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        params.put("topic_id", Long.toString(topicId));
        // If searchStart is null or empty, the key is left out instead of being sent empty.
        if (!TextHelper.isEmpty(searchStart)) {
            params.put("search_start", searchStart);
        }
    }

    public void setSearchStart(String searchStart) {
        this.searchStart = searchStart;
    }

}
