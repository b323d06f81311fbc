/*
 * Binds each SignDay into a sign-in calendar cell, picking the background from status 0 to 4,
 * showing either the "今天" label or monthDay, and for statuses 3 and 4 swapping the background for
 * the icon. Because holders are recycled, convert first resets visibility, removes the layout
 * listener an earlier bind stored in the item_bg tag, and stops the blink if it still targets this
 * icon. For statuses 3 and 4 it then adds a layout-change listener that forwards the cell to
 * OnSignClickListener on each layout pass. One animator field is shared by every cell: startBlink
 * moves it to the status-4 icon, and stopBlink cancels and discards it.
 */
package sign

import recycler.BaseRecyclerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.fund.R
import kotlinx.android.synthetic.main.task_item_sign.view.*
import sign2.SignDay

/**
 *
 * 签到卡日历
 */
class SignAdapter(
    recyclerView: RecyclerView,
    list: MutableList<SignDay>?,
    private val listener: OnSignClickListener?
) : BaseRecyclerAdapter<SignDay, BaseViewHolder>(recyclerView, R.layout.task_item_sign, list) {
    interface OnSignClickListener {
        fun onClick(view: View, day: SignDay)
    }

    override fun convert(helper: BaseViewHolder?, item: SignDay?, position: Int, isScrolling: Boolean) {

        if (helper == null || item == null) return

        val itemBg = helper.getView<ImageView>(R.id.item_bg) as ImageView

        // Statuses 3 and 4 share the expired drawable, but the cell shows that background only in
        // neither case, since both branches below hide item_bg.
        when (item.status) {
            0 -> itemBg.setBackgroundResource(R.drawable.sign_ic_unable)
            1 -> itemBg.setBackgroundResource(R.drawable.sign_ic_signed)
            2 -> itemBg.setBackgroundResource(R.drawable.sign_ic_backup_enable)
            3 -> itemBg.setBackgroundResource(R.drawable.sign_ic_expired)
            4 -> itemBg.setBackgroundResource(R.drawable.sign_ic_expired)
        }
        // Statuses 3 and 4 get the "今天" label in white; every other status shows monthDay in blue.
        helper.convertView.item_time.text =
            if (item.status == 4 || item.status == 3) "今天" else item.monthDay
        helper.convertView.item_time.setTextColor(
            if (item.status == 4 || item.status == 3) ViewStyleUtils.parseColorSafe("#ffffff") else AppHelper.getColor(
                R.color.blue_5d1eec
            )
        )
        // Reset to defaults every bind, because the recycled view may still hold the icon layout
        // of a status 3 or 4 item.
        helper.convertView.item_icon.visibility = View.GONE
        helper.convertView.item_bg.visibility = View.VISIBLE
        (helper.convertView.getTag(R.id.item_bg) as? View.OnLayoutChangeListener)?.let {
            helper.convertView.removeOnLayoutChangeListener(it)
        }
        helper.convertView.setTag(R.id.item_bg, null)
        // Stopping the blink here keeps a recycled view from dimming a cell that is no longer
        // status 4; alpha is restored because cancel leaves the view mid-fade.
        if (item.status != 4 && animator?.target === helper.convertView.item_icon) {
            animator?.cancel()
            helper.convertView.item_icon.alpha = 1f
        }
        // INVISIBLE rather than GONE keeps the text's space in the layout for statuses 0, 2 and 4.
        helper.convertView.item_time.visibility =
            if (item.status == 3 || item.status == 1) View.VISIBLE else View.INVISIBLE

        if (item.status == 4) {

            helper.convertView.item_icon.visibility = View.VISIBLE
            helper.convertView.item_bg.visibility = View.GONE
            helper.convertView.item_icon.setImageResource(R.drawable.sign_ic_cover_card)

            // Only one animator exists per adapter. Later calls move that same animator onto the
            // view passed in and restart it.
            startBlink(helper.convertView.item_icon)

            // The listener is kept in a tag so the next bind of this view removes it first.
            val layoutListener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                listener?.apply { onClick(helper.convertView, item) }

            }
            helper.convertView.setTag(R.id.item_bg, layoutListener)
            helper.convertView.addOnLayoutChangeListener(layoutListener)
        } else if (item.status == 3) {

            helper.convertView.item_icon.visibility = View.VISIBLE
            helper.convertView.item_bg.visibility = View.GONE
            // The placeholder shows until the photo loads, or stays if the loader returns null and
            // nothing loads.
            AppHelper.getCurrentLoader()?.load(item.photo)
                ?.placeholder(R.drawable.sign_ic_default_signed_today)
                ?.into(helper.convertView.item_icon)

            val layoutListener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                listener?.apply { onClick(helper.convertView, item) }
            }
            helper.convertView.setTag(R.id.item_bg, layoutListener)
            helper.convertView.addOnLayoutChangeListener(layoutListener)
        }
        // Taps on item_icon_area go through the base adapter's child-click handling, separate from
        // the layout-triggered onClick above.
        helper.addOnClickListener(R.id.item_icon_area)
    }

    private var animator: ObjectAnimator? = null
    /**
     * The animator is built once, fading alpha from 1 to 0.5 over 1600 ms and back, so one full
     * blink takes 3200 ms and repeats forever.
     */
    private fun startBlink(view: ImageView) {
        view.visibility = View.VISIBLE
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.5f)
            animator?.duration = 1600
            animator?.interpolator = LinearInterpolator()
            animator?.repeatMode = ValueAnimator.REVERSE
            animator?.repeatCount = ValueAnimator.INFINITE
        }

        val oldTarget = animator?.target as? View
        // When the animator moves from cell A to cell B, A's alpha is set back to 1 so it does not
        // stay partly faded.
        if (oldTarget != null && oldTarget !== view) {
            animator?.target = view
            oldTarget.alpha = 1f
        }
        animator?.start()

    }

    /**
     * Nulling the field makes the next startBlink build a fresh animator on whichever view it
     * receives.
     */
    fun stopBlink() {
        animator?.cancel()
        animator = null
    }
}
