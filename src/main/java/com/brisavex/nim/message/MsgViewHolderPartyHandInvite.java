/*
 * Renders a hand-holding match message: both role names, a match percentage shown as a bar and as
 * text, the master's name line, the attachment text and two circular avatars fetched by user id.
 * The avatars arrive asynchronously through UserInfoProxy callbacks. Each callback checks that the
 * holder is still bound to the same attachment before it loads anything. The sender avatar is
 * hidden when the views are inflated.
 */
package com.brisavex.nim.message;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brisavex.base.model.entity.UserInfoEntity;
import app.image.glide.ImageRequest;
import app.image.glide.ImageLoader;
import recycler.BaseRecyclerAdapter;
import com.brisavex.nim.proxy.UserInfoProxy;
import com.brisavex.base.library.ResultCallback;
import com.brisavex.nim.message.attachment.PartyHandSuccessAttachment;
import com.brisavex.util.CollectionUtils;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;

public class MsgViewHolderPartyHandInvite extends MsgViewHolderBase {

    private TextView mProgressContent;
    private TextView mMaleName;
    private TextView mFeMaleName;
    private ImageView mMale;
    private ImageView mFemale;
    private ProgressBar mProgress;

    public MsgViewHolderPartyHandInvite(BaseRecyclerAdapter adapter) {
        super(adapter);
    }

    private static final String TYPE_PROGRESS = "%d";
    private static final String TYPE_FORMART = "- 星主 %s 缔结了你们的本次相遇";

    /**
     * Replaced on each bind, and set to null when a message has no attachment; the avatar
     * callbacks compare it with the attachment they were started for.
     */
    private PartyHandSuccessAttachment attachment;
    private TextView mContent01;
    private TextView mContent02;


    @Override
    protected void bindContentView() {
        attachment = (PartyHandSuccessAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        mMaleName.setText(attachment.getRoleNameMale());
        mFeMaleName.setText(attachment.getRoleNameFemale());
        // The match value is truncated toward zero, so 87.9 becomes 87, which sets the bar to 87
        // and shows 87% in the text.
        int progress = (int) attachment.getMatch();
        mProgress.setProgress(progress);
        // The percent sign is appended outside String.format, because inside the format string it
        // would have to be written as %%.
        mProgressContent.setText(String.format(TYPE_PROGRESS, progress) + "%");
        mContent01.setText(String.format(TYPE_FORMART, attachment.getMasterName()));
        // A leading dash is always added before the attachment text.
        mContent02.setText("-" + attachment.getText());

        // Avatars arrive through callbacks; the view may already be rebound to another message by
        // then, so a late result for a previous message is dropped.
        final PartyHandSuccessAttachment bound = attachment;
        UserInfoProxy.INSTANCE.getUserInfo(attachment.getUidFemale(), new ResultCallback<UserInfoEntity>() {
            @Override
            public void onResult(UserInfoEntity entity) {
                // This is an identity comparison against the reassigned field, so a result that
                // arrives after a rebind to a message without an attachment is ignored too.
                if (attachment != bound) {
                    return;
                }
                ImageLoader glideRequests = CollectionUtils.ActivityChecker.getGlideRequests(context);
                if (glideRequests != null) {
                    ImageRequest<Drawable> builder = glideRequests.load(entity.getPhoto());
                    builder.circleCrop();
                    builder.dontAnimate();
                    builder.placeholder(R.drawable.user_icon_female_beauty_light_big);
                    builder.into(mFemale);
                }
            }
        });

        UserInfoProxy.INSTANCE.getUserInfo(attachment.getUidMale(), new ResultCallback<UserInfoEntity>() {
            @Override
            public void onResult(UserInfoEntity entity) {
                if (attachment != bound) {
                    return;
                }
                ImageLoader glideRequests = CollectionUtils.ActivityChecker.getGlideRequests(context);
                if (glideRequests != null) {
                    ImageRequest<Drawable> builder = glideRequests.load(entity.getPhoto());
                    builder.circleCrop();
                    builder.dontAnimate();
                    builder.placeholder(R.drawable.user_icon_female_beauty_light_big);
                    builder.into(mMale);
                }
            }
        });
    }

    @Override
    protected void inflateContentView() {
        // Hides the sender avatar, so the card is drawn without it.
        setShowAvatar(false);
        mProgressContent = view.findViewById(R.id.progress_content);
        mMaleName = view.findViewById(R.id.male_name);
        mFeMaleName = view.findViewById(R.id.female_name);
        mMale = view.findViewById(R.id.male);
        mFemale = view.findViewById(R.id.female);
        mProgress = view.findViewById(R.id.progress_content_pg);
        mContent01 = view.findViewById(R.id.content_text1);
        mContent02 = view.findViewById(R.id.content_text2);
    }

    @Override
    protected void onItemClick() {
        // Tapping adds nothing beyond the base handling.
        super.onItemClick();
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_msg_party_hand_invite;
    }
}
