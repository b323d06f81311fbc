/* Stand-in for the Yidun (NetEase security) crash-report SDK (not served here): the hooks a native-crash handler fills in; without the SDK's native library no native crash is caught, so the hooks are never called here. */
package com.netease.nis.crashreport;

import java.util.Map;

public abstract class BaseNdkHandler {
    /** False for a crash this SDK should report. */
    public abstract boolean interceptHandleException(String exception);

    public abstract Map<String, String> buildCrashInfo(String crashInfo);

    public abstract Map<String, String> buildStartInfo();
}
