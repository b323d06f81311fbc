/* Stand-in for the chat SDK (not served here): result codes passed to callbacks. */
package com.netease.nimlib.sdk;

public interface ResponseCode {
    int RES_SUCCESS = 200;
    int RES_EUNAUTHORIZED = 302;
    int RES_FORBIDDEN = 403;
    int RES_ENONEXIST = 404;
    int RES_EPARAM = 414;
    int RES_ETIMEOUT = 408;
    int RES_EXCEPTION = 1000;
    int RES_TEAM_ENACCESS = 802;
    int RES_ENOTLOGIN = 415;
}
