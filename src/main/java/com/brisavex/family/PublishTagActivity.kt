/*
 * Lets the user pick a topic tag for a post: history and recommended tag lists are loaded when the
 * screen is created, typing runs a tag search on each change, and the typed text can be submitted
 * as a new tag. Every selection path sets result code 2111 with an extra "stringValue" of the form
 * "tagName#tagId" and then finishes. A search wraps the repository callback in an RxJava Single.
 * Only the latest search subscription is kept in searchDisposable, and it is disposed before each
 * new search and in onStop. History tags can be deleted, and the row is removed only after the
 * server responds.
 */
package com.brisavex.family

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.text.Editable
import android.view.View

import app.ui.BaseActivity
import com.brisavex.base.UserConfig
import com.brisavex.base.view.recycler.listener.ItemChildClickListener
import com.brisavex.family.adapter.TagAdapter
import com.brisavex.library.rxjava.SchedulerTransformer
import com.brisavex.loveparty.R
import com.brisavex.model.ResponseCallback
import com.brisavex.model.entity.BaseResult
import com.brisavex.model.entity.PageResult
import com.brisavex.user.repository.TrendRepository
import com.brisavex.user.model.entity.TrendTag
import com.brisavex.base.util.CommUtil
import com.brisavex.util.StringUtils
import com.brisavex.view.richtext.SimpleTextWatcher

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_publish_tag_layout.*

/**
 * 发布动态选择话题的页面
 * 此页面主要用于为用户将要发布的动态内容，选择合适的话题，当然也可为动态创建一个新的话题
 */
class PublishTagActivity : BaseActivity() {
    /**
     * 创建话题选择页面，入参是启动需要返回结果的Activity
     */
    companion object {
        /**
         * Launches with request code 1, so the calling Activity gets the 2111 result in its
         * onActivityResult.
         */
        fun start(context: Activity) {
            context.startActivityForResult(
                    Intent(context, PublishTagActivity::class.java), 1)
        }
    }

    // The adapters stay null until their request returns content; the search adapter is created on
    // the first non-empty search result.
    private var historyAdapter: TagAdapter? = null // 历史选过的话题的列表
    private var recommendAdapter: TagAdapter? = null // 推荐的话题列表
    private var searchAdapter: TagAdapter? = null // 搜索话题的结果列表
    // Holds only the most recent search subscription, which is replaced on every text change.
    private var searchDisposable: Disposable? = null

    private fun bindListeners() {
        btnBack.setOnClickListener {
            hideKeyboard(etInput)
            finish()
        }

        etInput.addTextChangedListener(object : SimpleTextWatcher() {
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable) {
                // Shows the typed length against 8, so "abc" shows "3/8". This watcher only
                // displays the count and does not cut the text.
                tvNameRange.text = "${s.length}/8"
                // Non-empty input swaps the chooser panel for the create panel and starts a search
                // on each change. Empty input restores the lists and starts no search.
                if (s.isNotEmpty()) {
                    tvCancel.visibility = View.VISIBLE
                    llChoose.visibility = View.GONE
                    llCreate.visibility = View.VISIBLE
                    tvCreate.text = "#$s#"
                    tvCreate.visibility = View.VISIBLE
                    searchTags(s.toString())
                } else {
                    tvCancel.visibility = View.GONE
                    llChoose.visibility = View.VISIBLE
                    llCreate.visibility = View.GONE
                    tvCreate.visibility = View.GONE
                }
            }
        })

        llCreateTag.setOnClickListener {
            submitTag()
        }

        tvCancel.setOnClickListener {
            // Clearing the text runs afterTextChanged with an empty value, which brings the
            // chooser panel back.
            etInput.setText("")
            hideKeyboard(etInput)
        }

        rcTagsHistory.addOnItemTouchListener(object : ItemChildClickListener<TagAdapter>() {
            override fun onItemChildClick(adapter: TagAdapter?, view: View?, position: Int) {
                when (view?.id) {
                    R.id.tvName -> {
                        val intent = Intent()
                        // If the adapter or item is null, the template writes "null" into both
                        // halves of the result string.
                        intent.putExtra("stringValue", "${adapter?.getItem(position)?.tagName}#${adapter?.getItem(position)?.tagId}")
                        setResult(2111, intent)
                        finish()
                    }
                    // The position is passed along, but deleteTag finds the row again by identity
                    // once the server responds.
                    R.id.ivDelete -> deleteTag(adapter?.getItem(position), position)
                }
            }
        })

