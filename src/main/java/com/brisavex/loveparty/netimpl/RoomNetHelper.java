package com.brisavex.loveparty.netimpl;

import com.brisavex.base.UserConfig;
import com.brisavex.base.library.ResultCallback;
import com.brisavex.base.module.BackPackProxy;

/**
 * The older screens' helper for the signed-in user's room-side data after a reward or a gift:
 * update reloads the backpack (from the server when forced), refresh reloads the user's profile,
 * refreshBag forces a backpack reload. The work is done by BackPackProxy and UserConfig.
 */
public class RoomNetHelper {

    private static final RoomNetHelper INSTANCE = new RoomNetHelper();

    public static RoomNetHelper getInstance() {
        return INSTANCE;
    }

    /** Reloads the backpack; callback (may be null) hears whether it went through. */
    public void update(ResultCallback<Boolean> callback, boolean force) {
        if (force) {
            BackPackProxy.INSTANCE.refreshBackPack(callback);
        } else {
            BackPackProxy.INSTANCE.loadAllBackPack(callback != null ? callback : new ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean result) {
                }
            });
        }
    }

    /** Reloads the user's profile (coins, VIP, cards); force is kept for the callers' form. */
    public void refresh(boolean force) {
        UserConfig.getInstance().refresh();
    }

    public void refreshBag() {
        update(null, true);
    }
}
