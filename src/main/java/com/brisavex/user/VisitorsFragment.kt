/*
 * Shows one paged list of visitor records and picks its mode at creation from the "state"
 * argument. Mode 1 fetches through fetchVisitors into a VisitorListAdapter; any other value
 * fetches through fetchFriendVisitors into a VisitorStealthAdapter. The first load, the adapter's
 * load-more callback and pull-to-refresh all share the string cursor nextPage, and each response
 * moves it forward. onCreateView must run first because it reads state and inflates binding, which
 * onViewCreated then uses to start the first load and build the adapter. The VIP banner stays
 * visible only when vipStatus is 0, and animBanner can be called from outside to bounce it.
 */
package com.brisavex.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.api2.NimChatCache
import app.provider.ItemClickProvider
import app.user.adapter.VisitorListAdapter
import app.user.adapter.VisitorStealthAdapter
import app.user.api.UserApi2
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.CommUtil
import com.brisavex.user.model.entity.VisitorEntiyt
import recycler.BaseRecyclerAdapter
import user.binding.FragmentVisitorsBinding

class VisitorsFragment : BaseFragment() {

    companion object {
        /**
         * state 1 访客  2 潜入
         */
        fun newInstance(state: Int) = VisitorsFragment().apply {
            // The state is stored as a Serializable under "state", and the boxed Int is read back
            // by getInt in onCreateView.
            arguments = Bundle().apply {
                putSerializable("state", state)
            }
        }
    }

    /**
     * Set in onCreateView and read by every other method, so none of them may run before the view
     * is created.
     */
    private lateinit var binding: FragmentVisitorsBinding
    /**
     * state 1 访客  2 潜入
     */
    private var state = 1
    /**
     * Cursor sent with the next fetch. "0" asks for the first page, and it also tells the response
     * handlers to update the total and to treat an empty reply as an empty list rather than as the
     * end.
     */
    private var nextPage = "0"
    /**
     * Only the adapter matching state is created; the other stays null, so calls on it through ?.
     * do nothing.
     */
    private var userAdapter: VisitorListAdapter? = null
    private var stealthAdapter: VisitorStealthAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A missing arguments bundle or a missing key both give 1, the visitor mode.
        state = arguments?.getInt("state", 1) ?: 1
        binding = FragmentVisitorsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cursor goes back to "0" before loadVisitors so the request asks for the first page,
        // the old rows are cleared so that page replaces them, and the load state is reset so a
        // list that hit its end can page again.
        binding.swipeRefresh.setOnRefreshListener {
            nextPage = "0"
            binding.swipeRefresh.isRefreshing = false
            loadVisitors()
            if (state == 1) {
                userAdapter?.clear()
                userAdapter?.resetLoadState()
            } else {
                stealthAdapter?.clear()
                stealthAdapter?.resetLoadState()
            }
        }

