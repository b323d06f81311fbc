/*
 * Turns a chat session's input bar and more-actions panel into sends and screen launches for the
 * session held by the MessageFragment. Callbacks from the InputComponentView listener and from
 * MoreAction's onActionClick build text, audio, video, sticker, dice, finger, gift, tip and custom
 * messages with MessageBuilder and hand them to the fragment's sendMessage. Other actions open
 * activities instead. Their results return through onActivityResult, which dispatches on request
 * and result codes and then forwards every result to the input component. The gift dialog,
 * more-action panel and video helper are created on first use and reused. MasterGameManager state
 * is shared with ControlProxy, whose game updates trigger a next-player message.
 */
package com.brisavex.nim.proxy;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavex.base.UserConfig;
import com.brisavex.base.model.GiftEntity;
import com.brisavex.base.model.MasterGameEntity;
import com.brisavex.crazy.artist.ui.ArtistEntryActivity;
import com.brisavex.loveparty.base.AppSettings;
import com.brisavex.loveparty.base.DataEvent;
import com.brisavex.loveparty.dialog.GiftSelectorDialog;
import com.brisavex.base.module.DataModule;
import com.brisavex.loveparty.ui.mastergame.MasterGameConsoleActivity;
import com.brisavex.loveparty.ui.mastergame.manager.MasterGameManager;
import com.brisavex.loveparty.ui.mine.gift.model.GiftDialogArgs;
import com.brisavex.loveparty.ui.palette.PaletteActivity;
import com.brisavex.loveparty.view.InputComponentView;
import com.brisavex.nim.helper.SessionChecker;
import com.brisavex.nim.message.attachment.DiceAttachment;
import com.brisavex.nim.message.attachment.FingerAttachment;
import com.brisavex.nim.message.attachment.GiftAttachment;
import com.brisavex.nim.message.attachment.MasterGameAttachment;
import com.brisavex.nim.message.attachment.PintuAttachment;
import com.brisavex.nim.message.attachment.StickerAttachment;
import com.brisavex.nim.ui.hongbao.HongbaoActivity;
import com.brisavex.nim.ui.more.ItemAction;
import com.brisavex.nim.ui.more.MoreAction;
import com.brisavex.party.manager.PartyManager;
import com.brisavex.pintu.PinTuActivity;
import com.netease.nim.uikit.business.session.dialog.PhotoChoiceDialog;
import com.netease.nim.uikit.business.session.emoji.StickerManager;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.session.helper.VideoMessageHelper;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.team.model.TeamMember;

import common.base.util.PermissionCallback;
import com.brisavex.util.StringUtils;
import lib.common.util.ToastUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 消息表情贴图更多面板
 */
public class MessageInputProxy implements MoreAction.ActionListener {

    /**
     * Filled by ButterKnife.bind in the constructor and used by most input paths, so it must be
     * bound before setupInputComponent runs.
     */
    @BindView(R2.id.input_component)
    InputComponentView mInputComponent;
    @BindView(R2.id.container)
    FrameLayout mContainer; //装 controlView 的

    /**
     * One generator shared by the dice and finger draws.
     */
    private final Random random = new Random();

    /**
     * Created in the constructor over mContainer; its onGameUpdated override sends a next-player
     * message, and release dismisses its dialog.
     */
    private ControlProxy controlProxy;  //MasterGame 的 View
    private MessageFragment messageFragment;    //Fragment(包含 session 信息)

    /**
     * Stays null until the first showGiftSelector call, then is reused, so its send listener is
     * attached once; the null checks in release, reset, onBackPressed and onActivityResult cover
     * the time before that.
     */
    private GiftSelectorDialog giftSelectorDialog;  //礼物对话框
    /**
     * Built on the first toggleMoreAction(true); hide paths check for null because a hide can come
     * before any show.
     */
    private MoreAction moreAction;

    /**
     * Read only through getVideoHelper, which creates it on first use.
     */
    private VideoMessageHelper videoMessageHelper;  //com.netease.nim.uikit.business.session.helper.VideoMessageHelper


