/*
 * Shows the signed-in user's own profile screen and lets the user edit avatar, nickname, birthday,
 * gender, region, social value and signature note, alongside tags, match scenes and a voice intro.
 * onCreate inflates the binding, wires the click handlers and fills the static fields once from
 * UserManager.getUserInfo(). onResume reloads the dress image and, after
 * UserProfileHelper.fetchFlagMap answers, redraws the completion bar, tags, match scenes and
 * voice. The birthday, region, avatar and nickname edits go through UserManager.updateUserInfo
 * between showLoading and dismissLoading, change their own label only on a non-null result, and
 * most of them then call reloadProfile. The empty-field hint views are made visible only by
 * updateSceneBadges and are hidden again by the code that fills the matching field.
 */
package com.brisavex.user.personal

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.brisavex.base.activity.InputActivity
import com.brisavex.base.components.ImageUploader
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.ExtendTag
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.MatchSessionEntity
import com.brisavex.base.model.entity.user.SessionItemEntity
import com.brisavex.base.model.UserManager
import com.brisavex.base.module.BackPackProxy
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.util.BitmapUtil
import com.brisavex.base.util.DateUtil
import com.brisavex.user.R
import com.brisavex.user.model.entity.UserProfileHelper
import user.binding.ActivityProfileBinding
import user.binding.MatchSceneInfoBinding
import user.dialog.UploadAvatarDialog
import user.dialog.SocialValueDialog
import user.dialog.CityPickerDialog
import user.dialog.DatePickerDialog
import app.monitor.ClickEvent
import app.ui.BaseActivity

/**
 * Screen state lives in the view binding and in UserManager, so no field other than binding is
 * kept between callbacks.
 */
class ProfileActivity : BaseActivity() {

