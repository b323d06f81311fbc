/*
 * Shows one page of trend tasks at a time for the type passed to start and opens TaskFollowDialog
 * for the tapped task. nextPage is the paging token shared by every loadTrends call: each
 * non-empty response sets it for the next refresh, and an empty response resets it to "" and
 * reloads once. The title and the upload label depend on the type, and the upload button opens a
 * web page built from the user id and the type.
 */
package com.brisavex.family

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.BaseActivity
import com.brisavex.base.UserConfig
import com.brisavex.base.view.recycler.listener.ItemChildClickListener
import com.brisavex.family.adapter.SongAdapter
import com.brisavex.loveparty.R
import com.brisavex.model.AppConfig
import com.brisavex.model.ResponseCallback
import com.brisavex.model.entity.PageResult
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.user.dialog.TaskFollowDialog
import com.brisavex.user.repository.TrendRepository
import com.brisavex.user.model.entity.TrendTask
import kotlin.random.Random

class ChooseSongActivity : BaseActivity() {

    /**
     * Set to 2 in init and again from the intent, where 2 is also the default when the extra is
     * missing.
     */
    private var type: Int
    private var adapter: SongAdapter? = null
    /**
     * An empty token asks for the first page; any other value is sent unchanged as the page to
     * load.
     */
    private var nextPage = ""
    companion object {
        fun start(context: Context, type: Int) {
            val intent = Intent(context, ChooseSongActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    init {
        type = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_song)
        setStatusBarLightMode(-1)
        type = intent.getIntExtra("type", 2)
        // begin at a random page
        nextPage = Random.nextInt(10).toString()
        if (type == 2) {
            findViewById<TextView>(R.id.tvTitle).text = "选择接歌"
            findViewById<TextView>(R.id.tvUpLoad).text = "上传接歌"
        } else {
            findViewById<TextView>(R.id.tvTitle).text = "选择 Pia 戏"
            findViewById<TextView>(R.id.tvUpLoad).text = "上传 Pia 戏"
        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.llRefresh).setOnClickListener {
            // Refresh asks for the page named by the token from the last response, so repeated
            // taps step through the pages.
            loadTrends()
        }
        findViewById<RecyclerView>(R.id.rcHot).layoutManager = LinearLayoutManager(this)
        adapter = SongAdapter(findViewById<RecyclerView>(R.id.rcHot), null)
        findViewById<RecyclerView>(R.id.rcHot).adapter = adapter
        findViewById<RecyclerView>(R.id.rcHot).addOnItemTouchListener(object : ItemChildClickListener<SongAdapter>() {

            override fun onItemChildClick(adapter: SongAdapter?, view: View?, position: Int) {
                // The bounds check skips taps at positions the current data doesn't hold, for
                // example after setNewData has swapped in a shorter list.
                if (this@ChooseSongActivity.adapter!!.data.size > position) {
                    TaskFollowDialog(this@ChooseSongActivity).show(this@ChooseSongActivity.adapter!!.data[position] as TrendTask)
                }
            }

        })
        loadTrends()

        findViewById<TextView>(R.id.tvUpLoad).setOnClickListener {
            // The URL is built from the current user id and the same type that selects this
            // screen's labels.
            WebViewActivity.open(this, AppConfig.appSettings.buildUrl(UserConfig.getInstance().userId, type))
        }
    }

    private fun loadTrends() {
        TrendRepository.instance.get().loadTrendPage(type, nextPage, object : ResponseCallback<PageResult<TrendTask>>() {
            override fun onResponse(response: PageResult<TrendTask>) {
                if (response.hasContent) {
                    // A null token from the server becomes "", so the next refresh starts again
                    // from the first page.
                    nextPage = response.nextPage ?: ""
                    // The page replaces the list instead of appending to it, and the scroll back
                    // to position 0 shows the new page from its start.
                    this@ChooseSongActivity.adapter?.setNewData(response.content)
                    findViewById<RecyclerView>(R.id.rcHot).scrollToPosition(0)
                } else {
                    // nothing left on this page, start over from the first one
                    if (nextPage.isNotEmpty()) {
                        nextPage = ""
                        // Retries once from the empty token; if that page is also empty no further
                        // request is made.
                        loadTrends()
                    }
                }
            }
        })
    }
}
