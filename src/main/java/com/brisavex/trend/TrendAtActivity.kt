/*
 * Lets the user pick people, and optionally their current family, to mention with @, and hands the
 * chosen mention tags back to the caller as a JSON list. onCreate restores previously mentioned
 * users from preferences, refreshes the current family and then loads friends; only inside that
 * nested callback does it build four groups (recent, friends, family members, disciples) for the
 * pinned-header expandable list, then wire up search and the family footer. Selection lives in
 * three structures kept in step by toggleUser: the comma-terminated selectedUids string, the
 * selectedLabels tags and the selectedEntities objects. The finish action saves the merged recent
 * list and returns the tags.
 */
package com.brisavex.trend

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.trend.binding.TrendAtBinding
import app.callback.ResultMapper
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.module.MentorManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.ListParameterizedType
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.gson
import com.brisavex.base.util.toJson
import com.brisavex.loveparty.view.FamilyActiveLvView
import com.brisavex.loveparty.view.FamilyStarLvView
import com.brisavex.nim.model.GroupHeadEntity
import com.brisavex.nim.proxy.UserInfoProxy
import com.brisavex.nim.view.PinnedHeaderExpandableListView
import com.brisavex.trend.adapter.TrendAtAdapter
import com.brisavex.trend.adapter.TrendAtUserAdapter
import com.brisavex.trend.model.entity.TrendPreferences
import io.reactivex.disposables.Disposable
import app.provider.ItemClickProvider
import io.reactivex.Single
import app.ui.BaseActivity

/**
 * Title:@的人
 **/
class TrendAtActivity : BaseActivity(), PinnedHeaderExpandableListView.OnHeaderUpdateListener {

    private lateinit var binding: TrendAtBinding

    /**
     * Both adapters stay null until the friends callback in onCreate runs; callers use ?. so
     * earlier calls do nothing.
     */
    private var userAdapter: TrendAtUserAdapter? = null
    private var expandAdapter: TrendAtAdapter? = null

    /**
     * Disposed on every new keyword, so only the latest search's subscription reaches userAdapter.
     */
    private var searchDisposable: Disposable? = null

    /**
     * Mention tag template: the first slot takes a name, the second an id, and it ends with a
     * space. Removal rebuilds the same string and relies on equality, so add and remove must pass
     * identical arguments.
     */
    private val aliasFormat = "<alt_name=%s,alt_uid=%s> "

    // 最近@的人
    private val recentUsers = ArrayList<UserInfoEntity>()

    // 全部用户（好友 + 家族成员 + 师门）
    private val allUsers = ArrayList<UserInfoEntity>()

    // 当前选择的用户uid，以逗号结尾拼接
    var selectedUids: String = ""
        /**
         * Each selected uid followed by a comma, e.g. "12,34,"; only toggleUser changes it.
         */
        private set

    // 当前选择的@标签列表
    private val selectedLabels = ArrayList<String>()

    // 当前选择的用户实体对象列表（用于保存到最近@列表）
    private val selectedEntities = ArrayList<UserInfoEntity>()

    // 分组信息
    private var groupHeads = mutableListOf<GroupHeadEntity>()

    // 分组成员列表
    private var groupLists = mutableListOf<List<UserInfoEntity>>()

    /**
     * Routes check clicks from the grouped-list adapter into toggleUser, so grouped rows and
     * search rows share one selection path.
     */
    class ActivityCheckListener(private val activity: TrendAtActivity) :
        TrendAtAdapter.OnUserClickListener {
        override fun onUserClick(entity: UserInfoEntity, check: CheckBox?) {
            activity.toggleUser(entity, check)
        }
    }

    companion object {

        /**
         * Request code 200; the result comes back with AccountFormatter.RESULT_SELECTED and a
         * "stringValue" extra.
         */
        fun launch(activity: BaseActivity) {
            val intent = Intent(activity, TrendAtActivity::class.java)
            activity.startActivityForResult(intent, 200)
        }
    }

