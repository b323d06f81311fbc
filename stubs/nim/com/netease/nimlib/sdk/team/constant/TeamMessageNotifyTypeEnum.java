/* Stand-in for the chat SDK (not served here): which team messages notify this user. */
package com.netease.nimlib.sdk.team.constant;

public enum TeamMessageNotifyTypeEnum {
    All, Manager, Mute
}
