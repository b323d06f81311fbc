package app.widget.floating

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.BaseActivity
import com.brisavex.base.R
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.ClickThrottle

/**
 * Gift-pack float button that the shop (pageType 12), the personal page (11) and the party room
 * (2) put over their content: a tap opens the recharge gift page, the close button hides it unless
 * closing is disabled.
 */
@SuppressLint("ViewConstructor")
class GiftFloatView(private val activity: BaseActivity, val pageType: Int) : FrameLayout(activity) {

    private val closeView = ImageView(activity)

    private var disableClose = false

    init {
        val size = AppHelper.dp2px(70f)
        val giftView = ImageView(activity)
        giftView.setImageResource(R.drawable.day_live_gift)
        addView(giftView, LayoutParams(size, size))
        closeView.setImageResource(R.mipmap.ic_close_black_small)
        addView(closeView, LayoutParams(AppHelper.dp2px(16f), AppHelper.dp2px(16f), Gravity.END or Gravity.TOP))
        giftView.setOnClickListener {
            if (!ClickThrottle.canClick("GiftFloatView_click", 1000L)) return@setOnClickListener
            WebViewActivity.open(activity, ClickThrottle.getRechargeUrl())
        }
        closeView.setOnClickListener { dismiss() }
    }

    fun setDisableClose(disable: Boolean) {
        disableClose = disable
        closeView.visibility = if (disable) View.GONE else View.VISIBLE
    }

    /** Adds the view at the right edge of the activity's content, once. */
    fun show() {
        if (parent != null) return
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        (activity.contentView as? ViewGroup)?.addView(this, params) ?: return
        x = (AppHelper.getScreenWidth() - AppHelper.dp2px(80f)).toFloat()
        y = (AppHelper.getScreenHeight() * 2 / 3).toFloat()
    }

    fun dismiss() {
        if (disableClose) return
        (parent as? ViewGroup)?.removeView(this)
    }
}
