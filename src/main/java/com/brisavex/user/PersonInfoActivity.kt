/*
 * Shows a user's profile page from a Box extra built by the companion start helpers, each with its
 * own from code, uid and optional team or master flags. onCreate reads the Box and hands it, with
 * the view binding, to PersonInfoController. It then loads the user through UserInfoProxy and,
 * once the user is real, fetches master info before binding the page; checkTeamMute then wires the
 * settings, level and copy buttons. Four notification ids go through one listener that refreshes
 * relations or dress info, or re-fetches the user. Most later steps read box and userInfo with !!,
 * so they rely on onCreate having set box and the fetch having set userInfo first.
 */
package com.brisavex.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.UserPreferences
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.SilentObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.module.FamilyManager
import com.brisavex.nim.proxy.UserInfoProxy
import com.brisavex.user.model.entity.MasterInfo
import com.brisavex.user.model.entity.UserProfileHelper
import com.brisavex.user.personal.ProfileActivity
import app.user.api.UserApi2
import app.api2.NimChatCache
import user.binding.GuideBinding
import user.binding.GuideBinding2
import user.binding.PersonInfoBinding
import app.profile.PersonInfoController
import app.ui.AppGlobals
import app.ui.BaseActivity

class PersonInfoActivity : BaseActivity() {
    private lateinit var binding: PersonInfoBinding
    /**
     * Set once from the intent in onCreate. The listener, the tip checks and the loaders all read
     * it with !!, which holds because they run or are registered only after onCreate's early
     * return on a missing Box.
     */
    private var box: Box? = null
    /**
     * Assigned in loadMasterInfo before any click handler that reads it is attached, so those
     * handlers' !! holds. Other classes can read it but only this class sets it.
     */
    var userInfo: UserInfoEntity? = null
        private set
    private var presenter: PersonInfoController? = null
    /**
     * Lets onResume skip the refresh on the resume that directly follows onCreate, and refresh the
     * user's own profile on every later return.
     */
    private var isFirstResume = true

