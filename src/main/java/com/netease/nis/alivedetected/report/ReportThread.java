/*
 * Runs DeviceUtils.sendReport with the given context, token and message on its own thread; nothing
 * is sent until start is called.
 */
package com.netease.nis.alivedetected.report;

import android.content.Context;

public final class ReportThread extends Thread {

    public final Context context;

    public final String token;

    public final String reportMsg;

    public ReportThread(Context context, String token, String reportMsg) {
        this.context = context;
        this.token = token;
        this.reportMsg = reportMsg;
    }

    @Override
    public void run() {
        DeviceUtils.sendReport(context, token, reportMsg);
    }
}
