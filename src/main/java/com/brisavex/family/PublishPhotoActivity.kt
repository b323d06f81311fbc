/*
 * Builds the screen where a user writes a post with up to nine photos, a location and
 * hashtag-style topics, then hands everything to PublishEndActivity. selectedPaths holds the
 * picked photo paths in display order, and photoRatios holds one width/height ratio per path at
 * the same index; ThumbnailTarget and RemovePhotoListener read and change both lists through their
 * internal visibility. The photo area keeps one holder view per path, placed before btnAdd. Topics
 * and mentions are tracked by mentionManager, which is bound to the content field. Results from
 * the picker, topic, location and other screens come back through onActivityResult.
 */
package com.brisavex.family

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.google.android.material.internal.FlowLayout
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.gcssloop.widget.RCImageView
import app.ui.BaseActivity
import com.brisavex.family.data.BasePartyType
import com.brisavex.base.module.FamilyManager
import com.brisavex.family.view.PublishToolbar
import com.brisavex.library.ResourceHelper
import com.brisavex.loveparty.R
import com.brisavex.base.module.DataModule
import app.trend.action.MentionHelper
import com.brisavex.user.model.entity.TrendEntity
import com.brisavex.user.model.entity.TrendTag
import com.brisavex.util.ImagePicker
import com.brisavex.util.JsonHelper
import com.brisavex.util.StringUtils
import com.brisavex.view.richtext.DeletableEditText
import com.brisavex.base.dialog.ConfirmDialog