    /**
     * Binding comes first and the fragment is stored next because setupInputComponent reads both
     * the bound views and the fragment's session fields; ControlProxy also needs mContainer to be
     * bound.
     */
    public MessageInputProxy(MessageFragment fragment, View layout) {
        ButterKnife.bind(this, layout);
        this.messageFragment = fragment;

        setupInputComponent();  //设置输入框

        controlProxy = new ControlProxy(fragment, mContainer) {    //创建 ControlProxy
            @Override
            public void onGameUpdated() {
                sendNextPlayerMessage();
            }
        };

        // Any game change reported by the shared manager refreshes the controls, and the load
        // below asks for this session's game.
        MasterGameManager.getInstance().setCallback(new MasterGameManager.MasterGameCallback() {
            @Override
            public void onGameChanged(MasterGameEntity response) {
                controlProxy.refreshControls();
            }
        });
        MasterGameManager.getInstance().loadGame(fragment.sessionId, null);
    }

    /**
     * A picked or captured video comes back here as a file plus md5 and is sent at once as a video
     * message built by createTextMessage.
     */
    private void initVideoHelper() {
        videoMessageHelper = new VideoMessageHelper(messageFragment.getAppActivity(),
                new VideoMessageHelper.VideoMessageHelperListener() {
                    @Override
                    public void onVideoPicked(File file, String md5) {
                        messageFragment.sendMessage(createTextMessage(file, md5));
                    }
                });
    }

    private boolean isTeamSession() {
        return messageFragment.sessionType == SessionTypeEnum.Team;
    }

    //摇骰子
    private void sendDiceMessage() {
        // nextInt(6) gives 0 to 5, so the dice value is 1 to 6; a draw of 0 sends 1.
        int value = random.nextInt(6) + 1;
        DiceAttachment attachment = new DiceAttachment(value);
        IMMessage message = MessageBuilder.createCustomMessage(messageFragment.sessionId, messageFragment.sessionType, attachment);
        messageFragment.sendMessage(message);
    }

    //猜拳
    private void sendFingerMessage() {
        // nextInt(3) gives 0 to 2, so the value sent is 1 to 3.
        int value = random.nextInt(3) + 1;
        FingerAttachment attachment = new FingerAttachment(value);
        IMMessage message = MessageBuilder.createCustomMessage(messageFragment.sessionId, messageFragment.sessionType, attachment);
        messageFragment.sendMessage(message);
    }

    private void openHongbao() {
        HongbaoActivity.Box box = new HongbaoActivity.Box();
        // Team sessions get box type 2 and all others type 1; the session id, type and tag go
        // along to HongbaoActivity.
        box.type = isTeamSession() ? 2 : 1;
        box.sessionId = messageFragment.sessionId;
        box.sessionType = messageFragment.sessionType;
        box.tag = messageFragment.tag;
        HongbaoActivity.start(messageFragment.getAppActivity(), box);
    }

    private void openMasterGameConsole() {
        // Ignored outside party rooms. Non-masters get a toast. A master is stopped first if the
        // game is not loaded and then if the setting is off, with a separate toast for each.
        if (!SessionChecker.isPartyRoom(messageFragment.tag)) {
            return;
        }

        if (PartyManager.getInstance().isMaster()) {

            if (!MasterGameManager.getInstance().isLoaded()) {
                ToastUtils.show("\u6e38\u620f\u63a7\u4ef6\u52a0\u8f7d\u4e2d");
                return;
            }

            if (!AppSettings.getInstance().isMasterGameOpen()) {
                ToastUtils.show("\u6e38\u620f\u63a7\u4ef6\u6682\u65f6\u6ca1\u6709\u5f00\u653e");
                return;
            }

            MasterGameConsoleActivity.Box box = new MasterGameConsoleActivity.Box();
            // Box type 1 opens the console for a game that is started or queuing, and type 2 for
            // any other state.
            if (MasterGameManager.getInstance().isGameStarted() || MasterGameManager.getInstance().isGameQueuing()){
                box.type = 1;
            }else{
                box.type = 2;
            }
            box.roomId = messageFragment.sessionId;
            MasterGameConsoleActivity.start(messageFragment.getAppActivity(), box);
        } else {
            ToastUtils.show("\u53ea\u6709\u661f\u4e3b\u624d\u53ef\u4ee5\u542f\u52a8\u6e38\u620f\u54e6");
        }
    }

