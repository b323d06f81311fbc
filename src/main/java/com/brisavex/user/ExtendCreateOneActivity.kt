/*
 * Lets the user pick up to eight tags, first for themselves (isMine true) and then for the person
 * they hope to meet. On the first pass, Next restarts this same activity with isMine false and the
 * chosen ids as myTags. On the second pass, Next hands both id lists to ExtendCreateTwoActivity.
 * onCreate loads the official tag categories from TrendRepository, pre-fills the checked row from
 * the user's saved extendCard tags, and inflates one category view per type. addTag builds every
 * tag view and stores each tagId as the view's tag, which is how Next and deselection find the
 * tags again.
 */
package com.brisavex.user

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.google.android.material.internal.FlowLayout
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.brisavex.base.model.entity.UserInfoEntity
import app.ui.BaseActivity
import com.brisavex.base.UserConfig
import com.brisavex.library.ResourceHelper
import com.brisavex.loveparty.R
import com.brisavex.model.ResponseCallback
import com.brisavex.model.entity.Result
import com.brisavex.user.repository.TrendRepository
import com.brisavex.user.model.entity.ExtendCardTag
import com.brisavex.util.CollectionUtils
import com.brisavex.util.StringUtils
import com.brisavex.view.sky.MeteorSkyLayout
import com.brisavex.base.dialog.BaseDialog

class ExtendCreateOneActivity : BaseActivity() {

  companion object Starter {

    /**
     * tags is the id list chosen on the first pass; it is delivered as the myTags extra when the
     * second pass opens.
     */
    fun start(context: Context, isMine: Boolean, tags: ArrayList<Long>? = null) {
      val i = Intent(context, ExtendCreateOneActivity::class.java)
      i.putExtra("isMine", isMine)
      i.putExtra("myTags", tags)
      context.startActivity(i)
    }

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.user_extend_create_one)


    val vEmpty = findViewById<View>(R.id.vEmpty)
    setStatusBarAlphaForView(vEmpty)

    findViewById<MeteorSkyLayout>(R.id.skyLayout).start()

    // Defaults to true when the extra is missing, so a launch without extras behaves as the first
    // pass.
    val isMine = intent.getBooleanExtra("isMine", true)
    // The safe cast gives null when no list was passed, which is the first-pass case.
    val myTags = intent.getSerializableExtra("myTags") as? ArrayList<Long>
    if (isMine) {
      findViewById<TextView>(R.id.tvPeople).text = "你是什么样的人？"
    } else {
      findViewById<TextView>(R.id.tvPeople).text = "你希望遇见什么样的人？"
    }

    findViewById<ImageButton>(R.id.btnBack).setOnClickListener {
      finish()
    }
    findViewById<Button>(R.id.btnNext).setOnClickListener {
      // Collects the Long tagIds that addTag stored on each child of the checked row, keeping the
      // row's order.
      val ids = arrayListOf<Long>()
      for (i in 0 until findViewById<FlowLayout>(R.id.flCheckedTags).childCount) {
        val v = findViewById<FlowLayout>(R.id.flCheckedTags).getChildAt(i)
        ids.add(v.tag as Long)
      }
      if (isMine) {
        // The first pass reopens this screen for the second pass, carrying this pass's ids as
        // myTags.
        Starter.start(this, false, ids)
      } else {
        // In the second pass nothing happens unless both the first-pass list and this pass's list
        // are non-empty.
        if (CollectionUtils.isNotEmpty(myTags) && CollectionUtils.isNotEmpty(ids)) {
          ExtendCreateTwoActivity.start(this, myTags!!, ids)
        }
      }
    }

