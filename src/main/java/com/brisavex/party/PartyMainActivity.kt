/*
 * Runs the party lobby screen: it loads the user's roles, tracks whether the user is a master who
 * can open a party, and sends text or voice entry requests to the server before passing a valid
 * room to PartyRoomProxy. Role data flows through applyRoles, which picks the current role, binds
 * the chooser panel and checks for an unfinished previous room. Entry clicks record enterType and
 * open ChooseRoleActivity when no role is selected; otherwise they call joinPartyRoom. That path
 * first resolves any remembered last room and then requests a join. The ROLE_SELECTED event brings
 * control back here, and enterType decides whether the pending entry resumes.
 */
package com.brisavex.party

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ViewFlipper
import com.brisavex.account.model.entity.UserInfoEntity
import app.ui.ActivityStack
import app.ui.BaseActivity
import com.brisavex.base.UserConfig
import com.brisavex.base.library.ResultCallback
import app.popup.DropDownPopup
import com.brisavex.base.library.ResultCallback as Callback
import com.brisavex.loveparty.R
import com.brisavex.loveparty.base.DataEvent
import com.brisavex.base.model.UserManager
import com.brisavex.model.AppConfig
import com.brisavex.model.ResponseCallback
import com.brisavex.model.UmengEvent
import com.brisavex.model.entity.Result
import com.brisavex.party.dialog.PartyRoomChoiceDialog
import com.brisavex.party.dialog.PartyRuleDialog
import com.brisavex.party.model.PartyApiHolder
import com.brisavex.party.model.PartyCenter
import com.brisavex.party.model.entity.PartyPlayingInfo
import com.brisavex.party.model.entity.PartyStatus
import com.brisavex.party.model.entity.UserRole
import com.brisavex.party.view.PartyMasterView
import com.brisavex.party.view.PartyRoleAvatar
import com.brisavex.party.view.PartyRoleView
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.util.CollectionUtils
import com.brisavex.party.proxy.PartyRoomProxy
import com.brisavex.util.ViewUtils
import com.brisavex.view.guide.GuideView
import com.brisavex.base.components.NotificationCenter as EventCenter

class PartyMainActivity : BaseActivity() {

    /**
     * applyRoles sets this to the role with useFlag 1, or else the first role. Any ROLE_SELECTED
     * event with arguments clears it. While it is null, entry clicks open ChooseRoleActivity and
     * startPartyRoom stops with a toast.
     */
    private var selectedRole: UserRole? = null

    // 1: master without an open party, 2: not a master, 3: party already open
    private var partyMode = 2

    /**
     * Built on the first showRulePopup call and reused after that.
     */
    private var menuPopup: DropDownPopup? = null

    /**
     * Created on the first mode-1 open click and then kept; its listener is set again before every
     * show.
     */
    private var roomChoiceDialog: PartyRoomChoiceDialog? = null

    /**
     * Fetches the roles and applies them. After the next layout pass, the post block moves the
     * choice panel right by its own measured width; width is still 0 before layout, which is why
     * the move is posted.
     */
    private fun loadUserRoles() {
        PartyCenter.getInstance().fetchUserRoles(object : PartyCenter.PartyCallback() {
            override fun onUserRolesLoaded(rolesList: List<UserRole>) {
                applyRoles(rolesList)
                findViewById<PartyRoleView>(R.id.choiceRole).post {
                    findViewById<PartyRoleView>(R.id.choiceRole).translationX = findViewById<PartyRoleView>(R.id.choiceRole).width.toFloat()
                }
                findViewById<ViewFlipper>(R.id.viewFlipper).displayedChild = 1
            }
        })
    }

