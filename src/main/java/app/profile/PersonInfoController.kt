package app.profile

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.dialog.PersonMoreDialog
import com.brisavex.base.dialog.SendGiftDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.TrendCallback
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.toJson
import com.brisavex.nim.manager.MessageManager
import com.brisavex.user.PersonInfoFragment
import com.brisavex.user.PersonRelationFragment
import com.brisavex.user.PersonalGiftActivity
import com.brisavex.user.R
import com.brisavex.user.databinding.UserToolbarPersonBinding
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import java.util.LinkedHashMap
import monitor.EventReporter
import ui.PersonalInfoActivity

/**
 * Holds one profile page's state: the tab and feed pages are built lazily and cached in the fields
 * below, so each page is created once per controller.
 */
class PersonInfoController {

    private lateinit var activity: PersonalInfoActivity

    var userInfo: UserInfoEntity? = null

    private var moreDialog: PersonMoreDialog? = null

    private lateinit var binding: UserToolbarPersonBinding

    var infoFragment: PersonInfoFragment? = null

    private var archiveFragment: BaseFragment? = null

    private var dynamicFragment: BaseFragment? = null

    var relationFragment: PersonRelationFragment? = null

    private var mainFragment: BaseFragment? = null

    private var socialFragment: BaseFragment? = null

    private lateinit var tabTitles: Array<String>

    /**
     * onRefresh is used as the publish click: it reports the click and opens the trend publisher
     * instead of reloading. onLoadFinished does nothing.
     */
    private class PublishClickCallback(val controller: PersonInfoController) : TrendCallback() {

        override fun onLoadFinished(refresh: Boolean) {

        }

        override fun onRefresh() {
            UmengEvent.TrendPublishInPersonInfo.click()
            EventReporter.reportEvent(EventReporter.ClickEvent.PersonCircleInsertClick)
            AppRouter.openTrendPublish(controller.activity, 1)
        }
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed; off-screen
     * pages stay started.
     */
    private class ProfilePagerAdapter(val controller: PersonInfoController, fm: FragmentManager) :
        FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            // tabTitles is lateinit, so it must be assigned before the pager first asks for its
            // count, or the read throws.
            return controller.tabTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return controller.tabTitles[position]
        }

        /**
         * Each page is created on first request and kept in a controller field, so later calls
         * return the same instance. userInfo must be set first, since every branch dereferences it
         * with !!. Any position of 3 or more gets the same products fragment.
         */
        override fun getItem(position: Int): Fragment =
            when (position) {
                0 -> {
                    if (controller.infoFragment == null) {
                        controller.infoFragment = PersonInfoFragment.newInstance(controller.userInfo!!.isMySelf)
                    }
                    controller.infoFragment!!
                }
                1 -> {
                    if (controller.archiveFragment == null) {
                        controller.archiveFragment = AppRouter.getTrendFragment(
                            controller.userInfo!!.uid, PublishClickCallback(controller))
                    }
                    controller.archiveFragment!!
                }
                2 -> {
                    if (controller.relationFragment == null) {
                        controller.relationFragment =
                            PersonRelationFragment.createInstance(controller.userInfo!!.isMySelf)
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

    private class GiftSentCallback(private val entity: UserInfoEntity, private val controller: PersonInfoController) :
        SendGiftDialog.GiftHandler() {

        override fun onSendGift(accounts: List<String>, giftEntity: GiftEntity) {
            // Adds the gift's spirit value to the viewed user's popularity, e.g. 120 + 5 = 125.
            // The label is only redrawn while the gift button is selected.
            this.entity.popular += giftEntity.spirit

            if (controller.binding.giftButton.isSelected) {
                controller.binding.popularText.setText(AccountFormatter.formatPopular(entity.popular))
            }
        }

    }

    private class GiftSendResultCallback(private val controller: PersonInfoController, private val count: Int) : BaseResultObserver<BaseResult>() {

        override fun onSuccess(result: BaseResult) {
            // Marks the gift as sent: the button becomes selected and the popularity text is
            // dimmed.
            controller.binding.giftButton.setSelected(true)
            controller.binding.popularText.setTextColor(AppHelper.getColor(R.color.transparent_4D))
            // Adds the sent count to the local total so the label updates without a refetch, e.g.
            // 40 + 3 = 43.
            controller.userInfo!!.popular = controller.userInfo!!.popular + count
            controller.binding.popularText.setText(AccountFormatter.formatPopular(controller.userInfo!!.popular))
            // After a successful send, the button opens the gift list page instead of sending
            // again.
            controller.binding.giftButton.setOnClickListener { view -> openGiftPage(controller,view) }
            // 通知对方人气增加
            val customNotification = CustomNotification()
            // Sent peer-to-peer to the viewed user's NetEase account, using the sender's own
            // profile fields.
            customNotification.setSessionId(controller.userInfo!!.neteaseAccid)
            customNotification.setSessionType(SessionTypeEnum.P2P)
            // LinkedHashMap keeps insertion order, so the JSON keys come out in the order written
            // below.
            val lucky = LinkedHashMap<String, Any>()
            lucky["type"] = 607
            lucky["uid"] = UserManager.uid2
            lucky["photo"] = UserManager.photo2
            lucky["name"] = UserManager.nickName2
            lucky["sex"] = UserManager.sex2
            lucky["num"] = count
            customNotification.setContent(toJson(lucky))

            MessageManager.sendCustomNotification2(customNotification)
        }

        private fun openGiftPage(controller: PersonInfoController, view: View) {
            PersonalGiftActivity.start(controller.activity, controller.userInfo!!.uid)
        }
    }

    private class RefreshResultCallback(private val controller: PersonInfoController, private val count: Int) : BaseResultObserver<BaseResult>() {

        override fun onSuccess(result: BaseResult) {
            controller.activity.dismissLoading()
            // moreDialog may not exist yet, in which case only the loading indicator is dismissed.
            controller.moreDialog?.setPrivacyMode(count)
        }
    }


    /**
     * Fixed two-page feed pager with no tab titles. Page 0 is the main feed and page 1 is the
     * social feed, both cached like the profile tabs.
     */
    private class ProfileFeedPagerAdapter(val controller: PersonInfoController, fm: FragmentManager) :
        FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return 2
        }

        override fun getPageTitle(position: Int): String {
            return ""
        }

        override fun getItem(position: Int): Fragment =
            when (position) {
                0 -> {
                    if (controller.mainFragment == null) {
                        controller.mainFragment =
                            AppRouter.getFeedFragment(controller.userInfo!!.uid, true, null)
                    }
                    controller.mainFragment!!
                }
                else -> {
                    if (controller.socialFragment == null) {
                        controller.socialFragment =
                            AppRouter.getFeedFragment(controller.userInfo!!.uid, false, null)
                    }
                    controller.socialFragment!!
                }
            }
    }
}
