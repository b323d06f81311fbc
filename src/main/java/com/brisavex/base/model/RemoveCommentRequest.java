/*
 * Builds a comment-removal request. The constructor fixes the action to COMMENT-REMOVE, and
 * appendParam always sends both the tip id and the comment id, including when either is 0.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import java.util.Map;

public class RemoveCommentRequest extends Request{
    private long tipId;
    private long commentId;

    public RemoveCommentRequest (long tipId, long commentId) {
        super.action = "COMMENT-REMOVE";

        this.tipId = tipId;
        this.commentId = commentId;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        params.put("tip_id", Long.toString(tipId));
        params.put("comment_id", Long.toString(commentId));
    }
}
