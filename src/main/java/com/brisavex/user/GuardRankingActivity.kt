/*
 * Shows the guard ranking for one user: a header with that user's photo and nickname, the viewer's
 * own rank and total, and a list of ranked guards. onCreate first resolves the target user,
 * locally for the logged-in uid and otherwise through UserInfoProxy, and then runs fetchRankData,
 * initRankList and bindHeaderView in that order. The fetch result goes to showRankData, which
 * fills the list and switches viewFlipper between the list (child 1) and the empty page (child 2).
 * currentUser is written only in showRankData and read by the avatar click handler. Sending a gift
 * from the guard button triggers a fresh fetch.
 */
package com.brisavex.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.provider.ItemClickProvider
import app.ui.BaseActivity
import app.user.adapter.GuardRankAdapter
import app.user.api.UserApi2
import com.brisavex.base.dialog.SendGiftDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.util.DeviceCompat
import com.brisavex.base.util.StringUtil
import com.brisavex.nim.proxy.UserInfoProxy
import com.brisavex.base.model.GuardRankingEntity
import kotlinx.android.synthetic.main.user_activity_guard_ranking.*

/**
 * 守护排行
 */
class GuardRankingActivity : BaseActivity() {

    // User for the viewer's own row, taken from the latest ranking response, or the logged-in user
    // when the response has none. It stays null until the first result, so tapping the avatar
    // before then does nothing.
    private var currentUser: UserInfoEntity? = null

