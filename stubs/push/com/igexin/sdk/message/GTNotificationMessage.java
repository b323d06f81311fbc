/* Stand-in for the Getui push SDK (not served here): a notification the push service showed (none arrive here: there is no push server). */
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
