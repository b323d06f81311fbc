/*
 * Forwards every frame of a ValueAnimator to HomePresenter.updateDressAnimation, together with two
 * sets of views, each set being a photo view, a relative layout and a frame layout. The
 * constructor captures the six references once. Each onAnimationUpdate copies them into locals and
 * passes them on with the animator, so the listener keeps no state beyond those views.
 */
package app.dress.animation;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.brisavex.base.view.user.DressPhotoView;

public final class DressAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final RelativeLayout firstRelativeLayout;
    public final RelativeLayout secondRelativeLayout;
    public final DressPhotoView firstPhotoView;
    public final FrameLayout firstFrameLayout;
    public final DressPhotoView secondPhotoView;
    public final FrameLayout secondFrameLayout;

    /**
     * Arguments come in the order photo view, relative layout, frame layout for each set, which is
     * not the order the fields are declared in. onAnimationUpdate forwards them in this same
     * argument order, so swapping two parameters would hand the wrong view to the presenter.
     */
    public DressAnimationListener(DressPhotoView dressPhotoView, RelativeLayout relativeLayout, FrameLayout frameLayout, DressPhotoView dressPhotoView2, RelativeLayout relativeLayout2, FrameLayout frameLayout2) {
        this.firstPhotoView = dressPhotoView;
        this.firstRelativeLayout = relativeLayout;
        this.firstFrameLayout = frameLayout;
        this.secondPhotoView = dressPhotoView2;
        this.secondRelativeLayout = relativeLayout2;
        this.secondFrameLayout = frameLayout2;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        DressPhotoView dressPhotoView = this.firstPhotoView;
        RelativeLayout relativeLayout = this.firstRelativeLayout;
        FrameLayout frameLayout = this.firstFrameLayout;
        DressPhotoView dressPhotoView2 = this.secondPhotoView;
        RelativeLayout relativeLayout2 = this.secondRelativeLayout;
        FrameLayout frameLayout2 = this.secondFrameLayout;
        // Called on each animation tick, with the animator that carries the current value.
        HomePresenter.updateDressAnimation(dressPhotoView, relativeLayout, frameLayout, dressPhotoView2, relativeLayout2, frameLayout2, valueAnimator);
    }
}
