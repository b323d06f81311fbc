/*
 * Plays a short overlay in which two avatars slide in from opposite screen edges toward the
 * center, a particle burst starts and a caption names both users. After 2.5 seconds the avatars
 * slide back out and the stored callback runs. Users are first looked up by id in PartyManager. If
 * either lookup fails, the UserInfoEntity pair carried in the Box is used instead, with a
 * different caption template. With neither source complete, nothing is shown and the callback runs
 * at once. Slide positions are computed once in the constructor and reused by every animateTo
 * call.
 */
package com.brisavex.party.view.dynamic.player.type;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisavex.account.model.entity.UserInfoEntity;
import app.image.glide.ImageRequest;
import app.image.glide.ImageLoader;
import com.brisavex.base.model.PartyMemberListEntity;
import com.brisavex.model.entity.IEntity;
import com.brisavex.library.ResourceHelper;
import com.brisavex.party.R;
import com.brisavex.party.manager.PartyManager;
import com.brisavex.party.view.dynamic.player.GiftPlayerView;
import com.brisavex.party.view.particle.view.ParticleSmasher;
import com.brisavex.util.CollectionUtils;

import common.base.util.PermissionCallback;
import com.brisavex.util.StringUtils;

public class UnMaskType extends BasePlayerType {

    /**
     * Both account ids must be non-empty or show() aborts. leftInfo and rightInfo are read only
     * when a member lookup returns null.
     */
    public static class Box implements IEntity {
        public String accidLeft;
        public String accidRight;

        public UserInfoEntity leftInfo;
        public UserInfoEntity rightInfo;
    }


    private ImageView leftImage;
    private ImageView rightImage;

    private FrameLayout container;
    private TextView tipText;

    private ParticleSmasher particleSmasher;

    /**
     * Serves as both the starting scale set in the constructor and the target scale when sliding
     * out, so avatars leave at the size they arrived from.
     */
    private float hiddenScale = 0.5f;
    /**
     * Pixel x positions. Example: screen 1080, targetW 150, margin 60 gives leftEndX = 540 - 150 -
     * 30 = 360 and rightEndX = 540 + 30 = 570. That leaves a 60 px gap around the center, with the
     * left image's right edge at 510.
     */
    private int leftStartX, leftEndX;
    private int rightStartX, rightEndX;
    private PermissionCallback callback;

    public UnMaskType(ImageLoader glideRequests, GiftPlayerView playerView) {
        super(glideRequests, playerView, R.layout.layout_player_un_mask);
        particleSmasher = (ParticleSmasher) findView(R.id.particle_smasher);
        container = (FrameLayout) findView(R.id.container);
        leftImage = (ImageView) findView(R.id.left_image);
        rightImage = (ImageView) findView(R.id.right_image);
        tipText = (TextView) findView(R.id.tip_text);
        int targetW = playerView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_50);
        int margin = ResourceHelper.getInstance().dp2px(20.0f);
        leftStartX = -targetW;
        // The end positions center the pair: the left image ends margin/2 left of center minus its
        // own width, and the right image starts margin/2 right of center.
        leftEndX = ResourceHelper.getInstance().getScreenWidth() / 2 - targetW - margin / 2;

        rightStartX = ResourceHelper.getInstance().getScreenWidth() + targetW;
        rightEndX = ResourceHelper.getInstance().getScreenWidth() / 2 + margin / 2;


        // Parks both images outside the visible width before the first show: one image-width past
        // the left edge, and one past the right edge.
        leftImage.setTranslationX(leftStartX);
        rightImage.setTranslationX(rightStartX);