    /**
     * Assigned first thing in onCreate; every other method reads it, so any call that reaches it
     * before onCreate would throw UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityProfileBinding

    companion object {
        /**
         * Opens the screen with a plain Intent that carries no extras, because all data is read
         * from UserManager.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ProfileActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before adaptStatusBar and initViews, since both read views from
        // it.
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        adaptStatusBar(binding.vEmpty)
        initViews()
        // The signature note is drawn here and again after the note dialog closes, but not in
        // onResume.
        refreshMatchNote()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so changes made on the dress page show when the user returns; the
        // safe calls skip the background load when glideRequests is null.
        binding.ivDressPhoto.setUser(UserManager.getUserInfo())
        glideRequests?.load(UserManager.getUserInfo().dressBg)
            ?.placeholder(R.mipmap.bg_dress_default)?.into(binding.rcBg)

        // The four refreshes run only inside the callback, so they wait for the flag map and
        // happen again on each resume.
        UserProfileHelper.fetchFlagMap { flagMap ->
            applyProfileFlags(flagMap)
            refreshTags()
            loadMatchScenes()
            refreshVoice()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        binding.infoArea.setOnClickListener {
        }

        // 进度条只做展示，触摸事件直接消费
        binding.sbProfile.setOnTouchListener { _, _ ->
            true
        }
        // Tapping the dress background opens the dress page, and onResume reloads the image when
        // the user comes back.
        binding.rcBg.setOnClickListener {
            AppRouter.openDressPage(this)
        }
        setLightStatusBar(true)
        val userInfo = UserManager.getUserInfo()

        AppHelper.loadAvatar(userInfo.photo, binding.ivMyAvatar, true)
        binding.tvMyNickname.text = userInfo.nickName
        // Example: birthday "2000-01-01" with constellation "摩羯座" shows as "2000-01-01(摩羯座)".
        binding.tvMyBirthday.text = "${userInfo.birthday}(${userInfo.constellation})"
        binding.tvMySex.text = if (userInfo.isMale) "男" else "女"
        binding.tvMyCity.text = "${userInfo.prov} ${userInfo.city}"
        val myPriceText = binding.tvMyPrice
        // The amount shows only for a VIP with a value above zero; a non-VIP, or a value of zero
        // or below, shows the "不使用身价" label instead.
        if (userInfo.isVip && userInfo.socialValue > 0) {
            myPriceText.text = "${userInfo.socialValue} 星星"
        } else {
            myPriceText.text = "不使用身价"
        }
        // The history line is taken as given from UserManager.getRegisterText().
        binding.tvHistory.text = UserManager.getRegisterText()

        // click handlers
        binding.llItemAvatar.setOnClickListener { onAvatarClick(this, it) }
        binding.llItemNickname.setOnClickListener { onNicknameClick(this, it) }
        binding.llItemBirthday.setOnClickListener { onBirthdayClick(this, it) }
        binding.llItemSex.setOnClickListener { onGenderClick(this, it) }
        binding.llItemCity.setOnClickListener { onRegionClick(this, it) }
        binding.llItemPrice.setOnClickListener { onSocialValueClick(this, it) }
        binding.myTagArea.tvTagEdit.setOnClickListener { onDressClick(this, it) }
        // The signature row opens the note dialog through shareProfile rather than an input page.
        binding.llItemSign.setOnClickListener { shareProfile() }
        binding.myMatchScene.llTitle.setOnClickListener { onPhotoClick(this, it) }
        binding.llItemVoice.setOnClickListener { onVoiceClick(this, it) }

        // 女生形象整体上移
        val lp = binding.ivDressPhoto.layoutParams.run { this as FrameLayout.LayoutParams }
        // Only the female branch changes the margin to -30dp; for other users the same params are
        // written back unchanged.
        if (UserManager.getUserInfo().isFemale) {
            lp.topMargin = AppHelper.dp2px(-30f)
        }
        // Reassigning layoutParams is what makes the new topMargin take effect and requests a new
        // layout.
        binding.ivDressPhoto.layoutParams = lp
    }

    private fun onBirthdayClick(activity: ProfileActivity, view: View) {
        DatePickerDialog(activity).showDatePicker {
            // The picked date is sent as a "yyyy-MM-dd" string, for example "1999-05-20".
            val dateStr = DateUtil.formatDate(it, "yyyy-MM-dd")
            // Loading is shown before the request and dismissed in the callback whatever the
            // result, so the spinner never outlives the call.
            activity.showLoading()
            UserManager.updateUserInfo(birthday = dateStr) {
                activity.dismissLoading()
                // A null result leaves the old birthday text in place with no toast. On success
                // the text is rebuilt from UserManager.getUserInfo(), so it shows the constellation
                // stored there.
                if (it != null) {
                    showToast("修改成功")
                    val userInfo = UserManager.getUserInfo()
                    binding.tvMyBirthday.text = "${userInfo.birthday}(${userInfo.constellation})"
                    reloadProfile()
                }
            }

        }

    }

    private fun onGenderClick(activity: ProfileActivity, view: View) {
        // When BackPackProxy.hasIdentifier52() is false, the user is offered the change-card page and
        // the method returns. The pick page opens only in the other case.
        if (!BackPackProxy.hasIdentifier52()) {
            activity.showConfirmDialog(
                ensure = "去购买",
                cancel = "取消",
                content = "请到商城购买性别更改卡～",
                cancelable = true,
            ) {
                if (it) {
                    AppRouter.openShopAllPage(activity)
                }
            }
            return
        } else {
            AppRouter.changeSex(activity) {
                // Any result other than 1 shows "女", and nothing else on the screen is refreshed.
                binding.tvMySex.text = if (it == 1) "男" else "女"
            }
        }
    }

    private fun onDressClick(activity: ProfileActivity, view: View) {
        // The chosen tags are not handled here; refreshTags redraws them in onResume when the user
        // returns.
        AppRouter.openChooseTagPage(activity)
    }

    private fun onRegionClick(activity: ProfileActivity, view: View) {
        // city picker dialog and save via onRegionPicked
        CityPickerDialog(activity).showWithCallback {
            onRegionPicked(activity, it)
        }
    }

    private fun onRegionPicked(activity: ProfileActivity, region: String) {
        activity.showLoading()
        // 返回格式为 "省#市"
        val province = region.split("#")[0]
        // The province is the text before the first '#' and the city the text after it, so
        // "Zhejiang#Hangzhou" gives "Zhejiang" and "Hangzhou"; both parts are read before the
        // request is sent.
        val city = region.split("#")[1]
        UserManager.updateUserInfo(prov = province, city = city) {
            saveRegion(activity, province, city, it)
        }
    }

    /**
     * Always dismisses the loading started in onRegionPicked; on a null entity the city label
     * keeps its old text and no toast is shown.
     */
    private fun saveRegion(activity: ProfileActivity, province: String, city: String, entity: UserInfoEntity?) {
        activity.dismissLoading()
        if (entity != null) {
            showToast("修改成功")
            // The label is built from the picked values rather than from UserManager, and
            // reloadProfile is not called here.
            binding.tvMyCity.text = "$province $city"
        }
    }

