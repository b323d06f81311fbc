/*
 * Sends an evaluation of a masque, made up of three numeric ratings, a text evaluation and a coin
 * amount, to the fixed MASQUE-EVALUATE-INSERT action. Every value is given at construction.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import java.util.Map;

/**
 * 提交评价请求
 */
public class MasterEvaluateRequest extends Request {

    private long masqueId;
    private int q1Rate;
    private int q2Rate;
    private int q3Rate;
    private String evaluate;
    private int coin;

    public MasterEvaluateRequest(long masqueId, int q1Rate, int q2Rate, int q3Rate, String evaluate, int coin) {
        super("MASQUE-EVALUATE-INSERT");
        this.masqueId = masqueId;
        this.q1Rate = q1Rate;
        this.q2Rate = q2Rate;
        this.q3Rate = q3Rate;
        this.evaluate = evaluate;
        this.coin = coin;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        // Writes all six parameters on every call, with no sentinel or emptiness checks. The
        // evaluate text is put into the map exactly as it was given.
        params.put("masque_id", Long.toString(masqueId));
        params.put("q1_rate", Integer.toString(q1Rate));
        params.put("q2_rate", Integer.toString(q2Rate));
        params.put("q3_rate", Integer.toString(q3Rate));
        params.put("evaluate", evaluate);
        params.put("coin", Integer.toString(coin));
    }
}
