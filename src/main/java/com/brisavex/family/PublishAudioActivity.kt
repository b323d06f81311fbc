/*
 * Lets the user compose an audio post: they either record a clip or pick a music track, and may
 * add text with mentions and tags, a location and a family upload flag, then hand everything to
 * PublishEndActivity. The chosen source lives in audioFile/audioLength or musicEntity. Event
 * delegates registered in onCreate set these fields, and the delete buttons clear them, while the
 * toolbar's enabled and checked flags follow whichever source is chosen. All playback goes through
 * the shared AudioPlayer, which is stopped on delete, paused in onStop and released in onDestroy.
 * Other screens return a location, a family mention or a tag through onActivityResult.
 */
package com.brisavex.family

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.bumptech.glide.request.RequestOptions
import app.ui.BaseActivity
import com.brisavex.base.UserConfig
import com.brisavex.base.model.SoundMusicListEntity
import com.brisavex.base.module.FamilyManager
import com.brisavex.family.party.BasePartyType
import com.brisavex.library.ResourceHelper
import com.brisavex.base.module.DataModule
import app.trend.action.MentionHelper
import com.brisavex.user.model.entity.TrendEntity
import com.brisavex.user.model.entity.TrendTag
import com.brisavex.util.CollectionUtils
import com.brisavex.util.StringUtils
import kotlinx.android.synthetic.main.activity_publish_audio.*
import core.common.util.AudioPlayer
import lib.common.core.AudioPlayerCallback
import com.brisavex.base.components.NotificationCenter as EventCenter
import com.brisavex.base.dialog.ConfirmDialog

import java.io.File

import jp.wasabeef.glide.transformations.BlurTransformation

class PublishAudioActivity : BaseActivity() {

    /**
     * The recorded clip, or null when there is none; the AUDIO_RECORDED delegate sets it and the
     * delete button clears it.
     */
    private var audioFile: File? = null
    /**
     * Duration delivered with the recording; it is reset to 0 on delete and forwarded unchanged to
     * PublishEndActivity.
     */
    private var audioLength = 0
    /**
     * The picked music track, or null; choosing it disables the recording option on the toolbar,
     * and recording disables this one.
     */
    private var musicEntity: SoundMusicListEntity? = null
    /**
     * Tags gathered from the current party tag and from picked tags, passed to
     * MentionHelper.display so they render in etContent.
     */
    private var tags = mutableListOf<TrendTag>()

    /**
     * Collects the mentions inserted into etContent; its user and family ids and tags are copied
     * into the TrendEntity on send.
     */
    private val atHelper = MentionHelper()

