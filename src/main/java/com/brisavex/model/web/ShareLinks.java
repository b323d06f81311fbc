package com.brisavex.model.web;

import com.brisavex.base.model.AppUrlConfig;

/**
 * Web pages that a shared card links to, on the app's web host (AppUrlConfig.webHost).
 */
public class ShareLinks {

    /** The page of a market task (a reward or a sale), opened from a WeChat or QQ share. */
    public static String marketTaskUrl(long taskId) {
        return AppUrlConfig.INSTANCE.getWebHost() + "/market-task?taskId=" + taskId;
    }
}
