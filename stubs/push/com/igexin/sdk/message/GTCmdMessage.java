/* Stand-in for the Getui push SDK (not served here): the result of a command sent to the push server (none arrive here: there is no push server). */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
