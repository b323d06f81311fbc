/*
 * Plays a coin-payout effect inside a FrameLayout around one large centred coin. start() announces
 * the effect to GameController and bounces that coin; if the bounce ends without being cancelled,
 * a timer adds eight small coins 200 ms apart. Each small coin scales in, travels from just below
 * the big coin to endPoint, scales out and then removes itself. The end of coin index 7 reports
 * completion to the listener. setEndPoint has to run before coins are emitted, because each move
 * animator takes endPoint when it is built, and stop() disposes the timer and cancels every
 * animator still tracked.
 */
package com.brisavex.crazy.artist.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brisavex.library.ResourceHelper;
import com.brisavex.library.rxjava.RxSchedulerTransformer;

import lib.common.module.game.control.GameController;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import com.brisavex.crazy.artist.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ProvideMoneyEffectView extends FrameLayout {

	private Disposable timerDisposable;
	/**
	 * Animators now running: start() and addCoin() add to it, and each end listener removes its
	 * own entry.
	 */
	private List<Animator> animators = new ArrayList<>();
	/**
	 * Start of the move for the coin being built. addCoin replaces it for each coin just before
	 * createMoveAnimator reads it, so one field serves all coins in turn.
	 */
	private PointF startPoint;
	/**
	 * Target of every coin's move, set by setEndPoint and null until then.
	 */
	private PointF endPoint;
	/**
	 * Screen size from ResourceHelper, read once when the view is created; setEndPoint splits the
	 * width into columns from it.
	 */
	private int gridWidth = ResourceHelper.getInstance().getScreenWidth();
	private int gridHeight = ResourceHelper.getInstance().getScreenHeight();
	/**
	 * Intrinsic width of the big centre coin; addCoin uses half of it to place small coins near
	 * that coin's horizontal middle.
	 */
	private int iconWidth;

	private ImageView centerImage;
	private EffectEndListener listener;
	/**
	 * One drawable shared by every small coin; its intrinsic width centres the end point on a
	 * column in setEndPoint.
	 */
	private Drawable coinDrawable = getResources().getDrawable(R.drawable.icon_coin);
	private int drawableWidth = coinDrawable.getIntrinsicWidth();

	public ProvideMoneyEffectView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		initViews();
	}

	/**
	 * Scales the centre coin up to 1.2 and back on X, then the same on Y. setDuration on the set
	 * gives each child 300 ms, so the bounce lasts 600 ms.
	 */
	private Animator createCenterBounceAnimator() {

		ObjectAnimator animatorX = ObjectAnimator.ofFloat(centerImage, View.SCALE_X, 1f, 1.2f, 1f);
		ObjectAnimator animatorY = ObjectAnimator.ofFloat(centerImage, View.SCALE_Y, 1f, 1.2f, 1f);

		AnimatorSet setAnimator = new AnimatorSet();
		setAnimator.setDuration(300);
		setAnimator.playSequentially(animatorX, animatorY);
		setAnimator.setTarget(centerImage);
		setAnimator.setInterpolator(new LinearInterpolator());

		return setAnimator;
	}

	/**
	 * The disposable is kept so stop() can end the schedule before all eight coins are added; the
	 * last coin comes 1400 ms after the first.
	 */
	private void startEmitting() {

		// emits indexes 0..7, one coin every 200 ms
		timerDisposable = Observable.intervalRange(0, 8, 0, 200, TimeUnit.MILLISECONDS)
				.compose(new RxSchedulerTransformer<Long>())
				.subscribe(new Consumer<Long>() {
					@Override
					public void accept(Long aLong) throws Exception {
						addCoin(aLong);
					}
				});
	}


	private void initViews() {

		// Built once from the constructor; iconWidth is read from the drawable rather than from
		// the laid-out view.
		centerImage = new ImageView(getContext());
		Drawable drawable = getResources().getDrawable(R.mipmap.ic_gold_coin_big);
		iconWidth = drawable.getIntrinsicWidth();
		drawable.getIntrinsicHeight();
		centerImage.setImageDrawable(drawable);

		LayoutParams centerLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		centerLp.gravity = Gravity.CENTER;
		addView(centerImage, centerLp);
	}

	/**
	 * Adds one small coin and runs its scale-in (200 ms), move (1200 ms) and scale-out (500 ms) in
	 * sequence, 1900 ms in all; index is the timer value 0 to 7.
	 */
	private void addCoin(final long index) {

		final ImageView image = new ImageView(getContext());
		image.setImageDrawable(coinDrawable);

		FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Placement comes from the centre coin's laid-out bounds, so layout must have run before
		// the first coin. Example: left 400 and iconWidth 200 give a left margin of 400 + 100 - 30
		// = 470, and the top margin is the centre coin's bottom edge.
		layoutParams.leftMargin = centerImage.getLeft() + iconWidth / 2 - 30;
		layoutParams.topMargin = centerImage.getBottom();
		addView(image, layoutParams);

		// Set before the animators below are built, because createMoveAnimator reads it as this
		// coin's start.
		startPoint = new PointF(layoutParams.leftMargin, layoutParams.topMargin);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playSequentially(
				createScaleInAnimator(image),
				createMoveAnimator(image),
				createScaleOutAnimator(image)
		);

		animatorSet.setTarget(image);
		animatorSet.setInterpolator(new LinearInterpolator());
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// The view is removed here, so finished coins leave no children behind; this also
				// runs when stop() cancels the set, since a cancelled animator still ends.
				animators.remove(animation);
				ProvideMoneyEffectView.this.removeView(image);
				// Every coin starts 200 ms after the one before and runs equally long, so index 7
				// finishes last. With no listener set, stopEffect is not called here.
				if (index == 7) {
					//在供奉动画播放完毕的时候需要做调整
					if (listener != null) {
						GameController.getInstance().stopEffect();
						listener.onEffectEnd();
					}
				}
			}
		});
		animatorSet.start();

		// The list is kept so stop() can cancel these animators. Each animator removes itself
		// from it when it ends.
		animators.add(animatorSet);
	}

	/**
	 * Animates a PointF from startPoint to endPoint through PointEvaluator over 1200 ms, and
	 * ViewPositionUpdater copies each value into the view. Both points are taken now, and the
	 * fields are later given new PointF objects, so later coins do not change this animator.
	 */
	private ValueAnimator createMoveAnimator(View view) {

		ValueAnimator valueAnimator = ValueAnimator.ofObject(new PointEvaluator(startPoint, endPoint), startPoint, endPoint);
		valueAnimator.addUpdateListener(new ViewPositionUpdater(view));
		valueAnimator.setTarget(view);
		valueAnimator.setDuration(1200L);

		return valueAnimator;
	}

	/**
	 * Grows the coin from 0.2 to full size on both axes together over 200 ms.
	 */
	private Animator createScaleInAnimator(View view) {

		ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.2f, 1f);
		ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.2f, 1f);

		AnimatorSet set = new AnimatorSet();
		set.setDuration(200);
		set.playTogether(objectAnimatorX, objectAnimatorY);
		set.setTarget(view);

		return set;
	}

	/**
	 * Shrinks the coin back to 0.2 on both axes together over 500 ms before it is removed.
	 */
	private Animator createScaleOutAnimator(View view) {

		ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f, 0.2f);
		ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f, 0.2f);

		AnimatorSet set = new AnimatorSet();
		set.setDuration(500);
		set.playTogether(scaleXAnimator, scaleYAnimator);
		set.setTarget(view);

		return set;
	}

	/**
	 * Moves the view to each animated point as its absolute x and y, overriding where its layout
	 * margins put it.
	 */
	private class ViewPositionUpdater implements ValueAnimator.AnimatorUpdateListener {

		private View target;

		public ViewPositionUpdater(View target) {
			this.target = target;
		}

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {

			PointF pointF = (PointF) animation.getAnimatedValue();
			target.setX(pointF.x);
			target.setY(pointF.y);
		}
	}

	/**
	 * The screen width is split into six columns; the coin lands centred on column index, a third
	 * of the way down the given view. Example: width 1080, index 2 and drawableWidth 60 give x =
	 * 180 × 2.5 − 30 = 420. Returns this for chaining.
	 */
	public ProvideMoneyEffectView setEndPoint(View statusBarHeight, int index) {
		float y = statusBarHeight.getY();
		int halfHeight = gridHeight / 2;
		int width = gridWidth / 6;
		PointF point = new PointF(200, halfHeight + y / 3);
		endPoint = new PointF(width * (index + 0.5f) - drawableWidth / 2, y + statusBarHeight.getHeight() / 3);
		return this;
	}

	/**
	 * Stores the listener, announces the effect and starts the bounce; the coins begin only from
	 * the bounce's end listener.
	 */
	public void start(EffectEndListener effectEndListener) {

		listener = effectEndListener;
		GameController.getInstance().startEffect();

		Animator centerAnimator = createCenterBounceAnimator();
		centerAnimator.addListener(new AnimatorListenerAdapter() {
			// Android calls onAnimationEnd after onAnimationCancel, so this flag keeps a stop()
			// during the bounce from starting the coin timer.
			private boolean cancelled;

			@Override
			public void onAnimationCancel(Animator animation) {
				super.onAnimationCancel(animation);
				cancelled = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				animators.remove(animation);
				if (!cancelled) {
					startEmitting();
				}
			}
		});
		centerAnimator.start();

		animators.add(centerAnimator);
	}

	/**
	 * Cancels over a copy because each cancel runs an end listener that removes entries from
	 * animators. Cancelling coin 7's set still runs its end listener, which calls the listener.
	 */
	public void stop() {
		if(timerDisposable != null){
			timerDisposable.dispose();
		}

		for (Animator animator : new ArrayList<>(animators)) {
			animator.cancel();
		}
		GameController.getInstance().stopEffect();
	}

	public interface EffectEndListener {
		void onEffectEnd();
	}
}
