/*
 * Answers the callbacks the NIM SDK's message notifier makes through UserInfoProvider: user info,
 * avatar bitmaps, sender display names and titles. User lookups go to NimManager and team lookups
 * to its cache manager. Avatar bitmaps come from the AvatarLoader given at construction, with a
 * bundled default image as the fallback. Name results are normalised so that blank or placeholder
 * names come back as null.
 */
package app.chat.history;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.brisavex.base.library.AppHelper;
import com.brisavex.base.model.AccountFormatter;
import com.brisavex.base.util.StringUtil;
import com.brisavex.nim.R;
import com.brisavex.nim.manager.NimManager;
import com.brisavex.nim.manager.TeamManager;
import com.brisavex.nim.proxy.UserInfoProxy;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.Map;

public class MessageNotifierProvider implements UserInfoProvider {

    private AvatarLoader imageLoader;

    public MessageNotifierProvider(AvatarLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public UserInfo getUserInfo(String account) {
        return NimManager.instance.getUserInfo(account);
    }

    @Override
    public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionType, String account) {
        // P2P sessions fall back to the default person avatar and team sessions switch to a
        // mipmap. Any other session type skips the fetch and goes straight to the fallback.
        int defaultRes = R.drawable.ic_nim_avatar_default;
        Bitmap bitmap = null;
        if (SessionTypeEnum.P2P.equals(sessionType)) {
            UserInfo user = getUserInfo(account);
            if (user != null && imageLoader != null) {
                bitmap = imageLoader.fetchBitmap(user.getAvatar());
            }
        } else if (SessionTypeEnum.Team == sessionType) {
            defaultRes = R.mipmap.ic_default_avatar;
            // A missing team or a null loader leaves bitmap null, so the default image below is
            // used.
            Team team = NimManager.instance.getCacheManager().getTeam(account, false);
            if (team != null && imageLoader != null) {
                bitmap = imageLoader.fetchBitmap(team.getIcon());
            }
        }
        if (bitmap == null) {
            // the default drawable is not necessarily a BitmapDrawable
            Drawable drawable = AppHelper.INSTANCE.getDrawable(defaultRes);
            // When the default resource is not a BitmapDrawable, the method returns null.
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            }
        }
        return bitmap;
    }

    @Override
    public String getDisplayNameForMessageNotifier(String account, final String sessionId, SessionTypeEnum sessionType) {
        String nick = null;
        if (sessionType == SessionTypeEnum.P2P) {
            long uid = AccountFormatter.parseUid(account);
            // System accounts get a fixed assistant label instead of a looked-up name.
            if (UserInfoProxy.instance.isSystemUid(uid)) {
                nick = "小助手";
            } else {
                nick = UserInfoProxy.instance.getDisplayName(account, "");
            }
        } else if (sessionType == SessionTypeEnum.Team) {
            nick = TeamManager.getMemberDisplayName(sessionId, account);
        }
        // Blank names and names starting with the guji_ prefix become null. For session types
        // other than P2P and Team, nick is already null.
        if (StringUtil.INSTANCE.isBlank(nick) || nick.startsWith("guji_")) {
            nick = null;
        }
        return nick;
    }

    @Override
    public String getDisplayTitleForMessageNotifier(IMMessage message) {
        // Only team messages get a custom title, read from the pushTitle entry of the push
        // payload. A missing payload, a missing entry or any other session type returns null.
        if (message.getSessionType() == SessionTypeEnum.Team) {
            Map<String, Object> pushMap = message.getPushPayload();
            if (pushMap != null && pushMap.get("pushTitle") != null) {
                return pushMap.get("pushTitle").toString();
            } else {
                return null;
            }
        }
        return null;
    }
}