        leftImage.setScaleX(hiddenScale);
        leftImage.setScaleY(hiddenScale);
        rightImage.setScaleX(hiddenScale);
        rightImage.setScaleY(hiddenScale);
        hideViews();
    }

    /**
     * Every path through show() ends here, either directly or after slideOut finishes, so the
     * callback runs once per show.
     */
    private void resetAndNotify() {
        hideViews();
        if (callback != null) callback.run();
    }

    private void slideOut() {
        // Alpha delta 0 leaves opacity unchanged while the images return to their start positions
        // and hiddenScale. The end listener triggers hiding and the callback.
        animateTo(leftStartX, rightStartX, 0, hiddenScale, new LinearInterpolator(), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                resetAndNotify();
            }
        });

    }

    @Override
    protected void showViews() {
        super.showViews();
        particleSmasher.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.VISIBLE);

    }

    /**
     * The callback is stored before any early return so that even rejected input still notifies
     * the caller.
     */
    public void show(Box message, PermissionCallback callback) {
        this.callback = callback;
        if (StringUtils.isEmpty(message.accidLeft) || StringUtils.isEmpty(message.accidRight)) {
            resetAndNotify();
            return;
        }
        PartyMemberListEntity leftMember = PartyManager.getInstance().getMember(message.accidLeft);
        PartyMemberListEntity rightMember =PartyManager.getInstance().getMember(message.accidRight);
        // If the loader is null, the images keep whatever drawable they had, but the animation,
        // particles and caption still run.
        ImageLoader glide = requests;
        if (leftMember != null && rightMember != null) {
            showViews();
            if (glide != null) {
                ImageRequest<Drawable> builder = glide.load(leftMember.getPhoto());
                builder.placeholder(R.mipmap.ic_party_avatar_default);
                // Requests the avatar decoded at 150 px rather than at full source size.
                builder.override(150);
                builder.into(leftImage);
                builder = glide.load(rightMember.getPhoto());
                builder.placeholder(R.mipmap.ic_party_avatar_default);
                builder.override(150);
                builder.into(rightImage);
            }
            // alphaBy adds 1.0 to the current alpha, with the scale landing at 0.9 after the
            // overshoot bounce. Passing a null listener clears any end listener left from a
            // previous slideOut. Without that, this entry would also trigger resetAndNotify.
            animateTo(leftEndX, rightEndX, 1.0f, 0.9f, new OvershootInterpolator(), null);
            particleSmasher.start();
            tipText.setText(String.format("[%s]与[%s]摘下了面具", leftMember.getNickName(), rightMember.getNickName()));
            // The entry animation takes 400 ms, so the avatars rest about 2.1 s before sliding
            // out.
            CollectionUtils.activityChecker.postDelayed(2500L, new Runnable() {
                @Override
                public void run() {
                    slideOut();
                }
            });
        } else {
            UserInfoEntity leftSend = message.leftInfo;
            UserInfoEntity rightMa = message.rightInfo;
            // When neither source has both users, nothing is shown and the callback fires at once.
            if (leftSend != null && rightMa != null) {
                showViews();
                if (glide != null) {
                    ImageRequest<Drawable> builder = glide.load(leftSend.getPhoto());
                    builder.placeholder(R.mipmap.ic_party_avatar_default);
                    builder.override(150);
                    builder.into(leftImage);
                    builder = glide.load(rightMa.getPhoto());
                    builder.placeholder(R.mipmap.ic_party_avatar_default);
                    builder.override(150);
                    builder.into(rightImage);
                }
                animateTo(leftEndX, rightEndX, 1.0f, 0.9f, new OvershootInterpolator(), null);
                particleSmasher.start();
                tipText.setText(String.format("[%s]从[%s]成功出师", leftSend.getNickName(), rightMa.getNickName()));
                CollectionUtils.activityChecker.postDelayed(2500L, new Runnable() {
                    @Override
                    public void run() {
                        slideOut();
                    }
                });
            } else {
                resetAndNotify();
            }
        }
    }

    @Override
    protected void hideViews() {
        super.hideViews();
        particleSmasher.setVisibility(View.INVISIBLE);
        container.setVisibility(View.INVISIBLE);
        tipText.setVisibility(View.INVISIBLE);

    }


    /**
     * x() sets an absolute position rather than a translation, and alphaBy is relative to the
     * current alpha. Both images animate for 400 ms. Only the right image gets the listener, so
     * completion is signalled once, not twice.
     */
    private void animateTo(float leftX, float rightX, float alpha, float scale, Interpolator interpolator, Animator.AnimatorListener listener) {
        leftImage.animate()
                .x(leftX)
                .alphaBy(alpha)
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(400)
                .setInterpolator(interpolator)
                .start();
        rightImage.animate()
                .x(rightX)
                .alphaBy(alpha)
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(400)
                .setInterpolator(interpolator)
                .setListener(listener)
                .start();
    }
}
