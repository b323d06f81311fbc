/*
 * Shows a relation "cloud map" for one user, either the signed-in user or the uid passed in the
 * intent, with up to seven related users drawn as planets in a CloudMapView. Once the user is
 * known, onUserLoaded stores it in currentUser and wires up the header and the buttons.
 * loadPlanets then fills the map, either from onResume or right after a remote user fetch. Tapping
 * a planet stores it in clickedUser and slides up a panel comparing the two users. Actions on that
 * panel, and the public/private chart setting, are only available on one's own map.
 */
package com.brisavex.nim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.api2.RelationApi
import app.binding2.RelationalCloudMapBinding
import app.ui.BaseActivity
import com.brisavex.base.dialog.ActionSheetDialog
import com.brisavex.base.dialog.ConfirmDialog2
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.DeviceCompat
import com.brisavex.base.util.StringUtil
import com.brisavex.nim.proxy.UserInfoProxy
import com.brisavex.nim.view.CloudMapView

class RelationalCloudMapActivity : BaseActivity() {
    /**
     * Owner of the map being shown; stays null until onUserLoaded runs, and loadPlanets and
     * bindUserInfo dereference it with !!, so they must not run before then.
     */
    private var currentUser: UserInfoEntity? = null

    /**
     * Most recently tapped planet; it stays set after the panel collapses and is what the relation
     * buttons act on.
     */
    private var clickedUser: UserInfoEntity? = null

    private lateinit var binding: RelationalCloudMapBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RelationalCloudMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        adjustTopInset(binding.vEmpty)
        // The sky background image is applied only when this memory check passes; otherwise the
        // layout's own background stays.
        if (DeviceCompat.hasEnoughMemory20M()) {
            binding.contentRoot.setBackgroundResource(R.mipmap.bg_sky)
        }

        binding.btnBack.setOnClickListener { finish() }

        binding.tvHelp.setOnClickListener {
            RelationalCloudMapRuleActivity.start(this@RelationalCloudMapActivity)
        }

        val onUserLoaded = { userInfo: UserInfoEntity ->
            currentUser = userInfo
            bindMyInfo()
            bindClickListeners()
        }