    private fun onAvatarClick(activity: ProfileActivity, view: View) {
        // take photo / choose from album to set avatar
        UploadAvatarDialog(activity) {
            uploadAvatar(activity, it)
        }.show()
    }

    private fun uploadAvatar(activity: ProfileActivity, path: String?) {
        // A null or blank path returns before the analytics event and before any loading is shown.
        if (path.isNullOrBlank()) return
        ClickEvent.UserInfoUpdateAvatarClick.click()
        activity.showLoading()
        // Two-step save: the file is uploaded first, and only a non-blank returned URL is written
        // to the profile.
        ImageUploader.uploadImage(path, { url ->
            if (url.isNullOrBlank()) {
                // Upload failure dismisses loading here because the profile update and its own
                // dismiss are never reached.
                activity.dismissLoading()
                showToast("头像上传失败")
            } else {
                UserManager.updateUserInfo(photo = url) { entity ->
                    activity.dismissLoading()
                    if (entity != null) {
                        showToast("修改成功")
                        // A saved avatar clears the missing-avatar hint that updateSceneBadges may
                        // have shown.
                        binding.ivAvatarEmpty.visibility = View.GONE
                        AppHelper.loadAvatar(url, binding.ivMyAvatar, true)
                        reloadProfile()
                    }
                }
            }
        })
    }

    private fun onNicknameClick(activity: ProfileActivity, view: View) {
        // The input page is prefilled with the current nickname from UserManager.getNickName2(),
        // and its result goes to saveNickname.
        InputActivity.start(
            activity,
            1,
            UserManager.getNickName2()
        ) { text ->
            saveNickname(activity, text)
        }
    }

    private fun onSocialValueClick(activity: ProfileActivity, view: View) {
        // Non-VIP users are sent to the VIP page instead of the value options.
        if (UserManager.getUserInfo().isVip) {
            SocialValueDialog(activity).showOptions { showSocialValue(activity, it) }
        } else {
            AppRouter.openVipPage(activity)
        }
    }

    private fun showSocialValue(activity: ProfileActivity, value: String?) {
        // Only the label changes here; a null or blank choice shows "不使用身价" and any other value
        // shows as "<value> 星星".
        if (value.isNullOrBlank()) {
            binding.tvMyPrice.text = "不使用身价"
        } else {
            binding.tvMyPrice.text = "$value 星星"
        }
    }

    private fun saveNickname(activity: ProfileActivity, nickName: String?) {
        // A blank or null nickname is dropped before the analytics event is sent and before
        // loading is shown.
        if (nickName.isNullOrBlank()) return
        ClickEvent.UserInfoUpdateNicknameClick.click()
        activity.showLoading()
        UserManager.updateUserInfo(nickName = nickName) { entity ->
            activity.dismissLoading()
            if (entity != null) {
                // Clears the default-nickname hint set by updateSceneBadges.
                binding.ivNickEmpty.visibility = View.GONE
                showToast("修改成功")
                binding.tvMyNickname.text = nickName
                reloadProfile()
            }
        }
    }

    private fun onVoiceClick(activity: ProfileActivity, view: View) {
        AppRouter.openRecordTowerVoicePage(activity)
    }

    private fun shareProfile() {
        // The current whole screen is captured as a bitmap and handed to the note dialog as its
        // background drawable.
        val bg = BitmapUtil.captureViewWithBackground(binding.root, false)
        val bitmapDrawable = BitmapDrawable(resources, bg)
        AppRouter.showNoteWriteDialog(
            this,
            true,
            bitmapDrawable
        ) {
            // After the dialog returns, the note text is read again from UserManager and the
            // completion flags are fetched again.
            refreshMatchNote()
            reloadProfile()
        }
    }

    private fun onPhotoClick(activity: ProfileActivity, view: View) {
        AppRouter.openFamilyPage(activity)
    }

    private fun reloadProfile() {
        // Only the completion flags are refreshed; tags, scenes and voice wait for the next
        // onResume.
        UserProfileHelper.fetchFlagMap { flagMap ->
            applyProfileFlags(flagMap)
        }
    }

