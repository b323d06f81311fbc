/*
 * Shows a two-column grid of recruiting families loaded page by page from FamilyApi, with a string
 * cursor where an empty value asks for the first page. Every fetch goes through loadData, which
 * runs when the view is created, on pull-to-refresh, on the adapter's load-more, and on the KEY_48
 * notification. Refresh paths reset the cursor first, so the reply replaces the list. Each reply
 * then stores the server's cursor for the next call. updateEmptyView decides whether createLayout,
 * which opens the recruit screen, is visible.
 */
package com.brisavex.family

import app.family.adapter.FamilyHomeAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.family.api.FamilyApi
import family.binding.FamilyNewBinding
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.model.ApiCallback as ResultCallback
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.module.FamilyManager
import com.brisavex.family.setting.FamilyRecruitNewActivity

class FamilyNewFragment : BaseFragment() {
	private lateinit var binding: FamilyNewBinding
	private var adapter: FamilyHomeAdapter? = null
	/**
	 * Each reply overwrites this with the server's next cursor, so a later loadData call continues
	 * from where the last page ended.
	 */
	private var nextSearchStart = ""

	/**
	 * One observer serves both registered keys: KEY_48 restarts paging from an empty cursor, and
	 * KEY_10 only redraws the rows and the create button. Events that arrive while the fragment is
	 * not active are dropped.
	 */
	@SuppressLint("NotifyDataSetChanged")
	private val eventListener = NotificationCenter.Observer2 { key: Int, params: Array<Any?> ->
		if (!isFragmentActive()) return@Observer2
		if (key == NotificationCenter.KEY_48) {
			nextSearchStart = ""
			loadData()
		} else if (key == NotificationCenter.KEY_10) {
			adapter?.notifyDataSetChanged()
			updateEmptyView()
		}
	}

	/**
	 * createLayout is visible only when FamilyManager reports a family and isSelfLv6 is true.
	 * Every other case hides it.
	 */
	private fun updateEmptyView() {
		if (FamilyManager.hasFamily()) {
			binding.createLayout.visibility =
				if (FamilyManager.isSelfLv6()) View.VISIBLE else View.GONE
		} else {
			binding.createLayout.visibility = View.GONE
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = FamilyNewBinding.inflate(inflater, container, false)

		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.apply {
			createLayout.setOnClickListener {
				onRecruitClick()
			}
		}

		// Registered after binding is inflated, because the listener reads binding through
		// updateEmptyView.
		registerDelegate(NotificationCenter.KEY_48, eventListener)
		registerDelegate(NotificationCenter.KEY_10, eventListener)

		binding.refreshLayout.setOnRefreshListener {
			nextSearchStart = ""
			// The swipe spinner is stopped at once rather than when the reply arrives.
			binding.refreshLayout.isRefreshing = false
			loadData()
		}

		adapter = FamilyHomeAdapter((requireView().findViewById(R.id.rvContent)), null, true)

		adapter?.setOnLoadMoreListener {
			loadData()
		}

		binding.contentList.layoutManager = GridLayoutManager(getBaseActivity(), 2)
		binding.contentList.adapter = adapter

		loadData()
		updateEmptyView()
	}

	private fun onRecruitClick() {
		FamilyRecruitNewActivity.start(baseActivity!!)
	}

	private fun loadData() {
		FamilyApi.getInstance().getRecruitingFamilies(nextSearchStart, object : ResultCallback<PageResult<FamilyEntity>>() {
			override fun onResult(result: PageResult<FamilyEntity>) {
				// A reply that comes back after the fragment is no longer active is ignored, so
				// the views are not touched.
				if (!isFragmentActive()) return

				// Only the first page (empty cursor) clears the list; a later page is added below the
				// earlier ones and ends the running load, so the next page can be asked for.
				if (nextSearchStart == "") adapter?.clearItems() else adapter?.loadMoreComplete()

				if (nextSearchStart == "") {
					adapter?.resetLoadState()
				}

				val isData = result.hasContent

				// A page with no content turns load-more off. The no-data text replaces the grid
				// only when that empty page is the first one, so rows from earlier pages stay
				// visible.
				if (isData) {
					adapter?.addItems(result.content!!)

					binding.noNewText.visibility = View.GONE
					binding.contentList.visibility = View.VISIBLE
				} else {
					adapter?.setNoMoreData(true)

					if (nextSearchStart == "") {
						binding.noNewText.visibility = View.VISIBLE
						binding.contentList.visibility = View.GONE
					}
				}

				// The checks above still see the cursor the request was made with; only here does
				// it advance to the cursor for the following page.
				nextSearchStart = result.data!!.nextSearchStart!!
			}
		})
	}

	companion object {
	}
}
