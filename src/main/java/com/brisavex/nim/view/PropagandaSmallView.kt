/*
 * Renders one PropagandaEntity as a fixed-height card showing the sender, an optional target user
 * and the content text, and tapping the card opens the propaganda list page. The binding is
 * inflated once at construction and attached in init. setData is then called with each entry and
 * fills views only when the context is a BaseActivity that supplies a request manager. Both age
 * badges come from dash-separated birthdays whose first part is the year.
 */
package com.brisavex.nim.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding2.PropagandaSmallBinding
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.user.PropagandaEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import java.util.Calendar
import kotlin.math.min

class PropagandaSmallView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without a parent, so its size comes from the explicit layout params passed to
     * addView in init.
     */
    private val binding = PropagandaSmallBinding.inflate(LayoutInflater.from(context))
    private var entity: PropagandaEntity? = null

    init {
        addView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppHelper.dp2px(110f)))
        // The mask, the background and the card share one 10dp corner radius.
        binding.maskImageView.radius = AppHelper.dp2px(10f)
        binding.bgImageView.radius = AppHelper.dp2px(10f)
        binding.rootCard.radius = AppHelper.dp2px(10f).toFloat()
        binding.checkmore.visibility = View.VISIBLE

        setOnClickListener {
            // Navigation is gated on CommUtil.checkClickInterval(500) and also needs the view's
            // context to be an Activity itself; a context that only wraps one skips navigation.
            if (CommUtil.checkClickInterval(500) && context is Activity) {
                AppRouter.openPropagandaListPage(context)
            }
        }
    }

    /**
     * Stores the entry, then binds it. If the host is not a BaseActivity or has no request
     * manager, it returns before touching any view, so the previous content stays shown.
     */
    fun setData(item: PropagandaEntity) {
        this.entity = item
        val activity = context as? BaseActivity ?: return
        val requestManager = activity.getRequestManager() ?: return

        // 来自用户信息
        AppHelper.loadImage(requestManager, item.fromPhoto, binding.sourceAvatar)
        // 背景
        requestManager.load(StringUtil.resizeImageUrl(item.fromPhoto)).into(binding.bgImageView)
        // 来源点击
        binding.sourceAvatar.setOnClickListener { AppRouter.openPersonInfoPage(activity, item.fromUid) }

        // 名字
        binding.sourceName.text = item.fromNickname
        // 性别年龄
        binding.sourceTag.isSelected = item.fromSex == 1
        // 年龄
        with(item.fromBirthday.split("-")) {
            // A birthday that does not split into exactly three parts leaves the tag's text and
            // visibility unchanged, and a non-numeric year part makes toInt throw
            // NumberFormatException.
            if (size == 3) {
                // Age is the current year minus the birth year, ignoring month and day: a birth
                // year 20 below the current one gives 20 even before the birthday.
                val age = Calendar.getInstance().get(Calendar.YEAR) - get(0).toInt()
                if (age > 0) {
                    binding.sourceTag.visibility = View.VISIBLE
                    // Capped at 120, so a year part of 0 shows 120 instead of the raw difference.
                    binding.sourceTag.text = min(age, 120).toString()
                } else {
                    // A birth year equal to or later than the current year gives an age of zero or
                    // less; the tag hides but keeps its space.
                    binding.sourceTag.visibility = View.INVISIBLE
                }
            }
        }

        // 针对用户信息
        if (item.targetUid > 0) {
            // A positive targetUid means the entry is aimed at another user. These views are shown
            // again here because the else branch may have hidden them on an earlier bind.
            binding.targetAvatar.visibility = View.VISIBLE
            binding.targetName.visibility = View.VISIBLE
            binding.targetTag.visibility = View.VISIBLE
            binding.targetAvatar.setOnClickListener { AppRouter.openPersonInfoPage(activity, item.targetUid) }
            AppHelper.loadImage(requestManager, item.targetPhoto, binding.targetAvatar)
            // 名字
            binding.targetName.text = item.targetNickname
            // 性别年龄
            binding.targetTag.isSelected = item.targetSex == 1
            // 年龄
            with(item.targetBirthday.split("-")) {
                if (size == 3) {
                    // Same year-only age rule and 120 cap as for the sender.
                    val age = Calendar.getInstance().get(Calendar.YEAR) - get(0).toInt()
                    if (age > 0) {
                        binding.targetTag.visibility = View.VISIBLE
                        binding.targetTag.text = min(age, 120).toString()
                    } else {
                        binding.targetTag.visibility = View.INVISIBLE
                    }
                }
            }
        } else {
            // The avatar becomes GONE and frees its space, while the name and tag become INVISIBLE
            // and still reserve theirs.
            binding.targetAvatar.visibility = View.GONE
            binding.targetName.visibility = View.INVISIBLE
            binding.targetTag.visibility = View.INVISIBLE
        }

        // 内容
        binding.propagandaContent.text = item.content
    }
}
