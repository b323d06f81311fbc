/*
 * Shows one page of trend tasks of a given type, lets the user step through pages, and opens a
 * dialog for the picked task. The "type" extra (default 2) picks the title and upload label and is
 * sent to both TrendApi and the upload page. pageToken is the shared cursor. It starts as a random
 * value from "0" to "9", and each successful load replaces it with the next page's token. The
 * refresh row calls loadSongs again, so each press moves one page on.
 */
package com.brisavex.trend

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.trend.api.TrendApi
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.trend.TrendTask
import com.brisavex.trend.adapter.SongPlayAdapter
import app.trend.dialog.ChooseGenderDialog
import kotlin.random.Random
import app.provider.ItemClickProvider
import app.ui.BaseActivity

class ChooseSongActivity : BaseActivity() {

    private var type: Int = 2
    private var pageToken = ""

    companion object {
    }

    private var adapter: SongPlayAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.trend_activity_choose_song)
        applyStatusBarColor(Color.WHITE)
        type = intent.getIntExtra("type", 2)
        // Example: a draw of 7 makes the first request ask for page token "7".
        pageToken = Random.nextInt(10).toString()
        if (type==2){
            findViewById<TextView>(R.id.tvTitle).text = "选择接歌"
            findViewById<TextView>(R.id.tvUpLoad).text = "上传接歌"
        }else{
            findViewById<TextView>(R.id.tvTitle).text = "选择 Pia 戏"
            findViewById<TextView>(R.id.tvUpLoad).text = "上传 Pia 戏"
        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.llRefresh).setOnClickListener {
            loadSongs()
        }
        findViewById<RecyclerView>(R.id.rcHot).layoutManager = LinearLayoutManager(this)
        adapter = SongPlayAdapter(findViewById<RecyclerView>(R.id.rcHot), null)
        findViewById<RecyclerView>(R.id.rcHot).adapter = adapter
        findViewById<RecyclerView>(R.id.rcHot).addOnItemTouchListener(object : ItemClickProvider<SongPlayAdapter?>() {
            override fun onItemClick(itemAdapter: SongPlayAdapter?, view: View?, i: Int) {
                // Positions with no entry in the adapter's current data are ignored.
                if (adapter!!.getData().size>i){
                    ChooseGenderDialog(this@ChooseSongActivity).showWithTask(adapter!!.getData()[i])
                }
            }
        })
        loadSongs()
        findViewById<TextView>(R.id.tvUpLoad).setOnClickListener {
            // The upload page URL is built from the user's uid and the same type, so uploads match
            // the kind being chosen.
            WebViewActivity.open(this@ChooseSongActivity, AppUrlConfig.getDanceUrl(UserManager.getUid2(), type))
        }
    }

    private fun loadSongs() {
        TrendApi.retrieveTasksByType(type, pageToken, object : BaseResultObserver<PageResult<TrendTask>>() {
            override fun onResult2(data: PageResult<TrendTask>) {
                if (data.hasContent){
                    // A missing nextPage becomes "", so after the last page the next refresh
                    // starts again from the first. Example: token "3" with nextPage "4" makes the
                    // next refresh request "4".
                    this@ChooseSongActivity.pageToken = data?.nextPage ?: ""
                    adapter?.setNewData(data.content)
                    // The view jumps back to the top because the new page replaces the list
                    // instead of appending to it.
                    findViewById<RecyclerView>(R.id.rcHot).scrollToPosition(0)
                }else{
                    // Nothing on this page: start over from the first page, unless this already was it
                    if (pageToken.isNotEmpty()) {
                        pageToken = ""
                        // Retries once from the first page; if that has no content too, it stops.
                        loadSongs()
                    }
                }
            }
        })
    }

}
