/*
 * Drives a user profile screen through a view binding owned by the host activity. bind() stores
 * the user entity and an optional master info, then fills the header, ban banner, mentor tag,
 * dress area and star counter, and builds the tab pagers. The private pager adapters create each
 * page fragment once and cache it in this controller's fields. Most members read userInfo with !!,
 * so bind() or refresh() must run before setupActions(), showPersonInfo() or page creation. Server
 * and SDK answers arrive in callbacks that write straight into the binding and shared fields, and
 * the action dialog and gift dialog are each built once and reused.
 */
package app.profile

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.monitor.ClickEvent
import app.ui.BaseActivity
import app.user.api.UserApi2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.brisavex.base.activity.PhotoPreviewActivity
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.dialog.ReportDialogHelper
import com.brisavex.base.dialog.SendGiftDialog
import com.brisavex.base.dialog.UserActionDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.UserInfoEntity.Identifie
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.model.entity.user.MatchSessionEntity
import com.brisavex.base.model.entity.user.MentorEntity
import com.brisavex.base.module.DataModule
import com.brisavex.base.module.MentorManager
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.BitmapUtil
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.nim.ApplyFriendActivity
import com.brisavex.nim.EditAliasActivity
import com.brisavex.nim.GroupMoveActivity
import com.brisavex.nim.manager.NimManager
import com.brisavex.nim.manager.TeamManager
import com.brisavex.nim.proxy.UserInfoProxy
import com.brisavex.user.EditMyInfoActivity
import com.brisavex.user.PersonInfoActivity
import com.brisavex.user.PersonInfoFragment
import com.brisavex.user.PersonRelationFragment
import com.brisavex.user.PersonalGiftActivity
import com.brisavex.user.R
import com.brisavex.user.model.entity.HideSateEntity
import com.brisavex.user.model.entity.MasterInfo
import com.brisavex.base.model.ReceiveStarRecordEntity
import com.brisavex.user.model.entity.UserProfileHelper
import com.brisavex.user.proxy.PersonAnimationProxy
import com.netease.nimlib.sdk.team.model.TeamMember
import kotlin.random.Random
import user.binding.PersonInfoBinding
import user.dialog.UserCardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.brisavex.base.library.TrendCallback
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.util.toJson
import com.brisavex.nim.manager.MessageManager
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import java.util.LinkedHashMap

/**
 * Holds no views of its own: every change goes through binding, and activity supplies dialogs,
 * navigation, the loading state and the image request manager. box carries entry context (teamId,
 * from, isMaster, chatFrom). A null box turns off the team mute check, and in setupMasterTabs it
 * selects the master view first.
 */