    /**
     * The footer is always added, but it is filled in and made clickable only when FamilyManager
     * has a current family. Its tag uses "family_" plus the family id as the alt_uid, and it
     * touches only selectedLabels, not selectedUids or selectedEntities, so the family is never
     * saved to the recent list.
     */
    private fun addFamilyFooter() {
        val familyCheckView = layoutInflater.inflate(R.layout.trend_item_at_family, null)
        val itemView = familyCheckView.findViewById<ImageView>(R.id.itemView)
        val itemRoot = familyCheckView.findViewById<LinearLayout>(R.id.itemRoot)
        val familyRoot = familyCheckView.findViewById<LinearLayout>(R.id.familyRoot)
        val familyImage = familyCheckView.findViewById<ImageView>(R.id.familyImage)
        val familyStar = familyCheckView.findViewById<FamilyStarLvView>(R.id.familyStar)
        val familyName = familyCheckView.findViewById<TextView>(R.id.familyName)
        val familyActiveLv = familyCheckView.findViewById<FamilyActiveLvView>(R.id.familyActive)
        val cbCheckFamily = familyCheckView.findViewById<CheckBox>(R.id.cbCheckFamily)

        itemView.isSelected = false
        itemRoot.setOnClickListener {
            // itemView.isSelected starts false with familyRoot hidden (its layout), so the first tap
            // shows familyRoot and later taps toggle it again. The selected state reads as "open".
            familyRoot.visibility = if (!itemView.isSelected) View.VISIBLE else View.GONE
            itemView.isSelected = !itemView.isSelected
        }
        binding.expandList.addFooterView(familyCheckView)
        val currentFamily = FamilyManager.getCurrentFamily()
        currentFamily?.let {
            AppHelper.loadAvatar(it.photo, familyImage)
            familyName.text = it.familyName
            familyStar.setLevel(it.level)
            familyActiveLv.text = it.activeLevelValue
            familyCheckView.visibility = View.VISIBLE
            cbCheckFamily.visibility = View.VISIBLE
            familyRoot.setOnClickListener {
                // The checkbox's own state records whether the family tag is currently in
                // selectedLabels.
                if (!cbCheckFamily.isChecked) {
                    cbCheckFamily.isChecked = true
                    selectedLabels.add(
                        String.format(
                            aliasFormat,
                            StringUtil.removeWhitespace(currentFamily.familyName),
                            "family_${currentFamily.familyId}"
                        )
                    )
                } else {
                    cbCheckFamily.isChecked = false
                    selectedLabels.remove(
                        String.format(
                            aliasFormat,
                            StringUtil.removeWhitespace(currentFamily.familyName),
                            "family_${currentFamily.familyId}"
                        )
                    )
                }

            }

        }
    }

    private fun setupViews() {
        // Starts with no data; searchUsers fills it.
        userAdapter = TrendAtUserAdapter(this, binding.rcSearchMembers, null)
        binding.rcSearchMembers.adapter = userAdapter
        binding.rcSearchMembers.addOnItemTouchListener(object :
            ItemClickProvider<TrendAtUserAdapter>() {
            // Search results toggle on long click, then the grouped view comes back. If the row
            // has no cbCheck, toggleUser returns early but the search panel still closes.
            override fun onLongClick(adapter: TrendAtUserAdapter?, view: View?, position: Int) {
                val check = view?.findViewById<CheckBox>(R.id.cbCheck)
                toggleUser(adapter?.getItem(position), check)
                binding.llSearch.visibility = View.GONE
                binding.rcSearchMembers.visibility = View.GONE
                binding.titleView.visibility = View.VISIBLE
                binding.stickyLayout.visibility = View.VISIBLE
                binding.search.visibility = View.VISIBLE
                hideKeyboard(binding.etSearch)
            }
        })
        binding.rcSearchMembers.layoutManager = LinearLayoutManager(this)
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Reads the field rather than the editable, so each edit refilters from the full
                // text.
                searchUsers(binding.etSearch.text.toString())
            }

