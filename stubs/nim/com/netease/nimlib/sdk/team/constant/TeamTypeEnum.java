/* Stand-in for the chat SDK (not served here): the kind of team. */
package com.netease.nimlib.sdk.team.constant;

public enum TeamTypeEnum {
    Normal, Advanced
}
