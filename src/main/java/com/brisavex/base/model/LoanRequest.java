/*
 * Sends "MEMBER-LOAN" for an artist id with a loan price.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import java.util.Map;

/**
 * @ClassName LoanRequest
 * @Description 租借
 */
public class LoanRequest extends Request {
    private long artist_id;
    private int loan_price;

    public LoanRequest(long artist_id, int loan_price) {
        this.action = "MEMBER-LOAN";
        this.artist_id = artist_id;
        this.loan_price = loan_price;
    }

    /**
     * Both values are written unconditionally, so the price is sent as given, including 0 or
     * negative amounts.
     */
    @Override
    public void appendParam(Map<String, String> params) {
        params.put("artist_id", Long.toString(artist_id));
        params.put("loan_price", Integer.toString(loan_price));
    }
}
