/*
 * Queues award entries and shows them in rounds. A single entry gets a large single-item layout,
 * while larger batches fill a grid of up to nine items that pop in one after another. setAwards
 * either loads the queue from levels or shows the last of awards as a one-off, then registers the
 * dismiss callback and shows the dialog. The last grid animation calls showNextAwards, which
 * re-enters showAwards while entries remain and the dialog is still showing, so awardList is the
 * state this loop shares.
 */
package app.fortune

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.get
import app.ui.BaseActivity
import app.ui.binding.EraAwardDialogBinding
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.fund.R
import com.brisavex.task.model.entity.EraAwardEntity

class EraAwardDialog(baseActivity: BaseActivity) : BaseDialog(baseActivity) {
    private var binding: EraAwardDialogBinding? = null
    private val activity = baseActivity

    /**
     * Pending awards; showAwards removes each entry as it is displayed, so the list shrinks round
     * by round.
     */
    private val awardList = arrayListOf<EraAwardEntity>()
    private fun showAwards() {
        if (awardList.isEmpty()) {
            return
        }
        binding!!.let {
            it.tvTitle.text = "恭喜获得"
            // A batch of exactly one uses the single layout and ends the loop by clearing the
            // list; for instance, 19 queued awards show as 9, then 9, then 1 here.
            if (awardList.size == 1) {
                it.flOne.visibility = View.VISIBLE
                it.glAction.visibility = View.GONE
                val level = awardList[0]
                activity?.requestManager?.load(level.photo)?.into(it.ivGift)
                if (level.number > 0) {
                    it.tvNumber.text = "x${level.number}"
                }
                val expireDay = if (level.expireDay > 0) " ${level.expireDay}天" else ""
                it.tvName.text = "${level.name}$expireDay"
                awardList.clear()
            } else {
                it.flOne.visibility = View.GONE
                it.glAction.visibility = View.VISIBLE
                // at most 9 awards are shown per round
                val currentShowNum = if (awardList.size > 9) {
                    9
                } else {
                    awardList.size
                }
                val currentShowData = arrayListOf<EraAwardEntity>()
                for (i in 0 until currentShowNum) {
                    // Always removes index 0, so entries are shown in queue order.
                    currentShowData.add(awardList.removeAt(0))
                }
                fillAwardGrid(currentShowData)
            }
        }
    }

    /**
     * 填充数据
     */
    private fun fillAwardGrid(currentShowData: ArrayList<EraAwardEntity>) {
        binding!!.glAction.removeAllViews()
        for (i in currentShowData.indices) {
            val awardView = View.inflate(context, R.layout.task_item_has_award, null)
            val ivGift = awardView.findViewById<ImageView>(R.id.ivGift)
            val tvNumber = awardView.findViewById<TextView>(R.id.tvNumber)
            val tvName = awardView.findViewById<TextView>(R.id.tvName)
            val ivBg = awardView.findViewById<ImageView>(R.id.ivBg)
            // On narrow screens the background is capped at a third of the screen width: a 1080 px
            // screen where 128 dp is 384 px gets width 360.
            if (AppHelper.getScreenWidth() / 3 < AppHelper.dp2px(128f)) {
                val params = ivBg.layoutParams
                params.width = AppHelper.getScreenWidth() / 3
                ivBg.layoutParams = params
            }
            activity?.requestManager?.load(currentShowData[i].photo)?.into(ivGift)
            if (currentShowData[i].number > 0) {
                tvNumber.text = "x${currentShowData[i].number}"
            }
            val expireDay = if (currentShowData[i].expireDay > 0) {
                " ${currentShowData[i].expireDay}天"
            } else {
                ""
            }
            tvName.text = "${currentShowData[i].name}$expireDay"
            binding!!.glAction.addView(awardView)
        }
        // Children were just cleared and then added in data order, so glAction[i] matches
        // currentShowData[i].
        for (i in currentShowData.indices) {
            binding!!.glAction.let {
                it[i].scaleX = 0f
                it[i].scaleY = 0f
                it[i].visibility = View.VISIBLE
                // Items start 250 ms apart and each grows over 200 ms, so nine items finish at
                // 2200 ms; only the last one's end action chains to the next round.
                if (i == currentShowData.size - 1) {
                    it[i].animate().scaleX(1f).scaleY(1f).setDuration(200).setStartDelay(250L * i).withEndAction { showNextAwards() }.start()
                } else {
                    it[i].animate().scaleX(1f).scaleY(1f).setDuration(200).setStartDelay(250L * i).start()
                }
            }
        }
    }

    /**
     * 隐藏掉当前的，显示下一组
     */
    private fun showNextAwards() {
        // Checking isShowing stops the chain once the dialog is dismissed in the middle of an
        // animation.
        if (awardList.isNotEmpty() && isShowing()) {
            showAwards()
        }
    }

    override fun createContentView(context: Context): View {
        if (binding == null) {
            binding = EraAwardDialogBinding.inflate(LayoutInflater.from(context))
        }
        return binding!!.root
    }

    override fun bindView(view: View?) {
        binding!!.vCancel.setOnClickListener { onCloseClick(it) }
    }

    fun setAwards(levels: List<EraAwardEntity>? = null, awards: List<EraAwardEntity>? = null, callback: ResultCallback<Void>? = null) {
        if (levels != null && levels.isNotEmpty()) {
            awardList.addAll(levels)
            showAwards()
        } else if (awards != null && awards.isNotEmpty()) {
            // Only the last entry of awards is shown.
            val award = awards[awards.size - 1]
            binding!!.tvTitle.text = "${award.title}"
            binding!!.flOne.visibility = View.VISIBLE
            activity?.requestManager?.load(award.photo)?.into(binding!!.ivGift)
            binding!!.tvName.text = "${award.name}"
        } else {
            // With nothing to show, neither the dismiss callback nor show2 is reached, so callback
            // is never invoked.
            return
        }
        setDismissCallback { notifyResult(callback, it) }
        show2()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun notifyResult(callback: ResultCallback<Void>?, v: Void?) {
        callback?.onResult(null)
    }
}
