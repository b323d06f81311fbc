/*
 * Shows a user's avatar with an optional frame decoration, an outline stroke, a jail badge and a
 * wave animation for party members. Callers go through setUserInfo, setAvatar or render with a
 * filled AvatarParams. render picks one decoration source and sizes the whole view, then hands off
 * to updateLayout, which sizes the avatar and decoration views and calls loadAvatar once the
 * avatar has its final width. All of these read and write the single params instance, so each call
 * replaces whatever the previous one set. onDetachedFromWindow stops the frame-by-frame and SVGA
 * animations that render and loadAvatar start.
 */
package com.brisavex.base.view.user

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.brisavex.base.R
import com.brisavex.base.components.DrawableResolver
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.util.DeviceCompat
import com.brisavex.base.util.StringUtil
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.ui.binding2.PersonAvatarBinding
import app.image.glide.ImageLoader
import java.net.URL

class PersonAvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding: PersonAvatarBinding
    /**
     * Feature switches are read once from XML attributes; all default to false except
     * avatarShowDecorate, which defaults to true.
     */
    private val supportAvatarGif: Boolean
    private val supportBorderSVGA: Boolean
    private val supportPartyAnim: Boolean
    private val avatarShowDecorate: Boolean
    /**
     * Fixed outer size in pixels; 0 (the default) means the avatar is sized from the view's
     * measured width instead.
     */
    private val avatarSize: Int
    /**
     * Share of the outer box given to the avatar; decoration sizes are divided back by it so a
     * frame fills the box around the avatar.
     */
    private val avatarScale = 0.7777778f

    /**
     * Extra growth applied to frames other than identify 53, on top of undoing avatarScale.
     */
    private val decorateScale = 1.4f

    var borderColor: Int
    var borderWidth: Int

    init {
        binding = PersonAvatarBinding.inflate(LayoutInflater.from(context), this)
        val array = context.obtainStyledAttributes(attrs, R.styleable.PersonAvatarView)
        supportAvatarGif = array.getBoolean(R.styleable.PersonAvatarView_supportAvatarGif, false)
        supportBorderSVGA = array.getBoolean(R.styleable.PersonAvatarView_supportBorderSVGA, false)
        supportPartyAnim = array.getBoolean(R.styleable.PersonAvatarView_supportPartyAnim, false)
        avatarShowDecorate = array.getBoolean(R.styleable.PersonAvatarView_avatarShowDecorate, true)
        avatarSize = array.getDimensionPixelSize(R.styleable.PersonAvatarView_avatarSize, 0)
        borderWidth = array.getDimensionPixelSize(R.styleable.PersonAvatarView_avatarBorderWidth, 0)
        // Int.MAX_VALUE marks that no color was given; render applies the stroke only when the
        // color differs from it and borderWidth is positive.
        borderColor = array.getColor(R.styleable.PersonAvatarView_avatarBorderColor, Int.MAX_VALUE)
        array.recycle()
    }

    /**
     * Sizes the decoration and avatar to availableSize, then loads the image. Only one decoration
     * view is resized: identify 53 wins, then a visible static frame, then a visible SVGA frame.
     * Example: availableSize 70 gives a frame of about 90 for identify 53 and about 126 (70 × 1.4
     * / 0.7777778) otherwise.
     */
    private fun updateLayout(
        imageLoader: ImageLoader?,
        hasDecorate: Boolean,
        availableSize: Int
    ) {
        if (hasDecorate) {
            if (params.identify == 53) {
                val realDecorateSize = (availableSize / avatarScale).toInt()
                binding.personIvDecorate.layoutParams.width = realDecorateSize
                binding.personIvDecorate.layoutParams.height = realDecorateSize
                binding.personIvDecorate.requestLayout()
            } else if (binding.personIvDecorate.isVisible) {
                val realDecorateSize = (availableSize * decorateScale / avatarScale).toInt()
                binding.personIvDecorate.layoutParams.width = realDecorateSize
                binding.personIvDecorate.layoutParams.height = realDecorateSize
                binding.personIvDecorate.requestLayout()
            } else if (binding.personIvSVGA.isVisible) {
                val realDecorateSize = (availableSize * decorateScale / avatarScale).toInt()
                binding.personIvSVGA.layoutParams.width = realDecorateSize
                binding.personIvSVGA.layoutParams.height = realDecorateSize
                binding.personIvSVGA.requestLayout()
            }
        }
        binding.personIvAvatar.layoutParams.width = availableSize
        binding.personIvAvatar.layoutParams.height = availableSize
        // loadAvatar reads the avatar's laid-out width, so while that still differs, the load
        // waits for the next frame after the relayout request.
        if (binding.personIvAvatar.width != availableSize) {
            binding.personIvAvatar.requestLayout()
            post { loadAvatar(imageLoader, params.photo) }
        } else {
            loadAvatar(imageLoader, params.photo)
        }
    }

    /**
     * Loads the photo, then shows or hides the party wave. Android resource URIs go straight to
     * the image loader with the default avatar as placeholder. Anything else goes through
     * AppHelper, with GIF support passed only when the XML switch is on and the user is a normal
     * VIP.
     */
    private fun loadAvatar(imageLoader: ImageLoader?, photo: String?) {
        val availableSize = binding.personIvAvatar.width
        if (StringUtil.isAndroidResourceUrl(photo)) {
            imageLoader?.loadUri(Uri.parse(photo))
                ?.placeholder(R.mipmap.ic_default_avatar)
                ?.into(binding.personIvAvatar)
        } else {
            AppHelper.loadImage(imageLoader, photo, binding.personIvAvatar, supportAvatarGif && params.normalVip, availableSize)
        }
        // Wave geometry is set only when the wave goes from hidden to visible, so repeated calls
        // while still joining a party leave it alone.
        if (supportPartyAnim) {
            if (params.joiningParty) {
                if (binding.personWaveAnim.visibility != VISIBLE) {
                    binding.personWaveAnim.visibility = VISIBLE
                    val layoutParams = binding.personWaveAnim.layoutParams as LayoutParams
                    // Lines the wave up with the avatar's corner: with a view width of 300 and an
                    // avatar of 240, the end and bottom margins become 30.
                    val marginEnd = (width - availableSize) / 2
                    if (layoutParams.marginEnd != marginEnd) {
                        layoutParams.marginEnd = marginEnd
                        layoutParams.bottomMargin = marginEnd
                        binding.personWaveAnim.layoutParams = layoutParams

                        val maxWaveSize = AppHelper.dp2px(60f)
                        // Avatars bigger than 60dp scale the wave up. If 60dp is 180px and the
                        // avatar is 240px, scale is 1.33 and padding is 30 × 0.33 / 2 = 5. The
                        // minimum size is the wave's width times that scale plus the padding on
                        // both sides.
                        if (availableSize > maxWaveSize) {
                            val scale = availableSize / maxWaveSize.toFloat()
                            val padding = (marginEnd * (scale - 1) / 2).toInt()
                            val minimumSize = (binding.personWaveAnim.width * scale).toInt() + 2 * padding
                            binding.personWaveAnim.minimumWidth = minimumSize
                            binding.personWaveAnim.minimumHeight = minimumSize
                            binding.personWaveAnim.setPadding(padding, padding, padding, padding)
                        }
                    }
                    val drawable = binding.personWaveAnim.drawable as? AnimationDrawable
                    if (drawable != null && !drawable.isRunning) {
                        drawable.start()
                    }
                }
            } else if (binding.personWaveAnim.visibility == VISIBLE) {
                (binding.personWaveAnim.drawable as? AnimationDrawable)?.stop()
                // Leaving the party stops the animation before hiding, so the drawable is not left
                // running while gone.
                binding.personWaveAnim.visibility = GONE
            }
        }
    }

    /**
     * Returns the shared params instance after clearing it, for callers that fill it and pass it
     * back to render; any other holder of that instance sees the reset too.
     */
    fun getDefaultParams(): AvatarParams {
        params.reset()
        return params
    }

    /**
     * One instance serves the view's lifetime unless render receives a different one; setAvatar
     * and setUserInfo overwrite it in place.
     */
    private var params = AvatarParams()

    /**
     * Only stops animations; nothing restarts them on reattach except a later render or loadAvatar
     * call.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (binding.personIvDecorate.isVisible) {
            (binding.personIvDecorate.drawable as? AnimationDrawable)?.stop()
        }
        if (binding.personWaveAnim.isVisible) {
            (binding.personWaveAnim.drawable as? AnimationDrawable)?.stop()
        }
        if (binding.personIvSVGA.isVisible && binding.personIvSVGA.isAnimating()) {
            binding.personIvSVGA.stopAnimation()
        }
    }

    /**
     * A null loader returns at once and leaves the current avatar, badge and params untouched.
     */
    fun setUserInfo(imageLoader: ImageLoader?, entity: UserInfoEntity?) {
        if (imageLoader == null) return
        params.reset()
        params.bindUser(entity)
        // The jail badge shows for status 81 or 91 and is cleared for every other status,
        // including 0 when entity is null.
        if (params.status == 81 || params.status == 91) {
            binding.personIvJail.isVisible = true
        } else {
            binding.personIvJail.isVisible = false
        }
        render(imageLoader, params)
    }

    /**
     * Mutable inputs for render; fields left at their defaults (null, 0, false) mean no
     * decoration, no VIP GIF and no party wave.
     */
    class AvatarParams {

        fun bindUser(entity: UserInfoEntity?) {
            this.user = entity
            this.normalVip = entity?.isNormalVip == true
            this.status = entity?.status ?: 0
            this.photo = entity?.photo
            this.joiningParty = this.user?.isJoiningParty == true
            // The current decoration is preferred over frameBag; with neither, identify, icon and
            // dynamicPhoto keep the values reset gave them.
            val realEntity = entity?.currentAvatarDecorate ?: entity?.frameBag
            if (realEntity != null) {
                this.identify = realEntity.identify
                this.icon = realEntity.icon
                this.dynamicPhoto = realEntity.dynamicPhoto
                // A resource id is looked up only when there is no icon URL, since render tries
                // the icon before decorateResId.
                if (StringUtil.isBlank(icon)) {
                    this.decorateResId = DrawableResolver.getShopProductIndexId(realEntity.identify)
                }
            }
        }

        fun reset() {
            normalVip = false
            joiningParty = false
            photo = null
            icon = null
            dynamicPhoto = null
            decorateResId = 0
            identify = 0
            status = 0
        }

        var photo: String? = null
        var icon: String? = null
        var dynamicPhoto: String? = null
        var decorateResId: Int = 0
            private set
        var identify: Int = 0
        var normalVip: Boolean = false
            private set
        var joiningParty: Boolean = false
        var status: Int = 0
            private set

        private var user: UserInfoEntity? = null
    }

    /**
     * Shows a bare photo with an optional frame; VIP and party flags stay at their reset values,
     * and the jail badge keeps whatever it showed.
     */
    fun setAvatar(imageLoader: ImageLoader?, photo: String?, identify: Int = 0, icon: String? = null) {
        params.reset()
        params.photo = photo
        params.identify = identify
        params.icon = icon
        render(imageLoader, params)
    }

    fun render(imageLoader: ImageLoader?, newParams: AvatarParams) {
        // From here params is the passed object, so updateLayout, loadAvatar and the async SVGA
        // callback all read newParams.
        if (params != newParams) {
            params = newParams
        }
        // Both decoration views start hidden on every call; the branches below make at most one
        // visible, and hasDecorate is read from that result.
        binding.personIvDecorate.visibility = INVISIBLE
        binding.personIvSVGA.visibility = INVISIBLE
        if (avatarShowDecorate) {
            // product 53 uses the built-in animated frame
            if (newParams.identify == 53) {
                // Under low memory the frame stays hidden and the stroke is left as it was.
                if (DeviceCompat.hasEnoughMemory20M()) {
                    binding.personIvAvatar.strokeWidth = 0
                    binding.personIvDecorate.visibility = VISIBLE
                    binding.personIvDecorate.setImageResource(R.drawable.anim_user_lv_99)
                    (binding.personIvDecorate.drawable as AnimationDrawable).start()
                }
            } else if (!newParams.dynamicPhoto.isNullOrBlank() && supportBorderSVGA) {
                if (DeviceCompat.hasEnoughMemory20M()) {
                    binding.personIvSVGA.visibility = VISIBLE
                    // The tag holds the URL of the animation now playing, so the same frame is not
                    // decoded again while it runs. It is cleared first so a failed or dropped
                    // decode cannot look current.
                    if (!binding.personIvSVGA.isAnimating() || binding.personIvSVGA.tag != newParams.dynamicPhoto) {
                        binding.personIvSVGA.tag = null
                        if (binding.personIvSVGA.isAnimating()) {
                            binding.personIvSVGA.stopAnimation()
                        }
                        val dynamicPhoto = newParams.dynamicPhoto
                        SVGAParser.shareParser()
                            .decodeFromURL(URL(dynamicPhoto), object : SVGAParser.ParseCompletion {
                                override fun onComplete(videoItem: SVGAVideoEntity) {
                                    // The decode finishes asynchronously, so the result is dropped
                                    // when the view has detached or moved to another frame meanwhile.
                                    if (isAttachedToWindow && binding.personIvSVGA.isAttachedToWindow &&
                                        binding.personIvSVGA.isVisible && params.dynamicPhoto == dynamicPhoto
                                    ) {
                                        binding.personIvSVGA.tag = dynamicPhoto
                                        binding.personIvSVGA.setVideoItem(videoItem)
                                        binding.personIvSVGA.startAnimation()
                                    }
                                }

                                override fun onError() {
                                    // Hides the frame on failure; hasDecorate and the sizes were
                                    // already fixed before this runs.
                                    binding.personIvSVGA.visibility = INVISIBLE
                                }
                            })
                    }
                }
            } else if (!newParams.icon.isNullOrBlank()) {
                binding.personIvDecorate.visibility = VISIBLE
                imageLoader?.load(newParams.icon)?.placeholder(R.mipmap.ic_transparency)?.into(binding.personIvDecorate)
            } else if (newParams.decorateResId > 0) {
                if (DeviceCompat.hasEnoughMemory20M()) {
                    binding.personIvDecorate.visibility = VISIBLE
                    binding.personIvDecorate.setImageResource(newParams.decorateResId)
                }
            } else {
                // Fallback when bindUser was not used, as with setAvatar: the id is resolved from
                // identify here, and identify 0 means no frame.
                val decorateResId = if (newParams.identify != 0) {
                    DrawableResolver.getShopProductIndexId(
                        newParams.identify
                    )
                } else {
                    0
                }
                if (decorateResId != 0 && DeviceCompat.hasEnoughMemory20M()) {
                    binding.personIvDecorate.visibility = VISIBLE
                    binding.personIvDecorate.setImageResource(decorateResId)
                } else if (borderWidth > 0 && borderColor != Int.MAX_VALUE) {
                    binding.personIvAvatar.strokeColor = borderColor
                    binding.personIvAvatar.strokeWidth = borderWidth
                } else {
                    binding.personIvAvatar.strokeColor = Color.TRANSPARENT
                    binding.personIvAvatar.strokeWidth = 0
                }
            }
        } else if (borderWidth > 0 && borderColor != Int.MAX_VALUE) {
            binding.personIvAvatar.strokeColor = borderColor
            binding.personIvAvatar.strokeWidth = borderWidth
        } else {
            binding.personIvAvatar.strokeColor = Color.TRANSPARENT
            binding.personIvAvatar.strokeWidth = 0
        }
        val hasDecorate = binding.personIvDecorate.isVisible || binding.personIvSVGA.isVisible
        // A fixed avatarSize forces the whole view square at that size and passes it unscaled as
        // the avatar size. Otherwise the avatar gets avatarScale of the measured width, so 90
        // gives 70.
        if (avatarSize > 0) {
            if (width != avatarSize) {
                layoutParams.width = avatarSize
                layoutParams.height = avatarSize
                requestLayout()
            }
            updateLayout(imageLoader, hasDecorate, avatarSize)
        } else {
            if (width != 0) {
                updateLayout(imageLoader, hasDecorate, (width * avatarScale).toInt())
            } else {
                // Before the first layout the width is 0, so sizing waits a frame; hasDecorate is
                // captured now and not re-read.
                post { updateLayout(imageLoader, hasDecorate, (width * avatarScale).toInt()) }
            }
        }
    }
}
