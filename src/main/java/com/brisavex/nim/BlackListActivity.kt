/*
 * Lists blocked accounts and lets the user remove each one from the blacklist. refreshList reads
 * the blacklist and shows either the empty text or the list. It resolves each account to user
 * info, trying queryUserInfo first and falling back to the cached copy, then builds the adapter.
 * If the blacklist has entries but none of them resolve, it runs once more. Each row shows a name,
 * an ID and an avatar, and tapping remove updates the blacklist and drops that row.
 */
package com.brisavex.nim

import recycler.BaseRecyclerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.history.FriendCache
import app.chat.history.UserInfoCache
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.netease.nimlib.sdk.uinfo.model.UserInfo
import app.ui.BaseActivity
import app.binding2.BlackListBinding

class BlackListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BlackListBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))

        refreshList()
    }
    /**
     * Assigned in onCreate before refreshList first reads it.
     */
    private lateinit var binding: BlackListBinding

    private fun refreshList() {
        //加载黑名单
        val blacklist = FriendCache().blackList2
        // A null or empty blacklist both show the empty text instead of the list.
        if (blacklist == null || blacklist.isEmpty()) {
            binding.rvContent.visibility = View.GONE
            binding.tvEmpty.visibility = View.VISIBLE
        } else {
            binding.rvContent.visibility = View.VISIBLE
            binding.tvEmpty.visibility = View.GONE
            val infos = ArrayList<UserInfo>()
            for (account in blacklist) {
                // Accounts that neither lookup can resolve to a non-blank account are skipped. For
                // example, three blocked accounts where one resolves nowhere give a list of two
                // rows.
                val info = UserInfoCache().queryUserInfo(account)
                if (info != null && !info.account.isBlank()) {
                    infos.add(info)
                    continue
                }
                val cachedInfo = UserInfoCache().getCachedUserInfo(account)
                if (cachedInfo != null && !cachedInfo.account.isBlank()) {
                    infos.add(cachedInfo)
                }
            }
            if (!infos.isEmpty()) {
                binding.rvContent.layoutManager = LinearLayoutManager(this)
                binding.rvContent.adapter = BlackListAdapter(
                    (infos as MutableList<NimUserInfo>),
                    this, binding.rvContent, R.layout.nim_item_black_child
                )
            } else {
                // The second pass runs at most once because the flag is cleared first. If that
                // pass also finds nothing, the list stays visible with no adapter and the empty
                // text stays hidden.
                if (shouldRetry) {
                    shouldRetry = false
                    refreshList()
                }
            }
        }
    }

    /**
     * A one-shot flag that is set only when the activity is created.
     */
    private var shouldRetry = true

    /***
     * 黑名单列表适配器
     */
    private class BlackListAdapter(
        data: MutableList<NimUserInfo>,
        private val activity: BlackListActivity,
        recyclerView: RecyclerView?,
        resId: Int
    ) : BaseRecyclerAdapter<NimUserInfo, BaseViewHolder>(recyclerView, resId, data) {
        /**
         * A null holder or item leaves the row unbound.
         */
        override fun convert(viewHolder: BaseViewHolder?, item: NimUserInfo?, position: Int, isScrolling: Boolean) {
            if (viewHolder == null || item == null) {
                return
            }
            val name = item.name
            // A null or blank name falls back to "用户" followed by the uid, so the name line is
            // never empty.
            if (name == null || name.isBlank()) {
                viewHolder.setText(
                    R.id.tvName,
                    "用户" + AccountFormatter.toUid(item.account)
                )
            } else {
                viewHolder.setText(R.id.tvName, item.name)
            }
            viewHolder.setText(
                R.id.tvId,
                "ID:" + AccountFormatter.toUid(item.account)
            )
            val avatarView = viewHolder.getView<ImageView>(R.id.avatarView)
            val remove = viewHolder.getView<TextView>(R.id.tvRemove)
            val requestManager = activity.requestManager
            // An avatar load is requested only when the activity has a request manager, with the
            // default avatar used as the placeholder.
            if (requestManager != null) {
                requestManager.load(item.avatar)
                    ?.placeholder(R.mipmap.ic_default_avatar)
                    ?.into(avatarView)
            }

            // 初始化点击事件
            remove.setOnClickListener { view: View? -> onRemoveClick(item, position) }
        }

        /**
         * 移除黑名单
         */
        private fun onRemoveClick(userInfo: NimUserInfo, position: Int) {
            // The blacklist entry is cleared before the row is removed, at the position captured
            // when the row was bound.
            FriendCache().setBlackList(userInfo.account, false)
            removeAt(position)
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, BlackListActivity::class.java)
            context.startActivity(intent)
        }
    }
}
