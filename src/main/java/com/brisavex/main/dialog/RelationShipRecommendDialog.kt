/*
 * Shows a dialog that recommends either mentors or disciples, chosen by the boolean "isMaster"
 * argument, and lists them in a RecyclerView inside a ViewFlipper. onViewCreated starts a request
 * through ApiClient. Its success callback wraps each result in RelationRecommendEntity, then
 * either builds the adapter once or swaps in the new data, and flips to the list child, or to the
 * empty child when nothing came back. Clicks on a row's child views open a profile, a mentor page
 * or an application screen, and opening the application screen registers listener on
 * NotificationCenter. The clicked row index is kept in a field so listener can mark that item as
 * sent, and onDestroy removes both observers and releases the adapter.
 */
package com.brisavex.main.dialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewFlipper

import com.brisavex.account.model.entity.UserInfoEntity
import app.ui.BaseActivity
import com.brisavex.base.BaseHostActivity
import com.brisavex.base.model.MentorDetailEntity
import com.brisavex.base.model.RelationRecommendEntity
import com.brisavex.base.model.RelationRequest
import com.brisavex.base.model.base.CommonResponse
import com.brisavex.base.model.base.PageResponse
import com.brisavex.base.model.base.Request
import com.brisavex.base.api.ApiClient
import com.brisavex.model.ResponseCallback
import com.brisavex.base.view.recycler.listener.ItemChildClickListener
import com.brisavex.library.ResourceHelper
import com.brisavex.loveparty.R
import com.brisavex.loveparty.base.AppSettings
import com.brisavex.loveparty.ui.friend.ApplyFriendActivity
import com.brisavex.loveparty.ui.relation.PresonMasterActivity
import com.brisavex.loveparty.ui.relation.adapter.RelationRecommendAdapter
import com.brisavex.user.PersonInfoActivity
import com.brisavex.base.components.NotificationCenter as EventCenter

class RelationShipRecommendDialog : DialogFragment() {

    /**
     * Set in onCreateView; later calls use !! on it, so loads and clicks assume the dialog is
     * attached to a BaseActivity.
     */
    private var hostActivity: BaseActivity? = null
    private var adapter: RelationRecommendAdapter? = null
    /**
     * Row index of the last child click, written by the item touch listener and read later by
     * listener, so it refers to whatever item sits at that index when the event arrives.
     */
    private var position = 0
    /**
     * True selects the mentor flow and false the disciple flow; it drives the title, the request
     * sent, the adapter mode (1 or 0), and which id and event are used on click.
     */
    private var isMaster = true

