/*
 * Shows one kind of room panel at a time, picked by a panel type and by the room's current task
 * type. newInstance stores the type, height and top margin as arguments, and onCreateView reads
 * them back. After the view is created, refreshPanel sizes panelView and picks a child of
 * panelRootView. For child 0 it calls showPanel, which uses one child-fragment transaction to show
 * the chosen card and hide all others. The public methods look up child cards by tag and forward
 * updates to them. Hiding or destroying the fragment hides every card and stops the running
 * animation.
 */
package com.brisavex.mask

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.fragment.app.FragmentTransaction
import app.gift.DroppingParams
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.library.AppHelper
import com.brisavex.party.R
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import kotlinx.android.synthetic.main.mask_fragment_panel.*

class PanelFragment : BaseFragment() {

    companion object {

        /**
         * The three bundle keys must match the ones read in onCreateView; anything stored under
         * another key is ignored.
         */
        fun newInstance(type: Int, maxHeight: Int, topMargin: Int): PanelFragment {
            return PanelFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    putInt("maxHeight", maxHeight)
                    putInt("topMargin", topMargin)
                }
            }
        }
    }

    // Panel height in pixels; onCreateView replaces values under 100 with half the screen height,
    // and it stays 0 if the fragment has no arguments.
    private var maxHeight = 0
    private var topMargin = 0
    // Chooses the branch in refreshPanel; it starts as 1, is overwritten from arguments and can be
    // changed later through setPanelType.
    private var panelType = 1
    /** 初始化卡片Fragment */
    private fun toggleIntroduceFragment(transaction: FragmentTransaction, show: Boolean) {
        // The tag must be the same one used in add below, so later calls reuse this instance
        // instead of adding a second card; the other toggle methods follow the same pattern.
        var fragment = childFragmentManager.findFragmentByTag("panelIntroduceFragment") as? PanelGameIntroduceFragment
        // A first show adds a new card, a later show reveals the existing one, and a hide only
        // affects a card that was already added; hiding a card that was never added does nothing.
        if (show && fragment == null) {
            transaction.add(R.id.panelView, PanelGameIntroduceFragment.newInstance(), "panelIntroduceFragment")
        }else if (show && fragment != null) {
            transaction.show(fragment)
            // This runs when the show is queued; showPanel commits the transaction afterwards. A
            // newly added card does not get this call.
            fragment.onResumeVisible()
        } else if (!show && fragment != null) {
            transaction.hide(fragment)
        }
    }

    /** 初始化真心话Fragment */
    private fun toggleTruthFragment(transaction: FragmentTransaction, show: Boolean) {
        var fragment = childFragmentManager.findFragmentByTag("panelTruthFragment") as? PanelTruthFragment
        if (show && fragment == null) {
            transaction.add(R.id.panelView, PanelTruthFragment.create(), "panelTruthFragment")
        } else if (show && fragment != null) {
            transaction.show(fragment)
            fragment.onResumeVisible()
        } else if (!show && fragment != null) {
            transaction.hide(fragment)
        }
    }

    /** 初始化点歌Fragment */
    private fun toggleSongFragment(transaction: FragmentTransaction, show: Boolean) {
        var fragment = childFragmentManager.findFragmentByTag("panelSongFragment") as? PanelSongFragment
        if (show && fragment == null) {
            transaction.add(R.id.panelView, PanelSongFragment.create(), "panelSongFragment")
        } else if (show && fragment != null) {
            transaction.show(fragment)
            fragment.onResumeVisible()
        } else if (!show && fragment != null) {
            transaction.hide(fragment)
        }
    }

    /** 初始化画画Fragment */
    private fun toggleDrawFragment(transaction: FragmentTransaction, show: Boolean) {
        var fragment = childFragmentManager.findFragmentByTag("panelDrawFragment") as? PanelDrawFragment
        if (show && fragment == null) {
            transaction.add(R.id.panelView, PanelDrawFragment.newInstance(), "panelDrawFragment")
        } else if (show && fragment != null) {
            transaction.show(fragment)
            fragment.onResumeVisible()
        } else if (!show && fragment != null) {
            transaction.hide(fragment)
        }
    }

    /** 初始化K歌Fragment */
    private fun toggleKtvFragment(transaction: FragmentTransaction, show: Boolean) {
        var fragment = childFragmentManager.findFragmentByTag("panelKtvFragment") as? PanelKTVFragment
        if (show && fragment == null) {
            transaction.add(R.id.panelView, PanelKTVFragment.newInstance(), "panelKtvFragment")
        } else if (show && fragment != null) {
            transaction.show(fragment)
            fragment.onResumeVisible()
        } else if (!show && fragment != null) {
            transaction.hide(fragment)
        }
    }

    /**
     * !!! 卡片是先初始化，后显示
     *
     * type: 0 答题，1 真心话，2 点歌，3 画画，5 K歌，6 介绍
     */
    private fun showPanel(type: Int, show: Boolean) {
        // If isFragmentActive() is false, the method returns before it touches
        // childFragmentManager.
        if (!isFragmentActive()) {
            return
        }
        val fragmentManager = childFragmentManager
        // All six cards share one transaction, so hiding the old card and showing the new one take
        // effect together. For example, showPanel(2, true) passes true only to the song card and
        // false to the other five.
        val transaction = fragmentManager.beginTransaction()
        toggleIntroduceFragment(transaction, show && type == 6)
        toggleQuestionFragment(transaction, show && type == 0)
        toggleTruthFragment(transaction, show && type == 1)
        toggleSongFragment(transaction, show && type == 2)
        toggleKtvFragment(transaction, show && type == 5)
        toggleDrawFragment(transaction, show && type == 3)
        // The commit goes ahead even after the state has been saved, instead of throwing; the
        // change may then be missing after a restore.
        transaction.commitAllowingStateLoss()
    }

    /** 初始化答题Fragment */
    private fun toggleQuestionFragment(transaction: FragmentTransaction, show: Boolean) {
        var fragment = childFragmentManager.findFragmentByTag("panelQuestionFragment") as? PanelQuestionFragment
        if (show && fragment == null) {
            transaction.add(R.id.panelView, PanelQuestionFragment.newInstance(), "panelQuestionFragment")
        } else if (show && fragment != null) {
            transaction.show(fragment)
            fragment.onResumeVisible()
        } else if (!show && fragment != null) {
            transaction.hide(fragment)
        }
    }

    /**
     * 动画显示，从上到下，有回弹的效果
     *
     * @param view 要显示的View
     */
    private fun animateSlideIn(view: View) {
        // The view starts one full screen height above its place and moves to 0 over 500 ms. The
        // overshoot interpolator carries it past 0 and then settles it back, which gives the
        // bounce.
        val animator = ObjectAnimator.ofFloat(view, "translationY", -AppHelper.getScreenHeight().toFloat(), 0f)
        animator.duration = 500
        animator.interpolator = OvershootInterpolator()
        animator.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (arguments != null) {
            panelType = requireArguments().getInt("type")
            maxHeight = requireArguments().getInt("maxHeight")
            topMargin = requireArguments().getInt("topMargin")
            // For example, a maxHeight of 50 becomes getScreenHeight()/2, while 100 or more is
            // kept as it is.
            if (maxHeight < 100) {
                maxHeight = AppHelper.getScreenHeight()/2
            }
        }
        return inflater.inflate(R.layout.mask_fragment_panel, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs the same cleanup as hiding: it hides the cards and stops the current animation.
        onHiddenChanged(true)
    }

    /** 隐藏时关闭卡片并停止动画 */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // No toggle matches type 4 and show is false, so every card that was added gets
            // hidden.
            showPanel(4, false)
            // Child 1 holds the dropping view (panel types 3 and 4) and child 2 holds the smasher
            // view (type 5); only the animation of the child on screen is stopped.
            if (panelRootView != null && panelRootView.displayedChild == 1) {
                panelDroppingView.stop()
            } else if (panelRootView != null && panelRootView.displayedChild == 2) {
                panelSmasherView.stop()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is set before refreshPanel gives panelDroppingView its config.
        panelDroppingView.removeOnStop = false
        refreshPanel()
    }

    /** 刷新板块状态 */
    @SuppressLint("SetTextI18n")
    private fun refreshPanel() {
        val manage = PartyRoomManage
        // The task type is read before the active check, so it is read even when the method then
        // returns early.
        val currentTaskType = manage.getRoomEntity().currentTaskType
        if (!isFragmentActive()) {
            return
        }
        // If panelView is null, nothing is resized or shown.
        panelView?.run {
            val params = layoutParams as FrameLayout.LayoutParams
            params.topMargin = topMargin
            // Type 1 uses maxHeight only when the current question's type is 4; otherwise it fills
            // the parent. All other types use maxHeight.
            params.height = when (panelType) {
                1 -> {
                    if (manage.getQuestionInfo()?.type == 4) maxHeight else ViewGroup.LayoutParams.MATCH_PARENT
                }
                else -> {
                    maxHeight
                }
            }
            layoutParams = params
            when (panelType) {
                1 -> {
                    panelRootView.displayedChild = 0
                    // Task type 4 shows the draw card (3); every other task type shows the
                    // question card (0). Only panel type 1 slides in.
                    if (currentTaskType == 4) {
                        showPanel(3, true)
                    } else {
                        showPanel(0, true)
                    }
                    animateSlideIn(panelRootView)
                }
                2 -> {
                    panelRootView.displayedChild = 0
                    // Maps the task type to a card: 1 to truth, 2 or 3 to song, 4 to draw, 6 to
                    // KTV. Any other task type leaves the cards as they are.
                    when (currentTaskType) {
                        1 -> {
                            showPanel(1, true)
                        }
                        2, 3 -> {
                            showPanel(2, true)
                        }
                        4 -> {
                            showPanel(3, true)
                        }
                        6 -> {
                            showPanel(5, true)
                        }
                    }
                }
                3 -> {
                    // Types 3 and 4 switch to the dropping view and set a 15-second config, but
                    // they do not start it here.
                    panelRootView.displayedChild = 1
                    tvHandFailTip.text = "全部灭灯"
                    panelDroppingView.setConfig(DroppingParams.DroppingConfig(animType = -102, totalTime = 15000L, resIds = listOf(R.mipmap.party_cry_emoji)))
                }
                4 -> {
                    panelRootView.displayedChild = 1
                    tvHandFailTip.text = if (manage.isBoyHero()) "男生放弃选择" else "女生放弃选择"
                    panelDroppingView.setConfig(DroppingParams.DroppingConfig(animType = -102, totalTime = 15000L, resIds = listOf(R.mipmap.party_give_emoji)))
                }
                5 -> {
                    panelRootView.displayedChild = 2
                    // The smasher animation is started for 10 seconds, and the sound is played,
                    // before the member checks below.
                    panelSmasherView.start(10000L)
                    manage.playSound("assets://sound/party_hand_success.mp3", false)
                    // If either member is missing, this returns from refreshPanel itself, so the
                    // avatars and names stay unchanged while the animation and sound keep running.
                    val managerMember = manage.getRoomEntity().heroMember ?: return
                    val guessMember = manage.getRoomEntity().guestHandMember ?: return
                    AppHelper.loadAvatar(managerMember.user?.photo, ivHandAvatarLeft)
                    AppHelper.loadAvatar(guessMember.user?.photo, ivHandAvatarRight)
                    // The stroke colour and the name background both follow each member's isBoy
                    // flag.
                    ivHandAvatarLeft.strokeColor = AppHelper.getColor(if (managerMember.isBoy) R.color.party_sex_boy else R.color.party_sex_girl)
                    ivHandAvatarRight.strokeColor = AppHelper.getColor(if (guessMember.isBoy) R.color.party_sex_boy else R.color.party_sex_girl)
                    tvHandNameLeft.text = managerMember.name
                    tvHandNameRight.text = guessMember.name
                    tvHandNameLeft.setBackgroundResource(if (managerMember.isBoy) R.drawable.party_play_name_boy else R.drawable.party_play_name_girl)
                    tvHandNameRight.setBackgroundResource(if (guessMember.isBoy) R.drawable.party_play_name_boy else R.drawable.party_play_name_girl)
                    tvHandSuccess.text = "恭喜【${managerMember.user?.nickName}】和【${guessMember.user?.nickName}】牵手成功"
                }
                6 -> {
                    // Shows the draw card without changing displayedChild.
                    showPanel(3, true)
                }
                7 -> {
                    panelRootView.displayedChild = 0
                    showPanel(type = 6, show = true)
                }
                else -> {
                }
            }
        }
    }

    /** 更新问题时间 */
    fun updateQuestionTime(refreshTime: Long) {
        if (!isFragmentActive()) {
            return
        }
        // Does nothing if the question card has not been added yet.
        var fragment = childFragmentManager.findFragmentByTag("panelQuestionFragment") as? PanelQuestionFragment
        fragment?.markTaskChecked(refreshTime)
    }

    /** 点歌卡片未就绪时显示卡片，否则更新卡片 */
    fun toggleSongPlayback() {
        if (!isFragmentActive()) {
            return
        }
        var fragment = childFragmentManager.findFragmentByTag("panelSongFragment") as? PanelSongFragment
        // If the song card is missing or its topic is not ready, showPanel adds or shows it and
        // hides the others. Otherwise only its position is updated, with no transaction.
        if (fragment == null || !fragment.isTopicReady()) {
            showPanel(2, true)
        } else {
            fragment.updateTopicPosition()
        }
    }

    /** 刷新答题卡片 */
    fun resetQuestionState() {
        if (!isFragmentActive()) {
            return
        }
        var fragment = childFragmentManager.findFragmentByTag("panelQuestionFragment") as? PanelQuestionFragment
        // Only reaches a question card that has already been added.
        fragment?.loadQuestion(false)
    }

    fun setPanelType(newType: Int) {
        this.panelType = newType
        // refreshPanel runs again at once, so the height and branch for the new type are applied
        // straight away.
        refreshPanel()
    }

    fun getPanelType(): Int {
        return panelType
    }
}