            override fun beforeTextChanged(
                sequence: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence?, start: Int, before: Int, count: Int
            ) {
            }
        })
    }

    /**
     * 搜索用户
     */
    private fun searchUsers(keyword: String) {
        searchDisposable?.dispose()
        searchDisposable =
            Single.create<List<UserInfoEntity>?> { e ->
                if (keyword.isNullOrBlank()) {
                    // 关键词为空时，返回全部用户
                    e.onSuccess(allUsers)
                } else {
                    // 根据关键词过滤用户
                    val filteredList = allUsers.filter { user ->
                        user.matchForSearch(keyword)
                    }
                    e.onSuccess(filteredList)
                }
            }.compose(ResultMapper<List<UserInfoEntity>?>()).subscribe { list -> userAdapter?.setData(list) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TrendAtBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.applyStatusBarColor(AppHelper.getColor(R.color.bg_main))

        // 加载最近@的人
        val lastAtUserJson = TrendPreferences.lastAtSome
        // A blank preference yields null; malformed JSON makes Gson throw here.
        val lastAtUserList = if (!lastAtUserJson.isNullOrBlank()) gson().fromJson<List<UserInfoEntity>>(
            lastAtUserJson, ListParameterizedType(UserInfoEntity::class.java)
        ) else null
        // 获取师门信息
        val relationList = MentorManager.getDisciples()
        // 家族成员
        val familyMembers = mutableListOf<UserInfoEntity>()

        // 最近@过的人
        if (!lastAtUserList.isNullOrEmpty()) {
            recentUsers.addAll(lastAtUserList)
        }

        binding.titleView.title = "@Ta"
        // 点击搜索
        binding.search.setOnClickListener {
            binding.llSearch.visibility = View.VISIBLE
            binding.rcSearchMembers.visibility = View.VISIBLE
            binding.titleView.visibility = View.GONE
            binding.stickyLayout.visibility = View.GONE
            binding.search.visibility = View.GONE
            showKeyboard(binding.etSearch)
        }

        // 取消搜索
        binding.tvCancel.setOnClickListener {
            binding.llSearch.visibility = View.GONE
            binding.rcSearchMembers.visibility = View.GONE
            binding.titleView.visibility = View.VISIBLE
            binding.stickyLayout.visibility = View.VISIBLE
            binding.search.visibility = View.VISIBLE
            hideKeyboard(binding.etSearch)
        }

        // 完成
        binding.titleView.rightClick = ResultCallback {
            // At least one tag is required; a family tag on its own counts.
            if (selectedLabels.isEmpty()) {
                CommUtil.showToast("请选择需要@的人")
                return@ResultCallback
            }

            // 更新最近@的人
            for (user in selectedEntities) {
                // Membership uses UserInfoEntity equality, so people already in the recent list
                // are not duplicated.
                if (!recentUsers.contains(user)) {
                    recentUsers.add(user)
                }
            }
            // Stored as JSON and read back at the next onCreate.
            TrendPreferences.lastAtSome = toJson(recentUsers)

            // 返回选择结果
            val intent = Intent()
            // The extra is a JSON array of tag strings in the order they were selected.
            intent.putExtra("stringValue", toJson(selectedLabels))
            setResult(AccountFormatter.RESULT_SELECTED, intent)
            finish()
        }

        // The loading indicator is dismissed only in the friends callback, which runs only after
        // the family refresh has returned.
        showLoading()
        FamilyManager.refreshCurrentFamily(ResultCallback<FamilyEntity> { family ->
            // 加载家族信息
            family?.members?.forEach { member ->
                val memberUser = member.member
                familyMembers.add(memberUser)
            }

            // 加载好友信息
            UserInfoProxy.loadFriends(ResultCallback { friends ->
                dismissLoading()

                // 添加最近@的用户分组
                groupHeads.add(
                    GroupHeadEntity(recentUsers.size, "最近@过的人", false)
                )
                groupLists.add(recentUsers)

                // 添加好友分组
                groupHeads.add(
                    GroupHeadEntity(friends?.size ?: 0, "好友", false)
                )
                groupLists.add(friends ?: emptyList())

                // 添加家族成员分组
                groupHeads.add(
                    GroupHeadEntity(familyMembers.size, "家族成员", false)
                )
                groupLists.add(familyMembers)

                // 添加师门成员分组
                groupHeads.add(
                    GroupHeadEntity(relationList.size, "师门", false)
                )
                groupLists.add(relationList)

                // 收集所有可@的用户
                allUsers.addAll(friends ?: emptyList())
                allUsers.addAll(familyMembers)
                allUsers.addAll(relationList)

                // 初始化UI
                val listener = ActivityCheckListener(this)
                expandAdapter = TrendAtAdapter(
                    this,
                    listener,
                    binding.expandList,
                    groupHeads,
                    groupLists
                )
                binding.expandList.setAdapter(expandAdapter)
                // 绑定分组头部
                binding.expandList.setOnHeaderUpdateListener(this)
                // Runs after allUsers is filled, so the first search has data to filter.
                setupViews()
                addFamilyFooter()
            })
        })
    }

    /**
     * The pinned header reuses the group row layout; it gets AbsListView layout params because the
     * list measures it like a row.
     */
    override fun createHeaderView(): View {
        return (layoutInflater.inflate(
            R.layout.trend_item_group_item, null
        ) as ViewGroup).apply {
            layoutParams = AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * The leading comma makes the first uid matchable and stops "3" from matching inside "34".
     * Example: with "12,34,", uid 3 is missing from ",12,34,", so it is added and gives
     * "12,34,3,". Removing 34 turns ",12,34,3," into ",12,3,", and substring(1) leaves "12,3,". A
     * null entity or checkbox makes the call a no-op.
     */
    fun toggleUser(entity: UserInfoEntity?, check: CheckBox?) {
        if (null == entity || null == check) return

        // uid 以逗号分隔，前置逗号后按完整 uid 匹配
        if (!("," + selectedUids).contains("," + entity.uid + ",")) {
            check.isChecked = true
            selectedUids += "" + entity.uid + ","
            selectedLabels.add(
                String.format(
                    aliasFormat, StringUtil.removeWhitespace(entity.nickName), entity.uid
                )
            )
            selectedEntities.add(entity)
        } else {
            check.isChecked = false
            selectedLabels.remove(
                String.format(
                    aliasFormat, StringUtil.removeWhitespace(entity.nickName), entity.uid
                )
            )
            selectedUids = ("," + selectedUids).replace("," + entity.uid + ",", ",").substring(1)
            selectedEntities.remove(entity)
        }

        // Update title count
        binding.titleView.title = "@Ta (${selectedLabels.size})"
        // The grey style marks the finish button as having nothing to return; black with white
        // text means tags are ready.
        if (selectedLabels.isEmpty()) {
            binding.titleView.rightBgDrawable = AppHelper.getDrawable(R.drawable.round_gray_e1e2e8)
            binding.titleView.rightTextColor = AppHelper.getColor(R.color.transparent_4D)
        } else {
            binding.titleView.rightBgDrawable = AppHelper.getDrawable(R.drawable.round_black)
            binding.titleView.rightTextColor = AppHelper.getColor(R.color.white)
        }
        // Redraws the grouped list so its rows pick up the new selection.
        expandAdapter?.notifyDataSetChanged()
        dismissLoading()
    }

    override fun updateHeaderView(headerView: View?, index: Int) {
        // If there is no group at this index, the header is left unchanged.
        val tvEntity = expandAdapter?.getGroup(index) as GroupHeadEntity? ?: return
        headerView!!.findViewById<TextView>(R.id.tvName).apply {
            val cellArrow = headerView.findViewById<ImageView>(R.id.cellArrow)
            cellArrow.isSelected = tvEntity.groupType
            var ssb = SpannableString(tvEntity.groupName + " " + tvEntity.groupNumber)
            // Only the space and the count are coloured: with a group name of length 2 and text
            // "xx 5", the span covers positions 2 to 4.
            ssb.setSpan(
                ForegroundColorSpan(
                    AppHelper.getColor(com.brisavex.nim.R.color.transparent_4D)
                ), tvEntity.groupName.length, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            this.text = ssb
        }
    }

}
