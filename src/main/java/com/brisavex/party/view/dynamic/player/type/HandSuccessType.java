package com.brisavex.party.view.dynamic.player.type;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.glide.ImageRequest;
import app.image.glide.ImageLoader;
import com.brisavex.model.entity.IEntity;
import com.brisavex.party.view.dynamic.player.GiftPlayerView;
import com.brisavex.party.view.particle.view.ParticleSmasher;

/**
 * Hand-success effect: two avatars, a particle animation and a caption naming both people.
 */
public class HandSuccessType extends BasePlayerType {

    private ImageView leftAvatarView;

    private ImageView rightAvatarView;

    private TextView nameView;

    private FrameLayout container;

    private ParticleSmasher smasher;

    private ImageLoader glideRequests;

    public HandSuccessType(ImageLoader glideRequests, GiftPlayerView playerView) {
        super(glideRequests, playerView, 2131493667);
        this.glideRequests = glideRequests;
        smasher = (ParticleSmasher) findView(2131299645);
        container = (FrameLayout) findView(2131299643);
        leftAvatarView = (ImageView) findView(2131299641);
        rightAvatarView = (ImageView) findView(2131299642);
        nameView = (TextView) findView(2131299644);
        hideViews();
    }

    @Override
    protected void showViews() {
        super.showViews();
        smasher.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
        nameView.setVisibility(View.VISIBLE);
    }

    /**
     * Avatars load only when a request manager exists, but the avatar views are made visible
     * either way, so they may show stale or empty images.
     */
    public void show(Box box) {
        showViews();
        ImageLoader req = this.glideRequests;
        if (req != null) {
            ImageRequest<Drawable> builder = req.load(box.leftAvatar);
            builder.placeholder(2131624069);
            builder.override(150);
            builder.into(leftAvatarView);

            // Uses the field rather than the local req; both hold the same instance set in the
            // constructor.
            builder = glideRequests.load(box.rightAvatar);
            builder.placeholder(2131624069);
            builder.override(150);
            builder.into(rightAvatarView);
        }
        leftAvatarView.setVisibility(View.VISIBLE);
        rightAvatarView.setVisibility(View.VISIBLE);


        smasher.startWithOption(true);
        // The caption reads "[left] and [right] held hands successfully" and uses the nicknames as
        // given, with no shortening.
        nameView.setText(String.format("[%s]与[%s]牵手成功", box.leftNickName, box.rightNickName));
    }

    public static class Box implements IEntity {

        public Object leftAvatar;

        public Object rightAvatar;

        public String leftNickName;

        public String rightNickName;

    }
}
