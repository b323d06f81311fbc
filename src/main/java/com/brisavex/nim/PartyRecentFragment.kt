/*
 * Shows a panel of recent conversations that slides in from above and can flip to a single chat
 * inside the same ViewAnimator. Child 0 of llRecentRoot holds the list and child 1 the chat.
 * Tapping a list entry moves to child 1 and the back button returns to child 0. Each move reloads
 * the in/out animations for the next switch. Recent data comes from RecentManager as a one-off
 * query at setup and as a registered observer; both call refreshRecentList, which filters, sorts
 * and merges the entries into the adapter. onDestroyView removes the observer and drops the
 * adapter, so a recreated view builds the list again.
 */
package com.brisavex.nim

import android.animation.ObjectAnimator
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.TextView
import android.widget.ViewAnimator
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.view.recycler.listener.ItemChildClickListener
import com.brisavex.base.library.ResultCallback as Callback
import com.brisavex.library.ResourceHelper
import com.brisavex.loveparty.R
import com.brisavex.nim.adapter.RecentAdapter
import com.brisavex.nim.manager.RecentManager
import com.brisavex.nim.model.RecentMsg
import com.brisavex.nim.proxy.ChatProxy
import com.brisavex.nim.view.ChatContentView
import com.brisavex.party.PartyActivity
import com.brisavex.util.CommonUtils
import java.util.ArrayList
import java.util.Collections

class PartyRecentFragment : BaseFragment() {

    companion object Factory {
        /**
         * maxHeight travels in the arguments Bundle, which Android keeps when it recreates the
         * fragment; onCreateView reads it back.
         */
        fun newInstance(maxHeight: Int): PartyRecentFragment {
            return PartyRecentFragment().apply {
                arguments = Bundle().apply {
                    putInt("maxHeight", maxHeight)
                }
            }
        }
    }

    /**
     * 0 means no cap: setupViews only resizes llRecentRoot when this is positive, and slideInView
     * starts the slide this far above its resting place.
     */
    private var maxHeight: Int = 0
    /**
     * Null until the first refreshRecentList call builds it; that null check chooses between
     * first-time RecyclerView setup and merging new data.
     */
    private var adapter: RecentAdapter? = null
    private var chatProxy: ChatProxy? = null

