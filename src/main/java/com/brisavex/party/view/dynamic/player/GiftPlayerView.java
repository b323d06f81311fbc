/*
 * Hosts the gift animations of a screen by routing each typed box to a player for its kind,
 * created on first use, kept for later shows, and given this view in its constructor. The view
 * starts hidden and becomes visible when a box is accepted. A player's finish callback or clear
 * hides it again. Boxes are dropped, not queued, while the host activity is in the background or
 * its image requests are missing or paused. Only playQueue chains star-rain boxes one after
 * another.
 */
package com.brisavex.party.view.dynamic.player;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bumptech.glide.RequestManager;
import app.ui.BaseActivity;
import app.image.glide.ImageLoader;
import com.brisavex.model.entity.IEntity;
import com.brisavex.party.view.dynamic.player.type.CompletePartyType;
import com.brisavex.party.view.dynamic.player.type.HandSuccessType;
import com.brisavex.party.view.dynamic.player.type.HoverDecorateType;
import com.brisavex.party.view.dynamic.player.type.SecretLoveType;
import com.brisavex.party.view.dynamic.player.type.StarRainType;
import com.brisavex.party.view.dynamic.player.type.UnMaskType;
import com.brisavex.util.CollectionUtils;

import java.util.List;

/**
 * 礼物动效
 *
 */
public class GiftPlayerView extends FrameLayout {

    /**
     * Host activity that supplies image requests and foreground state. It is taken from the
     * context when that is a BaseActivity, and otherwise must come from setHost. dispatch returns
     * early while it is null.
     */
    private BaseActivity host;

    private StarRainType starRainType;

    private SecretLoveType secretLoveType;

    private UnMaskType unMaskType;

    private HandSuccessType handSuccessType;

    private HoverDecorateType hoverDecorateType;

    private CompletePartyType completePartyType;

    public GiftPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Stays GONE until a box is accepted, so an idle player takes no room in the layout.
        setVisibility(GONE);
        if (context instanceof BaseActivity) {
            host = (BaseActivity) context;
        }
    }

    private void hide() {
        setVisibility(GONE);
    }

    public void setHost(BaseActivity host) {
        this.host = host;
    }

    /**
     * Plays the list in order, starting with the first box, and consumes it in place: each
     * finished box is removed before the next one plays. It reads host without a null check, so a
     * host must already be set. Example: with three boxes the rain plays three times, the list
     * ends empty and the view is hidden.
     */
    public void playQueue(List<StarRainType.Box> boxes) {
        RequestManager glide = host.getGlideRequests();
        // A null or empty list, a background host, or missing or paused image requests hides the
        // view and stops the chain.
        if (!host.isForeground() || glide == null || glide.isPaused() || !CollectionUtils.INSTANCE.isNotEmpty(boxes)) {
            hide();
            return;
        }

        setVisibility(VISIBLE);
        if (starRainType == null) {
            starRainType = new StarRainType(host.getGlideRequests(), this);
        }
        if (boxes == null || boxes.size() <= 0) {
            return;
        }
        // The finish callback pops the head and recurses with the same list object, so boxes
        // appended while one is playing are played in turn.
        starRainType.show(boxes.get(0), () -> {
            if (boxes.size() > 0) {
                boxes.remove(0);
            }
            if (CollectionUtils.INSTANCE.isNotEmpty(boxes)) {
                playQueue(boxes);
            } else {
                hide();
            }
        });
    }

    /**
     * Only the players that expose stopRain are stopped before the view is hidden; players never
     * created are skipped.
     */
    public void clear() {
        if (starRainType != null) {
            starRainType.stopRain();
        }
        if (hoverDecorateType != null) {
            hoverDecorateType.stopRain();
        }
        if (completePartyType != null) {
            completePartyType.stopRain();
        }
        hide();
    }

    public void showStarRain(StarRainType.Box box) {
        dispatch(box);
    }

    public void showSecretLove(SecretLoveType.Box box) {
        dispatch(box);
    }

    public void showUnMask(UnMaskType.Box box) {
        dispatch(box);
    }

    public void showHandSuccess(HandSuccessType.Box box) {
        dispatch(box);
    }

    public void showCompleteParty(CompletePartyType.Box box) {
        dispatch(box);
    }

    public void showHoverDecorate(HoverDecorateType.Box box) {
        dispatch(box);
    }

    /**
     * Picks the player by the runtime class of the box, and the first match wins. Star rain,
     * secret love, unmask and hover decorate get hide as their finish callback. Hand success and
     * complete party get none, so after those the view stays visible until clear or a later hide.
     */
    private void dispatch(IEntity box) {
        if (host == null) {
            return;
        }

        ImageLoader glide = host.getGlideRequests();
        if (!host.isForeground() || glide == null || glide.isPaused() || box == null) {
            return;
        }

        setVisibility(VISIBLE);
        if (box instanceof StarRainType.Box) {
            if (starRainType == null) {
                starRainType = new StarRainType(host.getGlideRequests(), this);
            }
            starRainType.show((StarRainType.Box) box, this::hide);
            return;
        }

        if (box instanceof SecretLoveType.Box) {
            if (secretLoveType == null) {
                secretLoveType = new SecretLoveType(glide, this);
            }
            secretLoveType.show((SecretLoveType.Box) box, this::hide);
            return;
        }

        if (box instanceof UnMaskType.Box) {
            if (unMaskType == null) {
                unMaskType = new UnMaskType(glide, this);
            }
            unMaskType.show((UnMaskType.Box) box, this::hide);
            return;
        }

        if (box instanceof HoverDecorateType.Box) {
            if (hoverDecorateType == null) {
                hoverDecorateType = new HoverDecorateType(glide, this);
            }
            hoverDecorateType.show((HoverDecorateType.Box) box, this::hide);
            return;
        }

        if (box instanceof HandSuccessType.Box) {
            if (handSuccessType == null) {
                handSuccessType = new HandSuccessType(glide, this);
            }
            handSuccessType.show((HandSuccessType.Box) box);
            return;
        }

        if (box instanceof CompletePartyType.Box) {
            if (completePartyType == null) {
                completePartyType = new CompletePartyType(glide, this);
            }
            completePartyType.show((CompletePartyType.Box) box);
        }
    }
}
