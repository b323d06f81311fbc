/*
 * Runs a timed exam. onCreate sets up the question list and creates a presenter that loads the
 * paper, and the presenter then drives the screen through the public methods: it shows the
 * questions, updates the countdown title, checks answers and reports the result. The activity owns
 * three confirm dialogs for submitting, failing and giving up; each is built on first use and
 * reused after that. A passing result closes the page and a failing one shows the score, while
 * back press always asks about giving up first. onDestroy dismisses the dialogs and releases the
 * presenter.
 */
package com.brisavex.party.master

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.recyclerview.widget.LinearLayoutManager
import app.decoration.SpacingItemDecoration
import app.ui.BaseActivity
import com.brisavex.base.dialog.ConfirmDialog2
import com.brisavex.base.library.AppHelper
import com.brisavex.party.R
import com.brisavex.party.model.entity.PaperEntity
import com.brisavex.party.proxy.ExamRoomPresenter
import kotlinx.android.synthetic.main.party_activity_exam_room.*
import party.adapter.ExamQuestionAdapter

/**
 * 考试答题页（试炼场）
 */
class ExamRoomActivity : BaseActivity() {

    /**
     * Handed to the adapter when it is created; later updates go through the adapter's clear and
     * setData.
     */
    private val questions = ArrayList<PaperEntity.Question>()
    private lateinit var questionAdapter: ExamQuestionAdapter
    private var presenter: ExamRoomPresenter? = null

    private var failDialog: ConfirmDialog2? = null
    private var submitDialog: ConfirmDialog2? = null
    private var giveUpDialog: ConfirmDialog2? = null

    companion object Launcher {
        /**
         * 跳转到试炼场答题页
         */
        fun start(context: Context) {
            val intent = Intent(context, ExamRoomActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(AppHelper.getColor(R.color.gray_22))
        setContentView(R.layout.party_activity_exam_room)
        initRecyclerView()
        // Created after initRecyclerView because the loaded paper is shown through
        // questionAdapter, a lateinit field that throws if it is read before it is assigned.
        presenter = ExamRoomPresenter(this)
        presenter!!.loadPaper()
    }

    override fun onDestroy() {
        super.onDestroy()
        failDialog?.dismiss()
        submitDialog?.dismiss()
        giveUpDialog?.dismiss()
        presenter?.release()
    }

    private fun initRecyclerView() {
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        val dp15 = AppHelper.dp2px(15f)
        val dp10 = AppHelper.dp2px(10f)
        mRecyclerView.addItemDecoration(SpacingItemDecoration(dp15, dp10, true))
        questionAdapter = ExamQuestionAdapter(this, mRecyclerView, questions)
        mRecyclerView.adapter = questionAdapter
    }

    fun showPaper(entity: PaperEntity) {
        questionAdapter.clear()
        questionAdapter.setData(entity.questions)
        // Child 1 of the flipper is shown only after the new questions are set.
        mViewFlipper.displayedChild = 1
    }

    /**
     * Expects two-character minute and second strings. For "05" and "30" the text is "05分钟:30秒",
     * so offsets 0 to 2 cover "05" and 5 to 7 cover "30"; strings of other lengths shift the
     * styled ranges.
     */
    fun showTimer(minute: String, second: String) {
        val content = String.format("%s分钟:%s秒", minute, second)
        val ss = SpannableStringBuilder(content)
        // 分钟与秒的数字部分白色加粗放大
        val foregroundColorSpan = ForegroundColorSpan(Color.WHITE)
        ss.setSpan(foregroundColorSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(RelativeSizeSpan(1.3f), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(StyleSpan(Typeface.BOLD), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val foregroundColorSpan1 = ForegroundColorSpan(Color.WHITE)
        ss.setSpan(foregroundColorSpan1, 5, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(RelativeSizeSpan(1.3f), 5, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(StyleSpan(Typeface.BOLD), 5, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        titleView.setTitle(ss)
    }

    /**
     * Both modes pass the adapter's current answers to the presenter and differ only in the
     * boolean flag given to checkAnswers.
     */
    fun enterExamMode() {
        presenter!!.checkAnswers(questionAdapter.data, false)
    }

    fun enterReviewMode() {
        presenter!!.checkAnswers(questionAdapter.data, true)
    }

    fun scrollToQuestion(position: Int) {
        // Out-of-range positions are ignored rather than passed to the RecyclerView, and with an
        // empty list that means every position.
        if (position < 0 || position >= questionAdapter.data.size) return
        mRecyclerView.scrollToPosition(position)
    }

    fun showSubmitDialog() {
        if (submitDialog == null) {
            submitDialog = ConfirmDialog2(this, "是否提交试炼答卷", null)
        }
        // A new listener is attached on every show, so confirming always submits through the
        // presenter.
        submitDialog!!.showWithListener(object : ConfirmDialog2.ConfirmListenerAdapter() {
            override fun onConfirm() {
                presenter!!.submitPaper()
            }
        })
    }

    fun handleResult(entity: PaperEntity) {
        if (entity.isPass) {
            finish()
        } else {
            showFailDialog(entity.score)
        }
    }

    private fun showFailDialog(score: Int) {
        if (failDialog == null) {
            failDialog = ConfirmDialog2(this, "", null)
        }
        // Both buttons close the page; only confirm runs onExamExit before finishing.
        failDialog!!.showWithListener(object : ConfirmDialog2.ConfirmListener {
            override fun onConfirm() {
                onExamExit()
                finish()
            }
            override fun onCancel() {
                finish()
            }
        })
        // The dialog was created with an empty message, and this text is set after it is shown;
        // for score 60 the second line reads 本次得分：60.
        failDialog!!.setMessage(String.format("抱歉你未通过本次试炼\n本次得分：%d\n你可能需要一个师傅", score))
    }

    /**
     * super is not called, so the system back action never finishes the page by itself; leaving
     * needs the give-up dialog to be confirmed.
     */
    override fun onBackPressed() {
        showGiveUpDialog()
    }

    private fun showGiveUpDialog() {
        if (giveUpDialog == null) {
            giveUpDialog = ConfirmDialog2(this, "是否放弃本次试炼？", null)
        }
        giveUpDialog!!.showWithListener(object : ConfirmDialog2.ConfirmListenerAdapter() {
            override fun onConfirm() {
                // The presenter is released here straight away, without waiting for onDestroy.
                presenter!!.release()
                finish()
            }
        })
    }

    /** 试炼失败弹窗确认后回调 */
    private fun onExamExit() {
    }
}
