/*
 * Composes a vote post: free text with inline tags and mentions, vote options and settings from
 * voteListView, and an optional family flag, then hands the filled TrendEntity to
 * PublishEndActivity. Vote settings are written into the entity as the user changes them, and the
 * remaining fields are filled only when send is tapped. Tags come either from a pending tag of
 * type 10 at startup or from a picker result. Each new tag is appended to the text and added to
 * selectedTags, and the whole text is then re-rendered through MentionHelper.display.
 */
package com.brisavex.family

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.ui.BaseActivity
import com.brisavex.base.module.FamilyManager
import com.brisavex.family.state.BasePartyType
import com.brisavex.library.ResourceHelper
import com.brisavex.loveparty.R
import com.brisavex.base.module.DataModule
import app.trend.action.MentionHelper
import com.brisavex.loveparty.view.VoteListView
import com.brisavex.user.model.entity.TrendEntity
import com.brisavex.user.model.entity.TrendTag
import com.brisavex.util.StringUtils
import kotlinx.android.synthetic.main.activity_publish_vote.*
import com.brisavex.base.dialog.ConfirmDialog

class PublishVoteActivity : BaseActivity() {

    /**
     * Created in onCreate and filled in step by step; the send handler dereferences it with !!, so
     * it must be set before send can run.
     */
    private var trendEntity: TrendEntity? = null
    private val richTextHelper = MentionHelper()
    /**
     * Every tag inserted into the text is kept here so display can mark it up; duplicates are not
     * filtered.
     */
    private val selectedTags = mutableListOf<TrendTag>()

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PublishVoteActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publish_vote)
        trendEntity = TrendEntity()
        setStatusBarLightMode(Color.WHITE)
        btnBack.setOnClickListener { onBackPressed() }
        publishToolbar.configure(6, null)
        showKeyboard(etContent)
        // The family row shows only outside the family party state and when the user has at least
        // one family; send later reads this visibility to decide whether the checkbox counts.
        llFamily.visibility = if (!BasePartyType.partyState.isFamily() && FamilyManager.instance.familyCount() >= 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        setupListeners()
        richTextHelper.bindEditText(etContent)
        val pendingTag = BasePartyType.partyState.pendingTag()
        // Only a pending tag of type 10 is prefilled; tags picked later are created with the same
        // type.
        if (pendingTag != null && pendingTag.tagType == 10) {
            etContent.append("#${pendingTag.tagName}# ")
            selectedTags.add(pendingTag)
            // Re-renders the whole text with selectedTags, and the callback registers each mention
            // it finds with richTextHelper at its start offset.
            MentionHelper.display(etContent, etContent.text.toString(), false, true, MentionHelper.MentionCallback { start, uid, markup -> richTextHelper.addMention(uid, markup, start) }, null, selectedTags)
            etContent.setSelection(etContent.text.length)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 2111 is handled, so cancelled or other results leave the text
        // unchanged.
        if (resultCode == 2111) {
            // The extra holds the chosen tag as "name#id".
            val tag = data?.getStringExtra("stringValue")
            if (tag?.contains("#") == true) {
                etContent.append("#${tag.split("#")[0]}# ")
                // For "travel#42" this appends "#travel# " and adds TrendTag(42, 10, "travel");
                // parts after a second # are ignored, and a non-numeric id makes toLong throw
                // NumberFormatException.
                val t = TrendTag(tag.split("#")[1].toLong(), 10, tag.split("#")[0])
                selectedTags.add(t)
                MentionHelper.display(etContent, etContent.text.toString(), false, true, MentionHelper.MentionCallback { start, uid, markup -> richTextHelper.addMention(uid, markup, start) }, null, selectedTags)
                etContent.setSelection(etContent.text.length)
                hideKeyboard(etContent)
            }
        }
    }

    override fun onBackPressed() {
        hideKeyboard(etContent)
        // Leaving asks for confirmation only when there is text; finish runs only on OK.
        if (StringUtils.helper.hasContent(etContent.text.toString())) {
            val confirmDialog = ConfirmDialog(this, "还有内容未发布，确认退出吗？", null)
            confirmDialog.setConfirmListener(object : ConfirmDialog.ConfirmListener {
                override fun onOkClick() {
                    finish()
                }
            })
            confirmDialog.show()
        } else {
            finish()
        }
    }

    private fun setupListeners() {
        voteListView.setListener(this, object : VoteListView.VoteListListener {

            override fun onTimeChanged(time: String) {
                trendEntity?.apply {
                    voteDeadLine = time
                }
            }

            // Maps the picker label to voteType: single choice gives 1, capped multiple choice
            // gives its cap of 2 to 5, and an unknown label leaves voteType as it was.
            override fun onTypeChanged(type: String) {
                trendEntity?.apply {
                    when (type) {
                        "单选" -> {
                            voteType = 1
                        }
                        "多选,最多2项" -> {
                            voteType = 2
                        }
                        "多选,最多3项" -> {
                            voteType = 3
                        }
                        "多选,最多4项" -> {
                            voteType = 4
                        }
                        "多选,最多5项" -> {
                            voteType = 5
                        }
                        "多选,无限制" -> {
                            // Unlimited choice uses the number of option inputs at the moment the
                            // type is picked, so 4 inputs give 4, and options added later do not
                            // change it.
                            voteType = voteListView.inputs.size
                        }
                    }
                }
            }

        })
        btnBack.setOnClickListener {
            onBackPressed()
        }
        btnSend.setOnClickListener {
            val content = etContent.text.toString()
            // The sensitive-word check runs only on non-empty content, uses the trimmed text, and
            // a hit stops the send after a toast.
            if (StringUtils.helper.hasContent(content) && DataModule.checkSensitiveWord(content.trim(), 6, false)) {
                showToast(ResourceHelper.instance().getString(R.string.has_sensitive_word_tips))
                return@setOnClickListener
            }
            if (StringUtils.helper.isEmpty(content)) {
                showToast("请编辑动态内容")
            } else {
                trendEntity?.apply {
                    // The questions are read once at send time and are not tracked through the
                    // listener.
                    voteQuestions = voteListView.questions
                }
                // In the family party state the post always goes to the family; otherwise the
                // checkbox counts only while its row is visible, else false.
                val state = if (BasePartyType.partyState.isFamily()) {
                    true
                } else if (llFamily.visibility == View.VISIBLE) {
                    ckAgree.isChecked
                } else {
                    false
                }
                trendEntity?.upFamily = state
                trendEntity?.content = content
                // The sent tags come from richTextHelper, not from selectedTags.
                trendEntity?.tags = richTextHelper.tags
                trendEntity?.isVote = 1
                PublishEndActivity.start(this, 4, trendEntity!!)
            }
        }
    }
}