    /**
     * Branches on partyMode. Mode 2 only reveals the master tip. Mode 1 opens the text/voice room
     * choice. Any other value, such as 3 after a room is created, fetches the current playing info
     * and enters it with enterType 1.
     */
    private fun onOpenPartyClick() {
        if (ViewUtils.isFastClick(findViewById<View>(R.id.openParty))) {
            return
        }
        DataEvent.COSPLAY_OPEN_ROOM.mark()
        when (partyMode) {
            2 -> {
                findViewById<View>(R.id.partyMasterTip).visibility = View.VISIBLE
            }
            1 -> {
                if (roomChoiceDialog == null) {
                    roomChoiceDialog = PartyRoomChoiceDialog(this)
                }
                roomChoiceDialog!!.setListener(object : PartyRoomChoiceDialog.ChoiceListener {
                    override fun onTextCreate() {
                        startLoading()
                        createOrJoinRoom(1)
                    }

                    override fun onVoiceCreate() {
                        startLoading()
                        createOrJoinRoom(2)
                    }

                    // Passes 1 for text and 2 for voice. A valid result enters the room, marks
                    // openParty selected and moves partyMode to 3, so the next click takes the
                    // playing-info branch. Null or invalid data only shows a toast and leaves the
                    // mode unchanged.
                    private fun createOrJoinRoom(requestMode: Int) {
                        PartyApiHolder.getService().createRoom(requestMode, object : ResponseCallback<Result<PartyPlayingInfo>>() {
                            override fun onResponse(data: Result<PartyPlayingInfo>) {
                                roomChoiceDialog!!.dismiss()
                                stopLoading()
                                val info = data.data
                                if (info != null && info.isValid()) {
                                    startPartyRoom(1, info)
                                    findViewById<View>(R.id.openParty).isSelected = true
                                    partyMode = 3
                                } else {
                                    showToast("当前没有舞会！")
                                }
                            }
                        })
                    }
                })
                roomChoiceDialog!!.show()
            }
            else -> {
                // Null data returns quietly. A failure re-derives partyMode from the server
                // through refreshMasterState rather than guessing it.
                PartyApiHolder.getService().getPlayingInfo(object : ResponseCallback<Result<PartyPlayingInfo>>() {
                    override fun onResponse(data: Result<PartyPlayingInfo>) {
                        val info = data.data ?: return
                        startPartyRoom(1, info)
                    }

                    override fun onFail(code: Int, cause: Throwable) {
                        super.onFail(code, cause)
                        refreshMasterState()
                    }
                })
            }
        }
    }

    /**
     * The show listener wires the rule and help entries. The popup is anchored under the topRule
     * icon inside the master view.
     */
    private fun showRulePopup() {
        if (null == menuPopup) {
            val builder = DropDownPopup.Builder(this)
            builder.setContentLayoutId(R.layout.popup_party_menu)
            builder.setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            builder.setDimAmount(0.7f)
            builder.setOnShowListener(object : DropDownPopup.OnPopupShowListener {
                override fun onPopupShow(root: View, size: Int) {
                    root!!.findViewById<View>(R.id.partyRule).setOnClickListener {
                        PartyRuleDialog(this@PartyMainActivity).showWithMode(1, null)
                        if (null != menuPopup) {
                            menuPopup!!.dismiss()
                        }
                    }
                    root.findViewById<View>(R.id.partyHelpRoom).setOnClickListener {
                        // The help page address is built from the current user's uid.
                        WebViewActivity.open(this@PartyMainActivity, AppConfig.buildUrl(UserConfig.get().uid))
                        if (null != menuPopup) {
                            menuPopup!!.dismiss()
                        }
                    }
                    if (null != menuPopup) {
                        menuPopup!!.dismiss()
                    }
                }
            })
            menuPopup = builder.build()
        }
        menuPopup!!.showAsDropDown(findViewById<PartyMasterView>(R.id.partyMasterView).findViewById<ImageView>(R.id.topRule))
    }

