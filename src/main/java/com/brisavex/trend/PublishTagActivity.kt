/*
 * Lets the user pick an existing topic tag or create a new one, then hands it back to the calling
 * activity. The hand-back is a "stringValue" extra in the form name + "#$" + id, sent with
 * AccountFormatter.RESULT_CODE. On create, the history and recommended lists are loaded from
 * TrendApi. Touching the input swaps the chooser layout for the create layout, and cancel swaps it
 * back. Each text change runs a search, and its results fill a third list. Searches are wrapped in
 * an RxJava Single so that a newer keystroke or onStop can dispose of the one still pending.
 */
package com.brisavex.trend

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import app.callback.ResultMapper
import app.provider.ItemClickProvider
import app.trend.api.TrendApi
import app.trend.binding.PublishTagBinding
import app.ui.BaseActivity

import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.trend.TrendTag
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.KeyboardUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.trend.adapter.TrendTagAdapter

import io.reactivex.disposables.Disposable

import io.reactivex.Single
import io.reactivex.SingleEmitter

class PublishTagActivity:BaseActivity() {

    /**
     * Holds the subscription of the latest search. It is disposed before each new search and in
     * onStop, so a result arriving afterwards is not delivered to showTagList.
     */
    private var searchDisposable: Disposable? = null
    /**
     * Stays null until the first non-empty search result creates it. Until then the safe calls in
     * showTagList do nothing.
     */
    private var tagAdapter: TrendTagAdapter? = null
    /**
     * Set only when the history request returns content. If it stays null, the removal after a
     * delete does nothing.
     */
    private var historyAdapter: TrendTagAdapter? = null
    private var recommendAdapter: TrendTagAdapter? = null
    private lateinit var binding: PublishTagBinding

    companion object{

        fun start(context:Activity){
            val intent = Intent(context,PublishTagActivity::class.java)
            // Uses request code 1. The caller receives the chosen tag in onActivityResult under
            // AccountFormatter.RESULT_CODE.
            context.startActivityForResult(intent,1)
        }
    }

