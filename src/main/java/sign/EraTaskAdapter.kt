/*
 * Binds each era task entity into a row showing a completion button, a description, a progress bar
 * of number over maxNumber and the era number. When explainUrl is not blank, the description ends
 * with an icon and tapping it opens a dialog that loads the image at that URL. The last row in
 * data gets a bottom background and no divider line.
 */
package sign

import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import app.ui.binding.ProfileProgressBinding
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.util.setImageResource
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.fund.R
import com.brisavex.task.model.entity.EraTaskEntity
import recycler.BaseRecyclerAdapter

/**
 * 恒纪元的任务
 */
class EraTaskAdapter(val activity: BaseActivity, recyclerView: RecyclerView, list: List<EraTaskEntity>?) :
    BaseRecyclerAdapter<EraTaskEntity, BaseViewHolder>(recyclerView, R.layout.task_era_adapter_item, list) {
    override fun convert(holder: BaseViewHolder, item: EraTaskEntity, position: Int, isScrolling: Boolean) {
        with(ProfileProgressBinding.bind(holder.itemView)) {
            // Only isComplete == 1 counts as done. Any other value gets the go button and a tvOk
            // click listener.
            if (item.isComplete == 1) {
                tvOk.text = "已完成"
                tvOk.setTextColor(AppHelper.getColor(R.color.white_trans_4d))
                tvOk.background = AppHelper.getDrawable(R.drawable.sign_round_black30_30)
            } else {
                tvOk.text = "立即前往"
                tvOk.setTextColor(AppHelper.getColor(R.color.white))
                tvOk.background = AppHelper.getDrawable(R.drawable.round_black)
                holder.addOnClickListener(R.id.tvOk)
            }

            if (item.explainUrl.isBlank()) {
                tvContent.text = item.desctxt
                // The listener is cleared so a recycled row does not keep the previous item's
                // dialog handler.
                tvContent.setOnClickListener(null)
            } else {
                // The trailing "#" is a placeholder, and the icon is drawn over it at index
                // length-1.
                SpannableString("${item.desctxt} #").let {
                    it.setImageResource(R.mipmap.task_ic_item_introduce, it.length - 1)
                    tvContent.text = it
                }
                tvContent.setOnClickListener { showIntroduceDialog(item.explainUrl) }
            }

            tvTip.text = "${item.number}/${item.maxNumber}"
            // max is set before progress because ProgressBar clamps progress to its current max.
            // With an old max of 5, setting progress 8 first would leave it at 5.
            sbProfile.max = item.maxNumber
            sbProfile.progress = item.number

            tvNumber.text = item.eraNumber.toString()
            // Only the last position in data gets the bottom background and a hidden divider.
            if (position == data.size - 1) {
                ivLine.visibility = View.GONE
                root.background = AppHelper.getDrawable(R.drawable.task_era_task_bottom)
            } else {
                ivLine.visibility = View.VISIBLE
                root.background = AppHelper.getDrawable(R.color.blue_7c4df5)
            }
        }
    }

    /**
     * Each tap builds a new dialog whose close button dismisses it. If the activity's
     * requestManager is null, no image is loaded.
     */
    private fun showIntroduceDialog(url: String) {
        object : BaseDialog(activity) {
            override fun getLayoutId(): Int {
                return R.layout.task_dialog_item_introduce
            }

            override fun bindView(view: View) {
                view.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
                val ivIntroduce = view.findViewById<ImageView>(R.id.ivIntroduce)
                activity.requestManager?.load(url)?.into(ivIntroduce)
            }
        }.show2()
    }
}
