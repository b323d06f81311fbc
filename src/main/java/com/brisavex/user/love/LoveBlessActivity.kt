/*
 * Shows the gifts sent to a couple as a paged list, and lets the user send them a new gift. The
 * opening LoveEntity supplies the couple id used for loading and the two partners offered as
 * recipients. The page field is the cursor shared by every load. Refresh and a successful send
 * reset it to "1", so the list is rebuilt, while load-more reuses the value that the last result
 * set to nextPage.
 */
package com.brisavex.user.love

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.brisavex.base.dialog.SendGiftDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.UserInfo
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.model.entity.user.LoveEntity
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.user.PersonInfoActivity
import com.brisavex.user.R
import com.brisavex.user.model.entity.LoveGiftEntity
import app.provider.ItemClickProvider
import app.ui.BaseActivity
import app.user.adapter.LoveGiftAdapter
import app.user.api.UserApi2
import user.binding.LoveBlessBinding

/**
 *@className LoveBlessActivity
 *@description 情侣祝福页面
 */
class LoveBlessActivity : BaseActivity() {

    companion object Navigator {
        fun start(context: Context, entity: LoveEntity) {
            val intent = Intent(context, LoveBlessActivity::class.java)
            intent.putExtra("entity", entity)
            context.startActivity(intent)
        }
    }

    private lateinit var entity: LoveEntity
    private lateinit var binding: LoveBlessBinding
    private var page: String = ""
    private lateinit var giftAdapter: LoveGiftAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoveBlessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))
        // If the extra is missing or not a LoveEntity, onCreate returns here, so no views are
        // wired and nothing is loaded.
        entity = intent.getSerializableExtra("entity") as? LoveEntity ?: return
        initViews()
        loadGifts()
    }

    private fun initViews() {
        binding.rvGift.layoutManager = FixedLinearLayoutManager(this)
        giftAdapter = LoveGiftAdapter(this, binding.rvGift, null)
        binding.rvGift.adapter = giftAdapter
        binding.rvGift.addOnItemTouchListener(object :
            ItemClickProvider<LoveGiftAdapter>() {
            override fun onItemClick(adapter: LoveGiftAdapter?, view: View?, position: Int) {
                // A profile opens only when both the tapped item and its uid are non-null.
                if (adapter?.getItem(position) != null) {
                    if (adapter.getItem(position)?.uid != null) {
                        PersonInfoActivity.startByUid(
                            this@LoveBlessActivity,
                            adapter.getItem(position)?.uid!!
                        )
                    }
                }
            }
        })
        giftAdapter.setOnLoadMoreListener {
            loadMoreGifts()
        }
        binding.swipeRefresh.setOnRefreshListener {
            onRefreshGifts()
        }
        binding.tvSendGift.setOnClickListener {
            onSendGiftClick(it)
        }
    }

    private fun onSendGiftClick(view: View?) {
        UmengEvent.LoveGift.click()
        val info1 = entity.first
        val info2 = entity.second
        // Both partners go into the dialog's members list, and the !! assertions throw if either
        // partner is null.
        val box = SendGiftDialog.GiftSendBox(7, entity.coupleId, quantity = 10)
        box.members = mutableListOf(UserInfo(info1!!.uid, info1.nickName, info1.photo).apply {
            isBoy = info1.isMale
        }, UserInfo(info2!!.uid, info2.nickName, info2.photo).apply {
            isBoy = info2.isMale
        })
        SendGiftDialog(this, GiftSendCallback()).setBoxAndShow(box)
    }

    inner class GiftSendCallback : SendGiftDialog.GiftHandler() {
        override fun onSendGift(accounts: List<String>, giftEntity: GiftEntity) {
            // After a send, the list reloads from page "1", so the first page is cleared and
            // fetched again.
            page = "1"
            loadGifts()
        }
    }

    /**
     * No page change is needed here, because onResult2 has already stored nextPage in page.
     */
    private fun loadMoreGifts() {
        loadGifts()
    }

    private fun loadGifts() {
        UserApi2.getInstance().fetchCoupleGifts(entity.coupleId, page,
            object : BaseResultObserver<PageResult<LoveGiftEntity>>() {
                // The spinner is stopped on failure as well, so a failed refresh does not keep
                // spinning.
                override fun handleError(code: Int, e: Throwable) {
                    super.handleError(code, e)
                    binding.swipeRefresh.isRefreshing = false
                }

                override fun onResult2(result: PageResult<LoveGiftEntity>) {
                    binding.swipeRefresh.isRefreshing = false
                    // With content, page "1" replaces the list and any other page appends to it,
                    // and the cursor moves to nextPage. The first load uses page "", so it appends
                    // to the empty adapter.
                    if (result.hasContent) {
                        if (page == "1") {
                            giftAdapter.clear()
                        }
                        page = result.nextPage
                        giftAdapter.addData(result.content)
                        giftAdapter.loadMoreComplete()
                    } else {
                        // Empty content ends paging. The header is hidden only when the empty
                        // result was page "1".
                        if (page == "1")
                            binding.tvGift.visibility = View.GONE
                        giftAdapter.loadMoreEnd(true)
                    }
                }
            })
    }

    private fun onRefreshGifts() {
        // The isActivityAlive check skips the reload when the activity is no longer alive.
        if (isActivityAlive) {
            page = "1"
            loadGifts()
        }
    }
}
