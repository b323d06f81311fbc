/*
 * Runs the last step of posting a trend. onCreate reads a draft TrendEntity, an action type and
 * the matching media from intent extras. The user then picks up to ten tags, shown as removable
 * chips in flCheckedTags. Tags come from a pager of tag categories, from a keyword search whose
 * previous request is disposed on each keystroke, or from typed custom text. On send, the chip
 * tags are merged into the entity, the media for the action type is uploaded, tags with negative
 * ids are created on the server, and the entity is published. The loading state opened in
 * submitPublish is closed by the upload failure handlers or by a successful publish.
 */
package com.brisavex.family

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import android.text.Editable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.gson.reflect.TypeToken
import com.brisavex.app.AppContextHolder
import app.ui.BaseActivity
import com.brisavex.base.model.SoundMusicListEntity
import com.brisavex.base.view.recycler.listener.ItemChildClickListener
import com.brisavex.family.api.FamilyService
import com.brisavex.family.manager.TagSelection
import com.brisavex.family.adapter.TagAdapter
import com.brisavex.family.model.entity.VideoInfo
import com.brisavex.base.library.ResultCallback as Callback
import com.brisavex.library.ResourceHelper
import com.brisavex.library.rxjava.SchedulerTransformer
import com.brisavex.loveparty.base.ImageRequest
import com.brisavex.main.api.MusicRepository
import com.brisavex.model.ResponseCallback
import com.brisavex.model.entity.PageResult
import com.brisavex.model.entity.QiniuToken
import com.brisavex.model.entity.Result
import com.brisavex.user.api.TrendService
import com.brisavex.user.model.entity.PersonTrend
import com.brisavex.user.model.entity.TrendEntity
import com.brisavex.user.model.entity.TrendTag
import com.brisavex.base.util.BitmapUtil
import com.brisavex.util.StringUtils
import com.brisavex.view.richtext.SimpleTextWatcher
import com.qiniu.android.storage.UpCompletionHandler

import com.brisavex.base.components.NotificationCenter as EventCenter
import core.common.util.GsonHolder

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.Disposable

import java.io.File

import kotlinx.android.synthetic.main.ac_publish_end.*

// 动态发布页
class PublishEndActivity : BaseActivity() {

    // Created by the first non-empty search result in updateTagList; later results replace its
    // data instead of building a new adapter.
    private var tagAdapter: TagAdapter? = null
    // Read from the "type" extra, default 1. It picks which extras onCreate reads and which branch
    // submitPublish takes: 1 photos, 2 audio or music, 3 video, 4 no media.
    private var actionType = 0
    // The draft passed in as "trendEntity". Tags and attaches are added to this same object along
    // the publish chain, and most steps assert that it is non-null.
    private var trendEntity: TrendEntity? = null
    private var videoInfo: VideoInfo? = null // 视频文件信息
    private var musicEntity: SoundMusicListEntity? = null // 音乐实体类

    private var audioFile: File? = null // 语音文件
    private var audioLength: Int = 0 // 语音长度

    // Holds the in-flight tag search, so a newer keystroke or onStop can dispose it before its
    // result reaches updateTagList.
    private var searchDisposable: Disposable? = null
    // Parsed from JSON in onCreate. Index i pairs with photoRatios[i], and the map returned by the
    // photo upload is looked up by these paths.
    private var photoPaths: List<String> = ArrayList() // 照片本地路径
    private var photoRatios: List<Double> = ArrayList() // 照片比例


    // Fetches the tag categories once per onCreate. Only a result with content builds the pager;
    // otherwise the tabs stay empty.
    private fun loadTrendTags() {
        TrendService.getInstance()
                .getTrendTags(object : ResponseCallback<PageResult<TrendTag>>() {

                    override fun onResponse(result: PageResult<TrendTag>) {
                        if (result.hasContent) {
                            this@PublishEndActivity.setupTagPager(result.content!!)
                        }
                    }
                })
    }

