/*
 * Shows an intro panel for the room's current task. onViewCreated sets up the start button and
 * then calls onResumeVisible, which reads currentTaskType from the room entity and fills in the
 * label, intro text and two backgrounds. Only the room owner gets a start button. Views come from
 * a per-id cache that onDestroyView clears, so the view getters work only while a view exists.
 */
package com.brisavex.mask

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.library.AppHelper
import com.brisavex.party.R
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage

class PanelGameIntroduceFragment : BaseFragment() {
	private val cachedViews: MutableMap<Int, View> = mutableMapOf()

	/**
	 * These non-null casts throw if findCachedView returns null, so the getters need a live view;
	 * only tvTopicType tolerates a missing view.
	 */
	private val fragmentBg: FrameLayout get() = findCachedView(R.id.llRoot) as FrameLayout

	private val panelGameIntroduce: TextView get() = findCachedView(R.id.tvGameIntroduce) as TextView
	private val panelStart: TextView get() = findCachedView(R.id.tvStart) as TextView
	private val topicBg: ImageView get() = findCachedView(R.id.ivTopicBg) as ImageView
	private val tvTopicType: TextView? get() = findCachedView(R.id.tvTopicType) as TextView?

	companion object {
		fun newInstance(): PanelGameIntroduceFragment {
			return PanelGameIntroduceFragment()
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Owners get a click handler that passes the room's danceId with false to
		// nextDanceInteraction and then hides this fragment; for everyone else the button is
		// removed from the layout.
		if (PartyRoomManage.instance.isSelfOwner()) {
			panelStart.setOnClickListener {
				DanceRoomApi.instance.nextDanceInteraction(PartyRoomManage.instance.getRoomEntity().danceId, false)
				fragmentManager?.beginTransaction()?.hide(this)?.commitAllowingStateLoss()
			}
		} else {
			panelStart.visibility = View.GONE
		}
		panelGameIntroduce.movementMethod = ScrollingMovementMethod()
		// Fills the panel once, as soon as the view exists.
		onResumeVisible()
	}

	override fun onResumeVisible() {
		if (!isFragmentActive()) return
		// If the layout has no tvTopicType, the whole block is skipped and nothing is updated.
		tvTopicType?.run {
			val currentTaskType = PartyRoomManage.instance.getRoomEntity().currentTaskType
			// Types 1, 3 and 4 each choose their own label, text and backgrounds; any other value,
			// such as 2, gets fallback text but the type-1 backgrounds.
			var topic = if (currentTaskType == 1) "真心话"
			else if (currentTaskType == 3) "PIA戏"
			else if (currentTaskType == 4) "你画我猜" else "未知题型"
			val introduce = if (currentTaskType == 1) AppHelper.getString(R.string.mask_topic_introduce_truth)
			else if (currentTaskType == 3) AppHelper.getString(R.string.mask_topic_introduce_act)
			else if (currentTaskType == 4) AppHelper.getString(R.string.mask_topic_introduce_draw)
			else  "真的不知道呀～～～"
			val bg = if (currentTaskType == 1) R.drawable.party_bg_item_truth
			else if (currentTaskType == 3) R.drawable.party_bg_item_piaxi
			else if (currentTaskType == 4) R.drawable.party_bg_item_draw else R.drawable.party_bg_item_truth
			val bg2 = if (currentTaskType == 1) R.mipmap.mask_bg_topic_truth
			else if (currentTaskType == 3) R.mipmap.mask_bg_topic_act
			else if (currentTaskType == 4) R.mipmap.mask_bg_topic_draw else R.mipmap.mask_bg_topic_truth


			text = topic
			fragmentBg.background = AppHelper.getDrawable(bg)
			topicBg.setImageResource(bg2)
			panelGameIntroduce.text = introduce
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
			inflater.inflate(R.layout.mask_fragment_panel_game_introduce, container, false)

	override fun onDestroyView() {
		super.onDestroyView()
		clearViews()
	}

	// Looks a view up in the current layout and caches it until the view is destroyed.
	private fun findCachedView(id: Int): View? {
		// A null lookup is not stored, so a missing id is searched again on each call.
		return cachedViews[id] ?: view?.findViewById<View>(id)?.also {
			cachedViews[id] = it
		}
	}

	/**
	 * The cache is cleared after the view is destroyed, so a new layout never gets views from the
	 * old one.
	 */
	override fun clearViews() = cachedViews.clear()
}
