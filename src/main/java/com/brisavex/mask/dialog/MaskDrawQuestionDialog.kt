/*
 * Shows a full-screen, non-cancelable dialog where the user picks a drawing question from at most
 * four fetched tasks. onCreateView inflates the layout without a title bar. onViewCreated sets up
 * a two-column grid with an empty adapter and a tap listener. onStart styles the window, caches
 * the dance id from the shared proxy and loads the tasks into that adapter. A tap publishes the
 * chosen task, and only a successful publish closes the dialog.
 */
package com.brisavex.mask.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decoration.SpacingItemDecoration
import app.party.dialog.ChooseDrawQuestionAdapter
import app.provider.ItemClickProvider
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.party.R
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.party.model.entity.TaskInfo
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage

class MaskDrawQuestionDialog : DialogFragment() {

    /**
     * Stays 0 until onStart copies the room's dance id, which happens before each loadQuestions
     * call so the task requests carry it.
     */
    private var mDanceId = 0L

    private fun initQuestionList() {
        val questionList = requireView().findViewById<RecyclerView>(R.id.rvQuestions)
        questionList.layoutManager = GridLayoutManager(context, 2)
        val space = AppHelper.dp2px(15f)
        val verticalSpace = AppHelper.dp2px(10f)
        questionList.addItemDecoration(SpacingItemDecoration(space, verticalSpace, false, false))

        // The response handler finds this adapter by casting the RecyclerView's adapter, so
        // installing a different adapter type here would make loaded results be ignored silently.
        val adapter = ChooseDrawQuestionAdapter(questionList, ArrayList())
        questionList.adapter = adapter
        val itemProvider = object : ItemClickProvider<ChooseDrawQuestionAdapter>() {
            override fun onItemClick(owner: ChooseDrawQuestionAdapter?, holder: View?, position: Int) {
                owner?.let { ad ->
                    holder?.apply {
                        PartyRoomManage.instance.apply {
                            // The system message is sent before the publish request, so it goes
                            // out even if publishing later fails.
                            sendSystemMessage(3106, "发起了你画我猜")
                            val item = ad.getItem(position)
                            // The publish request reads danceId from the room at tap time instead
                            // of using the cached mDanceId.
                            DanceRoomApi.instance.publishTopic(
                                roomEntity.danceId,
                                item.taskId,
                                item.taskType,
                                object : BaseResultObserver<BaseResult>() {
                                    // Runs only for a successful result: the item is marked
                                    // checked, a party message carrying its taskId is sent, and
                                    // then the dialog closes.
                                    override fun onResult2(t: BaseResult) {
                                        item.isCheck = true
                                        sendPartyMessage(3111, taskId = item.taskId)
                                        this@MaskDrawQuestionDialog.dismiss()
                                    }
                                })
                        }
                    }
                }
            }
        }
        questionList.addOnItemTouchListener(itemProvider)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        return inflater.inflate(R.layout.mask_dialog_draw_questions, container, false)
    }

    override fun onStart() {
        super.onStart()
        mDanceId = PartyRoomManage.instance.roomEntity.danceId
        dialog?.window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            setBackgroundDrawable(ColorDrawable(0))
            // The modified attributes are assigned back so the window applies the full-screen,
            // top-gravity layout.
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
                gravity = Gravity.TOP
                windowAnimations = android.R.style.Animation_InputMethod
            }
        }
        // Back presses and outside taps cannot close the dialog, so within this class only a
        // successful publish dismisses it.
        isCancelable = false
        // onStart can run again after the app returns to the foreground, which re-registers this
        // listener and reloads with needNew false. The switch button passes true.
        requireView().findViewById<TextView>(R.id.btnSwitch).setOnClickListener { loadQuestions(true) }
        loadQuestions(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initQuestionList()
    }

    fun showSafely(manager: FragmentManager) {
        // Skips the call when the fragment is already added or being removed, so it is not added
        // twice.
        if (!isAdded && !isRemoving) {
            try {
                // Mark the dialog as shown by hand so it can be committed allowing state loss
                DialogFragment::class.java.getDeclaredField("mDismissed").apply {
                    isAccessible = true
                    set(this@MaskDrawQuestionDialog, false)
                }
                // If either reflected field cannot be found or set, the exception is printed and
                // the dialog is not shown.
                DialogFragment::class.java.getDeclaredField("mShownByMe").apply {
                    isAccessible = true
                    set(this@MaskDrawQuestionDialog, true)
                }
                val transaction = manager.beginTransaction()
                transaction.add(this, TAG)
                // Lets the dialog be shown even after the activity has saved its state, although
                // the add can then be lost if that state is restored.
                transaction.commitAllowingStateLoss()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    private fun loadQuestions(needNew: Boolean) {
        PartyRoomManage.instance.fetchQuestionInfo { info ->
            if (info == null || !info.isValid()) return@fetchQuestionInfo
            DanceRoomApi.instance.retrieveTasksByType(
                mDanceId,
                info.type,
                needNew,
                object : BaseResultObserver<PageResult<TaskInfo>>() {
                    override fun onResult2(t: PageResult<TaskInfo>) {
                        // Results that arrive after the dialog is no longer visible are dropped.
                        if (t.hasContent && isVisible) {
                            val questionList = view?.findViewById<RecyclerView>(R.id.rvQuestions)
                                ?: return
                            val adapter = questionList.adapter as? ChooseDrawQuestionAdapter
                                ?: return
                            val subList = t.content!!
                            // The list is capped at four items, so 7 tasks show the first 4 and 3
                            // tasks show all 3.
                            adapter.setItems(if (subList.size > 4) subList.subList(0, 4) else subList)
                        }
                    }
                })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "drawQuestions"

        fun findDialog(manager: FragmentManager): MaskDrawQuestionDialog? {
            // Returns null when no fragment has the tag or the tagged fragment is of another type.
            return manager.findFragmentByTag(TAG) as? MaskDrawQuestionDialog
        }

    }

}
