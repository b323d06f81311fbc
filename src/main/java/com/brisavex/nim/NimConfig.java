/*
 * Sets up the NIM messaging SDK for the process and, in the main process only, its UI kit. init
 * has NimManager configure and then start the SDK; after that, initUIKit starts the kit and
 * applies the user's notification setting. It also installs the custom attachment parser and maps
 * each custom attachment class to the view holder that draws it in chat. A shared instance is
 * handed out through a SingletonHolder.
 */
package com.brisavex.nim;

import android.content.Context;

import app.ui.ActivityStack;
import com.brisavex.base.UserConfig;
import com.brisavex.base.library.SingletonHolder;
import com.brisavex.nim.adapter.MsgCommShareHolder;
import com.brisavex.nim.adapter.MsgCustomHolder;
import com.brisavex.nim.adapter.MsgFullWidthHolder;
import com.brisavex.nim.adapter.MsgTipHolder;
import com.brisavex.nim.manager.MessageParser;
import com.brisavex.nim.manager.NimManager;
import com.brisavex.nim.message.MsgViewHolderArtistInvite;
import com.brisavex.nim.message.MsgViewHolderDice;
import com.brisavex.nim.message.MsgViewHolderFinger;
import com.brisavex.nim.message.MsgViewHolderGift;
import com.brisavex.nim.message.MsgViewHolderHongbao;
import com.brisavex.nim.message.MsgViewHolderHongbaoTip;
import com.brisavex.nim.message.MsgViewHolderMarketInvite;
import com.brisavex.nim.message.MsgViewHolderMasterGame;
import com.brisavex.nim.message.MsgViewHolderPalette;
import com.brisavex.nim.message.MsgViewHolderPartyHandInvite;
import com.brisavex.nim.message.MsgViewHolderPintu;
import com.brisavex.nim.message.MsgViewHolderSoundRoomInvite;
import com.brisavex.nim.message.MsgViewHolderSticker;
import com.brisavex.nim.message.attachment.ArtistInviteAttachment;
import com.brisavex.nim.message.attachment.AudioRoomInviteAttachment;
import com.brisavex.nim.message.attachment.DiceAttachment;
import com.brisavex.nim.message.attachment.FingerAttachment;
import com.brisavex.nim.message.attachment.GiftAttachment;
import com.brisavex.nim.message.attachment.HongbaoAttachment;
import com.brisavex.nim.message.attachment.HongbaoTipAttachment;
import com.brisavex.nim.message.attachment.MarketShareAttachment;
import com.brisavex.nim.message.attachment.MasterGameAttachment;
import com.brisavex.nim.message.attachment.PaletteAttachment;
import com.brisavex.nim.message.attachment.PartyHandSuccessAttachment;
import com.brisavex.nim.message.attachment.StickerAttachment;
import com.brisavex.nim.model.attachment.CustomAttachment;
import com.brisavex.nim.model.attachment.FullWidthAttachment;
import com.brisavex.nim.model.attachment.PintuAttachment;
import com.brisavex.nim.model.attachment.ShareAttachment;
import com.brisavex.nim.model.attachment.TipAttachment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.util.NIMUtil;

/**
 * Process-wide NIM setup: SDK init (handed to NimManager), UI kit registration; the global
 * observers are MessageReceiver's.
 */
public class NimConfig {

  private static final SingletonHolder<NimConfig> instance = new SingletonHolder<NimConfig>() {
    @Override
    protected NimConfig create() {
      return new NimConfig();
    }
  };

  /**
   * Returns the holder's instance; the create method above is how the holder builds it.
   */
  public static NimConfig getInstance() {
    return instance.get();
  }

  /**
   * The context serves only to tell whether this is the main process; the UI kit gets its own
   * context in initUIKit.
   */
  public void init(Context context) {
    // The SDK's options, login and push are NimManager's (configSdk, then initSdk, which also
    // registers MessageReceiver's message filter and observers and the recent-contact observer).
    NimManager.INSTANCE.configSdk();
    // Runs after configSdk, so the options set there are in place when the SDK starts.
    NimManager.INSTANCE.initSdk();

    // 以下逻辑只在主进程初始化时执行
    if (NIMUtil.isMainProcess(context)) {
      initUIKit();
    }
  }

  public void initUIKit() {
    // The context comes from ActivityStack rather than from init's caller, so a direct call to
    // this public method depends on that context being available.
    NimUIKit.init(ActivityStack.getContext());
    // The user's setting is read at this point; later changes to it need their own
    // toggleNotification call.
    NIMClient.toggleNotification(UserConfig.getInstance().isNotificationEnabled());

    // Custom messages decode through MessageParser, the parser MessageReceiver registers, into the
    // attachment types mapped below.
    NIMSDK.getMsgService().registerCustomAttachmentParser(MessageParser.INSTANCE);
    // Each line maps an attachment class to the holder the kit uses for messages carrying it. A
    // new custom message type needs both an attachment produced by the parser registered above and
    // a line here.
    NimUIKit.registerMsgItemViewHolder(ArtistInviteAttachment.class, MsgViewHolderArtistInvite.class); // 助聊邀请
    NimUIKit.registerMsgItemViewHolder(PaletteAttachment.class, MsgViewHolderPalette.class);
    NimUIKit.registerMsgItemViewHolder(PintuAttachment.class, MsgViewHolderPintu.class);// 搞怪拼图
    NimUIKit.registerMsgItemViewHolder(DiceAttachment.class, MsgViewHolderDice.class);  // 骰子
    NimUIKit.registerMsgItemViewHolder(FingerAttachment.class, MsgViewHolderFinger.class);  // 猜拳
    NimUIKit.registerMsgItemViewHolder(StickerAttachment.class, MsgViewHolderSticker.class);  // 表情包
    NimUIKit.registerMsgItemViewHolder(HongbaoAttachment.class, MsgViewHolderHongbao.class);  // 红包
    NimUIKit.registerMsgItemViewHolder(HongbaoTipAttachment.class, MsgViewHolderHongbaoTip.class);  // 红包
    NimUIKit.registerMsgItemViewHolder(GiftAttachment.class, MsgViewHolderGift.class);
    NimUIKit.registerMsgItemViewHolder(MasterGameAttachment.class, MsgViewHolderMasterGame.class);  // 大神
    NimUIKit.registerMsgItemViewHolder(AudioRoomInviteAttachment.class, MsgViewHolderSoundRoomInvite.class);
    NimUIKit.registerMsgItemViewHolder(MarketShareAttachment.class, MsgViewHolderMarketInvite.class);  // 分享
    NimUIKit.registerMsgItemViewHolder(PartyHandSuccessAttachment.class, MsgViewHolderPartyHandInvite.class);
    // CustomAttachment, ShareAttachment, TipAttachment and FullWidthAttachment come from the model
    // package rather than the message package, but they are registered the same way.
    NimUIKit.registerMsgItemViewHolder(CustomAttachment.class, MsgCustomHolder.class);
    NimUIKit.registerMsgItemViewHolder(ShareAttachment.class, MsgCommShareHolder.class);  // 分享
    NimUIKit.registerMsgItemViewHolder(TipAttachment.class, MsgTipHolder.class);  // tip
    NimUIKit.registerMsgItemViewHolder(FullWidthAttachment.class, MsgFullWidthHolder.class);  // 全屏消息
  }

}
