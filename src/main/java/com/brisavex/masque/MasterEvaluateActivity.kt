/*
 * Lists scores from DanceApi in a spaced vertical list, showing an empty view when nothing loads.
 * onCreate inflates the layout and sets up the adapter. It then shows loading before the first
 * request, so that dismissLoading in the callback has something to close. Tapping an item that is
 * not done opens a rating dialog, and its completion clears the list and loads it again.
 */
package com.brisavex.masque

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.masque.model.MasqueScore
import app.ui.BaseActivity
import app.decoration.SpacingItemDecoration
import recycler.BaseRecyclerAdapter
import app.binding.MasterEvaluateBinding
import app.binding.RatingCardBinding
import masque.api.DanceApi
import chat.dialog.UserRatingDialog

class MasterEvaluateActivity : BaseActivity() {
    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, MasterEvaluateActivity::class.java))
        }
    }

    private lateinit var binding: MasterEvaluateBinding
    private lateinit var adapter: BaseRecyclerAdapter<MasqueScore, BaseViewHolder>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MasterEvaluateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))
        // Must run before loadScores, because the request callback writes into the lateinit
        // adapter.
        setupRecyclerView()
        showLoading()
        loadScores()
    }

    private fun setupRecyclerView() {
        binding.contentList.layoutManager = FixedLinearLayoutManager(this)
        binding.contentList.addItemDecoration(SpacingItemDecoration(0, AppHelper.dp2px(15f)))
        adapter = object : BaseRecyclerAdapter<MasqueScore, BaseViewHolder>(
            binding.contentList, R.layout.masque_item_master_evaluate, null,
        ) {
            @SuppressLint("SetTextI18n")
            override fun convert(helper: BaseViewHolder, item: MasqueScore, position: Int, isScrolling: Boolean) {
                RatingCardBinding.bind(helper.itemView).apply {
                    titleText.text = item.title
                    AppHelper.loadAvatarSized(item.photo, avatarImage)
                    nicknameText.text = item.nickName
                    // A score of 0 or below hides the rating bar; the value is still assigned to
                    // it.
                    ratingBar.visibility = if (item.score > 0) View.VISIBLE else View.GONE
                    ratingBar.rating = item.score
                    descText.visibility = if (item.message.isNullOrBlank()) View.GONE else View.VISIBLE
                    descText.text = item.message
                    operateText.setSuperDisable(item.done)
                    // Only items not yet done get a tap handler that opens the rating dialog.
                    if (!item.done) operateText.setOnClickListener { submitScore(item) }
                }
            }
        }
        binding.contentList.adapter = adapter
    }

    private fun loadScores() {
        // Each response page is appended to the adapter, so callers that reload must clear it
        // first, as onEvaluateSubmitted does.
        DanceApi.listScores("", object : BaseResultObserver<PageResult<MasqueScore>>() {
            override fun onResult2(result: PageResult<MasqueScore>) {
                val list = result.content
                dismissLoading()
                if (!list.isNullOrEmpty()) adapter.addAll(list)
                adapter.onLoadFinished()
                // Checks the adapter's total data rather than this page, so the empty view appears
                // only when no rows exist at all; nothing here hides it again.
                if (adapter.data.isNullOrEmpty()) binding.emptyView.visibility = View.VISIBLE
            }
        })
    }

    private fun submitScore(score: MasqueScore) {
        UserRatingDialog(this, score.nickName, score.photo).setTarget(score.nId) { onEvaluateSubmitted(it) }
    }

    private fun onEvaluateSubmitted(success: Boolean) {
        // Clears first because loadScores appends rather than replaces.
        adapter.clear()
        loadScores()
    }
}
