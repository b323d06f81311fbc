/*
 * Provides one shared preference store named love_party_pitu, reachable only through getInstance
 * because the constructor is private. It stores the flag for whether the user guide should be
 * shown.
 */
package app.pintu.core;

import com.brisavex.base.library.PreferenceStore;
import com.brisavex.base.library.SingletonHolder;

public class PinTuPrefs extends PreferenceStore {
    private static final SingletonHolder<PinTuPrefs> holder = new SingletonHolder<PinTuPrefs>() {
        @Override
        protected PinTuPrefs create() {
            return new PinTuPrefs();
        }
    };

    private PinTuPrefs() {
        super("love_party_pitu");
    }

    public static PinTuPrefs getInstance() {
        return holder.get();
    }

    /**
     * 是否需要需要用户引导
     * @return 是否需要
     */
    public boolean isNeedShowGuide() {
        // The reader and the writer must use the same key string; changing only one would leave
        // the flag reading its default.
        return getBoolean("KEY_NEED_SHOW_PINTU_GUIDE");
    }

    /**
     * 设置是否需要用户引导
     * @param isNeedShowGuide 是否需要
     */
    public void setNeedShowGuide(boolean isNeedShowGuide) {
        putBoolean("KEY_NEED_SHOW_PINTU_GUIDE", isNeedShowGuide);
    }
}
