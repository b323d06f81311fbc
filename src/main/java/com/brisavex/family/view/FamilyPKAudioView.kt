/*
 * Shows a blurred cover image, a title and a play toggle for one audio clip, with a waveform
 * animation that follows the player's level. The companion's playingView tracks which view is
 * playing, so tapping play in one view stops the other. bind must run before play, because play
 * uses the stored URL. Playback starts only when the hosting activity is a BaseActivity and the
 * audio permission is granted.
 */
package com.brisavex.family.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.brisavex.base.components.MediaManager
import com.brisavex.base.components.PlayerCallback
import com.brisavex.family.R
import com.bumptech.glide.RequestManager
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.android.synthetic.main.family_view_pk_audio.view.*
import app.ui.BaseActivity

class FamilyPKAudioView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var audioUrl: String? = null

    init {
        inflate(context, R.layout.family_view_pk_audio, this)
        btnPlay.setOnClickListener {
            // An unchecked button at click time means play; a checked one means stop.
            if (!btnPlay.isChecked) {
                if (playingView != this) {
                    playingView?.stop()
                }
                play()
            } else {
                stop()
            }
        }
    }

    fun bind(glideRequests: RequestManager, imgUrl:String, title:String, audioUrl:String, bgColor:Int) {
        this.audioUrl = audioUrl
        glideRequests
            .load(imgUrl)
            .apply(bitmapTransform(BlurTransformation(25)))
            .into(ivVoiceBg)
        tvName.text = title
        tvName.setBackgroundColor(bgColor)
        siriWare.showFlatLine()
    }

    fun play() {
        // The view is marked as playing and the button checked before the permission answer, so a
        // denied request leaves both set.
        playingView = this
        btnPlay.isChecked = true
        (context as? BaseActivity)?.requestPermissionsFor(arrayOf(android.Manifest.permission.RECORD_AUDIO)) {
            if (it) {
                siriWare.start()
                // The !! throws if bind has not supplied a URL yet.
                MediaManager.play(this.audioUrl!!, true, false, object : PlayerCallback() {
                    override fun onCompletion() {
                        btnPlay?.isChecked = false
                        siriWare?.stop()
                    }

                    // Each waveform value from the player becomes the animation's volume.
                    override fun onWaveformData(i: Int) {
                        setVolume(i)
                    }
                })
            }
        }
    }

    fun stop() {
        // stopAll halts all media, not just this clip, and playingView is left unchanged.
        MediaManager.stopAll()
        btnPlay.isChecked = false
        siriWare.stop()
    }

    fun setVolume(i: Int) {
        siriWare.setVolume(i.toFloat())
    }

    companion object {
        // The view whose audio is currently playing, if any
        var playingView: FamilyPKAudioView? = null
            /**
             * Only play() assigns this, because the setter is private.
             */
            private set
    }
}
