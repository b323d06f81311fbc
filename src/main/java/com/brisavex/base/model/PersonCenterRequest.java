/*
 * Request with action PERSON-CENTER that carries one friend uid; appendParam sends it as the
 * decimal friend_uid parameter.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import java.util.Map;

public class PersonCenterRequest extends Request {

    private long friendUid;

    public PersonCenterRequest(long friendUid) {
        this.action = "PERSON-CENTER";
        this.friendUid = friendUid;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        params.put("friend_uid", Long.toString(friendUid));
    }

}
