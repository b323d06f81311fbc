/*
 * Shows the signed-in user's profile page. onViewCreated builds a MineProxy over the root content,
 * wires click handlers that open other screens, and registers one listener for four notification
 * types. refreshData runs from onResume while the fragment is visible. It reloads the user from
 * UserManager, updates the header views, and then either pushes a full update through the
 * presenter or rebinds and refreshes its content, depending on the refreshPending flag that the
 * listener sets. Badge dots are set from asynchronous ServiceGateway and FeedbackAPI callbacks.
 * The presenter is told when the view is destroyed and released in onDestroy.
 */
package com.brisavex.user

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback
import com.brisavex.library.ResourceHelper
import com.brisavex.base.library.ResultCallback
import app.ui.BaseActivity
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.components.NotificationCenter as ComponentsHub
import com.brisavex.base.model.RequestCodes
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.view.ETextView
import com.brisavex.base.view.user.PersonAvatarView
import com.brisavex.base.view.user.DressPhotoView
import com.brisavex.nim.RelationalCloudMapActivity
import chat.dialog.ShareDialog
import app.monitor.ClickEvent
import app.api2.NimChatCache
import com.brisavex.user.model.entity.UserProfileHelper
import com.brisavex.user.proxy.MineProxy

/**
 * usr 模块 - 我的页面 Fragment，展示当前用户的个人资料。
 */
class MineFragment : BaseFragment() {

    /**
     * The title format takes one %s, which is filled with the user's nickname. The description is
     * fixed text.
     */
    companion object {
        private const val shareTitleFormat = "查看[%s]在示例乐园中的个人资料"
        private const val shareDescription = "来惹来惹...扩列扩关系扩CP啊~"
    }

    /**
     * Created in onViewCreated and null before that. Every call through it is a safe call, so
     * calls made earlier are skipped.
     */
    private var presenter: MineProxy? = null
    /**
     * Set only by a pendingType event and consumed by the next refreshData, which then calls
     * updateUserInfo instead of the bind, refresh and onDataRefreshed sequence, and clears the
     * flag.
     */
    private var refreshPending = false
    /**
     * A snapshot of the user, taken at construction and replaced in refreshData. Click handlers
     * such as share, level, copy and relation read whichever snapshot was loaded last.
     */
    private var userInfo = UserManager.getUserInfo()

