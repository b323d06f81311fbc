package com.brisavex.nim;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import app.ui.ActivityStack;
import com.brisavex.base.AccountIdUtils;
import com.brisavex.base.FileCache;
import com.brisavex.base.model.FamilyEntity;
import com.brisavex.base.UserConfig;
import com.brisavex.base.push.MixPushConfigManager;
import com.brisavex.base.module.FamilyManager;
import com.brisavex.base.library.ResultCallback;
import com.brisavex.library.ResourceHelper;
import com.brisavex.base.library.SingletonHolder;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.netimpl.CustomNotificationUnread;
import com.brisavex.main.MainActivity;
import com.brisavex.nim.adapter.MsgCommShareHolder;
import com.brisavex.nim.adapter.MsgCustomHolder;
import com.brisavex.nim.adapter.MsgFullWidthHolder;
import com.brisavex.nim.adapter.MsgTipHolder;
import com.brisavex.nim.entity.ExtensionManager;
import com.brisavex.nim.entity.TeamServerExtEntity;
import com.brisavex.nim.manager.IMManager;
import com.brisavex.nim.manager.MessageReceiver;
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
import com.brisavex.nim.message.attachment.CustomAttachParser;
import com.brisavex.nim.message.attachment.DiceAttachment;
import com.brisavex.nim.message.attachment.FingerAttachment;
import com.brisavex.nim.message.attachment.GiftAttachment;
import com.brisavex.nim.message.attachment.HongbaoAttachment;
import com.brisavex.nim.message.attachment.HongbaoTipAttachment;
import com.brisavex.nim.message.attachment.MarketShareAttachment;
import com.brisavex.nim.message.attachment.MasterGameAttachment;
import com.brisavex.nim.message.attachment.PaletteAttachment;
import com.brisavex.nim.message.attachment.PartyHandSuccessAttachment;
import com.brisavex.nim.message.attachment.PintuAttachment;
import com.brisavex.nim.message.attachment.StickerAttachment;
import com.brisavex.nim.model.attachment.CustomAttachment;
import com.brisavex.nim.model.attachment.FullWidthAttachment;
import com.brisavex.nim.model.attachment.ShareAttachment;
import com.brisavex.nim.model.attachment.TipAttachment;
import com.brisavex.util.CollectionUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.wrapper.NimUserInfoProvider;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;
import com.netease.nimlib.sdk.util.NIMUtil;

import core.common.chat.artist.dispatch.ArtistInviteDispatcher;
import core.common.event.EventCenter;
import core.common.party.room.manager.PartyActivity2;

import java.util.List;
import java.util.Map;

/**
 * Process-wide NIM setup: SDK init, UI kit registration and all global observers.
 */
public class NimConfig {

  private static final SingletonHolder<NimConfig> instance = new SingletonHolder<NimConfig>() {
    @Override
    protected NimConfig create() {
      return new NimConfig();
    }
  };

  public static NimConfig getInstance() {
    return instance.get();
  }

  public void init(Context context) {
    // NIMClient.init runs in every process, while UI kit and observers are set up only in the main
    // process.
    NIMClient.init(context, createLoginInfo(), createSdkOptions());

    // 以下逻辑只在主进程初始化时执行
    if (NIMUtil.isMainProcess(context)) {
      initUIKit();
    }
  }

  public void initUIKit() {
    NimUIKit.init(ActivityStack.getContext());
    // Notification toggling is taken from UserConfig each time the UI kit is initialised.
    NIMClient.toggleNotification(UserConfig.getInstance().isNotificationEnabled());

    registerMessageFilter();
    registerMessageObserver();
    observeOnlineStatus2();
    observeTeamMemberRemove();
    observeTeamRemove2();
    observeTeamUpdate2();
    registerCustomNotificationObserver();
    MessageReceiver.getInstance().register(true);

    // The attachment parser is registered before the view holders so that custom messages decode
    // into the attachment types mapped below.
    NIMSDK.getMsgService().registerCustomAttachmentParser(new CustomAttachParser());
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
    NimUIKit.registerMsgItemViewHolder(CustomAttachment.class, MsgCustomHolder.class);
    NimUIKit.registerMsgItemViewHolder(ShareAttachment.class, MsgCommShareHolder.class);  // 分享
    NimUIKit.registerMsgItemViewHolder(TipAttachment.class, MsgTipHolder.class);  // tip
    NimUIKit.registerMsgItemViewHolder(FullWidthAttachment.class, MsgFullWidthHolder.class);  // 全屏消息
  }