    private fun applyProfileFlags(flagMap: Map<String, Any?>) {
        // 未穿戴装扮的话，显示装扮提示
        if (flagMap["flagDress"] == true) {
            binding.tvDressSate.visibility = View.GONE
        } else {
            binding.tvDressSate.visibility = View.VISIBLE
        }
        // 信息填写完成
        if (flagMap["flagAllInfo"] == true) {
            binding.llProgressArea.visibility = View.GONE
        } else {
            // titleMode is set to -1 only while the profile is incomplete; the complete branch
            // leaves it untouched.
            binding.titleView.titleMode = -1
            // 血条
            binding.llProgressArea.visibility = View.VISIBLE
            // 血条百分比
            val profileListItemPercent = flagMap["flagAllInfoPercent"]
            // 修改血条百分比
            if (profileListItemPercent is Int) {
                binding.sbProfile.progress = profileListItemPercent
                binding.sbProfile.thumb =
                    AppHelper.getDrawable(
                        if (profileListItemPercent < 65) {
                            R.mipmap.ic_guji_small_cry
                        } else {
                            R.mipmap.ic_guji_small_smile
                        }
                    )
                // 根据百分比修改不同文案，65%以下，65-90%，90-100%
                if (profileListItemPercent < 65) {
                    binding.tvProgress.text = "当前资料完成度才$profileListItemPercent%"
                } else if (profileListItemPercent in 65..89) {
                    binding.tvProgress.text = "加油Ya～当前已完成$profileListItemPercent%"
                } else {
                    binding.tvProgress.text = "好棒！就差一点点了，$profileListItemPercent%"
                }

                val flagLayout = binding.llProgressFlag
                val layoutParams = flagLayout.layoutParams as LinearLayout.LayoutParams
                val paramsMask = binding.vProgressMask.layoutParams as LinearLayout.LayoutParams
                val minEdge = AppHelper.dp2px(30f)
                // The flag is anchored on the side nearer the thumb: from the start below 50, from
                // the end at 50 and above.
                if (profileListItemPercent < 50) {
                    layoutParams.gravity = Gravity.START
                    // Integer math with multiplication before division: on a 1080px screen with
                    // minEdge 90px, 40% gives 90 + 990 * 40 / 100 = 90 + 396 = 486px.
                    layoutParams.marginStart = minEdge + (AppHelper.getScreenWidth() - minEdge) * profileListItemPercent / 100
                    layoutParams.marginEnd = 0
                    binding.vProgressMask.alignStart()
                    paramsMask.gravity = Gravity.START
                } else {
                    layoutParams.gravity = Gravity.END
                    layoutParams.marginStart = 0
                    // Measured from the end with the remaining share: at 70% on the same screen,
                    // 90 + 990 * 30 / 100 = 90 + 297 = 387px.
                    layoutParams.marginEnd = minEdge + (AppHelper.getScreenWidth() - minEdge) * (100 - profileListItemPercent) / 100
                    binding.vProgressMask.alignEnd()
                    paramsMask.gravity = Gravity.END
                }
                // Writing both params back applies the new gravity and margins.
                binding.llProgressFlag.layoutParams = layoutParams
                binding.vProgressMask.layoutParams = paramsMask
            }
        }
    }

    private fun refreshMatchNote() {
        val me = UserManager.getUserInfo()
        // A non-blank note is shown in black and clears the note hint; a blank one shows the faded
        // "编辑" placeholder and leaves the hint's visibility as it was.
        if (!me.matchNote.isNullOrBlank()) {
            binding.ivSignEmpty.visibility = View.GONE
            binding.tvMySign.setTextColor(AppHelper.getColor(R.color.black))
            binding.tvMySign.text = me.matchNote
        } else {
            binding.tvMySign.setTextColor(AppHelper.getColor(R.color.transparent_4D))
            binding.tvMySign.text = "编辑"
        }
    }

