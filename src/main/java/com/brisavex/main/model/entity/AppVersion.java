/*
 * Decides whether an app update is available, preferring a version record cached as JSON in the
 * user session over a network request. checkVersion parses the cached record with getLocalVersion
 * and hands it back directly only when it exists and needUpdate passes. Otherwise it asks the
 * server, caches the returned data as JSON, and passes that data on. Each path calls the callback
 * once, with a record or with null on failure.
 */
package com.brisavex.main.model.entity;

import com.brisavex.base.library.ResultCallback;
import com.brisavex.main.service.TaskService;
import com.brisavex.model.UserSession;
import com.brisavex.model.ResponseCallback;
import com.brisavex.model.entity.IEntity;
import com.brisavex.model.entity.Result;
import com.brisavex.util.CollectionUtils;
import com.brisavex.util.JsonHelper;
import com.brisavex.util.StringUtils;

public class AppVersion implements IEntity {
    private String apkName;
    private String apkUrl;
    private String apkVersion;
    private String changeDate;
    private String currentVersion;
    private int mergeFlag;
    private String updateMessage;
    private int updateStatus;

    /**
     * 检查版本
     */
    public static void checkVersion(ResultCallback<AppVersion> callback) {
        AppVersion localVersion = getLocalVersion();
        // A cached record that does not call for an update still triggers a fresh request, so the
        // cache only short-circuits the positive case.
        if (localVersion != null && localVersion.needUpdate()) {
            callback.onResult(localVersion);
        } else {
            TaskService.Companion.getInstance().requestAppVersion(new ResponseCallback<Result<AppVersion>>() {
                @Override
                public void onFail(int code, Throwable e) {
                    // Failures report null, so callers must handle a missing version.
                    callback.onResult(null);
                }

                @Override
                public void onResponse(Result<AppVersion> result) {
                    // The data is cached before the callback so the next checkVersion can answer
                    // without the network.
                    UserSession.Companion.setAppVersionJson(JsonHelper.Companion.toJson(result.getData()));
                    callback.onResult(result.getData());
                }
            });
        }
    }

    public static AppVersion getLocalVersion() {
        return JsonHelper.Companion.fromJson(UserSession.Companion.getAppVersionJson(), AppVersion.class);
    }

    public String getApkName() {
        return apkName;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getApkVersion() {
        return apkVersion;
    }

    public String getChangeDate() {
        return changeDate;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public int getMergeFlag() {
        return mergeFlag;
    }

    public String getUpdateMessage() {
        return StringUtils.StringUtilsHelper.isNotEmpty(updateMessage) ? updateMessage : "发现最新版本，是否立即更新？";
    }

    public int getUpdateStatus() {
        return updateStatus;
    }

    public boolean isForce() {
        // Only status 2 counts as forced; any other value is treated as optional.
        return updateStatus == 2;
    }

    public boolean needUpdate() {
        // The version string is parsed to a long and must be strictly greater than 2019113000:
        // "2019120100" passes, "2019113000" does not, and an empty or null string fails before any
        // parsing.
        return StringUtils.StringUtilsHelper.isNotEmpty(currentVersion)
                && 2019113000L < CollectionUtils.ActivityChecker.toLong(currentVersion);
    }
}
