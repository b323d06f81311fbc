/*
 * Publishes a new market product or edits an existing one. All form state is collected in reqVo:
 * the toolbar supplies the voice, the nine-photo grid supplies image attaches, and the type cells
 * supply publishType. The grid holds only path strings, which gridPath maps back to their
 * FileAttach. When the user publishes, the form is validated and the voice is uploaded if it is
 * still local, then the local photos, and only then is the product submitted. The attaches are
 * sent in grid order with the voice last.
 */
package com.brisavex.market

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.market.MarketApi
import app.market.share.MarketChatSender
import app.ui.BaseActivity
import album.picker.AlbumPicker
import com.brisavex.base.activity.PhotoPreviewActivity
import com.brisavex.base.components.ImageUploader
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.FileAttach
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.shop.MarketInfo
import com.brisavex.base.model.entity.shop.MarketType
import com.brisavex.base.view.recyclerview.SortableNinePhotoLayout
import com.brisavex.base.view.voice.TrendVoiceView
import com.brisavex.library.ResourceHelper
import com.brisavex.market.model.PublishReqVo
import com.brisavex.trend.view.PublishToolbar
import market.binding.PublishProductBinding
import java.io.File

/**
 * 发布技能商品。MarketMainActivity opens it to publish a new product; ProductDetailActivity opens
 * it with the product's marketId to edit that product (the detail is loaded and the form filled).
 */
class PublishProductActivity : BaseActivity() {
    private lateinit var binding: PublishProductBinding

    /**
     * Holds everything sent on publish, including edit mode, product id, type, content, price and
     * attaches.
     */
    private val reqVo = PublishReqVo()

