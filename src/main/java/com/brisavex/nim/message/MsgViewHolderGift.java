/*
 * Renders a gift bubble stating the gift name, the receiver and the popularity gain, and replays
 * the gift effect when tapped. bindContentView chooses the receiver's displayed name. In a CP
 * room, an ordinary member (neither master nor manager) sees the party's display name; everyone
 * else sees the cached user profile name. inflateContentView sets a two-drawable selector
 * background that depends on whether the message was received. onItemClick hands a one-item effect
 * list to the adapter as a local broadcast.
 */
package com.brisavex.nim.message;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisavex.base.util.BitmapUtil;
import com.brisavex.base.model.PartyMemberListEntity;
import recycler.BaseRecyclerAdapter;
import com.brisavex.loveparty.ui.family.entity.ProductDrawableProvider;
import com.brisavex.nim.message.attachment.GiftAttachment;
import com.brisavex.party.manager.PartyDataCenter;
import com.brisavex.party.view.dynamic.player.type.StarRainType;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import core.common.util.GsonHolder;

import java.util.ArrayList;
import java.util.List;

public class MsgViewHolderGift extends MsgViewHolderBase {
    private static final String CONTENT_FORMAT = "送你%s@%s";
    private static final String VALUE_FORMAT = "+%d人气值";
    private LinearLayout mRoot;
    private TextView mContent;
    private TextView mValue;

    public MsgViewHolderGift(BaseRecyclerAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        GiftAttachment attachment = (GiftAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        // The CP-room check runs first because its naming takes precedence over the profile name.
        if (getMsgAdapter().isCpRoom()) {
            PartyMemberListEntity member = PartyDataCenter.getInstance().getMyMember();
            // A missing own-member record falls through to the profile-name path below.
            if (member != null && !member.isMaster() && !PartyDataCenter.getInstance().isManager()) {
                String name = PartyDataCenter.getInstance().getDisplayName(attachment.getReceiverAccid());
                mContent.setText(String.format(CONTENT_FORMAT, attachment.getGiftName(), name));
                // A popularity value of 5 shows as "+5人气值".
                mValue.setText(String.format(VALUE_FORMAT, attachment.getPopularValue()));
                // Returning here skips the profile lookup entirely.
                return;
            }
        }
        // If no profile is cached the receiver's account id is shown in place of the name, while
        // the value line is always updated.
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(attachment.getReceiverAccid());
        String receiverName = userInfo != null ? userInfo.getName() : attachment.getReceiverAccid();
        mContent.setText(String.format(CONTENT_FORMAT, attachment.getGiftName(), receiverName));
        mValue.setText(String.format(VALUE_FORMAT, attachment.getPopularValue()));
    }

    @Override
    protected void inflateContentView() {
        mRoot = findViewById(R.id.root);
        mContent = findViewById(R.id.content);
        mValue = findViewById(R.id.value);

        boolean isReceivedMessage = isReceivedMessage();
        // The two ids are passed to createSelectorDrawable in this order, and both depend on the
        // received or sent direction.
        int leftDrawableId = ProductDrawableProvider.getChatBubbleGiftDrawableId(isReceivedMessage, false);
        int rightDrawableId = ProductDrawableProvider.getChatBubbleGiftDrawableId(isReceivedMessage, true);
        mRoot.setBackground(BitmapUtil.INSTANCE.createSelectorDrawable(leftDrawableId, rightDrawableId));

        setBgPadding(mRoot);
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        GiftAttachment attachment = (GiftAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        // A null box from buildBox, given this room tag, message and attachment, means no effect
        // is broadcast.
        StarRainType.Box box = StarRainType.buildBox(getMsgAdapter().getRoomTag(), message, attachment);
        if (box != null) {
            List<StarRainType.Box> boxes = new ArrayList<>();
            boxes.add(box);
            Intent intent = new Intent("BR_PLAY_GIFT_EFFECT");
            // The receiver of "BR_PLAY_GIFT_EFFECT" gets the box as a JSON array under
            // "stringValue", even when there is only one box.
            intent.putExtra("stringValue", GsonHolder.getGson().toJson(boxes));
            getMsgAdapter().sendLocalBroadcast(intent);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.chat_bubble_gift_layout;
    }
}
