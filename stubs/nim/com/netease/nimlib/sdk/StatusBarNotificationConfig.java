/* Stand-in for the chat SDK (not served here): how incoming messages are shown in the status bar. */
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public Class<? extends android.app.Activity> notificationEntrance;
    public int notificationSmallIconId;
    public String notificationSound;
    public boolean titleOnlyShowAppName;
    public boolean vibrate = true;
    public boolean ring = true;
    public boolean showBadge = true;
    public boolean notificationFolded = true;
    public int ledARGB = -1;
    public int ledOnMs = -1;
    public int ledOffMs = -1;
}
