package com.brisavex.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import app.user.adapter.GiftRecordAdapter
import app.user.api.UserApi2
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.user.GiftRecordEntity

/**
 * Gift and star records of one user, opened from the star count of the profile page. The own page
 * lists the present records (PRESENT-GIFT-RETRIEVE), another user's page that user's received
 * records (RECEIVE-GIFT-RETRIEVE); both with gift_type 3, the star records.
 */
class PersonalGiftActivity : BaseActivity() {
    private var uid = 0L
    private var nextPage = ""
    private lateinit var adapter: GiftRecordAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.usr_activity_personal_gift)
        uid = intent.getLongExtra("uid", 0)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).text = "礼物记录"
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = GiftRecordAdapter(recyclerView, getRequestManager(), ArrayList(), if (isSelf()) GIFT_TYPE_STAR else 0)
        recyclerView.adapter = adapter
        adapter.setOnLoadMoreListener { load() }
        load()
    }

    private fun isSelf() = uid == 0L || UserManager.isCurrentUser(uid)

    private fun load() {
        val observer = object : BaseResultObserver<PageResult<GiftRecordEntity>>() {
            override fun onResult2(result: PageResult<GiftRecordEntity>) {
                if (isFinishing) return
                val first = nextPage.isEmpty()
                val list = result.content ?: emptyList()
                if (first) adapter.setNewData(list) else adapter.addData(list)
                nextPage = result.nextPage
                // An empty page or no next cursor ends the list.
                if (list.isEmpty() || nextPage.isEmpty()) adapter.loadMoreEnd(false) else adapter.loadMoreComplete()
            }
        }
        if (isSelf()) {
            UserApi2.getInstance().fetchPresentGifts(nextPage, GIFT_TYPE_STAR, observer)
        } else {
            UserApi2.getInstance().fetchReceivedGifts(nextPage, uid, GIFT_TYPE_STAR, observer)
        }
    }

    companion object {
        private const val GIFT_TYPE_STAR = 3

        fun start(context: Context, uid: Long) {
            val intent = Intent(context, PersonalGiftActivity::class.java)
            intent.putExtra("uid", uid)
            context.startActivity(intent)
        }
    }
}
