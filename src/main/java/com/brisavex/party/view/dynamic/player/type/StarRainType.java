/*
 * Builds and plays the star-rain gift effect. The static builders turn an IM gift message, or a
 * gift plus two user entities, into a Box. The Box holds both avatars, a caption of sender, 送了,
 * receiver and gift name, and a type taken from the session kind. show parks the avatars at the
 * screen edges, loads them, slides them toward the center and loads the gift image. playGift then
 * runs the rain; its callback slides the avatars back out, dismisses the views and runs the
 * onFinish stored by show.
 */
package com.brisavex.party.view.dynamic.player.type;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.party.R;
import com.brisavex.base.AccountIdUtils;
import app.image.glide.ImageRequest;
import app.image.glide.ImageLoader;
import com.brisavex.base.UserConfig;
import com.brisavex.base.model.GiftEntity;
import com.brisavex.base.model.PartyMemberListEntity;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.base.AppSettings;
import com.brisavex.nim.proxy.UserInfoProxy;
import com.brisavex.loveparty.view.HongbaoRainView;
import com.brisavex.model.entity.IEntity;
import com.brisavex.nim.helper.SessionChecker;
import com.brisavex.nim.message.attachment.GiftAttachment;
import com.brisavex.party.manager.PartyDataCenter;
import com.brisavex.party.view.dynamic.player.GiftPlayerView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.impl.cache.FriendDataCache;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import common.base.util.PermissionCallback;
import com.brisavex.util.StringUtils;

public class StarRainType extends BasePlayerType {

    ImageView leftImage;

    ImageView rightImage;

    TextView contentView;

    LinearLayout container;

    HongbaoRainView rainView;

    /**
     * Horizontal targets for the avatars: startX and endX lie one space beyond the left and right
     * screen edges, and the two center values flank the screen middle.
     */
    int startX;

    int centerLeftX;

    int centerRightX;

    int endX;

    /**
     * Avatar scale while parked off-screen and after the exit slide; the entry slide grows them to
     * 0.9.
     */
    float scale = 0.5f;

    PermissionCallback onFinish;

    public StarRainType(ImageLoader glideRequests, GiftPlayerView playerView) {
        super(glideRequests, playerView, R.layout.type_star_rain);
        rainView = (HongbaoRainView) findView(R.id.rain_view);
        container = (LinearLayout) findView(R.id.container);
        leftImage = (ImageView) findView(R.id.left_image);
        rightImage = (ImageView) findView(R.id.right_image);
        contentView = (TextView) findView(R.id.content);
        initPositions();
    }

    /**
     * space is 60dp and distance 20dp. Worked with a 1080px-wide screen at 3px per dp: space 180,
     * distance 60, so startX is -180, centerLeftX 540-180-30 = 330, centerRightX 540+30 = 570 and
     * endX 1080+180 = 1260. The left target sits a space plus half a gap left of the middle, the
     * right one half a gap right of it.
     */
    private void initPositions() {
        int space = ResourceHelper.getInstance().dpToPx(60);
        int distance = ResourceHelper.getInstance().dpToPx(20);
        startX = -space;
        centerLeftX = ResourceHelper.getInstance().getScreenWidth() / 2 - space - distance / 2;
        centerRightX = ResourceHelper.getInstance().getScreenWidth() / 2 + distance / 2;
        endX = ResourceHelper.getInstance().getScreenWidth() + space;

        // Parks the sender avatar off the left edge and the receiver avatar off the right edge,
        // both shrunk to scale.
        leftImage.setTranslationX(startX);
        rightImage.setTranslationX(endX);
        leftImage.setScaleX(scale);
        leftImage.setScaleY(scale);
        rightImage.setScaleX(scale);
        rightImage.setScaleY(scale);
    }

    @Override
    protected void showViews() {
        super.showViews();
        rainView.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
    }

    public void stopRain() {
        if (rainView != null) {
            rainView.stop();
        }
    }

