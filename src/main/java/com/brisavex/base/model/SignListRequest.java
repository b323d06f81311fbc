/*
 * Builds a USER-SIGN-RETRIEVE request for a date range. Both dates are put into the map as given,
 * with no empty check, so a null date is passed to the map unchanged.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import java.util.Map;

public class SignListRequest extends Request {
    private String startDate;
    private String endDate;

    public SignListRequest(String startDate, String endDate) {
        super("USER-SIGN-RETRIEVE");

        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        params.put("start_date", startDate);
        params.put("end_date", endDate);
    }
}
