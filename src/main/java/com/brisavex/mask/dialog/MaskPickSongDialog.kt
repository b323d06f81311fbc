/*
 * Shows a full-height song dialog anchored to the bottom of the screen, with a TabLayout bound to
 * a ViewPager of song-list fragments. onViewCreated builds the tab titles and fragments as two
 * parallel lists and then attaches the pager. A visitor gets only the picked-songs page, while
 * other users get a picking page followed by a picked page. showOrRefresh either shows the dialog
 * under the "pickSong" tag that find searches for, or reloads the picked-songs page if the dialog
 * is already on screen.
 */
package com.brisavex.mask.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.brisavex.base.app.BaseFragment
import com.brisavex.mask.MaskPickedSongsFragment
import com.brisavex.mask.MaskPickingSongsFragment
import com.brisavex.party.R
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage

/**
 * Mask room点歌dialog
 */
class MaskPickSongDialog : DialogFragment() {
    companion object Finder {
        fun find(manager: FragmentManager): MaskPickSongDialog? {
            // This tag must match the one used in showOrRefresh, otherwise find returns null for a
            // showing dialog.
            val fragment = manager.findFragmentByTag("pickSong")
            return fragment as? MaskPickSongDialog
        }
    }

    private var pagerAdapter: FragmentPagerAdapter? = null
    /**
     * These defaults are cleared and rebuilt in onViewCreated before the pager ever reads them.
     */
    private val titles: MutableList<String> = mutableListOf<String>().apply {
        add("点歌")
        add("已点")
    }
    private val fragments: MutableList<BaseFragment> = mutableListOf()

    /**
     * The adapter is created once but re-attached on every call. getCount reads titles while
     * getItem reads fragments, so the two lists must stay the same length.
     */
    private fun setupPager() {
        if (pagerAdapter == null) {
            // With this behavior, only the page currently shown is moved to the resumed state; the
            // other page stays started.
            pagerAdapter = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getCount(): Int {
                    return titles.size
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return titles[position]
                }
            }
        }
        requireView().findViewById<ViewPager>(R.id.vpPickSong).adapter = pagerAdapter
        requireView().findViewById<TabLayout>(R.id.tabPickCategory).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.vpPickSong))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The title feature is requested here, before the dialog's content is set.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.mask_dialog_pick_songs, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { dialogWindow ->
            dialogWindow.decorView.setPadding(0, 0, 0, 0)
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The window is stretched to the full screen and placed at the bottom, with a
            // transparent background. This lets the layout's own root frame act as the dimmed
            // area.
            val lp = dialogWindow.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            lp.gravity = Gravity.BOTTOM
            lp.windowAnimations = android.R.style.Animation_InputMethod
            dialogWindow.attributes = lp
        }
        isCancelable = true
        // A tap on the root frame closes the dialog the same way the close button does.
        requireView().findViewById<FrameLayout>(R.id.flRoot).setOnClickListener { dismiss() }
        requireView().findViewById<ImageButton>(R.id.btnClose).setOnClickListener { dismiss() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing first keeps a recreated view from appending a second set of titles and
        // fragments.
        titles.clear()
        fragments.clear()
        if (PartyRoomManage.isSelfVisitor) {
            titles.add("已点")
            fragments.add(MaskPickedSongsFragment.newInstance())
        } else {
            titles.addAll(listOf("点歌", "已点"))
            fragments.addAll(listOf(MaskPickingSongsFragment.newInstance(), MaskPickedSongsFragment.newInstance()))
        }
        setupPager()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Any exception thrown while showing is printed instead of propagating to the caller.
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * If the dialog is being removed, nothing happens. If it is not added, it is shown. If it is
     * added and visible, the picked page reloads: index 0 for a visitor and the last page
     * otherwise. If it is added but not visible, nothing happens.
     */
    fun showOrRefresh(manager: FragmentManager) {
        if (isRemoving) return
        if (!isAdded) {
            show(manager, "pickSong")
        } else if (isVisible) {
            if (PartyRoomManage.isSelfVisitor) {
                fragments.firstOrNull()?.let { if (it is MaskPickedSongsFragment) it.loadSongs() }
            } else {
                fragments.lastOrNull()?.let { if (it is MaskPickedSongsFragment) it.loadSongs() }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
