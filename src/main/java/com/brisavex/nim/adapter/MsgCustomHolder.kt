/*
 * Shows a custom chat message either as a link card or as a photo sized to its aspect ratio, and
 * sends taps to a trend page or a web page. bindContentView stores the message's CustomAttachment
 * in the shared attachment field, picks a layout branch by whether the title is set, and loads
 * images through the request manager. onItemClick reads that same field later, so it acts on
 * whatever was last bound. The private extension properties at the end turn the attachment's
 * parameter map into typed values with empty or zero fallbacks.
 */
package com.brisavex.nim.adapter

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.gcssloop.widget.RCImageView
import recycler.BaseRecyclerAdapter
import com.brisavex.library.ResourceHelper
import com.brisavex.loveparty.R
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.nim.model.attachment.CustomAttachment
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.util.CommUtil
import com.brisavex.user.trend.TrendDetailActivity
import com.brisavex.util.CollectionUtils
import com.brisavex.util.StringUtils
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase

class MsgCustomHolder(adapter: BaseRecyclerAdapter<*, *>) : MsgViewHolderBase(adapter) {

    /**
     * Set on every bind and read by onItemClick; it is null when the message carries some other
     * attachment type, and bindContentView then returns early.
     */
    private var attachment: CustomAttachment? = null

    /**
     * Left empty; bindContentView looks up each view by id on every bind instead of caching it.
     */
    override fun inflateContentView() {

    }

    override fun bindContentView() {
        val msg = message
        // Reassigned on every bind, so a recycled holder never keeps the previous message's
        // attachment.
        attachment = msg.attachment as? CustomAttachment
        if (attachment == null) {
            return
        }

        // When this is null, nothing is loaded or cleared in either branch.
        val manager = CollectionUtils.requestManager(context)

        // A non-empty title selects the link card (title plus thumbnail). Otherwise the bare photo
        // is shown.
        if (StringUtils.isNotEmpty(attachment!!.text)) {
            view.findViewById<RelativeLayout>(R.id.rlH5).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.ivPhoto).visibility = View.GONE
            view.findViewById<TextView>(R.id.tvTitle).text = attachment!!.text

            //load image
            if (manager != null) {
                if (StringUtils.isNotEmpty(attachment!!.photo)) {
                    // The size is 50dp in pixels, e.g. 150 px per side on a 3x-density screen.
                    val imageSize = ResourceHelper.instance().dpToPx(50f)
                    val url = StringUtils.buildImageUrl(attachment!!.photo, imageSize, imageSize)

                    val loader = manager.load(url)
                    loader.centerCrop()
                    loader.dontAnimate()
                    loader.placeholder(R.drawable.shape_default_place_holder)
                    loader.into(view.findViewById<RCImageView>(R.id.ivIcon))
                } else {
                    // Clearing cancels any pending load on the recycled view, and the null
                    // drawable removes the previous message's image.
                    manager.clear(view.findViewById<RCImageView>(R.id.ivIcon))
                    view.findViewById<RCImageView>(R.id.ivIcon).setImageDrawable(null)
                }
            }
        } else {
            view.findViewById<RelativeLayout>(R.id.rlH5).visibility = View.GONE
            view.findViewById<ImageView>(R.id.ivPhoto).visibility = View.VISIBLE

            // A missing width or height falls back to 0, which makes the product 0, so the photo
            // wraps its content instead.
            if (attachment!!.width * attachment!!.height > 0) {
                // Deferred with post because the view's width is only known after layout. For
                // example, a 400x300 attachment in a 200 px wide view gives a ratio of 0.5 and a
                // height of 150.
                view.findViewById<ImageView>(R.id.ivPhoto).post {
                    val ratio = view.findViewById<ImageView>(R.id.ivPhoto).width.toFloat() / attachment!!.width
                    val params = view.findViewById<ImageView>(R.id.ivPhoto).layoutParams
                    params.height = (attachment!!.height * ratio).toInt()

                    view.findViewById<ImageView>(R.id.ivPhoto).requestLayout()
                }
            } else {
                // Both dimensions are reset because a recycled view may still carry a height set
                // by an earlier bind.
                view.findViewById<ImageView>(R.id.ivPhoto).layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                view.findViewById<ImageView>(R.id.ivPhoto).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

                view.findViewById<ImageView>(R.id.ivPhoto).requestLayout()
            }

            if (manager != null) {
                if (StringUtils.isNotEmpty(attachment!!.photo)) {
                    // Loads the raw photo address unchanged, unlike the sized thumbnail URL built
                    // above.
                    val loader = manager.load(attachment!!.photo)
                    loader.placeholder(R.drawable.shape_default_place_holder)
                    loader.into(view.findViewById<ImageView>(R.id.ivPhoto))
                } else {
                    manager.clear(view.findViewById<ImageView>(R.id.ivPhoto))
                    view.findViewById<ImageView>(R.id.ivPhoto).setImageDrawable(null)
                }
            }
        }
    }

    override fun onItemClick() {
        super.onItemClick()

        if (StringUtils.isEmpty(attachment?.address)) {
            return
        }

        // content type 1 opens a trend, 0 opens a web page
        if (attachment!!.contentType == 1) {
            try {
                // Parse failures are swallowed by the catch, and ids of 0 or below are skipped, so
                // a bad address does nothing.
                val trendId = CollectionUtils.parseLong(attachment!!.address)
                if (trendId > 0) {
                    TrendDetailActivity.launcher.start(context, trendId)

                    UmengEvent.MsgGujiBBTrend.click()
                }
            } catch (ignore: Exception) {
            }
        } else if (attachment!!.contentType == 0) {
            // Only http and https, in any letter case, open the web view; other schemes are
            // ignored.
            val scheme = Uri.parse(attachment!!.address).scheme
            if ("http".equals(scheme, true) || "https".equals(scheme, true)) {
                WebViewActivity.open(context, attachment!!.address)

                UmengEvent.MsgGujiBBH5.click()
            }
        }
    }

    /**
     * This layout holds both rlH5 and ivPhoto, and bindContentView toggles which one is visible.
     */
    override fun getContentResId(): Int {
        return R.layout.msg_guji_bb
    }
}

// The attachment keeps its values in a parameter map; the keys are the ones the banner card's
// senders write (see GujiAttachment).
private val CustomAttachment.text: String get() = getParam("title")?.toString() ?: ""
private val CustomAttachment.photo: String get() = getParam("photo")?.toString() ?: ""
private val CustomAttachment.address: String get() = getParam("address")?.toString() ?: ""
/**
 * Dimensions fall back to 0, which sends bindContentView down the wrap-content path.
 */
private val CustomAttachment.width: Int get() = CommUtil.toInt(getParam("width"), 0)
private val CustomAttachment.height: Int get() = CommUtil.toInt(getParam("height"), 0)
private val CustomAttachment.contentType: Int get() = CommUtil.toIntOrMinusOne(getParam("contentType"))
