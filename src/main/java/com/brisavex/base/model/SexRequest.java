/*
 * Builds a USER-SEX-UPDATE request that always sends the given sex value as set, without checking
 * its range.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import java.util.Map;

public class SexRequest extends Request {
    private int sex;     // 1-男生，2-女生

    public SexRequest(int sex) {
        super("USER-SEX-UPDATE");
        this.sex = sex;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        params.put("sex", Integer.toString(sex));
    }
}
