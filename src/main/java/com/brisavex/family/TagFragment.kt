/*
 * Loads every tag of one category page by page through TrendRepository into tags, then renders
 * them as selectable chips in flTags. Tapping an unselected chip asks the host PublishEndActivity
 * to add it, and the chip becomes selected only when the host calls back. A TAG_UNSELECTED event
 * clears the selection of the chip whose view tag matches the tag id. The host activity must be a
 * PublishEndActivity, because the click handler casts to it.
 */
package com.brisavex.family

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.library.ResultCallback as Callback
import com.brisavex.library.ResourceHelper
import com.brisavex.loveparty.R
import com.brisavex.model.ResponseCallback
import com.brisavex.model.entity.PageResult
import com.brisavex.user.model.entity.TrendTag
import com.brisavex.user.repository.TrendRepository
import kotlinx.android.synthetic.main.view_popup_tags.*
import com.brisavex.base.components.NotificationCenter as EventCenter

class TagFragment : BaseFragment() {

    /**
     * Replaced in onCreateView from the arguments, which default to 1 when no "id" is stored.
     */
    private var categoryId: Long? = 0
    private val tags = mutableListOf<TrendTag>()

    companion object {
        fun newInstance(id: Long): TagFragment {
            return TagFragment().apply {
                arguments = Bundle().apply {
                    putLong("id", id)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Stays null when there are no arguments, and the later !! uses then throw.
        categoryId = arguments?.getLong("id", 1)
        return inflater.inflate(R.layout.view_popup_tags, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addDelegate(EventCenter.TAG_UNSELECTED) { id, message ->
            if (EventCenter.TAG_UNSELECTED == id) {
                // The event's first element is the tag id; ids of 0 or below are ignored, and the
                // lookup matches the id stored as the view tag in addTagView.
                if (message[0] as Long > 0) {
                    val textView = flTags.findViewWithTag<TextView>(message[0] as Long)
                    textView?.isSelected = false
                }
            }
        }
        startLoading()
        // Loads page 1 first and clears tags before adding, so a new load replaces older results.
        TrendRepository.instance.loadTags(categoryId!!, 1, object : ResponseCallback<PageResult<TrendTag>>() {
            override fun onResponse(response: PageResult<TrendTag>) {
                if (response.hasContent) {
                    tags.clear()
                    tags.addAll(response.content!!)
                    // Paging continues only when totalSize is above 1 and a next start is present;
                    // otherwise this first page is rendered right away.
                    if (response.data?.totalSize != null && response.data!!.totalSize > 1 && response.data?.nextSearchStart != null) {
                        loadPage(response.data!!.nextSearchStart.toString())
                    } else {
                        renderTags()
                    }
                } else {
                    renderTags()
                }
            }
        })
    }

    private fun loadPage(page: String) {
        // The page string goes through toInt, so a non-numeric next start throws
        // NumberFormatException.
        TrendRepository.instance.loadTags(categoryId!!, page.toInt(), object : ResponseCallback<PageResult<TrendTag>>() {
            override fun onResponse(response: PageResult<TrendTag>) {
                if (response.hasContent) {
                    tags.addAll(response.content!!)
                    // Paging stops when the next start is "8" or missing, or a page comes back
                    // empty; any other value keeps loading.
                    if (response.data?.nextSearchStart == "8" || response.data?.nextSearchStart == null) {
                        renderTags()
                    } else {
                        // The next start is present here, so it is passed on as is.
                        loadPage(response.data?.nextSearchStart.toString())
                    }
                } else {
                    renderTags()
                }
            }
        })
    }

    private fun renderTags() {
        // Runs once at the end of each load chain, even when nothing was found; chips are appended
        // without clearing flTags.
        stopLoading()
        if (tags.isNotEmpty()) {
            for (i in tags.indices) {
                addTagView(tags[i], false)
            }
        }
    }

    private fun addTagView(tag: TrendTag, checked: Boolean) {
        val textView = TextView(context)
        val paddingF = ResourceHelper.instance().dp(5f)
        // All sizes derive from dp(5): if that is 15 px, the horizontal padding is 30 px and the
        // chip height is 75 px.
        val paddingH = paddingF * 2
        textView.setPadding(paddingH, 0, paddingH, 0)
        textView.gravity = Gravity.CENTER
        textView.setBackgroundResource(R.drawable.chip_f5f5f5_line)
        textView.isSelected = checked
        textView.setTextColor(Color.parseColor("#222222"))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        // The id stored here is the key the TAG_UNSELECTED handler searches for.
        textView.tag = tag.tagId
        textView.text = tag.tagName
        textView.setOnClickListener {
            // Taps on selected chips do nothing, and if the host never calls back the chip stays
            // unselected.
            if (!textView.isSelected) {
                (activity as PublishEndActivity).addTagChip(tag, true, object : Callback<Void?>() {
                    override fun onCallback(result: Void?) {
                        textView.isSelected = true
                    }
                })
            }
        }
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, paddingF * 5)
        flTags.addView(textView, params)
    }
}