    override fun onPreCreate() {
        KeyboardUtil.attach(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before bindListeners, loadInitialTags and observeEvents
        // run, because each of them reads the lateinit property. Reading it earlier throws
        // UninitializedPropertyAccessException.
        binding = PublishTagBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))
        bindListeners()
        loadInitialTags()
        observeEvents()
    }

    override fun onStop() {
        super.onStop()
        // Drops any pending search. It is not rerun on return, so the list keeps whatever it
        // showed until the text changes again.
        cancelSearch()
    }


    private fun cancelSearch() {
        searchDisposable?.dispose()
    }

    private fun loadInitialTags() {
        // Requests page "1" with 10 items for the current user. The adapter's first argument
        // differs per list: 2 here, 3 for recommended tags and 4 for search results.
        TrendApi.retrieveUserTags(UserManager.getUid2(), "1", 10, object : BaseResultObserver<PageResult<TrendTag>>() {
            override fun onResult2(result: PageResult<TrendTag>) {
                // An empty reply leaves this list without an adapter, so it shows nothing.
                if (result.hasContent) {
                    historyAdapter = TrendTagAdapter(
                        2,
                        binding.rcTagsHistory,
                        result.content
                    )
                    binding.rcTagsHistory.layoutManager =
                        LinearLayoutManager(this@PublishTagActivity)
                    binding.rcTagsHistory.adapter = historyAdapter
                }
            }

        })
        TrendApi.retrieveRecommendedTags(10, object : BaseResultObserver<PageResult<TrendTag>>() {
            override fun onResult2(result: PageResult<TrendTag>) {
                if (result.hasContent) {
                    recommendAdapter = TrendTagAdapter(
                        3,
                        binding.rcTagsRecommend,
                        result.content
                    )
                    binding.rcTagsRecommend.layoutManager =
                        LinearLayoutManager(this@PublishTagActivity)
                    binding.rcTagsRecommend.adapter = recommendAdapter
                }
            }

        })
    }


    /**
     * Bridges the callback-based TrendApi into a Single by forwarding each successful page to the
     * emitter. Only onResult2 is overridden, so any other outcome is left to BaseResultObserver.
     */
    class ResultCallback(private val emitter: SingleEmitter<PageResult<TrendTag>>) :
        BaseResultObserver<PageResult<TrendTag>>() {

        override fun onResult2(result: PageResult<TrendTag>) {
            emitter.onSuccess(result)
        }
    }

    private fun bindListeners() {
        binding.btnBack.setOnClickListener {
            hideKeyboard(binding.etInput)
            finish()
        }

        //EditText内侦听
        // 触摸
        binding.etInput.setOnTouchListener { view, event ->
            binding.tvCancel.visibility = View.VISIBLE
            binding.llChoose.visibility = View.GONE
            binding.llCreate.visibility = View.VISIBLE
            binding.tvCreate.visibility = View.VISIBLE
            binding.etInput.isFocusableInTouchMode = true
            binding.etInput.requestFocus()
            showKeyboard(binding.etInput)
            false
        }
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if(s!=null){
                    // Shows the current length against 10; for example, typing "abc" gives "3/10".
                    // Empty text updates the counter but runs no search and leaves tvCreate and
                    // the last results unchanged.
                    binding.tvNumber.text = "${s.length}/10"
                    if(s.isNotEmpty()) {
                        searchTags(s.toString())
                        binding.tvCreate.text = "#$s"
                    }
                }
            }
        })

        //创建并添加话题
        binding.llCreateTag.setOnClickListener {
            submitTopic()
        }
        //取消，换回底层布局
        binding.tvCancel.setOnClickListener {
            binding.tvCancel.visibility = View.GONE
            binding.llChoose.visibility = View.VISIBLE
            binding.llCreate.visibility = View.GONE
            binding.tvCreate.visibility = View.GONE
            binding.flTop.visibility = View.VISIBLE
            // Once unfocusable, the field regains focus only through the touch listener, which
            // makes it focusable again before requestFocus.
            binding.etInput.isFocusable = false
            // Clearing the text fires afterTextChanged with empty input, which resets the counter
            // to "0/10" without searching.
            binding.etInput.setText("")
            hideKeyboard(binding.etInput)
        }
        //历史记录标签监听
        binding.rcTagsHistory.addOnItemTouchListener(object : ItemClickProvider<TrendTagAdapter?>() {
            override fun onItemClick(adapter: TrendTagAdapter?, view: View?, position: Int) {
                // Tapping the topic text returns that tag, and tapping the delete icon removes it
                // from history. Taps on any other child view do nothing.
                when (view?.id) {
                    R.id.tvTopic -> {
                        val intent = Intent()
                        intent.putExtra(
                            "stringValue",
                            adapter?.getItem(position)?.tagName + "#$" + adapter?.getItem(position)?.tagId
                        )
                        setResult(AccountFormatter.RESULT_CODE, intent)
                        finish()
                    }
                    R.id.ivTopicDalete->{
                        deleteTagRequest(adapter?.getItem(position), position)
                    }
                }
            }
        })

        //推荐的标签监听
        binding.rcTagsRecommend.addOnItemTouchListener(object : ItemClickProvider<TrendTagAdapter?>() {
            // Unlike the history list, any tap on a row returns that tag, whichever child view was
            // hit.
            override fun onItemClick(adapter: TrendTagAdapter?, view: View?, position: Int) {
                val intent = Intent()
                intent.putExtra(
                    "stringValue",
                    adapter?.getItem(position)?.tagName + "#$" + adapter?.getItem(position)?.tagId
                )
                setResult(AccountFormatter.RESULT_CODE, intent)
                finish()
            }
        })
    }

    private fun showTagList(result: PageResult<TrendTag>) {
        if (result.hasContent) {
            // The first non-empty result builds the adapter, sizes the list and registers the
            // click listener once. Later results only replace the data.
            if (tagAdapter==null) {
                binding.rcTags.layoutManager = LinearLayoutManager(this)
                tagAdapter = TrendTagAdapter(4,binding.rcTags,result.content)
                binding.rcTags.adapter = tagAdapter
                val layoutParams = binding.rcTags.getLayoutParams()
                if (result.content!!.size > 8) {
                    // Each row takes 48dp and the height is capped at eight rows. Three results
                    // give 144dp; twelve give 384dp, with the rest reached by scrolling. The
                    // height is computed only here, so later results with other counts keep it.
                    layoutParams.height = AppHelper.dp2px(48f) * 8
                    layoutParams.width = AppHelper.getScreenWidth()
                } else {
                    layoutParams.height = AppHelper.dp2px(48f) * result.content!!.size
                    layoutParams.width = AppHelper.getScreenWidth()
                }
                binding.rcTags.layoutParams = layoutParams
                //搜索后的监听器
                binding.rcTags.addOnItemTouchListener(object : ItemClickProvider<TrendTagAdapter?>() {
                    override fun onItemClick(adapter: TrendTagAdapter?, view: View?, position: Int) {
                        val intent = Intent()
                        intent.putExtra(
                            "stringValue",
                            adapter?.getItem(position)?.tagName + "#$" + adapter?.getItem(position)?.tagId
                        )
                        setResult(AccountFormatter.RESULT_CODE, intent)
                        finish()
                    }
                })
            }else {
                tagAdapter?.setNewData(result.content)
            }
        } else {
            // An empty result clears the rows already shown. Before the first adapter exists,
            // nothing happens.
            tagAdapter?.clearData()
        }
    }

    private fun searchTags(key: String) {
        // Disposing the previous search first means only the latest keyword's result can reach
        // showTagList.
        cancelSearch()
        searchDisposable = Single.create<PageResult<TrendTag>> { e ->
            TrendApi.retrieveTagsByName(
                key, 10,
                ResultCallback(
                    e
                )
            )
        }
            .compose(ResultMapper<PageResult<TrendTag>>())
            .subscribe { results ->
                showTagList(
                    results
                )
            }
    }

    private fun observeEvents() {
        // Tapping the checkbox only hides the keyboard.
        binding.checkbox.setOnClickListener(View.OnClickListener { v: View? -> KeyboardUtil.hideKeyboard(this) })
        KeyboardUtil.observeKeyboard { (aBoolean, height) ->
            if (aBoolean) {
                binding.llSend.visibility = View.VISIBLE
                binding.flTop.visibility = View.GONE
            } else {
                binding.llSend.visibility = View.GONE
            }
            val layoutParams = binding.llSend.layoutParams as FrameLayout.LayoutParams
            binding.llSend.layoutParams = layoutParams
        }
    }

    /**
     * 提示创建新的话题
     */
    private fun submitTopic() {
        // Trimming first means whitespace-only input counts as empty and is rejected.
        val topic = binding.etInput.text.toString().trim()
        //判断输入的话题
        if (StringUtil.isEmptyString(topic)) {
            CommUtil.showToast("请输入话题内容")
            return
        }
        //判断字符串是否合格
        if (topic.contains("#") || topic.contains("@")) {
            CommUtil.showToast("话题中不能含有#或着@字符")
            return
        }
        val tempList = ArrayList<TrendTag>()
        // The new tag is sent as a one-element list. Its name is read again from the field rather
        // than taken from topic, which gives the same trimmed text.
        val tagTemp = TrendTag(
            -1,
            10,
            binding.etInput.text.toString().trim()
        )
        tempList.add(tagTemp)
        showLoading()
        TrendApi.insertTags(tempList, object : BaseResultObserver<PageResult<TrendTag>>() {
            override fun onResult2(result: PageResult<TrendTag>) {
                dismissLoading()
                // Only a reply with at least one tag closes the screen. Otherwise the loading
                // indicator is dismissed and the user stays here. The returned id is that of the
                // first tag in the reply.
                if (result.hasContent && (result.content?.size ?: 0) > 0) {
                    val intent = Intent()
                    intent.putExtra(
                        "stringValue",
                        binding.etInput.text.toString().trim() + "#$" + result.content!![0].tagId
                    )
                    setResult(AccountFormatter.RESULT_CODE, intent)
                    finish()
                }
            }
        })
    }

    /**
     * 删除历史标签
     */
    private fun deleteTagRequest(tag: TrendTag?, position: Int) {
        // A null tag sends nothing. The row is removed only after the server replies, using the
        // position captured at click time.
        if (tag != null) {
            TrendApi.removeTag(tag.tagId, object : BaseResultObserver<BaseResult>() {
                override fun onResult2(result: BaseResult) {
                    //删除历史信息
                    historyAdapter?.removeItem(position)
                }
            })
        }
    }
}
