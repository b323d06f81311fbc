/*
 * Hosts one editable quiz question: a title field capped at 30 characters, two answer fields
 * capped at 12, a pick between answer A and B, and a voice clip child view. Text watchers keep the
 * length counters current and trim overflow. Every edit, answer pick or random fill is reported
 * through Callback so the owner can re-check the form. A random-question button fetches from
 * QuestionRepository, overwrites title and answers, then resets the voice child. The properties
 * below keep no copies of their own and read and write the child views directly through
 * getChildView.
 */
package com.brisavex.match.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.util.CommUtil
import com.brisavex.match.repository.QuestionRepository
import com.brisavex.match.R
import com.brisavex.match.entity.QuestionEntity

class SessionQuesItemView : FrameLayout {

    /**
     * Events raised to the owner: record start comes from the voice child's record click, record
     * stop from its playback completion, and content changes from any text edit or answer pick.
     */
    interface Callback {
        fun onVoiceRecordStart(view: SessionQuesItemView)
        fun onVoiceRecordStop(view: SessionQuesItemView)
        fun onContentChanged(view: SessionQuesItemView)
        fun onQuestionRandomized(view: SessionQuesItemView)
    }

    private var contentView: View? = null
    /**
     * Id-to-view cache, created lazily on the first getChildView call.
     */
    private var viewCache: HashMap<Int, View?>? = null
    var callback: Callback? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflated with a null parent, so the XML root's layout params are not applied;
        // match-parent width and wrap-content height are set explicitly before it is added as the
        // only child.
        contentView =
            LayoutInflater.from(context).inflate(R.layout.match_view_session_question, null)
        contentView?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(contentView)
        // The listeners look up children of the inflated layout, so this runs only after addView.
        initListeners()
    }

    private fun initListeners() {
        (getChildView(R.id.tvQuestionTitle) as EditText).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s ?: return
                // Trims the title to 30 characters; the delete re-enters this watcher, so pasting
                // 35 characters makes the counter show 35/30 briefly and then settle at 30/30.
                if (s.length > 30) {
                    s.delete(30, s.length)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the field rather than s to get the current text; recording is enabled only
                // while the title is non-empty.
                val text = (getChildView(R.id.tvQuestionTitle) as EditText).text.toString()
                (getChildView(R.id.tvNumQuesTitle) as TextView).text = "${text.length}/30"
                (getChildView(R.id.questionVoice) as SessionVoiceItemView).setRecordVoiceEnable(
                    text.isNotEmpty())
                callback?.onContentChanged(this@SessionQuesItemView)
            }
        })
        (getChildView(R.id.tvRandomQues) as TextView).setOnClickListener {
            // The loading indicator is hidden on every result, including an empty one, before the
            // toast.
            CommUtil.showLoading()
            QuestionRepository.getRandomQuestions(object : ResultCallback<List<QuestionEntity>> {
                override fun onResult(data: List<QuestionEntity>?) {
                    CommUtil.hideLoading()
                    if (data.isNullOrEmpty()) {
                        CommUtil.showToast("暂无随机题目")
                        return
                    }
                    // Picks one entry at random from the returned list; a null desc clears the
                    // title.
                    val question = data.random()
                    (getChildView(R.id.tvQuestionTitle) as EditText).setText(question.desc ?: "")
                    // With two or more answers, A takes the first and B the last, so for three
                    // answers the middle one is ignored; with fewer, the answer fields keep their
                    // old text.
                    if (question.answers != null && question.answers!!.isNotEmpty() && question.answers!!.size >= 2) {
                        (getChildView(R.id.tvQuesAnswerA) as EditText).setText(question.answers!!.first())
                        (getChildView(R.id.tvQuesAnswerB) as EditText).setText(question.answers!!.last())
                    }
                    // Clears the voice child's length and path through the properties below, then
                    // notifies the owner; answerIndex is left as it was.
                    voiceLength = 0
                    recordVoiceFilePath = ""
                    callback?.onQuestionRandomized(this@SessionQuesItemView)
                }
            })
        }
        (getChildView(R.id.questionVoice) as SessionVoiceItemView).callback =
            object : SessionVoiceItemView.Callback2 {
                override fun onRecordClick(view: SessionVoiceItemView) {
                    callback?.onVoiceRecordStart(this@SessionQuesItemView)
                }

                override fun onPlayCompleted(view: SessionVoiceItemView) {
                    callback?.onVoiceRecordStop(this@SessionQuesItemView)
                }
            }
        (getChildView(R.id.tvQuesAnswerA) as EditText).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s ?: return
                // Same trimming as the title, but at 12 characters and with its own counter.
                if (s.length > 12) {
                    s.delete(12, s.length)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = (getChildView(R.id.tvQuesAnswerA) as EditText).text.toString()
                (getChildView(R.id.tvNumAnswerA) as TextView).text = "${text.length}/12"
                callback?.onContentChanged(this@SessionQuesItemView)
            }

        })
        (getChildView(R.id.tvQuesAnswerB) as EditText).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s ?: return
                if (s.length > 12) {
                    s.delete(12, s.length)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = (getChildView(R.id.tvQuesAnswerB) as EditText).text.toString()
                (getChildView(R.id.tvNumAnswerB) as TextView).text = "${text.length}/12"
                callback?.onContentChanged(this@SessionQuesItemView)
            }
        })
        (getChildView(R.id.btnCheckA) as ImageButton).setOnClickListener {
            // Goes through the answerIndex setter, which updates both buttons' selected state and
            // notifies the owner.
            answerIndex = 0
        }
        (getChildView(R.id.btnCheckB) as ImageButton).setOnClickListener {
            answerIndex = 1
        }
    }

    // Looks up child views by id, caching the results
    fun getChildView(id: Int): View? {
        // A null result is stored too, but since get then returns null, that id is searched again
        // on the next call.
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        var localView: View? = viewCache?.get(id)
        if (localView == null) {
            localView = findViewById(id)
            viewCache?.put(id, localView)
        }
        return localView
    }

    /**
     * Delegates to the voice child; nothing is stored here.
     */
    var voiceLength: Int
        /// <summary>
        /// 获取音频长度
        /// </summary>
        get() = (getChildView(R.id.questionVoice) as SessionVoiceItemView).getVoiceLength()
        set(value) {
            (getChildView(R.id.questionVoice) as SessionVoiceItemView).setVoiceLength(value)
        }

    var recordVoiceFilePath: String
        /// <summary>
        /// 获取音频文件
        /// </summary>
        get() = (getChildView(R.id.questionVoice) as SessionVoiceItemView).getRecordVoiceFilePath()
        set(value) {
            (getChildView(R.id.questionVoice) as SessionVoiceItemView).setRecordVoiceFilePath(value)
        }

    /**
     * Starts at -1, meaning neither answer is picked; the setter ignores anything but 0 or 1, so
     * once a pick is made it can switch but never return to -1.
     */
    var answerIndex: Int = -1
        set(value) {
            if (value != 0 && value != 1) {
                return
            }
            field = value
            (getChildView(R.id.btnCheckA) as ImageButton).isSelected = value == 0
            (getChildView(R.id.btnCheckB) as ImageButton).isSelected = value == 1
            // Fires even when the same answer is chosen again.
            callback?.onContentChanged(this@SessionQuesItemView)
        }

    /**
     * Writing goes through setText, so the title watcher runs, trims to 30 characters and raises
     * onContentChanged.
     */
    var quesTitle: String
        get() = (getChildView(R.id.tvQuestionTitle) as EditText).text.toString()
        set(value) {
            (getChildView(R.id.tvQuestionTitle) as EditText).setText(value)
        }

    /**
     * Same pattern for answer A: setting it triggers the 12-character trim and a content-change
     * callback.
     */
    var answerA: String
        get() = (getChildView(R.id.tvQuesAnswerA) as EditText).text.toString()
        set(value) {
            (getChildView(R.id.tvQuesAnswerA) as EditText).setText(value)
        }

    var answerB: String
        get() = (getChildView(R.id.tvQuesAnswerB) as EditText).text.toString()
        set(value) {
            (getChildView(R.id.tvQuesAnswerB) as EditText).setText(value)
        }

}
