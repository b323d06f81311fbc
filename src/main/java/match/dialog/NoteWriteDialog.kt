/*
 * Shows a full-screen dialog for writing a short match note of up to 24 characters. bindView wires
 * a live length counter and the cancel button. showNoteDialog sizes the window and views, loads
 * suggested words into a barrage that fills the field when tapped, blurs the given drawable as a
 * backdrop, and sets up the commit button; the dialog is shown only after all of that. A
 * successful upload stores the note in the cached user info and then passes it to the callback.
 */
package match.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.BitmapDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.match.MatchApi
import app.monitor.ClickEvent
import app.ui.BaseActivity
import com.bumptech.glide.request.RequestOptions
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.Barrage
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.module.DataModule
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.BarrageView
import com.brisavex.match.R
import com.brisavex.match.entity.WordNote
import jp.wasabeef.glide.transformations.BlurTransformation

class NoteWriteDialog(private val activity: BaseActivity) : BaseDialog(activity) {

    override fun bindView(view: View) {
        view.findViewById<EditText>(R.id.etNote).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                // Runs after every change, including text placed by a barrage tap, so the count
                // always reflects the field.
                view.findViewById<TextView>(R.id.tvNumber).text = "${s?.length}/24"
            }

        })

        view.findViewById<View>(R.id.tvCancel).setOnClickListener {
            // The keyboard is hidden before dismissing, so it does not stay open over the host
            // screen.
            activity.hideKeyboard()
            dismiss()
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.match_dialog_note_write
    }

    fun showNoteDialog(personal: Boolean, drawable: BitmapDrawable?, callback: ResultCallback<String>) {
        // Throws if the dialog has no window. Clearing the decor padding and setting MATCH_PARENT
        // let the content fill the screen.
        val window = dialog.window!!
        window.decorView.setPadding(0, 0, 0, 0)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val llRoot = contentView.findViewById<View>(R.id.llRoot)
        val etNote = contentView.findViewById<EditText>(R.id.etNote)
        val barrageView = contentView.findViewById<BarrageView>(R.id.barrageView)
        val ivBackground = contentView.findViewById<ImageView>(R.id.ivBackground)
        val tvCommit = contentView.findViewById<TextView>(R.id.tvCommit)

        val params = llRoot.layoutParams
        params.height = AppHelper.getScreenHeight()
        params.width = AppHelper.getScreenWidth()
        llRoot.layoutParams = params

        val barrageParams = barrageView.layoutParams
        // Sized as half the screen minus 130 dp. For example, a 2000 px screen at density 3 gives
        // 1000 − 390 = 610 px.
        barrageParams.height = AppHelper.getScreenHeight() / 2 - AppHelper.dp2px(130f)
        barrageParams.width = AppHelper.getScreenWidth()
        if (!personal) {
            barrageView.setBackGround(R.drawable.round_white4d_20dp)
        }
        barrageView.layoutParams = barrageParams

        // Suggestions arrive asynchronously. Null content adds nothing, and each word becomes one
        // Barrage whose second argument is 0.
        MatchApi.suggestWordNote(object : BaseResultObserver<PageResult<WordNote>>() {
            override fun onResult2(result: PageResult<WordNote>) {
                result.content?.apply {
                    val arrays = ArrayList<Barrage>()
                    forEach {
                        arrays.add(Barrage(it.word,0))
                    }
                    barrageView.addBarrages(arrays)
                }
            }

        })

        // Copies the tapped barrage's first component into the field and ignores null or blank
        // text. Text longer than 24 characters keeps its first 24, so 30 characters become 24, and
        // the cursor moves to the end.
        barrageView.onItemClickListener = ResultCallback { barrage ->
            var (noteContent) = barrage
            if (!noteContent.isNullOrBlank()) {
                etNote.setText("")
                noteContent = if (noteContent.length > 24) {
                    noteContent.substring(0, 24)
                } else noteContent
                etNote.setText(noteContent)
                etNote.setSelection(etNote.text.length)
            }
        }



        // The drawable is shrunk to 50 px before the blur of radius 40 is applied. Nothing loads
        // if requestManager is null.
        activity.requestManager?.load(drawable)?.override(50)
            ?.apply(RequestOptions.bitmapTransform(BlurTransformation(40)))?.into(ivBackground)


        activity.showKeyboardDelayed(etNote)
        tvCommit.setOnClickListener {
            // The analytics event depends on the personal flag, while the sign-click event fires
            // in both cases.
            if (!personal) {
                UmengEvent.MatchSendPageSlip.click()
            } else {
                UmengEvent.PersonalSendPageSlip.click()
            }
            ClickEvent.UserInfoUpdateSignClick.click()

            activity.hideKeyboard()
            val note = etNote.text.toString()
            // Empty text and text flagged by checkSensitiveWord at level 4 both get the same
            // toast, and the dialog stays open.
            if (note.isNotEmpty() && !DataModule.checkSensitiveWord(note, 4)) {
                MatchApi.updateMatchNote(note, object : BaseResultObserver<BaseResult>() {
                    override fun onResult2(result: BaseResult) {
                        // Runs only when the upload succeeds, after the dialog has already been
                        // dismissed, so the cached note and the callback change only on success.
                        val userInfo = UserManager.getUserInfo()
                        userInfo.matchNote = note
                        UserManager.saveUserInfo(userInfo)
                        callback.onResult(note)
                    }
                })
                dismiss()
            } else {
                CommUtil.showToast("请输入小纸条内容")
            }
        }
        // Shown last, so the window settings and all listeners are already in place when the
        // dialog appears.
        show2()
    }
}