    /**
     * The Umeng click is counted before the fast-click check, so throttled taps are still counted;
     * DataEvent is only marked for taps that pass. enterType 1 is stored so that a later
     * ROLE_SELECTED can resume a text join.
     */
    private fun onTextEnterClick() {
        UmengEvent.CospartyEnterText.click()
        if (ViewUtils.isFastClick(findViewById<View>(R.id.textEnter))) {
            return
        }
        DataEvent.COSPLAY_JOIN_TXT_ROOM.mark()
        enterType = 1
        if (null == selectedRole) {
            ChooseRoleActivity.start(this)
            return
        }
        joinPartyRoom(false)
    }

    /**
     * Same flow as the text entry, but enterType 2 leads to a voice join through RoleListCallback.
     */
    private fun onVoiceEnterClick() {
        UmengEvent.CospartyEnterVoice.click()
        if (ViewUtils.isFastClick(findViewById<View>(R.id.voiceEnter))) {
            return
        }
        DataEvent.COSPLAY_JOIN_VOICE_ROOM.mark()
        enterType = 2
        if (null == selectedRole) {
            ChooseRoleActivity.start(this)
            return
        }
        joinPartyRoom(true)
    }

    /**
     * Acts only when the request code matches, the result is RESULT_OK and the becomeMaster extra
     * is true. It then reloads user info, and only if the fresh entity is a master does it
     * re-derive the mode, rebind the master view and show the master tip overlay.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == AppConfig.requestCode) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    val becomeMaster = data.getBooleanExtra("becomeMaster", false)
                    if (becomeMaster) {
                        startLoading()
                        UserManager.refreshUserInfo(object : ResultCallback<com.brisavex.base.model.entity.UserInfoEntity?> {
                            override fun onResult(entity: com.brisavex.base.model.entity.UserInfoEntity?) {
                                stopLoading()
                                if (entity != null && entity.isMaster) {
                                    refreshMasterState()
                                    findViewById<PartyMasterView>(R.id.partyMasterView).setActivity(this@PartyMainActivity)
                                    findViewById<View>(R.id.rlMasterTip).visibility = View.VISIBLE
                                    // An empty listener makes the overlay clickable, so taps on it
                                    // are consumed and do not reach the views beneath.
                                    findViewById<View>(R.id.rlMasterTip).setOnClickListener { }
                                    findViewById<View>(R.id.openPartyBtn).setOnClickListener {
                                        // partyMode is forced to 1 before the click runs. The room
                                        // choice dialog therefore opens even if the async
                                        // refreshMasterState has not answered yet.
                                        partyMode = 1
                                        findViewById<View>(R.id.rlMasterTip).visibility = View.GONE
                                        onOpenPartyClick()
                                    }
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * refreshMasterState and loadUserRoles both return asynchronously, so partyMode and
     * selectedRole may still hold their defaults while the listeners below are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_party_main)
        setStatusBarAlphaForView(findViewById(R.id.emptyView), 0)

        refreshMasterState()
        findViewById<PartyMasterView>(R.id.partyMasterView).setActivity(this)
        loadUserRoles()

        // args[0] must be the role id as a Long. Only a two-argument payload whose second item is
        // a Boolean does anything more: true reloads the role list, false switches to the role and
        // passes the stored enterType. enterType is reset to 0 afterwards whatever happened.
        registerEventDelegate(EventCenter.ROLE_SELECTED, object : EventCenter.DataDelegate {
            override fun didReceived(id: Int, args: Array<Any>?) {
                if (id == EventCenter.ROLE_SELECTED) {
                    ActivityStack.getInstance().setCurrent(this@PartyMainActivity)
                    if (args != null) {
                        selectedRole = null;
                        val roleId: Long = args[0] as Long
                        if (args.size == 2 && args[1] is Boolean) {
                            val reload = args[1] as Boolean
                            if (reload) {
                                loadUserRoles()
                            } else {
                                useRole(roleId, enterType)
                            }
                        }
                    }
                    enterType = 0
                }
            }
        })
        val masterView = findViewById<PartyMasterView>(R.id.partyMasterView)
        masterView.findViewById<View>(R.id.topBack).setOnClickListener {
            finish()
        }
        masterView.findViewById<View>(R.id.topRule).setOnClickListener {
            showRulePopup()
        }
        findViewById<View>(R.id.currentRole).setOnClickListener {
            switchRolePanel(false)
        }
        findViewById<View>(R.id.hideView).setOnClickListener {
            switchRolePanel(true)
        }
        findViewById<View>(R.id.textEnter).setOnClickListener {
            onTextEnterClick()
        }
        findViewById<View>(R.id.voiceEnter).setOnClickListener {
            onVoiceEnterClick()
        }
        findViewById<View>(R.id.openParty).setOnClickListener {
            onOpenPartyClick()
        }
        findViewById<View>(R.id.partyMasterTip).setOnClickListener {
            findViewById<View>(R.id.partyMasterTip).visibility = View.GONE
        }
        // The boolValue extra set by launch starts a three-step guide over text entry, voice entry
        // and the switch-role button. Each step is built inside the previous step's onNext, so the
        // steps appear strictly in order.
        if (intent.getBooleanExtra("boolValue", false)) {
            // A throwaway FrameLayout with attachToRoot false gives the inflater a parent to
            // resolve layout params without attaching the views.
            val customView = LayoutInflater.from(this).inflate(R.layout.party_guide_step1_layout, FrameLayout(this), false)
            val customView2 = LayoutInflater.from(this).inflate(R.layout.party_guide_step2_layout, FrameLayout(this), false)
            val customView3 = LayoutInflater.from(this).inflate(R.layout.party_guide_step3_layout, FrameLayout(this), false)
            GuideView.Builder.with(this)
                    .target(findViewById<View>(R.id.textEnter))
                    .customView(customView)
                    .textRes(R.id.guideStep1Text)
                    .nextButton(customView.findViewById<View>(R.id.guideStep1Next))
                    .direction(GuideView.Direction.FULL)
                    .shape(GuideView.MyShape.RECTANGULAR)
                    .setOnNextListener(object : GuideView.OnNextListener {
                        override fun onNext() {
                            show2()
                        }

                        private fun show2() {
                            GuideView.Builder.with(this@PartyMainActivity)
                                    .target(findViewById<View>(R.id.voiceEnter))
                                    .customView(customView2)
                                    .textRes(R.id.guideStep2Text)
                                    .nextButton(customView2.findViewById<View>(R.id.guideStep2Next))
                                    .direction(GuideView.Direction.FULL)
                                    .shape(GuideView.MyShape.RECTANGULAR)
                                    .setOnNextListener(object : GuideView.OnNextListener {
                                        override fun onNext() {
                                            show3()
                                        }

                                        private fun show3() {
                                            GuideView.Builder.with(this@PartyMainActivity)
                                                    .target(findViewById<PartyRoleAvatar>(R.id.currentRole).findViewById<View>(R.id.switchRole))
                                                    .customView(customView3)
                                                    .textRes(R.id.guideStep3Text)
                                                    .nextButton(customView3.findViewById<View>(R.id.guideStep3Next))
                                                    .direction(GuideView.Direction.FULL)
                                                    .setCancelable(true)
                                                    .setOnNextListener(object : GuideView.OnNextListener {
                                                        override fun onNext() {
                                                            // Pressing next on the last step opens
                                                            // PartyGuideActivity.
                                                            PartyGuideActivity.launch(this@PartyMainActivity)
                                                        }
                                                    })
                                                    .build()
                                                    .show()
                                        }
                                    })
                                    .setCancelable(true).build().show()
                        }
                    })
                    .setCancelable(true)
                    .build()
                    .show()
        }
    }

    /**
     * enterType is cleared on every resume. useRole therefore gets the clicked entry kind only if
     * ROLE_SELECTED is delivered before this activity resumes.
     */
    override fun onResume() {
        super.onResume()
        enterType = 0
    }

