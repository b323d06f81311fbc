/*
 * Shows a user's relationship panel: family, couple, close-friend cloud map, mentor and guard, for
 * either the logged-in user or the profile being viewed. createInstance puts an isMyself flag in
 * the arguments, and onCreateView uses it to pick userInfo, either from UserManager or from the
 * host PersonInfoActivity. onViewCreated then starts each section's loader. Most loaders fetch
 * data asynchronously and write into the shared binding from their callbacks. refresh re-reads the
 * logged-in user and reloads the guard, mentor and family sections; it does not reload the couple
 * or cloud sections.
 */
package com.brisavex.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.model.entity.user.LoveEntity
import com.brisavex.base.model.entity.user.MentorEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.module.MentorManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.nim.RelationalCloudMapActivity
import com.brisavex.user.love.ConfessionGiftActivity
import com.brisavex.user.love.ConfessionListActivity
import app.api2.RelationApi
import app.user.api.UserApi2
import user.binding.PersonRelationBinding

class PersonRelationFragment : BaseFragment() {
    /**
     * The user whose relations are shown, shared by every section; it stays null when the host is
     * not a PersonInfoActivity or has no user, and most loaders then return early.
     */
    private var userInfo: UserInfoEntity? = null
    /**
     * Assigned in onCreateView; because it is lateinit, any access before inflation throws.
     */
    private lateinit var binding: PersonRelationBinding