        // Defaults to the signed-in uid, so an intent without the extra, such as one from start11
        // with a null uid, opens one's own map.
        val uid = intent.getLongExtra("uidKey", UserManager.getUid2())
        if (uid == UserManager.getUid2()) {
            // No planet load here: for the own user, onResume runs after onCreate, finds
            // currentUser set and loads the planets.
            onUserLoaded.invoke(UserManager.getUserInfo())
        } else {
            UserInfoProxy.fetchUserInfo(uid, callback = {
                if (isActivityAlive()) {
                    if (it != null) {
                        onUserLoaded.invoke(it)
                        loadPlanets()
                    }
                }
            })
        }
    }

    override fun onPause() {
        // The map and sky animation are stopped while hidden; onResume restarts the sky and
        // reloads the planets.
        binding.cloudMapView.reset()
        binding.skyLayout.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.skyLayout.start()
        // For a remote user, onResume can run before the fetch returns; this check skips that
        // early load, and the fetch callback loads the planets instead.
        if (currentUser != null) {
            loadPlanets()
        }
    }

    /**
     * Left side shows currentUser with the friend's ownName, right side shows the friend with
     * relationName; each quoted name is hidden when empty.
     */
    private fun bindUserInfo(userInfo: UserInfoEntity) {
        AppHelper.loadAvatar(currentUser?.photo, binding.leftAvatar)
        binding.leftName.text = currentUser?.nickName
        binding.leftRelationName.text =
            String.format("“%s”", userInfo.ownName ?: "")
        binding.leftRelationName.visibility =
            if ((userInfo.ownName ?: "").isNotEmpty()) View.VISIBLE else View.GONE

        AppHelper.loadAvatar(userInfo.photo, binding.rightAvatar)
        binding.rightName.text = userInfo.nickName
        binding.rightRelationName.text =
            String.format("“%s”", userInfo.relationName ?: "")
        binding.rightRelationName.visibility =
            if ((userInfo.relationName ?: "").isNotEmpty()) View.VISIBLE else View.GONE
        // The fetter image is shown only when isShowYearLight is true, yearLight is 0 and
        // relationIdentity is non-empty, using relationIdentity as the image source; INVISIBLE
        // keeps its space in the layout.
        if (userInfo.isShowYearLight && userInfo.yearLight == 0 && !StringUtil.isEmptyString(
                userInfo.relationIdentity
            )
        ) {
            binding.narcmFetterImageView.visibility = View.VISIBLE
            requestManager!!.load(userInfo.relationIdentity).into(binding.narcmFetterImageView)
        } else {
            binding.narcmFetterImageView.visibility = View.INVISIBLE
        }

        // Relation actions are only offered when viewing one's own map
        if (currentUser!!.uid != UserManager.getUid2()) {
            binding.expendRelationBtn.visibility = View.GONE
            binding.modifyRelationBtn.visibility = View.GONE
        } else {
            // An empty relationName offers the expend button to set a relation up, and a non-empty
            // one offers the modify button instead, so exactly one is visible.
            val hasRelation = (userInfo.relationName ?: "").isNotEmpty()
            binding.expendRelationBtn.visibility = if (hasRelation) View.GONE else View.VISIBLE
            binding.modifyRelationBtn.visibility = if (hasRelation) View.VISIBLE else View.GONE
        }
    }

    private fun bindMyInfo() {
        AppHelper.loadAvatar(currentUser?.photo, binding.mineAvatar)
        binding.cloudMapView.setGlideRequests(requestManager)
        binding.cloudMapView.listener = (object : CloudMapView.OnPlanetClickListener {
            override fun onPlanetClick(friendInfo: UserInfoEntity) {
                clickedUser = friendInfo
                bindUserInfo(friendInfo)
                animateExpand(binding.expendRelationArea, true, null)
            }
        })

        // Posted so the panel has been measured; before layout its height is 0, and the panel
        // would not be pushed below its own bottom edge.
        contentView.post {
            binding.expendRelationArea.translationY = binding.expendRelationArea.height.toFloat()
        }

        // The visibility toggle appears only on one's own map; its label reads the globally stored
        // relationChart, where 1 means public and anything else private.
        if (currentUser != null && currentUser!!.uid == UserManager.getUid2()) {
            binding.tvCheckAuthority.visibility = View.VISIBLE
        } else {
            binding.tvCheckAuthority.visibility = View.GONE
        }
        binding.tvCheckAuthority.text =
            if (UserManager.getUserInfo().relationChart == 1) "公开" else "私密"
    }

    private fun bindClickListeners() {
        // Tapping the open panel itself collapses it.
        binding.expendRelationArea.setOnClickListener {
            animateExpand(binding.expendRelationArea, false, null)
        }

        binding.expendRelationBtn.setOnClickListener {
            // Navigation runs in the animation-end callback, so the panel finishes sliding away
            // first.
            animateExpand(binding.expendRelationArea, false) {
                if (clickedUser != null) {
                    AuthRelationShipActivity.startWithUserInfo(
                        this@RelationalCloudMapActivity,
                        clickedUser!!.uid,
                        clickedUser
                    )
                }
            }
        }

        binding.modifyRelationBtn.setOnClickListener {
            animateExpand(binding.expendRelationArea, false) {
                // Modifying an existing relation needs VIP; non-VIP users get a prompt that leads
                // to the VIP page instead.
                if (!UserManager.getUserInfo().isNormalVip) {
                    ConfirmDialog2(this@RelationalCloudMapActivity, "是否去开通VIP",
                        "取消", "确定",
                        object : ConfirmDialog2.ConfirmListenerAdapter() {
                            override fun onConfirm() {
                                AppRouter.openVipPage(this@RelationalCloudMapActivity)
                            }
                        }).show2()
                } else {
                    if (clickedUser != null) {
                        AuthRelationShipActivity.startForView(
                            this@RelationalCloudMapActivity,
                            clickedUser!!.uid,
                            clickedUser
                        )
                    }
                }
            }
        }

        binding.tvEditRelation.setOnClickListener {
            EditRelationListActivity.start(this@RelationalCloudMapActivity, currentUser)
        }

        binding.tvCheckAuthority.setOnClickListener {
            // Position 0 is public and position 1 is private; the private entry carries a VIP hint
            // for non-VIP users.
            val actions = listOf<ActionSheetDialog.Title>(
                ActionSheetDialog.Title("公开", ""),
                ActionSheetDialog.Title("私密", if (UserManager.getUserInfo().isNormalVip) "" else "VIP权限")
            )
            ActionSheetDialog(this@RelationalCloudMapActivity,
                "设置云图查看权限",
                actions,
                object : ActionSheetDialog.OnActionClickListener {
                    override fun onActionClick(position: Int, title: String?) {
                        // Choosing the option that is already shown does nothing and sends no
                        // request.
                        if (binding.tvCheckAuthority.text.toString() == title) {
                            return
                        }
                        // The private option requires VIP
                        if (position == 1 && !UserManager.getUserInfo().isNormalVip) {
                            ConfirmDialog2(this@RelationalCloudMapActivity, "是否去开通VIP",
                                "取消", "确定",
                                object : ConfirmDialog2.ConfirmListenerAdapter() {
                                    override fun onConfirm() {
                                        AppRouter.openVipPage(this@RelationalCloudMapActivity)
                                    }
                                }).show2()
                        } else {
                            // updateChartVisibility sets the label only when the server reports
                            // success.
                            updateChartVisibility(position == 0)
                        }
                    }
                }).show()
        }
    }

    /**
     * Slides the view vertically over 300 ms and then calls animationEnd with null. With a height
     * of 400, expanding jumps the view to 400 and animates it to 0, while collapsing starts at 0
     * and animates to 400. A collapsed view is left VISIBLE, only moved below its own bottom edge.
     */
    private fun animateExpand(
        view: View,
        isExpand: Boolean,
        animationEnd: ResultCallback<Void>?
    ) {
        // Expanding slides the view up from below; collapsing slides it down by its height
        var y = 0f
        if (isExpand) {
            view.visibility = View.VISIBLE;
            view.translationY = view.height.toFloat()
        } else {
            y = view.height.toFloat()
            view.translationY = 0f;
        }
        view.animate().translationY(y).setDuration(300).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animationEnd?.onResult(null)
            }
        }).start();
    }

    /**
     * Sends the chosen visibility to the server; open true is stored as relationChart 1 and false
     * as 0 in the shared user info, which is what bindMyInfo reads later.
     */
    private fun updateChartVisibility(open: Boolean) {
        showLoading()
        RelationApi.getInstance().updateChartVisibility(open, object : BaseResultObserver<BaseResult>() {
            override fun onResult2(result: BaseResult) {
                // The spinner is cleared before the success check, so a failed result still
                // dismisses it and leaves the label and stored value unchanged.
                dismissLoading()
                if (result.isSuccess) {
                    binding.tvCheckAuthority.text = if (open) "公开" else "私密"
                    UserManager.getUserInfo().relationChart = if (open) 1 else 0
                }
            }
        })
    }

    /**
     * Requests the relation list for currentUser's uid with an empty first argument; a null or
     * empty result keeps whatever planets the map already shows.
     */
    private fun loadPlanets() {
        showLoading()
        RelationApi.getInstance().retrieveRelationLevel(
            "",
            currentUser!!.uid,
            object : BaseResultObserver<PageResult<UserInfoEntity>>() {
                override fun onResult2(result: PageResult<UserInfoEntity>) {
                    dismissLoading()
                    val resultContent = result.content ?: return
                    if (resultContent.isEmpty()) {
                        return;
                    }
                    // At most seven planets are shown
                    val users = ArrayList<UserInfoEntity>()
                    var index = 0
                    val count = resultContent.size
                    // Keeps the first results in server order, up to seven: ten results show the
                    // first seven, three show all three.
                    while (index < 7 && index < count) {
                        users.add(resultContent[index])
                        index++
                    }
                    binding.cloudMapView.setPlanets(users)
                }
            })
    }

    companion object {
        /**
         * A null uid adds no extra, so the activity falls back to the signed-in user's map.
         */
        fun start11(context: Context, uid: Long?) {
            val intent = Intent(context, RelationalCloudMapActivity::class.java)
            if (uid != null) {
                intent.putExtra("uidKey", uid)
            }
            context.startActivity(intent)
        }
    }

}
