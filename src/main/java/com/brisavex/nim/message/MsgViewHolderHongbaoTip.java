/*
 * Renders a one-line notice that a red packet was claimed or a bomb was hit, naming the owner and
 * the claimer from the attachment's account ids. bindContentView shortens each name, and for
 * ordinary CP-room viewers it replaces non-master participants with anonymous names. It then
 * builds the sentence from the current user's role and colours either the packet kind or the whole
 * line yellow.
 */
package com.brisavex.nim.message;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisavex.base.UserConfig;
import com.brisavex.base.model.PartyMemberListEntity;
import recycler.BaseRecyclerAdapter;
import com.brisavex.library.ResourceHelper;
import com.brisavex.nim.message.attachment.HongbaoTipAttachment;
import com.brisavex.party.manager.PartyDataCenter;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;

import com.brisavex.util.StringUtils;

public class MsgViewHolderHongbaoTip extends MsgViewHolderBase {
    private static final int max_name = 6;
    private static final String FORMAT_1 = "你领取了%s的%s";
    private static final String FORMAT_2 = "%s领取了你的%s";
    private static final String FORMAT_3 = "%s领取了%s的%s";
    private static final String FORMAT_4 = "【%s】踩中炸弹，赔付全额金币";
    private static final String HONGBAO_JINBI = "金币红包";
    private static final String HONGBAO_BOMB = "炸弹红包";
    /**
     * Both colours are resolved once, when the holder is constructed, and reused for every bind.
     */
    private int yellow = ResourceHelper.getInstance().getColor(R.color.yellowColor);
    private int white = ResourceHelper.getInstance().getColor(R.color.whiteColor);

    private ImageView icon;
    private TextView mContent;

    public MsgViewHolderHongbaoTip(BaseRecyclerAdapter adapter) {
        super(adapter);
    }

    private void attachColor(SpannableStringBuilder ssb, int start, int end) {
        ssb.setSpan(new ForegroundColorSpan(yellow), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private String splitName(String name) {
        if (StringUtils.isEmpty(name)) {
            // An empty or null name becomes the placeholder "某某".
            return "某某";
        }
        // With the limit of 6, an 8-character name keeps its first 6 characters plus an ellipsis,
        // 7 characters in all; a 6-character name stays whole.
        return name.length() > max_name ? name.substring(0, max_name) + "…" : name;
    }

    @Override
    protected void bindContentView() {
        HongbaoTipAttachment attachment = (HongbaoTipAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        String ownerAccId = attachment.getOwnerAccId();
        String receiverAccid = attachment.getReceiverAccid();
        // Both ids are needed; if either is empty, the bind stops before any view is touched.
        if (StringUtils.isEmpty(ownerAccId) || StringUtils.isEmpty(receiverAccid)) {
            return;
        }
        String ownerName = UserInfoHelper.getUserName(ownerAccId);
        String receiverName = UserInfoHelper.getUserName(receiverAccid);
        String owner = splitName(ownerName);
        String receiver = splitName(receiverName);
        // In a CP room, ordinary members see non-master participants anonymously
        if (getMsgAdapter().isCpRoom()) {
            PartyMemberListEntity member = PartyDataCenter.getInstance().getMyMember();
            if (member != null && !member.isMaster() && !PartyDataCenter.getInstance().isManager()) {
                PartyMemberListEntity masterMember = PartyDataCenter.getInstance().getMember(ownerAccId);
                // Only members found in the party data who are not master are anonymised; the
                // master keeps the shortened real name.
                if (masterMember != null && !masterMember.isMaster()) {
                    owner = PartyDataCenter.getInstance().getAnonymousName(masterMember.isMale());
                }
                PartyMemberListEntity member2 = PartyDataCenter.getInstance().getMember(receiverAccid);
                if (member2 != null && !member2.isMaster()) {
                    receiver = PartyDataCenter.getInstance().getAnonymousName(member2.isMale());
                }
            }
        }
        icon.setBackgroundResource(attachment.isBomb() ? R.drawable.chat_bubble_icon_hongbao_bomb : R.drawable.chat_bubble_icon_hongbao);
        // Reset to white on every bind because the bomb-hit branch below turns it yellow and the
        // holder may be recycled.
        mContent.setTextColor(white);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // A bomb hit takes priority over the viewer's role and colours the whole line yellow
        // rather than a span.
        if (attachment.isBomb() && attachment.isBombState()) {
            ssb.append(String.format(FORMAT_4, receiver));
            mContent.setTextColor(yellow);
        } else if (receiverAccid.equals(UserConfig.getInstance().getMyAccid())) {
            ssb.append(String.format(FORMAT_1, owner, attachment.isBomb() ? HONGBAO_BOMB : HONGBAO_JINBI));
            // Both packet kind names are four characters long and end the sentence, so the span
            // covers exactly that name; when "金币红包" is appended, the characters from length-4 to
            // length are coloured.
            attachColor(ssb, ssb.length() - 4, ssb.length());
        } else if (attachment.getOwnerAccId().equals(UserConfig.getInstance().getMyAccid())) {
            ssb.append(String.format(FORMAT_2, receiver, attachment.isBomb() ? HONGBAO_BOMB : HONGBAO_JINBI));
            attachColor(ssb, ssb.length() - 4, ssb.length());
        } else {
            // The third-person form names the claimer first, then the owner.
            ssb.append(String.format(FORMAT_3, receiver, owner, attachment.isBomb() ? HONGBAO_BOMB : HONGBAO_JINBI));
            attachColor(ssb, ssb.length() - 4, ssb.length());
        }
        mContent.setText(ssb);
    }

    @Override
    protected void inflateContentView() {
        icon = view.findViewById(R.id.icon);
        mContent = view.findViewById(R.id.content);
    }

    @Override
    protected boolean isMiddleItem() {
        // Returns true so the base holder treats this notice as a middle item.
        return true;
    }

    @Override
    protected int getContentResId() {
        return R.layout.chat_bubble_hongbao_tip_layout;
    }
}
