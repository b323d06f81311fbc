package app.dress.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.model.entity.trend.TrendSquareInfo
import com.brisavex.base.model.entity.user.PropagandaEntity
import com.brisavex.base.view.text.TypeTextView
import com.brisavex.base.view.user.DressPhotoView
import com.brisavex.trend.TrendListFragment
import app.callback.CountdownCallback
import app.home.binding.MatchSceneTipBinding
import app.home.binding.TipCardBinding
import app.monitor.AnalyticsTracker

/**
 * Home首页
 */
class HomePresenter {
    class TrendSquareCallback(countDownCallback: CountdownCallback) :
        BaseResultObserver<Result<TrendSquareInfo>>() {
        private val countDownCallback: CountdownCallback

        override fun onSuccess(result: Result<TrendSquareInfo>) {
            TrendListFragment.setTrendSquare(result)
            // Counted down on both success and error so a waiter on the shared countdown is
            // released either way.
            countDownCallback.countDown()
        }

        override fun handleError(code: Int, e: Throwable) {
            // Failure still counts as done; the trend square is left as it was.
            countDownCallback.countDown()
        }

        init {
            this.countDownCallback = countDownCallback
        }
    }

    class ProgressCallback<T>(private val presenter: HomePresenter) :
        ResultCallback<Int?> {
        override fun onResult(result: Int?) {
            // A null progress throws here, so the caller must always pass a value.
            updateProgress(result!!)
        }

        private fun updateProgress(progress: Int) {
            // The tag holds the last shown progress, so the view is hidden only on the first
            // report at or above 100; repeated 100s do nothing more.
            if (progress >= 100 && presenter.binding.tvProgress.tag != 100) {
                // 加载完成
                presenter.setProgressVisible(false)
            }
            // The tag must be updated after the check above, or the first 100 would already match
            // and never hide the view.
            presenter.binding.tvProgress.tag = progress
            presenter.binding.tvProgress.text = "加载数据  $progress%"
        }
    }

    class PersonTrendCallback(countDownCallback: CountdownCallback) :
        BaseResultObserver<PageResult<PersonTrend>>() {
        private val countDownCallback: CountdownCallback

        override fun onSuccess(result: PageResult<PersonTrend>) {
            TrendListFragment.setPersonTrend(result)
            countDownCallback.countDown()
        }

        override fun handleError(code: Int, e: Throwable) {
            // Failure still counts down, so one failed request never blocks the rest of the
            // loading.
            countDownCallback.countDown()
        }

        init {
            this.countDownCallback = countDownCallback
        }
    }

    class PropagandaCallback(countDownCallback: CountdownCallback) :
        BaseResultObserver<PageResult<PropagandaEntity>>() {
        private val countDownCallback: CountdownCallback

        override fun onSuccess(result: PageResult<PropagandaEntity>) {
            TrendListFragment.setPropaganda(result)
            countDownCallback.countDown()
        }

        override fun handleError(code: Int, e: Throwable) {
            // Failure still counts down; the propaganda list keeps its previous value.
            countDownCallback.countDown()
        }

        init {
            this.countDownCallback = countDownCallback
        }
    }

    class SloganAnimListener(private val presenter: HomePresenter) :
        AnimatorListenerAdapter() {
        public override fun onAnimationStart(animator: Animator?) {
            presenter.binding.ivBall.setVisibility(View.VISIBLE)
            presenter.binding.ballAnim.start()
        }

        override fun onAnimationEnd(animation: Animator) {
            // The slogan is hidden before the intro starts, so the two never show together.
            presenter.binding.llSlogen.visibility = View.GONE
            presenter.startIntro()
        }
    }

    /**
     * 气泡动画结束后隐藏气泡
     */
    class BubblesHideListener(private val presenter: HomePresenter) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {}

        /**
         * All three bubbles are hidden at once, then progress is shown and the scene tag is
         * recorded, in that order.
         */
        override fun onAnimationEnd(animator: Animator) {
            presenter.binding.ivBubble1.visibility = View.GONE
            presenter.binding.ivBubble2.visibility = View.GONE
            presenter.binding.ivBubble3.visibility = View.GONE
            presenter.setProgressVisible()
            presenter.triggerHidden()
            AnalyticsTracker.setSceneTag(215527)
        }

        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationRepeat(animator: Animator) {}
    }

    /**
     * 换装视图切换动画监听
     */
    class DressCrossfadeListener(
        private val changeView: DressPhotoView,
        private val changeBackView: RelativeLayout,
        private val flChangeHome: FrameLayout,
        private val changeView2: DressPhotoView,
        private val changeBackView2: RelativeLayout,
        private val flChange2Home: FrameLayout
    ) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
            // Each view is set visible only when it is not already, so the second set appears as
            // the crossfade begins.
            if (changeView2.visibility != View.VISIBLE) {
                changeView2.visibility = View.VISIBLE
            }
            if (changeBackView2.visibility != View.VISIBLE) {
                changeBackView2.visibility = View.VISIBLE
            }
            if (flChange2Home.visibility != View.VISIBLE) {
                flChange2Home.visibility = View.VISIBLE
            }
        }

        override fun onAnimationEnd(animation: Animator) {
            // Only the first set is zeroed at the end, and only if still visible, so a second end
            // call changes nothing.
            if (changeView.alpha > 0f) {
                changeView.alpha = 0f
                changeBackView.alpha = 0f
                flChangeHome.alpha = 0f
            }
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * 打字完成后标记提示区域
     */
    class BubbleOneTypeListener(private val binding: TipCardBinding) : TypeTextView.OnTypeListener() {
        override fun onTypeDone() {
            // The first bubble's typing marks tipArea2, not tipArea1; the second bubble marks
            // tipArea1.
            binding.tipArea2.tag = true
        }
    }

    class BubbleTwoTypeListener(private val binding: TipCardBinding) :
        TypeTextView.OnTypeListener() {
        override fun onTypeDone() {
            binding.tipArea1.tag = true
        }
    }

    class BubbleThreeTypeListener(private val binding: TipCardBinding) :
        TypeTextView.OnTypeListener() {
        override fun onTypeDone() {
            binding.tipArea3.tag = true
        }
    }

    class TagOnTypeDoneListener(private val binding: MatchSceneTipBinding) :
        TypeTextView.OnTypeListener() {
        override fun onTypeDone() {
            // A true tag flags that typing in this scene tip has finished.
            binding.tipArea4.tag = true
        }
    }
}
