/* Stand-in for the chat SDK (not served here): a team member's role. */
package com.netease.nimlib.sdk.team.constant;

public enum TeamMemberType {
    Normal, Owner, Manager, Apply
}
