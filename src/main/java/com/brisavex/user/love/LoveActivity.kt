/*
 * Shows a couple's shared space for a user id given by intent extra or deep link. It fetches the
 * couple record, fills in avatars, names, ring, counter and background, and pages through the
 * gifts sent to the couple in a pull-to-refresh list. The page field is shared by every gift
 * fetch: refresh and gift-sent reset it to 1, load-more uses it as left, and fetchGiftPage then
 * advances it from the server's next page. Accelerometer readings, received between onResume and
 * onPause, tilt six heart images in the ball view, whose animation runs between onStart and
 * onStop. The space's owner also gets a menu to change the background or dissolve the pair, the
 * latter only when a product of type 10 was found.
 */
package com.brisavex.user.love

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brisavex.album.AlbumFile
import com.brisavex.album.AlbumModule
import com.brisavex.base.library.ResultCallback
import app.ui.BaseActivity
import com.brisavex.base.components.NotificationCenter as ComponentsHub
import com.brisavex.base.components.ImageUploader
import com.brisavex.base.dialog.ActionSheetDialog
import com.brisavex.base.dialog.ConfirmDialog
import com.brisavex.base.dialog.GiftDialog
import com.brisavex.base.model.ApiCallback
import com.brisavex.base.model.RequestCodes
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.model.entity.user.LoveEntity
import com.brisavex.base.model.entity.user.ProductEntity
import com.brisavex.base.module.DressUpModule
import com.brisavex.base.module.ProductModule
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.image.CircleImageView
import com.brisavex.base.view.recyclerview.adapter.BaseListAdapter
import com.brisavex.base.view.recyclerview.listener.OnItemClickListener
import com.brisavex.base.view.ETextView
import com.brisavex.nim.dialog.RingDetailDialog
import com.brisavex.user.api.RankingApi
import com.brisavex.user.PersonInfoActivity
import com.brisavex.user.R
import com.brisavex.user.adapter.GiftAdapter
import com.brisavex.user.model.entity.UserProfileHelper
import com.brisavex.user.model.entity.LoveGiftEntity
import com.brisavex.user.view.PoolBallView
import com.fennofen.SuperButton

/**
 * Keeps all couple state in plain fields and saves nothing in a bundle, so a recreated activity
 * reads the id again from its intent and reloads everything.
 */
class LoveActivity : BaseActivity() {

    /**
     * Created on the first send-gift tap and reused for later taps; see SendGiftClickListener.
     */
    private var giftDialog: GiftDialog? = null
    /**
     * Set to true when any loaded product has type 10, in onResume or showLoveInfo, and nothing
     * here sets it back to false. It decides whether the remove option asks for confirmation or
     * sends the user to the shop.
     */
    private var hasLoveProp = false

    companion object {
        /**
         * Puts the id under the key "id", the same key onCreate reads when the intent carries no
         * matching deep link.
         */
        fun start(context: Context, id: Long) {
            val starter = Intent(context, LoveActivity::class.java)
            starter.putExtra("id", id)
            context.startActivity(starter)
        }
    }

    private var giftAdapter: GiftAdapter? = null
    /**
     * Id of the user whose space is shown. Values below 1 stop onCreate before any click listener,
     * load or view setup.
     */
    private var targetUid: Long = 0

    /**
     * Last scaled accelerometer readings, kept so the ball view is only told when a scaled value
     * changes.
     */
    private var tiltX = 0
    private var tiltY = 0

    private var accelerometer: Sensor? = null
    private var sensorManager: SensorManager? = null

    /**
     * Six images, with the heart used twice, become the balls in initViews in this order.
     */
    private val heartIcons = intArrayOf(
        R.mipmap.user_love_heart,
        R.mipmap.user_love_l,
        R.mipmap.user_love_o,
        R.mipmap.user_love_v,
        R.mipmap.user_love_e,
        R.mipmap.user_love_heart)