    // 访客、资料、装扮等更新事件
    private val eventListener = object : ComponentsHub.ComponentListener {
        // Dispatches on the notification id. Visitor updates and face results both refresh the
        // visitor count, and other ids are ignored. The values argument is not read.
        override fun onEvent(notification: Int, values: Array<out Any>?) {
            when (notification) {
                NimChatCache.visitorUpdateEvent() -> presenter?.refreshVisitorCount()
                UserProfileHelper.faceResultType -> presenter?.refreshVisitorCount()
                UserProfileHelper.dressType -> presenter?.refreshDress()
                // Does no UI work here. The effect waits for the next refreshData.
                UserProfileHelper.pendingType -> refreshPending = true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.usr_activity_person_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if baseActivity is null at this point. Later handlers also use !!, except
        // the share button.
        presenter = MineProxy(baseActivity!!, view.findViewById(R.id.rootContent))

        // 隐藏返回按钮
        view.findViewById<ImageButton>(R.id.btnBack).visibility = View.GONE

        // 装扮区域
        view.findViewById<FrameLayout>(R.id.ivDressArea).visibility = View.VISIBLE
        // The dress image and the dress photo view log the same event and open the same page.
        view.findViewById<ImageView>(R.id.ivDress).setOnClickListener {
            UmengEvent.DressupButton.click()
            AppRouter.openDressPage(baseActivity!!)
        }
        view.findViewById<DressPhotoView>(R.id.viDress).setOnClickListener {
            UmengEvent.DressupButton.click()
            AppRouter.openDressPage(baseActivity!!)
        }
        view.findViewById<LinearLayout>(R.id.llVisitor).visibility = View.VISIBLE
        view.findViewById<LinearLayout>(R.id.llVisitor).setOnClickListener {
            UmengEvent.UserOpenVisitors.click()
            // The unread dot is hidden as soon as the row is tapped, before the visitors screen
            // opens.
            view.findViewById<ImageView>(R.id.ivVisitorUnRead).visibility = View.INVISIBLE
            VisitorsActivity.start(baseActivity!!)
        }
        view.findViewById<TextView>(R.id.tvName).apply {
            val draw = ResourceHelper.getDrawable(R.mipmap.user_edit_black)
            setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null)
            setCompoundDrawablePadding(ResourceHelper.dpToPx(5f))
            setOnClickListener {
                // Request code 200 matches the branch in onActivityResult that passes the reloaded
                // UserManager profile to the presenter.
                EditMyInfoActivity.startForResult(baseActivity!!, 200)
            }
        }

        // 分享按钮：弹出分享弹窗，分享名片给好友
        view.findViewById<ImageButton>(R.id.btnShareCard).setOnClickListener {
            // This handler returns quietly when there is no activity.
            val act = baseActivity ?: return@setOnClickListener
            UmengEvent.PersonIdCard.click()
            // For a nickname "Ann", the nickname is put into the brackets of the format string.
            val shareTitle = String.format(shareTitleFormat, userInfo.nickName)
            val description = shareDescription
            val shareUrl = UserProfileHelper.getUserDetailUrl(userInfo.uid)
            val imageUrl = userInfo.photo
            ShareDialog.create(act)
                .setContent(ShareDialog.ShareContent(shareTitle, description, shareUrl, imageUrl, null))
                .show()
        }

        // 设置按钮
        view.findViewById<ImageButton>(R.id.btnSetting).setOnClickListener {
            SettingActivity.start(baseActivity!!)
        }

        // 等级点击 → 跳转等级详情页
        view.findViewById<TextView>(R.id.tvLevel).setOnClickListener {
            // Opens level details only when the current snapshot belongs to the user themself.
            if (userInfo.isMySelf()) {
                LevelDetailActivity.start(baseActivity!!)
            }
        }

        // UID 长按 → 复制到剪贴板
        view.findViewById<TextView>(R.id.tvUid).setOnLongClickListener {
            val cm = baseActivity!!.getSystemService(android.content.Context.CLIPBOARD_SERVICE)
                    as ClipboardManager
            // The clip has a null label and holds the uid as decimal text.
            cm.setPrimaryClip(ClipData.newPlainText(null, userInfo.uid.toString()))
            showToast("示例ID已复制")
            true
        }

        // 勋章点击 → 进入勋章页
        view.findViewById<ImageView>(R.id.ivNoSignet).setOnClickListener {
            // All three medal entry points use REQUEST_IDENTITY. Its OK result updates identity
            // arrangements in onActivityResult.
            MedalActivity.start(baseActivity!!, RequestCodes.REQUEST_IDENTITY)
        }
        view.findViewById<ImageView>(R.id.ivMedalArrow).setOnClickListener {
            MedalActivity.start(baseActivity!!, RequestCodes.REQUEST_IDENTITY)
        }
        view.findViewById<View>(R.id.vMedalEmpty).setOnClickListener {
            MedalActivity.start(baseActivity!!, RequestCodes.REQUEST_IDENTITY)
        }

        view.findViewById<TextView>(R.id.tvRelation).setOnClickListener {
            UmengEvent.RelationCloudMap.click()
            // start11 needs a BaseActivity. The safe cast followed by !! throws if the host is of
            // another type.
            RelationalCloudMapActivity.start11((activity as? BaseActivity)!!, userInfo.uid)
        }

        view.findViewById<ImageButton>(R.id.btnEdit).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                UmengEvent.TrendPublishInPersonInfo.click()
                ClickEvent.PersonCircleInsertClick.click()
                AppRouter.showPublishChooseDialog(baseActivity!!)
            }
        }

        // Child content is attached once per view, using the snapshot held at that moment.
        presenter?.attachChildren(userInfo, childFragmentManager)

        // The same listener gets all four types and tells them apart in onEvent.
        registerDelegate(NimChatCache.visitorUpdateEvent(), eventListener)
        registerDelegate(UserProfileHelper.faceResultType, eventListener)
        registerDelegate(UserProfileHelper.dressType, eventListener)
        registerDelegate(UserProfileHelper.pendingType, eventListener)

