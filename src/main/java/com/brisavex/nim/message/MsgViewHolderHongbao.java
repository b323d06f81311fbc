/*
 * Renders a red-packet bubble in one of three states and handles claiming it. bindContentView
 * picks the icons, mask and action label from the attachment's state and fills the text.
 * onItemClick either opens the detail screen or shows a dialog that is created once per holder.
 * The dialog's callbacks write the new state and the entity JSON back into the attachment, save
 * the message status and redraw the item. On a successful claim they also notify the game
 * controller, send a tip message into the same session and open the detail screen.
 */
package com.brisavex.nim.message;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisavex.base.UserConfig;
import com.brisavex.base.model.entity.user.HongbaoEntity;
import com.brisavex.base.model.PartyMemberListEntity;
import recycler.BaseRecyclerAdapter;
import com.brisavex.library.ResourceHelper;
import com.brisavex.nim.dialog.HongbaoDialog;
import com.brisavex.nim.message.attachment.HongbaoAttachment;
import com.brisavex.nim.message.attachment.HongbaoTipAttachment;
import com.brisavex.nim.hongbao.HongbaoDetailActivity;
import com.brisavex.party.manager.PartyDataCenter;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import lib.common.module.game.control.GameController;
import core.common.util.GsonHolder;
import com.brisavex.util.StringUtils;

public class MsgViewHolderHongbao extends MsgViewHolderBase {
    private ImageView mTop;
    private ImageView mCircle;
    private ImageView mBomb;
    private TextView mContent;
    private View mMask;
    private TextView mAction;

    /**
     * Created lazily on the first tap and reused across rebinds; each showHongbao call passes the
     * current attachment and entity.
     */
    private HongbaoDialog hongbaoDialog;

    public MsgViewHolderHongbao(BaseRecyclerAdapter adapter) {
        super(adapter);
    }

    private void initAction(String action, int itemColor) {
        mAction.setText(action);
        mAction.setTextColor(ResourceHelper.getInstance().getColor(itemColor));
    }

    private void initContent(HongbaoAttachment attachment) {
        String content;
        // A bomb packet with tail number 7 and 100 coins shows "炸弹尾数：7\n红包金币：100" on two lines;
        // any other packet uses the attachment's own content.
        if (attachment.isBomb()) {
            content = String.format("炸弹尾数：%d\n红包金币：%d", attachment.getBoomNum(), attachment.getTotalCoin());
        } else {
            content = attachment.getContent();
        }
        if (!StringUtils.isEmpty(content)) {
            mContent.setText(content);
            showContent(true);
        } else {
            // Empty text hides the label with INVISIBLE, so it still takes up its layout space.
            showContent(false);
        }
    }

    // In a CP room, ordinary members see masked identities
    private boolean isMask() {
        // Only a CP-room member who is neither master nor manager gets masked names; a missing
        // member record means no masking.
        if (getMsgAdapter().isCpRoom()) {
            PartyMemberListEntity member = PartyDataCenter.getInstance().getMyMember();
            if (member != null && !member.isMaster() && !PartyDataCenter.getInstance().isManager()) {
                return true;
            }
        }
        return false;
    }

    private void sendHongbaoTipMessage(HongbaoEntity entity) {
        HongbaoTipAttachment tipAttachment = new HongbaoTipAttachment();
        // Packet type is 1 for a bomb and 0 otherwise, and boom state is 1 when this user hit the
        // bomb. The receiver is the current user because this is only called from a successful
        // claim.
        tipAttachment.setPacketType(entity.isBomb() ? 1 : 0);
        tipAttachment.setOwnerAccId(entity.getOwner().getNeteaseAccid());
        tipAttachment.setReceiverAccid(UserConfig.getInstance().getMyAccid());
        tipAttachment.setBoomState(entity.isMySelfReceiveBomb() ? 1 : 0);
        // Addressed to the packet message's session and session type, so the tip appears in the
        // same conversation; it carries the HongbaoTipAttachment that the tip holder reads.
        IMMessage tipMessage = MessageBuilder.createCustomMessage(message.getSessionId(), message.getSessionType(),
                tipAttachment);
        getMsgAdapter().sendMessage(tipMessage);
    }