    /**
     * 0 means no pending entry, 1 a text entry and 2 a voice entry. Clicks set it, and
     * RoleListCallback reads the copy passed into RoleSelectCallback.
     */
    private var enterType: Int = 0

    /**
     * Shows a success toast only for code 200, but fetches the roles again for any response. type
     * is the pending entry kind: 0, used by the role panel, only refreshes the roles.
     */
    class RoleSelectCallback(val activity: PartyMainActivity, val type: Int) : ResponseCallback<Result<Any>>() {
        override fun onResponse(data: Result<Any>) {
            if (data.code == 200) {
                activity.showToast("使用角色成功")
            }
            PartyCenter.getInstance().fetchUserRoles(RoleListCallback(this));
        }

        /**
         * Applies the fresh roles and then resumes the pending join: type 1 goes to text, type 2
         * goes to voice, and any other value joins nothing.
         */
        class RoleListCallback(private val select: RoleSelectCallback) : PartyCenter.PartyCallback() {
            override fun onUserRolesLoaded(rolesList: List<UserRole>) {
                select.activity.applyRoles(rolesList)
                if (select.type == 1) {
                    select.activity.joinPartyRoom(false)
                } else if (select.type == 2) {
                    select.activity.joinPartyRoom(true)
                }
            }
        }
    }