    /**
     * Kept in a field so the same instance can be passed to unregisterObserver in onDestroyView.
     */
    private val recentListener: Callback<List<RecentMsg>> = object : Callback<List<RecentMsg>> {
        override fun onResult(data: List<RecentMsg>) {
            refreshRecentList(data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        val chatView = view!!.findViewById<ChatContentView>(R.id.chatView)
        chatProxy = chatView.chatProxy

        if (maxHeight > 0) {
            view!!.findViewById<ViewAnimator>(R.id.llRecentRoot).layoutParams.height = maxHeight
            view!!.findViewById<ViewAnimator>(R.id.llRecentRoot).requestLayout()
        }

        // A clickable root takes the taps itself, so touches on empty parts of the panel do not
        // reach views beneath it.
        view!!.findViewById<ViewAnimator>(R.id.llRecentRoot).setOnClickListener(NoOpClickListener)

        view!!.findViewById<ImageButton>(R.id.btnCloseRecent).setOnClickListener {
            (activity as? PartyActivity)?.hideRecent()
        }

        view!!.findViewById<ImageButton>(R.id.btnChatBack).setOnClickListener {
            // The switch back plays the animation pair loaded when the chat was opened;
            // applyInOutAnimations(true) then loads the pair for the next move to the chat.
            view!!.findViewById<ViewAnimator>(R.id.llRecentRoot).displayedChild = 0
            applyInOutAnimations(true)
            chatProxy?.hideChat()
            baseActivity?.hideKeyboard()
        }

        view!!.findViewById<ImageButton>(R.id.btnChatClose).setOnClickListener {
            (activity as? PartyActivity)?.hideRecent()
        }

        show()
        // The observer and the one-off query both feed refreshRecentList, so the list fills from
        // whichever delivers results.
        RecentManager.registerObserver(recentListener)
        RecentManager.queryRecents(object : Callback<List<RecentMsg>> {
            override fun onResult(data: List<RecentMsg>) {
                refreshRecentList(data)
            }
        })
    }

    /**
     * Slides llRecentRoot from -maxHeight to 0 and loads the list-side animation pair.
     */
    override fun show() {
        baseActivity?.setStatusBarLight(false)
        slideInView(view!!.findViewById(R.id.llRecentRoot))
        applyInOutAnimations(true)
    }

    override fun hide() {
        baseActivity?.setStatusBarLight(true)
        // Clearing both animations first makes the reset to child 0 instant instead of animated.
        view!!.findViewById<ViewAnimator>(R.id.llRecentRoot).inAnimation = null
        view!!.findViewById<ViewAnimator>(R.id.llRecentRoot).outAnimation = null
        view!!.findViewById<ViewAnimator>(R.id.llRecentRoot).displayedChild = 0
        chatProxy?.hideChat()
    }

    fun isRecentShown(): Boolean {
        // True only while child 1, the chat page, is displayed.
        return view!!.findViewById<ViewAnimator>(R.id.llRecentRoot).displayedChild == 1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Read here, before onViewCreated calls setupViews, so maxHeight is known when the panel
        // is sized and slid in.
        arguments?.let {
            maxHeight = it.getInt("maxHeight")
        }
        return inflater.inflate(2131493400, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RecentManager.unregisterObserver(recentListener)
        // Clearing the adapter makes the next view run the full RecyclerView setup again.
        adapter = null
        chatProxy?.hideChat()
    }

    private fun slideInView(view: View) {
        // Example: with maxHeight 600, translationY moves from -600 to 0 over 300 ms; with 0 there
        // is no visible slide.
        ObjectAnimator.ofFloat(view, "translationY", (-maxHeight).toFloat(), 0f).apply {
            duration = 300
            start()
        }
    }

    /**
     * Pass true while the list shows, which loads the pair for the move to the chat; pass false
     * while the chat shows, for the move back. Each pair takes effect at the next displayedChild
     * change.
     */
    private fun applyInOutAnimations(isRecentList: Boolean) {
        if (isRecentList) {
            view!!.findViewById<ViewAnimator>(R.id.llRecentRoot).inAnimation = AnimationUtils.loadAnimation(context, 2130771999)
            view!!.findViewById<ViewAnimator>(R.id.llRecentRoot).outAnimation = AnimationUtils.loadAnimation(context, 2130772002)
        } else {
            view!!.findViewById<ViewAnimator>(R.id.llRecentRoot).inAnimation = AnimationUtils.loadAnimation(context, 2130771998)
            view!!.findViewById<ViewAnimator>(R.id.llRecentRoot).outAnimation = AnimationUtils.loadAnimation(context, 2130772003)
        }
    }

    /**
     * Keeps only entries whose type is 2 and orders them with RecentMsgComparator: pinned entries
     * first, then the newest.
     */
    private fun refreshRecentList(data: List<RecentMsg>) {
        val result = ArrayList<RecentMsg>()
        for (msg in data) {
            if (msg.type == 2) {
                result.add(msg)
            }
        }
        Collections.sort(result, RecentMsgComparator)

        // The RecyclerView, adapter and click listener are set up once per view, on the first result;
        // every later call only swaps the adapter's data.
        if (adapter == null) {
            view!!.findViewById<RecyclerView>(R.id.rvRecent).layoutManager = LinearLayoutManager(activity)
            adapter = RecentAdapter(
                view!!.findViewById<RecyclerView>(R.id.rvRecent),
                result.toMutableList()
            )
            view!!.findViewById<RecyclerView>(R.id.rvRecent).adapter = adapter
            view!!.findViewById<RecyclerView>(R.id.rvRecent).addOnItemTouchListener(object : ItemChildClickListener<RecentAdapter>() {
                override fun onItemChildClick(adapter: RecentAdapter, itemView: View?, position: Int) {
                    // Reads the adapter's current data, so positions stay valid after setNewData
                    // replaces the list.
                    val recent = adapter.data[position]

                    view!!.findViewById<ViewAnimator>(R.id.llRecentRoot).displayedChild = 1
                    applyInOutAnimations(false)
                    view!!.findViewById<TextView>(R.id.tvChatName).text = recent.name
                    chatProxy?.showChat()

                    // Opening the session waits 400 ms after showChat; it uses the tapped entry's
                    // contactId and sessionType.
                    CommonUtils.postDelayed(400, Runnable {
                        chatProxy?.openSession(0, recent.msg.contactId, recent.msg.sessionType)
                    })

                    (activity as? PartyActivity)?.onChatOpened()
                }
            })
        } else {
            // Drop old entries that were refreshed, then put the fresh ones on top
            val newUids = result.map { it.uid }
            // Example: the adapter holds uids A, B, C and the new result holds B and D; A and C
            // stay, giving B, D, A, C. Only the new batch is sorted, and older rows keep their
            // previous order below it.
            val newItems = adapter!!.data.filterNot { it.uid in newUids }.toMutableList()
            newItems.addAll(0, result)
            adapter!!.setNewData(newItems)
        }

        // Checks the adapter's data rather than result, so a refresh that yields no entries still
        // hides the empty text while older rows remain.
        if (CommonUtils.isNotEmpty(adapter?.data)) {
            view!!.findViewById<TextView>(R.id.tvEmpty).visibility = View.GONE
        } else {
            view!!.findViewById<TextView>(R.id.tvEmpty).visibility = View.VISIBLE
        }
    }

    fun showChatTip() {
        // The tip slides down from 35 dp above into place over 300 ms. It stays for 2 s, then
        // slides back up in 150 ms and is hidden.
        val offset = ResourceHelper.getInstance().dpToPx(35f)
        view!!.findViewById<TextView>(R.id.tvChatTip).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.tvChatTip).translationY = -offset
        view!!.findViewById<TextView>(R.id.tvChatTip).animate().translationY(0f).setDuration(300).start()
        CommonUtils.postDelayed(2000, Runnable {
            // Uses view?. because the view may be gone when this delayed code runs.
            view?.findViewById<TextView>(R.id.tvChatTip)?.animate()?.translationY(-offset)?.setDuration(150)?.withEndAction {
                view?.findViewById<TextView>(R.id.tvChatTip)?.visibility = View.GONE
            }?.start()
        })
    }

    fun sendMessage(text: String) {
        // Empty or whitespace-only text is ignored. Other text goes to chatProxy, and nothing is
        // sent while chatProxy is null.
        if (!text.isBlank()) {
            chatProxy?.sendText(text)
        }
    }
}
