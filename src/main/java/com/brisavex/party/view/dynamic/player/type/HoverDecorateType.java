/*
 * Plays a rain effect selected by the box's identify value, optionally drawn with a bitmap loaded
 * from identifyUrl. show reveals the rain view and, when it can load, leaves the rest to the image
 * request's callbacks. showWithBitmap then starts the rain and forwards its completion to the
 * caller's callback. stopRain halts the rain at any time, for example from GiftPlayerView.clear.
 */
package com.brisavex.party.view.dynamic.player.type;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import app.image.glide.ImageLoader;
import com.brisavex.loveparty.view.HongbaoRainView;
import com.brisavex.model.entity.IEntity;
import com.brisavex.party.R;
import com.brisavex.party.view.dynamic.player.GiftPlayerView;

import common.base.util.PermissionCallback;
import com.brisavex.util.StringUtils;

public class HoverDecorateType extends BasePlayerType {

    private HongbaoRainView rainView;

    public HoverDecorateType(ImageLoader glideRequests, GiftPlayerView playerView) {
        super(glideRequests, playerView, R.layout.type_hover_decorate);
        rainView = (HongbaoRainView) findView(R.id.rain_view);
    }

    public void stopRain() {
        if (rainView != null) {
            rainView.stop();
        }
    }

    @Override
    protected void showViews() {
        super.showViews();
        rainView.setVisibility(View.VISIBLE);
    }

    /**
     * With a URL and a request manager, the rain starts after the bitmap loads, or with a null
     * bitmap if the load fails. Otherwise the rain starts at once with a null bitmap.
     */
    public void show(Box box, PermissionCallback callback) {
        showViews();
        // A null or empty URL skips loading and falls through to a rain without a bitmap.
        if (StringUtils.isNotEmpty(box.identifyUrl)) {
            ImageLoader req = this.requests;
            if (req != null) {
                req.asBitmap().load(box.identifyUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        showWithBitmap(box, resource, callback);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        showWithBitmap(box, null, callback);
                    }
                });
                // The load callbacks start the rain, so returning here keeps it from also being
                // started below.
                return;
            }
        }
        showWithBitmap(box, null, callback);
    }

    private void showWithBitmap(Box box, Bitmap bitmap, PermissionCallback callback) {
        // The wrapper lets callers pass a null callback, while the rain view always receives a
        // non-null one that it can run.
        rainView.showRain(box.identify, bitmap, new PermissionCallback() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }

    public static class Box implements IEntity {

        public int identify;
        public String identifyUrl;
    }
}
