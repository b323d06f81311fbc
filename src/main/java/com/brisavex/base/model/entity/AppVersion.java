package com.brisavex.base.model.entity;

import com.brisavex.base.model.PublicPreferences;
import com.brisavex.base.util.CommUtil;
import com.brisavex.base.util.JsonUtilsKt;
import com.brisavex.base.util.StringUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Version info of the app (or of one of its modules, moduleType 1-6) as returned by the server
 * and cached in the public preferences as JSON; updateStatus 2 marks a forced update.
 * (The fuller form of com.brisavex.main.model.entity.AppVersion, with the members the version
 * checks and the update dialog use.)
 */
public class AppVersion implements IEntity {
    /** The build number of this app; a version whose currentVersion is larger is an update. */
    public static final long BUILD_NUMBER = 2023040300L;

    private String apkName;
    private String apkUrl;
    private String apkVersion;
    private String changeDate;
    private String currentVersion;
    private int mergeFlag;
    private String updateTitle;
    private String updateMessage;
    private int updateStatus;
    /** 0 the app itself; 1 family, 2 party, 3 sign, 4 task, 5 match, 6 dress (see AppVersionManager) */
    private int moduleType;
    /** 1: the module is locked */
    private int lockStatus;
    private long downloadId = -1L;

    /**
     * The last app version the server or the beta channel reported (saved by saveToLocal).
     */
    public static AppVersion getLastVersion() {
        return JsonUtilsKt.fromJson(PublicPreferences.INSTANCE.getAppLastVersion(), AppVersion.class);
    }

    public static void saveModuleVersions(List<AppVersion> versions) {
        PublicPreferences.INSTANCE.setModuleVersions(JsonUtilsKt.toJson(versions));
    }

    public static List<AppVersion> getModuleVersions() {
        String json = PublicPreferences.INSTANCE.getModuleVersions();
        if (StringUtil.INSTANCE.isBlank(json)) {
            return null;
        }
        return JsonUtilsKt.getGson().fromJson(json, new TypeToken<List<AppVersion>>() {}.getType());
    }

    public void saveToLocal() {
        PublicPreferences.INSTANCE.setAppLastVersion(JsonUtilsKt.toJson(this));
    }

    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getApkVersion() {
        return apkVersion;
    }

    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    public String getChangeDate() {
        return changeDate;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    /** The version number as a number, e.g. 2023050100 (0 when missing). */
    public long getVersionCode() {
        return CommUtil.INSTANCE.toLong(currentVersion, 0L);
    }

    public int getMergeFlag() {
        return mergeFlag;
    }

    public String getUpdateTitle() {
        return StringUtil.INSTANCE.isNotBlank(updateTitle) ? updateTitle : "发现新版本";
    }

    public String getUpdateMessage() {
        // An empty or null message falls back to the fixed prompt text.
        return StringUtil.INSTANCE.isNotBlank(updateMessage) ? updateMessage : "发现最新版本，是否立即更新？";
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }

    public int getModuleType() {
        return moduleType;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    /** Forgets the download of this version (the cleared download cache). */
    public void clear() {
        downloadId = -1L;
        saveToLocal();
    }

    public boolean isModule() {
        return moduleType > 0;
    }

    public boolean isLocked() {
        return lockStatus == 1;
    }

    public boolean isForce() {
        return updateStatus == 2;
    }

    /**
     * True only when currentVersion is non-empty and, read as a number, exceeds this build's
     * number; for example "2023050100" needs an update and "2023040300" does not.
     */
    public boolean needUpdate() {
        return StringUtil.INSTANCE.isNotBlank(currentVersion) && getVersionCode() > BUILD_NUMBER;
    }

    public boolean needForceUpdate() {
        return needUpdate() && isForce();
    }

    /** An optional update the user has not turned off for this version. */
    public boolean needOptionalUpdate() {
        return needUpdate() && !isForce() && isVersionEnable();
    }

    /** A module whose version needs a newer app. */
    public boolean needModuleUpdate() {
        return isModule() && needUpdate();
    }

    /** The offered version lies beyond this build, so a turned-off reminder holds for that version. */
    public boolean isVersionBeyond() {
        return getVersionCode() > BUILD_NUMBER;
    }

    /** Whether the update dialog may remind of this version (per version, see setVersionEnable). */
    public boolean isVersionEnable() {
        return PublicPreferences.INSTANCE.getBoolean("public_versionEnable_" + currentVersion, true);
    }

    public void setVersionEnable(boolean enable) {
        PublicPreferences.INSTANCE.putBoolean("public_versionEnable_" + currentVersion, enable);
    }
}
