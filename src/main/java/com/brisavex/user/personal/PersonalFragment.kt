/*
 * Builds the user's personal home screen from the cached user info in UserManager and fills it
 * with server data. onCreateView inflates the binding. onViewCreated wires the click and scroll
 * listeners, then calls observeProfileFlags and onResumeVisible so the screen is filled on its
 * first show. onResumeVisible rereads the user info each time the page becomes visible, refreshes
 * the header, task, wallet and dress areas, and reuses or creates one gift floating view on the
 * activity. The shake animator and the floating view live in fields so onLazyInit and
 * onDestroyView can stop or hide them.
 */
package com.brisavex.user.personal

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.RequiresApi
import com.brisavex.base.activity.ChooseMusicActivity
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.PublicPreferences
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.UserPreferences
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.user.DressCompensation
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.setForegroundColor
import com.brisavex.base.util.toInt
import com.brisavex.user.AttentionActivity
import com.brisavex.user.LevelDetailActivity
import com.brisavex.user.PersonInfoActivity
import com.brisavex.user.R
import com.brisavex.user.SettingActivity
import com.brisavex.user.model.entity.EraInfo
import com.brisavex.user.model.entity.UserProfileHelper
import com.brisavex.user.view.UserDefineScrollView
import app.monitor.ClickEvent
import app.widget.floating.GiftFloatView
import app.user.api.UserApi2
import user.binding.PersonalBinding
import user.dialog.DressCompensationDialog

/**
 * 个人主页fragment
 */
class PersonalFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, so every method that touches views must run after it.
     */
    private lateinit var binding: PersonalBinding
    /**
     * Created lazily in observeProfileFlags for the current llProgress view. onDestroyView cancels
     * it and nulls it so a new view gets a fresh animator.
     */
    private var shakeAnimator: ObjectAnimator? = null
    
    companion object
    
    /**
     * Shared across resumes. It is found by tag on the activity content view, so the activity
     * holds one instance rather than one per resume.
     */
    private var giftFloatingView: GiftFloatView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PersonalBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Drops the animator and clears the same key that updateTaskEntries uses to throttle the
     * withdraw query.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        shakeAnimator?.cancel()
        shakeAnimator = null
        AppUrlConfig.removeLaunchKey("PersonalFragment_checkWithdraw")
    }

    /**
     * Listeners are set once per view. Data is filled by onResumeVisible, which is also called at
     * the end so the first show does not wait for a resume.
     */
    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.llPersonInfo.setOnClickListener {
            UmengEvent.MineDetail.click()
            PersonInfoActivity.startByUid(baseActivity, UserManager.uid2)
        }
        binding.btnEditInfo.setOnClickListener {
            UmengEvent.MineEdit.click()
            binding.llProgress.visibility = View.GONE
            UserPreferences.isEditProfile = true
            binding.ivEditUnread.visibility = View.GONE
            ProfileActivity.start(baseActivity)
        }
        binding.llCopy.setOnClickListener {
            val userManager = UserManager
            // A pretty number above zero replaces the uid as the copied id, matching what
            // onResumeVisible displays.
            if (userManager.userInfo.prettyNo > 0) {
                AppHelper.copyToClipboard(userManager.userInfo.prettyNo.toString(), toast = "靓号已复制")
            } else {
                AppHelper.copyToClipboard(userManager.uid2.toString(), toast = "唔哩ID已复制")
            }
        }
        binding.btnPersonSign.setOnClickListener {
            UmengEvent.MineSign.click()
            ClickEvent.HomeSignClick.click()
            //判断功能开关是否打开
            if (baseActivity.isFeatureAllowed("public_sp_isHomeSignEnable") && CommUtil.checkClickInterval(500)) {
                AppRouter.openSignPage(baseActivity)
            }
        }
        binding.flTask.setOnClickListener {
            UmengEvent.MineEraEntry.click()
            ClickEvent.HomeTaskClick.click()
            //判断功能开关是否打开
            if (baseActivity.isFeatureAllowed("public_sp_isHomeTaskEnable") && CommUtil.checkClickInterval(500)) {
                AppRouter.openTaskMainPage(baseActivity)
            }
        }
        binding.btnPersonShop.setOnClickListener {
            // The interval check comes before the event logging, so rapid repeat taps are neither
            // logged nor routed.
            if (!CommUtil.checkClickInterval(500)) return@setOnClickListener
            UmengEvent.MineShop.click()
            ClickEvent.HomeStoreClick.click()
            AppRouter.openShopAllPage(baseActivity)
        }
        // viDress and vDress are two separate views that share the same guarded route to the dress
        // page.
        binding.viDress.setOnClickListener {
            UmengEvent.MineDress.click()
            ClickEvent.HomeDressClick.click()
            if (baseActivity.isFeatureAllowed("public_sp_isHomeDressEnable") && CommUtil.checkClickInterval(500)) {
                AppRouter.openDressPage(baseActivity)
            }
        }
        binding.vDress.setOnClickListener {
            UmengEvent.MineDress.click()
            ClickEvent.HomeDressClick.click()
            //判断功能开关是否打开
            if (baseActivity.isFeatureAllowed("public_sp_isHomeDressEnable") && CommUtil.checkClickInterval(500)) {
                AppRouter.openDressPage(baseActivity)
            }
        }
        binding.kvPersonRelation.setOnClickListener {
            RelationActivity.start(baseActivity)
        }
        binding.kvPersonVip.setOnClickListener {
            AppRouter.openVipPage(baseActivity)
        }
        binding.kvPersonRecharge.setOnClickListener {
            ClickEvent.HomePayClick.click()
            UmengEvent.MineRecharge.click()
            AppRouter.openShopRechargePage(baseActivity)
        }
        binding.kvPersonPack.setOnClickListener {
            AppRouter.openBackPackPage(baseActivity)
        }
        binding.kvPersonSetting.setOnClickListener {
            SettingActivity.start(baseActivity)
        }
        binding.kvLikeSign.setOnClickListener {
            AttentionActivity.start(baseActivity)
        }
        binding.kvFavor.setOnClickListener {
            AppRouter.openTrendListPage(baseActivity, 11)
        }
        binding.kvMusic.setOnClickListener {
            ChooseMusicActivity.start(baseActivity, false)
        }
        binding.kvWithdraw.setOnClickListener {
            // The withdraw page opens only when the verification callback reports a pass; a failed
            // check does nothing.
            ServiceGateway.verifyFace(true, 5) { isPass ->
                if (isPass) {
                    WebViewActivity.open(
                        baseActivity,
                        AppUrlConfig.integrationWithdrawUrl
                    )
                }
            }
        }
        // Posted so the scroll runs after layout. It starts the page scrolled down by 120dp. The
        // title alpha is 0 at that offset and reaches 1 after another 200dp; at 3x density,
        // scrollY 360 gives 0 and 660 gives 0.5.
        binding.scrool.post {
            binding.scrool.smoothScrollTo(0, AppHelper.dp2px(120f))
            binding.scrool.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                binding.ivTitle.alpha = (scrollY - AppHelper.dp2px(120f)) / AppHelper.dp2px(200f).toFloat()
            }
        }
        //联系我们
        binding.kvUs.setOnClickListener {
            WebViewActivity.open(baseActivity, AppUrlConfig.contactUsUrl)

        }
        //编辑资料红点默认展示，点击后去除
        if (!UserPreferences.isEditProfile) {
            binding.ivEditUnread.visibility = View.VISIBLE
        }
        /**
         * 个人主页内容滑动监听
         * 大于120dp时，打开装扮页面
         */
        binding.scrool.setmListViewListener(object : UserDefineScrollView.ScrollListener {
            // The screen starts at exactly 120dp, so only scrolling past that offset triggers
            // this. The events are logged on every qualifying call, but the 500 ms interval limits
            // how often the page opens.
            override fun onScroll(scrollY: Int) {
                if (scrollY > AppHelper.dp2px(120f)) {
                    UmengEvent.MineDress.click()
                    ClickEvent.HomeDressClick.click()
                    //判断功能开关是否打开
                    if (baseActivity.isFeatureAllowed("public_sp_isHomeDressEnable") && CommUtil.checkClickInterval(500)) {
                        AppRouter.openDressPage(baseActivity, openNewTab = true)
                    }
                }
            }
        })

        binding.kvBusiness.setOnClickListener {
            UmengEvent.HomeBusiness.click()
            AppRouter.openBusinessPage(baseActivity)
        }
        // Runs once per view. Its result only affects the profile progress bar and its shake.
        observeProfileFlags()
        onResumeVisible()
    }

    /**
     * Hides the shared floating view and stops the shake. onResumeVisible makes the view visible
     * again.
     */
    override fun onLazyInit() {
        if (!isFragmentActive) return
        giftFloatingView?.visibility = View.GONE
        shakeAnimator?.cancel()
    }

    /**
     * Runs on every visible resume and overwrites all header fields from the current UserManager
     * data, so changes made on other pages appear here.
     */
    override fun onResumeVisible() {
        if (!isFragmentActive) return
        dismissLoading()
        updateEmptyState()
        updateTaskEntries()
        loadDressBackground()
        val userInfo = UserManager.getUserInfo()

        //用户头像昵称性别
        binding.personAvatarView.setUserInfo(baseActivity.requestManager, userInfo)
        binding.personAvatarView.setOnClickListener {
            ProfileActivity.start(baseActivity)
        }
        binding.tvPersonName.text = userInfo.nickName
        //普通vip用户昵称样式展示，修改名字颜色
        val nickNameColor = if (userInfo.isNormalVip) R.color.red_vip else R.color.gray_22
        binding.tvPersonName.setTextColor(AppHelper.getColor(nickNameColor))
        // Sign and age are hidden first and shown again only for a birthday with three
        // dash-separated parts, such as "1995-06-12".
        binding.tvPersonSolar.visibility = View.GONE
        binding.tvPersonAge.visibility = View.GONE
        binding.ivPersonSex.isSelected = userInfo.isMale

        if (StringUtil.isNotBlank(userInfo.birthday) && userInfo.birthday.split("-").size == 3) {
            binding.tvPersonSolar.visibility = View.VISIBLE
            binding.tvPersonAge.visibility = View.VISIBLE
            binding.tvPersonSolar.text = userInfo.constellation
            binding.tvPersonAge.text = userInfo.age.toString() + "岁"
        }

        //等级标识

        binding.tvPersonLevel.background = AppHelper.getDrawable(userInfo.levelIcon)
        binding.tvPersonLevel.text = "LV${userInfo.memberLevel}"
        binding.tvPersonLevel.setOnClickListener {
            LevelDetailActivity.start(baseActivity)
        }
        //VIP标识
        val vipLv = userInfo.vipLv
        binding.tvVip.setOnClickListener {
            AppRouter.openVipPage(baseActivity)
        }
        binding.ivNoVip.setOnClickListener {
            AppRouter.openVipPage(baseActivity)
        }
        // If the user is VIP but neither monthly nor yearly, tvVip is shown with whatever text it
        // had before.
        if (userInfo.isVip) {
            binding.tvVip.visibility = View.VISIBLE
            binding.ivNoVip.visibility = View.GONE
            if (userInfo.isMonthVip) {
                binding.tvVip.text = "VIP${vipLv[0]}"
            } else if (userInfo.isYearVip) {
                binding.tvVip.text = "年VIP${vipLv[0]}"
            }
        } else {
            binding.tvVip.visibility = View.GONE
            binding.ivNoVip.visibility = View.VISIBLE
        }
        //认证标识设置
        binding.userExpertView.setData(userInfo.userConsoleAuth)
        //用户位置
        if (StringUtil.isNotBlank(userInfo.city)) {
            binding.tvPersonLocation.visibility = View.VISIBLE
            binding.tvPersonLocation.text = userInfo.city
        } else {
            binding.tvPersonLocation.visibility = View.GONE
        }
        //UID
        binding.tvPersonUid.visibility = if(userInfo.prettyNo>0) View.GONE else View.VISIBLE
        binding.tvPersonPrettyNo.visibility = if(userInfo.prettyNo>0) View.VISIBLE else View.GONE

        if (userInfo.prettyNo>0) {
            binding.tvPersonPrettyNo.text = "${userInfo.prettyNo}"
        } else {
            binding.tvPersonUid.text = "唔哩ID: ${userInfo.uid}"
        }
        // The VIP entry is shown when the preference is missing, because the default is true.
        binding.kvPersonVip.visibility  = if (PublicPreferences.getBoolean("public_sp_appOpenVip", true)) View.VISIBLE else View.GONE
        // When the fragment is active, the compensation check runs on each resume.
        // checkFetchCustomSuitState then limits itself with a launch flag.
        if (isFragmentActive) {
            checkFetchCustomSuitState()
        }

        // The tag lookup lets repeated resumes reuse the view that was added before. A new one is
        // created with type 11, cannot be closed, and is shown immediately.
        val floatingView = baseActivity.contentView.findViewWithTag<View>("Personal_GiftFloatingView") as? GiftFloatView
        giftFloatingView = if (floatingView != null) {
            floatingView
        } else {
            GiftFloatView(baseActivity, 11).apply {
                tag = "Personal_GiftFloatingView"
                setDisableClose(true)
                show()
            }
        }
        if (giftFloatingView!!.visibility != View.VISIBLE) {
            giftFloatingView!!.visibility = View.VISIBLE
        }

        // A 400 ms wobble of the sign icon: -30° over 100 ms, then to 30° over 200 ms, then back
        // to 0° over 100 ms. Each step starts from the previous step's end action.
        binding.ivSign.animate().rotation(-30f).setDuration(100)
                .withEndAction {
                    binding.ivSign.animate().rotation(30f).setDuration(200)
                            .withEndAction {
                                binding.ivSign.animate().rotation(0f).setDuration(100)
                                        .start()
                            }.start()
                }.start()
    }

    /**
     * 更新状态栏颜色
     */
    private fun updateEmptyState() {
        baseActivity.setTranslucentStatusBar(binding.vPersonEmpty, false)
        baseActivity.setLightStatusBar(false)
    }

    /**
     * 更新签到、任务等入口显示
     */
    private fun updateTaskEntries() {
        // The three task areas are all hidden first, so after the branch below at most one of them
        // shows.
        if (!isFragmentActive) return
        val userManager = UserManager
        //签到未完成显示红点
        binding.ivPersonSignUnread.visibility = if (userManager.userInfo.needSign()) View.VISIBLE else View.GONE

        //使命任务
        binding.flTaskEnd.visibility = View.GONE
        binding.llHasTaskDone.visibility = View.GONE
        binding.llEra.visibility = View.GONE
        binding.kvBusiness.setUnread(ServiceGateway.isBusinessUnread())

        // A positive id shows the reward area directly and skips the era request.
        if (UserProfileHelper.getCurrentUserId() > 0) {
            binding.llHasTaskDone.visibility = View.VISIBLE
        } else {
            // Outcomes of the era request: null or closed data shows flTaskEnd, a pending reward
            // shows llHasTaskDone, and otherwise the progress area shows.
            UserApi2.getInstance().fetchEraInfo(object : BaseResultObserver<com.brisavex.base.model.entity.Result<EraInfo>>() {
                override fun onResult2(result: com.brisavex.base.model.entity.Result<EraInfo>) {
                    val data = result.data
                    if (data != null && !data.isClose) {
                        if (data.hasReward) {
                            binding.llHasTaskDone.visibility = View.VISIBLE
                        } else {
                            binding.llEra.visibility = View.VISIBLE
                            //经验，显示文本
                            val stringBuilder = SpannableString("${data.previous}/${data.next}")
                            stringBuilder.setForegroundColor(AppHelper.getColor(R.color.yellow_FFF754), 0, data.previous.toString().length)
                            binding.tvEarExperience.text = stringBuilder
                            //经验，更新进度条
                            binding.sbEar.progress = (data.previous.toFloat() / data.next * 100).toInt()
                            //下一等级
                            binding.tvEraLevel.text = "${data.nextLevel}"
                        }
                    } else {
                        binding.flTaskEnd.visibility = View.VISIBLE
                    }
                }
            })
        }
        //新套装
        ServiceGateway.checkClickDressNewTag { isNew ->
            binding.ivNewSuit.visibility = if (isNew) View.VISIBLE else View.GONE
        }
        //钱包显示
        if (AppUrlConfig.tryAcquireThrottle("PersonalFragment_checkWithdraw", 10 * 60 * 1000L)) {
            //查询用户可提现数
            UserApi2.getInstance().fetchWithdrawRemain(UserManager.uid2, object : BaseResultObserver<com.brisavex.base.model.entity.Result<Map<String, Any?>>>() {
                override fun onResult2(result: com.brisavex.base.model.entity.Result<Map<String, Any?>>) {
                    // A missing or null userPointRemain goes through toInt. Only a positive
                    // remainder shows the withdraw entry.
                    val remain = result.data?.get("userPointRemain").toInt()
                    binding.kvWithdraw.visibility = if (remain > 0) View.VISIBLE else View.GONE
                }
            })
        }
    }

    /**
     * 加载装扮背景
     */
    private fun loadDressBackground() {
        val userManager = UserManager
        binding.viDress.setUser(userManager.userInfo)
        baseActivity.requestManager
                ?.load(userManager.userInfo.dressBg)
                ?.placeholder(R.mipmap.bg_dress_default)
                ?.into(binding.ivDressBg)
    }

    /**
     * 检测用户装扮状态变更
     */
    private fun checkFetchCustomSuitState() {
        // The flag is marked only after a response arrives while the page is visible. A response
        // that arrives while hidden leaves the check to run again on the next resume.
        if (AppUrlConfig.getLaunchFlagBoolean("PersonalFragment_checkFetchCustomSuitState")) return
        UserApi2.getInstance().fetchDressCompensation(object : BaseResultObserver<com.brisavex.base.model.entity.PageResult<DressCompensation>>() {
            override fun onResult2(result: com.brisavex.base.model.entity.PageResult<DressCompensation>) {
                if (!isVisibleToUser()) return
                AppUrlConfig.markLaunchFlag("PersonalFragment_checkFetchCustomSuitState", true)
                // Only the first compensation item is considered, and a null page content counts
                // as empty.
                val item = (result.content ?: emptyList()).firstOrNull()
                // Only an item with a non-zero amount gets the dialog.
                if (item != null && !item.isZeroAmount) {
                    DressCompensationDialog(baseActivity).bindCompensation(item)
                }
            }
        })
    }

    /**
     * 监听资料完成状态
     * 更新完成进度条
     */
    private fun observeProfileFlags() {
        // The callback may arrive after the view is gone, hence the active check. A missing or
        // non-Boolean flagAllInfo counts as incomplete and shows the bar.
        UserProfileHelper.fetchFlagMap {
            if (!isFragmentActive) return@fetchFlagMap
            val isInfoComplete = it["flagAllInfo"] as? Boolean ?: false
            if (isInfoComplete) {
                binding.llProgress.visibility = View.GONE
            } else {
                binding.llProgress.visibility = View.VISIBLE
                //摇摆动画
                if (shakeAnimator == null) {
                    // The animator moves the bar 0, -10dp, 0, -10dp, 0 over 1000 ms. repeatCount 2
                    // makes it run three times, 3 s in all, each time the callback reports
                    // incomplete data.
                    shakeAnimator = ObjectAnimator.ofFloat(binding.llProgress, View.TRANSLATION_X, 0f, -AppHelper.dp2px(10f).toFloat(), 0f, -AppHelper.dp2px(10f).toFloat(), 0f).apply {
                        interpolator = AccelerateDecelerateInterpolator()
                        duration = 1000
                        repeatCount = 2
                    }
                }
                shakeAnimator?.start()

                // Tapping hides the bar only until the next flag result shows it again.
                binding.llProgress.setOnClickListener {
                    binding.llProgress.visibility = View.GONE
                    //跳转修改个人资料页面
                    ProfileActivity.start(baseActivity)
                }
                val progress = it["flagAllInfoPercent"]
                // The percent text is updated only when the value is an Int. Otherwise the
                // previous text stays.
                if (progress is Int) {
                    binding.tvProgress.text = "资料完成${progress}%"
                }
            }
        }
    }

}
