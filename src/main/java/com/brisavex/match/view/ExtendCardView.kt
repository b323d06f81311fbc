/*
 * Shows one user's extend card inside a FrameLayout and wires its buttons. Data comes in through
 * onDispatch, or through direct bindEntity or bindCard calls, and always ends in bindCard.
 * bindCard sets which of the dress, note, report, edit, voice, social-account and tag views are
 * visible from the card, the entity and the mode flags. A report goes through a confirmation
 * dialog, then AppApi.reportContent, and then ReportCallback, which reaches back into this view's
 * binding. The expanded flag is the only state kept between binds.
 */
package com.brisavex.match.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.match.binding.UsrViewExtendCardBinding
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.ExtendCard
import com.brisavex.base.model.entity.ExtendTag
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.StuffView
import com.brisavex.match.ChooseTagActivity
import com.brisavex.match.R
import com.nex3z.flowlayout.FlowLayout

class ExtendCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), StuffView.StuffItem {

    private val binding: UsrViewExtendCardBinding
    /**
     * Flipped by each tap on viDress in match mode and mirrored in divider3's visibility;
     * rebinding never resets it.
     */
    private var expanded = false

    companion object {
        /**
         * Factory used where StuffView expects a StuffItem rather than a concrete view.
         */
        fun create(context: Context): StuffView.StuffItem = ExtendCardView(context)
    }

    init {
        // Inflated with attachToParent true, so the layout's children sit directly inside this
        // FrameLayout.
        binding = UsrViewExtendCardBinding.inflate(LayoutInflater.from(context), this, true)
        setBackgroundResource(R.drawable.round_white_10dp)
    }


