/*
 * Binds a truth-style trend row that pairs the selector's topic, shown on the left, with the
 * answeror's answer, shown on the right. A voice answer gets a play button and a voice line
 * animation. TruthPlaybackCallback keeps the button, the animation and trend.playing in step with
 * MediaManager playback. Any other answer is shown as plain text. Rows without a danceStep hide
 * the content area.
 */
package com.brisavex.trend.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import com.gcssloop.widget.RCImageView
import com.brisavex.base.components.MediaManager
import com.brisavex.base.components.PlayerCallback
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.model.entity.trend.TrendCategory
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.view.voice.VoiceLineView
import com.brisavex.trend.R

class TrendTruthHolder(adapter: TrendAdapter) : TrendBaseHolder(adapter) {

    override fun getLayoutId(): Int {
        return R.layout.trend_item_truth
    }

    override fun onBindView(holder: BaseViewHolder, trendCategory: TrendCategory, span: Int) {
        // Without the adapter's requestManager, the row is not bound at all and keeps whatever it
        // showed before.
        if (adapter.requestManager == null) return
        val rootView = holder.itemView
        val trendEntity = trendCategory.trendEntity
        val danceStep = trendEntity.danceStep
        if (danceStep == null) {
            rootView.findViewById<FrameLayout>(R.id.areaContent).visibility = View.GONE
            return
        }
        rootView.findViewById<FrameLayout>(R.id.areaContent).visibility = View.VISIBLE
        // 加载左侧头像
        val leftPhotoUrl = danceStep.selector.photo
        val leftPicView = rootView.findViewById<RCImageView>(R.id.ivLeftAvatar)
        AppHelper.loadAvatarSized(leftPhotoUrl, leftPicView)
        // 加载右侧头像
        val rightPhotoUrl = danceStep.answeror.photo
        val rightPicView = rootView.findViewById<RCImageView>(R.id.ivRightAvatar)
        AppHelper.loadAvatarSized(rightPhotoUrl, rightPicView)
        // 文本
        rootView.findViewById<TextView>(R.id.tvLeftContent).text = danceStep.topicName
        // Hides the voice views and the right-hand text first, then shows only what this answer's
        // kind needs. This resets a recycled row that showed the other kind.
        rootView.findViewById<TextView>(R.id.tvRightContent).visibility = View.GONE
        rootView.findViewById<VoiceLineView>(R.id.voiceLine).visibility = View.GONE
        rootView.findViewById<ImageButton>(R.id.btnPlay).visibility = View.GONE
        if (danceStep.isTruthVoice()) {
            rootView.findViewById<VoiceLineView>(R.id.voiceLine).visibility = View.VISIBLE
            rootView.findViewById<ImageButton>(R.id.btnPlay).visibility = View.VISIBLE
            // 播放按钮
            rootView.findViewById<ImageButton>(R.id.btnPlay).isSelected = trendEntity.playing
            // The animation follows trend.playing, so a rebind during playback keeps the waveform
            // moving.
            if (!trendEntity.playing) {
                rootView.findViewById<VoiceLineView>(R.id.voiceLine).stopAnim()
            } else {
                rootView.findViewById<VoiceLineView>(R.id.voiceLine).startAnimation()
            }
            rootView.findViewById<ImageButton>(R.id.btnPlay).setOnClickListener {
                // When the button is unselected, the answer audio plays with a new callback tied
                // to this row and this trend. When it is selected, all playback is stopped.
                if (!rootView.findViewById<ImageButton>(R.id.btnPlay).isSelected) {
                    val callback = TruthPlaybackCallback(rootView, trendEntity)
                    MediaManager.play(danceStep.answer, true, callback = callback)
                } else {
                    MediaManager.stopAll()
                }
            }
        } else {
            rootView.findViewById<TextView>(R.id.tvRightContent).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.tvRightContent).text = danceStep.answer
        }
    }

    /**
     * 播放监听器
     */
    class TruthPlaybackCallback(
        private val itemView: View,
        private val trend: PersonTrend
    ) : PlayerCallback() {

        /**
         * Marks the row as playing only once the audio is prepared, not at the moment of the tap.
         */
        override fun onPrepared() {
            itemView.findViewById<ImageButton>(R.id.btnPlay).isSelected = true
            itemView.findViewById<VoiceLineView>(R.id.voiceLine).startAnimation()
            trend.playing = true
        }

        /**
         * Reverses everything onPrepared set, so both the button and trend.playing show stopped
         * again.
         */
        override fun onCompletion() {
            itemView.findViewById<ImageButton>(R.id.btnPlay).isSelected = false
            itemView.findViewById<VoiceLineView>(R.id.voiceLine).stopAnim()
            trend.playing = false
            clearExtras()
        }

        /**
         * Each volume sample drives the height of the voice line.
         */
        override fun onWaveformData(volume: Int) {
            itemView.findViewById<VoiceLineView>(R.id.voiceLine).setVolume(volume)
        }
    }
}
