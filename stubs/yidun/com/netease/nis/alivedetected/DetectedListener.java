/* Stand-in for the Yidun liveness SDK (not served here): told how a liveness check goes. */
package com.netease.nis.alivedetected;

public interface DetectedListener {
    void onReady(boolean isDetecting);

    void onActionCommands(ActionType[] actionCommands);

    void onStateTipChanged(ActionType actionType, String stateTip);

    void onPassed(boolean isPassed, String token);

    void onCheck();

    void onError(int code, String msg, String token);

    void onOverTime();
}