    companion object {
        /**
         * A marketId above 0 edits that product; 0 publishes a new one.
         */
        fun start(context: Context, marketId: Long = 0) {
            context.startActivity(
                Intent(context, PublishProductActivity::class.java).putExtra("marketId", marketId)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PublishProductBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { finish() }
        binding.btnSend.setOnClickListener { publish() }
        // The toolbar's mode 3 keeps its emoji and audio buttons; a recording becomes the product's voice.
        binding.publishToolbar.setToolbarMode(3, object : PublishToolbar.ToolbarCallback {
            override fun getEditText() = binding.etContent
            override fun isAudioAllowed() = true
            override fun onAudioRecorded(audioFile: File, time: Int) {
                // A new recording replaces any earlier voice; it stays local until
                // uploadAudioAndSubmit uploads it.
                reqVo.audioAttach = FileAttach(type = FileAttach.marketAudio, length = time, localFile = audioFile)
                updateAudioView()
            }
        })
        binding.tvAddAudio.setOnClickListener { binding.publishToolbar.requestRecordPermission() }
        binding.photoArea.setDelegate(object : SortableNinePhotoLayout.PhotoDelegate() {
            override fun onAddClick(layout: SortableNinePhotoLayout, view: View, position: Int, list: List<String>?) {
                // Only the free slots are offered: if the grid allows 9 and shows 4, the picker
                // allows 5.
                AlbumPicker.pickImage(layout.maxItemCount - layout.itemCount) { result ->
                    result?.forEach { reqVo.imgAttaches.add(FileAttach(type = FileAttach.marketPhoto, localFile = File(it.path))) }
                    showPhotos()
                }
            }

            override fun onDeleteClick(layout: SortableNinePhotoLayout, view: View, position: Int, model: String, list: List<String>?) {
                layout.removePhoto(position)
                // The attach is matched by gridPath, because the grid reports only the path string
                // of the deleted entry.
                reqVo.imgAttaches.removeAll { it.gridPath() == model }
            }

            override fun onPhotoClick(layout: SortableNinePhotoLayout, view: View, position: Int, model: String, list: List<String>?) {
                // With no list the preview is not opened.
                PhotoPreviewActivity.launchWithTransitions(this@PublishProductActivity, position, list ?: return)
            }
        })

        // A missing extra reads as 0, which means publishing a new product.
        val marketId = intent.getLongExtra("marketId", 0)
        if (marketId > 0) {
            reqVo.isModify = true
            reqVo.productId = marketId
            MarketApi.getMarketDetail(marketId, object : BaseResultObserver<Result<MarketInfo>>() {
                override fun onResult2(t: Result<MarketInfo>) {
                    val info = t.data ?: return
                    // The loaded tag becomes the selected type before loadTypes runs, so its cell
                    // is already selected when drawn.
                    reqVo.publishType = info.tag
                    binding.etContent.setText(info.content)
                    binding.etPrice.setText(info.price.toString())
                    // Its uploaded photos and voice are shown and sent back as they are.
                    info.photoAttaches?.let { reqVo.imgAttaches.addAll(it) }
                    reqVo.audioAttach = info.voiceAttach
                    showPhotos()
                    updateAudioView()
                    // Types are loaded only after the detail arrives, so showTypes can compare
                    // against the loaded tag.
                    loadTypes()
                }
            })
        } else {
            loadTypes()
        }
    }

    private fun loadTypes() {
        // A null result draws no cells and clears any earlier ones.
        MarketChatSender.loadMarketTypes { types -> showTypes(types ?: emptyList()) }
    }

    /**
     * One selectable cell per publishable type; the chosen one is kept in reqVo.publishType.
     */
    private fun showTypes(types: List<MarketType>) {
        binding.typeArea.removeAllViews()
        // The cells get 10dp of horizontal padding and 5dp of vertical padding.
        val padding = ResourceHelper.dp2px(10f)
        for (type in types) {
            // Types that cannot be published get no cell.
            if (!type.isPublished()) continue
            val item = TextView(this).apply {
                text = type.name
                setPadding(padding, padding / 2, padding, padding / 2)
                setBackgroundResource(R.drawable.market_selector_btn_type)
                setTextColor(ContextCompat.getColorStateList(context, R.color.market_selector_text_type))
                // The preselection compares tagId, so a type object from the detail still matches
                // its counterpart in the list.
                isSelected = reqVo.publishType?.tagId == type.tagId
            }
            item.setOnClickListener { view ->
                reqVo.publishType = type
                for (child in binding.typeArea.children) {
                    // Exactly one cell stays selected: the one that was tapped.
                    child.isSelected = child == view
                }
            }
            binding.typeArea.addView(item)
        }
    }

    /** A photo's grid entry: its local path until it is uploaded, then its address. */
    private fun FileAttach.gridPath() = localFile?.absolutePath ?: coverUrl

    private fun showPhotos() {
        // Attaches with neither a local path nor an address are left out of the grid.
        binding.photoArea.setData(ArrayList(reqVo.imgAttaches.mapNotNull { it.gridPath() }))
    }

    /** The voice, once recorded or loaded, in soundPlayView with its length; its delete drops it. */
    private fun updateAudioView() {
        // With no voice the view is left alone, and the add-audio button stays visible.
        val audio = reqVo.audioAttach ?: return
        binding.tvAddAudio.visibility = View.GONE
        // An uploaded address is preferred over the local file path.
        binding.soundPlayView.bind(audio.address ?: audio.localFile?.absolutePath, audio.length, listener = object : TrendVoiceView.TrendVoiceListener() {
            override fun onDelete() {
                reqVo.audioAttach = null
                binding.tvAddAudio.visibility = View.VISIBLE
            }
        })
    }

    private fun publish() {
        reqVo.content = binding.etContent.text.toString()
        // Input such as "12.5" or an empty field parses to null and stops at the price toast.
        reqVo.price = binding.etPrice.text.toString().toIntOrNull()
        // A null from getParams is taken to mean that no type is chosen, and it is checked before
        // the price.
        if (reqVo.getParams() == null) {
            showToast("请选择类型")
            return
        }
        if (reqVo.price == null) {
            showToast("请输入价格")
            return
        }
        showLoading()
        uploadAudioAndSubmit()
    }

    /** Uploads the voice and then the photos not uploaded yet; attaches that have an address are kept. */
    private fun uploadAudioAndSubmit() {
        val audio = reqVo.audioAttach
        // With no voice, or with one that is already uploaded, the flow moves straight on to the
        // photos.
        if (audio == null || !audio.isLocalFile) return uploadPhotosAndSubmit()
        ImageUploader.uploadImage(audio.localFile!!.absolutePath, { url ->
            if (url.isNullOrBlank()) return@uploadImage dismissLoading()
            audio.address = url
            uploadPhotosAndSubmit()
        })
    }

    private fun uploadPhotosAndSubmit() {
        // Only photos still held as local files are uploaded; attaches that already have an
        // address are sent as they are.
        val local = reqVo.getPhotoAttaches().filter { it.isLocalFile }
        if (local.isEmpty()) return submit()
        ImageUploader.uploadFilesAuto(local.map { it.localFile!!.absolutePath }, { urls ->
            if (urls == null || urls.size != local.size) return@uploadFilesAuto dismissLoading()
            // Each attach looks up its own address by its local absolute path, so the order of the
            // returned map does not matter.
            local.forEach { it.address = urls[it.localFile!!.absolutePath] }
            submit()
        })
    }

    /** Sends the product with its photos in the grid's order and its voice last (role_attach_json). */
    private fun submit() {
        // The grid's current order decides the photo order. If the grid shows [b, a], the attaches
        // become b, a and then the voice.
        reqVo.finalAttaches = binding.photoArea.getData().mapNotNull { path -> reqVo.imgAttaches.find { it.gridPath() == path } } + listOfNotNull(reqVo.audioAttach)
        // getParams was already checked in publish, so it is non-null here.
        MarketApi.insertMarket(reqVo.getParams()!!, object : BaseResultObserver<BaseResult>() {
            override fun onResult2(t: BaseResult) {
                // Only a successful result closes the screen, after a success toast.
                dismissLoading()
                showToast("发布成功")
                finish()
            }
        })
    }
}