    /**
     * Page of gifts to request next. A value of 1 means a fresh load that clears the adapter
     * first.
     */
    private var page = 1
    /**
     * Holds the latest page's content, which is handed to the adapter on each fetch that returns
     * content.
     */
    private var giftList: List<LoveGiftEntity> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_activity_love)

        val vEmpty = findViewById<View>(R.id.vEmpty)
        // This view is shown at once and is never hidden anywhere in this class.
        setViewVisibility(vEmpty, View.VISIBLE)

        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

        // A deep link with scheme wuli and path /love_detail carries the uid as a query parameter.
        // Any other intent falls back to the long extra, which defaults to 0.
        val data = intent.data
        if (data != null && data.scheme == "wuli" && data.path == "/love_detail") {
            targetUid = CommUtil.parseLong(data.getQueryParameter("uid"))
        } else {
            targetUid = intent.getLongExtra("id", 0)
        }

        if (targetUid < 1L) return
        findViewById<RelativeLayout>(R.id.rlRank).setOnClickListener {
            LoveRankActivity.start(this)
        }

        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.ivQuestion).setOnClickListener {
            LoveRankQuestionActivity.start(this)
        }
        // loadLoveInfo is started before initViews, but its callback reaches giftAdapter only
        // through null-checked calls.
        loadLoveInfo()
        initViews()
    }

    private fun loadLoveInfo() {
        showLoading()
        // Only a result with content moves on. The couple entity then both fills the header and
        // fetches gifts using the current page value.
        RankingApi.instance.getLoveInfo(targetUid, object : ApiCallback<Result<LoveEntity>>() {
            override fun onSuccess(result: Result<LoveEntity>) {
                hideLoading()
                if (result.hasContent) {
                    showLoveInfo(result.data!!)
                    fetchGiftPage(result.data!!)
                }
            }
        })
    }

    private val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            val sensor = event.sensor
            if (sensor.type == Sensor.TYPE_ACCELEROMETER) {
                // scale the acceleration down so small shakes don't move the balls
                val tx = (event.values[0] / 3).toInt()
                // Dividing by 3 and calling toInt truncates toward zero, so a reading of 5.9
                // becomes 1 and -2.5 becomes 0.
                val ty = (event.values[1] / 3).toInt()
                if (tiltX != tx || tiltY != ty) {
                    val plBall = findViewById<PoolBallView>(R.id.plBall)
                    // X is negated before it reaches the ball view, while Y is passed unchanged as
                    // an Int. The ball view is looked up again on each changed reading.
                    plBall.getBallView().updateTilt(-tx.toFloat(), ty)
                }
                tiltX = tx
                tiltY = ty
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

        }
    }

    override fun onResume() {
        super.onResume()
        // The listener is registered here and removed in onPause, so readings only arrive while
        // the activity is in front, at the UI delay rate.
        sensorManager?.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_UI)
        // Re-checks for a type 10 product on every resume, for example after returning from the
        // shop opened by the remove option.
        ProductModule.instance.loadProducts(object:ResultCallback<List<ProductEntity>>{
            override fun onResult(result: List<ProductEntity>) {
                for (productEntity in result) {
                    if (productEntity.type == 10) {
                        hasLoveProp = true
                    }
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()

        sensorManager?.unregisterListener(sensorListener)
    }

    override fun onStart() {
        super.onStart()

        // Ball animation starts here and stops in onStop, so it runs only while the activity is
        // visible.
        val plBall = findViewById<PoolBallView>(R.id.plBall)
        plBall.getBallView().startAnimation()
    }

    override fun onStop() {
        super.onStop()

        val plBall = findViewById<PoolBallView>(R.id.plBall)
        plBall.getBallView().stopAnimation()
    }

    private fun fetchGiftPage(entity: LoveEntity) {
        // A couple without a positive coupleId never requests gifts, so the refresh spinner is not
        // reset on this path.
        if (entity.coupleId > 0) {
            RankingApi.instance.getGiftPage(entity.coupleId, page, object : ApiCallback<PageResult<LoveGiftEntity>>() {
                override fun onSuccess(result: PageResult<LoveGiftEntity>) {
                    val swipeRefresh = findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
                    swipeRefresh.isRefreshing = false
                    if (result.hasContent) {
                        // Only a first-page load clears the adapter, so refresh and gift-sent
                        // reloads start from an empty list.
                        if (page == 1 && giftAdapter != null) {
                            giftAdapter!!.clear()
                        }
                        // Without a next page, loading more ends, as page 1 again would clear the
                        // list and show only the first page.
                        val next = result.nextPage.toIntOrNull()
                        // For example, nextPage "3" sets page to 3. A blank or non-numeric
                        // nextPage gives null, which ends load-more and sets page back to 1.
                        if (next == null) giftAdapter?.loadMoreEnd()
                        page = next ?: 1
                        giftList = result.content
                        // Each page's content is passed whole to setData, and notifyDataChanged
                        // follows so the list redraws.
                        giftAdapter?.setData(giftList)
                        giftAdapter?.notifyDataChanged()
                    } else {
                        // An empty first page also hides the gift heading. An empty later page
                        // only switches on the adapter's empty state.
                        if (page == 1) {
                            findViewById<TextView>(R.id.tvGift).visibility = View.GONE
                        }
                        giftAdapter?.showEmpty(true)
                    }
                }

                // On error the spinner stops but page keeps its value, so the next load-more asks
                // for the same page again.
                override fun onError(code: Int, e: Throwable) {
                    super.onError(code, e)
                    val swipeRefresh = findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
                    swipeRefresh.isRefreshing = false
                }
            })
        }
    }

    private fun showLoveInfo(entity: LoveEntity) {
        // Repeats the onResume product check whenever the couple info arrives.
        ProductModule.instance.loadProducts(object:ResultCallback<List<ProductEntity>>{
            override fun onResult(result: List<ProductEntity>) {
                for (productEntity in result) {
                    if (productEntity.type == 10) {
                        hasLoveProp = true
                    }
                }
            }
        })
        // Both partners must have isReal set to true. Otherwise the method returns before any
        // header view, click listener, load-more or refresh listener is set.
        if (entity.first?.isReal != true) return
        if (entity.second?.isReal != true) return
        // recvTime is compared with the current time in seconds. For example, a pair formed 3 days
        // and 1 hour ago gives 3 whole days plus 1, shown as 4.
        val tvTitle = findViewById<TextView>(R.id.tvtitle)
        // whole days since the couple was formed, the first day counting as one
        tvTitle.text = "相恋" + ((System.currentTimeMillis() / 1000 - entity.recvTime) / 86400 + 1) + "天"

        // Avatars show the default placeholder while loading. When imageLoad is null, no image is
        // requested.
        imageLoad?.bitmapRequest()?.load(entity.first?.photo)?.placeholder(R.mipmap.ic_default_avatar)?.into(findViewById<CircleImageView>(R.id.ivAvatar1))
        imageLoad?.bitmapRequest()?.load(entity.second?.photo)?.placeholder(R.mipmap.ic_default_avatar)?.into(findViewById<CircleImageView>(R.id.ivAvatar2))
        imageLoad?.loadImage(entity.icon)?.into(findViewById<ImageView>(R.id.ivRing))
        findViewById<TextView>(R.id.tvName1).text = entity.first?.nickName
        findViewById<TextView>(R.id.tvName2).text = entity.second?.nickName
        findViewById<ETextView>(R.id.tvNumber).text = entity.value.toString()
        // The background is turned into a full URL before loading, and vBg is shown only when a
        // non-blank background exists.
        if (StringUtil.isNotBlank(entity.background)) {
            imageLoad?.loadImage(StringUtil.buildImageUrl(entity.background))?.into(findViewById<ImageView>(R.id.ivTopBg))
            val vBg = findViewById<View>(R.id.vBg)
            vBg.visibility = View.VISIBLE
        }
        findViewById<ImageView>(R.id.ivRing).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View) {
                // A tap on the ring does nothing when the entity has no ring. Otherwise open
                // popups are dismissed before the detail dialog appears.
                if(entity.ring!=null){
                    dismissPopups()
                    val ringDialog = RingDetailDialog(this@LoveActivity)
                    ringDialog.show(entity.ring!!.icon,entity.ring!!.name,entity.ring!!.desc)
                }

            }
        })
        // The listener keeps this same entity object, so gift sends update the value the counter
        // reads.
        findViewById<SuperButton>(R.id.sbSendGift).setOnClickListener(SendGiftClickListener(this, entity))

        // Only the owner of the space, matched by uid, sees and can use the settings button.
        if (targetUid == UserManager.instance.uid) {
            findViewById<ImageView>(R.id.ivSetting).visibility = View.VISIBLE

            findViewById<ImageView>(R.id.ivSetting).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val menu = ActionSheetDialog(this@LoveActivity)
                    menu.addEditOption("编辑背景", R.mipmap.user_love_edit)
                    menu.addRemoveOption("解除情缘", R.mipmap.user_love_left)
                    menu.setOnItemClickListener(object : ActionSheetDialog.OnItemClickListener {
                        override fun onEditClick() {
                            // Asks for one image, passing 1.5 as the ratio argument. A null or
                            // empty selection leaves everything unchanged.
                            AlbumModule.instance.select(1, 1.5f, false, object:ResultCallback<List<AlbumFile>>{
                                override fun onResult(result: List<AlbumFile>?) {
                                    if(result != null && result.isNotEmpty()){
                                        showLoading()
                                        val path = result[0].path

                                        ImageUploader.instance.upload(path,object : ResultCallback<String>{
                                            override fun onResult(result: String?) {
                                                // A blank upload result hides the loading indicator
                                                // opened above and shows a toast.
                                                if(result.isNullOrBlank()){
                                                    hideLoading()
                                                    showToast("照片上传失败，请重试！")
                                                }
                                                else{
                                                    // The uploaded result string is sent as the new
                                                    // background. On success the local file path, not
                                                    // the server value, is shown.
                                                    RankingApi.instance.uploadLoveBackground(entity.coupleId,result,object:ApiCallback<Result<LoveEntity>>(){
                                                        override fun onSuccess(result: Result<LoveEntity>) {
                                                            // isAlive keeps the callback from drawing into a
                                                            // finished activity. When the activity is not alive,
                                                            // hideLoading is skipped as well.
                                                            if (isAlive) {
                                                                imageLoad?.loadImage(path)?.into((findViewById<ImageView>(R.id.ivTopBg)))
                                                                hideLoading()
                                                            }
                                                        }
                                                    })
                                                }
                                            }

                                        },false)

                                    }

                                }
                            })
                        }

                        override fun onRemoveClick() {
                            // Without the prop, the user gets a message and the shop. With it, a
                            // confirm dialog guards the unbind call.
                            if (hasLoveProp) {
                                dismissPopups()
                                ConfirmDialog(this@LoveActivity, "是否强制解除情缘", object : ConfirmDialog.ConfirmCallback() {
                                    override fun onConfirm() {
                                        showLoading()
                                        RankingApi.instance.unbindLove(entity.coupleId, object : ApiCallback<BaseResult>() {
                                            override fun onSuccess(result: BaseResult) {
                                                hideLoading()
                                                if (result.successed) {
                                                    // After a successful unbind, the UserProfileHelper
                                                    // event type is dispatched, products are refreshed
                                                    // and the screen closes.
                                                    ComponentsHub.getInstance().dispatch(UserProfileHelper.faceResultType)
                                                    showToast("解除成功")
                                                    ProductModule.instance.refresh()
                                                    finish()
                                                } else {
                                                    // Shows the server's message when there is one, or a
                                                    // fixed failure text otherwise.
                                                    showToast(result.message ?: "解除失败")
                                                }
                                            }
                                        })
                                    }
                                }).show()
                            }
                            else{
                                CommUtil.showMessage("请在商城道具栏里购买忘情水来解除情缘")
                                DressUpModule.instance.openShop(this@LoveActivity)
                            }

                        }
                    })
                }
            })
        }
        // Load-more reuses page as the last fetch left it, so it asks for the server's next page.
        giftAdapter?.setOnLoadMoreListener(object : BaseListAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                fetchGiftPage(entity)
            }
        })

        val swipeRefresh = findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // Pull-to-refresh resets page to 1 so the next success clears the list first. It does
        // nothing once isAlive is false.
        swipeRefresh.setOnRefreshListener {
            if (isAlive) {
                page = 1
                fetchGiftPage(entity)
            }
        }
    }

    /**
     * Holds the activity and entity for as long as the button keeps this listener.
     */
    private class SendGiftClickListener(private val activity: LoveActivity, private val entity: LoveEntity) : View.OnClickListener {
        override fun onClick(v: View) {
            UmengEvent.LoveSpaceSendGift.click()
            if (activity.giftDialog == null) {
                activity.giftDialog = GiftDialog(activity, GiftSendCallback())
            }
            // Each tap sends a request built from the fixed values 7 and 10, the couple id and a
            // request code derived from the target uid. The same dialog is reused across taps.
            activity.giftDialog!!.send(GiftDialog.SendRequest(7, entity.coupleId, RequestCodes.forUser(activity.targetUid), 10))
        }

        private inner class GiftSendCallback : GiftDialog.Callback() {
            /**
             * Adds the gift's spirit to the shared counter. For example, a value of 120 and spirit
             * of 30 shows 150. The gift list is then reloaded from page 1.
             */
            override fun onGiftSent(accounts: List<String>, giftEntity: GiftEntity) {
                entity.value += giftEntity.spirit
                activity.findViewById<ETextView>(R.id.tvNumber).text = entity.value.toString()
                activity.page = 1
                activity.fetchGiftPage(entity)
            }
        }
    }

    /**
     * Called once from onCreate. The same layout params object is shared by all six heart views,
     * placing each at the top centre of the ball view.
     */
    private fun initViews() {
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        for (icon in heartIcons) {
            val imageView = ImageView(this)
            imageView.setImageResource(icon)
            imageView.setTag(R.id.user_circle_tag, true)
            findViewById<PoolBallView>(R.id.plBall).addView(imageView, layoutParams)
        }

        findViewById<RecyclerView>(R.id.rcGift).layoutManager = LinearLayoutManager(this)
        // The adapter starts with giftList, which is empty at this point, and fetchGiftPage fills
        // it later.
        giftAdapter = GiftAdapter(this, findViewById<RecyclerView>(R.id.rcGift), giftList)
        findViewById<RecyclerView>(R.id.rcGift).adapter = giftAdapter

        findViewById<RecyclerView>(R.id.rcGift).addOnItemTouchListener(object : OnItemClickListener<GiftAdapter>() {
            override fun onItemClick(adapter: GiftAdapter?, view: View?, position: Int) {
                // A tap opens the profile for the uid of the gift row. Positions with no item are
                // ignored.
                if (adapter?.getItem(position) != null) {
                    PersonInfoActivity.startByUid(this@LoveActivity, adapter.getItem(position)?.uid!!)
                }
            }
        })
    }

}
