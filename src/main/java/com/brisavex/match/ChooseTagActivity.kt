/*
 * Lets the user pick profile tags in four groups and saves the picks to their card. selectedTags,
 * keyed by tagId in insertion order, is the one record of what is picked: onCreate seeds it from
 * the user's existing card before any views exist, so createTagView can mark views as selected.
 * The server's tag list is then fetched, and type-3 tags are linked as children of type-2 tags.
 * Selecting a type-2 tag adds its children to liverTags; deselecting it removes them.
 * setTagSelected is the only method that changes the selection after seeding, and it applies the
 * count limits and refreshes the counters.
 */
package com.brisavex.match

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import com.brisavex.base.activity.InputActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.ExtendCard
import com.brisavex.base.model.entity.ExtendTag
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.user.ExtendCardTag
import com.brisavex.base.model.entity.user.ExtendCategory
import com.brisavex.base.util.CommUtil
import app.match.MatchApi
import app.match.binding.ChooseTagBinding
import app.monitor.ClickEvent
import app.ui.BaseActivity

class ChooseTagActivity : BaseActivity() {
    companion object {
        /**
         * Starts the screen with no extras, because every value it shows comes from UserManager
         * and the server.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ChooseTagActivity::class.java))
        }
    }

    // 视图绑定
    private lateinit var binding: ChooseTagBinding

    // 选中标签数据
    private val selectedTags = LinkedHashMap<Long, ExtendTag>()

    /**
     * Runs after a custom liver tag is deleted on the server and removes that exact view. The
     * click handler has already taken the tag out of selectedTags before the request was sent.
     */
    private class RemoveLiverTagCallback(
        private val activity: ChooseTagActivity,
        private val view: TextView
    ) : BaseResultObserver<BaseResult>() {
        override fun onResult2(result: BaseResult) {
            activity.dismissLoading()
            activity.binding.liverTags.removeView(view)
        }
    }

    /**
     * Stores the tag under R.id.tagData so that updateChildTags can later find child tags by their
     * parentIdentify. withClose selects the new view at once, which AddTagCallback uses for a
     * freshly created custom tag.
     */
    private fun addLiverTag(tag: ExtendTag, withClose: Boolean = false) {
        val tv = createTagView(tag)
        tv.setTag(R.id.tagData, tag)
        tv.setOnClickListener {
            // The selection toggles first. A custom tag that goes from selected to deselected is
            // then deleted on the server, and its view is removed only when the call succeeds.
            val wasSelected = tv.isSelected
            setTagSelected(!wasSelected, tv, tag)
            // Deselecting always takes effect, because setTagSelected only returns early when
            // asked to select. So the delete runs whenever a selected custom tag is clicked.
            if (!tag.isOfficial && wasSelected && !tv.isSelected) {
                showLoading()
                MatchApi.removeExtendTag(tag.tagId, RemoveLiverTagCallback(this, tv))
            }
        }
        // A custom tag goes in at index 1 once the group has two or more children, so with 3
        // children it becomes the second view. With 0 or 1 children it is appended.
        if (!tag.isOfficial && binding.liverTags.childCount > 1) {
            binding.liverTags.addView(tv, 1)
        } else {
            binding.liverTags.addView(tv)
        }
        if (withClose) setTagSelected(true, tv, tag)
    }

    /**
     * Child tags start as GONE and keep their parentIdentify under tag_parentIdentify, so
     * selecting the parent can reveal them. A deselect is always allowed, but a select goes ahead
     * only if checkTagLimit(2) reports room.
     */
    private fun addChildTag(tag: ExtendTag) {
        val tv = createTagView(tag)
        if (tag.hasParent) tv.setTag(R.id.tag_parentIdentify, tag.parentIdentify)
        tv.setOnClickListener {
            val isSelected = !tv.isSelected
            if (!isSelected || !checkTagLimit(2)) {
                setTagSelected(isSelected, tv, tag)
                updateChildTags(tag, isSelected)
                if (isSelected && tag.identify.isNotBlank()) {
                    (0 until binding.loveTags.childCount).forEach {
                        if (binding.loveTags.getChildAt(it).getTag(R.id.tag_parentIdentify) == tag.identify) {
                            binding.loveTags.getChildAt(it).visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
        binding.loveTags.addView(tv)
        tv.visibility = if (tag.hasParent) View.GONE else View.VISIBLE
        // A tag that is already selected, for example from the saved card, gets its child liver
        // tags added as soon as its own view is built.
        if (selectedTags.containsKey(tag.tagId)) {
            updateChildTags(tag, true)
        }
    }

    private class RemoveRealityTagCallback(
        private val activity: ChooseTagActivity,
        private val view: TextView
    ) : BaseResultObserver<BaseResult>() {
        override fun onResult2(result: BaseResult) {
            activity.dismissLoading()
            activity.binding.realityTags.removeView(view)
        }
    }

    /**
     * Works like addLiverTag, except that deleting a custom tag needs confirmation. If the user
     * declines, the view stays in place but deselected. No R.id.tagData is stored here.
     */
    private fun addRealityTag(tag: ExtendTag, withClose: Boolean = false) {
        val tv = createTagView(tag)
        tv.setOnClickListener {
            val wasSelected = tv.isSelected
            setTagSelected(!wasSelected, tv, tag)
            if (!tag.isOfficial && wasSelected && !tv.isSelected) {
                showDefaultConfirmDialog("确定删除自定义标签") {
                    if (it) {
                        showLoading()
                        MatchApi.removeExtendTag(tag.tagId, RemoveRealityTagCallback(this, tv))
                    }
                }
            }

        }
        if (!tag.isOfficial && binding.realityTags.childCount > 1) {
            binding.realityTags.addView(tv, 1)
        } else {
            binding.realityTags.addView(tv)
        }

        if (withClose) setTagSelected(true, tv, tag)
    }

    /**
     * Type-1 tags go into wantTags as a plain toggle, with no server call and no child handling.
     */
    private fun addLoveTag(tag: ExtendTag) {
        val tv = createTagView(tag)
        tv.setOnClickListener {
            setTagSelected(!tv.isSelected, tv, tag)
        }
        binding.wantTags.addView(tv)
    }

    // 标签类型：1 我想找，2 我爱，3 我肝，4 我的本体
    private fun createTagView(tag: ExtendTag): TextView {
        val tv = TextView(this)
        // size is 5dp. The view is 25dp tall with 10dp plus 5px of padding on each side, so at
        // density 2 that is 50px tall with 25px of padding.
        val size = AppHelper.dp2px(5f)
        tv.gravity = Gravity.CENTER
        tv.height = size * 5
        tv.setPadding(size * 2 + 5, 0, size * 2 + 5, 0)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        tv.setTextColor(AppHelper.getColor(R.color.transparent_99))
        // Type 4 and any unknown type fall back to the reality background.
        val bg = when (tag.type) {
            1 -> R.drawable.acc_selector_tag_want
            2 -> R.drawable.acc_selector_tag_love
            3 -> R.drawable.acc_selector_tag_liver
            else -> R.drawable.acc_selector_tag_reality
        }
        tv.setBackgroundResource(bg)
        tv.compoundDrawablePadding = size
        tv.text = tag.tagName
        // The plain view tag is the tagId, which findViewWithTag in updateChildTags matches. The
        // keyed tags (tagData, tag_parentIdentify) do not overwrite it.
        tv.tag = tag.tagId
        // The tag is already in the map, so setTagSelected skips the limit check and only sets the
        // visual state.
        if (selectedTags.containsKey(tag.tagId)) {
            setTagSelected(true, tv, tag)
        }
        return tv
    }


    // 检查标签数量
    private fun checkTagLimit(type: Int): Boolean {
        // 检查标签个数限制
        if (type != -1) {
            // Returns true when one more tag would go over a limit. Type 3 allows 15 and the other
            // types allow 5, so with five type-1 tags already picked, size is 5 and 5 >= 5 blocks.
            // Type -1 skips this check and only the total applies.
            val size = selectedTags.values.count { it.type == type }
            if (if (type == 3) size >= 15 else size >= 5) {
                when (type) {
                    1 -> showToast("我想最多选5个～")
                    2 -> showToast("我爱最多选5个～")
                    3 -> showToast("我肝最多选15个～")
                    4 -> showToast("我的本体最多选5个～")
                }
                return true
            }
        }
        // 检查总量限制
        return if (selectedTags.size >= 30) {
            // 总量限制
            showToast("标签已满，最多选30个～")
            // The total counts every type, so 29 picks still pass and the 30th blocks.
            true
        } else false
    }

    // 设置选中状态
    private fun setTagSelected(isSelected: Boolean, tv: TextView, tag: ExtendTag) {
        // Only a tag that is not already in the map is checked against the limits. When it is
        // refused, the view and the counters stay as they were.
        if (isSelected && !selectedTags.containsKey(tag.tagId) && checkTagLimit(tag.type)) return

        // 选中、取消选中
        tv.isSelected = isSelected
        if (isSelected) {
            // When selected, a custom tag shows a close icon, since deselecting it deletes it.
            if (!tag.isOfficial) tv.setCompoundDrawablesWithIntrinsicBounds(null, null, AppHelper.getDrawable(R.mipmap.ic_close_black_small), null)
            selectedTags[tag.tagId] = tag
        } else {
            if (!tag.isOfficial) tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            selectedTags.remove(tag.tagId)
        }
        // 更新标签个数
        val size = selectedTags.values.count { it.type == tag.type }
        // Only the counter for the tag's own type is refreshed. For example, picking a third
        // type-3 tag shows 我肝(3/15).
        when (tag.type) {
            1 -> binding.wantCount.text = "我想找($size/5)"
            2 -> binding.loveCount.text = "我爱($size/5)"
            3 -> binding.liverCount.text = "我肝($size/15)"
            4 -> binding.realityCount.text = "我的本体($size/5)"
        }
    }

    // 展开选中项
    private fun showChildTagsOf(identify: Long?) {
        // Shows loveTags children whose stored parentIdentify, converted with CommUtil.toLong,
        // equals identify. A null identify or one below 1 does nothing.
        if (identify == null || identify < 1) return
        // 显示二级标签
        (0 until binding.loveTags.childCount).forEach {
            if (CommUtil.toLong(binding.loveTags.getChildAt(it).getTag(R.id.tag_parentIdentify)) == identify) {
                binding.loveTags.getChildAt(it).visibility = View.VISIBLE
            }
        }
    }

    // 设置二级标签
    private fun updateChildTags(tag: ExtendTag, selected: Boolean) {
        // On select, each child is appended to liverTags with no duplicate check. On deselect,
        // child views are found by parentIdentify when the tag has no children list, and by tagId
        // otherwise. A child that is still selected is deselected first so that selectedTags and
        // the counters stay consistent, and then its view is removed.
        if (selected) {
            tag.children?.apply {
                forEach {
                    addLiverTag(it)
                }
            }
        } else {
            if (tag.children.isNullOrEmpty()) {
                // Views are removed from liverTags while a copy of its children is being iterated.
                binding.liverTags.children.toList().forEach {
                    when (val data = it.getTag(R.id.tagData)) {
                        is ExtendTag -> {
                            if (data.parentIdentify == tag.identify) {
                                if (selectedTags.containsKey(data.tagId)) {
                                    setTagSelected(false, it as TextView, data)
                                }
                                binding.liverTags.removeView(it)
                            }
                        }
                    }
                }
            } else {
                tag.children?.apply {
                    forEach {
                        // Matches the tagId set as the view tag in createTagView, searching
                        // liverTags and its descendants.
                        var view = binding.liverTags.findViewWithTag<View>(it.tagId)
                        if (view != null) {
                            if (selectedTags.containsKey(it.tagId)) {
                                setTagSelected(false, view as TextView, it)
                            }
                            binding.liverTags.removeView(view)
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the returned card in the user info, so the next time this screen opens it is seeded
     * from the saved tags. Then it closes the screen.
     */
    private class SaveCardCallback(
        private val activity: ChooseTagActivity
    ) : BaseResultObserver<Result<ExtendCard>>() {
        override fun onResult2(result: Result<ExtendCard>) {
            activity.dismissLoading()
            activity.showToast("修改成功")
            UserManager.instance.getUserInfo().extendCard = result.data
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChooseTagBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))
        // Sends the ids in the order they were selected. The first argument is true whenever
        // isReal is not true, including when there is no card. UserTagCompleteClick fires only
        // when myTags is an empty list, not when it is null.
        binding.titleView.rightClick = ResultCallback {
            if (selectedTags.isNotEmpty()) {
                val tagIds = selectedTags.keys.toList()
                showLoading()
                ClickEvent.UserInfoUpdateTagClick.click()
                val extendCard = UserManager.instance.getUserInfo().extendCard
                if (extendCard?.myTags?.isEmpty() == true) {
                    ClickEvent.UserTagCompleteClick.click()
                }
                MatchApi.saveExtendCard(UserManager.instance.getUserInfo().extendCard?.isReal != true, tagIds, SaveCardCallback(this))
            } else {
                showToast("请选择标签")
            }
        }

        binding.liverCustom.setOnClickListener { showAddTagInput(true) }
        binding.realityCustom.setOnClickListener { showAddTagInput(false) }

        // 加入我的标签
        UserManager.instance.getUserInfo().extendCard?.myTags?.forEach {
            // This seeding skips checkTagLimit. Only custom type-3 and type-4 tags get views here;
            // official tags get theirs from the fetched list.
            selectedTags[it.tagId] = it
            when {
                it.type == 3 && !it.isOfficial -> addLiverTag(it)
                it.type == 4 && !it.isOfficial -> addRealityTag(it)
            }
        }
        showLoading()
        MatchApi.getExtendCardTags(object : BaseResultObserver<Result<ExtendCardTag>>() {
            override fun onResult2(result: Result<ExtendCardTag>) {
                dismissLoading()
                if (result.hasContent) {
                    // 处理二级子类
                    result.data!!.officialTags.apply {
                        var cate2: ExtendCategory? = null
                        val allChild = LinkedHashMap<Any?, MutableList<ExtendTag>>()
                        forEach {
                            if (it.type == 2) cate2 = it
                            if (it.type == 3) {
                                it.extendTags.forEach { extendTag ->
                                    allChild.getOrPut(extendTag.parentIdentify, { arrayListOf() }).add(extendTag)
                                }
                            }
                        }

                        if (cate2 != null && allChild.isNotEmpty()) {
                            cate2!!.extendTags.forEach { it.children = allChild[it.identify] }
                        }
                    }
                    // 添加标签
                    result.data!!.officialTags.forEach {
                        it.extendTags.forEach { tag ->
                            when (tag.type) {
                                1 -> addLoveTag(tag)
                                2 -> addChildTag(tag)
                                4 -> addRealityTag(tag)
                            }
                        }
                    }

                    // 展开选中的二级标签
                    UserManager.instance.getUserInfo().extendCard?.myTags?.forEach {
                        // Each saved type-2 tag reveals the children listed under its
                        // parentIdentify when that is positive, and otherwise the children listed
                        // under its own identify.
                        if (it.type == 2) showChildTagsOf(CommUtil.toLong(if (CommUtil.toLong(it.parentIdentify) > 0) it.parentIdentify else it.identify))
                    }
                }
            }
        })
    }

    // 显示新增标签输入框
    private fun showAddTagInput(isLiver: Boolean) {
        val type = if (isLiver) 3 else 4
        // Checking the limit first means the input screen never opens for a group that is already
        // full.
        if (checkTagLimit(type)) return

        InputActivity.start(this, 2) { content ->
            if (!content.isNullOrBlank()) {
                // 检测是否已存在该标签
                val views = (if (isLiver) binding.liverTags else binding.realityTags).children
                // A name that exactly matches the text of an existing view in the target group is
                // rejected before any request is sent.
                if (views.any { (it as? TextView)?.text.toString() == content }) {
                    showToast("标签已存在")
                    return@start
                }
                MatchApi.insertExtendTag(type, content!!, AddTagCallback(isLiver, this))
            }
        }
    }

    /**
     * Adds the created tag already selected. setTagSelected can still refuse it if the limit was
     * reached in the meantime, and the view is added either way.
     */
    private class AddTagCallback(
        private val isLiver: Boolean,
        private val activity: ChooseTagActivity
    ) : BaseResultObserver<Result<ExtendTag>>() {
        override fun onResult2(result: Result<ExtendTag>) {
            if (result.hasContent) {
                if (isLiver) {
                    activity.addLiverTag(result.data!!, true)
                } else {
                    activity.addRealityTag(result.data!!, true)
                }
            }
        }

    }
}
