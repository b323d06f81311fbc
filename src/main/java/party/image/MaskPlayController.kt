/*
 * Turns the status in PartyRoomManage.instance.roomEntity into what the play area shows.
 * onStateChanged notices a new status, cancels the pending timerTask and runs that status's
 * handler. It then shows the flipper page from stageByStatus, unless the handler shows the page
 * itself and sets next to -1. After every pass, each member seat is redrawn by refreshGuestSeat
 * from currentStatus, handUid, speakingUids and raisedHandUids, and refreshPanel greys the stage
 * icons. The panel and recent fragments are looked up by tag in presenter.childManager and
 * committed with commitAllowingStateLoss.
 */
package party.image

import app.party.adapter.GrabMemberAdapter
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.AnimationDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.gcssloop.widget.RCImageView
import com.brisavex.base.components.MusicPlayer
import com.brisavex.base.components.ZegoManager
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.ClickThrottle
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.ExtensionModel
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.view.voice.RippleView
import com.brisavex.mask.MasterLevelActivity
import com.brisavex.mask.PanelFragment
import com.brisavex.mask.PartyRecentFragment
import com.brisavex.party.R
import com.brisavex.party.model.DanceApi
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.party.model.entity.PartyMember
import com.brisavex.party.model.entity.QuestionInfo
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import party.dialog.PartyDialogs
import app.party.dialog.StartEnsureDialog
import io.reactivex.disposables.Disposable
import app.monitor.ClickEvent
import party.mask.ui.MaskRoomPresenter
import home.state.PartySettings
import party.binding.PartyRoomBinding2
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.Result
import com.brisavex.party.model.entity.TaskInfo

/**
 * Drives the central play area of the mask party room from the room status:
 * flipper pages, the panel fragment, guest seats and the recent message page.
 */