    /**
     * P2P sessions give TYPE_P2P. In team sessions, a CP room gives TYPE_CP from user infos while
     * CP mode is on, and buildPartyBox otherwise. A party room gives TYPE_PARTY, and a family room
     * goes through buildBoxFromUserInfo. Any other team room or session type returns null, as does
     * a builder whose users cannot be resolved.
     */
    public static Box buildBox(long sessionId, IMMessage message, GiftAttachment attachment) {
        Box box = null;
        if (message.getSessionType() == SessionTypeEnum.P2P) {
            box = buildTypedBox(attachment, message, Box.TYPE_P2P);
        } else if (message.getSessionType() == SessionTypeEnum.Team) {
            // CP rooms are tested first, so a session that also counts as a party room is handled
            // as CP. The literal 2 equals TYPE_CP.
            if (SessionChecker.isCpRoom(sessionId)) {
                return PartyDataCenter.getInstance().isCpMode()
                        ? buildTypedBox(attachment, message, 2) : buildPartyBox(attachment, message);
            } else if (SessionChecker.isPartyRoom(sessionId)) {
                box = buildTypedBox(attachment, message, Box.TYPE_PARTY);
            } else if (SessionChecker.isFamilyRoom(sessionId)) {
                return buildBoxFromUserInfo(message, attachment);
            }
        }
        return box;
    }

    /**
     * Uses the provider's user infos, with both names cut by ellipsize at 10, and returns null
     * when either user is unknown to the provider.
     */
    public static Box buildBoxFromUserInfo(IMMessage message, GiftAttachment attachment) {
        UserInfo senderInfo = NimUIKit.getUserInfoProvider().getUserInfo(message.getFromAccount());
        UserInfo receiverInfo = NimUIKit
                .getUserInfoProvider().getUserInfo(attachment.getReceiverAccid());
        if (senderInfo == null || receiverInfo == null) {
            return null;
        }

        String senderName = AccountIdUtils.ellipsize(senderInfo.getName(), 10);
        String receiverName = AccountIdUtils.ellipsize(receiverInfo.getName(), 10);
        Box box = new Box();
        box.giftId = attachment.getGiftId();
        box.messageId = message.getUuid();
        box.type = Box.TYPE_FAMILY;
        box.senderAvatar = senderInfo.getAvatar();
        box.receiverAvatar = receiverInfo.getAvatar();
        box.content = String.format("%s送了%s%s", senderName, receiverName, attachment.getGiftName());
        box.giftImageUrl = attachment.getGiftImageUrl();
        return box;
    }

    /**
     * Masters appear with their party nickname and photo. Everyone else gets a gendered anonymous
     * name and the default avatar for that gender. If either member is missing from the party
     * data, it falls back to buildTypedBox with TYPE_CP, which may still return null.
     */
    public static Box buildPartyBox(GiftAttachment attachment, IMMessage message) {
        String senderAccId = message.getFromAccount();
        String receiverAccId = attachment.getReceiverAccid();
        PartyMemberListEntity sender = PartyDataCenter.getInstance().getMember(senderAccId);
        PartyMemberListEntity receiver = PartyDataCenter.getInstance().getMember(receiverAccId);
        if (sender == null || receiver == null) {
            return buildTypedBox(attachment, message, Box.TYPE_CP);

        }

        String senderName = sender.isMaster() ? sender.getNickName()
                : PartyDataCenter.getInstance().getAnonymousName(sender.isMale());
        String receiverName = receiver.isMaster() ? receiver.getNickName()
                : PartyDataCenter.getInstance().getAnonymousName(receiver.isMale());
        String content = String.format("%s送了%s%s", AccountIdUtils.ellipsize(senderName, 10),
                AccountIdUtils.ellipsize(receiverName, 10), attachment.getGiftName());
        Box box = new Box();
        box.giftId = attachment.getGiftId();
        box.senderAvatar = sender.isMaster() ? sender.getPhoto(true)
                : AppSettings.getInstance().getDefaultAvatar(sender.isMale());
        box.receiverAvatar = receiver.isMaster() ? receiver.getPhoto(true)
                : AppSettings.getInstance().getDefaultAvatar(receiver.isMale());
        box.content = content;
        box.messageId = message.getUuid();
        box.type = 2;
        box.giftImageUrl = attachment.getGiftImageUrl();
        return box;
    }