    /**
     * An empty list configures the avatar with a null role and style 1, makes it unclickable and
     * leaves selectedRole as it was. A non-empty list picks the active role, binds the chooser and
     * checks for a last room. Both paths show flipper child 1 and slide the chooser away.
     */
    private fun applyRoles(roles: List<UserRole>) {
        if (!CollectionUtils.isNotEmpty(roles)) {
            findViewById<PartyRoleAvatar>(R.id.currentRole).configure(null, this, 1, null)
            findViewById<PartyRoleAvatar>(R.id.currentRole).isClickable = false
        } else {
            findViewById<PartyRoleAvatar>(R.id.currentRole).isClickable = true
            selectedRole = findActiveRole(roles)
            if (null == selectedRole) {
                selectedRole = roles[0]
            }
            findViewById<PartyRoleAvatar>(R.id.currentRole).configure(selectedRole, this, 4, null)
            findViewById<PartyRoleView>(R.id.choiceRole).bindRoles(roles, this, object : PartyRoleAvatar.RoleChoiceListener {
                override fun onRoleChoice(role: UserRole) {
                    // The second component of UserRole is taken as the role id. A choice from the
                    // panel uses type 0, so no join follows.
                    val (_, roleId) = role
                    useRole(roleId, 0)
                }
            })
            // No callback is passed. If the user declines restoring the last room, the room is
            // only kept in playingInfo for joinPartyRoom.
            checkLastRoom(null)
        }
        findViewById<ViewFlipper>(R.id.viewFlipper).displayedChild = 1
        switchRolePanel(true)
    }

    /**
     * Holds a last room the user declined to restore. While it is non-null, joinPartyRoom
     * re-checks the last room before requesting a new one.
     */
    private var playingInfo: PartyPlayingInfo? = null;

    /**
     * Reads the cached user info. For a master it asks the server: for example, status 0 or 90 (or
     * no data) gives mode 1 with openParty unselected, and status 5 gives mode 3. Non-masters get
     * mode 2 at once. A failed request leaves the mode as it was.
     */
    private fun refreshMasterState() {
        val userInfo = UserConfig.get().userInfo
        if (userInfo.isMaster) {
            PartyApiHolder.getService().getUserPlayingInfo(UserConfig.get().uid, object : ResponseCallback<Result<PartyPlayingInfo>>() {
                override fun onResponse(data: Result<PartyPlayingInfo>) {
                    val info = data.data
                    if (info == null || info.status == 0 || info.status == 90) {
                        findViewById<View>(R.id.openParty).isSelected = false
                        partyMode = 1
                    } else {
                        findViewById<View>(R.id.openParty).isSelected = true
                        partyMode = 3
                    }
                }
            })
        } else {
            partyMode = 2
        }
    }