    // Uid of the user whose ranking is shown; it is passed to the ranking request.
    private var targetUid: Long = 0L
    private var userInfo: UserInfoEntity? = null
    private var adapter: GuardRankAdapter? = null
    // Backing list handed to GuardRankAdapter when the adapter is created.
    private val rankList: MutableList<GuardRankingEntity.GuardRankEntity> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_activity_guard_ranking)
        setStatusBarAlphaForView(titleView, 0)
        titleView.titleColor = AppHelper.getColor(R.color.white)
        ciAvatar.setOnClickListener {
            currentUser?.let {
                PersonInfoActivity.startByUid(this@GuardRankingActivity, it.uid)
            }
        }
        // Runs once the target user is known. It stores the user and starts the request before the
        // list and header are built, so the result callbacks null-check the adapter.
        val initUserInfo: (UserInfoEntity) -> Unit = {
            userInfo = it
            targetUid = it.uid
            fetchRankData()
            initRankList()
            bindHeaderView()
        }
        // Without a "uidKey" extra this falls back to the logged-in uid, so the screen shows the
        // viewer's own ranking. start writes this same key.
        val uid = intent.getLongExtra("uidKey", UserManager.getUid2())
        if (uid == UserManager.getUid2()) {
            initUserInfo(UserManager.getUserInfo())
        } else {
            // If the activity is no longer alive or the lookup returns null, the callback does
            // nothing and the screen is never bound.
            UserInfoProxy.fetchUserInfo(uid) { entity ->
                if (isAlive() && entity != null) initUserInfo(entity)
            }
        }
    }

    private fun fetchRankData() {
        UserApi2.getInstance().fetchGuardRanking(targetUid, object : BaseResultObserver<Result<GuardRankingEntity>>() {
            override fun onResult2(result: Result<GuardRankingEntity>) {
                if (result.hasContent) {
                    showRankData(result.data!!)
                } else {
                    // When the result has no content, rows already shown are kept; the empty page
                    // appears only if the adapter holds no rows.
                    adapter?.apply {
                        if (data.size == 0) viewFlipper.displayedChild = 2
                    }
                }
            }
        })
    }

    private fun bindHeaderView() {
        userInfo?.run {
            // On the viewer's own ranking the label is greyed and no click listener is set,
            // because bindGuardButton is called only in the other branch.
            if (isMySelf()) {
                tvGuard.setTextColor(AppHelper.getColor(R.color.white_trans_66))
                tvGuard.text = "不能守护自己"
            } else {
                tvGuard.setBackgroundResource(R.drawable.shape_guard_ranking_guard)
                tvGuard.text = "守护TA"
                bindGuardButton()
                tvGuard.setTextColor(AppHelper.getColor(R.color.white))
            }
            // The resized URL shadows the entity's photo and is used for both the background and
            // the header avatar.
            val photo = StringUtil.resizeImageUrl(photo)
            requestManager!!.load(photo).into(ivRootBg)
            AppHelper.loadAvatar(photo, ciHeadAvatar)
            tvHeadNickName.text = nickName
            userTagViews.setData(userInfo)
        }
    }

    private fun initRankList() {
        rcList.layoutManager = LinearLayoutManager(this)
        adapter = GuardRankAdapter(this, rcList, rankList)
        rcList.adapter = adapter
        rcList.addOnItemTouchListener(object : ItemClickProvider<GuardRankAdapter>() {
            override fun onItemClick(rankAdapter: GuardRankAdapter?, view: View?, position: Int) {
                rankAdapter?.getItem(position)?.user?.let {
                    PersonInfoActivity.startByUid(this@GuardRankingActivity, it.uid)
                }
            }
        })
    }

    fun showRankData(data: GuardRankingEntity) {
        // Previous rows are cleared before the new ones are set, so a refetch after a gift starts
        // from an empty adapter.
        adapter?.let {
            if (it.data != null && it.data.size > 0) it.clearData()
        }
        tvRank.background = AppHelper.getDrawable(R.drawable.shape_guard_ranking_orage_circle)
        tvRank.setTextColor(AppHelper.getColor(R.color.white))
        // Inside run, currentUser resolves to the response's own field, so writing the activity's
        // field needs the this@GuardRankingActivity qualifier.
        data.run {
            if (currentUser != null) {
                this@GuardRankingActivity.currentUser = currentUser!!.user
                if (this@GuardRankingActivity.currentUser != null) {
                    bindUserHeader(currentUser!!.user)
                    // The rank reads "--" when the ranking being viewed is the viewer's own.
                    tvRank.text = if (userInfo?.isMySelf() == true) "--" else currentUser!!.rank.toString()
                    tvStarNum.text = currentUser!!.total.toString()
                }
            } else {
                // When the response has no entry for the viewer, the header falls back to the
                // logged-in user with a total of 0.
                this@GuardRankingActivity.currentUser = UserManager.getUserInfo()
                bindUserHeader(this@GuardRankingActivity.currentUser)
                tvStarNum.text = "0"
            }
        }

        // Ranking rows are requested for the target uid. A null userInfo or an empty result leads
        // to the empty page.
        val sortData = userInfo?.let { data.getSortData(it.uid) }
        if (adapter != null && sortData != null && sortData.size > 0) {
            adapter?.apply {
                setData(sortData)
                // Paging is turned off, so the list holds only the rows from this response.
                setLoadMoreEnabled(false)
            }
            viewFlipper.displayedChild = 1
        } else {
            viewFlipper.displayedChild = 2
        }
    }

    private fun bindUserHeader(userInfo: UserInfoEntity?) {
        userInfo?.run {
            // The avatar load is skipped when there is no request manager or the memory check
            // fails; the nickname is still set.
            if (requestManager != null && DeviceCompat.hasEnoughMemory20M()) {
                AppHelper.loadAvatar(photo, ciAvatar)
            }
            tvNickname.text = nickName
            vLine.visibility = View.GONE
        }
    }

    private fun bindGuardButton() {
        if (userInfo == null) return

        tvGuard.isSelected = true
        tvGuard.setOnClickListener {
            // The dialog is aimed at the profile user's neteaseAccid. Once a gift is sent, the
            // ranking is fetched again so the new totals show.
            SendGiftDialog(
                    this@GuardRankingActivity,
                    object : SendGiftDialog.GiftHandler() {
                        override fun onSendGift(accounts: List<String>, giftEntity: GiftEntity) {
                            fetchRankData()
                        }
                    }
            ).setBoxAndShow(SendGiftDialog.GiftSendBox(3, -1, userInfo!!.neteaseAccid, 10))
        }
    }

    companion object {
        /**
         * Opens the screen for a result, with a default request code of 200. The uid travels under
         * "uidKey", the key onCreate reads.
         */
        fun start(activity: Activity, uid: Long, requestCode: Int = 200) {
            activity.startActivityForResult(
                    Intent(activity, GuardRankingActivity::class.java).apply {
                        putExtra("uidKey", uid)
                    }, requestCode
            )
        }
    }
}