        // Unlike the history list, any child view click here returns the tag, whatever the view's
        // id.
        rcTagsRecommend.addOnItemTouchListener(object : ItemChildClickListener<TagAdapter>() {
            override fun onItemChildClick(adapter: TagAdapter?, view: View?, position: Int) {
                val intent = Intent()
                intent.putExtra("stringValue", "${adapter?.getItem(position)?.tagName}#${adapter?.getItem(position)?.tagId}")
                setResult(2111, intent)
                finish()
            }
        })
    }

    /**
     * 加载“发布历史”与“推荐”中的话题列表
     */
    private fun loadTagLists() {
        // The adapter and layout manager are installed only when the result has content; otherwise
        // the list keeps no adapter.
        TrendRepository.getInstance().getTrendTags(UserConfig.get().userId, "1", 10,
                object: ResponseCallback<PageResult<TrendTag>>() {
                    override fun onResponse(result: PageResult<TrendTag>) {
                        if (result.hasContent) {
                            historyAdapter = TagAdapter(2, rcTagsHistory, result.content)
                            rcTagsHistory.layoutManager = LinearLayoutManager(this@PublishTagActivity)
                            rcTagsHistory.adapter = historyAdapter
                        }
                    }
        })
        TrendRepository.getInstance().getRecommendTags(10, object : ResponseCallback<PageResult<TrendTag>>() {
            override fun onResponse(result: PageResult<TrendTag>) {
                if (result.hasContent) {
                    recommendAdapter = TagAdapter(3,
                            rcTagsRecommend, result.content)
                    rcTagsRecommend.layoutManager = LinearLayoutManager(this@PublishTagActivity)
                    rcTagsRecommend.adapter = recommendAdapter
                }
            }
        })
    }

    /**
     * 提交已填写的话题内容
     */
    private fun submitTag() {
        when {
            // Both checks use the trimmed text. '#' is rejected because it separates name and id
            // in the result string.
            StringUtils.isEmpty(etInput.text.toString().trim()) ->
                CommUtil.showToast("请输入话题内容")
            etInput.text.toString().trim().contains("#") ->
                CommUtil.showToast("话题中不能含有#字符")
            else -> {
                val intent = Intent()
                // 新建的话题用随机负数作为临时id
                intent.putExtra("stringValue", "${etInput.text.toString().trim()}#${-(Math.random() * 1000000).toLong()}")
                setResult(2111, intent)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publish_tag_layout)
        setStatusBarLightMode(Color.WHITE)
        // The item click listeners are attached before any adapter exists, so they already work
        // when the lists are filled later.
        bindListeners()
        loadTagLists()
    }

    /**
     * 停止搜索请求
     */
    override fun onStop() {
        super.onStop()
        // A pending search result is dropped once the screen stops, and no search restarts when it
        // starts again.
        cancelSearch()
    }

    /**
     * 取消话题搜索
     */
    private fun cancelSearch() {
        // Does nothing when no search has run yet.
        searchDisposable?.dispose()
    }

    private fun deleteTag(trendTag: TrendTag?, position: Int) {
        trendTag?.let {
            TrendRepository.getInstance().deleteTag(it.tagId, object : ResponseCallback<BaseResult>() {
                override fun onResponse(result: BaseResult) {
                    // The item's current position is looked up and removed only after the
                    // server confirms the delete.
                    val adapter = historyAdapter ?: return
                    // Matches by reference rather than the stored position, because earlier
                    // deletions may shift rows while the request is pending. If the item is
                    // already gone, nothing is removed.
                    val index = (0 until adapter.itemCount).firstOrNull { i -> adapter.getItem(i) === trendTag } ?: return
                    adapter.remove(index)
                    adapter.notifyDataSetChanged()
                }
            })
        }
    }

    private class TagSearchSource(private val query: String) : SingleOnSubscribe<PageResult<TrendTag>> {

        override fun subscribe(emitter: SingleEmitter<PageResult<TrendTag>>) {
            // Turns the callback-style search into a Single, which succeeds when onResponse
            // delivers a page.
            TrendRepository.getInstance().searchTags(query, 10, SearchCallback(emitter))
        }

        private class SearchCallback(private val emitter: SingleEmitter<PageResult<TrendTag>>)
            : ResponseCallback<PageResult<TrendTag>>() {

            override fun onResponse(result: PageResult<TrendTag>) {
                emitter.onSuccess(result)
            }
        }
    }

    /**
     * 搜索话题列表
     */
    private fun searchTags(query: String) {
        // Disposing first keeps an older, slower query from overwriting results for newer text.
        cancelSearch()
        searchDisposable = Single.create(TagSearchSource(query))
                .compose(SchedulerTransformer())
                .subscribe(Consumer {
                    showSearchResult(it)
                })
    }

    private fun showSearchResult(it: PageResult<TrendTag>?) {
        if (it?.hasContent == true) {
            // The first result with content creates the adapter and attaches its click listener
            // once. Later results replace the data in the same adapter, so no duplicate listeners
            // are added.
            if (searchAdapter == null) {
                rcTags.layoutManager = LinearLayoutManager(this)
                searchAdapter = TagAdapter(4,
                        rcTags, it.content)
                rcTags.adapter = searchAdapter
                rcTags.addOnItemTouchListener(object : ItemChildClickListener<TagAdapter>() {
                    override fun onItemChildClick(adapter: TagAdapter?, view: View?, position: Int) {
                        val intent = Intent()
                        intent.putExtra("stringValue", "${adapter?.getItem(position)?.tagName}#${adapter?.getItem(position)?.tagId}")
                        setResult(2111, intent)
                        finish()
                    }
                })
            } else {
                searchAdapter?.clearData()
                searchAdapter?.addData(it.content)
            }
        } else {
            // A result with no content clears earlier results, so stale matches do not stay on
            // screen for the new text.
            if (searchAdapter != null) {
                searchAdapter?.clearData()
                searchAdapter?.notifyDataSetChanged()
            }
        }
    }
}
