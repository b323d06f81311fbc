/*
 * Shows one topic or tag page: a collapsing header with the tag's details, a follow toggle, share
 * and publish buttons, and a pager of trend lists. Navigator starts it with a TrendTag in the
 * intent, and onCreate requests the full tag detail; bindTopic then fills the header, wires the
 * buttons, loads the follow state and builds the pager. The pager adapter creates
 * TrendListFragments and stores them on the activity, and each fragment's callback sends back its
 * loaded trends (used for the share URL), item counts and the cue to slide the publish button.
 * Scrolling the app bar fades the header details, and onResume/onPause time the visit when it was
 * opened from find.
 */
package com.brisavex.trend

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.TrendCallback
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.ExtensionModel
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.H5Entity
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.model.entity.trend.TrendTag
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.nim.model.attachment.ShareAttachment
import com.brisavex.trend.model.entity.TrendPreferences
import app.trend.api.TrendApi
import app.trend.binding.TopicBinding
import app.trend.dialog.PublishChooseHelper
import app.ui.AppGlobals
import app.ui.BaseActivity
import app.monitor.ClickEvent
import chat.dialog.ShareDialog
import jp.wasabeef.glide.transformations.BlurTransformation

class TopicActivity : BaseActivity(), AppBarLayout.OnOffsetChangedListener {

    /** 跳转类 */
    companion object Navigator {
        /** 打开话题聚合列表 */
        fun open(context: Context, topic: TrendTag, fromFind: Boolean) {
            // Both "topic" and "fromFind" extras are read back in onCreate; TrendTag has to be
            // Serializable for getSerializableExtra to return it.
            val intent = Intent(context, TopicActivity::class.java)
            intent.putExtra("topic", topic)
            intent.putExtra("fromFind", fromFind)
            context.startActivity(intent)

            // AppHelper.getCurrentActivity() is read right after startActivity, while the caller
            // is still current. If the caller is a TopicActivity, opening one topic from another
            // finishes that previous topic page.
            val acName = AppHelper.getCurrentActivity() as? TopicActivity
            if (acName != null) {
                acName.finish()
            }
        }

        /**
         * Builds a placeholder TrendTag from just the id, with an empty name and a count of 10 or
         * 0 by hasCount; onCreate shows that count until the detail request replaces the tag.
         * Unlike open, this does not finish a current TopicActivity.
         */
        fun openWithTagId(context: Context, hasCount: Boolean, tagId: Long, fromFind: Boolean = false) {
            val intent = Intent(context, TopicActivity::class.java)
            val tag = TrendTag(tagId, if (hasCount) 10 else 0, "")
            intent.putExtra("topic", tag)
            intent.putExtra("fromFind", fromFind)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: TopicBinding

    // 话题动态数的数量
    private var topicCount: Int = 0
    // 话题详情信息
    private var topic: TrendTag? = null
    // 话题动态列表
    private var topicTrends: List<PersonTrend>? = null
    // 热门的fragment
    private var hotFragment: TrendListFragment? = null
    // 最新的fragment
    private var newFragment: TrendListFragment? = null

    /**
     * Turns on visit timing in onResume/onPause.
     */
    private var isFromFind: Boolean = false

    /**
     * Set in onResume only when isFromFind, so onPause measures from the latest resume.
     */
    private var resumeTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TopicBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setEmptyView(binding.vEmpty)
        // When the intent has no TrendTag, onCreate stops here after the layout and empty view are
        // set, so no listener, request or binding is set up.
        topic = intent.getSerializableExtra("topic") as? TrendTag ?: return
        isFromFind = intent.getBooleanExtra("fromFind", false)
        // 监听切换的方法
        binding.appBarLayout.addOnOffsetChangedListener(this)

        binding.collapsing.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD)
        binding.collapsing.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD)

        // The count passed in through the intent is kept until the detail request replaces topic;
        // bindTopic then shows the count from the server.
        topicCount = topic?.count ?: 0

