/*
 * Shows a user's dressed figure built from layered clothing images, with an optional background
 * image and an optional decoration image switched on by XML attributes. setUser shows an empty
 * body placeholder, fetches the user's dresses through ServiceGateway and passes them to
 * setDressData, which callers can also use directly with a list. setDressData turns the list into
 * one ResourceItem per layer, adds front hair and a body layer, sorts them by status and asks
 * AvatarComposer for a composed file, which applyDressPhoto decodes into the body image. A shared
 * dressRequest counter lets only the latest request's callbacks update the view, and an empty list
 * falls back to a default image loaded from a URL.
 */
package com.brisavex.base.view.user

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.binding2.DressPhotoBinding
import com.brisavex.base.R
import com.brisavex.base.components.AvatarComposer
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.entity.ResourceItem
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.StringUtil

class DressPhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with this view as parent, so the layout's children are attached to this frame.
     */
    private val binding = DressPhotoBinding.inflate(LayoutInflater.from(context), this)
    private var showLoading: Boolean = true
    private var showBackground: Boolean = false
    private var showDecoration: Boolean = false
    /**
     * Bumped by every setUser and setDressData call; async callbacks capture the value and act
     * only if it is still current, e.g. setUser(A) takes 1, setUser(B) takes 2, and A's late reply
     * sees 2 and is dropped.
     */
    private var dressRequest = 0

    init {
        // Each attribute defaults to false when absent, and the field initializers above are
        // replaced by these values.
        val arr = context.obtainStyledAttributes(attrs, R.styleable.DressPhotoView)
        showBackground = arr.getBoolean(R.styleable.DressPhotoView_showBackground, false)
        showDecoration = arr.getBoolean(R.styleable.DressPhotoView_showDecoration, false)
        showLoading = arr.getBoolean(R.styleable.DressPhotoView_showLoading, false)
        arr.recycle()
        // Visibility is set only here; later code just loads images into these views when the
        // matching flag is on.
        binding.ivBg.visibility = if (showBackground) VISIBLE else GONE
        binding.ivDecoration.visibility = if (showDecoration) VISIBLE else GONE
    }

    /**
     * Affects only the body image, not the background or decoration layers.
     */
    var imageMatrix: Matrix
        get() = binding.ivBody.imageMatrix
        set(value) {
            binding.ivBody.imageMatrix = value
        }

    var scaleType: ImageView.ScaleType
        get() = binding.ivBody.scaleType
        set(value) {
            binding.ivBody.scaleType = value
        }

    /**
     * Runs from the composition callback; a blank path means no composed file came back, so the
     * default dress is shown instead.
     */
    private fun applyDressPhoto(isMale: Boolean, path: String?) {
        binding.tvLoading.visibility = GONE
        if (path.isNullOrBlank()) {
            // 没有上身的显示预设的基础衣服
            setDefaultDress(isMale)
        } else {
            // Decodes the whole file at full size, synchronously, on the calling thread.
            val bitmap = BitmapFactory.decodeFile(path)
            binding.ivBody.setImageBitmap(bitmap)
        }
    }

    private fun setDefaultDress(isMale: Boolean) {
        binding.tvLoading.visibility = GONE
        val defaultUrl = if (isMale) {
            "http://static.cdn-host.example/party-male-full.png"
        } else {
            "http://static.cdn-host.example/party-female-full.png"
        }
        // With no current loader nothing is loaded, and ivBody keeps its previous image.
        AppHelper.getCurrentLoader()?.load(defaultUrl)?.into(binding.ivBody)
    }

    /**
     * Does not bump dressRequest, so a composition still pending from an earlier call can later
     * replace this image.
     */
    fun setEmptyDress(isMale: Boolean) {
        binding.tvLoading.visibility = GONE
        binding.ivBody.setImageResource(if (isMale) R.mipmap.dress_body_empty_boy else R.mipmap.dress_body_empty_girl)
    }

    fun setUser(user: UserInfoEntity) {
        if (showLoading) {
            binding.tvLoading.visibility = VISIBLE
            // Posted so height is measured after layout; the label sits a third of the way down.
            post { binding.tvLoading.y = height / 3f }
        }
        binding.ivBody.setImageResource(if (user.isMale) R.mipmap.dress_body_empty_boy else R.mipmap.dress_body_empty_girl)
        val request = ++dressRequest
        ServiceGateway.getVirtualDresses(user) { if (request == dressRequest) onUserDressLoaded(user, it) }
    }

    private fun onUserDressLoaded(userInfoEntity: UserInfoEntity, list: List<VirtualDressEntity>?) {
        setDressData(userInfoEntity.isMale, list)
    }

    fun setDressData(isMale: Boolean, list: List<VirtualDressEntity>?) {
        // Any setUser reply or composition still pending from an earlier call is now stale.
        val request = ++dressRequest
        if (!list.isNullOrEmpty()) {
            // Skips the repost when setUser already showed the label.
            if (showLoading && binding.tvLoading.visibility != VISIBLE) {
                binding.tvLoading.visibility = VISIBLE
                post { binding.tvLoading.y = height / 3f }
            }
            var frontHairUrl: String? = null
            var bgUrl: String? = null
            var isOverCoat = false
            var decorationUrl: String? = null
            // view collects the layers; sorts records floatSort values already used, so each value
            // holds one image and the first one met in list order wins.
            val view: MutableList<ResourceItem> = ArrayList()
            val sorts: MutableList<Int> = ArrayList()
            for (virtualDressEntity in list) {
                // Any overcoat anywhere in the list selects the arm-less body image further down.
                if (virtualDressEntity.isTypeOverCoat()) {
                    isOverCoat = true
                }
                // Only items without children supply front hair, and a later match overwrites an
                // earlier one.
                if (virtualDressEntity.isTypeFrontHair() && !virtualDressEntity.hasChildren) {
                    if (virtualDressEntity.matchPhoto?.isNotBlank() == true) {
                        frontHairUrl = virtualDressEntity.matchPhoto //加上前发
                    }
                }
                // An item with a blank effect photo adds no layer itself, but its children are
                // still examined.
                if (virtualDressEntity.dressEffectPhoto.isNotBlank()) {
                    val dressPhoto = StringUtil.resizeImageUrl(
                        virtualDressEntity.dressEffectPhoto,
                        AppUrlConfig.displayWidth, AppUrlConfig.displayHeight
                    )
                    // Background and decoration keep the last match and never enter the layer
                    // list.
                    if (virtualDressEntity.isTypeBackground()) {
                        bgUrl = dressPhoto
                    } else if (virtualDressEntity.isTypeDecoration()) {
                        decorationUrl = dressPhoto
                    } else if (!sorts.contains(virtualDressEntity.floatSort)) {
                        sorts.add(virtualDressEntity.floatSort)
                        val resourceItem = ResourceItem()
                        resourceItem.status = virtualDressEntity.floatSort
                        resourceItem.name = dressPhoto
                        view.add(resourceItem)
                    }
                }

                //下载子的衣服
                val childrenDress = virtualDressEntity.childrenDressList
                if (childrenDress != null) {
                    // Children share the same sorts set as top-level items and are skipped
                    // entirely for background or decoration parents.
                    for (child in childrenDress) {
                        // 同一层级只取一件
                        if (!sorts.contains(child.floatSort)
                            && !virtualDressEntity.isTypeBackground()
                            && !virtualDressEntity.isTypeDecoration()
                            && child.dressEffectPhoto.isNotBlank()
                        ) {
                            sorts.add(child.floatSort)
                            val resizeImageUrl = StringUtil.resizeImageUrl(
                                child.dressEffectPhoto,
                                AppUrlConfig.displayWidth, AppUrlConfig.displayHeight
                            )
                            val resourceItem = ResourceItem()
                            resourceItem.status = child.floatSort
                            resourceItem.name = resizeImageUrl
                            view.add(resourceItem)
                        }
                    }
                }
            }

            //加上前发
            if (!frontHairUrl.isNullOrEmpty()) {
                // Front hair goes in at status 20 only if no dress already took 20.
                if (!sorts.contains(20)) {
                    val resourceItem = ResourceItem()
                    resourceItem.status = 20
                    resourceItem.name = frontHairUrl
                    view.add(resourceItem)
                }
            }

            //最后加上身体图片[是否穿大衣决定用哪张身体图片]
            val item = ResourceItem()
            // The body layer always has status 49 and carries a drawable id in type rather than a
            // URL in name; layers 10, 30 and 60 with hair give the order 10, 20, 30, 49, 60.
            item.status = 49
            when {
                isOverCoat -> if (isMale) {
                    item.type = R.mipmap.dress_body_without_dress_arm_male
                } else {
                    item.type = R.mipmap.dress_body_without_dress_arm_female
                }

                isMale -> item.type = R.mipmap.dress_body_without_dress_male
                else -> item.type = R.mipmap.dress_body_without_dress_female
            }
            view.add(item)
            if (showBackground) {
                // bgUrl may be null here; the placeholder covers that case.
                AppHelper.getCurrentLoader()?.load(bgUrl)?.placeholder(
                    R.mipmap.bg_dress_default
                )?.into(binding.ivBg)
            }
            if (showDecoration) {
                // Without a decoration URL, ivDecoration keeps whatever it showed before.
                if (!decorationUrl.isNullOrBlank()) {
                    AppHelper.getCurrentLoader()?.load(decorationUrl)?.into(
                        binding.ivDecoration
                    )
                }
            }


            // Layers are passed in ascending status order; the callback is ignored if a newer
            // request started meanwhile.
            AvatarComposer.generateDressAvatar(
                urls = view.sortedWith(DressLayerComparator()).toMutableList()
            ) { filePath: String? ->
                if (request == dressRequest) {
                    applyDressPhoto(
                        isMale,
                        filePath
                    )
                }
            }
        } else {
            // A null or empty list skips composition, and the bumped counter drops any composition
            // still pending.
            setDefaultDress(isMale)
        }
    }

    /**
     * Compares status only; sortedWith is stable, so equal statuses keep their list order.
     */
    private class DressLayerComparator : Comparator<ResourceItem> {
        override fun compare(o1: ResourceItem, o2: ResourceItem): Int {
            return o1.status.compareTo(o2.status)
        }
    }
}
