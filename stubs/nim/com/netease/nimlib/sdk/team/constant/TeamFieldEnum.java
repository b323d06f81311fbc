/* Stand-in for the chat SDK (not served here): the team fields an update can change. */
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    Name, ICON, Introduce, Announcement, Extension, Ext_Server, VerifyType, MaxMemberCount, AllMute
}
