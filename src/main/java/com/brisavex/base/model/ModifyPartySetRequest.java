/*
 * Updates a masque party's settings. The masque id and total amount are always sent. The note and
 * the male and female role texts are sent only when their setters were called before appendParam
 * runs and the values are non-empty.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import com.brisavex.util.StringUtils;

import java.util.Map;

/**
 * 修改假面派对设置请求
 */
public class ModifyPartySetRequest extends Request {

    private long masqueId;

    private int totalAmount;

    private String note;

    private String maleRole;

    private String femaleRole;

    public ModifyPartySetRequest(long masqueId, int totalAmount) {
        this.action  = "MASQUE-UPDATE";
        this.masqueId = masqueId;
        this.totalAmount = totalAmount;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        params.put("masque_id", Long.toString(masqueId));
        params.put("total_amount", Integer.toString(totalAmount));

        // Null or empty optional fields are left out, so this request can never send an empty
        // string for them.
        if (!StringUtils.isEmpty(note)) {
            params.put("note", note);
        }

        if (!StringUtils.isEmpty(maleRole)) {
            params.put("male_role", maleRole);
        }

        if (!StringUtils.isEmpty(femaleRole)) {
            params.put("female_role", femaleRole);
        }
    }

    public void setFemaleRole(String femaleRole) {
        this.femaleRole = femaleRole;
    }

    public void setMaleRole(String maleRole) {
        this.maleRole = maleRole;
    }

    public void setNote(String note) {
        this.note = note;
    }

}