    /**
     * Payload positions are fixed: AUDIO_RECORDED carries a File at obj[0] and an Int duration at
     * obj[1], and MUSIC_SELECTED carries the entity at obj[0]; a different payload makes these
     * casts throw.
     */
    private fun registerDelegates() {
        addDelegate(EventCenter.AUDIO_RECORDED, object : EventCenter.DataDelegate {
            override fun didReceived(what: Int, vararg obj: Any?) {
                audioFile = obj[0] as File
                audioLength = obj[1] as Int
                flAudio.visibility = View.VISIBLE
                rlMusic.visibility = View.GONE
                audioView.setDuration(audioLength)
                // Turning off the music option once a recording exists keeps the user from
                // choosing both sources.
                publishToolbar.setMusicEnable(false)
                publishToolbar.setAudioChecked(true)
            }
        })
        addDelegate(EventCenter.MUSIC_SELECTED, object : EventCenter.DataDelegate {
            override fun didReceived(what: Int, vararg obj: Any?) {
                musicEntity = obj[0] as SoundMusicListEntity
                flAudio.visibility = View.GONE
                rlMusic.visibility = View.VISIBLE
                publishToolbar.setAudioEnable(false)
                publishToolbar.setMusicChecked(true)
                // Both loads use the current user's photo: a plain avatar, and a background shrunk
                // by override(80) and then blurred with radius 25.
                glideRequests?.apply {
                    load(UserConfig.get().userInfo.photo)?.placeholder(2131624068)
                        ?.into(ivAvatar)
                }
                glideRequests?.run {
                    load(UserConfig.get().userInfo.photo)?.override(80)?.placeholder(2131099775)
                        ?.apply(RequestOptions.bitmapTransform(BlurTransformation(25)))?.into(ivPhoto)
                }
                tvName.text = musicEntity?.name
                // With a publisher the text is the uploader's nickname plus the size, otherwise
                // only the size, e.g. size 3 gives "3M".
                if (musicEntity?.publisher != null) {
                    tvInfo.text =
                        "由${musicEntity!!.publisher.nickName}上传-${musicEntity!!.size}M"
                } else {
                    tvInfo.text =
                        "${musicEntity!!.size}M"
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131493143)
        setStatusBarLightMode(Color.WHITE)
        // The family row appears only when parties are enabled and the user is in at least one
        // family; its visibility later decides upFamily.
        if (!BasePartyType.isPartyDisabled() && FamilyManager.instance.mineFamilyCount >= 1L) {
            llFamily.visibility = View.VISIBLE
        } else {
            llFamily.visibility = View.GONE
        }

        btnBack.setOnClickListener { onBackPressed() }
        publishToolbar.setMode(0)
        // The audio permission prompt is deferred 100 ms instead of running during onCreate.
        CollectionUtils.runDelayed(100L, Runnable {
            publishToolbar.requestAudioPermission()
        })
        btnSend.setOnClickListener {
            val text = etContent.text.toString()
            val location = tvLocation.text.toString()
            // When parties are disabled this is always true; otherwise it is the checkbox state if
            // the family row is visible, and false if it is hidden.
            val ckchecked = if (!BasePartyType.isPartyDisabled()) if (llFamily.visibility == View.VISIBLE) ckAgree.isChecked else false else true
            // Non-blank text that trips the sensitive-word check stops the send with a toast.
            if (StringUtils.isNotBlank(text) && DataModule.checkSensitiveWord(text.trim(), 6, false)) {
                showToast(ResourceHelper.getInstance().getString(2131820708))
                return@setOnClickListener
            }
            // A post needs a recording or a music track; with neither, nothing is published.
            if (audioFile == null && musicEntity == null) {
                showToast("请录音或者选择音频")
                return@setOnClickListener
            }
            val trendEntity = TrendEntity()
            trendEntity.content = text
            trendEntity.location = location
            trendEntity.atUids = atHelper.getUserIds()
            trendEntity.atFamilys = atHelper.getFamilyIds()
            trendEntity.upFamily = ckchecked
            trendEntity.tags = atHelper.tags()
            // Whichever source was not chosen is passed as null.
            PublishEndActivity.startForAudio(
                this,
                2,
                trendEntity,
                audioFile,
                musicEntity,
                audioLength
            )
        }

        tvLocation.setOnClickListener { ChooseLocationActivity.launch(this) }

        // Clearing the recording re-enables the music option and stops any clip that is still
        // playing.
        btnDeleteAudio.setOnClickListener {
            audioFile = null
            audioLength = 0
            flAudio.visibility = View.GONE
            publishToolbar.setMusicEnable(true)
            publishToolbar.setAudioChecked(false)
            AudioPlayer.stopPlay()
        }

        btnDeleteMusic.setOnClickListener {
            musicEntity = null
            rlMusic.visibility = View.GONE
            publishToolbar.setAudioEnable(true)
            publishToolbar.setMusicChecked(false)
            AudioPlayer.stopPlay()
        }

        // The view's selected flag tracks playback: a tap while selected stops it, and the start,
        // stop and error callbacks keep the flag and animation in step.
        audioView.setOnClickListener {
            if (audioView.isSelected) {
                audioView.isSelected = false
                audioView.reset()
                AudioPlayer.stopPlay()
            } else {
                AudioPlayer.play(audioFile!!.absolutePath,
                    callback = object : AudioPlayerCallback {
                        override fun onStartPlayer() {
                            audioView.isSelected = true
                            audioView.play()
                        }

                        override fun onStopPlayer() {
                            audioView.isSelected = false
                            audioView.reset()
                        }

                        override fun onPlayError(err: Exception) {
                            audioView.isSelected = false
                            audioView.reset()
                        }
                    })
            }
        }

        // Checking plays the track from its address only when the address is non-blank; unchecking
        // always stops playback.
        btnPlay.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                if (musicEntity != null && !StringUtils.isBlank(musicEntity?.address)) {
                    AudioPlayer.play(musicEntity?.address!!)
                }
            } else {
                AudioPlayer.stopPlay()
            }
        }
        registerDelegates()
        atHelper.bindEditText(etContent)
        // A current party tag of type 10 is pre-filled as "#name# " and added to tags so display
        // styles it like a picked tag.
        if (BasePartyType.currentTag() != null) {
            if (BasePartyType.currentTag()!!.tagType == 10) {
                etContent.append("#${BasePartyType.currentTag()!!.tagName}# ")
                tags.add(BasePartyType.currentTag()!!)
                MentionHelper.display(etContent, etContent.text.toString(), false, true,
                    MentionHelper.MentionCallback { start, uid, markup -> atHelper.addMention(uid, markup, start) }, null, tags)
                // Moves the cursor to the end after the text was rewritten.
                etContent.setSelection(etContent.text!!.length)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Branches on resultCode alone; requestCode is not consulted.
        if (resultCode == 2054) {
            val box = data?.getSerializableExtra("objValue")
            // The extra is used only when it really is a Box; anything else is ignored.
            if (box is ChooseLocationActivity.Box) {
                tvLocation.visibility = View.VISIBLE
                tvLocation.text = box.location
            }
        } else if (resultCode == 2106) {
            val familyName = data?.getStringExtra("stringValue")
            etContent.append(familyName)
            // Re-parses the whole text so the appended family name becomes a mention recorded in
            // atHelper.
            MentionHelper.showWithFlags(etContent, etContent.text.toString(), false, true) { start, uid, markup -> atHelper.addMention(uid, markup, start) }
            etContent.setSelection(etContent.text!!.length)
            hideKeyboard(etContent)
        } else if (resultCode == 2111) {
            // The picked tag comes back as "name#id"
            val familyName = data?.getStringExtra("stringValue")
            // The value is split on '#', e.g. "music#42" appends "#music# " and adds tag id 42 of
            // type 10; a non-numeric id part makes toLong throw.
            if (familyName != null && familyName.contains("#")) {
                etContent.append("#${familyName.split("#")[0]}# ")
                val familyId = familyName.split("#")[1].toLong()
                val tagName = familyName.split("#")[0]
                val tag = TrendTag(familyId, 10, tagName)
                tags.add(tag)
                MentionHelper.display(etContent, etContent.text.toString(), false, true, MentionHelper.MentionCallback { start, uid, markup -> atHelper.addMention(uid, markup, start) }, null, tags)
                etContent.setSelection(etContent.text!!.length)
                hideKeyboard(etContent)
            }
        }
    }

    override fun onBackPressed() {
        hideKeyboard(etContent)
        // Asks for confirmation whenever text, a recording or a track would be lost; otherwise the
        // screen closes at once.
        if (StringUtils.isNotBlank(etContent.text.toString()) || audioFile != null || musicEntity != null) {
            val dialog = ConfirmDialog(this, "还有内容未发布，确认退出吗？", null)
            dialog.show(object : ConfirmDialog.ConfirmListener {
                override fun onOkClick() {
                    finish()
                }
            })
        } else {
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        // Unchecking btnPlay fires its listener, which stops music playback, before the player is
        // paused.
        btnPlay.isChecked = false
        AudioPlayer.pause()
    }

    override fun onDestroy() {
        // Frees the shared player before the base class tears down the activity.
        AudioPlayer.release()
        super.onDestroy()
    }

    companion object {
        /**
         * Starts the screen with no extras, so every new instance begins empty.
         */
        fun start(context: Context) {
            val intent = Intent(context, PublishAudioActivity::class.java)
            context.startActivity(intent)
        }
    }
}
