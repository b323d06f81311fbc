/*
 * Second onboarding step: shows a ticket card, loads tag choices from UserApi and lets the user
 * select "want" (type 1) and "reality" (type 4) tags before going on to step 3. Each tag becomes a
 * TextView built by createTagView, and taps on it go through setTagSelected. setTagSelected keeps
 * selectedTags and the counter labels in sync and asks canAddTag before any selection, which caps
 * each type at 5 and the total at 10. Custom reality tags are created and deleted on the server,
 * and the layout only changes after the server answers.
 */
package com.brisavex.account

import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import account.databinding.LandStep2Binding
import account.login.UserApi
import app.ui.BaseActivity
import com.brisavex.base.activity.InputActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.ExtendTag
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.user.ExtendCardTag
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.DateUtil

class LandStep2Activity : BaseActivity() {
    private lateinit var binding: LandStep2Binding
    /**
     * Selected tags keyed by tagId, so selecting the same id twice overwrites one entry instead of
     * counting it twice; the per-type counts and the 10-tag cap are read from this map.
     */
    private val selectedTags = mutableMapOf<Long, ExtendTag>()

    companion object {
        fun start(context: Context, ticketSeat: String) {
            val intent = Intent(context, LandStep2Activity::class.java).apply {
                putExtra("ticketSeat", ticketSeat)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LandStep2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarAlpha(binding.vEmpty)

        // A missing extra becomes an empty seat label rather than a crash.
        val ticketSeat = intent.getStringExtra("ticketSeat") ?: ""
        showTicketInfo(ticketSeat)

        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.tvSkip.setOnClickListener {
            AppRouter.openSplashPageToMainActivity()
        }

        binding.tvNext.setOnClickListener {
            if (selectedTags.isEmpty()) {
                showToast("请选择标签")
                return@setOnClickListener
            }

            // Keys keep the order in which tags were selected, because mutableMapOf preserves
            // insertion order.
            val tagIds = selectedTags.keys.toLongArray()
            LandStep3Activity.start3(this, tagIds, binding.tvTicketSeat.text.toString())
        }

        binding.tvRealityCustom.setOnClickListener {
            // canAddTag returns true when the limit is hit, so the input screen opens only while
            // another reality tag may still be selected.
            if (!canAddTag(4)) {
                InputActivity.start(this, 2) {
                    addCustomTag(it)
                }
            }
        }

        showLoading()
        UserApi.retrieveExtendTags(object : BaseResultObserver<Result<ExtendCardTag>>() {
            override fun onResult2(data: Result<ExtendCardTag>) {
                dismissLoading()

                if (data.hasContent) {
                    // The non-null assertion relies on hasContent; tags whose type is neither 1
                    // nor 4 are silently dropped.
                    for (tag in data.data!!.officialTags) {
                        for (tT in tag.extendTags) {
                            when (tT.type) {
                                1 -> {
                                    addWantTag(tT)
                                }

                                4 -> {
                                    addRealityTag(tT, false)
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    private fun addCustomTag(tagName: String?) {
        if (tagName.isNullOrBlank()) return

        // Duplicate names are rejected locally by comparing against the text of every child
        // already in the reality layout, before any server call is made.
        for (tag in binding.flRealityTags.children) {
            if (tagName == (tag as? TextView)?.text.toString()) {
                showToast("标签已存在")
                return
            }
        }

        UserApi.insertExtendTag(
            4,
            tagName,
            object : BaseResultObserver<Result<ExtendTag>>() {
                override fun onResult2(data: Result<ExtendTag>) {
                    if (data.hasContent) {
                        // The server's returned tag, with its new tagId, is added pre-selected.
                        addRealityTag(data.data!!, true)
                    }
                }
            })
    }

    private fun addWantTag(tag: ExtendTag) {
        val textView = createTagView(tag)
        textView.setOnClickListener {
            setTagSelected(!textView.isSelected, textView, tag)
        }
        binding.flWantTags.addView(textView)
    }

    private fun addRealityTag(tag: ExtendTag, isSelected: Boolean) {
        val textView = createTagView(tag)
        textView.setOnClickListener {
            val originSelected = textView.isSelected
            setTagSelected(!originSelected, textView, tag)
            // Only deselecting a selected custom tag offers deletion; the tag stays deselected
            // even if the user cancels the dialog.
            if (originSelected && !tag.isOfficial && !textView.isSelected) {
                showDefaultConfirmDialog("确定删除自定义标签") {
                    if (it) {
                        showLoading()
                        UserApi.removeExtendTag(
                            tag.tagId,
                            object : BaseResultObserver<BaseResult>() {
                                override fun onResult2(result: BaseResult) {
                                    dismissLoading()
                                    // The view is removed only after the server call returns;
                                    // selectedTags was already cleared by the deselect above.
                                    binding.flRealityTags.removeView(textView)
                                }
                            },
                        )
                    }
                }
            }
        }

        val parent = binding.flRealityTags
        // Official tags are appended, while custom tags go in at index 1 right after the first
        // child: children [A, B] become [A, new, B], so the newest custom tag appears first.
        if (tag.isOfficial || parent.childCount <= 1) {
            parent.addView(textView)
        } else {
            parent.addView(textView, 1)
        }

        if (isSelected) {
            // Pre-selection still passes through the limits, so when the caps are reached a new
            // custom tag is shown unselected.
            setTagSelected(true, textView, tag)
        }
    }

    private fun createTagView(tag: ExtendTag): TextView {
        val textView = TextView(this)
        val fiveDp = AppHelper.dp2px(5f)
        with(textView) {
            gravity = Gravity.CENTER
            // The tag height is five times 5dp, so 25dp.
            height = fiveDp * 5
            setPadding(fiveDp * 2 + 5, 0, fiveDp * 2 + 5, 0)
            textSize = 12f
            setTextColor(AppHelper.getColor(R.color.gray_55))
            setBackgroundResource(
                when (tag.type) {
                    1 -> {
                        R.drawable.acc_selector_tag_want
                    }

                    else -> {
                        R.drawable.acc_selector_tag_reality
                    }
                }
            )
            compoundDrawablePadding = fiveDp
            text = tag.tagName
        }
        return textView
    }

    private fun showTicketInfo(ticketSeat: String) {
        val ticketLevel = DateUtil.getCurrentYearMonthDay()[0]
        val time = DateUtil.formatDate(null, "MM.dd.yyyy")
        binding.tvTimeLeft.text = time
        // Same date with the year moved 1000 years ahead
        binding.tvTimeRight.text = time.replace(ticketLevel.toString(), (ticketLevel + 1000).toString())
        binding.tvTicketSeat.text = ticketSeat
        binding.tvTicketNo.text = "NO.${UserManager.getUid2()}"

        val drawable = binding.ivLandBanner.drawable
        if (drawable is AnimationDrawable) {
            drawable.start()
        }
    }

    /**
     * Selecting is refused with no change when canAddTag reports a limit; deselecting is always
     * allowed.
     */
    private fun setTagSelected(isSelected: Boolean, textView: TextView, tag: ExtendTag) {
        if (isSelected) {
            if (canAddTag(tag.type)) {
                return
            }
        }

        textView.isSelected = isSelected
        if (isSelected) {
            // Only custom tags get the close icon, which marks them as deletable on the next tap.
            if (!tag.isOfficial) {
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, AppHelper.getDrawable(R.mipmap.ic_close_black_small), null
                )
            }
            selectedTags[tag.tagId] = tag
        } else {
            if (!tag.isOfficial) {
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null, null
                )
            }
            selectedTags.remove(tag.tagId)
        }

        // The counter is recomputed for the tapped tag's type only: with two want tags selected it
        // reads "3.我想找(2/5)".
        val count = selectedTags.values.count { it.type == tag.type }
        when (tag.type) {
            1 -> {
                binding.tvWantCount.text = "3.我想找($count/5)"
            }

            4 -> {
                binding.tvRealityCount.text = "4.我的本体($count/5)"
            }
        }
        // Skip is offered only while nothing is selected.
        binding.tvSkip.visibility = if (selectedTags.isNotEmpty()) View.GONE else View.VISIBLE
    }

    // Returns true (after showing a hint) when no more tags of this type may be selected
    private fun canAddTag(type: Int): Boolean {
        // Passing -1 skips the per-type check and applies only the overall cap.
        if (type != -1) {
            val count = selectedTags.values.count { it.type == type }
            if (count >= 5) {
                when (type) {
                    1 -> {
                        showToast("我想最多选5个～")
                    }

                    4 -> {
                        showToast("我的本体最多选5个～")
                    }
                }
                return true
            }
        }
        // The total cap spans both types, so 5 want tags plus 5 reality tags makes 10 and blocks
        // any further selection.
        if (selectedTags.size >= 10) {
            showToast("标签已满，最多选10个～")
            return true
        }
        return false
    }

}