    /**
     * Builds a video message, not a text message. Duration, height and width are read from a
     * temporary MediaPlayer, which is released before the build; if no player could be made, all
     * three are sent as 0.
     */
    private IMMessage createTextMessage(File file, String md5) {
        MediaPlayer mediaPlayer = createMediaPlayer(file);
        long duration = mediaPlayer == null ? 0 : mediaPlayer.getDuration();
        int height = mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
        int width = mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        return MessageBuilder.createVideoMessage(
                messageFragment.sessionId,
                messageFragment.sessionType,
                file,
                duration,
                width,
                height,
                md5
        );
    }

    /**
     * Returns null when MediaPlayer.create throws, and MediaPlayer.create can also return null
     * itself, so callers must check for null.
     */
    private MediaPlayer createMediaPlayer(File file) {
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = MediaPlayer.create(messageFragment.getAppActivity(),
                    Uri.fromFile(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaPlayer;
    }

    private void openPalette() {
        // The palette opens only from the PermissionCallback, after the permission request made
        // through acquirePermissions1.
        messageFragment.getAppActivity().acquirePermissions1(new PermissionCallback() {
            @Override
            public void run() {
                PaletteActivity.start(messageFragment.getAppActivity(), messageFragment.sessionId, messageFragment.sessionType);
            }
        });
    }

    private void openPintu() {
        messageFragment.getAppActivity().acquirePermissions2(new PermissionCallback() {
            @Override
            public void run() {
                // The puzzle screen receives a message with no attachment that carries only the
                // session id and type.
                IMMessage message = MessageBuilder.createCustomMessage(messageFragment.sessionId, messageFragment.sessionType, (PintuAttachment) null);
                PinTuActivity.start(messageFragment.getAppActivity(), message);
            }
        });
    }

    private void openVideoSource() {
        messageFragment.getAppActivity().acquirePermissions5(new PermissionCallback() {
            @Override
            public void run() {
                // 514 and 513 are the request codes that onActivityResult routes to
                // onGetLocalVideoResult and onCaptureVideoResult, so the values must stay in step.
                getVideoHelper().showVideoSource(514, 513);
            }
        });
    }

    private void sendJoinQueueMessage() {
        // The nickname is placed in the tip text, which is set after creation because
        // createTipMessage takes no content.
        String content = String.format("[%s]\u52a0\u5165\u661f\u4e3b\u6e38\u620f\u961f\u5217", UserConfig.getInstance().getNickName());
        IMMessage message = MessageBuilder.createTipMessage(messageFragment.sessionId, messageFragment.sessionType);
        message.setContent(content);
        messageFragment.sendMessage(message);
    }

    /**
     * Does nothing when there is no current game. Otherwise it asks for the previously stored game
     * message to be deleted through a local broadcast. It then sends a new game attachment that
     * also carries that old id and stores the new message's uuid, so the next call can remove this
     * one.
     */
    private void sendMasterGameMessage() {
        MasterGameEntity entity = MasterGameManager.getInstance().getCurrentGame();
        if (entity == null) {
            return;
        }
        String preMessageId = UserConfig.getInstance().getMasterGameMessageId();
        if (!StringUtils.isEmpty(preMessageId)) {
            Intent intent = new Intent("BR_MASTER_GAME_IM_DEL_MESSAGE");
            intent.putExtra("stringValue", preMessageId);
            messageFragment.getAppActivity().sendLocalBroadcast(intent);
        }

        MasterGameAttachment attachment = new MasterGameAttachment(
                entity.getGameId(),
                entity.getStatus(),
                preMessageId,
                entity.getGameName());
        IMMessage message = MessageBuilder.createCustomMessage(messageFragment.sessionId, messageFragment.sessionType, attachment);
        messageFragment.sendMessage(message);
        UserConfig.getInstance().setMasterGameMessageId(message.getUuid());
    }

    /**
     * Does nothing when there is no next player. Otherwise it sends an @ text message whose push
     * is forced only to that player's uid, and tags it with remote extensions: gameId, color red
     * and next 1.
     */
    private void sendNextPlayerMessage() {
        MasterGameEntity.MemberEntity memberEntity = MasterGameManager.getInstance().getNextPlayer();
        if (memberEntity == null) {
            return;
        }

        String content = String.format("\u8f6e\u5230\u4e0b\u4e00\u4f4d\u73a9\u5bb6@%s", memberEntity.getMember().getNickName());
        IMMessage message = MessageBuilder.createTextMessage(messageFragment.sessionId, messageFragment.sessionType, content);
        MemberPushOption pushOption = new MemberPushOption();
        pushOption.setForcePushList(Arrays.asList(Long.toString(memberEntity.getUid())));
        pushOption.setForcePush(true);
        pushOption.setForcePushContent(content);
        message.setMemberPushOption(pushOption);
        Map<String, Object> map = new HashMap<>();
        map.put("gameId", MasterGameManager.getInstance().getGameId());
        map.put("color", "red");
        map.put("next", 1);
        message.setRemoteExtension(map);
        messageFragment.sendMessage(message);
    }

    //展示赠送礼物界面
    private void showGiftSelector() {
        // The send listener is attached only when the dialog is first built; after each gift it
        // calls reset, which closes the dialog, the keyboard and the panels.
        if (giftSelectorDialog == null) {
            //创建 GiftSelectorDialog(赠送礼物选择 Dialog)
            giftSelectorDialog = new GiftSelectorDialog(messageFragment.getAppActivity(), messageFragment.tag);
            giftSelectorDialog.setSendListener(new GiftSelectorDialog.GiftSendListener() {
                @Override
                public void onGiftSent(String account, GiftEntity entity) {
                    GiftAttachment attachment = new GiftAttachment();
                    attachment.setReceiverAccid(account);
                    attachment.setGiftId(entity.getGiftId());
                    attachment.setGiftName(entity.getGiftContent());
                    attachment.setPopularValue(entity.getSpirit());
                    attachment.setGiftImageUrl(entity.getFlotage());
                    IMMessage message = MessageBuilder.createCustomMessage(messageFragment.sessionId, messageFragment.sessionType, attachment);
                    messageFragment.sendMessage(message);

                    reset();
                }
            });
        }

        GiftDialogArgs args = new GiftDialogArgs();

        //消息类型
        args.messageType = (messageFragment.sessionType == SessionTypeEnum.P2P) ? 1 : 2;
        //会话ID
        args.sessionId = messageFragment.sessionId;
        //页面标签
        SessionTypeEnum type = messageFragment.sessionType;
        args.tag = messageFragment.tag;

        giftSelectorDialog.show(args);
    }

    /**
     * Creates the helper on first call so video work gets a ready instance.
     */
    private VideoMessageHelper getVideoHelper() {
        if (this.videoMessageHelper == null) {
            initVideoHelper();
        }
        return this.videoMessageHelper;
    }

    /**
     * Dismisses the gift dialog and the game control dialog if they exist.
     */
    public void release() {
        if (giftSelectorDialog != null) {
            giftSelectorDialog.dismiss();
        }

        if (controlProxy != null) {
            controlProxy.dismissDialog();
        }
    }

    public void showInput() {
        mInputComponent.setVisibility(View.VISIBLE);
    }

    public void hideInput() {
        // INVISIBLE keeps the input bar's layout space, unlike GONE.
        mInputComponent.setVisibility(View.INVISIBLE);
    }

    /*
     * 根据 sessionId、Tag、背景情况初始化输入框
     */
    public void setupInputComponent() {

        //初始化显示(sessionId、Tag、是否匹配中、是否有背景)
        mInputComponent.setSession(messageFragment.getAppActivity(), isTeamSession(), messageFragment.sessionId, messageFragment.tag, messageFragment.isPlanetMatch, messageFragment.hasBackground);
        // Each callback turns one input event into a send, a panel change or a screen launch for
        // the fragment's session.
        mInputComponent.setListener(new InputComponentView.InputActionListener() {

            //更多选择面板(拍照、语音、图片等)
            @Override
            public void onVoiceClick() {
                // The voice button opens the more-action panel.
                toggleMoreAction(true);
            }

            @Override
            public void onKeyboardShown() {
                // Scrolls to the latest message and closes the more-action panel, so the panel and
                // keyboard are not shown together.
                messageFragment.doScrollToBottom();
                toggleMoreAction(false);
            }

            @Override
            public void onInputPanelToggled(boolean shown, EditText editText) {
                if (messageFragment != null && editText != null) {
                    messageFragment.doScrollToBottom();
                    messageFragment.showKeyboard(editText, shown);
                }
            }

            //赠送礼物
            @Override
            public void onGiftClick() {
                // Gifts cannot be sent during a planet match.
                if (messageFragment != null && messageFragment.isPlanetMatch) {
                    return;
                }

                showGiftSelector();
            }

            @Override
            public void onAlbumClick() {
                openVideoSource();
            }

            @Override
            public void onStickerSelected(String categoryName, String stickerName, String imageUrl, int width, int height) {
                StickerAttachment attachment = new StickerAttachment(
                        StickerManager.appendCategory(categoryName), stickerName, imageUrl, width, height);
                IMMessage message = MessageBuilder.createCustomMessage(messageFragment.sessionId, messageFragment.sessionType, attachment);
                messageFragment.sendMessage(message);
            }

            @Override
            public void onMessageSend(String content) {
                // When the text has @ mentions, those accounts get a forced push that carries the
                // message text.
                List<String> atList = mInputComponent.getAtList();
                IMMessage message = MessageBuilder.createTextMessage(
                        messageFragment.sessionId,
                        messageFragment.sessionType,
                        content
                );
                if (atList != null && atList.size() > 0) {
                    MemberPushOption pushOption = new MemberPushOption();
                    pushOption.setForcePushList(atList);
                    pushOption.setForcePush(true);
                    pushOption.setForcePushContent(content);
                    message.setMemberPushOption(pushOption);
                }
                // When checkSensitiveWord returns true, the message is marked successful, saved
                // locally and added to the list, but it is never passed to sendMessage.
                if (DataModule.INSTANCE.checkSensitiveWord(content, 2, false, -1L)) {
                    message.setStatus(MsgStatusEnum.success);
                    NIMSDK.getMsgService().saveMessageToLocal(message, false);
                    messageFragment.addMessageToList(message);
                    return;
                }
                messageFragment.sendMessage(message);
            }

            @Override
            public void onAtClick() {
                showPhotoChoice(false);
            }

            @Override
            public void onAudioRecorded(File audioFile, int audioLength) {
                // audioLength is multiplied by 1000 before it is passed as the duration, so 3
                // becomes 3000.
                IMMessage audioMessage = MessageBuilder.createAudioMessage(
                        messageFragment.sessionId,
                        messageFragment.sessionType,
                        audioFile,
                        audioLength * 1000
                );
                messageFragment.sendMessage(audioMessage);
            }
        });
    }

    /**
     * 关闭优化图片、语音、礼物、表情输入框，
     */
    public void reset() {
        // Closes the keyboard, the gift dialog, every input panel and the more-action panel, in
        // that order; each step is skipped when its object is null, except the keyboard call.
        setKeyboardVisible(false);
        if (giftSelectorDialog != null) {
            giftSelectorDialog.dismiss();
        }
        if (mInputComponent != null) {
            mInputComponent.hideAllPanels();
        }
        toggleMoreAction(false);
    }

    /*
     *  调用相册 menu
     */
    private void showPhotoChoice(boolean isEditMode) {
        messageFragment.getAppActivity().acquirePermissions2(new PermissionCallback() {
            @Override
            public void run() {
                PhotoChoiceDialog dialog = new PhotoChoiceDialog(messageFragment.getAppActivity());
                dialog.show();
            }
        });
    }

    /**
     * Returns true when a layer consumed the back press. The gift dialog is closed first, then the
     * more-action panel, and only then is the input component asked.
     */
    public boolean onBackPressed() {
        if (giftSelectorDialog != null && giftSelectorDialog.isShowing()) {
            giftSelectorDialog.dismiss();
            return true;
        }
        if (moreAction != null && moreAction.isShown()) {
            moreAction.hide();
            return true;
        }
        return (mInputComponent != null && mInputComponent.handleBackPress());
    }

    private void setKeyboardVisible(boolean isVisible) {
        messageFragment.showKeyboard(isVisible);
    }

    public void insertAtMember(TeamMember member, String nickname) {
        if (mInputComponent != null) {
            // Only the nickname is inserted; the member argument is not read.
            mInputComponent.insertAt(nickname);
        }
    }

    /*
     *  处理 Activity Result
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results with request code 514 or 513 reach the video helper. The numeric
        // result codes below are matched only when the result is not RESULT_OK, and every result
        // is still forwarded to the input component at the end.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 514) {
                getVideoHelper().onGetLocalVideoResult(data);
            } else if (requestCode == 513) {
                getVideoHelper().onCaptureVideoResult(data);
            }
        } else if (resultCode == 2045) {
            // A game result sends the game card followed by the next-player notice.
            sendMasterGameMessage();
            sendNextPlayerMessage();
        } else if (resultCode == 2046) {
            sendMasterGameMessage();
            // Clearing the stored id after this send means the next sendMasterGameMessage finds no
            // previous message to delete.
            UserConfig.getInstance().setMasterGameMessageId("");
        } else if (resultCode == 2047) {
            sendJoinQueueMessage();
        } else if (resultCode == 2044) {
            sendMasterGameMessage();
        } else if (resultCode == 2042) {
            // A team member is bound to the gift dialog only when the dialog exists and boolValue
            // is false, so that flag is always passed as false.
            if (giftSelectorDialog != null
                    && !data.getBooleanExtra("boolValue", false)) {
                giftSelectorDialog.bindTeamMember((TeamMember) data.getSerializableExtra("objValue"), data.getBooleanExtra("boolValue", false));
            }
        } else if (resultCode == 2105) {
            if (mInputComponent != null) {
                mInputComponent.removeAtSymbol();
            }
        }

        if (mInputComponent != null) {
            mInputComponent.forwardActivityResult(requestCode, resultCode, data);
        }
    }

    public void onResume() {

    }

    /*
     * 各种 ItemAction 的点击实现
     */
    @Override
    public void onActionClick(ItemAction action) {
        // Every action is refused with a toast in a P2P session with someone who is not a friend.
        // In team sessions the switch always runs.
        if (messageFragment.sessionType == SessionTypeEnum.P2P && !NIMSDK.getFriendService().isMyFriend(messageFragment.sessionId)) {
            ToastUtils.show("\u4f60\u4eec\u8fd8\u4e0d\u662f\u597d\u53cb\uff0c\u65e0\u6cd5\u53d1\u9001\u6d88\u606f");
            return;
        }
        switch (action.type) {

            // Each branch first records its DataEvent, where there is one, and then performs the
            // action; unknown types do nothing.
            case 2:
                showPhotoChoice(false);
                break;

            case 3:
                DataEvent.PARTY_PALETTE.mark();
                openPalette();
                break;

            case 4:
                DataEvent.PARTY_PINTU.mark();
                openPintu();
                break;

            case 5:
                DataEvent.PARTY_DICE.mark();
                sendDiceMessage();
                break;

            case 6:
                DataEvent.PARTY_FINGER.mark();
                sendFingerMessage();
                break;

            case 7:
                DataEvent.MESSAGE_GIFT_CLICK.mark();
                showGiftSelector();
                break;

            case 8:
                DataEvent.MESSAGE_RED_PACKAGE_CLICK.mark();
                openHongbao();
                break;

            case 9:
                // Opens the artist entry screen with no permission request or event mark.
                ArtistEntryActivity.start(messageFragment.getAppActivity());
                break;

            case 10:
                openMasterGameConsole();
                break;
            case 11:
                openVideoSource();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the panel only when it is first shown, then shows or hides it; a hide before any show
     * does nothing.
     */
    private void toggleMoreAction(boolean moreActionShow) {
        if (moreActionShow && moreAction == null) {
            moreAction = new MoreAction(messageFragment.getAppActivity(),
                    mInputComponent, messageFragment.tag, this);
        }
        if (moreActionShow) {
            moreAction.show();
        } else {
            if (moreAction != null) {
                moreAction.hide();
            }
        }
    }
}
