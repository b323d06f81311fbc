/*
 * Request with action BANG-RETRIEVE; set the type and flag before sending. appendParam always
 * sends both as decimal text, so a value never set goes out as 0.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import java.util.Map;

public class RankingListRequest extends Request {
    private int bangType;
    private int bangFlag;

    public RankingListRequest() {
        super("BANG-RETRIEVE");
    }

    @Override
    public void appendParam(Map<String, String> params) {
        params.put("bang_type", Integer.toString(bangType));
        params.put("bang_flag", Integer.toString(bangFlag));
    }

    public void setBangFlag(int bangFlag) {
        this.bangFlag = bangFlag;
    }

    public void setBangType(int bangType) {
        this.bangType = bangType;
    }
}
