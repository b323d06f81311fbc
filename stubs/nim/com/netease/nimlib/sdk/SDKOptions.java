/* Stand-in for the chat SDK (not served here): the options the app hands to NIMClient.init / config. */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class SDKOptions {
    public String appKey;
    public String sdkStorageRootPath;
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public UserInfoProvider userInfoProvider;
    public MixPushConfig mixPushConfig;
    public int thumbnailSize = 350;
    public boolean preloadAttach = true;
    public boolean disableAwake;
    public boolean improveSDKProcessPriority = true;
    public boolean sessionReadAck;
    public boolean useXLog;
    public boolean asyncInitSDK;
    public boolean checkManifestConfig;
}