        // Sets the count at once. refreshData sets it again on every visible resume.
        view.findViewById<ETextView>(R.id.tvVisitorNumber).text = NimChatCache.visitorNumber.toString()
        refreshUnreadBadges()
    }

    override fun onDestroyView() {
        // The presenter is notified before the base class tears the view down.
        presenter?.onViewDestroyed()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment skips the refresh on resume.
        if (!isHidden) {
            refreshData()
        }
    }

    fun refreshData() {
        // Returns early when the fragment is inactive or its view (checked through the
        // visitor-number view) is gone. Every requireView call below relies on this check.
        if (!isFragmentActive() || view?.findViewById<ETextView>(R.id.tvVisitorNumber) == null) return

        setupStatusBar()

        requireView().findViewById<ETextView>(R.id.tvVisitorNumber)
            .text = NimChatCache.visitorNumber.toString()

        // Reloaded here so the presenter calls below and later click handlers see the latest
        // profile.
        userInfo = UserManager.getUserInfo()

        // The selected state of both the sex-and-age container and the sex icon follows isMale.
        requireView().findViewById<LinearLayout>(R.id.llSexAndAge)
            .isSelected = userInfo.isMale

        requireView().findViewById<ImageView>(R.id.ivSex)
            .isSelected = userInfo.isMale

        // The avatar is only updated when imageLoader() returns non-null.
        if (imageLoader() != null) {
            requireView().findViewById<PersonAvatarView>(R.id.ivPersonAvatar)
                .setUserInfo(getBaseActivity()?.requestManager, userInfo)
        }

        presenter?.currentFragment()?.dismissLoading()

        // Takes one of two paths: a pending update calls updateUserInfo alone, and otherwise the
        // presenter rebinds, refreshes and is told the data was refreshed.
        if (refreshPending) {
            presenter?.updateUserInfo(userInfo)
            refreshPending = false
        } else {
            presenter?.bindUserInfo(userInfo)
            presenter?.refreshContent()
            presenter?.onDataRefreshed()
        }

        refreshUnreadBadges()
        // The suggestion dot shows only for a positive count while the fragment is active, and is
        // hidden otherwise. onError leaves the dot as it is.
        FeedbackAPI.getFeedbackUnreadCount(object : IUnreadCountCallback {
            override fun onSuccess(count: Int) {
                if (isFragmentActive() && count > 0) {
                    view?.findViewById<ImageView>(R.id.ivUnreadSuggest)?.visibility = View.VISIBLE
                } else {
                    view?.findViewById<ImageView>(R.id.ivUnreadSuggest)?.visibility = View.GONE
                }
            }

            override fun onError(code: Int, message: String) {
            }
        })
    }

    override fun onDestroy() {
        presenter?.release()
        super.onDestroy()
    }

    /**
     * Resolves two dots from one callback. A null result counts as false. If isNew is true,
     * ivNewSuit shows and ivUnread is hidden. If isNew is false or null and business items are
     * unread, ivUnread shows and ivNewSuit is hidden.
     */
    private fun refreshUnreadBadges() {
        ServiceGateway.checkClickDressNewTag(object : ResultCallback<Boolean?> {
            override fun onResult(isNew: Boolean?) {
                val hasNewSuit = isNew == true
                requireView().findViewById<ImageView>(R.id.ivUnread)
                    .visibility = if (ServiceGateway.isBusinessUnread() && !hasNewSuit) View.VISIBLE else View.GONE
                requireView().findViewById<ImageView>(R.id.ivNewSuit)
                    .visibility = if (hasNewSuit) View.VISIBLE else View.GONE
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RequestCodes.REQUEST_IDENTITY && resultCode == Activity.RESULT_OK) {
            // Copies the user's identityArranges into a mutable list, or passes null when there
            // are none.
            presenter?.updateIdentityArranges(UserManager.getUserInfo().identityArranges?.toMutableList())
        } else if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            presenter?.updateUserInfo(UserManager.getUserInfo())
        }
    }

    private fun setupStatusBar() {
        // The vEmpty view, when present, gets the activity's top inset.
        if (requireView().findViewById<View>(R.id.vEmpty) != null) {
            baseActivity?.applyTopInset(requireView().findViewById<View>(R.id.vEmpty))
        }
        // On API 23 and above, the decor view is given the stable and fullscreen layout flags,
        // which let content lay out under the status bar. The presenter then applies its own
        // status bar settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = baseActivity!!.window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        presenter?.applyStatusBar()
    }
}
