/*
 * Screen where the user enters a topic and creates a voice room. On start it blurs a background
 * image and loads suggested topics into barrageView; tapping a suggestion or the random button
 * copies its text into etInput. Two buttons pick the standard or high tier, and high can only be
 * selected when UserManager.isNormalVip2() is true, otherwise the VIP page opens. The ensure
 * button disables itself, shows loading and calls RoomApi.createRoom. A valid room opens
 * WavePlayingActivity, sets RESULT_OK and finishes; otherwise the button is enabled again.
 */
package com.brisavex.wave

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import app.ui.BaseActivity
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.library.ResultCallback as ResultListener
import com.brisavex.base.model.ApiCallback as ResultCallback
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.EventTracker
import com.brisavex.base.model.entity.Barrage
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.room.WaveRoomEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.wave.api.RoomApi
import com.brisavex.wave.proxy.WaveRoomManager
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.android.synthetic.main.wave_activity_create_room.*

class CreateRoomActivity : BaseActivity() {

    companion object {
        /**
         * With a fragment, the result is delivered to that fragment's onActivityResult, otherwise
         * to the activity's; both paths use request code 200.
         */
        fun start(activity: Activity, fragment: BaseFragment? = null) {
            if (fragment != null) {
                fragment.startActivityForResult(Intent(activity, CreateRoomActivity::class.java), 200)
            } else {
                activity.startActivityForResult(Intent(activity, CreateRoomActivity::class.java), 200)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wave_activity_create_room)

        adjustStatusBar(vEmpty)
        findViewById<ImageView>(R.id.ivMask).apply {
            imageLoader?.load(R.mipmap.wave_main_bg_content)
                ?.apply(RequestOptions.bitmapTransform(BlurTransformation(100)))
                ?.into(this)
        }
        // Only non-empty pages add items, and each string becomes a Barrage with 0 as its second
        // value; this callback overrides only onSuccess.
        RoomApi.loadBarrages(object : ResultCallback<PageResult<String>>() {
            override fun onSuccess(result: PageResult<String>) {
                if (result.hasContent) {
                    barrageView.addBarrages(result.content!!.map {
                        Barrage(it, 0)
                    })
                }
            }
        })
        barrageView.onItemClickListener = object : ResultListener<Barrage> {
            override fun onResult(data: Barrage?) {
                // Destructuring takes Barrage's first component as the text; a null item or blank
                // text leaves the input unchanged.
                val (content) = data ?: return
                if (content.isNullOrBlank()) {
                    return
                }
                etInput.setText(content)
                etInput.clearFocus()
            }
        }

        ivRandom.setOnClickListener {
            // The index is the current time in milliseconds modulo the cache size; for example, a
            // time ending in 1234 with 5 cached items gives 1234 % 5 = 4. The early return on a
            // null or empty cache also keeps the modulo from dividing by zero.
            if (barrageView.cacheData.isNullOrEmpty()) {
                return@setOnClickListener
            }
            // Pick a cached barrage based on the current time
            val (content) = barrageView.cacheData!![(System.currentTimeMillis() % barrageView.cacheData!!.size).toInt()]
            if (content.isNullOrBlank()) {
                return@setOnClickListener
            }
            etInput.setText(content)
            etInput.clearFocus()
        }

        btnStandard.setOnClickListener {
            btnStandard.isSelected = true
            btnHigh.isSelected = false
        }
        btnHigh.setOnClickListener {
            if (UserManager.isNormalVip2()) {
                btnStandard.isSelected = false
                btnHigh.isSelected = true
            } else {
                AppRouter.openVipPage(this)
            }
        }
        // The initial selection follows VIP status, so exactly one button starts selected;
        // btnHigh.isSelected is later sent as the isVip flag.
        btnHigh.isSelected = UserManager.isNormalVip2()
        btnStandard.isSelected = !btnHigh.isSelected
        btnEnsure.setOnClickListener {
            // The click is tracked before any checks, so the count includes clicks ignored because
            // the user is already in a room or the input is blank.
            EventTracker.CreateRoomClick.track()
            if (WaveRoomManager.isInRoom()) {
                return@setOnClickListener
            }
            val input = etInput.text.toString()
            if (input.isBlank()) {
                showToast("请输入想聊的话题")
                return@setOnClickListener
            }
            // Disabling the button blocks duplicate create requests while one is pending; both
            // failure paths below enable it again.
            btnEnsure.isEnabled = false
            showLoading()
            RoomApi.createRoom(
                input,
                isVip = btnHigh.isSelected,
                isMain = false,
                isPush = cbPush.isChecked,
                callback = object : ResultCallback<Result<WaveRoomEntity>>() {
                    override fun onError(code: Int, throwable: Throwable) {
                        super.onError(code, throwable)
                        dismissLoading()
                        btnEnsure.isEnabled = true
                    }

                    override fun onSuccess(result: Result<WaveRoomEntity>) {
                        // Success requires non-null data whose isValid() is true; anything else
                        // hides loading and shows the failure toast through onCreateFailed.
                        if (result.data?.isValid() == true) {
                            WavePlayingActivity.start(this@CreateRoomActivity, result.data!!)
                            setResult(Activity.RESULT_OK)
                            finish()
                        } else {
                            onCreateFailed()
                            btnEnsure.isEnabled = true
                        }
                    }
                })
        }
    }

    private fun onCreateFailed() {
        dismissLoading()
        showToast("创建房间失败")
    }
}
