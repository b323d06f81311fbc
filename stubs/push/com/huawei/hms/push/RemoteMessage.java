/* Stand-in for the Huawei push SDK (not served here): a data message Huawei's push delivered (none arrive here: there is no push server). */
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