    private fun setupListeners() {
        // Each change updates the counter shown against 8. It also switches between the category
        // picker (empty input) and the create-and-search view (non-empty input). For input "abc"
        // the counter reads "3/8", tvCreate shows "abc" and a search for "abc" starts.
        etInput.addTextChangedListener(object : SimpleTextWatcher() {
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(editable: Editable) {
                tvNameRange.text = editable.length.toString() + "/8"
                if (editable.isNotEmpty()) {
                    tvCancel.visibility = View.VISIBLE
                    llChoose.visibility = View.GONE
                    llCreate.visibility = View.VISIBLE

                    tvCreate.text = editable
                    tvCreate.visibility = View.VISIBLE

                    searchTags(editable.toString())
                } else {
                    tvCancel.visibility = View.GONE
                    llChoose.visibility = View.VISIBLE
                    llCreate.visibility = View.GONE
                    tvCreate.visibility = View.GONE
                }
            }
        })

        // Tapping the create row turns the typed text into a custom chip through addCustomTag.
        tvCreate.setOnClickListener { addCustomTag(tvCreate.text.toString()) }

        // Clearing the text fires the watcher with an empty editable, which brings the category
        // view back.
        tvCancel.setOnClickListener {
            etInput.setText("")
            hideKeyboard(etInput)
        }
    }

    // Copies each chip into trendEntity.tags before any upload. Chips are matched by their text,
    // so a name already in the entity's tags is not added twice. New entries get tagType 2 and
    // take their id from the chip's view tag, which addTagChip set to the tagId.
    private fun submitPublish() {
        val count = flCheckedTags.childCount

        for (i in 0 until count) {
            val chipName = (flCheckedTags.getChildAt(i) as TextView).text as String
            if (trendEntity?.tags?.any { it.tagName == chipName } == true) continue
            trendEntity?.tags
                    ?.add(TrendTag(flCheckedTags.getChildAt(i).tag as Long,
                            2,
                            (flCheckedTags.getChildAt(i) as TextView).text as String))
        }
        // Loading started here is stopped by the upload failure handlers or by publishTrend's
        // success callback.
        startLoading()
        // A type outside 1 to 4 leaves loading shown and publishes nothing.
        when (actionType) {
            2 -> uploadAudioAndPublish() //有声朋友圈
            1 -> uploadPhotosAndPublish()
            3 -> uploadVideoAndPublish()
            4 -> preparePublish(trendEntity!!)
        }
    }

    // Disposing an already disposed or finished Disposable has no effect in RxJava, so this can
    // run on every keystroke and in onStop.
    private fun disposeSearch() {
        if (searchDisposable != null) searchDisposable!!.dispose()
    }

    // 上传音频 并且发布动态
    private fun uploadAudioAndPublish() {
        // A recorded file takes precedence over picked music; with neither, nothing is published
        // and loading is not stopped. A failed token request or upload stops loading.
        if (audioFile != null) {
            // Requests an upload token with arguments (2, 1) and uses the first result. Its
            // attachName and token drive the upload, and getPath(key) on the stored key gives the
            // attach's first argument.
            MusicRepository.LocationService
                    .getInstance()
                    .getQiniuToken(2, 1, object : ResponseCallback<PageResult<QiniuToken>>() {
                        override fun onResponse(data: PageResult<QiniuToken>) {
                            if (data.hasContent) {
                                val token = data.data?.results?.get(0)
                                ImageRequest.getInstance()
                                        .upload(audioFile, token?.attachName, token?.token, UpCompletionHandler { key, info, response ->
                                            if (info == null || !info.isOK) {
                                                stopLoading()
                                                showToast("语音上传失败，请重试！")
                                                return@UpCompletionHandler
                                            }
                                            // Recorded audio is attached with type 3 and the
                                            // length from the audioLength extra, which is 0 when
                                            // that extra is absent.
                                            val attach = TrendEntity.Attach(token?.getPath(key), 3)
                                            attach.length = audioLength
                                            trendEntity?.addAttach(attach)
                                            preparePublish(trendEntity!!)
                                        })
                            } else {
                                stopLoading()
                                showToast("语音上传失败，请重试！")
                            }
                        }
                    })
        } else if (musicEntity != null) {
            // Picked music attaches its address with type 4 and its musicId. Nothing is uploaded,
            // so publishing continues at once.
            val attach = TrendEntity.Attach(musicEntity!!.address, 4)
            attach.musicId = musicEntity!!.musicId
            trendEntity?.addAttach(attach)
            preparePublish(trendEntity!!)
        }
    }

