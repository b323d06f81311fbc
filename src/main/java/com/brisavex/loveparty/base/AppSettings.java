package com.brisavex.loveparty.base;

import com.brisavex.base.library.PreferenceStore;

/**
 * The app's settings store: one preference file holding what the app keeps between runs, among
 * them the avatars that masked party members are shown with, one for each gender. Written from the
 * callers (no file of the tree declares it); an avatar never stored reads as an empty address, so
 * the image views show their placeholder.
 */
public class AppSettings extends PreferenceStore {

    private static final String KEY_MALE_AVATAR = "sp_male_avatar";
    private static final String KEY_FEMALE_AVATAR = "sp_female_avatar";
    private static final String KEY_ARTIST_NAIL_PRICE = "sp_artist_nail_price";
    private static final String KEY_ARTIST_FROZEN_PRICE = "sp_artist_frozen_price";
    private static final String KEY_ARTIST_CLUE_PRICE = "sp_artist_clue_price";

    private static volatile AppSettings instance;

    private AppSettings() {
        super("LoveParty_SP_Settings");
    }

    public static AppSettings getInstance() {
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings();
                }
            }
        }
        return instance;
    }

    /** The avatar a masked male member is shown with. */
    public String getMaleAvatar() {
        return getString(KEY_MALE_AVATAR);
    }

    /** The avatar a masked female member is shown with. */
    public String getFemaleAvatar() {
        return getString(KEY_FEMALE_AVATAR);
    }

    /** True the first time the guide [key] is asked for, so each guide shows once. */
    public boolean needGuide(String key) {
        return consumeOnce(key);
    }

    /** The price of the doodle-auction nail tool; the server's setting, 0 until one is stored. */
    public int getNailPrice() {
        return getInt(KEY_ARTIST_NAIL_PRICE, 0);
    }

    /** The price of the doodle-auction freezing tool. */
    public int getFrozenPrice() {
        return getInt(KEY_ARTIST_FROZEN_PRICE, 0);
    }

    /** The price of the doodle-auction clue tool. */
    public int getCluePrice() {
        return getInt(KEY_ARTIST_CLUE_PRICE, 0);
    }

    /** The masked avatar for the given gender. */
    public String getDefaultAvatar(boolean male) {
        return male ? getMaleAvatar() : getFemaleAvatar();
    }
}