        loadVisitors()
        setupContent()
    }

    private fun setupContent() {
        // Any non-zero vipStatus hides the banner; with 0 the banner stays, and in mode 2 its tip
        // and button texts are replaced.
        if (UserManager.getUserInfo().vipStatus != 0) {
            binding.noVipLayout.visibility = View.GONE
        } else {
            if (state == 2) {
                binding.tipText.text = "成为VIP,做个在背后默默关心Ta的人"
                binding.openVipText.text = "成为VIP"
            }
        }
        // The open-VIP button is wired in both modes, even when the banner is hidden.
        binding.openVipText.setOnClickListener {
            AppRouter.openVipPage(baseActivity!!)
        }
        if (state == 1) {
            userAdapter = VisitorListAdapter(binding.contentList ,null).apply {
                binding.contentList.layoutManager = LinearLayoutManager(baseActivity)
                binding.contentList.adapter = this
                // Load-more reuses loadVisitors with the nextPage value left by the last response,
                // so pages arrive in order.
                setLoadMoreListener(BaseRecyclerAdapter.OnLoadMoreListener{
                    loadVisitors()
                })

               binding.contentList.addOnItemTouchListener(object :
                   ItemClickProvider<VisitorListAdapter?>() {
                   override fun onItemChildClick(adapter: VisitorListAdapter?, view: View?, position: Int) {
                       adapter?.getItem(position)?.let { data ->
                           when (view?.id) {
                               // Only avatar taps open a profile; taps on other child views are
                               // ignored.
                               R.id.ivAvatar -> PersonInfoActivity.startByUid(baseActivity!!, adapter.getItem(position).user?.uid!!)
                               else -> {}
                           }
                       }
                   }
               })
            }
        } else {
            stealthAdapter = VisitorStealthAdapter(binding.contentList ,null).apply {
                binding.contentList.layoutManager = LinearLayoutManager(baseActivity)
                binding.contentList.adapter = this
                setLoadMoreListener(BaseRecyclerAdapter.OnLoadMoreListener{
                    loadVisitors()
                })
                binding.contentList.addOnItemTouchListener(object :
                    ItemClickProvider<VisitorStealthAdapter?>() {
                    override fun onItemChildClick(adapter: VisitorStealthAdapter?, view: View?, position: Int) {
                        adapter?.getItem(position)?.let { data ->
                            when (view?.id) {
                                R.id.ivAvatar -> PersonInfoActivity.startByUid(baseActivity!!, adapter.getItem(position).user?.uid!!)
                                // The label text is the only record of the current stealth state,
                                // and it decides both the flag sent and how the button is redrawn.
                                R.id.tvStealth -> {
                                    // Only VIP users may toggle stealth towards a visitor
                                    if (UserManager.getUserInfo().vipStatus == 0) {
                                        AppRouter.openVipPage(baseActivity!!)
                                    } else {
                                        dismissProgress()
                                        // The first argument is true only when the label reads
                                        // "对Ta隐身", so a tap on that label sends true and a tap on
                                        // "解除隐身" sends false.
                                        UserApi2.getInstance().setVisitorHidden(
                                            (view as TextView).text == "对Ta隐身",
                                            adapter.getItem(
                                                position
                                            ).user?.uid!!,
                                            object : BaseResultObserver<BaseResult>() {
                                                override fun onResult2(result: BaseResult) {
                                                    dismissLoading()
                                                    // On success the label and background swap, so the
                                                    // next tap sends the opposite flag. For example,
                                                    // "对Ta隐身" becomes "解除隐身" with the gray background,
                                                    // and a second tap sends false and restores the
                                                    // yellow one. Only onResult2 touches the view, so
                                                    // the button is left unchanged unless that callback
                                                    // runs.
                                                    if ((view as TextView).text == "对Ta隐身") {
                                                        view.setBackgroundResource(R.drawable.user_gray_corner_bg)
                                                        view.text = "解除隐身"
                                                    } else {
                                                        view.setBackgroundResource(R.drawable.user_round_yellow)
                                                        view.text = "对Ta隐身"
                                                    }
                                                }
                                            })
                                    }
                                }
                                else -> {}
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Fetches one page for the current mode starting at nextPage and merges it into that mode's
     * adapter. Both branches follow the same steps and differ only in the endpoint, the adapter
     * and the counter reset.
     */
    private fun loadVisitors() {
        if (state == 1) {
            UserApi2.getInstance().fetchVisitors(nextPage, object :
                BaseResultObserver<PageResult<VisitorEntiyt>>() {
                override fun onResult2(result: PageResult<VisitorEntiyt>) {
                    // Stops the loading indicator before the outcome is checked, so every branch
                    // below leaves it stopped.
                    userAdapter?.stopLoading()

                    if ("0" == nextPage) {
                        // The first page also resets the cached visitor counter to 0, and only
                        // mode 1 does this.
                        NimChatCache.visitorNumber = 0
                        binding.totalText?.text = "总访问数" + result.data?.totalSize
                    }

                    // An empty first page returns without setLoadEnd, so the list stays empty but
                    // can still request more.
                    if (!result.hasContent && "0" == nextPage) {
                        return
                    }

                    if (result.hasContent) {
                        // The cursor advances only when the reply has content; for example, from
                        // "0" a reply with nextPage 2 makes the next call ask for "2". Non-empty
                        // content is appended. An empty list despite hasContent, or no content on
                        // a later page, marks the end, so load-more stops until a refresh calls
                        // resetLoadState.
                        nextPage = result.nextPage.toString()
                        if (CommUtil.isNotEmptyCollection(result.content)) {
                            userAdapter?.addData(result.content)
                            userAdapter?.stopLoading()
                        } else {
                            userAdapter?.setLoadEnd(true)
                        }
                    } else {
                        userAdapter?.setLoadEnd(true)
                    }
                }
            })
        } else {
            // Same flow as mode 1, but the data comes from fetchFriendVisitors and goes into
            // stealthAdapter, and the cached visitor counter is not reset.
            UserApi2.getInstance().fetchFriendVisitors(nextPage, object :
                BaseResultObserver<PageResult<VisitorEntiyt>>() {
                override fun onResult2(result: PageResult<VisitorEntiyt>) {
                    stealthAdapter?.stopLoading()

                    if ("0" == nextPage) {
                        binding.totalText?.text = "总访问数" + result.data?.totalSize
                    }

                    if (!result.hasContent && "0" == nextPage) {
                        return
                    }

                    if (result.hasContent) {
                        nextPage = result.nextPage.toString()
                        if (CommUtil.isNotEmptyCollection(result.content)) {
                            stealthAdapter?.addData(result.content)
                            stealthAdapter?.stopLoading()
                        } else {
                            stealthAdapter?.setLoadEnd(true)
                        }
                    } else {
                        stealthAdapter?.setLoadEnd(true)
                    }
                }
            })
        }
    }

    /**
     * Slides the banner down by 200 dp over 500 ms, then the end action calls resetBanner, which
     * brings it back over another 500 ms, about one second in all.
     */
    fun animBanner() {
        // Skips the animation unless isFragmentActive() returns true. resetBanner checks again
        // because it runs 500 ms later.
        if (isFragmentActive()) {
            binding.noVipLayout.animate()
                .translationY(AppHelper.dp2px(200f).toFloat())
                .setDuration(500L)
                .withEndAction {
                    resetBanner()
                }.start()
        }

    }

    /**
     * Returns the banner to translationY 0, its resting position.
     */
    private fun resetBanner() {
        if (isFragmentActive()) {
            binding.noVipLayout.animate()
                .translationY(0f)
                .setDuration(500L)
                .start()
        }
    }
}
