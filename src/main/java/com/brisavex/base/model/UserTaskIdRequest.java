/*
 * Sends user_task_id for action "USER-TASK-FINISH", always as a decimal string.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import java.util.Map;

public class UserTaskIdRequest extends Request {

    private long userTaskId;

    public UserTaskIdRequest(long userTaskId) {
        this.action = "USER-TASK-FINISH";
        this.userTaskId = userTaskId;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        params.put("user_task_id", Long.toString(userTaskId));
    }

}