    /**
     * For P2P the caption is written from the local user's view. The local user becomes 你, and the
     * other side gets a friend alias when one exists, else the name cut by ellipsize at 10.
     * Example: sending a gift named Rose to a friend aliased Ann gives 你送了AnnRose. If the local
     * user is neither side, both names stay empty. Other types use both names cut at 10.
     */
    public static Box buildTypedBox(GiftAttachment attachment, IMMessage message, int type) {
        UserInfo sender = NimUIKit.getUserInfoProvider().getUserInfo(message.getFromAccount());
        UserInfo receiver = NimUIKit
                .getUserInfoProvider().getUserInfo(attachment.getReceiverAccid());
        if (sender == null || receiver == null) {
            return null;
        }

        long senderUid = AccountIdUtils.toUid(sender.getAccount());
        long receiverUid = AccountIdUtils.toUid(receiver.getAccount());
        String senderName = "";
        String receiverName = "";
        if (type == Box.TYPE_P2P) {
            long myUid = UserConfig.getInstance().getUid();
            if (senderUid == myUid) {
                if (UserInfoProxy.INSTANCE.isFriendUid(receiverUid)) {
                    receiverName
                            = FriendDataCache.getInstance().getFriendAlias(receiver.getAccount());
                }
                if (StringUtils.isEmpty(receiverName)) {
                    receiverName = AccountIdUtils.ellipsize(receiver.getName(), 10);
                }
                senderName = "你";
            }

            // Runs after the sender block, so when the local user gifted themselves the receiver
            // name ends as 你.
            if (receiverUid == UserConfig.getInstance().getUid()) {
                if (UserInfoProxy.INSTANCE.isFriendUid(senderUid)) {
                    senderName = FriendDataCache.getInstance().getFriendAlias(sender.getAccount());
                }
                if (StringUtils.isEmpty(senderName)) {
                    senderName = AccountIdUtils.ellipsize(sender.getName(), 10);
                }
                receiverName = "你";
            }
        } else {
            senderName = AccountIdUtils.ellipsize(sender.getName(), 10);
            receiverName = AccountIdUtils.ellipsize(receiver.getName(), 10);
        }
        String content = String.format("%s送了%s%s", senderName, receiverName, attachment.getGiftName());
        Box box = new Box();
        box.giftId = attachment.getGiftId();
        box.senderAvatar = sender.getAvatar();
        box.receiverAvatar = receiver.getAvatar();
        box.content = content;
        box.messageId = message.getUuid();
        box.type = type;
        box.giftImageUrl = attachment.getGiftImageUrl();
        return box;
    }

    /**
     * Builds a P2P box from entities instead of an IM message, so messageId stays null. It is the
     * only builder here that sets giftSpirit and uses the gift's flotage image. Receiver naming,
     * first match wins: a uid equal to the sender's gives 自己, the local user gives 你, a friend
     * gives the alias, and anyone else the untruncated nickname. An empty result falls back to the
     * nickname cut at 10.
     */
    public static Box buildBoxFromEntities(GiftEntity giftEntity, UserInfoEntity sender, UserInfoEntity receiver) {
        if (sender == null || receiver == null) {
            return null;
        }

        long senderUid = sender.getUid();
        long myUid = UserConfig.getInstance().getUid();
        String senderName = senderUid == myUid ? "你" : AccountIdUtils.ellipsize(sender.getNickName(), 10);

        String receiverName;
        if (receiver.getUid() == sender.getUid()) {
            receiverName = "自己";
        } else if (receiver.getUid() == UserConfig.getInstance().getUid()) {
            receiverName = "你";
        } else {
            if (UserInfoProxy.INSTANCE.isFriendUid(receiver.getUid())) {
                receiverName = FriendDataCache.getInstance().getFriendAlias(receiver.getNeteaseAccid());
            } else {
                receiverName = receiver.getNickName();
            }
        }
        if (StringUtils.isEmpty(receiverName)) {
            receiverName = AccountIdUtils.ellipsize(receiver.getNickName(), 10);
        }
        String content = String.format("%s送了%s%s", senderName, receiverName, giftEntity.getGiftContent());
        Box box = new Box();
        box.giftId = giftEntity.getGiftId();
        box.senderAvatar = sender.getPhoto();
        box.receiverAvatar = receiver.getPhoto();
        box.content = content;
        box.type = Box.TYPE_P2P;
        box.giftImageUrl = giftEntity.getFlotage();
        box.giftSpirit = giftEntity.getSpirit();
        return box;
    }

