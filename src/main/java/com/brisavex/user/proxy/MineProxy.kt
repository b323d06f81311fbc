package com.brisavex.user.proxy

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.api2.NimChatCache
import app.profile.PersonInfoController
import app.ui.BaseActivity
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.user.PersonInfoActivity
import com.brisavex.user.R
import user.binding.PersonInfoBinding

/**
 * "我的"页面的展示逻辑：the mine tab shows the signed-in user's own profile in the profile layout
 * (usr_activity_person_info), so it drives the same PersonInfoController the profile page uses.
 * anchor is a view placed directly in that layout's root (rootContent); the binding is taken from
 * that root, the page's own view: the window holds the other tab pages too, with the same ids.
 */
class MineProxy(private val activity: BaseActivity, anchor: View) {

    private val root = anchor.parent as View

    private val binding = PersonInfoBinding.bind(root)

    private var controller: PersonInfoController? = null

    /** Binds the profile header and builds the child tabs (info, trend, relation, market) once. */
    fun attachChildren(userInfo: UserInfoEntity, fm: FragmentManager) {
        val box = PersonInfoActivity.Box(1, userInfo.uid, -1)
        controller = PersonInfoController(activity, binding, box).also {
            it.bind(userInfo, null, fm)
        }
    }

    fun refreshVisitorCount() {
        root.findViewById<TextView>(R.id.tvVisitorNumber).text = NimChatCache.visitorNumber.toString()
    }

    fun refreshDress() {
        controller?.showDressInfo()
    }

    /** The page of the main tabs that the user sees, or null before the tabs exist. */
    fun currentFragment(): BaseFragment? {
        return controller?.infoFragment
    }

    /** Replaces the shown profile with user and rebinds the header only. */
    fun updateUserInfo(user: UserInfoEntity) {
        controller?.userInfo = user
        controller?.bindUserInfo(user)
    }

    fun bindUserInfo(user: UserInfoEntity) {
        controller?.userInfo = user
        controller?.bindUserInfo(user)
    }

    /** Reloads the relation tab, which changes with follows and couples. */
    fun refreshContent() {
        controller?.refreshRelation()
    }

    /** Reloads the info tab and its gift wall after the header has been rebound. */
    fun onDataRefreshed() {
        controller?.infoFragment?.reloadUserInfo()
        controller?.infoFragment?.loadGiftWall()
    }

    fun updateIdentityArranges(list: MutableList<UserInfoEntity.Identifie>?) {
        controller?.updateIdentifiers(list)
    }

    /** The profile header draws under the status bar with light icons. */
    fun applyStatusBar() {
        activity.setLightStatusBar(false)
    }

    fun onViewDestroyed() {
        controller?.stopAnimation()
    }

    fun release() {
        controller?.stopAnimation()
        controller = null
    }
}
