/*
 * Bottom sheet that lets the user start a voice recording for a trend task with All, Boy or Girl
 * selected. Callers open it through showWithTask, which stores the task and can hide the All
 * button before showing. Each choice button passes 0, 1 or 2 and the stored task to
 * RecordVoiceActivity.start, fires a click event picked by whether the task is a sing task, then
 * dismisses.
 */
package app.trend.dialog

import android.content.Context
import android.view.View
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.trend.TrendTask
import com.brisavex.trend.R
import com.brisavex.trend.RecordVoiceActivity

class ChooseGenderDialog(context: Context) :
    BaseBottomSheetDialog(context) {

    override fun getLayoutRes(): Int {
        return R.layout.trend_dialog_choose_gender
    }

    /**
     * The handlers read trendTask only when clicked, so they pass whatever showWithTask stored
     * last, and a null task still launches the recording screen.
     */
    override fun onContentViewCreated(view: View?) {
        view?.findViewById<View>(R.id.btnAll)?.setOnClickListener {
            RecordVoiceActivity.start(
                view.context,
                0,
                trendTask
            )
            // The == true check sends a null task, or a null isSing, to the Pia event.
            if (trendTask?.isSing == true) {
                UmengEvent.SongRecordingAll.click()
            } else {
                UmengEvent.PiaRecordingAll.click()
            }
            dismiss()
        }
        view?.findViewById<View>(R.id.btnBoy)?.setOnClickListener {
            RecordVoiceActivity.start(
                view.context,
                1,
                trendTask
            )
            if (trendTask?.isSing == true) {
                UmengEvent.SongRecordingBoy.click()
            } else {
                UmengEvent.PiaRecordingBoy.click()
            }
            dismiss()
        }
        view?.findViewById<View>(R.id.btnGirl)?.setOnClickListener {
            RecordVoiceActivity.start(
                view.context,
                2,
                trendTask
            )
            if (trendTask?.isSing == true) {
                UmengEvent.SongRecordingGirl.click()
            } else {
                UmengEvent.PiaRecordingGirl.click()
            }
            dismiss()
        }
        view?.findViewById<View>(R.id.btnCancel)?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Assigned only by showWithTask, so showing the dialog through plain show() leaves it null.
     */
    private var trendTask: TrendTask? = null
    fun showWithTask(task: TrendTask?, showAll: Boolean = true) {
        trendTask = task
        // Hiding is one-way: nothing in this class makes btnAll visible again.
        if (!showAll) {
            contentView.findViewById<View>(R.id.btnAll).visibility = View.GONE
        }
        super.show()
    }

}
