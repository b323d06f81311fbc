/*
 * Shows a pairing-success effect: two avatars, a caption naming both users, and a particle smasher
 * effect. Views are found and hidden at construction. show reveals them, loads both avatars when a
 * loader exists, starts the smasher and sets the caption. show takes no finish callback, and
 * nothing here hides the views again.
 */
package com.brisavex.party.view.dynamic.player.type;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.glide.ImageRequest;
import app.image.glide.ImageLoader;
import com.brisavex.model.entity.IEntity;
import com.brisavex.party.R;
import com.brisavex.party.view.dynamic.player.GiftPlayerView;
import com.brisavex.party.view.particle.view.ParticleSmasher;

public class HandSuccessType extends BasePlayerType {

    private ImageView leftAvatarView;

    private ImageView rightAvatarView;

    private TextView nameView;

    private FrameLayout container;

    private ParticleSmasher smasher;

    /**
     * Own reference to the loader passed to the constructor; show reads its images through this
     * field.
     */
    private ImageLoader glideRequests;

    public HandSuccessType(ImageLoader glideRequests, GiftPlayerView playerView) {
        super(glideRequests, playerView, R.layout.type_hand_success);
        this.glideRequests = glideRequests;
        smasher = (ParticleSmasher) findView(R.id.smasher);
        container = (FrameLayout) findView(R.id.container);
        leftAvatarView = (ImageView) findView(R.id.left_avatar_view);
        rightAvatarView = (ImageView) findView(R.id.right_avatar_view);
        nameView = (TextView) findView(R.id.name_view);
        hideViews();
    }

    @Override
    protected void showViews() {
        super.showViews();
        smasher.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
        nameView.setVisibility(View.VISIBLE);
    }

    public void show(Box box) {
        showViews();
        ImageLoader req = this.glideRequests;
        if (req != null) {
            // Avatars are typed Object, so they go through loadModel instead of a string load.
            ImageRequest<Drawable> builder = req.loadModel(box.leftAvatar);
            builder.placeholder(R.mipmap.ic_party_avatar_default);
            builder.override(150);
            builder.into(leftAvatarView);

            builder = glideRequests.loadModel(box.rightAvatar);
            builder.placeholder(R.mipmap.ic_party_avatar_default);
            builder.override(150);
            builder.into(rightAvatarView);
        }
        // Both avatars are made visible even without a loader, in which case they keep whatever
        // content they had.
        leftAvatarView.setVisibility(View.VISIBLE);
        rightAvatarView.setVisibility(View.VISIBLE);


        smasher.startWithOption(true);
        // String.format prints a null nickname as the text null.
        nameView.setText(String.format("[%s]与[%s]牵手成功", box.leftNickName, box.rightNickName));
    }

    public static class Box implements IEntity {

        public Object leftAvatar;

        public Object rightAvatar;

        public String leftNickName;

        public String rightNickName;

    }
}
