/*
 * Shows the host recruitment trial screen: on view creation it fetches the user's existing paper
 * through DanceApi.getPaper and either opens the submit area or renders the stored result. The
 * submit button checks member level, the agreement checkbox and today's attempt count (kept in
 * PartySettings) before a reused ConfirmDialog launches ExamRoomActivity. A NotificationCenter
 * KEY_25 event either refreshes the attempt title or refetches the paper. The result panel draws
 * on a screen-width background bitmap that the fragment owns and recycles in onDestroy, and the
 * shown score backs hasScore and saveResultImage.
 */
package com.brisavex.party.master

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.brisavex.base.activity.RuleActivity
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.dialog.ConfirmDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.Result
import com.brisavex.base.util.BitmapUtil
import com.brisavex.base.util.CommUtil
import com.brisavex.party.R
import com.brisavex.party.model.DanceApi
import com.brisavex.party.model.entity.PaperEntity
import kotlinx.android.synthetic.main.party_fragment_master_recruit.*
import home.state.PartySettings

/**
 * @aim 招募
 */
class MasterRecruitFragment : BaseFragment() {

    companion object {

        fun create(): MasterRecruitFragment = MasterRecruitFragment()
    }

    private var dialog: ConfirmDialog? = null
    private var highlightColor: Int = 0

    private var score = 0

    /**
     * Span offsets follow the fixed template: the score starts at index 1 after the first
     * character, and the rank starts after the score digits plus five characters. For score 85 and
     * rank 3, the score span covers 1..3 and the rank starts at 6+2=8, covering 8..9.
     */
    private fun buildPassScoreText(score: Int, rank: Int): CharSequence {
        val ret = SpannableStringBuilder(String.format("得%d分\n你是第%d位通过试炼的房主", score, rank))
        var start = 1
        var len = score.toString().length
        var flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        ret.setSpan(StyleSpan(Typeface.BOLD), start, start + len, flags)
        ret.setSpan(ForegroundColorSpan(highlightColor), start, start + len, flags)
        ret.setSpan(RelativeSizeSpan(2.2f), start, start + len, flags)
        start = 6 + score.toString().length
        len = rank.toString().length
        ret.setSpan(StyleSpan(Typeface.BOLD), start, start + len, flags)
        ret.setSpan(ForegroundColorSpan(highlightColor), start, start + len, flags)
        ret.setSpan(RelativeSizeSpan(1.2f), start, start + len, flags)
        return ret
    }

    /**
     * Uses the same score offset as the pass text: index 1, spanning the digits of
     * score.toString().
     */
    private fun buildFailScoreText(score: Int): CharSequence {
        val ret = SpannableStringBuilder(String.format("得%d分\n加油啊少年!继续努力!", score))
        val start = 1
        val len = score.toString().length
        val flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        ret.setSpan(StyleSpan(Typeface.BOLD), start, start + len, flags)
        ret.setSpan(ForegroundColorSpan(highlightColor), start, start + len, flags)
        ret.setSpan(RelativeSizeSpan(2.2f), start, start + len, flags)
        return ret
    }

    /**
     * Stores the score so hasScore reflects the shown result. The avatar and right action update
     * only when hosted by AboutPartyActivity.
     */
    private fun showResult(entity: PaperEntity) {
        score = entity.score
        mResultTitle.text = if (entity.isPass) "房主能力鉴定通过" else "房主能力鉴定未通过"

        activity?.apply {
            if (this is AboutPartyActivity) {
                updateRightAction()
                imageLoader?.load(UserManager.instance.getPhoto2())?.into(mResultAvatar)
            }
        }
        mResultName.text = UserManager.instance.getNickName2()
        mResultScore.text = if (entity.isPass) buildPassScoreText(entity.score, entity.rank) else buildFailScoreText(entity.score)
        mResultTip.visibility = if (entity.isPass) View.VISIBLE else View.GONE
    }

    private var resultBitmap: Bitmap? = null

