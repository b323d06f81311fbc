/*
 * Plays a party-completion effect: a level icon picked by box type, the user's avatar and
 * nickname, and a red-packet rain repeated round after round. show resets the round counter, fills
 * the views, then loads the packet bitmap asynchronously. Once it arrives, dropBitmap starts a
 * round, and each round's end callback starts the next until the tenth has finished, when the rain
 * is stopped. No finish callback is taken, so ending the display is left to the caller, for
 * example through stopRain.
 */
package com.brisavex.party.view.dynamic.player.type;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import app.image.glide.ImageRequest;
import app.image.glide.ImageLoader;
import com.brisavex.loveparty.view.HongbaoRainView;
import com.brisavex.model.entity.IEntity;
import com.brisavex.party.R;
import com.brisavex.party.view.dynamic.player.GiftPlayerView;

public class CompletePartyType extends BasePlayerType {

    private ImageView typeIcon;

    private HongbaoRainView rainView;

    private LinearLayout container;

    private ImageView avatarView;

    private TextView nickNameView;

    /**
     * Counts finished rain rounds. It is reset at the start of each show, so every show rains ten
     * rounds.
     */
    private int count = 0;

    public CompletePartyType(ImageLoader glideRequests, GiftPlayerView playerView) {
        super(glideRequests, playerView, R.layout.type_complete_party);
        rainView = (HongbaoRainView) findView(R.id.rain_view);
        container = (LinearLayout) findView(R.id.container);
        typeIcon = (ImageView) findView(R.id.type_icon);
        avatarView = (ImageView) findView(R.id.avatar_view);
        nickNameView = (TextView) findView(R.id.nick_name_view);
    }

    public void stopRain() {
        if (rainView != null) {
            rainView.stop();
        }
    }

    public void show(Box box) {
        ImageLoader req = this.requests;
        count = 0;
        showViews();
        // set icon
        switch (box.type) {
            case 1:
                typeIcon.setImageResource(R.mipmap.party_ic_master_level_1);
                break;
            case 2:
                typeIcon.setImageResource(R.mipmap.party_ic_master_level_2);
                break;
            case 3:
                typeIcon.setImageResource(R.mipmap.party_ic_master_level_3);
                break;
        }
        // Without an image loader the icon is set, but the avatar, nickname and rain are all
        // skipped.
        if (req == null) {
            return;
        }

        // set avatar
        ImageRequest<Drawable> builder = req.load(box.avatarUrl);
        builder.placeholder(R.mipmap.ic_default_avatar);
        builder.override(150);
        builder.into(avatarView);
        nickNameView.setText(box.nickName);

        // Type 1 rains the first packet image; every other type, including values outside 1 to 3,
        // rains the second.
        if (box.type == 1) {
            req.asBitmap().load(R.drawable.loveparty_redpacket_1).into(new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    dropBitmap(resource);
                }
            });
        } else {
            req.asBitmap().load(R.drawable.loveparty_redpacket_2).into(new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    dropBitmap(resource);
                }
            });
        }
    }

    /**
     * Starts one rain round with the same bitmap each time and counts it on completion. Trace:
     * after round one count is 1 and the next round starts; after round ten count is 10 and the
     * rain view is stopped instead.
     */
    private void dropBitmap(Bitmap resource) {
        rainView.showRain(4, resource, () -> {
            count++;
            if (count < 10) {
                dropBitmap(resource);
            } else {
                rainView.stop();
            }
        });
    }

    /**
     * Adds the rain view and the avatar container to what the base class reveals.
     */
    @Override
    protected void showViews() {
        super.showViews();
        rainView.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
    }

    public static class Box implements IEntity {
        public int type;

        public String avatarUrl;

        public String nickName;

        public int sex;
    }
}