    /**
     * One observer serves all four ids registered in onCreate. The two re-fetch branches differ:
     * the KEY_33 branch also rebinds the views, while the unread-kind branch only updates the
     * presenter's user.
     */
    private val eventListener = NotificationCenter.Observer2 { id, _ ->
        if (id == UserProfileHelper.infoType) {
            presenter?.refreshRelation()
        } else if (id == UserProfileHelper.matchType) {
            presenter?.showDressInfo()
        } else if (id == NimChatCache.getUnreadKind16()) {
            UserInfoProxy.fetchUserInfo(box!!.uid, true) { user ->
                if (!this@PersonInfoActivity.isDestroyed && user != null && user.isReal) {
                    presenter?.userInfo = user
                }
            }
        } else if (id == NotificationCenter.KEY_33) {
            UserInfoProxy.fetchUserInfo(box!!.uid, true) { user ->
                if (!this@PersonInfoActivity.isDestroyed && user != null && user.isReal) {
                    presenter?.userInfo = user
                    presenter?.bindUserInfo(user)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PersonInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        adjustTopPadding(binding.vEmpty)
        setLightStatusBar(false)
        UmengEvent.PagePersonDetail.click()
        setStatusBarVisible(true)

        // as? yields null for a missing or wrong-typed extra, which the next line turns into an
        // early return.
        box = intent.getSerializableExtra("box") as? Box
        // A Box with from 0 also stops setup here: no presenter, listeners, loading or tips, so
        // the page stays unbound.
        if (box == null || box!!.from == 0) return

        // The presenter must exist before loadUserInfo, because the fetch callbacks bind through
        // it.
        presenter = PersonInfoController(this, binding, box)

        binding.btnBack.setOnClickListener { finish() }

        loadUserInfo()

        // Only views of other users' profiles are reported; the result is ignored through
        // SilentObserver.
        if (box!!.uid != UserManager.getUid2()) {
            UserApi2.getInstance().viewUser(box!!.uid, SilentObserver())
        }

        registerEventDelegate(UserProfileHelper.infoType, eventListener)
        registerEventDelegate(UserProfileHelper.matchType, eventListener)
        registerEventDelegate(NimChatCache.getUnreadKind16(), eventListener)
        registerEventDelegate(NotificationCenter.KEY_33, eventListener)

        checkStarTip()
    }

    /**
     * If the user comes back null or not real, the loading state is hidden and the page stays
     * unbound.
     */
    private fun loadUserInfo() {
        showLoading()
        UserInfoProxy.fetchUserInfo(box!!.uid, true) { user ->
            if (user != null && user.isReal) {
                loadMasterInfo(user)
            } else {
                dismissLoading()
            }
        }
    }

    /**
     * The user is stored first, since both observer callbacks and checkTeamMute read userInfo!!.
     * On success the master info is bound; on error the page is still bound, with null master
     * info.
     */
    private fun loadMasterInfo(user: UserInfoEntity) {
        userInfo = user
        UserApi2.getInstance().fetchMasterInfo(user.uid, object : BaseResultObserver<Result<MasterInfo>>() {
            override fun onResult2(result: Result<MasterInfo>) {
                dismissLoading()
                presenter?.bind(userInfo!!, result.data, supportFragmentManager)
            }

            override fun handleError(code: Int, throwable: Throwable) {
                super.handleError(code, throwable)
                presenter?.bind(userInfo!!, null, supportFragmentManager)
            }
        })

        // Runs right away, not after the master info returns, so the buttons are wired while that
        // request is still pending.
        checkTeamMute()
    }

    /**
     * Besides the block check, which runs only for other users, this sets the settings icon and
     * the click handlers for settings, level and copy, all keyed on whether userInfo is the
     * current user.
     */
    private fun checkTeamMute() {
        if (!userInfo!!.isMySelf()) {
            UserApi2.getInstance().checkBlack(userInfo!!.uid, object : BaseResultObserver<Result<Int>>() {
                override fun onResult2(result: Result<Int>) {
                    if (result.hasContent) {
                        // 0: no block, 1: blocked by me, anything else: blocked by the other user
                        if (result.data == 0) return
                        val message = if (result.data == 1) "你已把对方拉黑" else "对方已把你拉黑"
                        // The dialog cannot be cancelled and its action finishes the activity, so
                        // a block in either direction closes the profile.
                        showConfirmDialog("知道了", content = message, cancelable = false) { finish() }
                    }
                }
            })
        }

        binding.btnSetting.setImageResource(if (userInfo!!.isMySelf()) R.mipmap.user_icon_edit else R.mipmap.user_ic_other_set)
        // The unread dot shows on the user's own profile until the edit page has been opened once,
        // because the settings click sets isEditProfile.
        if (userInfo!!.isMySelf() && !UserPreferences.isEditProfile) {
            binding.ivSettingUnread.visibility = View.VISIBLE
        }

        binding.btnSetting.setOnClickListener {
            if (userInfo!!.isReal) {
                if (userInfo!!.isMySelf()) {
                    UserPreferences.isEditProfile = true
                    binding.ivSettingUnread.visibility = View.GONE
                    ProfileActivity.start(this@PersonInfoActivity)
                } else {
                    // visitorId is a comma-joined uid list, and the uid is appended only if
                    // absent. Example: "5,9" with uid 12 becomes "5,9,12"; a second click finds 12
                    // and appends nothing.
                    if (!UserProfileHelper.visitorId.split(",").contains(userInfo!!.uid.toString())) {
                        UserProfileHelper.visitorId = "${UserProfileHelper.visitorId},${userInfo!!.uid}"
                        binding.ivHide.visibility = View.GONE
                    }
                    // Runs on every click on another user's profile, whether or not the uid was
                    // new.
                    presenter?.setupActions()
                }
            }
        }

        binding.tvPersonLevel.setOnClickListener {
            if (userInfo != null && userInfo!!.isReal) {
                LevelDetailActivity.start(this@PersonInfoActivity)
            }
        }

        binding.llCopy.setOnClickListener {
            // A positive prettyNo takes precedence; zero or negative falls back to the uid.
            if (userInfo!!.prettyNo > 0) {
                AppHelper.copyToClipboard(userInfo!!.prettyNo.toString(), toastMessage = "靓号已复制")
            } else {
                AppHelper.copyToClipboard(userInfo!!.uid.toString(), toastMessage = "唔哩ID已复制")
            }
        }
    }

    fun checkChatTip() {
        // The chat guide appears only on another user's profile, only when isChatGuideShown is
        // true, and only when checkUserAction(8) reports false.
        if (box!!.uid != UserManager.getUid2() && UserProfileHelper.isChatGuideShown) {
            UserManager.checkUserAction(8) { alreadyShown ->
                if (!alreadyShown) {
                    // A ViewStub's parent becomes null once it is inflated, so this check keeps
                    // the tip from being inflated twice.
                    if (binding.tipChatViewStub.parent != null) {
                        val tipChatView = binding.tipChatViewStub.inflate()
                        val bindingClickGuide = GuideBinding2.bind(tipChatView)
                        // After 200 ms, and only if the activity is still alive, the guide scales
                        // 0.9, then 1.1, then back to 1.0, 200 ms per step. The tap-to-remove
                        // listener is attached at the same moment the animation starts.
                        tipChatView.postDelayed({
                            if (!isActivityAlive) return@postDelayed
                            bindingClickGuide.ivGuide.animate().scaleX(0.9f).scaleY(0.9f).setDuration(200)
                                .withEndAction {
                                    bindingClickGuide.ivGuide.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200)
                                        .withEndAction { bindingClickGuide.ivGuide.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start() }
                                        .start()
                                }.start()
                            tipChatView.setOnClickListener { binding.root.removeView(tipChatView) }
                        }, 200)
                    }
                }
            }
        }
    }

    /**
     * Same flow as checkChatTip, using the star stub, GuideBinding and action 7; called from
     * onCreate.
     */
    private fun checkStarTip() {
        if (box!!.uid != UserManager.getUid2() && UserProfileHelper.isStarGuideShown) {
            UserManager.checkUserAction(7) { alreadyShown ->
                if (!alreadyShown) {
                    if (binding.tipStarViewStub.parent != null) {
                        val tipStarView = binding.tipStarViewStub.inflate()
                        val bindingClickGuide = GuideBinding.bind(tipStarView)
                        tipStarView.postDelayed({
                            if (!isActivityAlive) return@postDelayed
                            bindingClickGuide.ivGuide.animate().scaleX(0.9f).scaleY(0.9f).setDuration(200)
                                .withEndAction {
                                    bindingClickGuide.ivGuide.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200)
                                        .withEndAction { bindingClickGuide.ivGuide.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start() }
                                        .start()
                                }.start()
                            tipStarView.setOnClickListener { binding.root.removeView(tipStarView) }
                        }, 200)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // REQUEST_IDENTITY refreshes only the identity list from the current account. Code 200
        // with RESULT_OK rebinds with UserManager's user, and code 200 with result 0x801 rebinds
        // with the user already loaded here.
        if (requestCode == AccountFormatter.REQUEST_IDENTITY && resultCode == RESULT_OK) {
            presenter?.updateIdentifiers(UserManager.getUserInfo().identityArranges?.toMutableList())
        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            presenter?.bindUserInfo(UserManager.getUserInfo())
        } else if (userInfo != null && requestCode == 200 && resultCode == 0x801) {
            presenter?.bindUserInfo(userInfo!!)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.stopAnimation()
    }

    override fun onResume() {
        super.onResume()
        // The gift wall reloads on every resume, including the first. presenter is null when
        // onCreate returned early, so nothing happens then.
        presenter?.infoFragment?.loadGiftWall()
        if (userInfo != null && userInfo!!.isMySelf() && !isFirstResume) {
            presenter?.refresh()
        }
        isFirstResume = false
    }

    override fun onStop() {
        super.onStop()
        // Also called in onDestroy, so the animation is stopped whenever the page leaves the
        // screen.
        presenter?.stopAnimation()
    }

    companion object {
        /**
         * Uses from code 1. If the current activity is a PersonInfoActivity, it is finished after
         * the new page is started.
         */
        fun startByUid(context: Context, uid: Long, from: Int = -1) {
            val intent = Intent(context, PersonInfoActivity::class.java).apply {
                putExtra("box", Box(1, uid, from))
                // Android requires NEW_TASK to start an activity from a context that is not itself
                // an activity.
                if (context !is android.app.Activity) flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
            if (AppHelper.getCurrentActivity() is PersonInfoActivity) {
                AppHelper.getCurrentActivity()?.finish()
            }
        }

        /**
         * Unlike the other starters, the caller chooses the from code and isMaster, and no open
         * profile page is finished.
         */
        fun start15(context: Context, from: Int, uid: Long, isMaster: Boolean, chatFrom: Int) {
            val intent = Intent(context, PersonInfoActivity::class.java).apply {
                putExtra("box", Box(from, uid, chatFrom).apply { this.isMaster = isMaster })
                if (context !is android.app.Activity) flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

        fun startTeam(context: Context, uid: Long, teamId: String, chatFrom: Int) {
            // The Box is built and the activity started inside the getFamily callback, so the
            // launch waits for that lookup.
            FamilyManager.getFamily({ family ->
                val box = Box(4, uid, chatFrom).apply { this.teamId = teamId }

                if (family != null && teamId == family.roomId) {
                    val selfMember = family.selfMember
                    val targetMember = family.getMember(uid)
                    if (family.isValid && selfMember != null) {
                        // True only when the target is a member other than the viewer, the viewer
                        // has Lv6 permission, and the viewer's level is strictly greater. Example:
                        // viewer 5 over target 3 gives true; equal levels give false.
                        box.isMaster = !(targetMember == null || selfMember == targetMember ||
                                !selfMember.hasLv6Permission() || selfMember.level <= targetMember.level)
                    }
                } else {
                    // Reached when teamId is not the family's own room. It applies only if the
                    // current reception has this room and belongs to the same family.
                    val reception = FamilyManager.getCurrentReception()
                    if (reception?.roomId == teamId && family != null &&
                        FamilyManager.getCurrentReception()?.familyId == family.familyId
                    ) {
                        val selfMember = family.selfMember
                        val targetMember = family.getMember(uid)
                        if (selfMember != null) {
                            // Here a target missing from the family does not block isMaster: with
                            // Lv6 permission and a null target the result is true.
                            box.isMaster = !(selfMember == targetMember || !selfMember.hasLv6Permission() ||
                                    (targetMember != null && selfMember.level <= targetMember.level))
                        }
                    }
                }

                val intent = Intent(context, PersonInfoActivity::class.java).apply {
                    putExtra("box", box)
                    if (context !is android.app.Activity) flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
            })
        }

        fun startFamily(context: Context, uid: Long, isFamily: Boolean, from: Int) {
            val intent = Intent(context, PersonInfoActivity::class.java).apply {
                // Uses from code 6. teamId is filled from the current family's room only when
                // isFamily is true.
                val box = Box(6, uid, from)
                if (isFamily) {
                    box.apply {
                        this.isFamily = isFamily
                        this.teamId = FamilyManager.getCurrentFamily()?.roomId
                    }
                }
                putExtra("box", box)
                if (context !is android.app.Activity) flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
            if (AppHelper.getCurrentActivity() is PersonInfoActivity) {
                AppHelper.getCurrentActivity()?.finish()
            }
        }
    }

    /**
     * Carried in the intent under "box". The properties declared in the body are not part of the
     * data class's equals, hashCode or copy.
     */
    data class Box(
        val from: Int,
        val uid: Long,
        val chatFrom: Int
    ) : IEntity {
        var isMaster = false
        var teamId: String? = null
        var tag: Long = 0

        // Without a team id the stored flag decides; with one, the team must be the current family's room.
        var isFamily = false
            get() = if (!teamId.isNullOrBlank() || field) {
                teamId.isNullOrBlank() || teamId == FamilyManager.getCurrentFamily()?.roomId
            } else false
    }
}