    /**
     * Scales uniformly so the width matches the screen and the aspect ratio is kept. A 750×1334
     * image on a 1080 px wide screen gets scale 1.44, giving about 1080×1921.
     */
    private fun loadResultBackground() {
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_master_test_result_bg)
        val w = bitmap.width
        val h = bitmap.height
        val scale = AppHelper.getScreenWidth().toFloat() / w.toFloat()
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        resultBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true)
        mResultBg.setImageBitmap(resultBitmap)
        // When the scaled copy is a separate bitmap, the decoded source can be freed right after the
        // copy is made.
        if (resultBitmap !== bitmap) bitmap.recycle()
    }

    /**
     * The box starts from the saved flag and writes every change back to PartySettings. The click
     * listener set later in onViewCreated also opens RuleActivity on each tap.
     */
    private fun initCheckBox() {
        mCheck.isChecked = PartySettings.isAgreeEighteenBronzeRule
        mCheck.setOnCheckedChangeListener { _, isChecked ->
            PartySettings.isAgreeEighteenBronzeRule = isChecked
        }
    }

    /**
     * The arrow's selected state doubles as the expanded flag that the rule switch toggles.
     */
    private fun setRuleExpanded(expanded: Boolean) {
        mSwitchArrow.isSelected = expanded
        mRuleContent.visibility = if (expanded) View.VISIBLE else View.GONE
    }

    /**
     * The dialog is built once and reused, so setMessage refreshes the text with the current
     * attempt count each time it is shown.
     */
    private fun showStartDialog() {
        val msg = String.format("即将开始房主试炼-能力鉴定\n测试时间为15分钟\n今日挑战次数%d/5", PartySettings.todayEighteenBronzeNum)
        if (dialog == null) {
            dialog = ConfirmDialog(activity!!, msg, null)
        }
        dialog?.showWithListener(object : ConfirmDialog.ConfirmListenerAdapter() {

            override fun onOkClick() {
                ExamRoomActivity.start(activity!!)
            }
        })
        dialog?.setMessage(msg)
    }

    /**
     * highlightColor must be set before any result text is built, because both span builders read
     * it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        highlightColor = AppHelper.getColor(R.color.pink_f76390)
        return inflater.inflate(R.layout.party_fragment_master_recruit, null)
    }

    /**
     * Dismisses the reused dialog and frees the scaled background, clearing the field so it is not
     * recycled twice.
     */
    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
        resultBitmap?.apply {
            recycle()
            resultBitmap = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateSubmitTitle()
        initCheckBox()

        mRuleSwitch.setOnClickListener {
            setRuleExpanded(!mSwitchArrow.isSelected)
        }

        // Checks run in order (level, agreement, daily limit), and only the first failure shows a
        // tip.
        llSubmit.setOnClickListener {
            val todayNum = PartySettings.todayEighteenBronzeNum
            val level = UserManager.instance.getUserInfo().memberLevel
            if (level < 15) {
                showTip("只有级别达到15级才能参与")
                return@setOnClickListener
            }
            if (!mCheck.isChecked) {
                showTip("请先阅读并打钩房主/用户守则")
                return@setOnClickListener
            }
            if (todayNum >= 5) {
                showTip("今日试炼已达上限")
                return@setOnClickListener
            }
            showStartDialog()
        }

        mCheck.setOnClickListener {
            RuleActivity.start(baseActivity!!, 4)
        }

        loadPaper()

        // A true first argument means only the attempt count changed, so only the title is
        // refreshed. Any other Boolean reloads the paper to show the new result.
        registerDelegate(NotificationCenter.KEY_25, NotificationCenter.Observer2 { _, args ->
            if (args != null && args.isNotEmpty()) {
                if (args[0] as Boolean) {
                    updateSubmitTitle()
                } else {
                    loadPaper()
                }
            }
        })
    }

    fun showSubmitArea() {
        // Guards against the asynchronous paper callback arriving after the fragment is no longer
        // active.
        if (!isFragmentActive()) return
        mSubmitArea.visibility = View.VISIBLE
        // Clicking the switch toggles the rules, so the first call expands them from the collapsed
        // state.
        mRuleSwitch.performClick()
        mViewFlipper.displayedChild = 1
    }

    /**
     * A passed result hides the submit area. A failed one keeps it visible so another attempt can
     * be started.
     */
    fun showExistingResult(entity: PaperEntity) {
        if (!isFragmentActive()) return
        setRuleExpanded(false)
        loadResultBackground()
        mSubmitArea.visibility = if (entity.isPass) View.GONE else View.VISIBLE
        showResult(entity)
        mResult.visibility = View.VISIBLE
        mViewFlipper.displayedChild = 1
    }

    /**
     * A failed request changes nothing. A missing paper or a score of 0 or less is treated as
     * having no result yet.
     */
    private fun loadPaper() {
        DanceApi.getPaper(object : BaseResultObserver<Result<PaperEntity>>() {

            override fun onResult2(result: Result<PaperEntity>) {
                if (result.isSuccess) {
                    val paper = result.data
                    if (paper != null && paper.score > 0) {
                        showExistingResult(paper)
                    } else {
                        showSubmitArea()
                    }
                }
            }
        })
    }

    private fun updateSubmitTitle() {
        val todayNum = PartySettings.todayEighteenBronzeNum
        mSubmitContent.text = String.format("房主招募(%d/5)", todayNum)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * True only after showResult has displayed a positive score.
     */
    fun hasScore(): Boolean = score > 0

    /**
     * Captures the result panel as it is currently drawn and saves it to the album. It needs an
     * attached activity.
     */
    fun saveResultImage() {
        val bitmap = BitmapUtil.captureView(mResult)
        CommUtil.saveBitmapToAlbum(activity!!, bitmap)
    }
}
