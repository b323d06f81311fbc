/*
 * Reads a Box from the intent, sets the title and note hint by its type, and counts the typed
 * characters. On send it picks one of three SocialApi requests by the same type. A successful send
 * posts the mentor-relation event for the two mentor types only, shows a toast and closes.
 */
package com.brisavex.nim

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.api2.SocialApi
import app.ui.BaseActivity
import com.brisavex.base.components.NotificationCenter as EventCenter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.nim.manager.RecentManager
import java.io.Serializable

/**
 * Request screen with a note: a friend request, or a mentor relation ("拜师", getApprenticeBox: asks
 * the target to become my mentor) or ("收徒", getMentorBox: asks the target to become my
 * apprentice). A sent mentor relation request is announced with EVENT_APPRENTICE_REQUEST or
 * EVENT_RECRUIT_REQUEST.
 */
class ApplyFriendActivity : BaseActivity() {
    private lateinit var box: Box

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.nim_activity_apply_friend)
        // A missing or foreign extra falls back to a friend request for uid 0.
        box = intent.getSerializableExtra("box") as? Box ?: Box(Box.TYPE_FRIEND, 0)
        val etInput = findViewById<EditText>(R.id.etInput)
        val tvNumber = findViewById<TextView>(R.id.tvNumber)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).text = when (box.type) {
            Box.TYPE_APPRENTICE -> "拜师"
            Box.TYPE_MENTOR -> "收徒"
            else -> "好友申请"
        }
        // The hint is the default note, which is also what gets sent when the field is left blank.
        etInput.hint = box.defaultNote()
        etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Shows the typed length against 50, for example 12/50 after twelve characters.
                tvNumber.text = etInput.text.toString().length.toString() + "/50"
            }
        })
        findViewById<TextView>(R.id.tvSend).setOnClickListener {
            val text = etInput.text.toString()
            // A note of only spaces counts as blank and is replaced by the default note.
            send(if (text.isBlank()) box.defaultNote() else text)
        }
    }

    private fun send(note: String) {
        showLoading()
        val observer = object : BaseResultObserver<BaseResult>() {
            override fun onResult2(result: BaseResult) {
                hideLoading()
                // On failure the loading hides, but the screen stays open with the note kept for
                // another try.
                if (!result.isSuccess) return
                when (box.type) {
                    Box.TYPE_APPRENTICE -> EventCenter.getInstance().postNotification(EventCenter.EVENT_APPRENTICE_REQUEST)
                    Box.TYPE_MENTOR -> EventCenter.getInstance().postNotification(EventCenter.EVENT_RECRUIT_REQUEST)
                }
                showToast("申请已发送")
                finish()
            }
        }
        // The same Box type that chose the title picks the endpoint; only the friend request also
        // sends RecentManager's party chat value for the target.
        when (box.type) {
            Box.TYPE_APPRENTICE -> SocialApi.registerMentor(box.uid, note, observer)
            Box.TYPE_MENTOR -> SocialApi.registerDisciple(box.uid, note, observer)
            else -> SocialApi.sendRelationRegisterWithToken(box.uid, note, RecentManager.getPartyChatValue(box.uid), observer)
        }
    }

    /**
     * Serializable so it can travel as the box extra; type is one of the three TYPE constants and
     * uid is the target user.
     */
    data class Box(val type: Int, val uid: Long) : Serializable {

        fun defaultNote(): String = when (type) {
            TYPE_APPRENTICE -> "师傅，收下我吧～"
            TYPE_MENTOR -> "做我的徒弟吧～"
            else -> "加个好友呗～"
        }

        companion object {
            const val TYPE_FRIEND = 0
            /** 拜师: the target becomes my mentor. */
            const val TYPE_APPRENTICE = 1
            /** 收徒: the target becomes my apprentice. */
            const val TYPE_MENTOR = 2

            @JvmStatic
            fun getApprenticeBox(uid: Long) = Box(TYPE_APPRENTICE, uid)

            @JvmStatic
            fun getMentorBox(uid: Long) = Box(TYPE_MENTOR, uid)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, box: Box) {
            val intent = Intent(context, ApplyFriendActivity::class.java)
            intent.putExtra("box", box)
            context.startActivity(intent)
        }

        /**
         * Opens a plain friend request to uid.
         */
        @JvmStatic
        fun start(context: Context, uid: Long) = start(context, Box(Box.TYPE_FRIEND, uid))
    }
}