    findViewById<TextView>(R.id.tvCustom).setOnClickListener {
      // Enforces the same limit of eight checked tags that the category tag click handler checks.
      if (findViewById<FlowLayout>(R.id.flCheckedTags).childCount >= 8) {
        showToast("标签已满")
        return@setOnClickListener
      }
      object : BaseDialog(this) {
        override fun getLayoutId(): Int {
          return R.layout.user_dialog_extend_tag_input
        }

        override fun bindView(v: View) {
          v.findViewById<EditText>(R.id.etInput)
              .addTextChangedListener(TagInputWatcher(v))

          v.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
          }
          v.findViewById<TextView>(R.id.tvEnsure).setOnClickListener {
            // Only non-empty input creates a tag, and the dialog stays open until the server
            // returns content.
            if (StringUtils.instance
                    .isNotEmpty(v.findViewById<EditText>(R.id.etInput).text.toString())) {
              TrendRepository.getInstance().createTag(v.findViewById<EditText>(R.id.etInput).text.toString(),
                  object : ResponseCallback<Result<UserInfoEntity.ExtendCard.Tag>>() {
                    override fun onResponse(entity: Result<UserInfoEntity.ExtendCard.Tag>) {
                      if (entity.hasContent) {
                        dismiss()
                        // The server-created tag goes straight into the checked row as selected;
                        // no category view receives a copy.
                        addTag(this@ExtendCreateOneActivity.findViewById<FlowLayout>(R.id.flCheckedTags),
                            entity.data!!, true)
                      }
                    }
                  })
            } else {
              this@ExtendCreateOneActivity.showToast("输入为空")
            }
          }
          this@ExtendCreateOneActivity.showKeyboard(v.findViewById<EditText>(R.id.etInput))
        }

      }.show()
    }

    startLoading()
    TrendRepository.getInstance().loadTags(object : ResponseCallback<Result<ExtendCardTag>>() {
      override fun onResponse(entity: Result<ExtendCardTag>) {
        // Loading stops on every response, whether or not it has content.
        stopLoading()
        if (entity.hasContent) {
          val data = entity.data!!
          // The saved list that pre-fills the checked row depends on which pass this is.
          val selectedTags = if (isMine) {
            UserConfig.get().userInfo.extendCard?.myTags
          } else {
            UserConfig.get().userInfo.extendCard?.friendTags
          }
          // selectedIds stays null when nothing is saved, so every category tag below starts
          // unselected through the ?: false.
          val selectedIds = if (CollectionUtils.isNotEmpty(selectedTags)) {
            findViewById<Button>(R.id.btnNext).isEnabled = true
            val checkedIds = arrayListOf<Long>()
            selectedTags!!.forEach {
              addTag(findViewById<FlowLayout>(R.id.flCheckedTags), it, true)
              checkedIds.add(it.tagId)
            }
            checkedIds
          } else {
            null
          }

          if (CollectionUtils.isNotEmpty(data.officialTags)) {
            for (type in data.officialTags) {
              val v = layoutInflater.inflate(R.layout.user_extend_card_tag_category, null)
              val typeTv = v.findViewById<TextView>(R.id.tvType)
              val flTags = v.findViewById<FlowLayout>(R.id.flTags)
              typeTv.text = type.typeName
              var sumWidth = 0
              type.extendTags?.forEach {
                // Estimated width is 30dp plus 14dp per character; for example, a four-character
                // name gives 86dp, converted to px.
                val width = ResourceHelper.getInstance().dpToPx(30 + it.tagName.length * 14f)
                sumWidth += width
                addTag(flTags, it, selectedIds?.contains(it.tagId)
                    ?: false)
              }
              // Row width is a fifth of the summed tag widths, but never narrower than the container
              val lp = flTags.layoutParams
              // For example, ten tags of 86dp sum to 860dp, and a fifth of that is 172dp, which is
              // used only if llTags is narrower.
              lp.width = Math.max(sumWidth / 5, findViewById<LinearLayout>(R.id.llTags).width)
              flTags.layoutParams = lp
              findViewById<LinearLayout>(R.id.llTags).addView(v, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
          }
        }
      }

    })
  }

  override fun onDestroy() {
    super.onDestroy()
    // Stops the animation started in onCreate.
    findViewById<MeteorSkyLayout>(R.id.skyLayout).stop()
  }

  /**
   * Whether the view counts as a checked-row tag is decided by comparing layout with
   * flCheckedTags; isCheckTag only sets its selected look.
   */
  private fun addTag(layout: FlowLayout,
                     data: UserInfoEntity.ExtendCard.Tag, isCheckTag: Boolean) {
    val tvTag = TextView(this)
    val padding = ResourceHelper.getInstance().dpToPx(5f)
    tvTag.setPadding(2 * padding, 0, 2 * padding, 0)
    tvTag.gravity = Gravity.CENTER
    tvTag.setBackgroundResource(R.drawable.user_extend_selector_tag)
    tvTag.isSelected = isCheckTag
    tvTag.setTextColor(Color.parseColor("#222222"))
    tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
    // The Long tagId stored here is what the Next handler casts and what findViewWithTag matches
    // on when deselecting.
    tvTag.tag = data.tagId
    tvTag.text = data.tagName

    val isCheck = layout == findViewById<FlowLayout>(R.id.flCheckedTags)
    if (isCheck) {
      findViewById<Button>(R.id.btnNext).isEnabled = true
      // The count is computed before addView runs, so one is added to include this tag.
      findViewById<TextView>(R.id.tvCheckedCount).text =
          "已选标签 ${findViewById<FlowLayout>(R.id.flCheckedTags).childCount + 1}/8"
      tvTag.compoundDrawablePadding = padding
      tvTag.setCompoundDrawablesWithIntrinsicBounds(null, null,
          ResourceHelper.getInstance().getDrawable(R.mipmap.user_extend_delete), null)
    }
    tvTag.setOnClickListener {
      if (isCheck) {
        layout.removeView(tvTag)
        // Next is disabled once the checked row is empty.
        findViewById<Button>(R.id.btnNext).isEnabled = findViewById<FlowLayout>(R.id.flCheckedTags).childCount > 0
        findViewById<TextView>(R.id.tvCheckedCount).text =
            "已选标签 ${findViewById<FlowLayout>(R.id.flCheckedTags).childCount}/8"
        // Custom tags are deleted on the server; official tags instead clear the selected state of
        // the first matching category view inside llTags.
        if (!data.isOfficial) {
          TrendRepository.getInstance().deleteTag(data.tagId, DeleteTagCallback())
        } else {
          findViewById<LinearLayout>(R.id.llTags).findViewWithTag<TextView>(data.tagId)?.isSelected = false
        }
      } else {
        // Adds only when fewer than eight are checked and this view is not already selected, so
        // one category view cannot add its tag twice.
        if (findViewById<FlowLayout>(R.id.flCheckedTags).childCount < 8 && !tvTag.isSelected) {
          tvTag.isSelected = true
          addTag(findViewById(R.id.flCheckedTags), data, true)
        }
      }
    }
    // The height is five times the 5dp padding, that is 25dp in px.
    layout.addView(tvTag, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, padding * 5))
  }
}