    /**
     * 匹配场景
     */
    private fun loadMatchScenes() {
        // The listener is set again on every resume and replaces the previous one, so taps still
        // open the match-session page only once.
        binding.myMatchScene.tvMatchEdit.setOnClickListener { onIntroEditClick(this, it) }
        fun updateSceneLayout(session: MatchSessionEntity?) {
            // A null session and a session with no intro and no custom scenes both show the empty
            // state.
            if (session == null) {
                binding.myMatchScene.ivMachEmpty.visibility = View.VISIBLE
                binding.myMatchScene.tvMatchEmpty.visibility = View.VISIBLE
            } else {
                if (session.introScenes.isNullOrEmpty() && session.customScenes.isNullOrEmpty()) {
                    binding.myMatchScene.tvMatchEmpty.visibility = View.VISIBLE
                    binding.myMatchScene.ivMachEmpty.visibility = View.VISIBLE
                } else {
                    // Starts a second fetch whose only job is to decide the hint badges.
                    loadIntroScenes()
                    binding.myMatchScene.tvMatchEmpty.visibility = View.GONE
                    binding.myMatchScene.ivMachEmpty.visibility = View.GONE
                    // Old cards are cleared before new ones are added, so repeated resumes do not
                    // stack duplicate cards.
                    binding.myMatchScene.llContent.removeAllViews()
                    session.introScenes?.let {
                        if (it.size > 0) {
                            // One intro scene is shown as-is; with two or more, a single new item
                            // carrying session.getCustom(), or "" when that is null, stands in for
                            // all of them.
                            if (it.size == 1) {
                                addSceneCard(it[0], true)
                            } else {
                                val mySession = SessionItemEntity()
                                mySession.desc = session.getCustom() ?: ""
                                addSceneCard(mySession, true)
                            }
                        }
                    }
                    session.customScenes?.let {
                        if (it.size > 0) {
                            // Only the first custom scene gets a card, whatever the list length.
                            addSceneCard(it[0], false)
                        }
                    }
                }
            }
        }

        UserManager.fetchMatchSession { session ->
            updateSceneLayout(session)
        }
    }

    private fun onIntroEditClick(activity: ProfileActivity, view: View) {
        AppRouter.openMatchSessionPage(activity)
    }

    private fun loadIntroScenes() {
        UserManager.fetchMatchSession { session ->
            updateSceneBadges(session)
        }
    }

    private fun addSceneCard(entity: SessionItemEntity, intro: Boolean) {
        // Each call inflates a new card and appends it to llContent; the caller clears the
        // container beforehand.
        val itemDetailBinding = MatchSceneInfoBinding.inflate(layoutInflater)
        itemDetailBinding.run {
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.topMargin = AppHelper.dp2px(10f)
            // The card is added with a 10dp top margin before its texts are set.
            binding.myMatchScene.llContent.addView(root, lp)
            tvTitle.text = if (intro) "自我介绍" else "自定义问题"
            // Content and voice views are only ever switched to VISIBLE here; when desc or
            // descVoice is blank they keep the visibility set in the layout.
            if (entity.desc.isNotBlank()) {
                tvContent.visibility = View.VISIBLE
                tvContent.text = entity.desc
            }
            if (entity.descVoice.isNullOrBlank().not()) {
                voiceView.visibility = View.VISIBLE
                voiceView.bind(
                    entity.descVoice,
                    entity.voiceLength?.toInt() ?: 0,
                    2
                )
            }
        }
    }

    /**
     * 有介绍场景和标签时，显示头像、昵称、匹配短语未填写的提示
     */
    private fun updateSceneBadges(session: MatchSessionEntity?) {
        // Badges are considered only when an intro scene exists and the user has at least one tag;
        // either check failing returns without touching any hint.
        if (session == null || session.introScenes.isNullOrEmpty()) {
            return
        }
        if (UserManager.getUserInfo().extendCard?.myTags.isNullOrEmpty()) {
            return
        }
        if (UserManager.getPhoto2().isBlank()) binding.ivAvatarEmpty.visibility = View.VISIBLE
        // The nickname counts as unset when it equals "用户" followed by the uid, for example
        // "用户12345" for uid 12345.
        if (UserManager.getNickName2() == "用户${UserManager.getUid2()}") binding.ivNickEmpty.visibility = View.VISIBLE
        if (UserManager.getUserInfo().matchNote.isNullOrBlank()) binding.ivSignEmpty.visibility = View.VISIBLE
    }

    private fun createTagView(tag: ExtendTag): TextView {
        val tagView = TextView(this)
        val margin = AppHelper.dp2px(5f)
        tagView.height = AppHelper.dp2px(25f)
        // Horizontal padding is twice the 5dp unit, so 10dp on each side, with no vertical
        // padding.
        tagView.setPadding(2 * margin, 0, 2 * margin, 0)
        tagView.gravity = Gravity.CENTER
        // The 12.5f corner value is half of the 25 used for the height.
        val drawable = ViewStyleUtils.createGradientDrawable(
            12.5f,
            colors = intArrayOf(tag.tagColor)
        )
        tagView.background = drawable
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        tagView.setTextColor(AppHelper.getColor(R.color.transparent_99))
        tagView.text = tag.tagName
        return tagView
    }

