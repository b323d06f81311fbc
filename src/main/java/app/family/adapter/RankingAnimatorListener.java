/*
 * Animation update listener that holds one row's views along with a start and an end height. On
 * every animation frame it passes all of them, with the animator, to
 * FamilyLabelAdapter.applyExpandFrameAt, which does the per-frame work. Every field is final and
 * set in the constructor, so each instance serves one fixed set of views and heights.
 */
package app.family.adapter;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class RankingAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final FamilyLabelAdapter adapter;
    public final ImageView avatarView;
    public final ImageView badgeView;
    public final ImageView crownView;
    public final TextView titleView;
    public final LinearLayout infoContainer;
    public final TextView valueView;
    public final TextView countView;
    public final ImageView arrowView;
    public final LinearLayout panelLayout;
    public final int fromHeight;
    public final int toHeight;
    public final View contentView;

    public RankingAnimatorListener(FamilyLabelAdapter adapter, ImageView avatarView, ImageView badgeView, ImageView crownView, TextView titleView, LinearLayout infoContainer, TextView valueView, TextView countView, ImageView arrowView, LinearLayout panelLayout, int fromHeight, int toHeight, View contentView) {
        this.adapter = adapter;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.crownView = crownView;
        this.titleView = titleView;
        this.infoContainer = infoContainer;
        this.valueView = valueView;
        this.countView = countView;
        this.arrowView = arrowView;
        this.panelLayout = panelLayout;
        this.fromHeight = fromHeight;
        this.toHeight = toHeight;
        this.contentView = contentView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator anim) {
        // Passes the fields in constructor order, adding the animator last so the handler can read
        // the current frame.
        FamilyLabelAdapter.applyExpandFrameAt(this.adapter, this.avatarView, this.badgeView, this.crownView, this.titleView, this.infoContainer, this.valueView, this.countView, this.arrowView, this.panelLayout, this.fromHeight, this.toHeight, this.contentView, anim);
    }
}
