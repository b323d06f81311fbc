/*
 * Lets the user record a voice clip, play it back, and save it to their profile while reading a
 * prompt text chosen on one of two tabs. The recorder's callback fills duration and voicePath, and
 * these two fields control whether the result area and save button show and whether back-press
 * asks for confirmation. The first tab shows a fetched trend task and the second a random
 * suggestion string; each is cached in its own field, and loadContent either reuses it or fetches
 * it again. Saving uploads a local file first, then writes the URL into the user info, posts
 * notifications and closes the screen.
 */
package com.brisavex.match

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.match.MatchApi
import app.match.binding.ActivityRecordTowerVoiceBinding
import app.ui.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.brisavex.base.components.ImageUploader
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.trend.TrendTask
import com.brisavex.base.util.StringUtil
import kotlin.random.Random

class RecordTowerVoiceActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RecordTowerVoiceActivity::class.java))
        }
    }

    private lateinit var binding: ActivityRecordTowerVoiceBinding
    /**
     * Recording length as reported by the recorder; it is narrowed with toInt() when passed to the
     * player and to saveVoice.
     */
    private var duration:Long = 0L

    private var trendTask:TrendTask? = null
    private var pickedTag:String? = null

    /**
     * Local path of the newest unsaved recording; a non-blank value means there is unsaved work,
     * which onBackPressed checks.
     */
    private var voicePath:String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecordTowerVoiceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        bindTitleView(binding.titleView)

        binding.tabLayout.addTab(binding.tabLayout.newTab())
        binding.tabLayout.addTab(binding.tabLayout.newTab())

        // updateTabStyle ends with loadContent(false), so these calls already start a fetch for
        // tab 0 because trendTask is still null.
        updateTabStyle(binding.tabLayout.getTabAt(0), true, "清唱")
        updateTabStyle(binding.tabLayout.getTabAt(1), false, "语签")

        binding.tabLayout.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabStyle(tab, false)
            }
        })


        binding.towerRecordView.setTransparent(true)
        // The callback receives a pair of (duration, path); both fields are stored even when
        // invalid, but the result area and save button are shown only when both are usable.
        binding.towerRecordView.setResultCallback {
            this.duration = it.first
            this.voicePath = it.second

            if (duration>0 && voicePath.isNotBlank()){

                binding.resultArea.visibility = View.VISIBLE
                binding.btnSave.visibility = View.VISIBLE

                binding.voiceSoundView.bind(voicePath, duration.toInt())

            }

        }

        // Only clears the local recording and hides the playback area; the voice stored on the
        // server is left unchanged.
        binding.btnDelete.setOnClickListener {

            this.voicePath = ""
            this.duration = 0L
            binding.resultArea.visibility = View.GONE

        }


        binding.btnSave.setOnClickListener {

            if (this.voicePath.isNotBlank()){
                saveVoice(duration.toInt(), voicePath)
            }

        }

        val photo = UserManager.getPhoto2()
        AppHelper.loadImage(requestManager, photo, binding.ivAvatar)

        // An already-saved voice is shown for playback with the save button hidden; voicePath
        // stays blank, so going back needs no confirmation.
        if (UserManager.getUserInfo().hasVoice()){
            binding.resultArea.visibility = View.VISIBLE
            binding.btnSave.visibility = View.GONE

            binding.voiceSoundView.bind(UserManager.getUserInfo().voiceUrl, UserManager.getUserInfo().voiceLength)
        }

        binding.btnNext.setOnClickListener {
            loadContent()
        }

        loadContent()
    }

    // fresh forces a reload; otherwise content already loaded for the selected tab is reused
    private fun loadContent(fresh:Boolean = true) {
        val isTrend = binding.tabLayout.selectedTabPosition == 0

        // && binds tighter than ||, so the test means fresh, or the selected tab's cache is empty.
        // For example, the first switch to tab 1 finds pickedTag null and fetches, while switching
        // back to tab 0 after trendTask has loaded only redraws the text.
        if (fresh || ( isTrend&& trendTask==null || !isTrend&&pickedTag==null)){
            if (isTrend){
                showLoading()

                MatchApi.getVoiceTask(isTrend, object : BaseResultObserver<Result<TrendTask>>(){
                    override fun onResult2(result: Result<TrendTask>) {
                        dismissLoading()
                        if (!result.hasContent)return

                        trendTask = result.data

                        updatePreviewText()
                    }

                })
            }else{
                showLoading()

                MatchApi.getVoiceSuggest(object : BaseResultObserver<Result<List<String>>>(){
                    override fun onResult2(result: Result<List<String>>) {
                        dismissLoading()
                        if (!result.hasContent)return

                        val tag = result.data!!
                        // Picks one suggestion uniformly at random; with three entries the index
                        // is 0, 1 or 2.
                        pickedTag = tag[Random.nextInt(result.data!!.size)]

                        updatePreviewText()
                    }

                })
            }
        }else{
            updatePreviewText()
        }
    }

    /**
     * Renders the cached content of the selected tab. For a task named "A" with item descriptions
     * " x " and "y", the text becomes "A\n\nx\ny": the name, a blank line, then one trimmed
     * description per line.
     */
    private fun updatePreviewText() {
        val isTrend = binding.tabLayout.selectedTabPosition == 0

        if (isTrend){
            val data = trendTask
            val sb = StringBuilder()
            sb.append(data?.taskName)
            sb.append("\n\n")
            data?.items?.forEachIndexed { index, it ->
                if (index > 0) {
                    sb.append("\n")
                }
                sb.append(it.itemDesc.trim())
            }

            binding.tvContent.text = sb.toString()
        }else{
            binding.tvContent.text = pickedTag
        }
    }

    /**
     * text is applied only when non-blank, so the tab listener can restyle a tab without changing
     * its title. A custom view is created on first use, and the title view is looked up inside it.
     */
    private fun updateTabStyle(tab: TabLayout.Tab?, active:Boolean, text:String?=null){
        if (tab==null)return
        if (tab.customView==null){
            tab.setCustomView(R.layout.view_custom_tab_info_3)
        }
        val root = tab.customView
        val tvTitle = root?.findViewById<TextView>(R.id.tvTabTitle)
        if (tvTitle==null)return

        if (!text.isNullOrBlank()){
            tvTitle.text = text
        }

        if (active) {
            tvTitle.setTextColor(
                AppHelper.getColor(R.color.black))
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            tvTitle.setTypeface(AppHelper.getFutureFont(), Typeface.BOLD)

        } else {
            tvTitle.setTextColor(
                AppHelper.getColor(R.color.black))
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            tvTitle.setTypeface(AppHelper.getFutureFont(), Typeface.NORMAL)
        }

        // Restyling a tab on selection also shows that tab's content, fetching it only if it is
        // not cached yet.
        loadContent(false)
    }

    private fun saveVoice(duration:Int, path:String) {
        showLoading()
        // Runs after any upload. It stores the URL and duration in the user profile, and on
        // success it also updates the cached user info, posts both notifications and closes the
        // screen. The duration decides which success or failure message is shown.
        val onVoiceSave = ResultCallback<String> { url ->

            UserManager.updateUserInfo(voiceFile = url, voiceLength = duration) {
                dismissLoading()
                if (it!=null && it.isReal){
                    showToast(if(duration>0)"镇楼音录制成功" else "镇楼音删除成功")
                    UserManager.getUserInfo().voiceUrl = url
                    UserManager.getUserInfo().voiceLength = duration

                    NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_23)
                    NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_12)

                    finish()
                }else{
                    showToast(if(duration>0)"镇楼音录制失败" else "镇楼音删除失败")
                }
            }
        }

        // A blank path or a path that is already an http URL skips the upload and saves an empty
        // voice URL directly.
        if (path.isBlank() || StringUtil.isHttpUrl(path)){
            onVoiceSave.onResult("")
        }else{
            // If the upload returns no URL, the loading indicator is dismissed and the user can
            // retry; voicePath is kept unchanged.
            ImageUploader.uploadFile(2, path, ResultCallback<String>{
                if (it.isNullOrEmpty()){
                    dismissLoading()
                    showToast("录音上传失败，请重试")
                }else{
                    onVoiceSave.onResult(it)
                }
            })
        }

    }

    override fun onBackPressed() {
        if (voicePath.isBlank()){
            finish()
        }else {
            // A confirmed dialog result (true) discards the unsaved recording and closes the
            // screen; cancelling keeps the screen open.
            showConfirmDialog("退出", "取消", "有镇楼音尚未保存是否退出") {
                if (it) {
                    finish()
                }
            }
        }
    }

}