    /**
     * Handles the event posted after an application is sent: it stores a flag in AppSettings,
     * marks the user of the row at position as sent, then redraws the list. It is registered only
     * from the tvShiFu click.
     */
    val listener = object : EventCenter.DataDelegate {
        override fun didReceived(eventID: Int, data: Array<Any>) {
            if (eventID == EventCenter.EVENT_APPRENTICE_REQUEST) {
                AppSettings.getInstance().putBoolean("KEY_SEND_APPRENTICE_REQUEST", true)
                adapter?.getItem(position)?.let {
                    it.mentorDetailEntity?.user?.send = true
                }
            } else if (eventID == EventCenter.EVENT_RECRUIT_REQUEST) {
                AppSettings.getInstance().putBoolean("KEY_SEND_RECRUIT_REQUEST", true)
                adapter?.getItem(position)?.let {
                    it.userInfoEntity?.send = true
                }
            }
            // Runs after either branch so the changed send flag shows on screen.
            adapter?.notifyDataSetChanged()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Throws if the dialog was created without arguments; a missing key reads as false, which
        // selects the disciple flow.
        isMaster = arguments!!.getBoolean("isMaster")
        hostActivity = activity as BaseActivity?
        // layout resource of this dialog
        return inflater.inflate(2131493343, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both event ids are removed because a click may have registered either one, depending on
        // isMaster.
        EventCenter.getInstance().removeObserver(EventCenter.EVENT_APPRENTICE_REQUEST, listener)
        EventCenter.getInstance().removeObserver(EventCenter.EVENT_RECRUIT_REQUEST, listener)
        adapter?.release()
    }

    override fun onStart() {
        super.onStart()
        dialog.window?.apply {
            // Sizes the window to 85% of the width and 80% of the height reported by
            // ResourceHelper, so a 1080 by 2000 screen gives 918 by 1600.
            setLayout((ResourceHelper.get().width * 0.85f).toInt(), (ResourceHelper.get().height * 0.8f).toInt())
        }
        // Makes the window background transparent so only the inflated layout is drawn.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isMaster has already been read in onCreateView, so the title and the first request
        // agree.
        requireView().findViewById<TextView>(R.id.tvTitle).text = if (isMaster) "找一个师傅吧" else "找一个徒弟吧"

        if (isMaster) {
            loadMentors()
        } else {
            loadDisciples()
        }

        requireView().findViewById<TextView>(R.id.tvClose).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.tvChange).setOnClickListener {
            // Asks for a fresh set of recommendations in the same mode.
            reload()
        }
    }

    private fun loadDisciples() {
        hostActivity!!.startLoading()
        val relationRequest = Request.DefaultRequest("DISCIPLE-RECOMMEND")
        // Only onSuccess is overridden here, so failure handling is left to ResponseCallback.
        ApiClient.getInstance().requestPage(relationRequest, object : ResponseCallback<PageResponse<UserInfoEntity>>() {
            override fun onSuccess(response: PageResponse<UserInfoEntity>) {
                hostActivity!!.stopLoading()
                response.data.apply {
                    // A null or empty results list shows the empty child instead of the list.
                    if (results != null && results!!.isNotEmpty()) {
                        bindUsers(results!!)
                    } else {
                        showEmptyView()
                    }
                }
            }
        })
    }

    private fun loadMentors() {
        hostActivity!!.startLoading()
        val relationRequest = RelationRequest("NEW-MENTOR-RECOMMEND")
        ApiClient.getInstance().requestMentors(relationRequest, object : ResponseCallback<CommonResponse<MentorDetailEntity>>() {
            override fun onSuccess(response: CommonResponse<MentorDetailEntity>) {
                hostActivity!!.stopLoading()
                val data = response.data
                // Mentor results come back in data.familys; a null body, a null list and an empty
                // list all lead to the empty view.
                if (data != null && data.familys != null && data.familys!!.isNotEmpty()) {
                    bindMentors(data.familys!!)
                } else {
                    showEmptyView()
                }
            }
        })
    }

    private fun reload() {
        // Clears the current rows first, then repeats the same request as the first load; its
        // success path reuses the existing adapter through setNewData.
        adapter?.clearData()
        if (isMaster) {
            loadMentors()
        } else {
            loadDisciples()
        }
    }

    private fun showEmptyView() {
        // Returns without effect if the view is gone, for example when a response arrives after
        // the view was destroyed.
        val viewFlipper = view?.findViewById<ViewFlipper>(R.id.viewFlipper) ?: return
        // Child 2 of the ViewFlipper is the empty state; the bind paths select child 1, the list.
        viewFlipper.displayedChild = 2
    }

    private fun bindMentors(list: List<MentorDetailEntity>) {
        val newData = ArrayList<RelationRecommendEntity>()
        list.forEach {
            newData.add(RelationRecommendEntity(it))
        }
        // The first successful load creates the adapter; later loads only replace its data and
        // switch back to child 1, which also undoes an earlier empty view.
        if (adapter == null) {
            setupRecyclerView(newData)
        } else {
            adapter!!.setNewData(newData)
            view?.findViewById<ViewFlipper>(R.id.viewFlipper)?.displayedChild = 1
        }
    }

    /**
     * Works like bindMentors but for UserInfoEntity results, each wrapped so the click handler can
     * read it as userInfoEntity.
     */
    fun bindUsers(results: List<UserInfoEntity>) {
        val newData = ArrayList<RelationRecommendEntity>()
        results.forEach {
            newData.add(RelationRecommendEntity(it))
        }
        if (adapter == null) {
            setupRecyclerView(newData)
        } else {
            adapter!!.setNewData(newData)
            view?.findViewById<ViewFlipper>(R.id.viewFlipper)?.displayedChild = 1
        }
    }

    private fun setupRecyclerView(list: ArrayList<RelationRecommendEntity>) {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
        if (recyclerView == null) {
            // With no view the dialog dismisses itself and adapter stays null, so the next
            // successful load would try setup again.
            dismiss()
            return
        }
        recyclerView.layoutManager = LinearLayoutManager(ResourceHelper.get().context)
        val activity = hostActivity as BaseHostActivity?
        adapter = RelationRecommendAdapter(activity, requireView().findViewById(R.id.recyclerView), list, if (isMaster) 1 else 0, true)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        val viewFlipper = requireView().findViewById<ViewFlipper>(R.id.viewFlipper)
        viewFlipper.displayedChild = 1
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnItemTouchListener(object : ItemChildClickListener<RelationRecommendAdapter>() {
            override fun onItemChildClick(adapter: RelationRecommendAdapter, view: View, position: Int) {
                // Saved before anything else so listener can later find this row.
                this@RelationShipRecommendDialog.position = position
                val item = adapter.getItem(position)
                // Stays 0 when the row lacks the needed user; the avatar and tvShiFu branches act
                // only on a value above 0.
                var familyId = 0L
                if (isMaster) {
                    if (item != null && item.mentorDetailEntity != null && item.mentorDetailEntity!!.user != null) {
                        familyId = item.mentorDetailEntity!!.user!!.uid
                    }
                } else {
                    if (item != null && item.userInfoEntity != null) {
                        familyId = item.userInfoEntity!!.uid
                    }
                }
                when (view.id) {
                    R.id.ivAvatar -> {

                        if (familyId > 0) {
                            PersonInfoActivity.launcher.start(hostActivity!!, familyId)
                        }
                    }
                    R.id.ll -> {
                        // Opens the mentor page with the row's mentorDetailEntity in either mode,
                        // and without the familyId check.
                        PresonMasterActivity.start(hostActivity as BaseActivity, item.mentorDetailEntity, 2)
                    }
                    R.id.tvShiFu -> {
                        if (isMaster) {
                            if (familyId > 0) {
                                val box = ApplyFriendActivity.Box.getApprenticeBox(familyId)
                                ApplyFriendActivity.start(hostActivity as BaseActivity, box)
                                // The observer is added only once the application screen is
                                // opened, so a later EVENT_APPRENTICE_REQUEST marks the row at
                                // position as sent.
                                EventCenter.getInstance().addObserver(EventCenter.EVENT_APPRENTICE_REQUEST, listener)
                            }
                        } else {
                            if (familyId > 0) {
                                // In the disciple flow the same button sends a mentor box and
                                // waits for EVENT_RECRUIT_REQUEST instead.
                                val box = ApplyFriendActivity.Box.getMentorBox(familyId)
                                ApplyFriendActivity.start(hostActivity as BaseActivity, box)
                                EventCenter.getInstance().addObserver(EventCenter.EVENT_RECRUIT_REQUEST, listener)
                            }
                        }
                    }
                }
            }

        })
    }

    companion object

}
