/*
 * Shows two couple-rank lists, total and friend, fetched from UserApi2, with tab labels to switch
 * between them, a collapsing header whose title bar fades in on scroll, and a set of heart and
 * letter images in plBall that the accelerometer nudges. onCreate wires the listeners, builds both
 * adapters and the balls, registers the sensor listener, then requests the friend rank and the
 * total rank; each result fills the matching adapter. Which tab is shown is kept only in view
 * visibility: loadRank and switchTab both treat a visible rcTotal as the total tab. The ball view
 * runs between onStart and onStop.
 */
package com.brisavex.user.love

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.user.LoveEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.user.R

import kotlinx.android.synthetic.main.user_activity_love_rank.*

import app.provider.ItemClickProvider
import app.ui.BaseActivity
import app.user.adapter.LoveRankGiftAdapter
import app.user.api.UserApi2

class LoveRankActivity : BaseActivity() {

    /**
     * start needs only a Context; the Intent carries no extras because the screen loads its own
     * data in onCreate.
     */
    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(context, LoveRankActivity::class.java)
            )
        }
    }

    /**
     * Both are created in setupRecyclerViews; loadRank and switchTab reach them through safe
     * calls, so they must exist before any rank result arrives.
     */
    private var totalAdapter: LoveRankGiftAdapter? = null
    private var friendAdapter: LoveRankGiftAdapter? = null

    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    /**
     * Turns accelerometer readings into impulses on the ball view. Each axis is divided by 3 and
     * truncated toward zero, so an impulse fires only when that bucket changes: a values[0] of 7.5
     * gives -2 and one of 2.9 gives 0, and a phone held still sends nothing after its first
     * change.
     */
    private val sensorListener = object : SensorEventListener {
        private var lastX = 0
        private var lastY = 0
        override fun onSensorChanged(event: SensorEvent) {
            event.let {
                if (it.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                    val x: Int = (-it.values[0] / 3F).toInt()
                    val y: Int = (it.values[1] / 3F).toInt()
                    if (lastX != x || lastY != y) {
                        plBall.ballView.applyImpulse(x.toFloat(), y.toFloat())
                    }
                    lastX = x
                    lastY = y
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

        }
    }
    /**
     * Six images per round; setupRecyclerViews adds this set four times, for 24 balls.
     */
    private val ballImages = intArrayOf(
        R.mipmap.user_love_heart,
        R.mipmap.user_love_l,
        R.mipmap.user_love_o,
        R.mipmap.user_love_v,
        R.mipmap.user_love_e,
        R.mipmap.user_love_heart
    )
    /**
     * Passed to fetchCoupleRank as the rank type, and compared in loadRank to choose which adapter
     * receives the page.
     */
    private val rankTypeTotal = 1
    private val rankTypeFriend = 2

    /**
     * Shows the loading indicator and fetches one rank page; the observer fills the adapter for
     * the given type, so the two types are requested and handled independently.
     */
    private fun loadRank(type: Int) {
        showLoading()
        UserApi2.getInstance().fetchCoupleRank(type, listener = object : BaseResultObserver<PageResult<LoveEntity>>() {
            override fun onResult2(result: PageResult<LoveEntity>) {
                dismissLoading()
                // An empty total result leaves the total list untouched. Only an empty friend
                // result on the shown friend tab switches to the friend empty state.
                if (result.hasContent) {
                    if(type == rankTypeTotal){
                        totalAdapter?.setItems(result.content)
                    } else {
                        friendAdapter?.setItems(result.content)
                    }
                } else {
                    // A non-visible rcTotal is how this class knows that the friend tab is
                    // showing.
                    if(type == rankTypeFriend && rcTotal.visibility != View.VISIBLE){
                        rcFriend.visibility = View.GONE
                        ivEmptyFriend.visibility = View.VISIBLE
                        tvEmpty.visibility = View.VISIBLE
                    }
                }
            }

        })
    }

    /**
     * Both label pairs, tvTotal1/tvFriend1 and tvTotal2/tvFriend2, are restyled together so they
     * agree on the selected tab; the selected label gets the button drawable and the other has
     * none.
     */
    private fun switchTab(isTotal: Boolean) {
        if (isTotal) {
            tvTotal2.setTextColor(AppHelper.getColor(R.color.white))
            tvFriend2.setTextColor(AppHelper.getColor(R.color.gray_22))
            tvTotal1.setTextColor(AppHelper.getColor(R.color.pink_FE5694))
            tvFriend1.setTextColor(AppHelper.getColor(R.color.white))

            tvTotal2.background = AppHelper.getDrawable(R.drawable.user_love_rank_button_black)
            tvFriend2.background = null
            tvTotal1.background = AppHelper.getDrawable(R.drawable.user_love_rank_button_white)
            tvFriend1.background = null

            rcTotal.visibility = View.VISIBLE
            rcFriend.visibility = View.GONE
            ivEmptyFriend.visibility = View.GONE
            tvEmpty.visibility = View.GONE
        } else {
            tvTotal2.setTextColor(AppHelper.getColor(R.color.gray_22))
            tvFriend2.setTextColor(AppHelper.getColor(R.color.white))
            tvTotal1.setTextColor(AppHelper.getColor(R.color.white))
            tvFriend1.setTextColor(AppHelper.getColor(R.color.pink_FE5694))

            tvTotal2.background = null
            tvFriend2.background = AppHelper.getDrawable(R.drawable.user_love_rank_button_black)
            tvTotal1.background = null
            tvFriend1.background = AppHelper.getDrawable(R.drawable.user_love_rank_button_white)

            rcTotal.visibility = View.GONE
            rcFriend.visibility = View.VISIBLE
            // Friend items come only from loadRank, so an empty or not yet loaded friend list
            // shows the empty state instead of a blank list.
            val dataArr = friendAdapter?.items
            if (dataArr.isNullOrEmpty()) {
                rcFriend.visibility = View.GONE
                ivEmptyFriend.visibility = View.VISIBLE
                tvEmpty.visibility = View.VISIBLE
            }
        }
    }

    private fun setupListeners() {
        // verticalOffset is zero when the header is expanded and negative while it collapses, so
        // total grows as the user scrolls up.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val total = -verticalOffset
            // btnSetting.isSelected records whether the collapsed title style is applied, so the
            // background and status bar change once per crossing of the 20 px threshold rather
            // than on every offset.
            if (total > 20) {
                if (!btnSetting.isSelected) {
                    flTitle.setBackgroundColor(Color.WHITE)
                    this@LoveRankActivity.setLightStatusBar(false)
                    btnSetting.isSelected = true
                    btnBack.isSelected = true
                }
                // The alphas scale with the offset over 120 dp: if dp2px(120) is 360, an offset of
                // -180 gives 0.5 for the title, 0.5 for the top buttons and 0.5 for the bottom
                // buttons, which fade out as the top ones fade in.
                flTitle.alpha = total * 1f / AppHelper.dp2px(120F)
                llButtonTop.alpha = -verticalOffset * 1f / AppHelper.dp2px(120F)
                llButtonBottom.alpha = 1 + verticalOffset * 1f / AppHelper.dp2px(120F)
            } else {
                flTitle.alpha = 1f
                llButtonTop.alpha = 0f
                if (btnSetting.isSelected) {
                    flTitle.setBackgroundColor(Color.TRANSPARENT)
                    this@LoveRankActivity.setLightStatusBar(true)
                    btnSetting.isSelected = false
                    btnBack.isSelected = false
                }
            }
        })


        // Each tab has two clickable labels, and both labels of a tab lead to the same switchTab
        // call.
        tvTotal2.setOnClickListener { onTotal2Click(it) }
        tvTotal1.setOnClickListener { onTotal1Click(it) }
        tvFriend1.setOnClickListener { onFriend1Click(it) }
        tvFriend2.setOnClickListener { onFriend2Click(it) }
        btnBack.setOnClickListener { onBackClick(it) }
        btnSetting.setOnClickListener { onSettingClick(it) }
    }


    private fun setupRecyclerViews() {
        rcFriend.layoutManager = LinearLayoutManager(this@LoveRankActivity)
        friendAdapter = LoveRankGiftAdapter(this@LoveRankActivity, rcFriend, null)
        rcFriend.adapter = friendAdapter

        rcTotal.layoutManager = LinearLayoutManager(this@LoveRankActivity)
        totalAdapter = LoveRankGiftAdapter(this@LoveRankActivity, rcTotal, null)
        rcTotal.adapter = totalAdapter

        // fUid!! throws if the adapter or the item at position is null, so a tap must land on a
        // bound row.
        rcTotal.addOnItemTouchListener(object : ItemClickProvider<LoveRankGiftAdapter?>() {
            override fun onItemClick(adapter: LoveRankGiftAdapter?, view: View?, position: Int) {
                AppRouter.openPersonInfoPage(this@LoveRankActivity, adapter?.getItem(position)?.fUid!!)
            }
        })

        rcFriend.addOnItemTouchListener(object : ItemClickProvider<LoveRankGiftAdapter?>() {
            override fun onItemClick(adapter: LoveRankGiftAdapter?, view: View?, position: Int) {
                AppRouter.openPersonInfoPage(this@LoveRankActivity, adapter?.getItem(position)?.fUid!!)
            }
        })

        // One LayoutParams instance is shared by every ball, so each ball starts at the top centre
        // of plBall.
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL

        // 初始化小球
        for (i in 1..4) {
            for (imageResource in ballImages) {
                val image = ImageView(this)
                image.setImageResource(imageResource)
                image.setTag(R.id.user_circle_tag, true)
                plBall.addView(image, params)
            }
        }

        // Registered after the balls are added so that impulses have views to move; on a device
        // with no accelerometer, sensor is null, registration fails and no events arrive.
        sensorManager?.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_activity_love_rank)

        setStatusBarAlphaForView(vEmpty, 0)

        // The sensor objects must be set before setupRecyclerViews, which registers the listener
        // with them.
        sensorManager = applicationContext.getSystemService(SENSOR_SERVICE) as? SensorManager
        sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

        // The adapters are built before either request so that results are not dropped by the safe
        // calls in loadRank.
        setupListeners()
        setupRecyclerViews()

        loadRank(rankTypeFriend)
        loadRank(rankTypeTotal)
    }


    /**
     * The ball view animates only while the activity is visible.
     */
    override fun onStart() {
        super.onStart()
        plBall.ballView.start()
    }

    override fun onStop() {
        super.onStop()
        plBall.ballView.stop()
    }

    /**
     * sensorListener refers to plBall, so it is unregistered here to stop events from reaching the
     * view.
     */
    override fun onPreCreate() {
        sensorManager?.unregisterListener(sensorListener)
        sensor = null
    }


    private fun onTotal2Click(view: View) {
        switchTab(true)
    }

    private fun onTotal1Click(view: View) {
        switchTab(true)
    }

    private fun onFriend1Click(view: View) {
        switchTab(false)
    }

    private fun onFriend2Click(view: View) {
        switchTab(false)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSettingClick(view: View) {
        LoveRankQuestionActivity.start(this)
    }
}