  private LoginInfo createLoginInfo() {
    if (UserConfig.getInstance().isLogin()) {
      // The login info is null when logged out, so the SDK starts without an automatic login.
      NimUIKit.setAccount(UserConfig.getInstance().getNimAccount());
      return new LoginInfo(UserConfig.getInstance().getNimAccount(), UserConfig.getInstance().getNimToken());
    }
    return null;
  }

  private SDKOptions createSdkOptions() {
    SDKOptions sdkOptions = new SDKOptions();
    StatusBarNotificationConfig config = new StatusBarNotificationConfig();
    config.notificationEntrance = MainActivity.class;
    config.notificationSmallIconId = R.drawable.ic_stat_notify_msg;
    config.titleOnlyShowAppName = false;
    config.notificationSound = "android.resource://com.brisavex.loveparty/raw/msg";
    config.vibrate = true;
    config.ring = true;
    config.showBadge = true;
    config.notificationFolded = true;
    config.ledARGB = Color.GREEN;
    config.ledOnMs = 1000;
    config.ledOffMs = 1500;

    // Keep-alive is disabled only on API levels 27 and 28.
    if (Build.VERSION.SDK_INT == 27
        || Build.VERSION.SDK_INT == 28) {
      sdkOptions.disableAwake = true; // 关闭云信保活
    }

    sdkOptions.statusBarNotificationConfig = config;
    // 配置是否需要预下载附件缩略图
    sdkOptions.preloadAttach = true;
    sdkOptions.appKey = "YOUR_NIM_APP_KEY";
    // The SDK stores its data under the app file cache root.
    sdkOptions.sdkStorageRootPath = FileCache.getInstance().getRootDir().getPath();

    // 配置附件缩略图的尺寸大小
    sdkOptions.thumbnailSize = ResourceHelper.getInstance().getScreenWidth() / 3;
    // 自定义用户信息提供者
    sdkOptions.userInfoProvider = new NimUserInfoProvider(ActivityStack.getContext());
    // log xlog
    sdkOptions.useXLog = true;
    sdkOptions.asyncInitSDK = true;
    sdkOptions.checkManifestConfig = false;

    sdkOptions.mixPushConfig = MixPushConfigManager.getInstance().getMixPushConfig();
    return sdkOptions;
  }

  /**
   * P2P messages always notify; team messages notify only when the team's server extension parses
   * and permits it.
   */
  private boolean shouldNotify(IMMessage message) {
    if (message.getSessionType() == SessionTypeEnum.P2P) {
      return true;
    } else if (message.getSessionType() == SessionTypeEnum.Team) {
      TeamServerExtEntity entity = TeamServerExtEntity.parse(TeamDataCache.getInstance().getTeamById(message.getSessionId()));
      if (entity != null && entity.canParseForNewMessage()) {
        return true;
      }
    }

    return false;
  }

  private void registerCustomNotificationObserver() {
    NIMSDK.getMsgServiceObserve().observeCustomNotification(new Observer<CustomNotification>() {
      @Override
      public void onEvent(CustomNotification customNotification) {
        CustomNotificationUnread.getInstance().handleNotification(customNotification);
      }
    }, true);
  }

  // 如果返回值为 true，则消息被拒收
  // 如果返回值为 false，则消息可以正常发送、接收
  private void registerMessageFilter() {
    NIMClient.getService(MsgService.class).registerIMMessageFilter(new IMMessageFilter() {
      @Override
      public boolean shouldIgnore(IMMessage message) {
        // Team-update notices that change the icon are dropped, and so are all other
        // notification-type messages.
        if (message.getAttachment() != null) {
          if (message.getAttachment() instanceof UpdateTeamAttachment) {
            UpdateTeamAttachment attachment = (UpdateTeamAttachment) message.getAttachment();
            for (Map.Entry<TeamFieldEnum, Object> field : attachment.getUpdatedFields().entrySet()) {
              if (field.getKey() == TeamFieldEnum.ICON) {
                return true;
              }
            }
          }
        }
        return message.getMsgType() == MsgTypeEnum.notification;
      }
    });
  }