        // The rest of the page waits for this request: bindTopic runs only when the result has
        // content, so a failed or empty detail leaves the header unbound and no pager is created.
        TrendApi.retrieveTagDetail(
                topic!!.tagId,
                object : BaseResultObserver<Result<TrendTag>>() {
                    override fun onResult2(result: Result<TrendTag>) {
                        if (result.hasContent) {
                            topic = result.data!!
                            //查看动态数
                            topicCount = topic!!.count
                            bindTopic(topic!!)
                        }
                    }
                }
        )
    }

    @SuppressLint("SetTextI18n")
    private fun bindTopic(tag: TrendTag) {
        // Topics get the photo header with a white, left-aligned "#name" title; plain tags show
        // the rlTag block with a title that is not prefixed.
        if (tag.isTopic) {
            trackPage("话题聚合列表页")
            // tvTopicContent and vNoContent are opposites: a non-blank desc shows the text and
            // hides the no-content view, a blank one does the reverse.
            if (!tag.desc.isBlank()) {
                binding.tvTopicContent.visibility = View.VISIBLE
            } else {
                binding.tvTopicContent.visibility = View.GONE
            }
            if (!tag.desc.isBlank()) {
                binding.vNoContent.visibility = View.GONE
            } else {
                binding.vNoContent.visibility = View.VISIBLE
            }
            binding.rlTopic.visibility = View.VISIBLE
            binding.rlTag.visibility = View.GONE
            binding.collapsing.setCollapsedTitleTextColor(Color.WHITE)
            binding.collapsing.setExpandedTitleColor(Color.WHITE)
            binding.collapsing.expandedTitleGravity = Gravity.START
            binding.collapsing.expandedTitleMarginStart = AppHelper.dp2px(82f)
            binding.vTopicShadow.visibility = View.VISIBLE
            binding.ivTopicTop.visibility = View.VISIBLE

            binding.collapsing.title = "#" + tag.tagName

            // The top background loads the same photo at 80 px with a blur of radius 25, while
            // ivTopicPhoto below gets it unblurred; both use the same placeholder.
            imageLoader()?.load(tag.photo)
                ?.placeholder(R.mipmap.trend_bg_topic_top)
                ?.override(80)
                ?.apply(RequestOptions.bitmapTransform(BlurTransformation(25)))
                ?.into(binding.ivTopicTop)

            imageLoader()?.load(tag.photo)
                ?.placeholder(R.mipmap.trend_bg_topic_top)
                ?.into(binding.ivTopicPhoto)

            if (!tag.desc.isBlank()) {
                binding.tvTopicContent.text = tag.desc
            }
            // A zero count leaves the label's existing text; a fragment's onPageSelected can
            // overwrite it later.
            if (topicCount > 0) {
                binding.tvTopicCount.text = topicCount.toString() + "条相关内容"
            }
            // 根据简介的行数调整展开标题的上边距
            binding.collapsing.expandedTitleMarginTop = if (!tag.desc.isBlank()) AppHelper.dp2px(36f) - AppHelper.dp2px(10f) * binding.tvTopicContent.lineCount.coerceAtMost(3) else AppHelper.dp2px(57f).toInt()

            if (tag.isTopicHot) {
                binding.ivTopicTip.visibility = View.VISIBLE
            } else {
                binding.ivTopicTip.visibility = View.GONE
            }
        } else {
            trackPage("标签聚合列表页")
            binding.collapsing.expandedTitleMarginStart = AppHelper.dp2px(16f).toInt()
            binding.rlTopic.visibility = View.GONE
            binding.rlTag.visibility = View.VISIBLE
            binding.collapsing.title = tag.tagName
            binding.collapsing.expandedTitleGravity = Gravity.CENTER_VERTICAL
        }

        // The listeners capture this tag, so the follow, share and publish buttons act on the
        // detail returned by the server, not on the intent's placeholder.
        binding.tvAttention.setOnClickListener { onFollowClick(tag, it) }

        refreshFollowState()

        binding.btnBack.setOnClickListener { onBackClick(it) }
        binding.btnShare.setOnClickListener { onShareClick(tag, it) }
        binding.btnEdit.setOnClickListener { onPublishClick(tag, it) }
        setupViewPager(tag)
    }

    /**
     * Asks the server whether the current uid follows the tag; isValid true marks the button
     * selected with "已关注", anything else, including missing data, shows "关注".
     */
    private fun refreshFollowState() {
        val tag = topic ?: return
        TrendApi.retrieveTagLikeDetail(tag.tagId, UserManager.getUid2(), object : BaseResultObserver<Result<TrendTag>>() {
            override fun onResult2(result: Result<TrendTag>) {
                binding.tvAttention.isSelected = result.data?.isValid == true
                binding.tvAttention.text = if (result.data?.isValid == true) "已关注" else "关注"
            }
        })
    }

    /** 关注按钮 */
    private fun onFollowClick(topic: TrendTag, view: View) {
        // The button's selected state, set by refreshFollowState or the callbacks, decides whether
        // this click unfollows or follows.
        CommUtil.checkLogin()
        // 已关注的，点击后变成非关注
        if (binding.tvAttention.isSelected) {
            TrendApi.setTagLike(false, topic.tagId, UnfollowCallback(this))
        } else {
            TrendApi.setTagLike(true, topic.tagId, FollowCallback(this))
        }
    }

    /** 发表动态 */
    private fun onPublishClick(topic: TrendTag, view: View) {
        UmengEvent.TrendPublishInTopic.click()
        // The circle id from TrendPreferences is an Int, converted here to match tagId; only a
        // topic with that id opens PublishNewActivity, any other tag goes through
        // PublishChooseHelper with code 3 and the tag.
        if (topic.tagId == TrendPreferences.topicCircleId.toLong() && topic.isTopic) {
            PublishNewActivity.start(this)
        } else {
            PublishChooseHelper.openPublish(this, 3, topic)
        }
    }

    /** 分享按钮 */
    private fun onShareClick(topic: TrendTag, view: View) {
        var topCircleId = ""
        var topCircleIdCount = 0
        // This builds a comma-separated list of the circle ids of the loaded trends. Only the
        // last item gets no comma. For example, ids 5, 7, 5 give
        // "5,7,5"; ids 5, 7, 9 give "5,7,9".
        if (topicTrends?.isNotEmpty() == true) {
            // topicTrends is whatever a list fragment last reported through onTrendsLoaded; when
            // nothing has loaded, the count stays 0 and the id list stays empty.
            topCircleIdCount = topicTrends!!.size
            for ((i, c) in topicTrends!!.withIndex()) {
                topCircleId += if (i == topicTrends!!.size - 1) {
                    c.circleId.toString()
                } else {
                    c.circleId.toString() + ","
                }
            }
        }

        // The last argument is 10 for a topic and 2 for a tag.
        val shareUrl = AppUrlConfig.getTagShareUrl(topic.tagId, topCircleIdCount, topCircleId, if (topic.isTopic) 10 else 2)
        // Only a topic with no photo gets the bundled share icon as its bitmap; everything else
        // passes null, and showShareDialog then relies on the image URL.
        if (topic.isTopic && StringUtil.isEmptyString(topic.photo)) {
            val bmp = AppHelper.decodeBitmapRes(R.mipmap.trend_ic_share_topic)
            showShareDialog(topic, shareUrl, bmp)
        } else {
            showShareDialog(topic, shareUrl, null)
        }
    }

    /** 设置ViewPager和TabLayout */
    private fun setupViewPager(tag: TrendTag) {
        // ViewPager
        binding.viewPager.adapter = TabPagerAdapter(tag, this, supportFragmentManager)

        // TabLayout
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // The range includes count, one past the last tab; getTabAt returns null there, so the
        // also block is skipped for that index.
        for (i in 0..binding.viewPager.adapter!!.count) {
            binding.tabLayout.getTabAt(i)?.also { tab ->
                tab.setCustomView(R.layout.view_custom_tab_info)
                val tvTitle = tab.customView?.findViewById<TextView>(R.id.tvTabTitle)
                // The selected look is applied by hand to the first tab because
                // TabSelectionListener is added only after this loop, so it never styles the
                // initial tab.
                if (i == 0) {
                    val indicator = tab.customView?.findViewById<View>(R.id.vIndicator2)
                    // 设置热门的Tab样式
                    tvTitle?.setTextColor(AppHelper.getColor(R.color.gray_22))
                    tvTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    tvTitle?.setTypeface(AppHelper.getFutureFont(), Typeface.BOLD)
                    indicator?.visibility = View.VISIBLE
                }
                tvTitle?.text = binding.viewPager.adapter?.getPageTitle(i)
            }
        }

        // 监听器
        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener())

        // With a limit of 2, the pages on both sides of the current one are kept instead of being
        // destroyed when the user swipes.
        binding.viewPager.offscreenPageLimit = 2//设置不进行销毁
        binding.viewPager.currentItem = 0
    }

    /** 显示分享菜单 */
    private fun showShareDialog(tag: TrendTag, shareUrl: String, bitmap: Bitmap?) {
        // Topics are titled "#name#" and use the tag photo as the image; tags use the bare name
        // and the current user's photo.
        val shareContent = ShareDialog.ShareContent(
                if (tag.isTopic) "#" + tag.tagName + "#" else tag.tagName,
                if (tag.isTopic) "分享了一个话题，快来看看鸭~" else "分享了一个标签，快来看看鸭~",
                shareUrl,
                if (tag.isTopic) tag.photo else UserManager.getPhoto2(),
                bitmap
        )
        // Posters are switched off; the callback supplies the chat attachment when the share goes
        // into a conversation.
        ShareDialog.create(this).setShowPoster(false).setContent(shareContent).setCallback(ShareAttachmentProvider(tag)).show()
    }

    /**
     * 标签切换事件
     */
    private class TabSelectionListener : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.also {
                val tvTitle = it.customView?.findViewById<TextView>(R.id.tvTabTitle)
                val indicator = it.customView?.findViewById<View>(R.id.vIndicator2)
                // Unselected tabs use gray_99 at 13sp normal weight; INVISIBLE keeps the
                // indicator's space so the tab doesn't shift when it is selected again.
                tvTitle?.setTextColor(AppHelper.getColor(R.color.gray_99))
                tvTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                tvTitle?.setTypeface(AppHelper.getFutureFont(), Typeface.NORMAL)
                indicator?.visibility = View.INVISIBLE
            }
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.also {
                val tvTitle = it.customView?.findViewById<TextView>(R.id.tvTabTitle)
                val indicator = it.customView?.findViewById<View>(R.id.vIndicator2)
                // Uses the same style setupViewPager gives the first tab: gray_22, 15sp bold,
                // indicator shown.
                tvTitle?.setTextColor(AppHelper.getColor(R.color.gray_22))
                tvTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                tvTitle?.setTypeface(AppHelper.getFutureFont(), Typeface.BOLD)
                indicator?.visibility = View.VISIBLE
            }
        }
    }

    /** 分享附件 */
    private class ShareAttachmentProvider(private val tag: TrendTag) : ShareDialog.ShareHost() {
        override fun getShareAttachment(): ShareAttachment {
            // The type argument is 1 for a topic and 2 for a tag, unlike the 10/2 used in the
            // share URL; a missing photo is passed as "".
            return ShareAttachment.createTagShare(
                    if (tag.isTopic) "#" + tag.tagName + "#" else tag.tagName,
                    if (StringUtil.isEmptyString(tag.photo)) "" else tag.photo,
                    tag.tagId,
                    if (tag.isTopic) 1 else 2
            )
        }
    }

    /**
     * 当前页面偏移量
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // verticalOffset is 0 when the bar is fully expanded and turns negative as it collapses.
        // Example: at -37.5dp the alpha is 1 - 0.5 = 0.5, and at -75dp it reaches 0. All six
        // header views use the same formula.
        binding.tvTopicCount.alpha = 1 + verticalOffset.toFloat() / AppHelper.dp2px(75f)
        binding.tvTagCount.alpha = 1 + verticalOffset.toFloat() / AppHelper.dp2px(75f)
        binding.tvAttention.alpha = 1 + verticalOffset.toFloat() / AppHelper.dp2px(75f)
        binding.tvTopicContent.alpha = 1 + verticalOffset.toFloat() / AppHelper.dp2px(75f)
        binding.ivTopicTip.alpha = 1 + verticalOffset.toFloat() / AppHelper.dp2px(75f)
        binding.ivTopicPhoto.alpha = 1 + verticalOffset.toFloat() / AppHelper.dp2px(75f)
    }

    override fun onPause() {
        super.onPause()
        if (isFromFind) {
            // Stays of 1000 ms or less are not reported. Example: resumed 800 ms ago sends
            // nothing, and 2500 ms ago sends duration 2500.
            if (System.currentTimeMillis() - resumeTime > 1000) {
                ClickEvent.TopicTagPageTime.click(
                        model = ExtensionModel(duration = System.currentTimeMillis() - resumeTime))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isFromFind) {
            resumeTime = System.currentTimeMillis()
        }
    }

    /**
     * 活动点击事件，打开活动链接
     *
     */
    fun openH5() {
        // The early return covers both a null topic and an empty link, so the later
        // topic?.linkUrl!! sees a non-empty value.
        if (topic?.linkUrl.isNullOrEmpty()) {
            return
        }
        UmengEvent.TopicH5Enter.click(
                mutableMapOf("topicId" to topic?.tagId.toString())
        )
        WebViewActivity.open(this, topic?.linkUrl!!)
    }

    /**
     * 打开历史聚合列表
     *
     */
    fun openHistory() {
        // Returns early when topic is null or it has no history; the list is copied into an
        // ArrayList for TopicListActivity.startWithTopics.
        if (topic?.historyAggregateList.isNullOrEmpty()) {
            return
        }
        UmengEvent.TopicHistory.click(mutableMapOf("topicId" to topic?.tagId.toString()))

        TopicListActivity.startWithTopics(this, ArrayList(topic?.historyAggregateList!!))
    }

    /**
     * 移进来的动画效果
     *
     */
    private fun slideIn(view: View) {
        // On a ViewPropertyAnimator, a second call for the same property replaces the first. The
        // view therefore animates from its current translation and alpha to 0 and 1 over 300 ms.
        view.animate().translationY(view.width.toFloat()).translationY(0f)
            .alpha(0f).alpha(1f).setDuration(300).start()
    }

    /**
     * 移出去的动画
     *
     */
    private fun slideOut(view: View) {
        // As in slideIn, only the last target of each property applies: translation goes to the
        // view's width and alpha goes to 0.
        view.animate().translationY(0f).translationY(view.width.toFloat())
            .alpha(1f).alpha(0f).setDuration(300).start()
    }

    /**
     * 返回
     */
    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 设置列表回调
     *
     */
    private fun setupFragmentListener(fragment: TrendListFragment) {
        fragment.setCallback(object : TrendCallback() {
            // After an empty load, the buttons slide out only when btnEdit is fully in place
            // (translation 0), so a repeat empty result does not restart the animation.
            override fun onLoadFinished(emptyList: Boolean) {
                // 按状态移入或移出发布按钮
                if (!emptyList) {
                    slideIn(binding.btnEdit)
                    slideIn(binding.ivTopic)
                } else if (binding.btnEdit.translationY == 0f) {
                    slideOut(binding.btnEdit)
                    slideOut(binding.ivTopic)
                }
            }

            // Any bound fragment can report trends, so topicTrends holds the latest list from
            // whichever page loaded last; onShareClick reads it.
            override fun onTrendsLoaded(trends: List<PersonTrend>) {
                topicTrends = trends
            }

            @SuppressLint("SetTextI18n")
            override fun onPageSelected(count: Int) {
                // Both count labels get the same text; only one of their containers is visible,
                // depending on topic or tag.
                binding.tvTagCount.text = count.toString() + "条相关内容"
                binding.tvTopicCount.text = count.toString() + "条相关内容"
            }
        })
    }

    /** ViewPager适配器 */
    private class TabPagerAdapter(private val tag: TrendTag, private val activity: TopicActivity, manager: FragmentManager) : FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        @SuppressLint("SetTextI18n")
        override fun getItem(position: Int): Fragment {
            //活动的链接
            val activityInfo = H5Entity()
            // Only the tag's button name, topic desc, photo and link are copied; the entity is
            // passed to the fragments only when the link is not empty.
            activityInfo.name = tag.buttonName
            activityInfo.desc = tag.topicDesc
            activityInfo.photo = tag.topicPhoto
            activityInfo.link = tag.linkUrl
            // Position 1 creates or reuses hotFragment with type 3; every other position uses
            // newFragment with type 4. Both get the tag id, topic flag and history list.
            val fragment: TrendListFragment = if (position == 1) {
                if (activity.hotFragment == null) {
                    activity.hotFragment = TrendListFragment.newInstance(TrendListFragment.Params(3, isTopic = tag.isTopic, tagOrTopicId = tag.tagId, h5Entity = if (activityInfo.link.isNullOrEmpty()) null else activityInfo, topicHis = tag.historyAggregateList))
                    activity.setupFragmentListener(activity.hotFragment!!)
                }
                activity.hotFragment!!
            } else {
                if (activity.newFragment == null) {
                    activity.newFragment = TrendListFragment.newInstance(TrendListFragment.Params(4, isTopic = tag.isTopic, tagOrTopicId = tag.tagId, h5Entity = if (activityInfo.link.isNullOrEmpty()) null else activityInfo, topicHis = tag.historyAggregateList))
                    activity.setupFragmentListener(activity.newFragment!!)
                }
                activity.newFragment!!
            }
            return fragment
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position)
            // Fragments restored by the fragment manager skip getItem, so they are cached and
            // bound here.
            if (fragment is TrendListFragment && fragment !== activity.hotFragment && fragment !== activity.newFragment) {
                // Restored fragments go into the same slots getItem uses, position 1 to
                // hotFragment and others to newFragment, so later getItem calls reuse them rather
                // than creating new ones.
                if (position == 1) activity.hotFragment = fragment else activity.newFragment = fragment
                activity.setupFragmentListener(fragment)
            }
            return fragment
        }

        /**
         * Fixes the pager at one page, so only position 0 is created; setupViewPager's tab loop
         * and getPageTitle follow this count.
         */
        override fun getCount() = 1

        override fun getPageTitle(position: Int) = if (position == 0) "热门" else "最新"
    }

    /** 关注回调 */
    private class FollowCallback(private val activity: TopicActivity) : BaseResultObserver<BaseResult>() {
        override fun onResult2(result: BaseResult) {
            // The button is updated as soon as the request succeeds; the refresh that follows asks
            // the server again and can overwrite it.
            activity.binding.tvAttention.isSelected = true
            activity.binding.tvAttention.text = "已关注"
            CommUtil.showToast("已关注成功")
            activity.refreshFollowState()
        }
    }

    /** 取消关注回调 */
    private class UnfollowCallback(private val activity: TopicActivity) : BaseResultObserver<BaseResult>() {
        override fun onResult2(result: BaseResult) {
            // Mirrors FollowCallback: marks the button unfollowed at once, shows a toast, then
            // asks the server for the actual state.
            activity.binding.tvAttention.isSelected = false
            activity.binding.tvAttention.text = "关注"
            CommUtil.showToast("已取消关注")
            activity.refreshFollowState()
        }
    }
}
