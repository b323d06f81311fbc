/*
 * Requests the tips of a star with action "TIP-RETRIEVE", ordered by compare. star_id and compare
 * are always sent, and search_start is sent only after setSearchStart has given a non-empty value.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import lib.core.util.TextHelper;

import java.util.Map;

public class TipListRequest extends Request {

    /** 最新 */
    public static final int COMPARE_NEW = 1;
    /** 最热 */
    public static final int COMPARE_HOT = 2;

    private long starId;
    /**
     * compare is not range-checked; any int, not just COMPARE_NEW or COMPARE_HOT, is sent as its
     * decimal string.
     */
    private int compare;
    private String searchStart;

    public TipListRequest(long starId, int compare) {
        this.action = "TIP-RETRIEVE";
        this.starId = starId;
        this.compare = compare;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        params.put("star_id", Long.toString(starId));
        params.put("compare", Integer.toString(compare));
        // If searchStart is unset or empty, no search_start key is added at all.
        if (!TextHelper.isEmpty(searchStart)) {
            params.put("search_start", searchStart);
        }
    }

    public void setSearchStart(String searchStart) {
        this.searchStart = searchStart;
    }

}
