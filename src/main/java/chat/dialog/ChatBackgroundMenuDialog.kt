/*
 * Bottom sheet offering chat background actions: picking a background reports 1, deleting reports
 * 2, and cancel only closes. The caller opens it through showWithCallback, which stores the
 * callback that the click handlers read when a button is tapped; every button dismisses the sheet.
 */
package chat.dialog

import android.view.View
import app.ui.BaseActivity
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.ResultCallback
import com.brisavex.nim.R

/**
 * 聊天背景动作列表对话框
 */
class ChatBackgroundMenuDialog(activity: BaseActivity) : BaseBottomSheetDialog(activity) {

    /** 回调 */
    private var resultCallback: ResultCallback<Int>? = null

    /**
     * 填充布局
     *
     * @return layout id
     */
    override fun getLayoutRes(): Int {
        return R.layout.nim_dialog_im_background_menu
    }

    /**
     * 绑定view
     *
     * @param rootView root view
     */
    override fun onContentViewCreated(rootView: View) {
        // 选择背景
        rootView.findViewById<View>(R.id.dialog_select).setOnClickListener { v: View? ->
            if (resultCallback != null) {
                // Select reports 1 to the callback; with no callback set, the tap just closes the
                // sheet.
                resultCallback!!.onResult(1)
            }
            dismiss()
        }
        // 删除背景
        rootView.findViewById<View>(R.id.dialog_del).setOnClickListener { v: View? ->
            if (resultCallback != null) {
                // Delete reports 2; the caller tells the two actions apart by this number alone.
                resultCallback!!.onResult(2)
            }
            dismiss()
        }
        // 取消
        rootView.findViewById<View>(R.id.cancel).setOnClickListener { v: View? -> dismiss() }
    }

    /**
     * 显示对话框
     *
     * @param callback 结果回调，返回 点击事件的， 删除 2： 选择 1
     */
    fun showWithCallback(callback: ResultCallback<Int>) {
        super.show()
        // The callback is stored after show, but the handlers read the field only on click, so it
        // is already set by the time a button is tapped.
        this.resultCallback = callback
    }
}
