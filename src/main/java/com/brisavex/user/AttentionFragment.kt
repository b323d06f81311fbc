/*
 * Shows one paged list, chosen by a state value from 1 to 3 that arrives in the arguments.
 * loadData fetches a page using the shared nextPage cursor, wraps each entry with the state and
 * appends the entries to the adapter. refresh rewinds the cursor and resets the adapter before it
 * calls loadData again. A tap on an avatar starts joining a party; any other tap opens a person or
 * topic page, depending on the state.
 */
package com.brisavex.user

import app.user.adapter.AttentionAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.user.api.UserApi2
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.user.model.entity.AttentionEntity
import com.brisavex.user.model.entity.MyAttentionEntity
import kotlinx.android.synthetic.main.usr_fragment_attention.*
import app.provider.ItemClickProvider

/**
 * @描述 我的关注
 */
class AttentionFragment : BaseFragment() {
    companion object {
        fun newInstance(state: Int): AttentionFragment {
            val bundle = Bundle()
            // The Int is stored as Serializable, and onCreateView reads it back with getInt.
            bundle.putSerializable("state", state)
            return AttentionFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * The adapter is assigned in onViewCreated and stays null until then.
     */
    var adapter: AttentionAdapter? = null
        private set
    private var state = 1
    /**
     * This is the paging cursor sent with each request. The value "0" both asks for the first page
     * and tells loadData to show the empty view when nothing comes back.
     */
    private var nextPage = "0"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Missing arguments fall back to state 1, the people list.
        state = arguments?.getInt("state", 1) ?: 1
        return inflater.inflate(R.layout.usr_fragment_attention, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvContent.layoutManager = FixedLinearLayoutManager(getBaseActivity())
        adapter = AttentionAdapter(rvContent, null)
        rvContent.adapter = adapter

        swipeRefresh.setOnRefreshListener { refresh() }
        // Each load-more request reuses the cursor saved from the last response.
        adapter!!.setOnLoadMoreListener { loadData() }
        loadData()

        rvContent.addOnItemTouchListener(object : ItemClickProvider<AttentionAdapter>() {
            override fun onItemChildClick(adapter: AttentionAdapter, view: View?, position: Int) {
                val itemEntity = adapter.getItem(position) ?: return
                val item = itemEntity.myAttentionEntity ?: return
                // This return stops the handler when no activity is attached, before the !! calls
                // below.
                getBaseActivity() ?: return

                // Only an avatar tap on an item that reports a party join goes to joining. Every
                // other child tap falls through to navigation by state.
                if (view?.id == R.id.avatar && item.isJoiningParty()) {
                    // first argument left at its default
                    ServiceGateway.checkAndJoinParty(item.userRecord!!.recordId)
                } else {
                    // State 1 opens a person by uid. States 2 and 3 open the same topic page with
                    // tagId, passing true for state 2 and false for state 3. Any other value does
                    // nothing.
                    when (state) {
                        1 -> {
                            PersonInfoActivity.startByUid(getBaseActivity()!!, item.uid)
                        }
                        2 -> {
                            AppRouter.openTopicPage(getBaseActivity()!!, true, item.tagId)
                        }
                        3 -> {
                            AppRouter.openTopicPage(getBaseActivity()!!, false, item.tagId)
                        }
                    }
                }
            }

        })

    }

    private fun loadData() {
        UserApi2.getInstance().fetchMyAttention(state, nextPage,
                object : BaseResultObserver<PageResult<MyAttentionEntity>>() {
                    override fun onResult2(data: PageResult<MyAttentionEntity>) {
                        dismissLoading()
                        // An empty first page hides the list and shows the empty view. An empty
                        // later page reaches the final else branch and only marks the end of
                        // loading.
                        if (!data.hasContent && nextPage == "0") {
                            swipeRefresh.visibility = View.GONE
                            llEmpty.visibility = View.VISIBLE
                        } else if (data.hasContent) {
                            // The cursor moves forward as soon as content is reported, even if the
                            // list turns out to be empty.
                            nextPage = data.nextPage.toString()
                            // If hasContent is true but the list is empty, loading stops instead
                            // of appending rows.
                            if (CommUtil.isNotEmptyCollection(data.content)) {
                                val itemList = ArrayList<AttentionEntity>()
                                for (item in data.content!!) {
                                    // Each raw entry is wrapped together with the current state.
                                    itemList.add(AttentionEntity(state, item))
                                }

                                adapter?.addData(itemList)
                                adapter?.loadMoreComplete()
                            } else {
                                adapter?.setLoadEnd(true)
                            }
                        } else {
                            adapter?.setLoadEnd(true)
                        }
                    }
                })
    }

    private fun refresh() {
        // Rewinding to "0" makes the next response count as a first page, and that includes the
        // empty-view check.
        nextPage = "0"
        // The spinner is cleared at once, so the reload runs with no refresh indicator.
        swipeRefresh.isRefreshing = false
        dismissProgress()
        adapter!!.reset()
        loadData()
    }

}
