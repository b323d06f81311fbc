/*
 * Previews one cumulative sign-in award. After the dialog is shown, it fills the title with the
 * award's day count, the icon from its photo URL or else a drawable chosen by type, and the
 * description from getName.
 */
package app.fortune

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.fund.R
import com.brisavex.task.model.entity.SignLevelAwardEntity

/**
 * 累计签到奖励预览dialog
 *
 */
class SignAwardPreviewDialog(context: Context, private val levelAward: SignLevelAwardEntity) :
    BaseDialog(context) {


    override fun getLayoutId() = R.layout.sign_dialog_sign_award_preview

    override fun bindView(view: View?) {
    }

    override fun show() {
        // The views are looked up only after super.show(), so they are read from the shown
        // content.
        super.show()
        contentView.findViewById<TextView>(R.id.tvTitle).text =
            "累计签到${levelAward.day}天可以获得"

        if (!levelAward.photo.isNullOrEmpty()) {
            // If the current loader is null, no image is loaded at all.
            AppHelper.getCurrentLoader()?.load(
                levelAward.photo ?: ""
            )
                ?.into(contentView.findViewById(R.id.ivAwardIcon))
        } else {
            // Types 1 to 4 map to drawables. Any other type yields -1, which is still passed to
            // the loader unless the type is 21.
            val awardTypeResId: Int = when (levelAward.type) {
                1 -> R.drawable.ic_shop_limit_jinbi_max
                2 -> R.drawable.ic_shop_jinbi_max
                3 -> R.mipmap.ic_sign_award_diamon_max
                4 -> R.mipmap.task_ic_award_star_max
                else -> -1
            }
            // Type 21 gets the week-card drawable and ignores the -1 computed above.
            if (levelAward.type == 21) {
                AppHelper.getCurrentLoader()?.load(R.drawable.ic_week_card_max)
                    ?.into(contentView.findViewById(R.id.ivAwardIcon))
            } else {
                AppHelper.getCurrentLoader()?.load(awardTypeResId)
                    ?.into(contentView.findViewById(R.id.ivAwardIcon))
            }
        }
        contentView.findViewById<TextView>(R.id.tvAwardDesc).text = levelAward.getName()
        contentView.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
    }
}
