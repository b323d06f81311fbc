/*
 * Drives a report flow that fetches the report-type list and shows it as a list dialog. When the
 * user picks a type, it either opens the report page with the target filled in or, for target type
 * 9, asks for confirmation and submits the report directly. The chosen ReportEntity carries
 * targetType and targetId to the report page, and a successful direct submit ends by calling the
 * optional callback with true. A separate path shows a dismiss-on-tap dialog with a photo and text
 * over the current activity.
 */
package com.brisavex.base.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.BaseActivity
import com.brisavex.base.R
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.user.ReportEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.DataModule

object ReportDialogHelper {

    /** The same helper, for callers that reach it through an instance. */
    @JvmStatic
    val instance: ReportDialogHelper
        get() = this

    /** Lets the user report [targetId] of [targetType] (1 user, 4 family, 5 trend, 9 matched user). */
    fun report(activity: BaseActivity, targetType: Int, targetId: Long) =
        showReportDialog(activity, targetType, targetId)

    /** Lets the user report the user [uid]; type 9 submits at once after a confirm. */
    fun reportUser(activity: BaseActivity, targetType: Int, uid: Long) =
        showReportDialog(activity, targetType, uid)

    /**
     * The list arrives through a callback, so the activity may be gone by the time it is shown;
     * showTypeList checks for that. report and reportUser pass no callback.
     */
    fun showReportDialog(
        activity: BaseActivity,
        targetType: Int,
        targetId: Long,
        callback: ResultCallback<Boolean>? = null
    ) {
        DataModule.fetchReportList {
            showTypeList(activity, targetType, targetId, callback, it)
        }
    }

    private fun showTypeList(
        activity: BaseActivity,
        targetType: Int,
        targetId: Long,
        callback: ResultCallback<Boolean>?,
        list: List<ReportEntity>?
    ) {
        // 举报类型列表为空，或者当前Activity已被回收，直接返回
        if (list.isNullOrEmpty() || !activity.isActivityAlive()) {
            return
        }
        // Each list entry becomes one row through ReportTypeAdapter.bindItem.
        ReportTypeAdapter(activity, targetType, targetId, callback).show("选择举报类型", list)
    }

    fun reportPhoto(photo: String, content: String) {
        // Without a current activity, the call returns silently.
        val activity = AppHelper.getCurrentActivity() ?: return
        AwardSimpleItem(activity, content, photo).show()
    }


    /**
     * 举报类型列表项
     */
    internal class ReportTypeAdapter(
        private val activity: BaseActivity,
        private val targetType: Int,
        private val targetId: Long,
        private val callback: ResultCallback<Boolean>?
    ) :
        BaseListDialog<ReportEntity>(activity) {

        /**
         * i is unused, and each row's click handler closes over its own item.
         */
        override fun bindItem(view: View, item: ReportEntity, i: Int) {
            view.findViewById<TextView>(R.id.tvItemName).text = item.typeName
            view.setOnClickListener {
                onItemClick(item, it)
            }
        }

        override fun getLayoutRes(): Int {
            return R.layout.view_item_single_text
        }

        /**
         * The type list is dismissed before either branch runs. For types other than 9, the entity
         * from the fetched list is modified in place with the target before being handed to the
         * router.
         */
        private fun onItemClick(item: ReportEntity, view: View) {
            dismiss()
            val type = targetType
            if (type == 9) {
                activity.showDefaultConfirmDialog("确认举报当前用户") {
                    submitReport(item, it)
                }
            } else {
                item.targetType = type
                item.targetId = targetId
                AppRouter.openReportPage(activity, item)
            }
        }

        /**
         * ensure is the confirm dialog's answer; on false nothing is sent and the callback is not
         * called. The type sent is the literal 9, matching the only branch that calls this.
         */
        private fun submitReport(item: ReportEntity, ensure: Boolean) {
            if (ensure) {
                activity.showLoading()
                AppApi.reportContent(9, targetId, item.typeId,
                    observer = ReportSubmitCallback(activity, callback))
            }
        }

        private class ReportSubmitCallback(
            private val activity: BaseActivity,
            private val callback: ResultCallback<Boolean>?
        ) : BaseResultObserver<BaseResult>() {

            /**
             * Only this success path hides the loading indicator and reports true. Other outcomes
             * are left to BaseResultObserver.
             */
            override fun onResult2(result: BaseResult) {
                activity.dismissLoading()
                activity.showToast("举报提交成功")
                callback?.onResult(true)
            }
        }
    }

    /**
     * 通用奖励展示item
     */
    private class AwardSimpleItem(private val activity: BaseActivity, private val content: String,
                                  private val photo: String)
        : BaseDialog(activity) {

        override fun bindView(view: View) {}

        // Filled in show(), not bindView(): bindView runs in BaseDialog's constructor, before
        // the text and photo are set.
        override fun show() {
            val view = contentView
            // A tap anywhere on the content view dismisses. The photo loads only when
            // getRequestManager returns non-null.
            view.setOnClickListener {
                onContentClick(it)
            }
            view.findViewById<TextView>(R.id.tvContent).text = content
            val iv = view.findViewById<ImageView>(R.id.ivPhoto)
            activity.getRequestManager()?.load(photo)?.into(iv)
            super.show()
        }

        override fun getLayoutId(): Int {
            return R.layout.dialog_award_simple
        }

        private fun onContentClick(view: View) {
            dismiss()
        }
    }
}