    private fun uploadPhotosAndPublish() {
        // With no photos, or when the path and ratio counts differ, upload is skipped and the
        // entity is published with the attaches it already has.
        if (photoPaths.size == 0 || photoPaths.size != photoRatios.size) {
            preparePublish(trendEntity!!)
            return
        }
        MusicRepository
                .LocationService
                .getInstance()
                .uploadPhotos(photoPaths, object : Callback<Map<String, String>> {
                    override fun onResult(result: Map<String, String>?) {
                        // A missing map, or one whose size differs from the number of paths,
                        // counts as a failure, because every path must map to its uploaded value.
                        if (result == null || result.size != photoPaths.size) {
                            stopLoading()
                            showToast("照片上传失败，请重试！")
                            return
                        }

                        // Builds one attach per path, in order: type 5 for GIF files and 1
                        // otherwise, each carrying the ratio at the same index. For example, paths
                        // [a.jpg, b.gif] with ratios [1.5, 0.75] give attaches of type 1 (1.5) and
                        // type 5 (0.75).
                        val newAttaches = photoPaths.mapIndexed { index, s ->
                            if (BitmapUtil.isGif(s)) {
                                TrendEntity.Attach(result[s], 5, photoRatios[index] as Double)
                            } else {
                                TrendEntity.Attach(result[s], 1, photoRatios[index] as Double)
                            }
                        }
                        // Assigning the list replaces any attaches the entity arrived with,
                        // whereas the audio and video branches append to them.
                        trendEntity?.attaches = newAttaches
                        preparePublish(trendEntity!!)
                    }
                })
    }

    // Follows the same token-then-upload sequence as audio, with token arguments (6, 1) and the
    // file taken from videoInfo.filePath. A successful upload appends a type 2 attach.
    private fun uploadVideoAndPublish() {
        MusicRepository.LocationService
                .getInstance()
                .getQiniuToken(6, 1, object : ResponseCallback<PageResult<QiniuToken>>() {
                    override fun onResponse(data: PageResult<QiniuToken>) {
                        if (data.hasContent) {
                            val token = data.data?.results?.get(0)
                            val file = File(videoInfo?.filePath)
                            ImageRequest.getInstance()
                                    .upload(file, token?.attachName, token?.token, UpCompletionHandler { key, info, response ->
                                        if (info == null || !info.isOK) {
                                            stopLoading()
                                            showToast("视频上传失败，请重试！")
                                            return@UpCompletionHandler
                                        }
                                        trendEntity?.addAttach(TrendEntity.Attach(token?.getPath(key), 2))
                                        preparePublish(trendEntity!!)
                                    })
                        }
                    }
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131493144)
        actionType = intent.getIntExtra("type", 1)
        // The trendEntity extra is required here; every start method in the companion puts it.
        trendEntity = intent.getSerializableExtra("trendEntity") as TrendEntity
        // Only the extras for the current action type are read. When the photo JSON extras are
        // empty or absent, the lists stay empty, and uploadPhotosAndPublish then publishes without
        // uploading.
        when (actionType) {
            1 -> {
                if (!StringUtils.isEmpty(intent.getStringExtra("photoFiles"))) {
                    photoPaths = GsonHolder.getInstance().fromJson(
                            intent.getStringExtra("photoFiles"), object : TypeToken<List<String>>() {
                    }.type) as List<String>
                }
                if (!StringUtils.isEmpty(intent.getStringExtra("photoRatios"))) {
                    photoRatios = GsonHolder.getInstance().fromJson(
                            intent.getStringExtra("photoRatios"), object : TypeToken<List<Double>>() {
                    }.type) as List<Double>
                }
            }
            2 -> {
                // The audio file and the music entry are each optional. When both are present,
                // uploadAudioAndPublish uses the file.
                if (intent.getSerializableExtra("musicEntity") != null) {
                    musicEntity = this.intent.getSerializableExtra("musicEntity") as SoundMusicListEntity
                }
                if (intent.getSerializableExtra("audioFile") != null) {
                    audioFile = intent.getSerializableExtra("audioFile") as File
                }
                audioLength = intent.getIntExtra("audioLength", 0)

            }
            3 -> videoInfo = intent.getSerializableExtra("videoInfo") as VideoInfo
        }


        setStatusBarLightMode(Color.WHITE)
        setupListeners()
        loadTrendTags()

        btnBack.setOnClickListener { finish() }

        btnSend.setOnClickListener { submitPublish() }

        // A tag already held by TagSelection is preloaded as a chip, but only when its tagType is
        // 2.
        if (TagSelection.selectedTag() != null && TagSelection.selectedTag()!!.tagType == 2) {
            addTagChip(TagSelection.selectedTag()!!, true)
        }
    }

    // Disposing here drops a pending search, so its result does not update the list while the
    // screen is stopped.
    override fun onStop() {
        super.onStop()
        disposeSearch()
    }

    private fun setupTagPager(tags: List<TrendTag>) {
        // The page limit equals the number of categories, so every category fragment is kept alive
        // instead of being recreated while swiping.
        viewPager.offscreenPageLimit = tags.size

        // An existing adapter is kept, so a repeated category load does not replace the pages.
        if (viewPager.adapter != null) {
            return
        }

        // One TagFragment per category, built from its tagId, with the category name as the tab
        // title.
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return tags.size
            }

            override fun getItem(position: Int): Fragment {
                return TagFragment.newInstance(tags[position].tagId)
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return tags[position].tagName
            }
        }

