/* Stand-in for the chat SDK (not served here): the data-sync phase that follows a login. */
package com.netease.nimlib.sdk.auth.constant;

public enum LoginSyncStatus {
    NO_BEGIN, BEGIN_SYNC, SYNC_COMPLETED
}
