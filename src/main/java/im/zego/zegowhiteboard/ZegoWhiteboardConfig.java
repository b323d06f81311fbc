/*
 * Holds the log path and cache folder as plain strings that start empty, ready to pass to
 * ZegoWhiteboardManager.setConfig. Each setter first logs the new value through Logger, but only
 * when ZegoWBVersionUtil.checkWhiteboardSupported() returns true, and then stores it either way.
 */
package im.zego.zegowhiteboard;

import androidx.annotation.NonNull;

import im.zego.zegowhiteboard.utils.ZegoWBVersionUtil;

/**
 * 白板配置类
 *
 */
public class ZegoWhiteboardConfig {

    private static final String TAG = "ZegoWhiteboardConfig";

    /**
     * Stays empty until setLogPath is called, and getLogPath returns it exactly as set, since the
     * setter does no check on the path.
     */
    private String logPath = "";
    private String cacheFolder = "";

    /**
     * 获取日志文件路径
     *
     * @return 返回日志文件路径
     */
    public String getLogPath() {
        return logPath;
    }

    /**
     * 获取缓存文件路径
     *
     * @return 返回缓存文件路径
     */
    public String getCacheFolder() {
        return cacheFolder;
    }

    /**
     * 设置日志文件路径
     *
     * @param logPath 自定义日志文件路径
     */
    public void setLogPath(@NonNull String logPath) {
        if (ZegoWBVersionUtil.checkWhiteboardSupported()) {
            im.zego.zegowhiteboard.utils.Logger.i(
                    im.zego.zegowhiteboard.utils.Logger.Companion.getKEY_CONFIG(),
                    "setLogPath",
                    21,
                    "",
                    "",
                    "logPath:" + logPath);
        }

        // Assigned after the log step whether or not the support check passed, so the value is
        // kept even when nothing was logged.
        this.logPath = logPath;
    }

    /**
     * 设置特殊文件的保存路径
     *
     * @param cacheFolder 特殊文件保存缓存
     */
    public void setCacheFolder(@NonNull String cacheFolder) {
        if (ZegoWBVersionUtil.checkWhiteboardSupported()) {
            im.zego.zegowhiteboard.utils.Logger.i(
                    im.zego.zegowhiteboard.utils.Logger.Companion.getKEY_CONFIG(),
                    "setCacheFolder",
                    43,
                    "",
                    "",
                    "cacheFolder:" + cacheFolder);
        }

        this.cacheFolder = cacheFolder;
    }
}
