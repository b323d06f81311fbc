/*
 * Shows a ticket-styled screen where the user picks type-2 "love" tags and type-3 "liver" tags,
 * then submits them together with ids passed in from the previous screen. onCreate fetches the
 * official tags and links type-3 tags to type-2 parents by matching parentIdentify to identify.
 * Only type-2 views are created up front; selecting a love tag adds its children to flLiverTags
 * through updateChildTags. Every selection change goes through setTagSelected, which keeps
 * selectedTags in step with each view's selected state and enforces checkTagLimit. The stamp
 * animation ends in submitTags, which sends the merged ids and opens the main flow.
 */
package com.brisavex.account

import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import account.databinding.LandStep3Binding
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

class LandStep3Activity : BaseActivity() {

    companion object {
        /**
         * The extra keys written here must match the ones onCreate reads back; preCheckedIds is
         * sent unchanged, ahead of this screen's picks.
         */
        fun start3(context: Context, checkedIds: LongArray, ticketSeat: String) {
            val intent = Intent(context, LandStep3Activity::class.java)
            intent.putExtra("preCheckedIds", checkedIds)
            intent.putExtra("ticketSeat", ticketSeat)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: LandStep3Binding
    /**
     * Keyed by tagId, so selecting the same id twice keeps a single entry; the linked map
     * preserves selection order, and submitTags sends the ids in that order.
     */
    private val selectedTags = linkedMapOf<Long, ExtendTag>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LandStep3Binding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarPadding(binding.vEmpty)

        val ticketSeat = intent.getStringExtra("ticketSeat") ?: ""
        bindHeader(ticketSeat)

        // A missing extra becomes an empty array, so submitTags then sends only this screen's
        // selections.
        val preCheckedIds = intent.getLongArrayExtra("preCheckedIds") ?: longArrayOf()

        binding.btnBack.setOnClickListener { finish() }

        binding.tvNext.setOnClickListener {
            if (selectedTags.isEmpty()) {
                showToast("请选择标签")
                return@setOnClickListener
            }
            // 盖章动画，动画结束后提交
            binding.ivStamp.apply {
                // The stamp starts at 1.5x, shrinks to 0.5x over 500 ms, then grows to 1x over 800
                // ms while turning from -15 to -1095 degrees, which is three full turns.
                // submitTags runs only after the second phase ends.
                scaleX = 1.5f; scaleY = 1.5f
                rotation = -15f
                animate().scaleX(0.5f).scaleY(0.5f).setDuration(500)
                    .withStartAction { visibility = View.VISIBLE }
                    .withEndAction {
                        animate().scaleX(1f).scaleY(1f).rotation(-15f - 360f * 3).setDuration(800)
                            .withEndAction { submitTags(preCheckedIds.toList()) }
                            .start()
                    }.start()
            }
        }

        binding.tvLiverCustom.setOnClickListener {
            // Custom input is refused once 15 type-3 tags or 20 tags in total are selected.
            if (checkTagLimit(3)) return@setOnClickListener
            InputActivity.start(this, 2) {
                addLiverTag(it)
            }
        }

        showLoading()
        UserApi.retrieveExtendTags(object : BaseResultObserver<Result<ExtendCardTag>>() {
            override fun onResult2(result: Result<ExtendCardTag>) {
                dismissLoading()
                if (result.hasContent) {
                    val list = result.data!!.officialTags
                    // Only the last type-2 card receives children, even if the response holds
                    // several type-2 cards.
                    val levelTwo = list.lastOrNull { it.type == 2 }
                    // A key may be null for type-3 tags that have no parentIdentify.
                    val levelThreeMap = mutableMapOf<String?, MutableList<ExtendTag>>()
                    for (extendCard in list) {
                        if (extendCard.type == 3) {
                            for (extendTag in extendCard.extendTags) {
                                val childTags = levelThreeMap.getOrPut(extendTag.parentIdentify) { mutableListOf() }
                                childTags.add(extendTag)
                            }
                        }
                    }
                    if (levelTwo != null && levelThreeMap.isNotEmpty()) {
                        for (extendTag in levelTwo.extendTags) {
                            // Parents with no matching type-3 entries get null children;
                            // updateChildTags treats that case as its scan-by-parentIdentify
                            // branch.
                            extendTag.children = levelThreeMap[extendTag.identify]
                        }
                    }

                    // Type-3 tags get no view here; they appear only when a parent is selected.
                    for (an in list) {
                        for (tag in an.extendTags) {
                            when (tag.type) {
                                2 -> addOfficialTagView(tag)
                            }
                        }
                    }
                }
            }
        })
    }

    private fun bindHeader(ticketSeat: String) {
        (binding.ivLandBanner.drawable as? AnimationDrawable)?.start()
        val year = DateUtil.getCurrentYearMonthDay()[0]
        val now = DateUtil.formatDate(null, "MM.dd.yyyy")
        binding.tvTimeLeft.text = now
        // 右侧日期的年份加 1000
        binding.tvTimeRight.text = now.replace("$year", "${year + 1000}")
        binding.tvTicketSeat.text = ticketSeat
        binding.tvTicketNo.text = "NO.${UserManager.getUid2()}"
    }

    private fun addOfficialTagView(tag: ExtendTag) {
        val view = createTagView(tag)
        // Child tags carry their parent's identify and start hidden (see the visibility line
        // below). A parent's click makes them visible.
        if (tag.hasParent) {
            view.setTag(R.id.tag_parentIdentify, tag.parentIdentify)
        }
        view.setOnClickListener {
            val selected = !view.isSelected
            // Checked before toggling so that a blocked selection also skips updateChildTags and
            // the reveal loop.
            if (selected && checkTagLimit(2)) return@setOnClickListener
            setTagSelected(selected, view, tag)
            updateChildTags(tag, selected)
            // Reveals views in flLoveTags whose stored parent identify equals this tag's identify.
            // Nothing here hides them again on deselect.
            if (selected && tag.identify.isNotBlank()) {
                for (i in 0 until binding.flLoveTags.childCount) {
                    val childView = binding.flLoveTags.getChildAt(i)
                    if (childView.getTag(R.id.tag_parentIdentify) == tag.identify) {
                        childView.visibility = View.VISIBLE
                    }
                }
            }
        }
        binding.flLoveTags.addView(view)
        view.visibility = if (tag.hasParent) View.GONE else View.VISIBLE
    }

    private fun addTagView(tag: ExtendTag, mutualExclusion: Boolean = false) {
        val view = createTagView(tag)
        // Stores the whole tag so updateChildTags can find children by parentIdentify when the
        // parent has no children list.
        view.setTag(R.id.tagData, tag)
        view.setOnClickListener {
            val selected = !view.isSelected
            setTagSelected(selected, view, tag)
            // Reads the intended state, so a click on an unselected custom tag that a limit blocked
            // does not prompt for deletion.
            if (!tag.isOfficial && !selected) {
                showDefaultConfirmDialog("确定删除自定义标签") {
                    if (it) {
                        showLoading()
                        UserApi.removeExtendTag(tag.tagId, object : BaseResultObserver<BaseResult>() {
                            override fun onResult2(result: BaseResult) {
                                dismissLoading()
                                binding.flLiverTags.removeView(view)
                            }
                        })
                    }
                }
            }
        }
        // Official tags go to the end. A non-official tag goes to index 1 once the layout has at
        // least two children, so index 0 keeps its view and the newest custom tag sits right after
        // it.
        if (tag.isOfficial || binding.flLiverTags.childCount <= 1) {
            binding.flLiverTags.addView(view)
        } else {
            binding.flLiverTags.addView(view, 1)
        }
        // Set for tags just created by addLiverTag, so a new custom tag starts selected and counts
        // toward the limits.
        if (mutualExclusion) {
            setTagSelected(true, view, tag)
        }
    }

    /**
     * Returns true when a new selection must be refused. Type -1 skips the per-type check.
     * Otherwise the limit is 15 for type 3 and 5 for any other type, with a toast only for types 2
     * and 3. The total of 20 is then checked. Example: 4 love and 16 liver tags make 20, so any
     * further selection is refused.
     */
    private fun checkTagLimit(type: Int): Boolean {
        if (type != -1) {
            val loveCount = selectedTags.values.count { it.type == type }
            val maxCount = if (type == 3) 15 else 5
            if (loveCount >= maxCount) {
                if (type == 2) {
                    showToast("我爱最多选5个～")
                } else if (type == 3) {
                    showToast("我肝最多选15个～")
                }
                return true
            }
        }
        val isMax = selectedTags.size >= 20
        if (isMax) {
            showToast("标签已满，最多选20个～")
        }
        return isMax
    }

    private fun setTagSelected(selected: Boolean, view: TextView, tag: ExtendTag) {
        // Only selecting is limited; deselecting always succeeds and removes the entry.
        if (selected && checkTagLimit(tag.type)) {
            return
        }
        view.isSelected = selected
        if (selected) {
            if (!tag.isOfficial) {
                // Selected custom tags get a close icon, and a later click on one asks whether to
                // delete it.
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, AppHelper.getDrawable(R.mipmap.ic_close_black_small), null)
            }
            selectedTags[tag.tagId] = tag
        } else {
            if (!tag.isOfficial) {
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            selectedTags.remove(tag.tagId)
        }
        // Counts only this tag's type. Example: three type-3 selections show "6.我肝(3/15)".
        val count = selectedTags.values.count { it.type == tag.type }
        when (tag.type) {
            2 -> binding.tvLoveCount.text = "5.我爱($count/5)"
            3 -> binding.tvLiverCount.text = "6.我肝($count/15)"
        }
    }

    /**
     * There are three paths. Selecting adds a view for each child. Deselecting a tag with no
     * children list scans flLiverTags for views whose stored tag names it as parent. Otherwise the
     * children are looked up by tagId.
     */
    private fun updateChildTags(tag: ExtendTag, selected: Boolean) {
        if (selected) {
            tag.children?.let { list ->
                for (childTag in list) {
                    addTagView(childTag)
                }
            }
        } else if (tag.children.isNullOrEmpty()) {
            // Iterates a copy, because views are removed from the same layout inside the loop.
            for (view in binding.flLiverTags.children.toList()) {
                val childTag = view.getTag(R.id.tagData) as? ExtendTag
                if (childTag?.parentIdentify == tag.identify) {
                    setTagSelected(false, view as TextView, childTag!!)
                    binding.flLiverTags.removeView(view)
                }
            }
        } else {
            for (childTag in tag.children!!) {
                // Matches the view tag that createTagView sets to tagId; only the first match is
                // returned.
                val child = binding.flLiverTags.findViewWithTag<View>(childTag.tagId)
                if (child != null) {
                    setTagSelected(false, child as TextView, childTag)
                    binding.flLiverTags.removeView(child)
                }
            }
        }
    }

    private fun addLiverTag(content: String?) {
        if (!content.isNullOrBlank()) {
            // Duplicates are detected by visible text across all liver views, official and custom
            // alike.
            val exist = binding.flLiverTags.children.any { (it as? TextView)?.text.toString() == content }
            if (exist) {
                showToast("标签已存在")
                return
            }
            // Custom tags are created as type 3. The view is added and selected only when the
            // response has content.
            UserApi.insertExtendTag(3, content, object : BaseResultObserver<Result<ExtendTag>>() {
                override fun onResult2(result: Result<ExtendTag>) {
                    if (result.hasContent) {
                        val tag = result.data!!
                        addTagView(tag, true)
                    }
                }
            })
        }
    }

    private fun submitTags(checkedIds: List<Long>) {
        // Ids from the earlier screen come first, followed by this screen's selections in
        // selection order. An id present in both lists is sent twice.
        val ids = mutableListOf<Long>()
        ids.addAll(checkedIds)
        ids.addAll(selectedTags.keys)
        showLoading()
        UserApi.updateExtendCardTags(ids, object : BaseResultObserver<BaseResult>() {
            override fun onResult2(result: BaseResult) {
                dismissLoading()
                // Navigation happens inside onResult2 after loading is dismissed.
                AppRouter.openSplashPageToMainActivity()
            }
        })
    }

    private fun createTagView(tag: ExtendTag): TextView {
        val textView = TextView(this)
        // Sizes come from one 5 dp unit: the height is 25 dp, and the horizontal padding is 10 dp
        // plus 5 raw pixels on each side.
        val space = AppHelper.dp2px(5f)
        textView.gravity = Gravity.CENTER
        textView.height = space * 5
        textView.setPadding(space * 2 + 5, 0, space * 2 + 5, 0)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        textView.setTextColor(AppHelper.getColor(R.color.gray_55))
        textView.setBackgroundResource(if (tag.type == 2) R.drawable.acc_selector_tag_love else R.drawable.acc_selector_tag_liver)
        textView.compoundDrawablePadding = space
        textView.text = tag.tagName
        // The tagId used as the view tag is what findViewWithTag matches in updateChildTags.
        textView.tag = tag.tagId
        return textView
    }
}
