/*
 * Static pass-through accessors for the global configuration object held by the ConfigManager
 * singleton, plus that manager's key set. Every call fetches the singleton anew and keeps no state
 * here, so values always come from ConfigManager.
 */
package settings;

import android.content.Context;

import java.util.Set;

import config.ConfigManager;

/**
 * AppSettings — static facade for global application configuration.
 *
 * <p>Delegates to the global configuration object held by ConfigManager.</p>
 */
public abstract class AppSettings {

    /** Get all config keys. */
    public static Set<String> getKeySet() {
        // The key set comes from the manager itself, not from the global config object the other
        // methods use.
        return ConfigManager.getInstance().getKeySet();
    }

    /**
     * Setters write straight into the shared global config, so later getters here or any other
     * reader of ConfigManager see the new value.
     */
    public static void setHostName(String hostName) {
        ConfigManager.getInstance().getGlobalConfig().setHostName(hostName);
    }

    public static String getHostName() {
        return ConfigManager.getInstance().getGlobalConfig().getHostName();
    }

    public static void setUserName(String username) {
        ConfigManager.getInstance().getGlobalConfig().setUserName(username);
    }

    public static String getUserName() {
        return ConfigManager.getInstance().getGlobalConfig().getUserName();
    }

    public static void setPassword(String password) {
        ConfigManager.getInstance().getGlobalConfig().setPassword(password);
    }

    public static String getPassword() {
        return ConfigManager.getInstance().getGlobalConfig().getPassword();
    }

    /**
     * Token, region, language, port, timeout and context can only be read through this class.
     */
    public static String getToken() {
        return ConfigManager.getInstance().getGlobalConfig().getToken();
    }

    public static String getRegion() {
        return ConfigManager.getInstance().getGlobalConfig().getRegion();
    }

    public static String getLanguage() {
        return ConfigManager.getInstance().getGlobalConfig().getLanguage();
    }

    /**
     * The port is returned as the config object stores it; this class applies no default or range
     * check.
     */
    public static int getPort() {
        return ConfigManager.getInstance().getGlobalConfig().getPort();
    }

    public static int getTimeout() {
        return ConfigManager.getInstance().getGlobalConfig().getTimeout();
    }

    public static Context getContext() {
        return ConfigManager.getInstance().getGlobalConfig().getContext();
    }
}