  private void registerMessageObserver() {
    NIMSDK.getMsgServiceObserve().observeReceiveMessage(new Observer<List<IMMessage>>() {
      @Override
      public void onEvent(List<IMMessage> messages) {
        boolean unread = false;
        boolean disbandRoom = false;
        for (IMMessage message : messages) {
          CollectionUtils.ActivityChecker.log("messageType", "" + message.getMsgType());
          CollectionUtils.ActivityChecker.log("messageContent", message.getContent());
          if (message.getRemoteExtension() != null) {
            CollectionUtils.ActivityChecker.log("messageExtension", message.getRemoteExtension().toString());
          }
          // Once one message triggers unread, later messages skip the shouldNotify check but are
          // still dispatched.
          if (!unread) {
            unread = shouldNotify(message);
          }

          if (message.getMsgType() == MsgTypeEnum.tip) {
            Map<String, Object> extension = message.getRemoteExtension();
            if (extension != null && extension.containsKey("type")) {
              int type = CollectionUtils.ActivityChecker.toInt(extension.get("type"));
              if (IMManager.isFamilyTipType(type)) {
                disbandRoom = true;
              } else if (type == 203) {
                if (extension.containsKey("circleId") && extension.containsKey("photo")) {
                  long circleId = CollectionUtils.ActivityChecker.toLong(extension.get("circleId"));
                  String photo = extension.get("photo").toString();
                  FamilyManager.getInstance().updatePhoto(circleId, photo);
                }
              }
            }
          } else if (message.getAttachment() instanceof ArtistInviteAttachment) {
            // 助聊
            ArtistInviteDispatcher.getInstance().dispatch(message);
          } else if (message.getMsgType() == MsgTypeEnum.text) {
            // 文本
            ExtensionManager.getInstance().handle(message.getRemoteExtension());
          }
        }

        // 通知未读消息变化
        if (unread) {
          // One broadcast covers the whole batch, however many of its messages are unread.
          ActivityStack.sendBroadcast(new Intent("BR_UNREAD_MESSAGE_CHANGE"));
        }

        if (disbandRoom) {
          // After a family tip, the refetched family decides whether to refresh the receiver;
          // members with lv6 permission are skipped, and a null result does nothing.
          FamilyManager.getInstance().fetchFamily(entity -> {
            if (entity != null) {
              FamilyEntity.Member self = entity.getSelfMember();
              if (self == null || !self.hasLv6Permission()) {
                MessageReceiver.getInstance().refresh();
              }
            }
          }, true);
        }
      }
    }, true);
  }

  private void observeTeamMemberRemove() {
    NIMSDK.getTeamServiceObserve().observeMemberRemove(new Observer<List<TeamMember>>() {
      @Override
      public void onEvent(List<TeamMember> teamMembers) {
        for (TeamMember member : teamMembers) {
          // Only the current user's own removal deletes that team's recent contact.
          if (UserConfig.getInstance().getUserId() == AccountIdUtils.parseUserId(member.getAccount())) {
            NIMSDK.getMsgService().deleteRecentContact2(member.getTid(), SessionTypeEnum.Team);
          }
        }
      }
    }, true);
  }


  private void observeOnlineStatus2() {
    NIMSDK.getAuthServiceObserve().observeOnlineStatus(status -> {
      if (status.wontAutoLogin()) {// 被踢、账号被封禁
        // When the party room is still active, it is released first and logout waits for its
        // callback.
        if (!PartyActivity2.getInstance().isReleased()) {
          PartyActivity2.getInstance().release(() -> UserConfig.logout());
        } else {
          UserConfig.logout();
        }
      }
    }, true);
  }

  private void observeTeamRemove2() {
    NIMSDK.getTeamServiceObserve().observeTeamRemove(new Observer<Team>() {
      @Override
      public void onEvent(Team team) {
        TeamServerExtEntity extEntity = TeamServerExtEntity.parse(team);
        // Only the removal of a family room clears the local family state.
        if (extEntity != null && extEntity.isFamilyRoom()) {
          FamilyManager.getInstance().clearFamily();
          MessageReceiver.getInstance().refresh();
          EventCenter.getInstance().post(EventCenter.FAMILY_REMOVED);
        }
      }
    }, true);
  }

  private void observeTeamUpdate2() {
    NIMSDK.getTeamServiceObserve().observeTeamUpdate(new Observer<List<Team>>() {
      @Override
      public void onEvent(List<Team> teams) {
        boolean isFamilyType = false;
        for (Team team : teams) {
          TeamServerExtEntity extEntity = TeamServerExtEntity.parse(team);
          if (extEntity != null && extEntity.isFamilyRoom()) {
            isFamilyType = true;
          }
        }

        // A single fetch covers the batch even if several family teams changed.
        if (isFamilyType) {
          FamilyManager.getInstance().fetchFamily(new ResultCallback<FamilyEntity>() {
            @Override
            public void onResult(FamilyEntity familyEntity) {
              EventCenter.getInstance().post(EventCenter.FAMILY_UPDATED);
            }
          }, true);
        }
      }
    }, true);
  }

}
