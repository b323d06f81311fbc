/* Stand-in for the OPPO (HeyTap) push SDK (not served here): a data message OPPO's push delivered (none arrive here: there is no push server). */
package com.heytap.msp.push.mode;

public class DataMessage {
    private final String content;

    public DataMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
