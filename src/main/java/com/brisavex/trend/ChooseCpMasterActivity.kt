/*
 * Shows the users returned by TrendApi.retrieveRelationOwners, filters them locally as the search
 * text changes, and returns the tapped user to the caller. onCreate inflates the binding, builds
 * the listener and adapter in initViews, then calls loadUsers, whose callback needs both. The
 * users field keeps the full fetched list, while the adapter holds only the current filtered view.
 * The start helper launches this screen for a result and hands the user stored under "master" to
 * its callback when the result is RESULT_OK.
 */
package com.brisavex.trend

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.trend.api.TrendApi
import binding.ChooseCpMasterBinding
import app.trend.binding.UserItemBinding
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import recycler.BaseRecyclerAdapter

class ChooseCpMasterActivity: BaseActivity() {
    private lateinit var binding: ChooseCpMasterBinding
    private lateinit var adapter: BaseRecyclerAdapter<UserInfoEntity, BaseViewHolder>
    /**
     * Unfiltered list filled by loadUsers; each search rebuilds from it, so clearing or widening
     * the query brings rows back.
     */
    private val users = ArrayList<UserInfoEntity>()

    private fun initViews() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val keyword = s.toString()
                // A new list on every edit leaves users untouched, so earlier filters never shrink
                // the source.
                val arrayList = ArrayList<UserInfoEntity>()
                users.forEach {
                    if (it.matchForSearch(keyword)) {
                        arrayList.add(it)
                    }
                }
                adapter.setData(arrayList)
            }
        })

        // The adapter is built after the listener is registered; this works because the listener
        // only reads adapter on a text change, after initViews returns.
        binding.recyclerView.layoutManager = FixedLinearLayoutManager(this)
        adapter = object: BaseRecyclerAdapter<UserInfoEntity, BaseViewHolder>(binding.recyclerView,
            R.layout.trend_item_choose_cp_master,null){
            @SuppressLint("SetTextI18n")
            override fun convert(
                holder: BaseViewHolder,
                item: UserInfoEntity,
                position: Int,
                isScrolling: Boolean,
            ) {
                val itemViewBinding = UserItemBinding.bind(holder.itemView)
                // May be null, in which case the old request on the reused avatar view is not
                // cleared.
                val requestManager = getRequestManager()
                // 复用条目时先处理头像上旧的图片请求
                requestManager?.clear(itemViewBinding.ivAvatar)
                AppHelper.loadAvatar(item.photo, itemViewBinding.ivAvatar)
                itemViewBinding.tvNickname.text = item.nickName
                itemViewBinding.tvUserId.text = "唔哩ID：${item.uid}"
                itemViewBinding.root.setOnClickListener {
                    val checkBox = itemViewBinding.ivCheck
                    // A disabled check box is set unselected; an enabled one is selected and the
                    // row returns its user and closes.
                    checkBox.setSuperSelected(!checkBox.isSuperDisabled())
                    if (!itemViewBinding.ivCheck.isSuperDisabled()) {
                        // The screen's own launch intent is reused as the result, and start reads
                        // the user back under the same "master" key.
                        intent.putExtra("master", item)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }
        }

        binding.recyclerView.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChooseCpMasterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))
        // initViews must run before loadUsers, because the load callback calls adapter.setData and
        // reads binding.emptyView.
        initViews()
        loadUsers()
    }

    private fun loadUsers() {
        TrendApi.retrieveRelationOwners("", object: BaseResultObserver<PageResult<UserInfoEntity>>() {
            override fun onResult2(result: PageResult<UserInfoEntity>) {
                val content = result.content
                // A null or empty page leaves both users and the adapter unchanged.
                if (!content.isNullOrEmpty()) {
                    users.addAll(content)
                    adapter.setData(content)
                }
                // Emptiness is judged from the adapter, not the response, so an empty page shows
                // the empty view only when no data was set earlier.
                if (adapter.data.isNullOrEmpty()) {
                    binding.emptyView.visibility = View.VISIBLE
                } else {
                    adapter.refresh()
                }
            }
        })
    }

    companion object {
        fun start(activity: BaseActivity, callback: ResultCallback<UserInfoEntity>) {
            activity.launchActivityForResult(Intent(activity, ChooseCpMasterActivity::class.java)) {
                // Any other result code, such as a back press, skips the callback entirely.
                if (it.first == Activity.RESULT_OK) {
                    // On RESULT_OK the intent is the one set in the row click, so it carries the
                    // "master" extra.
                    val intent = it.second!!
                    val extra = intent.getSerializableExtra("master") as UserInfoEntity
                    callback.onResult(extra)
                }
            }
        }
    }
}