class MaskPlayController(
    private val presenter: MaskRoomPresenter,
    private val binding: PartyRoomBinding2,
) {
    private var inAnimEnabled = false
    /**
     * Holds the one pending delayed status step. Each scheduler cancels it before replacing it, a
     * status change cancels it, and release cancels it.
     */
    private var timerTask: Runnable? = null
    /**
     * Starts at -1, so the first valid entity status always counts as a change in onStateChanged.
     */
    private var currentStatus = -1
    /**
     * Uid of the raised-hand member; -1 means none. refreshGuestSeat only picks the hand level
     * while this is above 0.
     */
    private var handUid = -1L
    private var subscription: Disposable? = null
    /**
     * Filled by addRaisedHand without duplicates and cleared when status 10 or 15 starts. Waiting
     * seats listed here show a greyed bubble.
     */
    private var raisedHandUids: MutableList<Long> = ArrayList()
    /**
     * Changed by setSpeaking. Membership decides whether refreshGuestSeat draws the normal name
     * style or the status text, and getSpeakingUids hands out this same set.
     */
    private val speakingUids: MutableSet<Long> = LinkedHashSet()
    private var grabAdapter: GrabMemberAdapter? = null
    /**
     * Built once by scheduleReminder and reused, so the same object can be cancelled later.
     */
    private var reminderTask: Runnable? = null
    /**
     * Records every index passed to showPage, including indexes of 100 and above that are never
     * displayed; isInChoosePhase compares against it.
     */
    private var lastPageIndex = -1

    // Pages of 100 and above are not shown in the flipper
    private fun showPage(index: Int) {
        lastPageIndex = index
        if (index < 100) {
            // These five statuses switch pages without the scale-in animation. For example, status
            // 58 shows page 8 at once.
            setAnimationEnabled(currentStatus !in intArrayOf(10, 15, 58, 64, 72))
            binding.llPlayContent.maskViewAnimator.displayedChild = index
        }
    }

    private fun setAnimationEnabled(enabled: Boolean) {
        inAnimEnabled = enabled
        // The animator is only touched when the wanted state differs from its current
        // in-animation. Re-enabling loads scale_in_y again.
        if (enabled && binding.llPlayContent.maskViewAnimator.inAnimation == null) {
            binding.llPlayContent.maskViewAnimator.setInAnimation(AppHelper.getApplication(), R.anim.scale_in_y)
        } else if (!enabled && binding.llPlayContent.maskViewAnimator.inAnimation != null) {
            binding.llPlayContent.maskViewAnimator.inAnimation = null
        }
    }

    // Shows, hides or adds the panel fragment; retries while the flipper has no height yet
    private fun togglePanelFragment(type: Int = CHOOSE_FRAG_SEAT_INDEX, hide: Boolean = false, retry: Int = 0) {
        // With retry going 0 to 3, adding a fragment gives up after four 100 ms waits (about 400
        // ms) if the flipper still has no height.
        if (retry > 3) return
        if (presenter.isActive.not()) return
        // Hiding when no fragment exists leaves the new transaction uncommitted, so nothing
        // changes.
        presenter.childManager?.beginTransaction()?.also { transaction ->
            val fragment = findPanelFragment()
            if (hide && fragment != null) {
                transaction.hide(fragment).commitAllowingStateLoss()
            } else if (!hide && fragment != null) {
                transaction.show(fragment).commitAllowingStateLoss()
                // An existing fragment is switched to the new type rather than added again.
                fragment.setPanelType(type)
            } else if (!hide && fragment == null) {
                val action = Runnable {
                    if (presenter.isActive) {
                        val pageHeight = binding.llPlayContent.maskViewAnimator.height
                        // Sum of the flipper's top and the content root's top, in pixels, passed
                        // to the new fragment together with the flipper height.
                        val topRatio = binding.llPlayContent.maskViewAnimator.top + binding.llPlayContent.root.top
                        if (pageHeight == 0) {
                            togglePanelFragment(type, false, retry + 1)
                        } else {
                            val panelFragment = PanelFragment.newInstance(type, pageHeight, topRatio)
                            // The tag must match the one used by findPanelFragment and release.
                            transaction.add(R.id.flQuestionPage, panelFragment, "MaskPanelFragment")
                            transaction.commitAllowingStateLoss()
                        }
                    }
                }
                // When the flipper is already measured, the fragment is added in the same call.
                if (binding.llPlayContent.maskViewAnimator.height == 0) {
                    CommUtil.runOnMainThreadDelayed(100L, action)
                } else {
                    action.run()
                }
            }
        }
    }

    // Status 40: loading animation
    private fun startPlayAnimation() {
        resetPanels()
        // The countdown drawable must be an AnimationDrawable, or the cast throws.
        val drawable = binding.llPlayContent.ivCountdown.drawable
        (drawable as AnimationDrawable).start()
        presenter.chatPresenter.updateStatusView()
        // For status 40, onStateChanged first shows page 1 from stageByStatus. After 2400 ms this
        // switches to page 2. A status change before then cancels it.
        timerTask = Runnable { showPage(2) }
        CommUtil.runOnMainThreadDelayed(2400L, timerTask!!)
    }

    // Status 61: custom interactions
    @SuppressLint("InflateParams")
    private fun showCustomInteractions() {
        resetPanels()
        binding.llPlayContent.dressItemContainer.removeAllViews()
        // Adds one row per task, in task order; markTaskChecked relies on row index matching task
        // index. A null task list leaves the container empty.
        PartyRoomManage.instance.roomEntity.tasks?.forEach { task ->
            val view = presenter.activity.layoutInflater.inflate(R.layout.mask_item_custom_interact, null)
            val btn = view.findViewById<Button>(R.id.btnCustom)
            val check = view.findViewById<View>(R.id.ivCustomCheck)
            btn.text = task.topicTypeName
            // Only the owner gets click actions; other users see the buttons with no action.
            if (PartyRoomManage.instance.isSelfOwner) {
                btn.setOnClickListener {
                    DanceRoomApi.instance.createCustomTheme(
                        PartyRoomManage.instance.danceId,
                        task.taskId,
                        TaskStartCallback(check, task)
                    )
                }
            }
            binding.llPlayContent.dressItemContainer.addView(view)
        }
    }

    // Status 62: delayed topic show
    private fun scheduleTopicShow(next: Int) {
        // Lets a long task rule scroll inside its TextView.
        binding.llPlayContent.tvCustomContent.movementMethod = ScrollingMovementMethod.getInstance()
        // Cancels any earlier pending step, so only this topic show is pending.
        CommUtil.cancelMainThreadTask(timerTask)
        timerTask = Runnable {
            if (presenter.isActive) {
                val task = PartyRoomManage.instance.roomEntity.tasks
                    ?.firstOrNull { it.taskId == PartyRoomManage.instance.roomEntity.currentTopicId }
                if (task != null) {
                    binding.llPlayContent.tvCustomTitle.text = task.topicTypeName
                    binding.llPlayContent.tvCustomContent.text = task.taskRule
                } else {
                    binding.llPlayContent.tvCustomTitle.text = ""
                    binding.llPlayContent.tvCustomContent.text = ""
                }
                // The page is only shown after the delay, which is why onStateChanged sets next to
                // -1 for status 62.
                showPage(next)
            }
        }
        CommUtil.runOnMainThreadDelayed(1500L, timerTask!!)
    }

    // Status 72: sending hearts
    private fun showChooseHeartMode() {
        // Cards are only built when none exist, so cards already laid out at status 71 are reused.
        if (binding.llPlayContent.glHeartMove.childCount == 0) {
            layoutGuestCards(0)
        }
        val manage = PartyRoomManage.instance
        if (manage.roomEntity.isSelfHero) {
            val message = SpannableString(if (manage.isBoyHero) "拖拽爱心到女生头像" else "拖拽爱心到男生头像")
            // The span colours the characters at index 5 and 6 of the prompt, in a colour that
            // depends on isBoyHero.
            message.setSpan(
                ForegroundColorSpan(Color.parseColor(if (manage.isBoyHero) "#F870A4" else "#6C9DF7")),
                5,
                7,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.llPlayContent.tvHandTip.text = message
        } else {
            binding.llPlayContent.tvHandTip.text = if (manage.isBoyHero) "等待男生送心" else "等待女生送心"
        }
        if (manage.roomEntity.isSelfHero) {
            val members = mutableListOf<PartyMember>()
            // Same filter as layoutGuestCards (status 10 and guest), so a chosen index refers to
            // the same member as the card at that position.
            manage.roomEntity.members.forEach { if (it.status == 10 && it.isGuest) members.add(it) }
            presenter.chatPresenter.showChooseHeartMode(members.size) { index ->
                if (index != -1) {
                    if (index >= 0 && index < members.size) {
                        val boy = members[index]
                        CommUtil.logDebug("Party_boy_choose_girl", "$index, ${boy.uid}")
                        ClickEvent.HighDanceSendHeartClick.click(
                            model = ExtensionModel(0, 0, "", PartyRoomManage.instance.roomEntity.ownUid, boy.uid, 0, 0)
                        )
                        // The select call goes out 1500 ms after the click event is logged. This
                        // runnable is not stored in timerTask, so a status change does not cancel
                        // it.
                        CommUtil.runOnMainThreadDelayed(1500L) {
                            UmengEvent.MaskAllSendHeart.click()
                            if (!PartyRoomManage.instance.isBoyHero) UmengEvent.MaskGirlSendHeart.click()
                            DanceApi.selectBoy(
                                PartyRoomManage.instance.danceId,
                                boy.uid, ChooseGirlResultCallback()
                            )
                        }
                    }
                } else {
                    DanceRoomApi.instance.giveUpBoy(PartyRoomManage.instance.danceId)
                    UmengEvent.MaskAllGiveUp.click()
                }
            }
        }
    }

    private fun onRollQuestionDone(info: QuestionInfo?) {
        if (info == null) return
        // The tip image is picked by testing truth, then KTV, then act; anything else falls back
        // to the draw image.
        binding.llPlayContent.ivGrabTip.setImageResource(
            if (info.isTruthTopic()) R.mipmap.mask_tip_choose_truth
            else if (info.isKtvTopic()) R.mipmap.mask_tip_choose_song
            else if (info.isActTopic()) R.mipmap.mask_tip_choose_act
            else R.mipmap.party_pop_choose_draw
        )
        val members = mutableListOf<PartyMember>()
        // Truth and act topics list the first room member before the question's member. For
        // example, a truth topic gives [members[0], the member for info.uid]. If info.uid is not
        // in the room, only the first member remains.
        if (info.isTruthTopic() || info.isActTopic()) {
            PartyRoomManage.instance.apply { if (roomEntity.members.size > 0) members.add(roomEntity.members.first()) }
        }
        PartyRoomManage.instance.roomEntity.getMember(info.uid)?.let { members.add(it) }
        grabMemberAdapter()?.items = members
        // Hides the progress bar that showGrabPhase started, now that the result is known.
        binding.llPlayContent.grabProgressbar.visibility = View.GONE
    }

    // Status 55: delayed question check
    private fun scheduleRollCheck(next: Int) {
        CommUtil.cancelMainThreadTask(timerTask)
        // Runs 1500 ms after status 55 starts. For KTV topics, the picked songs are cleared and
        // the current song is fetched before panel type 2 opens. Other topics open the panel at
        // once.
        timerTask = Runnable {
            if (presenter.isActive) {
                PartyRoomManage.instance.fetchQuestionInfo(true) { info ->
                    if (info == null) return@fetchQuestionInfo
                    if (info.isKtvTopic()) {
                        PartyRoomManage.instance.apply {
                            clearPickedSongs()
                            fetchCurrentSong(true) {
                                togglePanelFragment(2, false, 0)
                                presenter.onStatusAction()
                            }
                        }
                    } else {
                        togglePanelFragment(2, false, 0)
                        presenter.onStatusAction()
                    }
                }
                // The page is shown when the runnable fires, before the question fetch returns; a
                // negative next skips it.
                if (next >= 0) showPage(next)
            }
        }
        CommUtil.runOnMainThreadDelayed(1500L, timerTask!!)
    }

    // Status 58 / 64
    private fun resetGuestSeats() {
        binding.llPlayContent.llDeclareContent.visibility = View.VISIBLE
        binding.flDeclareArea.visibility = View.GONE
        // Each guest who is not off gets updateSeatForMember(uid, false). That reveals a holder's
        // hidden declare slot with a pop-in.
        if (currentStatus == 58 || currentStatus == 64) {
            PartyRoomManage.instance.roomEntity.members.forEach { member ->
                if (member.isGuest && !member.isOff) {
                    updateSeatForMember(member.uid, false)
                }
            }
        }
    }

    // Status 52: grab phase
    private fun showGrabPhase(next: Int) {
        togglePanelFragment(hide = true)
        PartyRoomManage.instance.apply {
            refreshRoom()
            grabMemberAdapter()?.clear()
            val taskType = roomEntity.currentTaskType
            binding.llPlayContent.ivGrabTip.setImageResource(
                when (taskType) {
                    1 -> R.mipmap.mask_tip_choose_truth
                    3 -> R.mipmap.mask_tip_choose_act
                    6 -> R.mipmap.mask_tip_choose_song
                    else -> R.mipmap.party_pop_choose_draw
                }
            )
            val members = mutableListOf<PartyMember>()
            if ((taskType == 1 || taskType == 3) && roomEntity.members.size > 0) {
                members.add(roomEntity.members.first())
            }
            // An empty PartyMember stands in the list until onRollQuestionDone replaces the items.
            // For example, type 1 gives [first member, empty member].
            members.add(PartyMember())
            grabMemberAdapter()?.items = members
        }
        binding.llPlayContent.grabProgressbar.visibility = View.VISIBLE
        // The grab bar runs for 5000 ms.
        binding.llPlayContent.grabProgressbar.start(5000L)
        // The page is shown here, so onStateChanged sets next to -1 to avoid showing it twice.
        showPage(next)
    }

    // Status 53: question phase
    private fun showQuestionPhase() {
        // Clears the list now; onRollQuestionDone fills it again when the fetch returns.
        grabMemberAdapter()?.clear()
        PartyRoomManage.instance.fetchQuestionInfo(true) { info -> onRollQuestionDone(info) }
    }

    // Status 54
    private fun showPhaseFiftyFour(next: Int) {
        // Both the page and the seat panel wait for the fetch callback; the fetched info itself is
        // not read here.
        PartyRoomManage.instance.fetchQuestionInfo(true) { info ->
            showPage(next)
            togglePanelFragment(CHOOSE_FRAG_SEAT_INDEX, false, 0)
        }
    }

    // Status 59
    private fun showPhaseFiftySix() = togglePanelFragment(6, false, 0)

    // Status 551
    private fun showExtraPanel() {
        // Only the state is reset, not the panel, so togglePanelFragment shows or switches the
        // existing panel to type 7 instead of hiding it first.
        resetState()
        togglePanelFragment(7, false, 0)
    }

    // Status 56 / 63: declare phase
    private fun showDeclarePhase() {
        resetPanels()
        ZegoManager.audioEffectManager.release()
        binding.llPlayContent.tvDeclareTip.text =
            if (PartyRoomManage.instance.isBoyHero) "女生表态" else "男生表态"
        val myGod = if (PartyRoomManage.instance.roomEntity.isSelfHero) "我" else "Ta"
        binding.llPlayContent.tvDeclareTipDetail.text =
            (if (PartyRoomManage.instance.isBoyHero) "场上哪位女生会为" else "场上哪位男生会为") + myGod + "留心"
        // The declare bar runs for 6000 ms.
        binding.llPlayContent.declareProgressbar.start(6000L)
        // Every declare slot starts hidden. updateSeatForMember reveals them one by one at status
        // 58/64, or when a member gives up.
        for (i in 0 until binding.llPlayContent.llDeclareContent.childCount) {
            binding.llPlayContent.llDeclareContent.getChildAt(i).visibility = View.INVISIBLE
        }
        // Only a seated guest who has not turned off the light gets the two buttons. Their
        // listeners are replaced on each entry.
        if (PartyRoomManage.instance.roomEntity.isSelfGuest &&
            !PartyRoomManage.instance.roomEntity.isSelfOffLight
        ) {
            binding.flDeclareArea.visibility = View.VISIBLE
            binding.btnDeclareGiveUP.setOnClickListener {
                ClickEvent.HighDanceDestroyHeartClick.click(
                    model = ExtensionModel(
                        0,
                        0,
                        "",
                        PartyRoomManage.instance.roomEntity.ownUid,
                        0,
                        0,
                        0
                    )
                )
                binding.flDeclareArea.visibility = View.GONE
                PartyRoomManage.instance.playAudioUrl("assets://sound/party_off_light.mp3")
                // Giving up plays the off-light sound and calls setLight with true; the favour
                // button calls it with false.
                DanceRoomApi.instance.setLight(PartyRoomManage.instance.danceId, true)
            }
            binding.btnDeclareFavor.setOnClickListener {
                ClickEvent.HighDanceKeepHeartClick.click(
                    model = ExtensionModel(
                        0,
                        0,
                        "",
                        PartyRoomManage.instance.roomEntity.ownUid,
                        0,
                        0,
                        0
                    )
                )
                binding.flDeclareArea.visibility = View.GONE
                DanceRoomApi.instance.setLight(PartyRoomManage.instance.danceId, false)
            }
        }
        binding.llPlayContent.llDeclareContent.visibility = View.VISIBLE
    }

    // Status 74: end phase
    private fun showEndPhase() {
        resetState()
        togglePanelFragment(4, false, 0)
        // The panel is hidden again after REMINDER_DELAY_SHORT (5000 ms) unless another reminder
        // replaces it.
        scheduleReminder(false)
    }

    // Status 10: owner phase
    private fun showMasterPhase() {
        // A new round clears raised hands and the stored question.
        raisedHandUids.clear()
        binding.flMasterNotice.visibility = View.GONE
        PartyRoomManage.instance.setQuestionInfo(null)
        val masterUser = PartyRoomManage.instance.roomEntity.owner
        binding.llPlayContent.tvReadyAttention.bindTarget(
            PartyRoomManage.instance.roomEntity.ownUid,
            false
        )
        AppHelper.loadAvatarSized(
            masterUser.photo,
            binding.llPlayContent.ivMasterAvatar,
            false,
            AppHelper.dp2px(80f)
        )
        // The level comes back asynchronously. A null level hides the badge; otherwise the badge
        // image is loaded and opens MasterLevelActivity with that level.
        PartyRoomManage.instance.fetchHighMasterLevel { level ->
            if (level != null) {
                binding.llPlayContent.ivMasterLevel.visibility = View.VISIBLE
                presenter.imageLoader?.load(level.h3F)?.into(binding.llPlayContent.ivMasterLevel)
                binding.llPlayContent.ivMasterLevel.setOnClickListener {
                    MasterLevelActivity.start(presenter.activity, level.level)
                }
            } else {
                binding.llPlayContent.ivMasterLevel.visibility = View.GONE
            }
        }
        binding.llPlayContent.tvReadyMasterName.text = masterUser.nickName
        presenter.chatPresenter.updateStatusView()
    }

    // Status 51: owner chooses the interaction type
    private fun bindActionButtons() {
        ZegoManager.audioEffectManager.release()
        resetPanels()
        val tasks = PartyRoomManage.instance.roomEntity.tasks
        // The custom button only appears when the room has tasks.
        binding.llPlayContent.tvTopicCustom.visibility = if (tasks.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (PartyRoomManage.instance.isSelfOwner) {
            binding.llPlayContent.tvTopicTruth.setOnClickListener {
                UmengEvent.MaskChooseTruth.click()
                // All five buttons share one throttle key, so a tap on any of them blocks the
                // others during the throttle window. The Umeng event is counted before the
                // throttle check, so even throttled taps count.
                if (ClickThrottle.allow("HeaderProxy_chooseTopicType")) {
                    DanceRoomApi.instance.createThemeStep(PartyRoomManage.instance.danceId, 1)
                }
            }
            binding.llPlayContent.tvTopicKtv.setOnClickListener {
                UmengEvent.MaskChooseKtv.click()
                if (ClickThrottle.allow("HeaderProxy_chooseTopicType")) {
                    DanceRoomApi.instance.createThemeStep(PartyRoomManage.instance.danceId, 6)
                    val music = MusicPlayer.currentMusic
                    // Background music is only paused when either MusicPlayer's current track or
                    // the Zego player reports playing.
                    if (music?.isPlaying == true || ZegoManager.playerListeners.isPlaying() == true) {
                        // Pause the background music when a song topic is chosen
                        MusicPlayer.performAction(null, 0f, 1)
                        presenter.activity.showToast("背景乐已暂停")
                    }
                }
            }
            binding.llPlayContent.tvTopicAct.setOnClickListener {
                UmengEvent.MaskChooseAct.click()
                if (ClickThrottle.allow("HeaderProxy_chooseTopicType")) {
                    DanceRoomApi.instance.createThemeStep(PartyRoomManage.instance.danceId, 3)
                }
            }
            binding.llPlayContent.tvTopicDraw.setOnClickListener {
                UmengEvent.MaskChooseDraw.click()
                if (ClickThrottle.allow("HeaderProxy_chooseTopicType")) {
                    DanceRoomApi.instance.createThemeStep(PartyRoomManage.instance.danceId, 4)
                }
            }
            binding.llPlayContent.tvTopicCustom.setOnClickListener {
                UmengEvent.MaskChooseCustom.click()
                if (ClickThrottle.allow("HeaderProxy_chooseTopicType")) {
                    DanceRoomApi.instance.createThemeStep(PartyRoomManage.instance.danceId, 60)
                }
            }
        } else {
            // Non-owners only get the waiting text.
            binding.llPlayContent.tvChooseTopicType.text = "等待房主选择互动类型"
        }
    }

    // Status 80: guest turn
    private fun showGuestTurn() {
        resetState()
        togglePanelFragment(3, false, 0)
        scheduleReminder(false)
    }

    // Status 41: virtual images of the guests
    private fun showGuestOff() {
        resetPanels()
        CommUtil.cancelMainThreadTask(timerTask)
        timerTask = Runnable {
            // Runs 1500 ms after status 41 starts and does nothing if the presenter is no longer
            // active.
            if (!presenter.isActive) return@Runnable
            // Sets the flipper directly rather than through showPage. So lastPageIndex stays 3,
            // the page that onStateChanged showed for status 41.
            binding.llPlayContent.maskViewAnimator.displayedChild = 15
            PartyRoomManage.instance.roomEntity.members.forEach { member ->
                val container = binding.llPlayContent.gvGuests.getChildAt(member.order) as ViewGroup
                val bg = container.findViewById<RCImageView>(R.id.ivVirtualImageBg)
                val body: AppCompatImageView = container.findViewById<RCImageView>(R.id.ivVirtualImageBody)
                // Holders get their dress background and body, with sex-based defaults when the
                // body photo is empty. Other seats get a plain colour and the male body.
                if (member.isHolder) {
                    val defaultBody =
                        if (member.user?.sex == 1) R.mipmap.dress_body_with_dress_male else R.mipmap.dress_body_with_dress_female
                    val defaultBg =
                        if (member.user?.sex == 1) "http://static.cdn.example/party-male-full.png"
                        else "http://static.cdn.example/party-female-full.png"
                    val bodyUrl =
                        if (member.partyDressPhoto?.dressPersonPhoto.isNullOrEmpty()) defaultBg else member.partyDressPhoto?.dressPersonPhoto
                    presenter.imageLoader?.load(member.partyDressPhoto?.dressBackground)
                        ?.placeholder(R.mipmap.bg_dress_default)?.into(bg)
                    presenter.imageLoader?.load(bodyUrl)?.placeholder(defaultBody)?.into(body)
                } else {
                    bg.setImageResource(R.color.yellow_fff7b2)
                    body.setImageResource(R.mipmap.dress_body_with_dress_male)
                }
                container.tag = member
                // bg.tag marks that the click listener is already attached. Later runs only update
                // container.tag, which the listener reads at click time.
                if (bg.tag != true) {
                    bg.tag = true
                    container.setOnClickListener { v ->
                        presenter.onGuestClick(v.tag as PartyMember)
                    }
                }
            }
            presenter.chatPresenter.updateMasterStatus()
        }
        CommUtil.runOnMainThreadDelayed(1500L, timerTask!!)
    }

    // Status 15: waiting for guests
    private fun openGuestPicker() {
        resetPanels()
        raisedHandUids.clear()
        // Hides any hand bubble still visible from the previous round.
        if (binding.llPlayContent.flHandChoose.visibility == View.VISIBLE) {
            for (i in 0 until binding.llPlayContent.flHandChoose.childCount) {
                val bubble = binding.llPlayContent.flHandChoose.getChildAt(i)
                if (bubble.visibility == View.VISIBLE) {
                    bubble.visibility = View.INVISIBLE
                }
            }
        }
        // The start dialog opens at most once every 5000 ms, and only for users who are neither
        // seated nor the owner.
        if (ClickThrottle.tryAcquireThrottle("HeaderProxy_switchWaiting", 5000L)) {
            if (!PartyRoomManage.instance.isSelfOnSeat && !PartyRoomManage.instance.isSelfOwner) {
                StartEnsureDialog(presenter.activity) { go ->
                    if (go) {
                        DanceRoomApi.instance.setMemberReady(PartyRoomManage.instance.danceId)
                    } else {
                        // Declining sends interact message 3114 with one's own uid and marks one's
                        // own hand raised locally.
                        PartyRoomManage.instance.sendInteractMessage(
                            3114,
                            null,
                            0,
                            UserManager.instance.getUid2(),
                            false
                        )
                        addRaisedHand(UserManager.instance.getUid2())
                    }
                }.show2()
            }
        }
    }

    // Stage indicators by status range and the chat elevation
    private fun refreshPanel() {
        // Each stage icon is in colour only inside its status range. For example, status 52
        // colours the hand icon and greys the other two.
        if (currentStatus !in 40..41) ViewStyleUtils.setGrayscale(binding.llPlayContent.ivMaskLinkIntroduce, true)
        else ViewStyleUtils.setGrayscale(binding.llPlayContent.ivMaskLinkIntroduce, false)
        if (currentStatus !in 50..64) ViewStyleUtils.setGrayscale(binding.llPlayContent.ivMaskLinkHand, true)
        else ViewStyleUtils.setGrayscale(binding.llPlayContent.ivMaskLinkHand, false)
        if (currentStatus !in 70..81) ViewStyleUtils.setGrayscale(binding.llPlayContent.ivMaskLinkInteract, true)
        else ViewStyleUtils.setGrayscale(binding.llPlayContent.ivMaskLinkInteract, false)
        // Elevation drops to 0 at status 54. Elsewhere it is restored to 2 dp only if it is below
        // 1, so it is not reset on every pass.
        if (currentStatus == 54) {
            binding.gvGuestsChat.elevation = 0f
        } else if (binding.gvGuestsChat.elevation < 1f) {
            binding.gvGuestsChat.elevation = AppHelper.dp2px(2f).toFloat()
        }
    }

    /**
     * Null when there is no child manager, no fragment under the tag, or the fragment is not a
     * PanelFragment.
     */
    private fun findPanelFragment(): PanelFragment? =
        presenter.childManager?.findFragmentByTag("MaskPanelFragment") as? PanelFragment

    private fun grabMemberAdapter(): GrabMemberAdapter? {
        // Built on first use with a horizontal layout manager; later calls return the same
        // adapter.
        if (grabAdapter == null) {
            grabAdapter = GrabMemberAdapter(
                binding.llPlayContent.rcGrabMembers,
                ArrayList()
            )
            binding.llPlayContent.rcGrabMembers.layoutManager =
                LinearLayoutManager(presenter.activity, LinearLayoutManager.HORIZONTAL, false)
            binding.llPlayContent.rcGrabMembers.adapter = grabAdapter
        }
        return grabAdapter
    }

    private fun scheduleReminder(trigger: Boolean) {
        // The same runnable is reused, so the reminder can be cancelled in release. Any pending
        // hide is cancelled before scheduling again, so only one is ever pending.
        if (reminderTask == null) reminderTask = Runnable { resetPanelsDelayed() }
        CommUtil.cancelMainThreadTask(reminderTask)
        CommUtil.runOnMainThreadDelayed(
            if (trigger) REMINDER_DELAY_LONG else REMINDER_DELAY_SHORT,
            reminderTask!!
        )
    }

    private fun resetPanelsDelayed() = togglePanelFragment(hide = true)

    private fun resetState() {
        PartyRoomManage.instance.setQuestionInfo(null)
        presenter.chatPresenter.updateMasterStatus()
        // Declare slots are hidden and their container set to GONE only when it is showing.
        if (binding.llPlayContent.llDeclareContent.visibility == View.VISIBLE) {
            for (i in 0 until binding.llPlayContent.llDeclareContent.childCount) {
                binding.llPlayContent.llDeclareContent.getChildAt(i).visibility = View.INVISIBLE
            }
            binding.llPlayContent.llDeclareContent.visibility = View.GONE
        }
        // Closing the heart-touch area also cancels the chat presenter's animators.
        if (binding.rlTouchHeart.visibility == View.VISIBLE) {
            binding.rlTouchHeart.visibility = View.GONE
            presenter.chatPresenter.cancelAnimators()
        }
        if (binding.flDeclareArea.visibility == View.VISIBLE) {
            binding.flDeclareArea.visibility = View.GONE
        }
        handUid = -1L
        // Hand floats are only refreshed while the countdown image is visible.
        if (binding.llPlayContent.ivCountdown.visibility == View.VISIBLE) {
            presenter.chatPresenter.updateHandFloats()
        }
    }

    private fun resetPanels() {
        // Hides the panel before clearing state.
        togglePanelFragment(hide = true)
        resetState()
    }

    fun markTaskChecked(taskId: Long, hint: Boolean) {
        // With hint, the check mark goes on the row at the task's index. For example, the third
        // task's id marks row 2, if that row exists. Without hint, the panel's question time is
        // updated instead.
        if (hint) {
            val index = PartyRoomManage.instance.roomEntity.tasks
                ?.indexOfFirst { it.taskId == taskId } ?: -1
            if (index >= 0 && index < binding.llPlayContent.dressItemContainer.childCount) {
                binding.llPlayContent.dressItemContainer.getChildAt(index)
                    .findViewById<View>(R.id.ivCustomCheck).visibility = View.VISIBLE
            }
        } else {
            findPanelFragment()?.updateQuestionTime(taskId)
        }
    }

    fun toggleRecentFragment(hide: Boolean) {
        val mgr = presenter.childManager ?: return
        val transaction = mgr.beginTransaction()
        // Hiding calls onLazyInit on the fragment and then hides it. Hiding when no fragment
        // exists does nothing, including to the container.
        val fragment = mgr.findFragmentByTag("RecentMessageFragment") as? PartyRecentFragment
        if (hide && fragment != null) {
            fragment.onLazyInit()
            transaction.hide(fragment).commitAllowingStateLoss()
            binding.flRecentPage.visibility = View.GONE
        } else if (!hide) {
            // Showing resumes and shows an existing fragment, or adds a new one under the same
            // tag. Either way the container becomes visible.
            if (fragment != null) {
                fragment.onResumeVisible()
                transaction.show(fragment).commitAllowingStateLoss()
            } else {
                val newFrag = PartyRecentFragment.newInstance(0, true, 0)
                transaction.add(R.id.flRecentPage, newFrag, "RecentMessageFragment")
                transaction.commitAllowingStateLoss()
            }
            binding.flRecentPage.visibility = View.VISIBLE
        }
    }

    fun updateSeatForMember(uid: Long, fromSelf: Boolean) {
        val member = PartyRoomManage.instance.roomEntity.getMember(uid) ?: return
        // Only holders have a declare slot, found at member.order.
        if (member.isHolder) {
            val child = binding.llPlayContent.llDeclareContent.getChildAt(member.order)
            if (fromSelf) {
                // A member acting themselves is forced to status 90. The seat is then redrawn
                // greyed and disabled, and the heart-broken effect plays at the slot's screen
                // position and size.
                member.status = 90
                refreshGuestSeat(member)
                val loc = IntArray(2)
                child.getLocationOnScreen(loc)
                presenter.chatPresenter.showHeartBroken(
                    loc[0].toFloat(),
                    loc[1].toFloat(),
                    child.width,
                    child.height
                )
            } else if (child.visibility != View.VISIBLE) {
                child.visibility = View.VISIBLE
                presenter.chatPresenter.popInView(child)
            }
        }
    }

    fun refreshGuestSeat(member: PartyMember?) {
        if (member == null) return
        // The seat score is refreshed even when the rest of the redraw is skipped.
        presenter.chatPresenter.refreshSeatScore(member)
        val layout = binding.llPlayContent.gvGuests.getChildAt(member.order) as ViewGroup
        val tvStatus = layout.findViewById<TextView>(R.id.tvGuestSeatDisable)
        val ivOp = layout.findViewById<RCImageView>(R.id.ivGuestSeatOperate)
        // True only when the previous render took the selected status-text branch, since that sets
        // tvStatus.isSelected.
        val isOff = tvStatus.isSelected
        val initStatus = PartyRoomManage.instance.roomEntity.isInitStatus
        // Skip the rebuild when nothing shown on the seat has changed
        if (!initStatus) {
            // Outside the initial status, the rebuild is skipped when all of these hold: the
            // status is not 55, 56 or 63; no operate icon is showing; the isOff flag matches
            // speaking membership; no hand is raised; and member.isSame the copy tagged on the
            // last render. In that case, bubbles outside waiting are hidden first.
            if (currentStatus != 56 && currentStatus != 63 && currentStatus != 55 &&
                ivOp.visibility == View.GONE &&
                isOff == speakingUids.contains(member.uid) &&
                !raisedHandUids.contains(member.uid)
            ) {
                if (member.isSame(layout.tag as? PartyMember)) {
                    if (!PartyRoomManage.instance.roomEntity.isWaitingStatus &&
                        binding.llPlayContent.flHandChoose.visibility != View.GONE
                    ) {
                        binding.llPlayContent.flHandChoose.visibility = View.GONE
                    }
                    return
                }
            }
        }
        val isWaiting = PartyRoomManage.instance.roomEntity.isWaitingStatus
        val ripple = layout.findViewById<RippleView>(R.id.rippleView)
        val ivAvatar = layout.findViewById<RCImageView>(R.id.ivGuestAvatar)
        val statusBg = layout.findViewById<View>(R.id.llGuestSeatStatus)
        val tvSeat = layout.findViewById<TextView>(R.id.tvGuestSeatOrder)
        val seatSplit = layout.findViewById<View>(R.id.tvGuestSeatSplit)
        val ivMic = layout.findViewById<RCImageView>(R.id.ivGuestSeatMicro)
        val ivVoice = layout.findViewById<RCImageView>(R.id.ivGuestVoice)
        statusBg.setBackgroundResource(R.drawable.round_trans66)
        tvStatus.visibility = View.GONE
        tvSeat.visibility = View.VISIBLE
        seatSplit.visibility = View.VISIBLE
        ivOp.visibility = View.GONE
        ivMic.visibility = View.VISIBLE
        // Status 0 gives EMPTY (1). With an active handUid, the hero and the hand member get HAND
        // (4). Otherwise boy gives 2 and girl 3. For example, with handUid -1 a seated girl gets
        // 3.
        val level =
            if (member.status == 0) VIRTUAL_IMAGE_LEVEL_EMPTY else if (handUid > 0 && (member.isHero || member.uid == handUid)) VIRTUAL_IMAGE_LEVEL_HAND else if (member.isBoy) VIRTUAL_IMAGE_LEVEL_BOY else VIRTUAL_IMAGE_LEVEL_GIRL
        ivAvatar.setBgLevel(level)
        tvSeat.text = if (member.isSelf) "我" else member.index.toString()
        if (member.status == 0) {
            ripple.visibility = View.GONE
            ripple.stopRipple()
            seatSplit.visibility = View.GONE
            ivMic.visibility = View.GONE
            // An empty seat shows a sex level only in the initial status, when seats are unlocked,
            // and unless the viewer is seated with a different sex from the seat. For example, a
            // seated girl sees an empty boy seat as level 1.
            ivAvatar.setImageLevel(
                if (!initStatus || PartyRoomManage.instance.isSeatLocked ||
                    PartyRoomManage.instance.isSelfOnSeat && member.sex != UserManager.instance.getSex2()
                ) {
                    VIRTUAL_IMAGE_LEVEL_EMPTY
                } else if (member.isBoy) VIRTUAL_IMAGE_LEVEL_BOY else VIRTUAL_IMAGE_LEVEL_GIRL
            )
            if (initStatus && !ivAvatar.isEnabled) ViewStyleUtils.setGrayscale(layout, false)
            // At status 41 the empty guest cell itself is hidden. Otherwise, in initial or waiting
            // status, only its hand bubble is hidden.
            if (currentStatus == 41) {
                val child = binding.llPlayContent.gvGuests.getChildAt(member.order) as ViewGroup
                if (child.visibility == View.VISIBLE) child.visibility = View.INVISIBLE
            } else if (initStatus || isWaiting) {
                binding.llPlayContent.flHandChoose.getChildAt(member.order).visibility = View.INVISIBLE
            }
        } else {
            ripple.visibility = View.VISIBLE
            AppHelper.loadAvatar(member.user?.photo, ivAvatar)
            // Status 90 disables the avatar and greys the whole seat, and leaving 90 undoes both.
            // isEnabled works as the flag so the grayscale is not applied repeatedly.
            if (member.status == 90 && ivAvatar.isEnabled) {
                ivAvatar.isEnabled = false
                ViewStyleUtils.setGrayscale(layout, true)
            } else if (member.status != 90 && !ivAvatar.isEnabled) {
                ivAvatar.isEnabled = true
                ViewStyleUtils.setGrayscale(layout, false)
            }
            if (member.isSelf && PartySettings.isShowSeatTip(presenter.hashCode())) {
                PartyDialogs.showPlayingTipOnce(presenter.activity, ivAvatar)
            }
            if (isWaiting) {
                // bubbles
                if (binding.llPlayContent.flHandChoose.visibility != View.VISIBLE) {
                    binding.llPlayContent.flHandChoose.visibility = View.VISIBLE
                    for (i in 0 until binding.llPlayContent.flHandChoose.childCount) {
                        binding.llPlayContent.flHandChoose.getChildAt(i).visibility = View.INVISIBLE
                    }
                }
                val bubble =
                    binding.llPlayContent.flHandChoose.getChildAt(member.order) as RCImageView
                // Status 10 shows a colour bubble, a raised hand shows a greyed bubble, and any
                // other member has no bubble.
                when {
                    member.status == 10 -> {
                        bubble.visibility = View.VISIBLE
                        ViewStyleUtils.setGrayscale(bubble, false)
                    }
                    raisedHandUids.contains(member.uid) -> {
                        bubble.visibility = View.VISIBLE
                        ViewStyleUtils.setGrayscale(bubble, true)
                    }
                    else -> bubble.visibility = View.INVISIBLE
                }
            } else if (!initStatus && binding.llPlayContent.flHandChoose.visibility != View.GONE) {
                binding.llPlayContent.flHandChoose.visibility = View.GONE
            }
            if (!speakingUids.contains(member.uid) && !member.isVoiceMuteByMaster) {
                statusBg.setBackgroundResource(
                    if (member.isBoy) R.drawable.party_play_name_boy
                    else R.drawable.party_play_name_girl
                )
                // During answering, level 1 marks the member of a draw topic and level 2 the
                // singer of a KTV topic; otherwise -1. For example, a draw topic whose uid is this
                // member hides the seat number and shows ivOp at level 1.
                val helpIcon =
                    if (PartyRoomManage.instance.roomEntity.isAnsweringStatus) {
                        val topic = PartyRoomManage.instance.topicInfo
                        val song = PartyRoomManage.instance.songInfo2
                        if (topic != null) {
                            if (topic.isDrawTopic() && topic.uid == member.uid) {
                                1
                            } else if (topic.isKtvTopic() && song != null && song.singUid == member.uid) {
                                2
                            } else -1
                        } else -1
                    } else -1
                if (helpIcon != -1) {
                    tvSeat.visibility = View.GONE
                    ivOp.visibility = View.VISIBLE
                    ivOp.setImageLevel(helpIcon)
                }
                if (member.isVoiceMuteBySelf) {
                    ViewStyleUtils.setGrayscale(ivMic, true)
                } else {
                    ViewStyleUtils.setGrayscale(ivMic, false)
                }
            } else {
                // A speaking or master-muted member gets status text instead. Its selected state
                // is what the next call reads as isOff: false for a master mute, true otherwise.
                tvStatus.visibility = View.VISIBLE
                tvSeat.visibility = View.GONE
                seatSplit.visibility = View.GONE
                ivMic.visibility = View.GONE
                if (member.isVoiceMuteByMaster) {
                    tvStatus.text = "禁麦"
                    tvStatus.isSelected = false
                } else {
                    tvStatus.text = "掉线"
                    tvStatus.isSelected = true
                }
            }
            // Ripple colour follows the sex, and the voice icon is greyed for girls.
            if (member.isBoy) {
                ripple.setColor(AppHelper.getColor(R.color.party_wave_boy))
                ViewStyleUtils.setGrayscale(ivVoice, false)
            } else {
                ripple.setColor(AppHelper.getColor(R.color.party_wave_girl))
                ViewStyleUtils.setGrayscale(ivVoice, true)
            }
        }
        // The skip check compares against this tag, and the click listeners pass it to the
        // presenter.
        layout.tag = member.copy()
        // statusBg.tag marks that the listeners were added once. They read layout.tag at click
        // time, so they always get the last rendered member.
        if (statusBg.tag != true) {
            statusBg.tag = true
            layout.setOnClickListener { v ->
                presenter.onSeatClick(v.tag as PartyMember)
            }
            layout.setOnLongClickListener { v ->
                presenter.onMemberClick(v.tag as PartyMember)
                true
            }
        }
    }

    fun setSpeaking(uid: Long, speaking: Boolean) {
        if (speaking) speakingUids.add(uid) else speakingUids.remove(uid)
        // The owner's mic level is 3 while speaking, 2 when ivStarMicro is selected (set by
        // setVoiceMute), and 1 otherwise. Other uids redraw their seat, and unknown uids are
        // ignored.
        if (uid == PartyRoomManage.instance.roomEntity.ownUid) {
            val ripple = when {
                speakingUids.contains(uid) -> 3
                binding.ivStarMicro.isSelected -> 2
                else -> 1
            }
            binding.llPlayContent.ivMasterMicro.setImageLevel(ripple)
            binding.ivStarMicro.setImageLevel(ripple)
        } else {
            refreshGuestSeat(PartyRoomManage.instance.roomEntity.getMember(uid) ?: return)
        }
    }

    fun setVoiceMute(uid: Long, muted: Boolean, selfFlag: Boolean = false) {
        if (uid == PartyRoomManage.instance.roomEntity.ownUid) {
            // Same level rule as setSpeaking, but using muted. The selected flag keeps the mute
            // for later setSpeaking calls, and muting also stops both owner ripples.
            val ripple = when {
                speakingUids.contains(uid) -> 3
                muted -> 2
                else -> 1
            }
            binding.llPlayContent.ivMasterMicro.setImageLevel(ripple)
            binding.ivStarMicro.setImageLevel(ripple)
            binding.ivStarMicro.isSelected = muted
            if (muted) {
                binding.llPlayContent.masterRippleView.stopRipple()
                binding.starRippleView.stopRipple()
            }
        } else {
            PartyRoomManage.instance.roomEntity.getMember(uid)?.let { member ->
                if (selfFlag) {
                    member.setVoiceMuteBySelf(muted)
                } else {
                    member.setVoiceMuteByMaster(muted)
                }
                refreshGuestSeat(member)
                if (muted) {
                    presenter.chatPresenter.stopRippleAt(member.order)
                }
            }
        }
    }

    fun onStateChanged() {
        val entity = PartyRoomManage.instance.roomEntity
        // An invalid entity leaves everything, including currentStatus, untouched.
        if (!entity.isValid) return
        // Entered or re-read: the room pager and the gift float follow one's place in the room.
        (presenter.activity as? com.brisavex.party.PartyActivity)?.checkRoomDialog()
        // Handlers run only when the status changes; the same status again only redraws seats and
        // panels.
        if (currentStatus != entity.status) {
            currentStatus = entity.status
            // A status missing from stageByStatus updates currentStatus and then returns before
            // the timer is cancelled and before seats are redrawn. Status 57 is in the map (page
            // 16) but has no branch below, so only page 16 is shown.
            var next = stageByStatus[currentStatus] ?: return
            // Cancels the previous status's delayed step so it cannot act under the new status.
            timerTask?.let { CommUtil.cancelMainThreadTask(it) }
            when (currentStatus) {
                10 -> showMasterPhase()
                15 -> openGuestPicker()
                551 -> showExtraPanel()
                40 -> startPlayAnimation()
                41 -> showGuestOff()
                80 -> showGuestTurn()
                81 -> handleStatus61()
                50 -> presenter.chatPresenter.updateMasterStatus()
                51 -> bindActionButtons()
                52 -> {
                    showGrabPhase(next)
                    next = -1
                }
                53 -> showQuestionPhase()
                54 -> {
                    showPhaseFiftyFour(next)
                    next = -1
                }
                55 -> {
                    scheduleRollCheck(next)
                    next = -1
                }
                56, 63 -> showDeclarePhase()
                58, 64 -> resetGuestSeats()
                59 -> showPhaseFiftySix()
                60 -> handleStatus60()
                61 -> showCustomInteractions()
                62 -> {
                    scheduleTopicShow(next)
                    next = -1
                }
                70 -> handleStatus70()
                71 -> layoutGuestCards(0)
                72 -> showChooseHeartMode()
                73 -> handleHandRaise()
                74 -> showEndPhase()
            }
            if (next >= 0) showPage(next)
        }
        // Every member seat is redrawn on each valid pass.
        for (member in entity.members) {
            refreshGuestSeat(member)
        }
        // At status 10 with the countdown showing, the hand is dropped when the hero or the hand
        // member is missing or no longer a holder.
        if (currentStatus == WAITING_BOY_TASK_STATUS &&
            binding.llPlayContent.ivCountdown.visibility == View.VISIBLE
        ) {
            val hero = PartyRoomManage.instance.roomEntity.heroMember
            val candidate = PartyRoomManage.instance.roomEntity.getMember(handUid)
            if (hero == null || !hero.isHolder || candidate == null || !candidate.isHolder) {
                handUidReset()
                presenter.chatPresenter.updateHandFloats()
            }
        }
        refreshPanel()
    }

    fun refreshStatus() {
        val entity = PartyRoomManage.instance.roomEntity
        if (!entity.isValid) return
        val status = entity.status
        // The page is taken from currentStatus, the last status handled, while the defer test
        // reads the entity's status. For example, currentStatus 51 with entity status 52 gives
        // next -1, so the page stays. No status handler runs here.
        var next = stageByStatus[currentStatus] ?: return
        if (status == 52 || status == 62 || status == 54 || status == 55) next = -1
        if (next >= 0) showPage(next)
        for (member in entity.members) {
            refreshGuestSeat(member)
        }
        if (currentStatus == WAITING_BOY_TASK_STATUS &&
            binding.llPlayContent.ivCountdown.visibility == View.VISIBLE
        ) {
            val hero = PartyRoomManage.instance.roomEntity.heroMember
            val candidate = PartyRoomManage.instance.roomEntity.getMember(handUid)
            if (hero == null || !hero.isHolder || candidate == null || !candidate.isHolder) {
                handUidReset()
                presenter.chatPresenter.updateHandFloats()
            }
        }
        refreshPanel()
    }

    fun addRaisedHand(uid: Long) {
        // Only holders get a seat redraw; the uid is still recorded either way.
        if (!raisedHandUids.contains(uid)) raisedHandUids.add(uid)
        PartyRoomManage.instance.roomEntity.getMember(uid)?.let { member ->
            if (member.isHolder) refreshGuestSeat(member)
        }
    }

    fun isInChoosePhase(): Boolean {
        val status = PartyRoomManage.instance.roomEntity.status
        // True only at status 54 when the last page shown is 15 (its stageByStatus page) and a
        // panel exists and is not hidden. Other statuses mapped to page 15 return false.
        if (status == 54) {
            val idx = stageByStatus[status]
            if (idx != null && lastPageIndex == idx) {
                val panel = findPanelFragment()
                if (panel != null) return panel.isHidden.not()
            }
        }
        return false
    }

    fun isRecentVisible(): Boolean {
        val fragment = presenter.childManager?.findFragmentByTag("RecentMessageFragment")
            as? PartyRecentFragment
        // Needs both the fragment being visible and its chat showing.
        return fragment?.isVisible == true && fragment.isChatShowing()
    }

    fun clearMember(uid: Long) {
        PartyRoomManage.instance.roomEntity.getMember(uid)?.let { member ->
            if (member.isHolder) {
                PartyRoomManage.instance.roomEntity.clearMemberInfo(member)
                refreshGuestSeat(member)
            }
        }
    }

    fun prepareRecentFragment() {
        val manager = presenter.childManager ?: return
        val transaction = manager.beginTransaction()
        val fragment = manager.findFragmentByTag("RecentMessageFragment") as? PartyRecentFragment
        // Adds the fragment hidden, once, so toggleRecentFragment later finds it under the same
        // tag.
        if (fragment == null) {
            val newFrag = PartyRecentFragment.newInstance()
            transaction.add(R.id.flRecentPage, newFrag, "RecentMessageFragment")
            transaction.hide(newFrag)
            transaction.commitAllowingStateLoss()
        }
    }

    fun sendRecentText(text: String) {
        val fragment = presenter.childManager?.findFragmentByTag("RecentMessageFragment")
            as? PartyRecentFragment
        // Does nothing when the fragment has not been added.
        fragment?.sendText(text)
    }

    fun release() {
        // Cancels both delayed runnables so none of them fires after release.
        subscription?.dispose()
        CommUtil.cancelMainThreadTask(timerTask)
        CommUtil.cancelMainThreadTask(reminderTask)
        val panel = presenter.childManager?.findFragmentByTag("MaskPanelFragment")
        panel?.onDestroy()
        val recent = presenter.childManager?.findFragmentByTag("RecentMessageFragment")
        recent?.onDestroy()
    }

    /**
     * Returns the live set typed as read-only, so callers see later changes.
     */
    fun getSpeakingUids(): Set<Long> = speakingUids

    // Seat chat bubbles are not shown while every seat is locked.
    fun isSeatLocked(): Boolean = PartyRoomManage.isSeatLocked

    // A failed answer step: the panel's question state is reset so the answer can be retried.
    fun resetAnswerState() {
        findPanelFragment()?.resetQuestionState()
    }

    fun refreshPanelTopic() {
        // Does nothing when no panel fragment exists.
        findPanelFragment()?.toggleSongPlayback()
    }

    fun onQuestionChanged() {
        PartyRoomManage.instance.fetchQuestionInfo(true) { info ->
            if (info != null && presenter.isActive) {
                val fragment = findPanelFragment()
                // A visible panel has its question state reset in place; otherwise panel type 2 is
                // added, shown or switched.
                if (fragment != null && fragment.isVisible) {
                    fragment.resetQuestionState()
                } else {
                    togglePanelFragment(2, false, 0)
                }
                if (info.isActTopic()) {
                    val topicIndex = info.topicIndex
                    val items = info.items
                    // For act topics the item at topicIndex is passed on only when the list is
                    // long enough. For example, topicIndex 2 needs at least 3 items.
                    if (items != null && items.size > topicIndex) {
                        presenter.onActTaskShow(items[topicIndex])
                    }
                }
            }
        }
    }

    // Clips the avatar into the heart shaped mask image
    fun createHeartAvatar(avatar: Bitmap): Bitmap? {
        return try {
            val mask = BitmapFactory.decodeResource(presenter.activity.resources, R.mipmap.party_item_choose_girl)
            val width = mask.width
            val height = mask.height
            val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            val paint = Paint()
            paint.isAntiAlias = true
            // The mask is drawn first, so SRC_IN keeps the avatar only where the mask is opaque.
            canvas.drawBitmap(mask, 0f, 0f, paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            var scale = width / (avatar.width * 1f)
            val scaleY = height / (avatar.height * 1f)
            // Takes the larger ratio so the avatar covers the mask. For example, a 200x180 mask
            // with a 100x100 avatar gives max(2.0, 1.8) = 2.0, so the avatar is drawn at 200x200.
            if (scale < scaleY) {
                scale = scaleY
            }
            val matrix = Matrix()
            matrix.postScale(scale, scale, 0.5f, 0.5f)
            canvas.drawBitmap(avatar, matrix, paint)
            result
        } catch (e: Exception) {
            // Any failure returns null, and setImageBitmap(null) then leaves the card without an
            // image.
            null
        }
    }

    // Status 60
    private fun handleStatus60() = resetPanels()

    // Status 81
    private fun handleStatus61() = resetPanels()

    // Status 70
    private fun handleStatus70() = resetPanels()

    // Status 73: a guest raised a hand
    private fun handleHandRaise() {
        resetState()
        val master = PartyRoomManage.instance.roomEntity.guestHandMember
        // Only a holder becomes the hand member; setting handUid switches seat levels to HAND.
        if (master != null && master.isHolder) {
            handUid = master.uid
            val showPanel = Runnable {
                if (!presenter.isActive) return@Runnable
                presenter.chatPresenter.updateHandFloats(handUid)
                togglePanelFragment(5, false, 0)
                // The panel hides again after REMINDER_DELAY_LONG (8000 ms).
                scheduleReminder(true)
            }
            // The hero sees the panel at once. Others see it after the heart animation reaches the
            // member.
            if (PartyRoomManage.instance.roomEntity.isSelfHero) showPanel.run()
            else presenter.chatPresenter.flyHeartToMember(handUid) { showPanel.run() }
        }
    }

    // Status 71: cards of the guests that can receive a heart
    @SuppressLint("InflateParams")
    private fun layoutGuestCards(retry: Int) {
        // Retries happen while the container is unmeasured, up to retry 3. Each attempt resets the
        // panels again.
        if (retry > 3) return
        resetPanels()
        val members = mutableListOf<PartyMember>()
        PartyRoomManage.instance.roomEntity.members.forEach { if (it.status == 10 && it.isGuest) members.add(it) }
        binding.llPlayContent.glHeartMove.removeAllViews()
        // With no eligible guest, the container is only cleared and the tip text is left
        // unchanged.
        if (CommUtil.isNotEmptyCollection(members)) {
            val message =
                SpannableString("等待房主开启“送爱心”环节").apply {
                    // Colours the five characters at index 6 to 10 of the tip.
                    setSpan(
                        ForegroundColorSpan(Color.parseColor(if (PartyRoomManage.instance.isBoyHero) "#F870A4" else "#6C9DF7")),
                        6,
                        11,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            binding.llPlayContent.tvHandTip.text = message
            binding.llPlayContent.glHeartMove.postDelayed({
                // A post that arrives after the status left 71/72, or after the presenter stopped,
                // does nothing.
                if (currentStatus != 71 && currentStatus != 72 || !presenter.isActive) return@postDelayed
                val width = binding.llPlayContent.glHeartMove.width
                val height = binding.llPlayContent.glHeartMove.height
                if (width == 0 || height == 0) {
                    layoutGuestCards(retry + 1)
                    return@postDelayed
                }
                val coords = mutableListOf<PointF>()
                val size: Int
                val padSize: Int
                // One card is centred. Two or three cards sit in one row with equal gaps. Four
                // cards form a 2x2 grid, and the default case has five positions: two on top and
                // three below. For example, width 1000 px with two 300 px cards gives spaceX (1000
                // - 600) / 3 ≈ 133.3, so x = 133.3 and 566.7.
                when (members.size) {
                    1 -> {
                        size = AppHelper.dp2px(120f).toInt()
                        padSize = AppHelper.dp2px(150f).toInt()
                        coords.add(
                            PointF(
                                (width - size) / 2f,
                                (height - padSize) / 2f
                            )
                        )
                    }
                    2 -> {
                        size = AppHelper.dp2px(100f).toInt()
                        padSize = AppHelper.dp2px(130f).toInt()
                        val spaceX = (width - size * 2) / 3f
                        val spaceY = (height - padSize) / 2f
                        coords.add(PointF(spaceX, spaceY))
                        coords.add(PointF(spaceX * 2 + size, spaceY))
                    }
                    3 -> {
                        size = AppHelper.dp2px(64f).toInt()
                        padSize = AppHelper.dp2px(94f).toInt()
                        val spaceX = (width - size * 3) / 4f
                        val spaceY = (height - padSize) / 2f
                        coords.add(PointF(spaceX, spaceY))
                        coords.add(PointF(spaceX * 2 + size, spaceY))
                        coords.add(PointF(spaceX * 3 + size * 2, spaceY))
                    }
                    4 -> {
                        size = AppHelper.dp2px(64f).toInt()
                        padSize = AppHelper.dp2px(94f).toInt()
                        val spaceX = (width - size * 2) / 3f
                        val spaceY = (height - padSize * 2) / 3f
                        coords.add(PointF(spaceX, spaceY))
                        coords.add(PointF(spaceX * 2 + size, spaceY))
                        coords.add(PointF(spaceX, spaceY * 2 + padSize))
                        coords.add(PointF(spaceX * 2 + size, spaceY * 2 + padSize))
                    }
                    else -> {
                        size = AppHelper.dp2px(64f).toInt()
                        padSize = AppHelper.dp2px(94f).toInt()
                        // Two cards in the top row, three in the bottom row
                        val spaceX = (width - size * 2) / 3f
                        val bottomSpaceX = (width - size * 3) / 4f
                        val spaceY = (height - padSize * 2) / 3f
                        coords.add(PointF(spaceX, spaceY))
                        coords.add(PointF(spaceX * 2 + size, spaceY))
                        coords.add(PointF(bottomSpaceX, spaceY * 2 + padSize))
                        coords.add(PointF(bottomSpaceX * 2 + size, spaceY * 2 + padSize))
                        coords.add(PointF(bottomSpaceX * 3 + size * 2, spaceY * 2 + padSize))
                    }
                }
                var index = 0
                members.forEach { member ->
                    index++
                    val card =
                        presenter.activity.layoutInflater.inflate(R.layout.party_item_choose_girl, null)
                    val cardHeart = card.findViewById<FrameLayout>(R.id.flChooseHeart)
                    val cardRing = card.findViewById<ImageView>(R.id.ivChooseHeartBorder)
                    val cardAvatar = card.findViewById<ImageView>(R.id.ivChoosePhoto)
                    val cardOrder = card.findViewById<TextView>(R.id.tvChooseOrder)
                    // The heart frame is size by size, while the card itself is laid out at size
                    // by padSize.
                    cardHeart.layoutParams.width = size
                    cardHeart.layoutParams.height = size
                    cardHeart.requestLayout()
                    cardOrder.isSelected = member.isBoy
                    cardRing.setImageResource(
                        if (member.isBoy) R.mipmap.party_shape_heart_border_boy
                        else R.mipmap.party_shape_heart_border_girl
                    )
                    // imageLoader is asserted non-null here. The listener returns true, so the
                    // clipped heart image is set by AvatarLoadListener and BitmapTarget never
                    // receives the bitmap.
                    presenter.imageLoader!!.asBitmap().load(member.user?.photo)
                        .listener(AvatarLoadListener(cardAvatar, this))
                        .into(BitmapTarget())
                    cardOrder.text = member.name
                    card.tag = member
                    // Cards are placed by absolute x/y in the FrameLayout, using the position
                    // matching their order in members.
                    card.x = coords[index - 1].x
                    card.y = coords[index - 1].y
                    binding.llPlayContent.glHeartMove.addView(
                        card,
                        FrameLayout.LayoutParams(size, padSize)
                    )
                }
            }, 100L)
        }
    }

    private fun handUidReset() {
        handUid = -1L
    }

    /**
     * On success, reveals the row's check mark and tells the room which task was started through
     * message 3112.
     */
    class TaskStartCallback(private val view: View, private val info: TaskInfo) : BaseResultObserver<BaseResult>() {

        override fun onResult2(result: BaseResult) {
            view.visibility = View.VISIBLE
            PartyRoomManage.sendCustomMessage(3112, taskId = info.taskId)
        }
    }

    /**
     * Only logs the result of selectBoy; neither success nor error changes the UI.
     */
    class ChooseGirlResultCallback : BaseResultObserver<Result<Void>>() {
        override fun handleError(code: Int, e: Throwable) {
            CommUtil.logDebug("Party_boy_choose_girl_result", "code: $code, e:$e")
        }

        override fun onResult2(result: Result<Void>) {
            CommUtil.logDebug("Party_boy_choose_girl_result", "SUCCESS")
        }
    }

    /**
     * Returns true in both callbacks, so Glide does not also deliver to the target. A failed load
     * shows the default avatar clipped to the heart instead.
     */
    class AvatarLoadListener(private val imageView: ImageView, private val controller: MaskPlayController) : RequestListener<Bitmap> {

        override fun onResourceReady(resource: Bitmap, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            imageView.setImageBitmap(controller.createHeartAvatar(resource))
            return true
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
            imageView.setImageBitmap(controller.createHeartAvatar(AppHelper.decodeBitmapRes(R.mipmap.ic_default_avatar)))
            return true
        }
    }

    /**
     * Empty target, only needed to start the load; the image is set by AvatarLoadListener.
     */
    class BitmapTarget : CustomTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

        }

        override fun onLoadCleared(placeholder: Drawable?) {

        }
    }

    companion object {
        /**
         * Image levels passed to setBgLevel and setImageLevel on a seat avatar.
         */
        private const val VIRTUAL_IMAGE_LEVEL_EMPTY = 1
        private const val VIRTUAL_IMAGE_LEVEL_BOY = 2
        private const val VIRTUAL_IMAGE_LEVEL_GIRL = 3
        private const val VIRTUAL_IMAGE_LEVEL_HAND = 4
        private const val CHOOSE_FRAG_SEAT_INDEX = 1
        private const val REMINDER_DELAY_LONG = 8000L
        private const val REMINDER_DELAY_SHORT = 5000L
        /**
         * The same code as the status that showMasterPhase handles; the hand check in
         * onStateChanged and refreshStatus uses it.
         */
        private const val WAITING_BOY_TASK_STATUS = 10
        /**
         * Maps a room status to the flipper child to show. Statuses 52, 54, 55 and 62 show their
         * page from their own handler, and status 41 later switches to child 15 directly.
         */
        private val stageByStatus = mapOf(
            10 to 0, 15 to 0,
            40 to 1, 41 to 3,
            50 to 4, 51 to 5, 551 to 15,
            52 to 6, 53 to 6, 54 to 15, 55 to 15, 59 to 15,
            56 to 8, 63 to 8, 58 to 8, 64 to 8,
            60 to 9, 61 to 10, 62 to 11,
            70 to 12, 71 to 13, 72 to 13, 73 to 13, 74 to 13,
            81 to 14, 80 to 15, 57 to 16
        )
    }
}
