/*
 * Builds sign-in requests for the plain, backup and card-based sign actions. appendParam sends the
 * guardian token and the date only when non-empty, so a plain sign with neither set adds no
 * parameters from this class.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import com.brisavex.util.StringUtils;

import java.util.Map;

//补签请求
public class SignRequest extends Request {
    public static final String USER_SIGN = "USER-SIGN";//签到
    public static final String USER_BACKUP_SIGN = "USER-BACKUP-SIGN";//补签
    public static final String ACTION_SIGN_WEEK_MONTY_CARD = "USER-EXTRA-SIGN";//使用周-月会员福利卡签到
    private String guardianToken;
    private String date;

    public SignRequest(String action) {
        super(action);
    }

    @Override
    public void appendParam(Map<String, String> params) {
        if (!StringUtils.isEmpty(guardianToken)) {
            //B端家长时存在
            params.put("guardian_token", guardianToken);
        }
        if (!StringUtils.isEmpty(date)) {
            params.put("date", date);
        }
    }

    /**
     * This is the only way to set guardianToken; without it, the guardian_token parameter is
     * omitted.
     */
    public void setGuradianToken(String guardianToken) {
        this.guardianToken = guardianToken;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
