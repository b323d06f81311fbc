/*
 * Shows a secret-crush effect for one party member. The member is looked up by account id, their
 * photo and a caption are shown, and a heart animation runs on the heart view. When the heart view
 * runs the callback, finish hides the views and runs the callback stored by the latest show. If
 * the id is empty or no member is found, finish runs at once, so the caller's callback still fires
 * and GiftPlayerView still hides.
 */
package com.brisavex.party.view.dynamic.player.type;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.glide.ImageRequest;
import app.image.glide.ImageLoader;
import com.brisavex.base.model.PartyMemberListEntity;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.view.RedHeartView;
import com.brisavex.model.entity.IEntity;
import com.brisavex.party.R;
import com.brisavex.party.manager.PartyManager;
import com.brisavex.party.view.dynamic.player.GiftPlayerView;

import common.base.util.PermissionCallback;
import com.brisavex.util.StringUtils;

public class SecretLoveType extends BasePlayerType {

    private ImageView icon;

    private RedHeartView heartView;

    private TextView nameView;

    /**
     * Side of each heart image in pixels: 20dp converted once at construction.
     */
    private int size;

    private PermissionCallback onFinish;

    public SecretLoveType(ImageLoader glideRequests, GiftPlayerView playerView) {
        super(glideRequests, playerView, R.layout.type_secret_love);
        icon = (ImageView) findView(R.id.icon);
        heartView = (RedHeartView) findView(R.id.heart_view);
        nameView = (TextView) findView(R.id.name_view);
        hideViews();
        size = ResourceHelper.getInstance().dpToPx(20f);
    }

    private void finish() {
        hideViews();
        if (onFinish != null) {
            onFinish.run();
        }
    }

    private void startHeart() {
        PermissionCallback callback = new PermissionCallback() {
            @Override
            public void run() {
                finish();
            }
        };

        // A fresh heart image is created for each animation and handed to the heart view together
        // with callback, so finish runs when the heart view invokes it.
        ImageView heartView = new ImageView(playerView.getContext());
        heartView.setBackgroundResource(R.mipmap.ic_heart_love_red);
        heartView.setLayoutParams(new FrameLayout.LayoutParams(size, size));
        this.heartView.animateRotation(heartView, 2500, callback);
    }

    @Override
    protected void hideViews() {
        super.hideViews();
        icon.setVisibility(View.INVISIBLE);
        heartView.setVisibility(View.INVISIBLE);
        nameView.setVisibility(View.GONE);
    }

    @Override
    protected void showViews() {
        super.showViews();
        icon.setVisibility(View.VISIBLE);
        heartView.setVisibility(View.VISIBLE);
        nameView.setVisibility(View.VISIBLE);
    }

    public void show(Box box, PermissionCallback finish) {
        // Stored before the early exits below, so even a rejected box reaches the caller's finish
        // callback.
        this.onFinish = finish;

        if (StringUtils.isEmpty(box.accid)) {
            finish();
            return;
        }
        PartyMemberListEntity entity = PartyManager.getInstance().getMember(box.accid);
        if (entity == null) {
            finish();
            return;
        }

        ImageLoader glide = this.requests;
        // Views are revealed only once a member is found; on the rejected paths they stay hidden
        // by finish.
        showViews();
        if (glide != null) {
            ImageRequest<Drawable> builder = glide.load(entity.getPhoto());
            builder.placeholder(R.mipmap.ic_default_avatar);
            builder.override(150);
            builder.into(icon);
        }

        nameView.setText(String.format("[%s]被某人暗恋了", entity.getNickName()));

        startHeart();
    }

    public static class Box implements IEntity {

        public String accid;
    }
}
