/*
 * Builds a ranking request for a given action, such as MUSEUM_RETRIEVE. appendParam sends type
 * only when it is positive, so with the default 0 this class adds nothing to the map.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import java.util.Map;

public class RedRankingRequest extends Request {
    public static final String MUSEUM_RETRIEVE = "MUSEUM-RETRIEVE";//博物馆排行榜
    private int type;

    public RedRankingRequest(String action) {
        super(action);
    }

    @Override
    public void appendParam(Map<String, String> params) {
        if (type > 0) {
            params.put("type", Integer.toString(type));
        }
    }

    public void setType(int type) {
        this.type = type;
    }
}