class PublishPhotoActivity: BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PublishPhotoActivity::class.java))
        }
    }

    /**
     * Records the user ids, family ids and tags that appear in the bound content field; the send
     * button reads all three.
     */
    internal val mentionManager = MentionHelper()

    internal val selectedPaths = mutableListOf<String>()

    /**
     * Holds one ratio per selected path, by index. renderPhotoGrid refills it with 0.0, and each
     * ThumbnailTarget later writes the real value into its slot.
     */
    internal val photoRatios = mutableListOf<Double>()

    /**
     * Collects only the topics this screen inserts itself (the default tag and returned topics),
     * so the text can be re-rendered with them highlighted.
     */
    private var tags: MutableList<TrendTag> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131493145)
        setStatusBarLightMode(Color.WHITE)
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener { onBackPressed() }

        // The family option is hidden when the post already comes from a family context or when
        // the family id is below 1. The send handler reads this visibility.
        if (BasePartyType.isFromFamily() || FamilyManager.getInstance().getFamilyId() < 1) {
            findViewById<LinearLayout>(R.id.llFamily).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llFamily).visibility = View.VISIBLE
        }

        findViewById<PublishToolbar>(R.id.publishToolbar).configure(4, object : PublishToolbar.ToolbarCallback {
            override fun onAlbumClick() {
                showPhotoPicker()
            }
        }, false)

        showKeyboard(findViewById<DeletableEditText>(R.id.etContent))


        findViewById<TextView>(R.id.btnSend).setOnClickListener {
            val content = findViewById<DeletableEditText>(R.id.etContent).text.toString()
            val location = findViewById<TextView>(R.id.tvLocation).text.toString()
            // A family-context post always goes up to the family. Otherwise the checkbox decides,
            // but only while the family row is visible; a hidden row means false.
            val upFamily = if (BasePartyType.isFromFamily()) {
                true
            } else {
                if (findViewById<LinearLayout>(R.id.llFamily).visibility == View.VISIBLE) {
                    findViewById<CheckBox>(R.id.ckAgree).isChecked
                } else {
                    false
                }
            }
            //判断是否合法
            if (StringUtils.isNotEmpty(content)) {
                // The sensitive-word check runs only on non-empty content. The content is trimmed
                // before checking, and a match stops sending.
                if (DataModule.checkSensitiveWord(content.trim(), 6, false)) {
                    showToast(ResourceHelper.getInstance().getString(2131820708))
                    return@setOnClickListener
                }
            }

            // A post needs either text or at least one photo, so empty text with zero photos is
            // rejected.
            if (StringUtils.isEmpty(content) && selectedPaths.size == 0) {
                showToast("请编辑动态内容")
                return@setOnClickListener
            }

            val trend = TrendEntity().apply {
                setContent(content)
                setLocation(location)
                setAtUids(mentionManager.getUserIds())
                setAtFamilys(mentionManager.getFamilyIds())
                setUpFamily(upFamily)
                setTags(mentionManager.tags)
            }
            // Paths and ratios travel as JSON strings. Their index order must match, so ratio i
            // belongs to photo i.
            PublishEndActivity.startForPhotos(this, 1, trend, JsonHelper.toJson(selectedPaths), JsonHelper.toJson(photoRatios))
        }

        findViewById<TextView>(R.id.tvLocation).setOnClickListener {
            ChooseLocationActivity.launch(this)
        }

        findViewById<ImageButton>(R.id.btnAdd).setOnClickListener {
            showPhotoPicker()
        }

        mentionManager.bindEditText(findViewById<DeletableEditText>(R.id.etContent))

        if (BasePartyType.getDefaultTag() != null) {
            // Only a default tag of type 10 is pre-filled. It is appended as "#name# " and added
            // to tags, and then the whole text is re-rendered so it shows as a topic.
            if (BasePartyType.getDefaultTag()!!.tagType == 10) {
                findViewById<DeletableEditText>(R.id.etContent).append("#" + BasePartyType.getDefaultTag()!!.tagName + "# ")
                tags.add(BasePartyType.getDefaultTag()!!)
                MentionHelper.display(findViewById<DeletableEditText>(R.id.etContent), findViewById<DeletableEditText>(R.id.etContent).text.toString(), false, true, object : MentionHelper.MentionCallback {
                    override fun onMention(index: Int, id: String, name: String) {
                        mentionManager.addMention(id, name, index)
                    }
                }, null, tags)

                // Re-rendering replaces the text, so the cursor is moved back to the end.
                findViewById<DeletableEditText>(R.id.etContent).setSelection(findViewById<DeletableEditText>(R.id.etContent).text!!.length)
            }
        }

    }

    override fun onDestroy() {
        hideKeyboard()
        super.onDestroy()
    }

    private var imagePicker: ImagePicker? = null

    /**
     * The picker is created once and reused; each call resets its limit to the remaining slots,
     * e.g. 9 - 4 = 5, and opens it.
     */
    private fun showPhotoPicker() {
        if (imagePicker == null) {
            imagePicker = ImagePicker(this).apply {
                setPickListener(object : ImagePicker.PickListener {
                    override fun onPicked(paths: List<String>) {
                        // A new pick rebuilds the grid. Because holders always sit before btnAdd,
                        // each pass removes child 0 until btnAdd reaches index 0, and later passes
                        // do nothing. For example, with three holders and btnAdd (four children),
                        // three passes remove the holders and the fourth leaves btnAdd.
                        val size = findViewById<FlowLayout>(R.id.areaPhoto).childCount
                        for (i in 0 until size) {
                            if (findViewById<FlowLayout>(R.id.areaPhoto).getChildAt(0).id !== R.id.btnAdd) {
                                findViewById<FlowLayout>(R.id.areaPhoto).removeViewAt(0)
                            }
                        }
                        // Paths already picked are skipped, so picking the same photo twice adds
                        // no second copy.
                        paths.forEach {
                            if (!selectedPaths.contains(it)) {
                                selectedPaths.add(it)
                            }
                        }
                        renderPhotoGrid()
                    }
                })
            }
        }
        imagePicker!!.setLimit(9 - selectedPaths.size)
        imagePicker!!.pick()
    }


    private fun renderPhotoGrid() {
        // Fits three tiles per row after 16dp of spacing. For example, a 1080px area at density 3
        // gives (1080 − 48) / 3 = 344px per tile.
        val width = (findViewById<FlowLayout>(R.id.areaPhoto).width - ResourceHelper.getInstance().dpToPx(16.0f)) / 3
        if (findViewById<ImageButton>(R.id.btnAdd).width != width) {
            findViewById<ImageButton>(R.id.btnAdd).layoutParams.width = width
            findViewById<ImageButton>(R.id.btnAdd).layoutParams.height = width
            findViewById<ImageButton>(R.id.btnAdd).requestLayout()
        }
        // The add button hides once nine photos are chosen, which matches the picker limit of 9 −
        // selected.
        findViewById<ImageButton>(R.id.btnAdd).visibility = if (selectedPaths.size < 9) View.VISIBLE else View.GONE

        photoRatios.clear()

        // Each holder is inserted at its path's index, so it lands before btnAdd and keeps view
        // order equal to selectedPaths order.
        selectedPaths.forEachIndexed { index, path ->
            photoRatios.add(0.0)
            val holder = FrameLayout(this).apply {
                layoutParams = ViewGroup.LayoutParams(width, width)
            }
            val imageView = RCImageView(this@PublishPhotoActivity).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setRadius(10)
            }
            // The load is asynchronous. ThumbnailTarget later fills photoRatios[index] and sets
            // the image.
            glideRequests?.asBitmap()?.load(path)?.into(ThumbnailTarget(index, path, imageView, this@PublishPhotoActivity, width))

            holder.addView(imageView, FrameLayout.LayoutParams(-1, -1))

            val closeView = ImageView(this)
            val lp = FrameLayout.LayoutParams(-2, -2)
            lp.gravity = Gravity.RIGHT
            closeView.setImageResource(2131624583)
            closeView.setOnClickListener(RemovePhotoListener(path, this@PublishPhotoActivity, width))

            holder.addView(closeView, lp)

            findViewById<FlowLayout>(R.id.areaPhoto).addView(holder, index)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker gets every result first. The branches below then switch on resultCode, not
        // requestCode.
        if (imagePicker != null) imagePicker!!.handleActivityResult(requestCode, resultCode, data)

        when (resultCode) {
            2106 -> {
                // The returned string is appended, and the text is re-rendered so any mentions in
                // it are registered with mentionManager.
                val emoPath = data?.getStringExtra("stringValue")
                findViewById<DeletableEditText>(R.id.etContent).append(emoPath)

                MentionHelper.showWithFlags(findViewById<DeletableEditText>(R.id.etContent), findViewById<DeletableEditText>(R.id.etContent).text.toString(), false, true, object : MentionHelper.MentionCallback {
                    override fun onMention(index: Int, id: String, name: String) {
                        mentionManager.addMention(id, name, index)
                    }
                })
                findViewById<DeletableEditText>(R.id.etContent).setSelection(findViewById<DeletableEditText>(R.id.etContent).text!!.length)
                hideKeyboard(findViewById<DeletableEditText>(R.id.etContent))
            }
            2111 -> {
                val topicPath = data?.getStringExtra("stringValue")
                // The value is expected as "name#id". For example, "Travel#42" appends "#Travel# "
                // and adds TrendTag(42, 10, "Travel"). The part after # must parse as a Long, or
                // toLong throws.
                if (topicPath != null && topicPath.contains("#")) {
                    findViewById<DeletableEditText>(R.id.etContent).append("#" + topicPath.split("#")[0] + "# ")

                    val tag = TrendTag(topicPath.split("#")[1].toLong(), 10, topicPath.split("#")[0].toString())
                    tags.add(tag)

                    MentionHelper.display(findViewById<DeletableEditText>(R.id.etContent), findViewById<DeletableEditText>(R.id.etContent).text.toString(), false, true, object : MentionHelper.MentionCallback {
                        override fun onMention(index: Int, id: String, name: String) {
                            mentionManager.addMention(id, name, index)
                        }
                    }, null, tags)
                    findViewById<DeletableEditText>(R.id.etContent).setSelection(findViewById<DeletableEditText>(R.id.etContent).text!!.length)
                    hideKeyboard(findViewById<DeletableEditText>(R.id.etContent))
                }
            }
            2054 -> {
                // The location label is updated only when a ChooseLocationActivity.Box comes back.
                val box = data?.getSerializableExtra("objValue") as? ChooseLocationActivity.Box
                if (box != null) {
                    findViewById<TextView>(R.id.tvLocation).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvLocation).text = box.location
                }
            }
        }
    }


    override fun onBackPressed() {
        hideKeyboard(findViewById<DeletableEditText>(R.id.etContent))
        // Leaving asks for confirmation whenever text or any photo is present, and it only
        // finishes on OK. An empty screen closes at once.
        if (StringUtils.isNotEmpty(findViewById<DeletableEditText>(R.id.etContent).text.toString()) || selectedPaths.size > 0) {
            val confirmDialog = ConfirmDialog(this, "还有内容未发布，确认退出吗？", null)
            confirmDialog.setListener(object : ConfirmDialog.ConfirmListener {
                override fun onOkClick() {
                    finish()
                }
            })
            confirmDialog.show()
        } else {
            finish()
        }
    }

}