    /**
     * Returns the first role whose useFlag is 1. If several roles match, the earliest wins; if
     * none match, the result is null.
     */
    private fun findActiveRole(roles: List<UserRole>): UserRole? {
        for (role in roles) {
            if (role.useFlag == 1) {
                return role
            }
        }
        return null
    }

    /**
     * With true, the choice panel slides out and then the current-role avatar slides in, and
     * hideView is hidden and disabled. With false, the avatar slides out and the chooser slides
     * in, while hideView becomes visible to catch the tap that closes it. The second slide starts
     * only when the first ends.
     */
    private fun switchRolePanel(showChoice: Boolean) {
        slidePanel(if (showChoice) findViewById<View>(R.id.choiceRole) else findViewById<View>(R.id.currentRole), false, object : Callback<Void> {
            override fun onResult(v: Void?) {
                slidePanel(if (showChoice) findViewById<View>(R.id.currentRole) else findViewById<View>(R.id.choiceRole), true, null)
            }
        })
        findViewById<View>(R.id.hideView).visibility = if (showChoice) View.GONE else View.VISIBLE
        findViewById<View>(R.id.hideView).isClickable = !showChoice
        findViewById<View>(R.id.hideView).isEnabled = !showChoice
    }

    /**
     * Slides along the view's current width over 300 ms. For example, with a width of 400, leaving
     * animates from 0 to 400. Entering makes the view visible, starts it at 400 and animates to 0.
     * A view that leaves stays visible, just moved off to the side.
     */
    private fun slidePanel(target: View, entering: Boolean, callback: Callback<Void>?) {
        target.run {
            var targetX = width
            if (entering) {
                visibility = View.VISIBLE
                translationX = targetX.toFloat()
                targetX = 0
            } else {
                translationX = 0F
            }
            animate().translationX(targetX.toFloat()).setDuration(300).setListener(AnimationEndCallback(callback)).start()
        }
    }

