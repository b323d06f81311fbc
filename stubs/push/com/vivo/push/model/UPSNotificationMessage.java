/* Stand-in for the vivo push SDK (not served here): a notification vivo's push showed; skip type 3 carries custom content (none arrive here: there is no push server). */
package com.vivo.push.model;

public class UPSNotificationMessage {
    private final int skipType;
    private final String skipContent;

    public UPSNotificationMessage(int skipType, String skipContent) {
        this.skipType = skipType;
        this.skipContent = skipContent;
    }

    public int getSkipType() {
        return skipType;
    }

    public String getSkipContent() {
        return skipContent;
    }
}
