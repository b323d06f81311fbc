/*
 * Shows an audio room invite as the room name and the author's circular photo, and on tap asks the
 * hosting BaseActivity to start that audio room. The attachment bound last is kept in a field for
 * the click handler.
 */
package com.brisavex.nim.message;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.BaseActivity;
import app.image.glide.ImageRequest;
import app.image.glide.ImageLoader;
import recycler.BaseRecyclerAdapter;
import com.brisavex.nim.message.attachment.AudioRoomInviteAttachment;
import com.brisavex.util.CollectionUtils;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;

import com.brisavex.util.StringUtils;

/**
 * 语音房间邀请
 */
public class MsgViewHolderSoundRoomInvite extends MsgViewHolderBase {

    private ImageView mIcon;
    private TextView mTitle;
    /**
     * Reassigned on every bind, so onItemClick uses the audio id of the message currently shown.
     */
    private AudioRoomInviteAttachment attachment;

    public MsgViewHolderSoundRoomInvite(BaseRecyclerAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        attachment = (AudioRoomInviteAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        // The name is set before the loader check, so it updates even when no image loader is
        // available.
        mTitle.setText(attachment.getAudioName());
        ImageLoader glideRequests = CollectionUtils.ActivityChecker.getGlideRequests(context);
        // With no image loader for the context, the icon is not touched at all.
        if (glideRequests != null) {
            // An empty photo URL loads nothing and shows the placeholder instead of the previous image.
            if (!StringUtils.isEmpty(attachment.getAudioAuthorPhoto())) {
                ImageRequest<Drawable> builder = glideRequests.load(attachment.getAudioAuthorPhoto());
                builder.circleCrop();
                builder.dontAnimate();
                builder.placeholder(R.drawable.user_icon_female_beauty_big);
                builder.into(mIcon);
            } else {
                ImageRequest<Drawable> builder = glideRequests.load((String) null);
                builder.placeholder(R.drawable.user_icon_female_beauty_big);
                builder.into(mIcon);
            }
        }
    }

    @Override
    protected void inflateContentView() {
        mTitle = view.findViewById(R.id.title);
        mIcon = view.findViewById(R.id.icon);
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        BaseActivity activity = CollectionUtils.ActivityChecker
                .getBaseActivity(context);
        if (activity != null) {
            // Passes the audio id and true to startSoundWaveRoom; when the context is not a
            // BaseActivity, the tap does nothing beyond the base handling.
            activity.startSoundWaveRoom(attachment.getAudioId(), true);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_msg_sound_room_invite;
    }
}
