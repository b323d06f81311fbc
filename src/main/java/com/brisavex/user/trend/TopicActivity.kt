/*
 * Shows the trend lists for one TrendTag passed in the intent, under a collapsing app bar whose
 * look depends on the tag type. onCreate reads the tag, styles the header, wires the buttons and
 * hands the tag to setupViewPager, which builds a two-page pager of TrendListFragment instances
 * with custom tabs. The two fragment fields are filled by the adapter, whether a page is created
 * in getItem or restored through instantiateItem, and the top button and the page-total callback
 * reach the lists only through them. Each list's scroll callback drives the slide animations of
 * the edit and top buttons, and app bar offset changes fade the counters and the follow button.
 */
package com.brisavex.user.trend

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import com.google.android.material.appbar.AppBarLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.ui.ActivityStack
import app.ui.BaseActivity
import com.brisavex.base.UserConfig
import com.brisavex.family.publish.TrendPublisher
import com.brisavex.base.library.ResultCallback as Callback
import com.brisavex.library.ResourceHelper
import com.brisavex.loveparty.R
import com.brisavex.model.ResponseCallback
import com.brisavex.model.UmengEvent
import com.brisavex.model.entity.BaseResult
import com.brisavex.model.entity.Result
import com.brisavex.user.model.entity.TrendTag
import com.brisavex.user.repository.TrendRepository
import com.brisavex.util.StringUtils

import kotlinx.android.synthetic.main.activity_topic.*