    companion object Factory {
        /**
         * 创建关系页Fragment
         */
        fun createInstance(isMyself: Boolean): PersonRelationFragment {
            // The flag travels in the arguments Bundle, which Android restores when it recreates
            // the fragment, so the choice of user survives recreation.
            val args = Bundle()
            args.putBoolean("isMyself", isMyself)
            val fragment = PersonRelationFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Missing arguments count as false, so the user is then taken from the host activity.
        val isMyself = arguments?.getBoolean("isMyself", false) ?: false
        // For example, createInstance(true) reads the cached logged-in user, while
        // createInstance(false) reads whatever userInfo the PersonInfoActivity holds at inflation
        // time.
        userInfo = if (isMyself) {
            UserManager.getUserInfo()
        } else {
            (baseActivity as? PersonInfoActivity)?.userInfo
        }
        binding = PersonRelationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no user nothing is bound, and every section keeps its layout defaults.
        if (userInfo == null) return
        // For the own profile, loadFamily shows the selected family and an empty state. Other
        // users' family membership is looked up by uid, and the whole family block is hidden when
        // no valid result comes back.
        if (userInfo!!.isMySelf()) {
            binding.tvHistory.text = UserManager.getRegisterText()
            loadFamily()
        } else {
            FamilyManager.fetchFamilyMember(userInfo!!.uid) { result ->
                if (!isFragmentActive()) return@fetchFamilyMember
                if (result != null && result.isValid()) {
                    bindFamily(result)
                } else {
                    binding.flFamily.visibility = View.GONE
                }
            }
        }
        loadLoveStatus()
        bindRelationFriends()
        loadMentor()
        updateGuardSection()
    }

    /**
     * Asks for the viewed user's couple record. A coupleId above zero means the user is paired,
     * and the partner's photo is shown. The click handler is reinstalled on every result so that
     * it acts on the latest data.
     */
    fun loadLoveStatus() {
        if (userInfo == null) return
        UserApi2.getInstance().fetchCoupleDetail(
            userInfo!!.uid,
            object : BaseResultObserver<Result<LoveEntity>>() {
                override fun onResult2(result: Result<LoveEntity>) {
                    if (result.hasContent && result.data!!.coupleId > 0) {
                        binding.ivNoLove.visibility = View.GONE
                        binding.ivLove.visibility = View.VISIBLE
                        binding.ivLoveTip.visibility = View.VISIBLE
                        // The partner is whichever side is not the viewed user: if first.uid
                        // equals the viewed uid, second's photo is loaded, and the other way
                        // round.
                        if (result.data?.first?.uid == userInfo!!.uid) {
                            AppHelper.loadImageWithPlaceholder(
                                result.data?.second?.photo,
                                binding.ivLove
                            )
                        } else if (result.data?.second?.uid == userInfo!!.uid) {
                            AppHelper.loadImageWithPlaceholder(
                                result.data?.first?.photo,
                                binding.ivLove
                            )
                        }
                    } else {
                        binding.ivNoLove.visibility = View.VISIBLE
                        binding.ivLove.visibility = View.GONE
                        binding.ivLoveTip.visibility = View.GONE
                    }
                    binding.flLove.setOnClickListener {
                        if (result.hasContent) {
                            if (result.data!!.coupleId > 0) {
                                //已有情侣跳转情侣空间
                                AppRouter.openLoveSpacePage(
                                    baseActivity!!,
                                    userInfo!!.uid
                                )
                                return@setOnClickListener
                            }
                        }
                        // No couple: the own profile opens the confession list, while another
                        // user's profile first checks whether the viewer already has a partner.
                        if (userInfo != null && userInfo!!.isMySelf()) {
                            //告白页面
                            ConfessionListActivity.start(baseActivity!!)
                        } else {
                            // The second request is for the logged-in uid rather than the viewed
                            // user. If the viewer is already paired, a toast is shown; otherwise
                            // the gift page opens with the viewed user's uid, nickname and photo.
                            UserApi2.getInstance().fetchCoupleDetail(
                                UserManager.getUid2(),
                                object : BaseResultObserver<Result<LoveEntity>>() {
                                    override fun onResult2(result: Result<LoveEntity>) {
                                        if (result.hasContent && result.data!!.coupleId > 0) {
                                            //当前用户自己有情侣
                                            CommUtil.showToast("唔哩星球提倡一夫一妻制")
                                        } else {
                                            UmengEvent.RelationConfession.click()
                                            //非自己进行告白操作
                                            ConfessionGiftActivity.start(
                                                baseActivity!!,
                                                userInfo!!.uid,
                                                userInfo?.nickName.toString(),
                                                userInfo?.photo.toString()
                                            )
                                        }
                                    }
                                })
                        }
                    }
                }
            })
    }

    /**
     * Always switches userInfo to the logged-in user, so calling this on another user's profile
     * makes later sections show the viewer's own data.
     */
    fun refresh() {
        userInfo = UserManager.getUserInfo()
        updateGuardSection()
        loadMentor()
        loadFamily()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    /**
     * Only empties mapViewCache; binding and the async callbacks are left in place.
     */
    override fun clearViews() {
        mapViewCache.clear()
    }

    val mapViewCache = mutableMapOf<Int, View?>()
    /**
     * Loads the logged-in user's selected family rather than userInfo's, so it suits only the own
     * profile.
     */
    fun loadFamily() {
        FamilyManager.fetchSelectedFamily { result ->
            if (!isFragmentActive()) return@fetchSelectedFamily
            val binding = binding
            //家族布局不存在时不处理
            if (binding.rlFamily == null) return@fetchSelectedFamily
            // Installed before the validity check, so the empty state still opens the family page.
            // bindFamily replaces this listener with entering the specific family.
            binding.flFamily.setOnClickListener {
                AppRouter.openFamilyPage(
                    baseActivity!!
                )
            }
            if (result == null || !result.isValid()) {
                binding.rlFamily.setVisibility(View.GONE)
                binding.tvNoFamily1.setVisibility(View.VISIBLE)
                binding.tvNoFamily2.setVisibility(View.VISIBLE)
                return@fetchSelectedFamily
            }
            bindFamily(result)
        }
    }

    /**
     * Fills the family card and makes a tap enter that family by its id. It repeats the activity
     * check because the non-own branch calls it straight from a callback.
     */
    private fun bindFamily(result: FamilyEntity) {
        if (!isFragmentActive()) return
        val binding = binding
        binding.tvNoFamily1.setVisibility(View.GONE)
        binding.tvNoFamily2.setVisibility(View.GONE)
        binding.rlFamily.setVisibility(View.VISIBLE)
        binding.flFamily.setOnClickListener {
            FamilyManager.enterFamily(result.familyId)
        }
        imageLoader()?.asBitmap()?.load(result.photo)
            ?.placeholder(R.mipmap.ic_default_avatar_empty)?.into(binding.itemAvatar)
        binding.itemName.setText(result.familyName)
        // The border colour comes from the family's colour string through parseColorSafe.
        binding.itemAvatar.setStrokeColor(ViewStyleUtils.parseColorSafe(result.color))
        binding.itemStarContainer.setText(result.level.toString())
        binding.itemActiveValue.setText(result.activeLevelValue)
        // For example, familyId 123 displays as "ID:123", and memberRange is shown after the
        // member label in the same way.
        binding.itemContent.setText("ID:" + result.familyId)
        binding.itemCount.setText("族员:" + result.memberRange)
    }

    /**
     * Sets up the close-friend cloud card: the title depends on whether the profile is the user's
     * own, and it fetches the relation list to fill up to three avatars.
     */
    private fun bindRelationFriends() {
        binding.tvCloudTitle.text = if (userInfo!!.isMySelf()) "我的亲密好友" else "TA的亲密好友"
        //亲密好友
        binding.flCloud.setOnClickListener {
            UmengEvent.RelationCloudMap.click()
            if (userInfo == null) return@setOnClickListener
            // Another user's chart is open only when relationChart equals 1; the own chart is
            // always reachable.
            if (!userInfo!!.isMySelf() && userInfo!!.relationChart != 1) {
                showTip("TA暂时关闭了云图查看权限")
                return@setOnClickListener
            }
            RelationalCloudMapActivity.start11(baseActivity!!, userInfo!!.uid)
        }
        if (userInfo == null) return
        // Uses the same permission rule as the click, but here it hides the whole card.
        if (!userInfo!!.isMySelf() && userInfo!!.relationChart != 1) {
            binding.flCloud.visibility = View.GONE
            return
        }
        binding.flCloud.visibility = View.VISIBLE
        AppHelper.loadImageWithPlaceholder(userInfo!!.photo, binding.ciAvatar)
        RelationApi.getInstance().retrieveRelationLevel(
            "1",
            userInfo!!.uid,
            object : BaseResultObserver<PageResult<UserInfoEntity>>() {
                override fun onResult2(result: PageResult<UserInfoEntity>) {
                    if (result.hasContent && result.content!!.isNotEmpty()) {
                        // The count is the size of the returned page; for example, five entries
                        // produce "已有5位光年好友啦！".
                        binding.tvCloudNumber.text = "已有" + result.content!!.size + "位光年好友啦！\n 干巴爹！"
                        // Avatars fill in order: three or more entries fill slots 1–3, two entries
                        // fill slots 1–2 and give slot 3 a border only, and one entry fills slot
                        // 1.
                        if (result.content!!.size > 2) {
                            binding.ciAvatar1.borderWidth = AppHelper.dp2px(1f)
                            AppHelper.loadImageWithPlaceholder(result.content!![0].photo, binding.ciAvatar1)
                            binding.ciAvatar2.borderWidth = AppHelper.dp2px(1f)
                            AppHelper.loadImageWithPlaceholder(result.content!![1].photo, binding.ciAvatar2)
                            binding.ciAvatar3.borderWidth = AppHelper.dp2px(1f)
                            AppHelper.loadImageWithPlaceholder(result.content!![2].photo, binding.ciAvatar3)
                        } else if (result.content!!.size > 1) {
                            binding.ciAvatar1.borderWidth = AppHelper.dp2px(1f)
                            AppHelper.loadImageWithPlaceholder(result.content!![0].photo, binding.ciAvatar1)
                            binding.ciAvatar2.borderWidth = AppHelper.dp2px(1f)
                            AppHelper.loadImageWithPlaceholder(result.content!![1].photo, binding.ciAvatar2)
                            binding.ciAvatar3.borderWidth = AppHelper.dp2px(1f)
                        } else if (result.content!!.isNotEmpty()) {
                            binding.ciAvatar1.borderWidth = AppHelper.dp2px(1f)
                            AppHelper.loadImageWithPlaceholder(result.content!![0].photo, binding.ciAvatar1)
                        }
                    } else {
                        binding.tvCloudNumber.setText(if (userInfo!!.isMySelf()) "你还未有光年好友哦" else "TA还未有光年好友哦")
                    }
                }
            })
    }

    /**
     * Fetches the mentor relation for userInfo and shows one of two states: a photo with its tip,
     * or the no-mentor image.
     */
    private fun loadMentor() {
        if (userInfo == null) return
        val info: UserInfoEntity = userInfo!!
        MentorManager.loadMentorFor(info) { result ->
            binding.flMaster.setOnClickListener {
                onMentorClicked(result)
            }
            // Kept in a field; a null result counts as the apprentice side.
            isMentor = result != null && result.isMentor(userInfo!!.uid)
            // All three views are hidden first, so each result leaves exactly one state visible,
            // even when the callback runs again.
            binding.ivMasterTip.setVisibility(View.GONE)
            binding.ivMaster.visibility = View.GONE
            binding.ivNoMaster.visibility = View.GONE
            if (isMentor) {
                //师傅
                if (result == null || !result.hasUndergraduateApprentice()) {
                    binding.ivNoMaster.visibility = View.VISIBLE
                } else {
                    AppHelper.loadImageWithPlaceholder(result.topInfo.member?.photo, binding.ivMaster)
                    binding.ivMasterTip.visibility = View.VISIBLE
                    binding.ivMaster.visibility = View.VISIBLE
                }
            } else if (!isMentor) {
                //徒弟
                if (result == null || !result.isValid()) {
                    binding.ivNoMaster.visibility = View.VISIBLE
                } else {
                    AppHelper.loadImageWithPlaceholder(result.mentorInfo.photo, binding.ivMaster)
                    binding.ivMasterTip.visibility = View.VISIBLE
                    binding.ivMaster.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The own profile opens the mentor entry. Another user with no relation gets a tip, and
     * otherwise the action is applied to that uid together with the fetched relation.
     */
    private fun onMentorClicked(result: MentorEntity?) {
        if (userInfo != null && userInfo!!.isMySelf()) {
            MentorManager.showMentorEntry()
        } else if (result == null) {
            showTip("TA还没有师徒关系")
        } else {
            MentorManager.applyMentorAction(userInfo!!.uid, result)
        }
    }

    //------------------------- 师徒 -------------------------
    private var isMentor = false

    /**
     * Works from the guarder already held in userInfo, with no network call. The three views are
     * reset first, and then either the guard photo with its tip or the no-guard image is shown.
     */
    private fun updateGuardSection() {
        if (userInfo == null) return
        binding.ivGuard.visibility = View.GONE
        binding.ivGuardTip.visibility = View.GONE
        binding.ivNoGuard.visibility = View.GONE
        if (userInfo != null && userInfo!!.hasGuard()) {
            binding.ivGuard.visibility = View.VISIBLE
            binding.ivGuardTip.visibility = View.VISIBLE
            val guarder = userInfo!!.guarder
            AppHelper.loadImageWithPlaceholder(guarder!!.photo, binding.ivGuard)
        } else binding.ivNoGuard.visibility = View.VISIBLE
        // The ranking page always opens for the viewed uid, whether or not a guard exists.
        binding.flGuard.setOnClickListener {
            GuardRankingActivity.start(
                baseActivity!!,
                userInfo!!.uid
            )
        }
    }

}
