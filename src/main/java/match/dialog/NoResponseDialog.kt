/*
 * Shows a modal dialog offered when a paper plane got no reply. setState chooses the banner image
 * and the four texts for states 1 to 5 and wires both buttons. Because the dialog cannot be
 * cancelled by back or by an outside touch, the only way out is a button, and both buttons finish
 * the host activity.
 */
package match.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.AppGlobals
import app.ui.BaseActivity
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.match.R
import com.brisavex.match.SendPaperPlaneActivity

class NoResponseDialog(private val activity: BaseActivity) : BaseDialog(activity) {

    // 1:抽签时间到了 2:主人选择了其他回复
    fun setState(state: Int) {
        show2()
        val tvTitle = contentView.findViewById<TextView>(R.id.tvTitle)
        val tvSubTitle = contentView.findViewById<TextView>(R.id.tvSubTitle)
        val tvEnsure = contentView.findViewById<TextView>(R.id.tvEnsure)
        val tvCancel = contentView.findViewById<TextView>(R.id.tvCancel)
        val ivTip = contentView.findViewById<ImageView>(R.id.ivTip)

        // States 2 and 3 share the second banner, and every other value, including unknown ones,
        // gets the first.
        if (state == 2||state==3) {
            ivTip.setImageResource(R.mipmap.match_pager_banner_top_2)
        } else {
            ivTip.setImageResource(R.mipmap.match_pager_banner_top_1)
        }

        // State 3 and any unlisted value fall to the else branch, so they get the same title as
        // state 2.
        tvTitle.text = when (state) {
            1 -> "哎呀呀时间到啦"
            2 -> "很遗憾"
            4 -> "不想回应Ta"
            5 -> "想聊天又不想等？"
            else -> "很遗憾"
        }
        // States 1, 4 and any other unlisted value share the default subtitle.
        tvSubTitle.text = when (state) {
            2 -> "纸飞机主人选择了其他回复"
            3 -> "纸飞机主人离开了"
            5 -> "试试自己扔个纸飞机吧～"
            else -> "去扔一个纸飞机吧"
        }

        tvEnsure.text = when (state) {
            2, 3 -> "我也发一个"
            else -> "去扔一个"
        }

        tvCancel.text = when (state) {
            2, 3 -> "那我走"
            5 -> "退出"
            else -> "下次一定"
        }

        // Finishes the host activity as well as closing the dialog, so cancelling leaves the
        // screen.
        tvCancel.setOnClickListener {
            dismiss()
            activity.finish()
        }

        tvEnsure.setOnClickListener {
            dismiss()
            // A new send screen is opened only when the activity stack reports a top entry. The
            // host is finished either way.
            if (AppGlobals.getActivityStack().top() != null) {
                SendPaperPlaneActivity.start(activity)
            }
            activity.finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.match_dialog_paper_no_response
    }

    override fun bindView(view: View) {

    }

    /**
     * Together with isCancelable, this leaves the two buttons as the only way to close the dialog.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun isCancelable(): Boolean {
        return false
    }

    companion object

}