    private fun refreshTags() {
        val extendCard = UserManager.getUserInfo().extendCard
        val myTags = extendCard?.myTags
        // A null extendCard and an empty tag list both show the empty state and hide the tag rows.
        if (myTags.isNullOrEmpty()) {
            binding.myTagArea.ivTagEmpty.visibility = View.VISIBLE
            binding.myTagArea.tvTagEmpty.visibility = View.VISIBLE
            binding.myTagArea.llContent.visibility = View.GONE
        } else {
            binding.myTagArea.tvTagEmpty.visibility = View.GONE
            binding.myTagArea.ivTagEmpty.visibility = View.GONE
            binding.myTagArea.llContent.visibility = View.VISIBLE
            // All four rows are cleared first, so tags are not added again on each resume.
            binding.myTagArea.flWantTags.removeAllViews()
            binding.myTagArea.flLoveTags.removeAllViews()
            binding.myTagArea.flLiverTags.removeAllViews()
            binding.myTagArea.flRealityTags.removeAllViews()
            // 按标签类型分行显示
            for (tag in myTags) {
                // Types 1 to 4 each fill their own row; a tag of any other type is not shown.
                when (tag.type) {
                    1 -> binding.myTagArea.flWantTags.addView(createTagView(tag))
                    2 -> binding.myTagArea.flLoveTags.addView(createTagView(tag))
                    3 -> binding.myTagArea.flLiverTags.addView(createTagView(tag))
                    4 -> binding.myTagArea.flRealityTags.addView(createTagView(tag))
                }
            }
            // Each row and its title show only when at least one tag landed in that row.
            if (binding.myTagArea.flWantTags.childCount > 0) {
                binding.myTagArea.tvWantTitle.visibility = View.VISIBLE
                binding.myTagArea.flWantTags.visibility = View.VISIBLE
            } else {
                binding.myTagArea.tvWantTitle.visibility = View.GONE
                binding.myTagArea.flWantTags.visibility = View.GONE
            }
            if (binding.myTagArea.flLoveTags.childCount > 0) {
                binding.myTagArea.tvLoveTitle.visibility = View.VISIBLE
                binding.myTagArea.flLoveTags.visibility = View.VISIBLE
            } else {
                binding.myTagArea.tvLoveTitle.visibility = View.GONE
                binding.myTagArea.flLoveTags.visibility = View.GONE
            }
            if (binding.myTagArea.flLiverTags.childCount > 0) {
                binding.myTagArea.tvLiverTitle.visibility = View.VISIBLE
                binding.myTagArea.flLiverTags.visibility = View.VISIBLE
            } else {
                binding.myTagArea.tvLiverTitle.visibility = View.GONE
                binding.myTagArea.flLiverTags.visibility = View.GONE
            }
            if (binding.myTagArea.flRealityTags.childCount > 0) {
                binding.myTagArea.tvRealityTitle.visibility = View.VISIBLE
                binding.myTagArea.flRealityTags.visibility = View.VISIBLE
            } else {
                binding.myTagArea.tvRealityTitle.visibility = View.GONE
                binding.myTagArea.flRealityTags.visibility = View.GONE
            }
        }
    }

    private fun refreshVoice() {
        val userInfo = UserManager.getUserInfo()
        val voiceUrl = userInfo.voiceUrl
        // A null or blank URL hides the player and shows the no-voice text; otherwise the player
        // is bound to the URL and the stored length.
        if (voiceUrl.isNullOrBlank()) {
            binding.tvNoVoice.visibility = View.VISIBLE
            binding.voiceView.visibility = View.GONE
        } else {
            binding.tvNoVoice.visibility = View.GONE
            binding.voiceView.visibility = View.VISIBLE
            binding.voiceView.bind(
                userInfo.voiceUrl,
                userInfo.voiceLength
            )
        }
    }
}

/** Aligns the view's content to its start edge, matching the flag anchored from the left. */
private fun View.alignStart() {
    // Used by applyProfileFlags below 50% so the mask text lines up with a start-anchored flag.
    textAlignment = View.TEXT_ALIGNMENT_VIEW_START
}

/** Aligns the view's content to its end edge, matching the flag anchored from the right. */
private fun View.alignEnd() {
    // Used at 50% and above, paired with the end-anchored flag.
    textAlignment = View.TEXT_ALIGNMENT_VIEW_END
}
