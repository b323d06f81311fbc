/*
 * Submits a quiz paper: the paper id and the caller's answer string are always put into the
 * parameters as "paper_id" and "answer".
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import java.util.Map;

/**
 * 提交试卷
 */
public class PaperRequest extends Request {

    private long paperId;

    /**
     * 选择的答案
     */
    private String answer;

    public PaperRequest(long paperId, String answer) {
        super("PAPER-SUBMIT");
        this.paperId = paperId;
        this.answer = answer;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        params.put("paper_id", Long.toString(paperId));
        params.put("answer", answer);
    }
}