class PersonInfoController(
    private val activity: BaseActivity,
    private val binding: PersonInfoBinding,
    private var box: PersonInfoActivity.Box?
) {

    /**
     * Current profile entity, replaced by bind(), bindUserInfo() and refresh(), and read by the
     * adapters when they create pages.
     */
    var userInfo: UserInfoEntity? = null
    private var moreDialog: UserActionDialog? = null
    /**
     * Set by loadMentorInfo() to whether the loaded MentorEntity marks the viewed user as a
     * mentor; read only inside that method's nested callback.
     */
    private var isMentor = false
    private var giftDialog: SendGiftDialog? = null
    var infoFragment: PersonInfoFragment? = null
    var relationFragment: PersonRelationFragment? = null
    /**
     * Stays null unless bind() received a master whose isReal() is true; setupMasterTabs() relies
     * on it being non-null.
     */
    private var masterInfo: MasterInfo? = null
    /**
     * Page fragments are created lazily by the two pager adapters and kept here, so a later
     * getItem for the same position returns the same instance.
     */
    private var archiveFragment: BaseFragment? = null
    private var dynamicFragment: BaseFragment? = null
    private var mainFragment: BaseFragment? = null
    private var socialFragment: BaseFragment? = null
    private var animationProxy: PersonAnimationProxy? = null
    /**
     * Created on the first bindUserInfo() for another user and then reused, so it keeps the entity
     * and box from that first call.
     */
    private var friendActionHelper: FriendActionPresenter? = null

    /**
     * Drives the main pager: its size is the page count and offscreen limit, and each entry is the
     * title of the page at that index.
     */
    private val tabTitles = arrayOf("档案", "动态", "关系", "集市")

    fun onResume() {}

    fun stopAnimation() {
        // Does nothing when bind() has not yet created the proxy.
        animationProxy?.release()
    }

    fun updateTeamMute(mute: Boolean) {
        // Mutes or unmutes the viewed user in the team named by box. It returns without a call
        // when userInfo is null or box has no team id, and passes a null callback on.
        if (userInfo != null) {
            val teamId = box?.teamId
            if (teamId.isNullOrBlank()) return
            TeamManager.muteMember(teamId, userInfo!!.neteaseAccid, userInfo!!.nickName, mute, null)
        }
    }

    fun refresh() {
        // Reloads the child fragments first, then rebinds the header from UserManager's stored
        // entity, which also replaces userInfo.
        relationFragment?.refresh()
        infoFragment?.reloadUserInfo()
        userInfo = UserManager.instance.getUserInfo()
        bindUserInfo(userInfo!!)
        // The personal section stays visible when there are no master tabs or when the second
        // title tab is selected, matching the check in the setupMasterTabs() listener.
        val shouldShowMain = binding.tabTitle.visibility != View.VISIBLE ||
                binding.tabTitle.selectedTabPosition == 1
        showPersonInfo(shouldShowMain)
    }

    fun setupActions() {
        // The dialog is built once and reused on later calls, so the state set below is applied to
        // the same instance each time.
        if (moreDialog == null) {
            moreDialog = UserActionDialog(activity)
        }
        moreDialog!!.showTopButton()
        // Privacy mode is forced to 0 for one's own profile and when UserManager's entity has
        // vipStatus 0. Otherwise the server value is fetched, and a result without data also maps
        // to 0.
        if (userInfo!!.isMySelf() || UserManager.instance.getUserInfo().vipStatus == 0) {
            moreDialog!!.setPrivacyMode(0)
        } else {
            UserApi2.getInstance().fetchVisitorHideStatus(
                userInfo!!.uid,
                object : BaseResultObserver<Result<HideSateEntity>>() {
                    override fun onResult2(result: Result<HideSateEntity>) {
                        moreDialog!!.setPrivacyMode(if (result.data != null) result.data!!.hide else 0)
                    }
                })
        }
        // The mute state is only checked when box.from is 4 and box.isMaster is true. The answer
        // arrives later and is applied only if the dialog is still showing, with the inverted mute
        // flag.
        if (box != null && box!!.from == 4 && box != null && box!!.isMaster) {
            checkTeamMute(object : ResultCallback<Boolean> {
                override fun onResult(mute: Boolean) {
                    if (moreDialog != null && moreDialog!!.isShowing) {
                        moreDialog!!.setMuteState(!mute)
                    }
                }
            })
        }
        // Friends get the report and close entries, plus a tip holding their group's name, looked
        // up asynchronously by groupId.
        if (userInfo != null && userInfo!!.isFriendRelation) {
            moreDialog!!.setReportVisible(true)
            moreDialog!!.setCloseVisible(true)
            UserInfoProxy.getGroupName(
                userInfo!!.groupId,
                object : ResultCallback<String> {
                    override fun onResult(groupName: String?) {
                        moreDialog!!.setTipText(groupName)
                    }
                })
        }
        // The blacklist state is only read for uids above 10000, using the NIM account that
        // AccountFormatter derives from the uid.
        if (userInfo!!.uid > 10000) {
            val accountId = AccountFormatter.getAccount(userInfo!!.uid)
            moreDialog!!.setBlacklistState(NimManager.dataManager.isInBlackList2(accountId))
        }
        moreDialog!!.showWithCallback(object : UserActionDialog.UserActionCallback() {
            // Toggles the blacklist entry from its current state. Adding a user also closes the
            // screen; removing leaves it open with the dialog updated.
            override fun onBlacklistClick() {
                if (userInfo == null) return
                val accountId = AccountFormatter.getAccount(userInfo!!.uid)
                val shouldAdd = !NimManager.dataManager.isInBlackList2(accountId)
                NimManager.dataManager.setBlackList(accountId, shouldAdd)
                moreDialog!!.setBlacklistState(shouldAdd)
                if (shouldAdd) activity.finish()
            }

            // Shows the loading state until RefreshResultCallback dismisses it. State 1 sends true
            // and any other value sends false; the dialog shows the new mode only after the server
            // answers.
            override fun onPrivacyChanged(state: Int) {
                activity.showLoading()
                val hideActive = (state == 1)
                UserApi2.getInstance().setVisitorHidden(
                    hideActive, userInfo!!.uid,
                    RefreshResultCallback(this@PersonInfoController, state)
                )
            }

            override fun onComplainClick() {
                // Nothing is called unless the confirm dialog returns true, and the screen closes
                // only when fetchFriendState reports success.
                activity.showDefaultConfirmDialog("确定删除好友？") { confirmed ->
                    if (!confirmed) return@showDefaultConfirmDialog
                    UserInfoProxy.fetchFriendState(userInfo!!.uid) { success ->
                        if (success) activity.finish()
                    }
                }
            }

            override fun onDeleteClick() {
                // Passes the user's current group id, uid and group name to GroupMoveActivity.
                GroupMoveActivity.start(
                    activity,
                    userInfo!!.groupId,
                    userInfo!!.uid,
                    userInfo!!.groupName
                )
            }

            override fun onMuteChanged(mute: Boolean) {
                // Delegates to updateTeamMute(), which needs a team id in box.
                updateTeamMute(mute)
            }

            override fun onTopClick() {
                // Opens the report dialog with type 1 for the viewed uid.
                ReportDialogHelper.showReportDialog(activity, 1, userInfo!!.uid)
            }

            override fun onMuteClick() {
                // Opens alias editing with the NIM account and nickname; skipped when userInfo is
                // null.
                if (userInfo != null) {
                    EditAliasActivity.start(
                        activity,
                        userInfo!!.neteaseAccid,
                        userInfo!!.nickName,
                        null
                    )
                }
            }
        })
    }

    /**
     * Must run before the other public members, since it sets the userInfo and masterInfo they
     * read with !!. Header binding comes before the tab setup because the pager adapters read
     * userInfo when they create pages.
     */
    fun bind(info: UserInfoEntity, master: MasterInfo?, fm: FragmentManager) {
        this.userInfo = info
        this.masterInfo = master
        // A master that is not real is dropped, so no master tabs are shown and masterInfo stays
        // null from then on.
        if (masterInfo != null && !masterInfo!!.isReal()) {
            masterInfo = null
        }
        // A new animation proxy is created on each bind(), and stopAnimation() releases the one
        // stored here.
        animationProxy = PersonAnimationProxy(activity, binding, info)
        animationProxy!!.addOffsetListener()
        animationProxy?.attachOverScrollBehavior()
        animationProxy?.scheduleHoverEffect()
        bindUserInfo(userInfo!!)
        showBanStatus()
        loadMentorInfo()
        showDressInfo()
        setupStarSection()
        // setupMainTabs runs before setupMasterTabs, so the main tab layout exists when
        // showPersonInfo() toggles it.
        setupMainTabs(fm)
        if (masterInfo != null) {
            setupMasterTabs()
        }
    }

    /**
     * Fills the header from one entity and sets its click handlers. It is called again from the
     * note dialogs, the match card and refresh(). Each setOnClickListener replaces the previous
     * listener, so repeated calls do not stack handlers.
     */
    @SuppressLint("SetTextI18n")
    fun bindUserInfo(info: UserInfoEntity) {
        userInfo = info
        // userInfo is already updated when there is no request manager, but no views are touched.
        if (activity.getRequestManager() == null) return

        var signPadding = false
        // The sign and voice row shows if the user has a note, has a voice clip, or is oneself;
        // otherwise the row is hidden and the dress view is centred. Example: another user with a
        // blank note and no voice gets the row GONE and viDress at CENTER_HORIZONTAL.
        if ((info.matchNote != null && !info.matchNote.isNullOrBlank()) ||
            (info.voiceUrl != null && !info.voiceUrl.isNullOrBlank()) ||
            info.isMySelf()
        ) {
            signPadding = true
        } else {
            binding.llSignVoice.visibility = View.GONE
            val lp = binding.viDress.layoutParams as CoordinatorLayout.LayoutParams
            lp.gravity = Gravity.CENTER_HORIZONTAL
            binding.viDress.layoutParams = lp
        }
        if (signPadding) {
            // Only one's own profile gets the note icon and click-to-edit. Both targets capture
            // the screen as the dialog background. The header is rebound from UserManager only if
            // the returned text differs from the note captured at bind time.
            if (info.isMySelf()) {
                binding.tvNoteTip.setCompoundDrawablesWithIntrinsicBounds(
                    AppHelper.getDrawable(R.mipmap.user_icon_note), null, null, null
                )
                binding.tvNoteTip.setOnClickListener {
                    val bitmap = BitmapUtil.captureViewWithBackground(binding.root, false)
                    val snapshot = BitmapDrawable(activity.getResources(), bitmap)
                    AppRouter.showNoteWriteDialog(
                        activity, true, snapshot
                    ) { content ->
                        if (content != info.matchNote) bindUserInfo(UserManager.instance.getUserInfo())
                    }
                }
                binding.tvSign.setOnClickListener {
                    val bitmap = BitmapUtil.captureViewWithBackground(binding.root, false)
                    val snapshot = BitmapDrawable(activity.getResources(), bitmap)
                    AppRouter.showNoteWriteDialog(
                        activity, true, snapshot
                    ) { content ->
                        if (content != info.matchNote) bindUserInfo(UserManager.instance.getUserInfo())
                    }
                }
            }
            val lp = binding.viDress.layoutParams as CoordinatorLayout.LayoutParams
            lp.gravity = Gravity.START
            binding.viDress.layoutParams = lp
            // A blank note shows grey placeholder text, which differs for oneself and for others;
            // a real note shows in black.
            if (info.matchNote == null || info.matchNote.isNullOrBlank()) {
                binding.tvSign.setTextColor(AppHelper.getColor(R.color.transparent_4D))
                binding.tvSign.setText(
                    if (info.isMySelf()) "\"点击添加签名...\"" else "╮(╯▽╰)╭Ta还没有设置签名～」"
                )
            } else {
                binding.tvSign.setTextColor(AppHelper.getColor(R.color.black))
                binding.tvSign.setText(info.matchNote)
            }
            // Without a voice clip the player is hidden, and only for oneself a prompt opens the
            // voice recording page. With a clip the player is bound to its URL and length.
            if (info.voiceUrl == null || info.voiceUrl.isNullOrBlank()) {
                binding.userVoiceView.visibility = View.GONE
                if (info.isMySelf()) {
                    binding.tvSelfNoVoice.visibility = View.VISIBLE
                    binding.tvSelfNoVoice.setOnClickListener {
                        AppRouter.openRecordTowerVoicePage(activity)
                    }
                }
            } else {
                binding.tvSelfNoVoice.visibility = View.GONE
                binding.userVoiceView.visibility = View.VISIBLE
                binding.userVoiceView.bind(info.voiceUrl, info.voiceLength)
            }
        }
        binding.tvSendGift.setOnClickListener {
            UmengEvent.PersonalGift.click()
            ClickEvent.PersonPresentGiftClick.click()
            // The gift dialog is created on the first tap and reused, so its GiftSentCallback
            // keeps the entity from that first tap.
            if (giftDialog == null) {
                giftDialog = SendGiftDialog(activity, GiftSentCallback(info, this))
            }
            // The box values 3, 0 and 7 are passed as they stand, together with the user's NIM
            // account.
            giftDialog!!.setBoxAndShow(
                SendGiftDialog.GiftSendBox(
                    3, 0,
                    info.neteaseAccid,
                    7
                )
            )
        }
        // The VIP tip appears when the viewer has vipStatus 0, the profile is not their own, and
        // the uid is not among the comma-separated ids in visitorId. Example: visitorId "12,34"
        // with uid 34 splits to ["12","34"], so the tip is not made visible.
        if (UserManager.instance.getUserInfo().vipStatus == 0
            && !info.isMySelf()
            && !UserProfileHelper.visitorId.split(",").contains(info.uid.toString())
        ) {
            binding.ivVipTip.visibility = View.VISIBLE
        }
        binding.ivPersonAvatar.setUserInfo(activity.getRequestManager()!!, info)
        binding.ivPersonAvatar.setOnClickListener {
            // Own profile opens the edit screen for result with request code 200. A user in a
            // party is joined through userRecord's record id, which must be non-null then. Anyone
            // else gets a preview of their photo.
            when {
                info.isMySelf() -> EditMyInfoActivity.startForResult(activity, 200)

                info.isJoiningParty -> {
                    UmengEvent.FriendAttention.click()
                    ServiceGateway.checkAndJoinParty(
                        0,
                        info.userRecord!!.recordId
                    )
                }

                else -> {
                    PhotoPreviewActivity.launch(activity, arrayOf(info.photo))
                }
            }
        }
        // Others are shown by aliasName, oneself by nickName.
        binding.tvName.setText(if (info.isMySelf()) info.nickName else info.aliasName)
        binding.tvName.setTextColor(
            AppHelper.getColor(if (info.isNormalVip) R.color.red_vip else R.color.gray_22)
        )
        if (StringUtil.isNotBlank(info.city)) {
            binding.tvLocation.visibility = View.VISIBLE
            binding.tvLocation.setText(info.city)
        } else {
            binding.tvLocation.visibility = View.GONE
        }
        binding.tvSolar.visibility = View.GONE
        binding.ivSex.setSelected(info.isMale)
        // Constellation and age show only when the birthday splits into exactly three parts on
        // '-'. Example: "1999-05-01" gives three parts and both views; "1999-05" gives two, and
        // tvSolar stays hidden.
        if (StringUtil.isNotBlank(info.birthday)
            && info.birthday.split("-").toTypedArray().size == 3
        ) {
            binding.tvSolar.visibility = View.VISIBLE
            binding.tvAge.visibility = View.VISIBLE
            binding.tvSolar.setText(info.constellation)
            binding.tvAge.setText(info.age.toString() + "岁")
        }
        binding.tvPersonLevel.setBackground(AppHelper.getDrawable(info.levelIcon))
        binding.tvPersonLevel.setText("LV" + info.memberLevel)
        val vipLv = info.getVipLv()
        // Tapping either VIP badge compares the uid with UserManager's: another user gets the VIP
        // dialog via openChat(), oneself gets the VIP page.
        binding.tvVip.setOnClickListener {
            if (info.uid != UserManager.instance.getUid2()) openChat()
            else AppRouter.openVipPage(activity)
        }
        binding.ivNoVip.setOnClickListener {
            if (info.uid != UserManager.instance.getUid2()) openChat()
            else AppRouter.openVipPage(activity)
        }
        // Month VIP is checked before year VIP, and the label uses the first value of getVipLv().
        // A VIP that is neither keeps the view's existing text.
        if (info.isVip) {
            binding.tvVip.visibility = View.VISIBLE
            binding.ivNoVip.visibility = View.GONE
            if (info.isMonthVip) binding.tvVip.setText("VIP" + vipLv[0])
            else if (info.isYearVip) binding.tvVip.setText("年VIP" + vipLv[0])
        } else {
            binding.tvVip.visibility = View.GONE
            binding.ivNoVip.visibility = View.VISIBLE
        }
        binding.userExpertView.data = info.userConsoleAuth
        // A positive prettyNo replaces the uid line; zero or negative shows the uid with its
        // prefix instead.
        binding.tvUid.visibility =
            if (info.prettyNo <= 0) View.VISIBLE else View.GONE
        binding.tvPersonPrettyNo.visibility =
            if (info.prettyNo <= 0) View.GONE else View.VISIBLE
        if (info.prettyNo > 0) {
            binding.tvPersonPrettyNo.setText(info.prettyNo.toString())
        } else {
            binding.tvUid.setText("唔哩ID: " + info.uid)
        }
        // Other non-system users get the match scene, follow and friend actions. Oneself gets the
        // match preview and dress page links. System users get neither.
        if (!info.isSystem && !info.isMySelf()) {
            UserApi2.getInstance().fetchMatchSceneInfo(
                info.uid,
                object : BaseResultObserver<Result<MatchSessionEntity>>() {
                    override fun onResult2(result: Result<MatchSessionEntity>) {
                        val data = result.data
                        // A missing payload changes nothing, so tvMatch keeps its previous text
                        // and visibility; an empty scene list hides it.
                        if (data == null) return
                        if (data.introScenes.isNullOrEmpty()) {
                            binding.tvMatch.visibility = View.GONE
                        } else {
                            binding.tvMatch.setText("TA的偶遇场景")
                            // The card receives the box and reports an updated entity back, which
                            // rebinds this header.
                            binding.tvMatch.setOnClickListener {
                                UserCardView(activity).bind(
                                    info,
                                    data,
                                    box,
                                    object : ResultCallback<UserInfoEntity> {
                                        override fun onResult(updatedInfo: UserInfoEntity?) {
                                            bindUserInfo(updatedInfo!!)
                                        }
                                    })
                            }
                        }
                    }
                })
            DataModule.fetchLikeStatus(info.uid, object : ResultCallback<Boolean?> {
                override fun onResult(followState: Boolean?) {
                    // followState is unwrapped with !!, so a null answer from fetchLikeStatus
                    // throws.
                    binding.tvAttention.setSelected(followState!!)
                    binding.tvAttention.setText(if (followState) "已关注" else "关注")
                }
            })
            binding.tvAttention.setOnClickListener {
                // Taps inside the click interval are ignored. Unfollowing needs confirmation and
                // following does not; both send the inverse of the current selected state.
                if (CommUtil.checkClickInterval()) {
                    if (binding.tvAttention.isSelected()) {
                        activity.showDefaultConfirmDialog("确定取消关注吗？") { confirmed ->
                            if (!confirmed) return@showDefaultConfirmDialog
                            DataModule.followUser(
                                info.uid, !binding.tvAttention.isSelected(),
                                object : ResultCallback<Boolean> {
                                    // The callback flips the selected state and the text without
                                    // reading followState, so the view toggles whenever the
                                    // callback fires.
                                    override fun onResult(followState: Boolean?) {
                                        binding.tvAttention
                                            .setSelected(!binding.tvAttention.isSelected())
                                        binding.tvAttention
                                            .setText(if (binding.tvAttention.isSelected()) "已关注" else "关注")
                                    }
                                })
                        }
                    } else {
                        DataModule.followUser(
                            info.uid, !binding.tvAttention.isSelected(),
                            object : ResultCallback<Boolean> {
                                override fun onResult(followState: Boolean?) {
                                    binding.tvAttention
                                        .setSelected(!binding.tvAttention.isSelected())
                                    binding.tvAttention
                                        .setText(if (binding.tvAttention.isSelected()) "已关注" else "关注")
                                }
                            })
                    }
                }
            }
            // The presenter is built once and bound to the add-or-chat views again on each call.
            if (friendActionHelper == null) {
                friendActionHelper = FriendActionPresenter(activity, info, box)
            }
            friendActionHelper!!.bind(
                binding.tvAddOrChat,
                binding.llAddOrChat,
                binding.tvAddFriend
            )
        } else if (info.isMySelf()) {
            binding.tvMatch.setText("我的偶遇场景")
            binding.tvMatch.setOnClickListener {
                AppRouter.openMatchPreviewPage(activity)
            }
            // Child 2 of the bottom animator is also the one showPersonInfo() picks for oneself on
            // the personal view.
            binding.viewAnimBottom.setDisplayedChild(2)
            binding.viDress.setOnClickListener {
                UmengEvent.DressupButton.click()
                AppRouter.openDressPage(activity)
            }
        }
    }

    private fun openChat() {
        // Does nothing when userInfo is null.
        if (userInfo != null) AppRouter.showVipDialog(userInfo!!)
    }

    private fun loadMentorInfo() {
        // Two lookups run in sequence. The viewed user's mentor data sets isMentor; then, only for
        // another non-system user, the viewer's own data decides the relation tag.
        MentorManager.loadMentorFor(userInfo!!, object : ResultCallback<MentorEntity> {
            override fun onResult(target: MentorEntity?) {
                isMentor = target != null && target.isMentor(userInfo!!.uid)
                if (!userInfo!!.isMySelf() && !userInfo!!.isSystem) {
                    MentorManager.loadMineMentor(object : ResultCallback<MentorEntity> {
                        override fun onResult(myRelation: MentorEntity?) {
                            val remoteLevel = userInfo!!.memberLevel
                            val selfLevel = UserManager.instance.getUserInfo().memberLevel
                            // viewTheirMentor is true when the viewer's relation is marked
                            // isSelfMentor. amIMyMentor and amIMyApprentice are true when that
                            // relation lists the viewed uid, and either one hides the tag.
                            val viewTheirMentor: Boolean =
                                myRelation != null && myRelation.isSelfMentor
                            var amIMyMentor = myRelation != null && myRelation.isMentor(userInfo!!.uid)
                            var amIMyApprentice = myRelation != null && myRelation.isApprentice(userInfo!!.uid)

                            val hideAll = amIMyMentor || amIMyApprentice

                            // 1: offer to take the user as apprentice, 2: apply to the user as mentor
                            var appearType = 0
                            // Example: the viewer is a self mentor, the viewed user is not a
                            // mentor, has memberLevel 15 and no valid MentorEntity, so appearType
                            // becomes 1. Type 2 mirrors this, using the viewer's own level and
                            // relation. A level above 20 on the checked side leaves 0.
                            if (viewTheirMentor && !isMentor) {
                                if (remoteLevel <= 20 && (target == null || !target.isValid)) {
                                    appearType = 1
                                }
                            } else if (!viewTheirMentor && isMentor) {
                                if (selfLevel <= 20 && (myRelation == null || !myRelation.isValid)) {
                                    appearType = 2
                                }
                            }
                            if (hideAll) {
                                binding.tvReleationTag.setVisibility(View.GONE)
                            } else {
                                if (appearType != 0) {
                                    binding.tvReleationTag.setVisibility(View.VISIBLE)
                                    binding.tvReleationTag.setText(if (appearType == 1) "收徒" else "拜师")
                                }
                                // The listener is set even when appearType is 0, and a tap then
                                // does nothing. appearType no longer changes once this point is
                                // reached, so the lambda sees the final value.
                                binding.tvReleationTag.setOnClickListener {
                                    if (appearType == 1) {
                                        ApplyFriendActivity.start(
                                            activity,
                                            ApplyFriendActivity.Box.getMentorBox(userInfo!!.uid)
                                        )
                                    } else if (appearType == 2) {
                                        ApplyFriendActivity.start(
                                            activity,
                                            ApplyFriendActivity.Box.getApprenticeBox(userInfo!!.uid)
                                        )
                                    }
                                }
                            }
                        }
                    })
                }
            }
        })
    }

    private fun setupStarSection() {
        // One's own profile shows the popularity count at once and links the counter to the gift
        // page, without asking the server.
        if (userInfo != null && userInfo!!.isMySelf()) {
            binding.llCount.setOnClickListener {
                PersonalGiftActivity.start(activity, userInfo!!.uid)
            }
            binding.ivStar.setImageResource(R.mipmap.user_ic_star_self)
            binding.tvStar.setText(AccountFormatter.formatNumber(if (userInfo != null) userInfo!!.popular else 0))
            return
        }
        UserApi2.getInstance().fetchGiftStarRecords(
            userInfo!!.uid,
            object : BaseResultObserver<Result<ReceiveStarRecordEntity>>() {
                override fun onResult2(result: Result<ReceiveStarRecordEntity>) {
                    val record = result.data
                    // A result without data counts as stars not sent yet.
                    binding.ivStar.setSelected(record != null && record.isSended)
                    binding.tvStar.setTextColor(
                        AppHelper.getColor(if (record?.isSended == true) R.color.transparent_4D else R.color.transparent_99)
                    )
                    // Once stars were sent, the counter shows popularity and opens the gift page.
                    // Before that, only the star icon is clickable, and tvStar's text is not set
                    // here.
                    if (record?.isSended == true) {
                        binding.tvStar.setText(AccountFormatter.formatNumber(userInfo!!.popular))
                        binding.llCount.setOnClickListener {
                            PersonalGiftActivity.start(activity, userInfo!!.uid)
                        }
                    } else {
                        binding.ivStar.setOnClickListener {
                            // The interval check and the selected flag stop repeat sends. The icon
                            // becomes selected only when GiftSendResultCallback reports success.
                            if (CommUtil.checkClickInterval() && !binding.ivStar.isSelected()) {
                                if (animationProxy != null) animationProxy!!.pulse(binding.ivStar)
                                // nextInt's upper bound is exclusive, so starCount ranges from 5
                                // to 10. The same number drives the animation, the gift entity and
                                // the later popularity increase.
                                val starCount = Random.nextInt(5, 11)
                                if (animationProxy != null) {
                                    animationProxy!!.showSendStarEffect(binding.ivStar, starCount)
                                }
                                // The builder is filled with the viewed uid and the values as they
                                // stand, then passed to DataModule.sendGift with a callback that
                                // knows the count.
                                val sendEntity = GiftEntity.GiftEntityBuilder()
                                sendEntity.setAllMember2(true)
                                sendEntity.setIndex2(starCount)
                                sendEntity.setFromUid2(userInfo!!.uid)
                                sendEntity.setIdentify(2)
                                DataModule.sendGift(sendEntity, GiftSendResultCallback(this@PersonInfoController, starCount))
                            }
                        }
                    }
                }
            })
    }

    private fun setupMainTabs(fm: FragmentManager) {
        // The adapter check makes this run once, so a repeated bind() does not add a second set of
        // listeners.
        if (binding.viewPager.getAdapter() != null) return
        binding.viewPager.setAdapter(ProfilePagerAdapter(fm, this))
        // The limit equals the page count, so every page is created and kept alive together.
        binding.viewPager.setOffscreenPageLimit(tabTitles.size)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Initial styling marks tab 0 as selected and sets each title from the adapter.
        for (i in tabTitles.indices) {
            val tab = binding.tabLayout.getTabAt(i)
            val title = binding.viewPager.getAdapter()?.getPageTitle(i).toString()
            updateTabStyle(tab, i == 0, title)
        }
        // Selection changes restyle through updateTabStyle(). It also shows tvPublishCp only while
        // tab 0 is selected and records the page when the host is PersonInfoActivity.
        binding.tabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabStyle(tab, true, null)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabStyle(tab, false, null)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                // Selecting page 0 tells infoFragment onVisibilityChanged(false), but only once
                // that fragment exists.
                if (position == 0 && infoFragment != null) {
                    infoFragment!!.onVisibilityChanged(false)
                }
            }
        })
        // Opens on page 1. The tab listeners are registered first, so this move restyles the tabs
        // through them.
        binding.viewPager.setCurrentItem(1)
    }

    private fun setupMasterTabs() {
        // Only reached when masterInfo is non-null, which the !! reads below rely on. Title tab 0
        // starts selected and tab 1 does not.
        binding.tabTitle.setVisibility(View.VISIBLE)
        styleTab(binding.tabTitle.getTabAt(0), true, "星主主页")
        styleTab(binding.tabTitle.getTabAt(1), false, "个人主页")
        binding.tabTitle.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                styleTab(tab, true, null)
                // Selecting the second title tab shows the personal section; any other tab shows
                // the master section.
                showPersonInfo(tab.position == 1)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {
                styleTab(tab, false, null)
            }
        })
        binding.tvMasterName.setText(userInfo!!.nickName)
        binding.ivMasterSex.setSelected(userInfo!!.isMale)
        if (activity.getRequestManager() != null) {
            activity.getRequestManager()!!.load(masterInfo!!.levelPhoto)
                ?.into(binding.ivMasterLevel)
        }
        binding.tvMasterTimes.setText(masterInfo!!.manageNum.toString())
        binding.tvMasterFans.setText(masterInfo!!.attentionSize.toString())
        binding.tvMasterCpNum.setText(masterInfo!!.cpNum.toString())
        binding.tvMasterScore.setText(masterInfo!!.score.toString())
        // The personal section shows first only when box.chatFrom is 4. Otherwise the master view
        // shows, and showPersonInfo(false) builds the relation pager.
        showPersonInfo(box != null && box!!.chatFrom == 4)
    }

    private fun checkTeamMute(callback: ResultCallback<Boolean>) {
        val teamId: String? = box?.teamId
        // With no team id or no user the callback is never invoked, so callers must not depend on
        // it running.
        if (teamId.isNullOrBlank() || userInfo == null) return
        TeamManager.getTeamMember(
            teamId, userInfo!!.neteaseAccid,
            object : ResultCallback<TeamMember?> {
                override fun onResult(member: TeamMember?) {
                    // A missing member counts as not muted.
                    callback.onResult(member != null && member.isMute)
                }
            })
    }

    // Remaining time until expireTime as days, hours and minutes; null once expired
    private fun formatExpireTime(expireTime: Long): String? {
        // Duration is measured from the current clock. The three parts are assumed to be days,
        // hours and minutes, in that order.
        val duration = expireTime - System.currentTimeMillis()
        // Zero or negative remaining time returns null, and showBanStatus() then leaves the
        // countdown text unset.
        if (duration > 0) {
            val parts = DateUtil.splitDuration(duration)
            return String.format("%s天%s小时%s分钟", parts[0], parts[1], parts[2])
        }
        return null
    }

    /**
     * Styles the master title tabs. Both states use 18sp, and selection changes the colour, the
     * bold weight and the indicator. The text is replaced only for a non-blank value, so listener
     * calls with null keep the title.
     */
    private fun styleTab(tab: TabLayout.Tab?, selected: Boolean, text: String?) {
        if (tab == null) return
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.view_custom_tab_info)
        }
        val title = tab.getCustomView()!!.findViewById<TextView>(R.id.tvTabTitle)
        val indicator = tab.getCustomView()!!.findViewById<View>(R.id.vIndicator)
        if (text != null && !text.isBlank()) {
            title.setText(text)
        }
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        title.setTextColor(AppHelper.getColor(if (selected) R.color.black else R.color.transparent_4D))
        title.setTypeface(AppHelper.getFutureFont(), if (selected) Typeface.BOLD else Typeface.NORMAL)
        indicator.setVisibility(if (selected) View.VISIBLE else View.GONE)
    }

    /**
     * Styles the relation pager tabs: black in both states, 20sp bold when selected and 18sp
     * normal otherwise. The title changes only for a non-blank value.
     */
    private fun setupCustomTab(tab: TabLayout.Tab, selected: Boolean, customTitle: String?) {
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.view_custom_tab_info)
        }
        val title = tab.getCustomView()!!.findViewById<TextView?>(R.id.tvTabTitle)
        if (customTitle != null && !customTitle.isBlank() && title != null) {
            title.setText(customTitle)
        }
        if (title != null) {
            title.setTextColor(AppHelper.getColor(R.color.black))
        }
        if (selected) {
            if (title != null) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            }
            if (title != null) {
                title.setTypeface(AppHelper.getFutureFont(), Typeface.BOLD)
            }
        } else {
            if (title != null) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            }
            if (title != null) {
                title.setTypeface(AppHelper.getFutureFont(), Typeface.NORMAL)
            }
        }
    }

    /**
     * Gives the main pager tabs the same look as setupCustomTab(). On selection it also sets
     * tvPublishCp's visibility and records the page when the host is PersonInfoActivity.
     */
    private fun updateTabStyle(tab: TabLayout.Tab?, selected: Boolean, customTitle: String?) {
        if (tab == null) return
        if (selected) {
            binding.tvPublishCp.setVisibility(if (tab.position == 0) View.VISIBLE else View.GONE)
        }
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.view_custom_tab_info)
        }
        val title: TextView? = (tab.getCustomView()?.findViewById<TextView?>(R.id.tvTabTitle))
        if (customTitle != null && !customTitle.isBlank() && title != null) {
            title.setText(customTitle)
        }
        if (title != null) {
            title.setTextColor(AppHelper.getColor(R.color.black))
        }
        if (selected) {
            if (title != null) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            }
            if (title != null) {
                title.setTypeface(AppHelper.getFutureFont(), Typeface.BOLD)
            }
            if (activity is PersonInfoActivity) {
                // The tracked name is the fixed prefix plus the tab title, or plus "null" when the
                // title view is missing, since Kotlin string concatenation prints a null as
                // "null".
                activity.trackPage("个人主页-" + (if (title != null) title.getText() else null))
            }
        } else {
            if (title != null) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            }
            if (title != null) {
                title.setTypeface(AppHelper.getFutureFont(), Typeface.NORMAL)
            }
        }
    }

    private fun showPersonInfo(isMainTab: Boolean) {
        // true shows the personal header and main tabs with child 0 of the info and content
        // animators; false shows child 1 of both.
        binding.llPersonInfo.setVisibility(if (isMainTab) View.VISIBLE else View.GONE)
        binding.tabLayout.setVisibility(if (isMainTab) View.VISIBLE else View.GONE)
        binding.viewAnimInfo.setDisplayedChild(if (isMainTab) 0 else 1)
        binding.viewAnimContent.setDisplayedChild(if (isMainTab) 0 else 1)
        // Bottom child is 2 for oneself on the personal view, 1 for oneself on the master view,
        // and 0 for anyone else.
        binding.viewAnimBottom.setDisplayedChild(
            when {
                isMainTab && userInfo!!.isMySelf() -> 2
                !isMainTab && userInfo!!.isMySelf() -> 1
                else -> 0
            }
        )
        // The relation pager is built when the master view shows and its page 0 has not been
        // created yet; setupRelationTabs also returns early once its adapter exists.
        if (!isMainTab && mainFragment == null) {
            binding.tvPublishCp.setOnClickListener {
                AppRouter.openTaskMainPage(activity)
            }
            setupRelationTabs(activity.getSupportFragmentManager())
        }
    }

    private fun showBanStatus() {
        // Any of the three flags shows a banner: llSelfLimit on one's own profile, flLimit on
        // others.
        val isBanned = userInfo!!.isLimitAccount || userInfo!!.isUnBanned || userInfo!!.isBanned
        if (!isBanned) return
        val duration = formatExpireTime(userInfo!!.expireTime)
        // The checks run in the order limit, unbanned, banned, so a limited account shows the
        // limit banner even if other flags are set. Limit and unbanned show a countdown when time
        // is left; banned shows a fixed text instead.
        if (userInfo!!.isLimitAccount) {
            if (userInfo!!.isMySelf()) {
                binding.llSelfLimit.setVisibility(View.VISIBLE)
                binding.tvSelfLimitTip.setText("限权")
                if (!duration.isNullOrBlank()) binding.tvSelfLimit.setText("倒计时: " + duration)
            } else {
                binding.flLimit.setVisibility(View.VISIBLE)
                binding.tvBannedTip.setText("限权")
                if (!duration.isNullOrBlank()) binding.tvBannedTime.setText("倒计时: " + duration)
            }
        } else {
            if (userInfo!!.isUnBanned) {
                if (userInfo!!.isMySelf()) {
                    binding.llSelfLimit.setVisibility(View.VISIBLE)
                    binding.tvSelfLimitTip.setText("封禁")
                    if (!duration.isNullOrBlank()) binding.tvSelfLimit.setText("倒计时: " + duration)
                } else {
                    binding.flLimit.setVisibility(View.VISIBLE)
                    binding.tvBannedTip.setText("封禁")
                    if (!duration.isNullOrBlank()) binding.tvBannedTime.setText("倒计时: " + duration)
                }
            } else if (userInfo!!.isBanned) {
                if (userInfo!!.isMySelf()) {
                    binding.llSelfLimit.setVisibility(View.VISIBLE)
                    binding.tvSelfLimitTip.setText("封禁")
                    binding.tvSelfLimit.setText("永久")
                } else {
                    binding.flLimit.setVisibility(View.VISIBLE)
                    binding.tvBannedTip.setText("封禁")
                    binding.tvBannedTime.setText("永久")
                }
            }
        }
    }

    private fun setupRelationTabs(fm: FragmentManager) {
        // Guarded like setupMainTabs(), so its listeners are added only once.
        if (binding.vpCpShow.getAdapter() != null) return
        binding.vpCpShow.setAdapter(ProfileFeedPagerAdapter(fm, this))
        // A limit of 2 covers both pages of this adapter.
        binding.vpCpShow.setOffscreenPageLimit(2)
        binding.tabCpShow.setupWithViewPager(binding.vpCpShow)
        // The !! relies on setupWithViewPager having created two tabs from the two-page adapter.
        // Titles are set here because the adapter's titles are empty.
        setupCustomTab(binding.tabCpShow.getTabAt(0)!!, true, "星主秀")
        setupCustomTab(binding.tabCpShow.getTabAt(1)!!, false, "房客秀")
        binding.tabCpShow.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                setupCustomTab(tab, true, null)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                setupCustomTab(tab, false, null)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    fun updateIdentifiers(list: MutableList<Identifie>?) {
        // Passes the list on unchanged; it is dropped if page 0 has not been created.
        if (infoFragment != null) infoFragment!!.loadMedals(list)
    }

    fun showDressInfo() {
        // Skips a missing entity or one whose isReal is false. The dress background shows the
        // default placeholder until the image loads.
        if (userInfo == null || !userInfo!!.isReal) return
        binding.viDress.setUser(userInfo!!)
        if (activity.getRequestManager() != null) {
            activity.getRequestManager()!!
                .load(userInfo!!.dressBg)
                ?.placeholder(R.mipmap.bg_dress_default)
                ?.into(binding.ivDressBg)
        }
    }

    fun refreshRelation() {
        // Only reaches the relation page once it has been created.
        if (relationFragment != null) relationFragment!!.loadLoveStatus()
    }

    /**
     * onRefresh records two click events and opens the publish chooser with type 1; onLoadFinished
     * does nothing.
     */
    private class PublishClickCallback(val controller: PersonInfoController) : TrendCallback() {

        override fun onLoadFinished(refresh: Boolean) {

        }

        override fun onRefresh() {
            UmengEvent.TrendPublishInPersonInfo.click()
            ClickEvent.PersonCircleInsertClick.click()
            AppRouter.showPublishChooseDialog(controller.activity, 1)
        }
    }

    /**
     * Maps pages 0 to 3 to the info, archive, relation and dynamic fragment fields, creating each
     * on first request. The resume behaviour keeps only the current page in the resumed state.
     */
    private class ProfilePagerAdapter(fm: FragmentManager, val controller: PersonInfoController) :
        FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            // One page per tab title.
            return controller.tabTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return controller.tabTitles[position]
        }

        /**
         * Any position above 2 falls to the else branch, which with four titles is only page 3.
         * Pages 0 and 2 receive the self flag; pages 1 and 3 receive the uid.
         */
        override fun getItem(position: Int): Fragment =
            when (position) {
                0 -> {
                    if (controller.infoFragment == null) {
                        controller.infoFragment = PersonInfoFragment.newInstance(controller.userInfo!!.isMySelf())
                    }
                    controller.infoFragment!!
                }
                1 -> {
                    if (controller.archiveFragment == null) {
                        controller.archiveFragment = AppRouter.getPersonTrendListFragment(
                            controller.userInfo!!.uid, PublishClickCallback(controller))
                    }
                    controller.archiveFragment!!
                }
                2 -> {
                    if (controller.relationFragment == null) {
                        controller.relationFragment =
                            PersonRelationFragment.createInstance(controller.userInfo!!.isMySelf())
                    }
                    controller.relationFragment!!
                }
                else -> {
                    if (controller.dynamicFragment == null) {
                        controller.dynamicFragment =
                            AppRouter.getUserProductsFragment(controller.userInfo!!.uid)
                    }
                    controller.dynamicFragment!!

                }
            }

    }

    /**
     * Adds each sent gift's spirit to the entity's popularity. Example: popular 120 and spirit 30
     * give 150. The counter text is refreshed only while the star icon is selected, the state in
     * which tvStar shows popularity.
     */
    private class GiftSentCallback(private val entity: UserInfoEntity, private val controller: PersonInfoController) :
        SendGiftDialog.GiftHandler() {

        override fun onSendGift(accounts: List<String>, giftEntity: GiftEntity) {
            this.entity.popular += giftEntity.spirit

            if (controller.binding.ivStar.isSelected) {
                controller.binding.tvStar.setText(AccountFormatter.formatPopular(entity.popular))
            }
        }

    }

    /**
     * Runs after a successful star send. It marks the star as sent, adds count to popularity,
     * switches the icon's click to the gift page, and sends a P2P custom notification to the
     * viewed user's NIM account.
     */
    private class GiftSendResultCallback(private val controller: PersonInfoController, private val count: Int) : BaseResultObserver<BaseResult>() {

        override fun onResult2(result: BaseResult) {
            controller.binding.ivStar.setSelected(true)
            controller.binding.tvStar.setTextColor(AppHelper.getColor(R.color.transparent_4D))
            // Example: popular 200 and count 7 give 207, which formatPopular then formats.
            controller.userInfo!!.popular = controller.userInfo!!.popular + count
            controller.binding.tvStar.setText(AccountFormatter.formatPopular(controller.userInfo!!.popular))
            controller.binding.ivStar.setOnClickListener { view -> openGiftPage(controller,view) }
            // 通知对方人气增加
            val customNotification = CustomNotification()
            customNotification.setSessionId(controller.userInfo!!.neteaseAccid)
            customNotification.setSessionType(SessionTypeEnum.P2P)
            // LinkedHashMap keeps the keys in insertion order in the JSON. The sender's uid,
            // photo, name and sex come from UserManager, and num carries the star count.
            val content = LinkedHashMap<String, Any>()
            content["type"] = 607
            content["uid"] = UserManager.getUid2()
            content["photo"] = UserManager.getPhoto2()
            content["name"] = UserManager.getNickName2()
            content["sex"] = UserManager.getSex2()
            content["num"] = count
            customNotification.setContent(toJson(content))

            MessageManager.sendCustomNotification2(customNotification)
        }

        private fun openGiftPage(controller: PersonInfoController, view: View) {
            PersonalGiftActivity.start(controller.activity, controller.userInfo!!.uid)
        }
    }

    /**
     * Applies the chosen privacy mode to the dialog only after the server answers, and clears the
     * loading state started in onPrivacyChanged.
     */
    private class RefreshResultCallback(private val controller: PersonInfoController, private val privacyMode: Int) : BaseResultObserver<BaseResult>() {

        override fun onResult2(result: BaseResult) {
            controller.activity.dismissLoading()
            controller.moreDialog?.setPrivacyMode(privacyMode)
        }
    }


    /**
     * Has two pages: page 0 requests the list with flag true and caches it in mainFragment; page 1
     * uses false and socialFragment.
     */
    private class ProfileFeedPagerAdapter(fm: FragmentManager, val controller: PersonInfoController) :
        FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return 2
        }

        /**
         * Titles stay empty because setupRelationTabs() writes them into the custom tab views.
         */
        override fun getPageTitle(position: Int): String {
            return ""
        }

        override fun getItem(position: Int): Fragment =
            when (position) {
                0 -> {
                    if (controller.mainFragment == null) {
                        controller.mainFragment =
                            AppRouter.getCpShowTrendListFragment(controller.userInfo!!.uid, true, null)
                    }
                    controller.mainFragment!!
                }
                else -> {
                    if (controller.socialFragment == null) {
                        controller.socialFragment =
                            AppRouter.getCpShowTrendListFragment(controller.userInfo!!.uid, false, null)
                    }
                    controller.socialFragment!!
                }
            }
    }
}