    private void showBomb(boolean show) {
        mBomb.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    private void showCircle(boolean show) {
        mCircle.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    private void showContent(boolean show) {
        mContent.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    private void showHongbaoDialog(final HongbaoAttachment attachment) {
        if (hongbaoDialog == null) {
            hongbaoDialog = new HongbaoDialog(context);
        }
        HongbaoEntity hongbaoEntity = attachment.getHongbaoEntity();
        // isMask is evaluated now for the dialog, and again when the detail screen is opened.
        hongbaoDialog.showHongbao(isMask(), attachment, hongbaoEntity, new HongbaoDialog.HongbaoCallback() {
            @Override
            public void onLookDetail() {
                HongbaoDetailActivity.start(context, attachment.getPacketId(), isMask());
            }

            @Override
            public void onPacketUpdated(HongbaoEntity entity) {
                // This callback always moves the packet to expired and stores the entity JSON
                // supplied by the dialog.
                attachment.setStateToExpired();
                String entityString = GsonHolder.getGson().toJson(entity);
                attachment.setEntity(entityString);
                message.setAttachment(attachment);
                // Saves the changed attachment on the stored message; refreshCurrentItem then
                // redraws the bubble in its new state.
                NIMSDK.getMsgService().updateIMMessageStatus(message);
                refreshCurrentItem();
            }

            @Override
            public void onReceived(HongbaoEntity entity) {
                if (entity.isMySelfReceiveBomb()) {
                    // Bomb and coin outcomes notify different game-controller hooks before any
                    // message state changes.
                    GameController.getInstance().onBombReceived();
                } else {
                    GameController.getInstance().onCoinReceived();
                }
                sendHongbaoTipMessage(entity);

                attachment.setStateToReceived();
                String entityString = GsonHolder.getGson().toJson(entity);
                attachment.setEntity(entityString);
                message.setAttachment(attachment);
                NIMSDK.getMsgService().updateIMMessageStatus(message);
                refreshCurrentItem();

                // Dismissed only after the state is saved; the detail screen then opens through
                // the same path as the look-detail callback.
                hongbaoDialog.dismiss();
                onLookDetail();
            }
        });
    }

    private void showMask(boolean show) {
        // The mask uses GONE, unlike the other indicators, which use INVISIBLE and keep their
        // space.
        mMask.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void showStatus(boolean bomb, boolean circle, boolean top, boolean mask) {
        showBomb(bomb);
        showCircle(circle);
        showTop(top);
        showMask(mask);
    }

    private void showTop(boolean show) {
        mTop.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void bindContentView() {
        HongbaoAttachment attachment = (HongbaoAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        // Unclaimed packets show the top piece plus a bomb or circle icon, and claimed ones show
        // none. Any other state is treated as expired and shows the mask with a white label.
        if (attachment.isUnReceived()) {
            if (attachment.isBomb()) {
                showStatus(true, false, true, false);
            } else {
                showStatus(false, true, true, false);
            }
            initAction("点击查看>", R.color.yellowColor);
        } else if (attachment.isReceived()) {
            showStatus(false, false, false, false);
            initAction("已领取>", R.color.yellowColor);
        } else {
            showStatus(false, false, false, true);
            initAction("已过期>", R.color.whiteColor);
        }
        initContent(attachment);
    }

    @Override
    protected void inflateContentView() {
        mTop = view.findViewById(R.id.top);
        mCircle = view.findViewById(R.id.circle);
        mBomb = view.findViewById(R.id.bomb);
        mContent = view.findViewById(R.id.content);
        mMask = view.findViewById(R.id.mask);
        mAction = view.findViewById(R.id.action_text);
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        HongbaoAttachment attachment = (HongbaoAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        // Packets marked as needing detail go straight to the detail screen, without the dialog.
        if (attachment.needToDetail()) {
            HongbaoDetailActivity.start(context, attachment.getPacketId(), isMask());
        } else {
            showHongbaoDialog(attachment);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.chat_bubble_hongbao_layout;
    }
}