class TopicActivity : BaseActivity(), AppBarLayout.OnOffsetChangedListener {
    // Cached pager pages; they stay null until the adapter creates or restores them, so every use
    // goes through a safe call.
    private var hotFragment: TrendListFragment? = null
    private var latestFragment: TrendListFragment? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topic)
        setStatusBarAlphaForView(vEmpty)
        // A missing extra, or one that is not a TrendTag, returns here after the layout is set,
        // leaving the screen with no listeners and no pages.
        val topic: TrendTag = intent.getSerializableExtra("topic") as? TrendTag ?: return

        appBarLayout.addOnOffsetChangedListener(this)
        collapsing.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD)
        collapsing.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD)
        // Tag type 10 gets the white, image-backed header; every other type gets the plain header
        // with a follow button.
        if (topic.tagType == 10) {
            collapsing.setCollapsedTitleTextColor(Color.WHITE)
            collapsing.setExpandedTitleColor(Color.WHITE)

            rlTopic.setVisibility(View.VISIBLE)
            rlTag.setVisibility(View.GONE)

            collapsing.setTitle("#" + topic.tagName + "#")

            // The shadow and the header image are shown only when the tag has a photo.
            if (StringUtils.isNotEmpty(topic.photo)) {
                vTopicShadow.setVisibility(View.VISIBLE)

                glideRequests?.load(topic.photo)
                    ?.placeholder(R.mipmap.default_image_failed)
                    ?.into(ivTopicTop)
            }
        } else {
            collapsing.setExpandedTitleMarginStart(ResourceHelper.instance().dp2px(15f))
            btnBack.setImageResource(R.mipmap.btn_topic_return)
            btnBack.isSelected = true

            rlTopic.setVisibility(View.GONE)
            rlTag.setVisibility(View.VISIBLE)

            collapsing.setTitle(topic.tagName)
            collapsing.setExpandedTitleGravity(Gravity.CENTER_VERTICAL)

            // The selected state stands for following: the click picks unfollow or follow from it
            // and flips it only in onResponse, so the button keeps its old state until the server
            // answers.
            btnLike.setOnClickListener {
                startLoading()
                if (btnLike.isSelected) {
                    TrendRepository.instance()
                        .unfollowTag(topic.tagId, object : ResponseCallback<BaseResult>() {
                            override fun onResponse(result: BaseResult) {
                                btnLike.isSelected = false
                                stopLoading()
                            }
                        })
                } else {
                    TrendRepository.instance()
                        .followTag(topic.tagId, object : ResponseCallback<BaseResult>() {
                            override fun onResponse(result: BaseResult) {
                                btnLike.isSelected = true
                                stopLoading()
                            }
                        })
                }
            }

            // Seeds the follow state for the current user; a result with no data counts as not
            // followed.
            TrendRepository.instance()
                .getTagInfo(topic.tagId, UserConfig.get().userId,
                    object : ResponseCallback<Result<TrendTag>>() {
                        override fun onResponse(result: Result<TrendTag>) {
                            val isFollowed = result.data?.isValid ?: false
                            btnLike.isSelected = isFollowed
                        }
                    })
        }

        btnBack.setOnClickListener {
            finish()
        }
        btnEdit.setOnClickListener {
            UmengEvent.TrendPublishInTopic.click()
            // The publish menu reports through the callback whether publishing is under way, and
            // the edit button's selected state mirrors it.
            TrendPublisher.showPublishMenu(this, btnEdit, Callback<Boolean> { publing ->
                btnEdit.isSelected = publing
            }, topic = topic)
        }
        btnTop.setOnClickListener {
            // Page 0 holds hotFragment and page 1 latestFragment, matching getItem.
            if (viewPager.currentItem == 0) {
                hotFragment?.scrollToTop()
            } else {
                latestFragment?.scrollToTop()
            }
            slideOut(btnTop)

            // expand the app bar again
            val layout = appBarLayout.layoutParams
            // Setting the AppBarLayout.Behavior offset to 0 puts the bar back at its fully
            // expanded position in one jump, with no animation; any other behavior is left alone.
            val behavior = (layout as CoordinatorLayout.LayoutParams).behavior
            if (behavior is AppBarLayout.Behavior) {
                val topAndBottomOffset = behavior.topAndBottomOffset
                if (topAndBottomOffset != 0) {
                    behavior.topAndBottomOffset = 0
                }
            }
        }

        setupViewPager(topic)
    }

    // fade the counters and the like button out while the app bar collapses
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // verticalOffset is 0 when the bar is expanded and grows negative as it collapses, so
        // alpha falls from 1 to 0 over the first 75 dp; for example, if 75 dp is 225 px, an offset
        // of -112 gives about 0.5.
        tvTopicCount.alpha = verticalOffset.toFloat() / ResourceHelper.instance().dp2px(75f) + 1
        tvTagCount.alpha = verticalOffset.toFloat() / ResourceHelper.instance().dp2px(75f) + 1
        btnLike.alpha = 1 + verticalOffset.toFloat() / ResourceHelper.instance().dp2px(75f)
    }

    // Moves the view one width to the right while fading it out over 300 ms; its visibility is not
    // changed, which is why the top button is set VISIBLE again before sliding back in.
    private fun slideOut(view: View) {
        view.animate().translationX(0f).translationX(view.width.toFloat())
            .alpha(1f).alpha(0f).setDuration(300).start()
    }

    // getItem captures the tag passed here to create the lists, so this runs only after onCreate
    // has read it.
    fun setupViewPager(topic: TrendTag) {
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return 2
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return if (position == 0) "热门" else "最新"
            }

            // FragmentPagerAdapter calls getItem only for pages it cannot find in the fragment
            // manager; the null checks keep one fragment per page, and only the hot page reports
            // totals to the count views.
            override fun getItem(position: Int): Fragment {
                return if (position == 0) {
                    if (hotFragment == null) {
                        hotFragment = TrendListFragment.create(2, topic.tagId)
                        bindFragmentListener(hotFragment!!)
                        hotFragment!!.setPageTotalCallback(object : Callback<Int> {
                            override fun onCallback(integer: Int) {
                                tvTopicCount.text = "$integer\u6761相关内容"
                                tvTagCount.text = "$integer\u6761相关内容"
                            }

                        })
                    }
                    hotFragment!!
                } else {
                    if (latestFragment == null) {
                        latestFragment =
                            TrendListFragment.create(3, topic.tagId)
                        bindFragmentListener(latestFragment!!)
                    }
                    latestFragment!!
                }
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val fragment = super.instantiateItem(container, position)
                // Fragments restored by the fragment manager skip getItem, so they are cached and
                // bound here.
                if (fragment is TrendListFragment) {
                    if (position == 0 && hotFragment == null) {
                        hotFragment = fragment
                        bindFragmentListener(fragment)
                        fragment.setPageTotalCallback(object : Callback<Int> {
                            override fun onCallback(integer: Int) {
                                tvTopicCount.text = "$integer\u6761相关内容"
                                tvTagCount.text = "$integer\u6761相关内容"
                            }
                        })
                    } else if (position == 1 && latestFragment == null) {
                        latestFragment = fragment
                        bindFragmentListener(fragment)
                    }
                }
                return fragment
            }

        }

        // setupWithViewPager builds one tab per adapter page and selects the first before the
        // listener below exists, so the first tab's selected styling is applied by hand in the
        // loop.
        tabLayout.setupWithViewPager(viewPager)

        val count = viewPager.adapter!!.count
        var index = 0
        // Each tab gets the item_tab custom view, which replaces the default label, so the page
        // title is written into its tvName; the safe calls skip any index that has no tab.
        while (index <= count) {
            val tab = tabLayout.getTabAt(index)
            tab?.setCustomView(R.layout.item_tab)

            val tvName: TextView? = tab?.customView?.findViewById(R.id.tvName)
            val vDot: View? = tab?.customView?.findViewById(R.id.vDot)
            if (index == 0) {
                tvName?.setTextColor(ResourceHelper.instance().getColor(R.color.color_585F65))
                tvName?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                tvName?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                vDot?.setVisibility(View.VISIBLE)
            }

            tvName?.setText(viewPager.adapter?.getPageTitle(index))
            index++
        }

        // From here on, TabSelectionListener swaps each tab between the selected and unselected
        // styles.
        tabLayout.addOnTabSelectedListener(TabSelectionListener())
        // With only two pages, a limit of 2 keeps both attached while switching, so the cached
        // fragment fields keep pointing at live lists.
        viewPager.offscreenPageLimit = 2
        viewPager.setCurrentItem(0)
    }

    // hides the floating buttons while the list scrolls and shows them again when it stops
    private fun bindFragmentListener(listPage: TrendListFragment) {
        listPage.setScrollCallback(object : Callback<BooleanArray> {
            override fun onCallback(booleans: BooleanArray) {
                // The first flag chooses between hiding and showing; the second decides whether
                // the top button comes back along with the edit button.
                val isIdle = booleans[0]
                val lastTopVisible = booleans[1]
                // Translation 0 means the edit button is currently in place, so the slide-out runs
                // once rather than on every callback with the first flag set.
                if (isIdle && btnEdit.getTranslationX() == 0f) {
                    slideOut(btnEdit)
                    slideOut(btnTop)
                    return
                }

                if (!isIdle) {
                    slideIn(btnEdit)

                    if (!lastTopVisible) {
                        btnTop.visibility = View.VISIBLE
                        slideIn(btnTop)
                    } else {
                        slideOut(btnTop)
                    }
                }
            }
        })
    }

    // Mirror of slideOut; the end state is translation 0 and full alpha.
    private fun slideIn(view: View) {
        view.animate().translationX(view.width.toFloat()).translationX(0f)
            .alpha(0f).alpha(1f).setDuration(300).start()
    }

    companion object {

        /**
         * The new screen is started first, then a TopicActivity reported as current by
         * ActivityStack is finished, so opening a topic from a topic replaces it rather than
         * stacking it.
         */
        fun start(context: Context, topic: TrendTag) {
            val intent = Intent(context, TopicActivity::class.java)
            intent.putExtra("topic", topic)
            context.startActivity(intent)
            if (ActivityStack.getInstance().currentActivity() is TopicActivity) {
                ActivityStack.getInstance().finishCurrent()
            }
        }
    }

    // Only the tab's custom view is styled, so a tab without one is skipped by the safe calls;
    // reselecting a tab changes nothing.
    internal class TabSelectionListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            val tvName: TextView? = tab?.customView?.findViewById(R.id.tvName)
            val vDot: View? = tab?.customView?.findViewById(R.id.vDot)
            tvName?.setTextColor(ResourceHelper.instance().getColor(R.color.color_585F65))
            tvName?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            tvName?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            vDot?.setVisibility(View.VISIBLE)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            val tvName: TextView? = tab?.customView?.findViewById(R.id.tvName)
            val vDot: View? = tab?.customView?.findViewById(R.id.vDot)
            tvName?.setTextColor(ResourceHelper.instance().getColor(R.color.color_C0C0C0))
            tvName?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            tvName?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            vDot?.setVisibility(View.INVISIBLE)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

}
