/*
 * A screen for editing a party room: choose the boy or girl side, pick and upload a cover image,
 * and save. The uploaded cover URL is kept in LocalInfo. The save handler requires it, and the
 * startup block reads it to show any earlier cover. The screen is opened through start, whose
 * extras must match the keys read in onCreate.
 */
package com.brisavex.party

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioButton
import com.gcssloop.widget.RCImageView
import com.brisavex.album.AlbumFile
import album.picker.AlbumPicker
import com.brisavex.library.ResourceHelper
import com.brisavex.base.library.ResultCallback
import app.ui.BaseActivity
import com.brisavex.base.components.ImageUploader
import com.brisavex.base.model.LocalInfo
import com.brisavex.base.model.ApiCallback
import com.brisavex.base.model.entity.Result
import com.brisavex.base.util.CommUtil
import com.brisavex.party.ReportHelper
import com.brisavex.party.model.entity.PartyRoomEntity
import com.brisavex.mask.proxy.MaskProxy as PartyProxy

class RoomSettingActivity : BaseActivity() {

    companion object {
        /**
         * danceId and isBoy are stored under the keys "danceId" and "isBoy", which onCreate reads
         * back.
         */
        fun start(activity: Activity, danceId: Long, isBoy: Boolean) {
            val intent = Intent(activity, RoomSettingActivity::class.java)
            intent.putExtra("danceId", danceId)
            intent.putExtra("isBoy", isBoy)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(Color.WHITE)
        setContentView(R.layout.party_activity_room_setting)
        // A missing danceId falls back to 0L and is passed through to saveRoom unchanged.
        val danceId = intent.getLongExtra("danceId", 0L)
        // If the isBoy extra is absent, the boy option is checked by default.
        if (intent.getBooleanExtra("isBoy", true)) {
            findViewById<RadioButton>(R.id.rbBoy).isChecked = true
            findViewById<RadioButton>(R.id.rbGirl).isChecked = false
        } else {
            findViewById<RadioButton>(R.id.rbBoy).isChecked = false
            findViewById<RadioButton>(R.id.rbGirl).isChecked = true
        }
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener { finish() }
        // Checking one button unchecks the other, which keeps the pair exclusive. The uncheck
        // fires the other listener with isChecked false, which does nothing, so the two listeners
        // cannot loop.
        findViewById<RadioButton>(R.id.rbBoy).setOnCheckedChangeListener { _,isChecked ->
            if (isChecked) {
                findViewById<RadioButton>(R.id.rbGirl).isChecked = false
            }
        }
        findViewById<RadioButton>(R.id.rbGirl).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                findViewById<RadioButton>(R.id.rbBoy).isChecked = false
            }
        }
        findViewById<Button>(R.id.btnEnsure).setOnClickListener {
            // Saving is blocked until a cover URL exists in LocalInfo, either from an earlier
            // session or from the upload handler below.
            if (LocalInfo.getCover().isEmpty()) {
                showToast("请添加房间封面")
                return@setOnClickListener
            }
            showLoading()
            // The side is sent as a boolean taken from rbBoy, and the notice text is fetched from
            // PartyProxy at click time.
            ReportHelper.instance().saveRoom(
                    danceId,
                    findViewById<RadioButton>(R.id.rbBoy).isChecked,
                    PartyProxy.api().getNotice(),
                    LocalInfo.getCover(),
                    object : ApiCallback<Result<PartyRoomEntity>>() {
                        override fun onSuccess(result: Result<PartyRoomEntity>) {
                            // Loading is hidden on both branches. Only a result with content shows
                            // the success toast and closes the screen; otherwise the user stays
                            // here with no message.
                            if (result.hasContent) {
                                hideLoading()
                                showToast("更改成功！")
                                finish()
                            } else {
                                hideLoading()
                            }
                        }
                    }
                )

        }
        findViewById<RCImageView>(R.id.ivCover).setOnClickListener {
            AlbumPicker.pick(1, 1.74f, false, object : ResultCallback<List<AlbumFile>?> {
                override fun onResult(entity: List<AlbumFile>?) {
                    // A null or empty pick result shows the failure toast without starting the
                    // loading spinner.
                    if (entity.isNullOrEmpty()) {
                        CommUtil.showToast("上传失败")
                    } else {
                        CommUtil.showLoading()
                        // Only the first picked file is uploaded.
                        val imgPath = entity[0].filePath
                        ImageUploader.uploadImage(imgPath, object : ResultCallback<String> {
                            override fun onResult(url: String?) {
                                // On an empty URL the toast shows and the loading spinner started
                                // above is dismissed.
                                if (url.isNullOrEmpty()) {
                                    CommUtil.hideLoading()
                                    CommUtil.showToast("上传失败")
                                } else {
                                    CommUtil.hideLoading()
                                    // Saving the URL here is what later lets the ensure check
                                    // pass.
                                    LocalInfo.setCover(url)
                                    findViewById<ImageView>(R.id.ivChecks).setImageResource(R.mipmap.party_ic_checked)
                                    // If imageLoader() returns null, the preview is not loaded.
                                    // The cover URL, checkmark and change icon are still updated.
                                    imageLoader()?.load(url)?.into(rootView().findViewById<RCImageView>(R.id.ivCover))
                                    findViewById<RCImageView>(R.id.ivCover).background =
                                        ResourceHelper.getDrawable(R.drawable.round_room_choice_bg_10)
                                    findViewById<ImageView>(R.id.ivChange).visibility = View.VISIBLE
                                }
                            }
                        })
                    }
                }
            })
        }
        // The startup state mirrors the post-upload branch whenever LocalInfo already holds a
        // cover; otherwise it shows the add-cover placeholder.
        if (LocalInfo.getCover().isEmpty()) {
            findViewById<RCImageView>(R.id.ivCover).background =
                ResourceHelper.getDrawable(R.mipmap.ic_cover_add)
        } else {
            imageLoader()?.load(LocalInfo.getCover())?.into(rootView().findViewById<RCImageView>(R.id.ivCover))
            findViewById<RCImageView>(R.id.ivCover).background =
                ResourceHelper.getDrawable(R.drawable.round_room_choice_bg_10)
            findViewById<ImageView>(R.id.ivChange).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivChecks).setImageResource(R.mipmap.party_ic_checked)
        }

    }
}
