/*
 * Shows one flower ranking list. onViewCreated reads the tab position from the arguments and
 * requests RoomApi.loadFlowerRank with position + 1. A response with content goes to showRankings;
 * otherwise the empty view is shown. showRankings fills a header podium with the first three
 * entries and hands every later entry to a RankListAdapter below it.
 */
package com.brisavex.wave

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.model.ApiCallback as ResultCallback
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.view.user.PersonAvatarView
import com.brisavex.wave.adapter.RankListAdapter
import com.brisavex.wave.api.RoomApi
import com.brisavex.wave.model.entity.FlowerRankEntity
import kotlinx.android.synthetic.main.wave_fragment_flower_rank.*

class FlowerRankFragment : BaseFragment() {

    companion object {
        /**
         * The position is stored under "position", and onViewCreated reads it back with the same
         * key.
         */
        fun newInstance(position: Int): FlowerRankFragment {
            val fragment = FlowerRankFragment()
            val args = Bundle()
            args.putInt("position", position)
            fragment.arguments = args
            return fragment
        }
    }

    // A null member leaves the view without a click listener; the listener relies on baseActivity
    // being non-null when tapped.
    private fun bindUserClick(view: View, member: UserInfoEntity?) {
        if (member != null)
            view.setOnClickListener {
                AppRouter.openPersonInfoPage(baseActivity!!, member.uid)
            }
    }

    @SuppressLint("SetTextI18n")
    private fun showRankings(items: List<FlowerRankEntity>) {
        val first = items[0]
        val second = if (items.size > 1) items[1] else null
        val third = if (items.size > 2) items[2] else null

        rvContent.layoutManager = LinearLayoutManager(context)
        // The list gets only indices 3 and above. For example, 5 items put entries 0 to 2 in the
        // header and 3 and 4 in the list, while 2 items leave the list empty and the third podium
        // slot blank.
        val adapter = RankListAdapter(baseActivity!!, rvContent, items.filterIndexed { index, _ ->
            index >= 3
        })
        rvContent.adapter = adapter
        val header = baseActivity!!.layoutInflater.inflate(R.layout.wave_view_flower_rank_head, rvContent, false)
        adapter.addHeaderView(header)

        header.findViewById<PersonAvatarView>(R.id.avatarView1).setUserInfo(baseActivity?.imageLoader, first.member)
        header.findViewById<TextView>(R.id.tvName1).text = first.member?.nickName
        header.findViewById<TextView>(R.id.tvFlower1).text = first.amount.toString()
        header.findViewById<TextView>(R.id.tvRoom1).text = "房间号：" + first.voiceId
        bindUserClick(header.findViewById(R.id.avatarView1), first.member)

        second?.let {
            header.findViewById<PersonAvatarView>(R.id.avatarView2).setUserInfo(baseActivity?.imageLoader, second.member)
            header.findViewById<TextView>(R.id.tvName2).text = second.member?.nickName
            header.findViewById<TextView>(R.id.tvFlower2).text = second.amount.toString()
            header.findViewById<TextView>(R.id.tvRoom2).text = "房间号：" + second.voiceId
            bindUserClick(header.findViewById(R.id.avatarView2), second.member)
        } ?: run {
            header.findViewById<PersonAvatarView>(R.id.avatarView2).setAvatar(baseActivity?.imageLoader, "")
        }

        third?.let {
            header.findViewById<PersonAvatarView>(R.id.avatarView3).setUserInfo(baseActivity?.imageLoader, third.member)
            header.findViewById<TextView>(R.id.tvName3).text = third.member?.nickName
            header.findViewById<TextView>(R.id.tvFlower3).text = third.amount.toString()
            header.findViewById<TextView>(R.id.tvRoom3).text = "房间号：" + third.voiceId
            bindUserClick(header.findViewById(R.id.avatarView3), third.member)
        } ?: run {
            header.findViewById<PersonAvatarView>(R.id.avatarView3).setAvatar(baseActivity?.imageLoader, "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.wave_fragment_flower_rank, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to position 0, so tab 0 requests type 1, tab 1 type 2 and
        // tab 2 type 3.
        val type = arguments?.getInt("position") ?: 0

        showLoading()
        RoomApi.loadFlowerRank(type + 1, object : ResultCallback<PageResult<FlowerRankEntity>>() {
            override fun onSuccess(result: PageResult<FlowerRankEntity>) {
                hideLoading()
                // Loading is hidden first, then the method returns if the view or activity is
                // gone, because the response can arrive after the view is destroyed and
                // showRankings uses baseActivity!!.
                if (this@FlowerRankFragment.view == null || baseActivity == null) return
                if (result.hasContent) {
                    showRankings(result.content!!)
                } else {
                    emptyView.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
