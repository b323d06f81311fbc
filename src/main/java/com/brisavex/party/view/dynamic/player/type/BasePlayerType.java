package com.brisavex.party.view.dynamic.player.type;

import android.view.LayoutInflater;
import android.view.View;

import app.image.glide.ImageLoader;
import com.brisavex.party.view.dynamic.player.GiftPlayerView;

/**
 * Base of the gift effects GiftPlayerView plays: each effect inflates its own layout into the
 * player view once, hidden until it is shown, and looks its views up in that layout. Written from
 * the effect classes (no file of the tree declares it).
 */
public abstract class BasePlayerType {

    /** The image requests of the host activity. */
    protected ImageLoader requests;

    protected GiftPlayerView playerView;

    /** This effect's layout, added to the player view. */
    protected View rootView;

    public BasePlayerType(ImageLoader requests, GiftPlayerView playerView, int layoutId) {
        this.requests = requests;
        this.playerView = playerView;
        rootView = LayoutInflater.from(playerView.getContext()).inflate(layoutId, playerView, false);
        rootView.setVisibility(View.GONE);
        playerView.addView(rootView);
    }

    protected View findView(int id) {
        return rootView.findViewById(id);
    }

    protected void showViews() {
        rootView.setVisibility(View.VISIBLE);
    }

    protected void hideViews() {
        rootView.setVisibility(View.GONE);
    }

    /** Ends the effect: its layout is hidden again. */
    protected void dismiss() {
        hideViews();
    }
}