    /**
     * Android also calls onAnimationEnd after a cancel, so a follow-up slide still starts when an
     * animation is cut short. A null callback makes the end a no-op.
     */
    private class AnimationEndCallback(private val callback: Callback<Void>?) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            if (null != callback) {
                callback.onResult(null)
            }
        }
    }

    // Switches to the given role, then reloads the role list
    private fun useRole(roleId: Long, type: Int) {
        PartyApiHolder.getService().useRole(roleId, RoleSelectCallback(this, type));
    }

    /**
     * A remembered declined room sends control through checkLastRoom first. That call clears
     * playingInfo and asks again; on decline or no room, this method recurses with playingInfo
     * null and goes on to the join. Accepting the restore enters the old room instead. A valid
     * join result enters with enterType 7; otherwise loading stops and a toast is shown.
     */
    private fun joinPartyRoom(voice: Boolean) {
        startLoading()
        if (null != playingInfo) {
            checkLastRoom(object : Callback<Void> {
                override fun onResult(v: Void?) {
                    playingInfo = null
                    joinPartyRoom(voice)
                }
            })
            return
        }
        run {
            run {
                val result = UserConfig.get().getUserToken()
                PartyApiHolder.getService().requestJoin(voice, result, object : ResponseCallback<Result<PartyPlayingInfo>>() {
                    override fun onResponse(data: Result<PartyPlayingInfo>) {
                        val info = data.data
                        if (info != null && info.isValid()) {
                            startPartyRoom(7, info)
                        } else {
                            stopLoading()
                            showToast("当前没有舞会！")
                        }
                    }
                })
            }
        }
    }

    /**
     * Clears playingInfo first. When PartyStatus.exitRoomNormal is set, it skips the server and
     * runs the callback at once. Otherwise a valid last room prompts a confirm dialog: yes enters
     * it with enterType 7, and no stores it and runs the callback. With no valid room, the
     * callback runs directly.
     */
    private fun checkLastRoom(callback: Callback<Void>?) {
        playingInfo = null;
        if (PartyStatus.exitRoomNormal) {
            return if (callback != null) {
                callback.onResult(null)
            } else {
                Unit
            }
        }
        PartyApiHolder.getService().getLastRoom(object : ResponseCallback<Result<PartyPlayingInfo>>() {
            override fun onResponse(data: Result<PartyPlayingInfo>) {
                if (data.data != null && data.data!!.isValid()) {
                    showConfirmDialog(null, null, "恢复到上次的房间么？\n异常退出恢复重连", false, object : Callback<Boolean> {
                        override fun onResult(result: Boolean) {
                            if (result) {
                                startPartyRoom(7, data.data!!)
                            } else {
                                playingInfo = data.data;
                                if (callback != null) {
                                    callback.onResult(null)
                                }
                            }
                        }
                    })
                } else {
                    if (callback != null) {
                        callback.onResult(null)
                    }
                }
            }
        })
    }

    /**
     * The owner check overrides the passed type. For example, enterType 7 on a room whose ownUid
     * is the current uid becomes 1 and opens directly. Official rooms also open directly. Any
     * other room needs joinDance to admit the user first. On every direct path a missing role
     * stops entry with a toast.
     */
    private fun startPartyRoom(enterType: Int, roomInfo: PartyPlayingInfo) {
        startLoading()

        var actualEnterType = enterType
        if (roomInfo.ownUid == UserConfig.get().uid) {
            actualEnterType = 1;
        }

        // Owners (actualEnterType forced to 1) and rooms with danceType 1 skip the joinDance check
        // and open directly.
        if (actualEnterType == 1 || roomInfo.danceType == 1) {
            stopLoading()
            if (null == selectedRole) {
                showToast("请选择或创建一个角色")
                return
            }
            PartyRoomProxy.tryEnterRoom(roomInfo.danceId, roomInfo.ownUid)
            return
        }
        if (roomInfo.official == 1) {
            stopLoading()
            if (null == selectedRole) {
                showToast("请选择或创建一个角色")
                return
            }
            PartyRoomProxy.tryEnterRoom(roomInfo.danceId, roomInfo.ownUid)
            return
        }

        PartyApiHolder.getService().joinDance(roomInfo.danceId, object : ResponseCallback<Result<Any>>() {
            override fun onResponse(data: Result<Any>) {
                stopLoading()
                // Only a response with content whose data is a collection of exactly one item
                // counts as admitted.
                if (data.hasContent && CollectionUtils.sizeOf(data.data as? Collection<*>) == 1) {
                    if (null == selectedRole) {
                        showToast("请选择或创建一个角色")
                        return
                    }
                    PartyRoomProxy.tryEnterRoom(roomInfo.danceId, roomInfo.ownUid)
                    return
                }

                // The seat request is released without waiting for the result, and the user is
                // told the room is full.
                PartyApiHolder.getService().leaveDance(roomInfo.danceId, EmptyResultCallback())
                showToast("房间有点拥挤,请再挤一挤~")
            }
        })
    }

    companion object {
        /**
         * boolValue defaults to false; onCreate reads it to decide whether to show the three-step
         * guide.
         */
        fun launch(context: Context, boolValue: Boolean = false) {
            val intent = Intent(context, PartyMainActivity::class.java)
            intent.putExtra("boolValue", boolValue);
            context.startActivity(intent)
        }
    }

    /**
     * Ignores both outcomes. Because onFail does not call super, any failure handling in
     * ResponseCallback is skipped for these calls.
     */
    class EmptyResultCallback : ResponseCallback<Result<PartyPlayingInfo>>() {
        override fun onResponse(data: Result<PartyPlayingInfo>) {
        }

        override fun onFail(code: Int, cause: Throwable) {

        }
    }

}
