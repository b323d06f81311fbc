/*
 * Shows a four-column grid of recommended emojis fetched from SocialApi and lets the user check or
 * uncheck each one. Each click keeps the checkbox view, the item's checked flag and selectedEmojis
 * in step, and switches the title's right button between a gray and a black style. Pressing that
 * button uploads, as JSON, the checked items that are not already favorites. On a non-empty reply
 * it clears and reloads the like category in EmoticonManager, and the screen closes only from that
 * reload's callback.
 */
package com.brisavex.nim.emoticon

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckedTextView
import androidx.recyclerview.widget.GridLayoutManager
import app.api2.SocialApi
import app.binding2.EmojiRecommendBinding
import app.provider.ItemClickProvider
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.util.toJson
import com.brisavex.nim.R
import com.brisavex.nim.adapter.FavorEmojiAdapter2

/**
 * 推荐表情管理：勾选推荐表情，把尚未收藏的加入收藏
 */
class RecommendManageActivity : BaseActivity() {

    private lateinit var binding: EmojiRecommendBinding
    private lateinit var adapter: FavorEmojiAdapter2

    /**
     * Holds the currently checked items, added on check and removed on uncheck; the right button
     * does nothing while it is empty.
     */
    private val selectedEmojis: ArrayList<EmojiInfo> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EmojiRecommendBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))

        binding.titleView.rightClick = ResultCallback {
            if (selectedEmojis.isNotEmpty()) {
                saveNewEmojis()
            }
        }

        binding.recyclerview.layoutManager = GridLayoutManager(this, 4)
        adapter = FavorEmojiAdapter2(binding.recyclerview, null)
        binding.recyclerview.adapter = adapter

        showLoading()
        SocialApi.getEmojiList(object : BaseResultObserver<PageResult<EmojiInfo>>() {
            override fun onResult2(result: PageResult<EmojiInfo>) {
                dismissLoading()
                // The loading dialog is dismissed before this check, so an empty page just leaves
                // the grid empty.
                if (result.hasContent) {
                    adapter.setNewData(result.content)
                }
            }
        })
        binding.recyclerview.addOnItemTouchListener(object :
            ItemClickProvider<FavorEmojiAdapter2>() {
            override fun onItemChildClick(adapter: FavorEmojiAdapter2?, view: View?, position: Int) {
                // Clicks on positions whose item is not an EmojiInfo are ignored.
                if (adapter == null || adapter.getItem(position) as? EmojiInfo == null) {
                    return
                }

                val checkedTextView = view?.findViewById<CheckedTextView>(R.id.checkbox)
                // The new state is the inverse of what the checkbox view currently shows, and it
                // is written back to both the view and the item's checked flag.
                val checked = !checkedTextView!!.isChecked
                checkedTextView.isChecked = checked
                (adapter.getItem(position) as? EmojiInfo)?.checked = checked
                if (checked) {
                    selectedEmojis.add(adapter.getItem(position) as EmojiInfo)
                } else {
                    selectedEmojis.remove(adapter.getItem(position) as EmojiInfo)
                }
                // For example, checking two items and then unchecking one keeps the black style,
                // while unchecking the last one returns the button to gray.
                if (selectedEmojis.isEmpty()) {
                    binding.titleView.rightTextColor = AppHelper.getColor(R.color.transparent_4D)
                    binding.titleView.rightBgDrawable = AppHelper.getDrawable(R.drawable.round_gray_e1e2e8)
                } else {
                    binding.titleView.rightTextColor = AppHelper.getColor(R.color.white)
                    binding.titleView.rightBgDrawable = AppHelper.getDrawable(R.drawable.round_black)
                }
            }

            override fun onLongClick(adapter: FavorEmojiAdapter2?, view: View?, position: Int) {
            }
        })
    }

    /**
     * Drops selections whose addr EmoticonManager already counts as a favorite; if every selection
     * was one, the screen closes without any request.
     */
    private fun saveNewEmojis() {
        val newEmojis = ArrayList<EmojiInfo>()
        for (emojiInfo in selectedEmojis) {
            if (!EmoticonManager.isFavorEmoticon(emojiInfo.addr)) {
                newEmojis.add(emojiInfo)
            }
        }

        if (newEmojis.isNotEmpty()) {
            showLoading()
            SocialApi.insertEmojiList(
                    newEmojis.toJson(),
                    object : BaseResultObserver<PageResult<EmojiInfo>>() {
                        override fun onResult2(result: PageResult<EmojiInfo>) {
                            // Only a non-empty reply triggers the reload; otherwise the dialog is
                            // dismissed and the screen stays open.
                            if (result.hasContent) {
                                EmoticonManager.clearLikeCategory()
                                EmoticonManager.loadLikeCategory {
                                    dismissLoading()
                                    finish()
                                }
                            } else {
                                dismissLoading()
                            }
                        }
                    })
        } else {
            finish()
        }

    }

    companion object {
        /**
         * Opens this screen with a plain intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, RecommendManageActivity::class.java))
        }
    }
}