    /**
     * Builds one tag chip from dp2px(5): horizontal padding is 2×5 dp = 10 dp and the fixed height
     * is 5×5 dp = 25 dp. isSelected is set to true so the selector background draws its selected
     * state.
     */
    private fun addTagView(layout: FlowLayout, tag: ExtendTag) {
        val tagView = TextView(context)
        val padding = AppHelper.dp2px(5f)
        tagView.setPadding(padding * 2, 0, padding * 2, 0)
        tagView.gravity = Gravity.CENTER
        tagView.setBackgroundResource(R.drawable.usr_selector_extend_tag)
        tagView.isSelected = true
        tagView.setTextColor(Color.parseColor("#222222"))
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        tagView.text = tag.tagName
        layout.addView(tagView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, padding * 5))
    }

    /**
     * setUser is skipped unless the host activity is found and resumed, so a late bind on a
     * closing screen does not touch viDress.
     */
    private fun bindUser(entity: UserInfoEntity?) {
        if (entity == null) return
        val activity = AppHelper.findBaseActivity(context)
        if (activity == null || !activity.isResumedAndAlive) {
            return
        }
        binding.viDress.setUser(entity)
    }

    /**
     * The click is logged before any check, so it is counted even when entity is null or not real.
     * Only real users reach the dialog, and the report request runs only when the user confirms
     * it.
     */
    private fun reportUser(entity: UserInfoEntity?) {
        UmengEvent.ExtendCardReport.click()
        if (entity == null || !entity.isReal){
            return
        }
        val activity = AppHelper.getCurrentActivity() ?: return
        activity.showDefaultConfirmDialog("确定要举报该扩列卡？") { ok ->
            if (ok){
                AppApi.reportContent(8, entity.uid, 0, null, null, ReportCallback(this))
            }
        }
    }

    /**
     * Accepts two shapes: [ExtendCard, UserInfoEntity], which binds in plain mode, or
     * [UserInfoEntity, Boolean, Boolean], which passes isMatchView and isPreview. Any other
     * non-empty array binds nothing but still calls finishTask. A null or empty array returns
     * before finishTask.
     */
    override fun onDispatch(items: Array<Any>?) {
        if (items.isNullOrEmpty()) return
        if (items.size == 2 && items[0] is ExtendCard && items[1] is UserInfoEntity) {
            bindCardPlain(items[0] as ExtendCard, items[1] as UserInfoEntity)
        } else if (items.size == 3 && items[0] is UserInfoEntity && items[1] is Boolean && items[2] is Boolean) {
            bindEntity(items[0] as UserInfoEntity, items[1] as Boolean, items[2] as Boolean)
        }
        ServiceGateway.finishTask(4003)
    }

    /**
     * Hides the whole view when there is no entity, no card, or a disabled card. Otherwise it
     * delegates with its own defaults, which are false for both flags.
     */
    fun bindEntity(entity: UserInfoEntity?, isMatchView: Boolean = false, isPreview: Boolean = false, isShowLine: Boolean = false,mode: Int=0,callBack: ResultCallback<Void?>? = null) {
        if (entity == null || entity.extendCard == null || !entity.extendCard!!.isEnable) {
            visibility = View.GONE
            return
        }
        
        val card = entity.extendCard
        bindCard(card, entity, isMatchView, isPreview, isShowLine, mode,callBack)
    }

    /**
     * Defaults here are isMatchView and isPreview true, unlike bindEntity. A null card or null
     * entity hides the view.
     */
    fun bindCard(card: ExtendCard?, entity: UserInfoEntity?, isMatchView: Boolean = true, isPreview: Boolean = true,
                 isShowLine: Boolean = false,mode: Int=0,callBack: ResultCallback<Void?>? = null) {
        if (card == null || entity == null) {
            visibility = View.GONE
            return
        }
        // View.setSelected is passed down to child views, so state-based drawables in the card
        // follow entity.isMale.
        isSelected = entity.isMale
        visibility = View.VISIBLE

        if (isMatchView) {
            binding.viDress.setOnClickListener {
                if (expanded) {
                    binding.divider3.visibility = GONE
                    expanded = !expanded
                } else {
                    binding.divider3.visibility = VISIBLE
                    expanded = !expanded
                }
            }
            // tvNote is shown when the user has a note and hidden when the note is empty.
            if (!entity.matchNote.isNullOrEmpty()){
                binding.tvNote.visibility = VISIBLE
                binding.tvNote.text = entity.matchNote
            } else {
                binding.tvNote.visibility = GONE
            }
            bindUser(entity)
        } else {
            // Outside match mode the dress row and both dividers are hidden, and the card area
            // gets a gray outline.
            binding.rlDress.visibility = GONE
            binding.divider3.visibility = GONE
            binding.divider.visibility = GONE
            binding.flCard.setBackgroundResource(R.drawable.match_gray_line)
        }

        // On the user's own card both report buttons are hidden. Outside preview, btnCardEdit2
        // opens tag editing. In preview, tapping llText fires callBack with null, and every mode
        // except 1 also shows ivDress, which opens the match preview page.
        if (entity.isMySelf()) {
            binding.btnReport.visibility = View.GONE
            binding.btnReport2.visibility = View.GONE
            if (!isPreview) {
                binding.btnCardEdit2.setOnClickListener { ChooseTagActivity.start(context) }
            }else{
                binding.llText.setOnClickListener {
                    callBack?.onResult(null)
                }
                if(mode!=1){
                    binding.ivDress.visibility = View.VISIBLE
                    binding.ivDress.setOnClickListener {
                        AppRouter.openMatchPreviewPage(context)
                    }
                }
            }
        } else {
            // On another user's card, isPreview chooses which of the two report buttons is shown.
            binding.ivDress.visibility = View.GONE
            if (isPreview) {
                binding.btnReport.visibility = View.VISIBLE
                binding.btnReport.setOnClickListener { reportUser(entity) }
            } else {
                binding.btnReport2.visibility = View.VISIBLE
                binding.btnReport2.setOnClickListener { reportUser(entity) }
            }
        }

        if (entity.hasVoice()) {
            binding.etvSoundTip.visibility = View.VISIBLE
            binding.svVoice.visibility = View.VISIBLE
            binding.svVoice.bind(entity.voiceUrl, entity.voiceLength, 1)
        } else {
            binding.etvSoundTip.visibility = View.GONE
            binding.svVoice.visibility = View.GONE
        }

        binding.tvCardInfo.text = card.cardInfo
        // The social account appears only when yearLight is 0 or the card is the user's own, and
        // only if socialInfo is not blank. For example, another user with yearLight 1 gets
        // INVISIBLE, which keeps the row's space.
        if ((entity.yearLight == 0 || entity.isMySelf()) && StringUtil.isNotBlank(card.socialInfo)) {
            binding.tvNumber.visibility = VISIBLE
            binding.tvNumber.text = "社交账号：${card.socialInfo}"
        }else{
            binding.tvNumber.visibility = INVISIBLE
        }

        // Cleared before adding so that rebinding does not stack chips. A null myTags leaves the
        // tag area empty.
        binding.flCardMineTag.removeAllViews()
        card.myTags?.forEach { tag ->
            addTagView(binding.flCardMineTag, tag)
        }
        // Posted to the main thread 200 ms later, so the scroll returns to the top after the new
        // content has been set.
        CommUtil.runOnMainThreadDelayed(200){
            binding.scroll.scrollTo(0,0)
        }
    }

    /**
     * Plain mode: not match view, not preview, no line, mode 0.
     */
    fun bindCardPlain(card: ExtendCard?, entity: UserInfoEntity?,callBack: ResultCallback<Void?>? = null) {
        bindCard(card,entity,false,false,false,0,callBack)
    }

    /**
     * Holds the card view so that a successful report can update it. Nothing is shown unless the
     * activity is still resumed; after the toast, only btnReport is hidden.
     */
    class ReportCallback(private val view: ExtendCardView) :
        BaseResultObserver<BaseResult>() {
        override fun onResult2(result: BaseResult) {
            // 检查页面状态
            val activity = AppHelper.findBaseActivity(view.context)
            if (activity == null || !activity.isResumedAndAlive) {
                return
            }
            CommUtil.showToast("举报成功")
            view.binding.btnReport.visibility = GONE
        }
    }
}