        tabLayout.setupWithViewPager(viewPager)
    }

    private fun addCustomTag(tagName: String) {
        // Custom tags get a random negative id in the range -999999 to 0, so preparePublish treats
        // them as new and creates them on the server. For example, Math.random() returning 0.4213
        // gives id -421300.
        val tag = TrendTag((Math.random() * 1000000).toLong().unaryMinus(),
                2,
                tagName)
        etInput.setText("")
        hideKeyboard()
        addTagChip(tag, true)
    }

    private fun searchTags(keyword: String) {
        disposeSearch()
        // Each call cancels the previous search first, so only the latest keyword's result reaches
        // updateTagList.
        searchDisposable = Single.create<PageResult<TrendTag>>(TrendTagSource(keyword))
                .compose(SchedulerTransformer())
                .subscribe { result -> updateTagList(result) }
    }

    // The first result with content builds the adapter and its click listener once. Later results
    // with content replace the data, and an empty result clears the list. Clicking a result clears
    // the input, which brings back the category view, and adds that tag as a chip.
    private fun updateTagList(result: PageResult<TrendTag>) {
        if (result.hasContent) {
            if (tagAdapter == null) {
                rcTags.layoutManager = LinearLayoutManager(this@PublishEndActivity)
                tagAdapter = TagAdapter(1, rcTags, result.content)
                rcTags.adapter = tagAdapter

                rcTags.addOnItemTouchListener(object : ItemChildClickListener<TagAdapter>() {

                    override fun onItemChildClick(adapter: TagAdapter?, view: View, position: Int) {
                        etInput.setText("")
                        hideKeyboard()
                        addTagChip(adapter?.getItem(position)!!, true)

                    }
                })
            } else {
                tagAdapter!!.clearData()
                tagAdapter!!.addData(result.content)
            }
        } else if (tagAdapter != null) {
            tagAdapter!!.clearData()
            tagAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * 发布动态
     */
    private fun publishTrend(trendEntity: TrendEntity) {
        // On success this stops loading, finishes the activity on top of the app's activity stack
        // and then this one, and posts EVENT_PUBLISHED after both finish calls.
        FamilyService.getInstance().publish(trendEntity, object : ResponseCallback<Result<PersonTrend>>() {
            override fun onResponse(data: Result<PersonTrend>) {
                stopLoading()
                showToast("发布成功！")
                val topActivity = AppContextHolder.ActivityStack.getInstance().topActivity()
                topActivity?.finish()
                finish()
                EventCenter.getInstance().post(EventCenter.EVENT_PUBLISHED)
            }
        })
    }

    // Adds a tag as a chip unless ten chips already exist or one with the same name is present.
    // The chip's view tag holds the tagId, which submitPublish reads back as a Long. autoDelete
    // sets the chip's selected state.
    fun addTagChip(tag: TrendTag, autoDelete: Boolean, callback: Callback<Void>? = null) {
        //0.判断是否已满10个
        if (flCheckedTags.childCount > 9) return
        //1.判断是否已经添加

        for (i in 0 until flCheckedTags.childCount) {
            // Duplicates are detected by the displayed text, not by id, so two tags with the same
            // name but different ids produce only one chip.
            if (tag.tagName == (flCheckedTags.getChildAt(i) as TextView).text as String) {
                return
            }
        }

        //2.添加chip
        val tvChip = TextView(this)
        // Base unit of 5dp in pixels. Chips get 10dp horizontal padding, a 25dp height, and 5dp
        // between text and icon.
        val padding = ResourceHelper.getInstance().dpToPx(5f)
        tvChip.setPadding(padding * 2, 0, padding * 2, 0)
        tvChip.gravity = Gravity.CENTER
        tvChip.setBackgroundResource(2131230976)
        tvChip.isSelected = autoDelete
        tvChip.setTextColor(Color.parseColor("#222222"))
        tvChip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        tvChip.tag = tag.tagId

        tvChip.text = tag.tagName
        // The counter is set before addView, hence the +1: with three chips present it shows "已选标签
        // 4/10".
        tvCheckedCount.text = "已选标签 " + (flCheckedTags.childCount + 1) + "/10"
        tvChip.compoundDrawablePadding = padding
        tvChip.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceHelper.getInstance().getDrawable(2131624578), null)
        // Tapping a chip removes it, recounts from the remaining children and posts
        // EVENT_TAG_REMOVED with the chip's tagId.
        tvChip.setOnClickListener {
            flCheckedTags.removeView(tvChip)
            tvCheckedCount.text = "已选标签 " + flCheckedTags.childCount + "/10"
            EventCenter.getInstance().post(EventCenter.EVENT_TAG_REMOVED, tvChip.tag)
        }

        flCheckedTags.addView(tvChip,
                ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        padding * 5)
        )
        // The callback runs only once the chip is actually added; the full and duplicate returns
        // skip it.
        if (callback != null) {
            callback.onResult(null)
        }
    }

    // Splits the entity's tags by id. Ids of 0 or more are kept as existing. Negative ids with
    // tagType 2 or 10 go to creation. For example, tags (5,"a"), (-12,"b"), (-30,"c") keep "a" and
    // send "b" and "c" to createTags.
    private fun preparePublish(entity: TrendEntity) {
        val newTagList = ArrayList<TrendTag>()
        val newCustomTagList = ArrayList<TrendTag>()
        val tags = entity.tags

        val salreadyExistTags = ArrayList<TrendTag>()
        if (!tags.isEmpty()) {
            for (i in tags.indices) {
                if (tags[i].tagId < 0) {
                    if (tags[i].tagType == 2) newTagList.add(tags[i])
                    else if (tags[i].tagType == 10)
                        newCustomTagList.add(tags[i])
                } else {
                    salreadyExistTags.add(tags[i])
                }
            }

            // With no new tags, the entity is published unchanged and no create request is made.
            if (newTagList.isEmpty() && newCustomTagList.isEmpty()) {
                publishTrend(entity)
                return
            } else {
                // The entity's tags are reset to the existing ones before the create call. The
                // tags returned by the server are then appended, so publish sees existing plus
                // created tags.
                entity.tags.clear()
                entity.tags.addAll(salreadyExistTags)
            }

            val allNewTags = ArrayList<TrendTag>()

            if (!newTagList.isEmpty()) {
                val exists = HashSet<String?>()
                // HashSet.add returns false for a repeated name, so the filter keeps only the
                // first tag of each name within this list. The two lists are deduplicated
                // separately.
                allNewTags.addAll(newTagList.filter { exists.add(it.tagName) })
            }

            if (!newCustomTagList.isEmpty()) {
                val exists = HashSet<String?>()
                allNewTags.addAll(newCustomTagList.filter { exists.add(it.tagName) })
            }

            TrendService.getInstance().createTags(allNewTags, object : ResponseCallback<PageResult<TrendTag>>() {
                override fun onResponse(data: PageResult<TrendTag>) {
                    // If creation returns no content, the trend is still published, carrying only
                    // the existing tags.
                    if (data.hasContent) entity.tags.addAll(data.content!!)
                    publishTrend(entity)
                }
            })
        } else publishTrend(entity)
    }

    // Wraps the callback-based search, called with (keyword, 2), as a Single that emits the page
    // from onResponse.
    private class TrendTagSource(private val keyword: String) : SingleOnSubscribe<PageResult<TrendTag>> {

        override fun subscribe(e: SingleEmitter<PageResult<TrendTag>>) {
            TrendService.getInstance()
                    .search(keyword, 2, object : ResponseCallback<PageResult<TrendTag>>() {
                        override fun onResponse(data: PageResult<TrendTag>) {
                            e.onSuccess(data)
                        }
                    })
        }
    }

    // Every start method puts "type" and "trendEntity" plus media extras. onCreate reads those
    // media extras only for the matching action type.
    companion object {

        /**
         * 跳到发布页面 发布文字
         *
         * @param context   context
         * @param actionType actionType 正宗朋友圈：TEXT、VIDEO 、IMAGE 有声朋友圈：AUDIO
         * @param trendEntity 朋友圈实体类
         */
        fun start(context: Context, actionType: Int, trendEntity: TrendEntity) {
            val intent = Intent(context, PublishEndActivity::class.java)
            intent.putExtra("type", actionType)
            intent.putExtra("trendEntity", trendEntity)
            context.startActivity(intent)
        }

        /**
         * 跳到发布页面 发布视频
         *
         * @param activity    activity
         * @param actionType  actionType 正宗朋友圈：TEXT、VIDEO 、IMAGE 有声朋友圈：AUDIO
         * @param trendEntity trendEntity
         * @param videoInfo   视频信息
         */
        fun startForVideo(activity: Context, actionType: Int, trendEntity: TrendEntity,
                          videoInfo: VideoInfo) {
            val intent = Intent(activity, PublishEndActivity::class.java)
            intent.putExtra("videoInfo", videoInfo)
            intent.putExtra("type", actionType)
            intent.putExtra("trendEntity", trendEntity)
            activity.startActivity(intent)
        }

        /**
         * 跳到发布页面 发布图片
         *
         * @param photoFiles  图片文件路径集合
         * @param photoRatios 图片比例集合
         */
        fun startForPhotos(activity: Context, actionType: Int, trendEntity: TrendEntity,
                           photoFiles: String, photoRatios: String) {
            // photoFiles and photoRatios must be JSON arrays of equal length, one of strings and
            // one of numbers. Otherwise uploadPhotosAndPublish skips the upload.
            val intent = Intent(activity, PublishEndActivity::class.java)
            intent.putExtra("type", actionType)
            intent.putExtra("trendEntity", trendEntity)
            intent.putExtra("photoFiles", photoFiles)
            intent.putExtra("photoRatios", photoRatios)
            activity.startActivity(intent)
        }

        /**
         * 跳到发布页面 发布/有声
         *
         * @param context
         * @param actionType   actionType 正宗朋友圈：TEXT、VIDEO 、IMAGE 有声朋友圈：AUDIO
         * @param trendEntity  trendEntity
         * @param audioFile    语音文件
         * @param musicEntity  音乐实体类
         * @param audioLength  语音长度
         */
        fun startForAudio(context: Context, actionType: Int,
                          trendEntity: TrendEntity, audioFile: File?,
                          musicEntity: SoundMusicListEntity?, audioLength: Int) {
            val intent = Intent(context, PublishEndActivity::class.java)
            intent.putExtra("type", actionType)
            intent.putExtra("trendEntity", trendEntity)
            // A null file or music entry is put as a null extra; onCreate's null checks then leave
            // the matching field unset.
            intent.putExtra("audioFile", audioFile)
            intent.putExtra("musicEntity", musicEntity)
            intent.putExtra("audioLength", audioLength)
            context.startActivity(intent)
        }
    }
}
