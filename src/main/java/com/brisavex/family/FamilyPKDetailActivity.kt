/*
 * Shows a paged list of trend entries for one family and sub-action. start() packs the id, name
 * and date into the intent, and onCreate reads them back to fill the header and start the first
 * load. Load-more and pull-to-refresh both reach loadTrend, which pages with a nullable cursor
 * where null means the first page. Refresh sets the cursor back to null and resets the adapter's
 * load state before loading. Each reply stores the server's cursor and then either replaces or
 * extends the list.
 */
package com.brisavex.family

import app.family.adapter.FamilyPKTrendAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.family.api.FamilyApi
import com.brisavex.base.model.ApiCallback as ResultCallback
import com.brisavex.base.model.entity.PageResult
import com.brisavex.family.model.entity.FamilyPKTrend
import app.ui.BaseActivity

/**
 * 对决事件详情
 */
class FamilyPKDetailActivity : BaseActivity() {

    companion object {

        /**
         * These extra keys must match the names onCreate reads. The ids fall back to 0 there when
         * an extra is missing.
         */
        fun start(context: Context, familyId: Long, subActionId: Int, subActionName: String, subActionDate: String) {
            val intent = Intent(context, FamilyPKDetailActivity::class.java)
            intent.putExtra("familyId", familyId)
            intent.putExtra("subActionId", subActionId)
            intent.putExtra("subActionName", subActionName)
            intent.putExtra("subActionDate", subActionDate)
            context.startActivity(intent)
        }
    }

    private var adapter: FamilyPKTrendAdapter? = null
    /**
     * This is set from every reply, so if the server sends null, the next load is treated as a
     * first page again.
     */
    private var nextSearchStart: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.family_activity_pk_detail)

        applyStatusBarColor(Color.BLACK)

        val familyId = intent.getLongExtra("familyId", 0)

        val subActionId = intent.getIntExtra("subActionId", 0)

        val subActionName = intent.getStringExtra("subActionName")
        val subActionDate = intent.getStringExtra("subActionDate")

		findViewById<ImageButton>(R.id.btnBack).setOnClickListener {
			finish()
		}
		findViewById<TextView>(R.id.tvTitle).text = subActionName
		findViewById<TextView>(R.id.tvDate).text = subActionDate

		adapter = FamilyPKTrendAdapter(this, findViewById<RecyclerView>(R.id.rvContent), R.layout.family_item_pk_detail, null)
		findViewById<RecyclerView>(R.id.rvContent).layoutManager = LinearLayoutManager(this)
		findViewById<RecyclerView>(R.id.rvContent).adapter = adapter

		// Load-more keeps the current cursor, so it fetches the page after the rows already shown.
		adapter!!.setOnLoadMoreListener {
			reloadTrend(familyId, subActionId)
		}

		findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
			onRefreshRequested(familyId, subActionId)
		}

		// The loading indicator is dismissed in the reply callback.
		showLoading()

		loadTrend(familyId, subActionId)
    }


    private fun onRefreshRequested(familyId: Long, subActionId: Int) {
        // Clearing the cursor makes the reply count as a first page. Resetting the load state
        // allows load-more again after an earlier end of list.
        nextSearchStart = null
        adapter!!.resetLoadState()
        showLoading()
        loadTrend(familyId, subActionId)

        // The swipe spinner stops right after the request is sent, and showLoading stands in until
        // the reply arrives.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
    }

    private fun reloadTrend(familyId: Long, subActionId: Int) {
        loadTrend(familyId, subActionId)
    }

    private fun loadTrend(familyId: Long, subActionId: Int) {
        // This is read before the request, so the callback branches on the cursor used for this
        // call and not on the value the reply writes. For example, with a null cursor this is true
        // and the list is cleared. If the reply then carries cursor "x", the next load-more sends
        // "x", this is false, and loadComplete runs before the rows are appended.
        val isFirstPage = nextSearchStart == null
        FamilyApi.getInstance().getActionCircles(
            subActionId,
            familyId,
            searchStart = nextSearchStart,
            observer = object : ResultCallback<PageResult<FamilyPKTrend>>() {
                override fun onResult(result: PageResult<FamilyPKTrend>) {
                    val pageResult = result.data!!
                    nextSearchStart = pageResult.nextSearchStart

                    dismissLoading()

                    // The list is cleared only for a first-page response, so a load-more page
                    // appends to the shown rows.
                    if (isFirstPage) {
                        adapter!!.clearItems()
                    } else {
                        adapter!!.loadComplete()
                    }

                    if (result.hasContent) {
                        adapter!!.addItems(result.data!!.results!!)
                    } else {
                        // An empty page ends the list; the rows already shown stay.
                        adapter!!.showEmpty()
                    }
                }
            })
    }
}
