/*
 * Fetches the secondary tags of one trend and shows each as a selectable chip in a flow layout.
 * The first request asks for page 1, and each later page is appended to `tags` until paging stops.
 * Only then does `showTags` build every chip in one pass. Tapping an unselected chip asks the
 * hosting `PublishEndActivity` to add that tag, and that activity's callback marks the chip
 * selected. A `KEY_20` notification carrying a positive tag id clears the selection on the chip
 * whose view tag equals that id.
 */
package com.brisavex.trend

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.trend.api.TrendApi
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.trend.TrendTag
import com.nex3z.flowlayout.FlowLayout

class TagFragment : BaseFragment() {

    /**
     * Collects the tags from every fetched page, in the order they arrive, until `showTags`
     * renders them.
     */
    private var tags: MutableList<TrendTag> = mutableListOf()
    /**
     * The fragment reads this from its arguments in `onCreateView`. If the "id" key is missing, it
     * becomes 1.
     */
    private var trendId: Long? = 0

    companion object {
        fun newInstance(trendId: Long): TagFragment {
            val fragment = TagFragment()
            val args = Bundle()
            args.putLong("id", trendId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This must run before `onViewCreated`, because both requests use `trendId!!`.
        trendId = arguments?.getLong("id", 1)
        return inflater.inflate(R.layout.trend_fragment_tag, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerDelegate(NotificationCenter.KEY_20) { event, args ->
            if (NotificationCenter.KEY_20 == event) {
                // Chips are looked up with `findViewWithTag`, which matches by `equals` on the
                // stored `tagId`. An id of zero or below is ignored.
                if (args[0] as Long > 0) {
                    (getCachedView(R.id.flTags) as FlowLayout).findViewWithTag<TextView>(args[0] as Long)?.isSelected = false
                }
            }
        }
        dismissProgress()
        TrendApi.retrieveSecondTags(trendId!!, 1, object : BaseResultObserver<PageResult<TrendTag>>() {
            override fun onResult2(result: PageResult<TrendTag>) {
                // Chips are only shown when this first result has content and the fragment is
                // still active.
                if (result.hasContent) {
                    if (!isFragmentActive()) {
                        return
                    }
                    tags.clear()
                    tags.addAll(result.content!!)
                    // A total size above 1 starts paging from `nextSearchStart`. For example, a
                    // total size of 3 with a next start of "2" calls `loadNextPage("2")`. A total
                    // size of 1 or less renders at once.
                    if (result.data?.totalSize != null && result.data!!.totalSize > 1) {
                        loadNextPage("${result.data!!.nextSearchStart}")
                    } else {
                        showTags()
                    }
                }
            }
        })
    }

    /**
     * The `b` argument sets the chip's initial selected state. The view tag holds `tagId` so that
     * the notification handler can find the chip again.
     */
    private fun addTagView(tagName: TrendTag, b: Boolean) {
        val tvTag = TextView(context)
        val dp5 = AppHelper.dp2px(5f)
        val ph = dp5 * 2
        tvTag.setPadding(ph, 0, ph, 0)
        tvTag.gravity = Gravity.CENTER
        tvTag.setBackgroundResource(R.drawable.trend_bg_tag_select)
        tvTag.isSelected = b
        tvTag.setTextColor(Color.parseColor("#222222"))
        tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        tvTag.tag = tagName.tagId
        tvTag.text = tagName.tagName
        tvTag.setOnClickListener {
            if (!tvTag.isSelected) {
                (activity as PublishEndActivity).addTagView(tagName, true) { tvTag.isSelected = true }
            }
        }
        (getCachedView(R.id.flTags) as FlowLayout).addView(tvTag, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp5 * 5))
    }

    /**
     * The page is parsed with `toInt()`, so `nextSearchStart` must be a numeric string. Each call
     * appends one page and then either recurses with the next start or renders.
     */
    private fun loadNextPage(nextPage: String) {
        TrendApi.retrieveSecondTags(trendId!!, nextPage.toInt(), object : BaseResultObserver<PageResult<TrendTag>>() {
            override fun onResult2(result: PageResult<TrendTag>) {
                if (result.hasContent && isFragmentActive()) {
                    tags.addAll(result.content!!)
                    // A next start of "8", or a missing one, ends the paging
                    if (result.data?.nextSearchStart == "8" || result.data?.nextSearchStart.isNullOrEmpty()) {
                        showTags()
                    } else {
                        loadNextPage("${result.data?.nextSearchStart}")
                    }
                } else {
                    // An empty result, or a fragment that is no longer active, still ends the
                    // paging by rendering whatever has been collected so far.
                    showTags()
                }
            }
        })
    }

    private fun showTags() {
        dismissLoading()
        try {
            if (tags.isNotEmpty() && isFragmentActive()) {
                // Chips are added in list order, and every chip starts unselected.
                for (tag in tags) {
                    addTagView(tag, false)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Caches views found by id so that repeated lookups skip `findViewById`. The cache is cleared
     * when the view is destroyed, so a recreated layout is searched again.
     */
    private val views = linkedMapOf<Int, View>()
    override fun clearViews() = views.clear()

    fun getCachedView(id: Int): View? {
        var view = views[id]
        if (view == null) {
            // If no view hierarchy exists yet, this returns null without caching anything.
            view = if (getView() != null) {
                getView()!!.findViewById(id)
            } else {
                return null
            }
            if (view != null) {
                views[id] = view
            } else {
                return null
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