    /**
     * onFinish is stored before the check, but when the loader is missing or paused nothing plays
     * and it is never run.
     */
    public void show(Box box, PermissionCallback finish) {
        this.onFinish = finish;

        RequestManager req = this.requests;
        if (req == null || req.isPaused()) {
            return;
        }

        // Puts the avatars back at the edges at small scale, undoing the end state of the previous
        // exit slide before this entry starts.
        initPositions();
        showViews();
        ImageRequest<Drawable> builder = requests.load(box.senderAvatar);
        builder.placeholder(R.mipmap.ic_default_avatar);
        builder.override(150);
        builder.into(leftImage);

        builder = requests.load(box.receiverAvatar);
        builder.placeholder(R.mipmap.ic_default_avatar);
        builder.override(150);
        builder.into(rightImage);

        // 动画
        animateIn(centerLeftX, centerRightX, 1f,
                0.9f, new AccelerateDecelerateInterpolator(), null);

        contentView.setText(box.content);

        // The rain waits for the gift image when there is a URL; if the load fails, the rain plays
        // without it.
        if (StringUtils.isNotEmpty(box.giftImageUrl)) {
            ImageLoader glide = this.requests;
            if (glide != null) {
                glide.asBitmap().load(box.giftImageUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource,
                                                Transition<? super Bitmap> transition) {
                        playGift(box.giftId, resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        playGift(box.giftId, null);
                    }
                });
                // The load callbacks start the rain, so it must not also start below.
                return;
            }
        }
        playGift(box.giftId, null);
    }

    /**
     * Runs the rain for the gift id cast to int, which keeps only its low 32 bits. The rain's
     * callback starts the exit slide: the avatars move to startX and endX and shrink to scale,
     * with alpha unchanged. The listener then dismisses the views and runs onFinish.
     */
    private void playGift(long giftId, Bitmap bitmap) {
        PermissionCallback callback = () -> animateIn(startX, endX, 0,
                scale, new LinearInterpolator(), new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        dismiss();
                        if (onFinish != null) {
                            onFinish.run();
                        }
                    }
                });

        rainView.showRain((int) giftId, bitmap, callback);
    }

    /**
     * Moves both avatars over 400ms to absolute x positions, scaling them and adding alphaOffset
     * to their alpha. The listener goes on the right avatar only; both animations share start and
     * duration, so it marks the end of the pair. Passing null on entry also clears the exit
     * listener left on that view's animator by the previous show, so the entry slide dismisses
     * nothing.
     */
    private void animateIn(float leftX, float rightX, float alphaOffset, float scale,
                           Interpolator interpolator, Animator.AnimatorListener listener) {
        leftImage.animate().x(leftX).alphaBy(alphaOffset).scaleX(scale).scaleY(scale)
                .setDuration(400).setInterpolator(interpolator).start();

        rightImage.animate().x(rightX).alphaBy(alphaOffset).scaleX(scale).scaleY(scale)
                .setDuration(400).setInterpolator(interpolator).setListener(listener).start();
    }

    /**
     * Besides the base dismissal, hides the rain view and the caption container.
     */
    @Override
    protected void dismiss() {
        super.dismiss();
        rainView.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
    }

    /**
     * Payload for one rain. type records which builder path made it, giftId selects the rain, and
     * messageId is the IM message uuid when the box was built from a message.
     */
    public static class Box implements IEntity {
        public static final int TYPE_P2P = 1;

        public static final int TYPE_CP = 2;

        public static final int TYPE_PARTY = 3;

        public static final int TYPE_FAMILY = 4;

        public int type;

        public long giftId;

        public String content;

        public String senderAvatar;

        public String receiverAvatar;

        public String giftImageUrl;

        public String messageId;

        public int giftSpirit;
    }
}
