/*
 * Lays out up to five user "planets" around a circle inscribed in this view and animates them in
 * one after another. setPlanets defers to setDatas, which inflates one child per Planet and fills
 * its avatar, note, voice and card decorations from the user entity. It then places the child by
 * index with positionPlanet and schedules animateEntry, staggered by 200 ms per index. When each
 * entry animation ends, PlanetAnimationListener swaps the circular avatar for a rounded one sized
 * from minScale and pops in the note. Clicks read the Planet back from the view tag and go to the
 * listener.
 */
package com.brisavex.match.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.gcssloop.widget.RCImageView
import app.image.glide.ImageLoader
import com.brisavex.library.ResourceHelper
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.image.CircleImageView
import com.brisavex.match.R
import com.brisavex.match.model.Planet
import java.util.Random

class GalaxyNewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Center and radius of the largest circle that fits the view; they are set by onSizeChanged
     * and read by positionPlanet, and stay zero until it has run.
     */
    private var centerX = 0
    private var centerY = 0
    private var radius = 0

    /**
     * Every inflated planet is appended here and added as a child, and nothing in this class
     * removes them, so repeated setPlanets calls keep adding views.
     */
    private val planetViews = mutableListOf<View>()
    private val random = Random()

    /**
     * Receives clicks only on planets that have a user; other planets show a toast instead.
     */
    private var listener: OnPlanetClickListener? = null
    /**
     * Only checked for null: photos load through ResourceHelper, and a null value hides every
     * planet's avatar area.
     */
    private var glideRequests: ImageLoader? = null

    interface OnPlanetClickListener {
        fun onPlanetClick(entity: UserInfoEntity, planet: View, scale: Float)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = w / 2
        centerY = h / 2
        // Example: a 1080x900 view gives center (540, 450) and radius 450.
        radius = Math.min(w, h) / 2
    }

    fun setListener(listener: OnPlanetClickListener?) {
        this.listener = listener
    }

    fun setGlideRequests(glideRequests: ImageLoader?) {
        this.glideRequests = glideRequests
    }

    private fun setDatas(datas: List<Planet>) {
        addPlanetViews(datas)
    }

    private fun addPlanetViews(items: List<Planet>) {
        for (i in items.indices) {
            val item = items[i]
            // Overwrites the item's scales in place, so the same Planet object gets fresh values
            // each time it is shown.
            randomizeScales(item)

            // 加载星球视图
            val planetView = LayoutInflater.from(context)
                .inflate(R.layout.match_view_galaxy_new, this, false)

            val planetAreaView = planetView.findViewById<FrameLayout>(R.id.view_planet_area)
            val ivAvatarCircle = planetView.findViewById<CircleImageView>(R.id.ivAvatar)
            val ivAvatarRound = planetView.findViewById<RCImageView>(R.id.avatarView)
            val ivAuraImage = planetView.findViewById<ImageView>(R.id.ivAura)
            val ivVoice = planetView.findViewById<ImageView>(R.id.ivVoice)
            val tvNote = planetView.findViewById<TextView>(R.id.tvNote)
            val llNote = planetView.findViewById<LinearLayout>(R.id.llNote)
            val tvCard = planetView.findViewById<TextView>(R.id.tvCard)

            val userInfoEntity = item.entity
            // Note text is set only for a non-empty matchNote; otherwise the layout's text stays,
            // and llNote is revealed later only in the non-empty case.
            if (userInfoEntity?.matchNote.isNullOrEmpty().not()){
                tvNote.text = userInfoEntity?.matchNote
            }

            // With no image loader or no user, the whole avatar area is hidden, and animateEntry
            // keeps it hidden.
            if (glideRequests != null && item.hasVillager) {
                ResourceHelper.loadPhoto(userInfoEntity?.photo, ivAvatarCircle)
                ResourceHelper.loadPhoto(userInfoEntity?.photo, ivAvatarRound)
            } else {
                planetAreaView.visibility = View.GONE
            }

            // A null entity makes this comparison false, so a planet without a user still shows
            // the voice icon, using the girl image because its sex is not 1.
            if (userInfoEntity?.hasVoice() == false) {
                ivVoice.visibility = View.GONE
            } else {
                if (userInfoEntity?.sex == 1) {
                    ivVoice.setImageResource(R.mipmap.match_boy_voice)
                } else {
                    ivVoice.setImageResource(R.mipmap.match_girl_voice)
                }
            }

            // Only users whose extendCard is enabled get the tinted aura and border: sex 1 is blue
            // with tvCard unselected, sex 2 is pink with it selected, and any other case keeps the
            // layout's defaults.
            if (item.hasVillager && item.entity?.sex == 1 && item.entity?.extendCard?.isEnable == true) {
                ivAuraImage.setImageResource(R.mipmap.match_planet_card_boy)
                ivAvatarCircle.borderColor = Color.parseColor("#409FFF")
                ivAvatarRound.strokeColor = Color.parseColor("#409FFF")
                tvCard.visibility = View.VISIBLE
                tvCard.isSelected = false
            } else if (item.hasVillager && item.entity?.sex == 2 && item.entity?.extendCard?.isEnable == true) {
                ivAuraImage.setImageResource(R.mipmap.match_planet_card_girl)
                ivAvatarCircle.borderColor = Color.parseColor("#FF4FA6")
                ivAvatarRound.strokeColor = Color.parseColor("#FF4FA6")
                tvCard.visibility = View.VISIBLE
                tvCard.isSelected = true
            }

            // 设置位置偏移和动画效果
            planetView.tag = item
            // The plain tag holds the Planet for handlePlanetClick; this keyed tag carries the
            // user's neteaseAccid, which is null without a user.
            planetView.setTag(R.string.match_planet, userInfoEntity?.neteaseAccid)
            planetView.setOnClickListener { v: View -> handlePlanetClick(v) }
            // Positioned before being added, from its index and the current center and radius.
            positionPlanet(planetView, i, items.size)
            planetViews.add(planetView)
            addView(planetView)

            // 延迟执行动画，模拟错落有致的效果
            Handler().postDelayed({
                // The note container is passed only when there is note text, so an empty note is
                // never revealed.
                animateEntry(
                    planetAreaView,
                    item,
                    ivAvatarRound,
                    ivAvatarCircle,
                    if (item.entity?.matchNote.isNullOrEmpty()
                            .not()
                    ) llNote else null
                )
            }, (i * 200).toLong())
        }
    }

    /**
     * nextInt(20) yields 0..19, so maxScale falls in 0.90..1.09 and minScale in 0.70..0.89; draws
     * of 5 and 3 give 0.95 and 0.73.
     */
    fun randomizeScales(item: Planet) {
        item.maxScale = 0.9f + (random.nextInt(20) * 0.01f)
        item.minScale = 0.7f + (random.nextInt(20) * 0.01f)
    }

    /**
     * Animates only the avatar area passed in as planet, not the whole inflated planet view.
     */
    private fun animateEntry(
        planet: View,
        item: Planet,
        avatarRound: RCImageView,
        avatarCircle: CircleImageView,
        llNote: LinearLayout?
    ) {
        // An area hidden for a planet without a villager or without an image loader stays hidden.
        if (planet.visibility != View.GONE) planet.visibility = View.VISIBLE
        // 使用属性动画执行星球进入的动画效果，初始值是0，先放大到maxScale+0.1最后再缩小到minScale+0.1
        val scaleX = ObjectAnimator.ofFloat(
            planet, View.SCALE_X, 0f, item.maxScale + 0.1f, item.minScale + 0.1f
        )
        // Both axes share these values: with maxScale 0.95 and minScale 0.75, the area grows from
        // 0 to 1.05 and then settles at 0.85 over 800 ms.
        val scaleY = ObjectAnimator.ofFloat(
            planet, View.SCALE_Y, 0f, item.maxScale + 0.1f, item.minScale + 0.1f
        )

        val alpha = ObjectAnimator.ofFloat(planet, View.ALPHA, 0f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.setTarget(planet)
        animatorSet.playTogether(scaleX, scaleY, alpha)
        animatorSet.setDuration(800)
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.start()
        // The listener is added after start, but an 800 ms set cannot have ended yet, so
        // onAnimationEnd still fires.
        animatorSet.addListener(
            PlanetAnimationListener(
                avatarRound,
                item,
                avatarCircle,
                llNote
            )
        )
    }
    /**
     * Finishes the planet's look once the entry animation ends; only onAnimationEnd does anything.
     */
    private class PlanetAnimationListener constructor(
        private val avatarRound: RCImageView,
        private val item: Planet,
        private val avatarCircle: CircleImageView,
        private val llNote: LinearLayout?
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
        }

        /**
         * These casts require avatarRound to sit in a FrameLayout and llNote in a LinearLayout,
         * which the inflated layout must provide.
         */
        override fun onAnimationEnd(animation: Animator) {
            // 更换成圆角图片
            val layoutParams = avatarRound.layoutParams as FrameLayout.LayoutParams
            // Matches the settled scale: minScale 0.75 gives 0.85 × 60 dp = 51 dp on each side.
            layoutParams.width = ((0.1f + item.minScale) * ResourceHelper.dpF(60f)).toInt()
            layoutParams.height = ((0.1f + item.minScale) * ResourceHelper.dpF(60f)).toInt()
            avatarRound.layoutParams = layoutParams
            // Showing the rounded avatar and hiding the circular one swaps the avatar's shape at
            // the end of the entry.
            avatarRound.setVisibility(View.VISIBLE)
            avatarCircle.setVisibility(View.GONE)
            if (llNote != null) {
                val params = llNote.layoutParams as LinearLayout.LayoutParams
                // The negative margin pulls the note up under smaller planets: minScale 0.75 gives
                // -(0.15 × 30 dp) = -4.5 dp, truncated toward zero.
                params.bottomMargin = -((0.9 - item.minScale) * ResourceHelper.dpF(30f)).toInt()
                llNote.layoutParams = params
                llNote.setVisibility(View.VISIBLE)
                // Grows the note from nothing about its own center; the overshoot tension of 1.6
                // makes it briefly exceed full size.
                val scaleAnimation = ScaleAnimation(
                    0f, 1f, 0f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                )
                scaleAnimation.duration = 500
                scaleAnimation.interpolator = OvershootInterpolator(1.6f)
                llNote.startAnimation(scaleAnimation)
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    private fun handlePlanetClick(planet: View) {
        val item = planet.tag
        // The is check also excludes null, so the run block always has a Planet.
        if (item is Planet){
            item?.run {
                if (hasVillager) {
                    // The !! relies on hasVillager, which was computed from entity when the Planet
                    // was built.
                    listener?.onPlanetClick(entity!!, planet, minScale)
                }else{
                    CommUtil.showToast("呀！这个星球还没有人来开发")
                }
            }
        }
    }

    /**
     * Only indices 0 to 4 have slots; any later planet keeps x and y at 0, the view's top-left
     * corner.
     */
    private fun positionPlanet(planet: View, index: Int, size: Int) {
        var x = 0
        var y = 0
        // The ratio of screen width to density, used to scale each dp offset below.
        val density = ResourceHelper.screenWidth() / ResourceHelper.density() / 1
        val dp10 = ResourceHelper.dp(10f)
        val dp15 = ResourceHelper.dp(15f)
        val dp13 = ResourceHelper.dp(13f)
        val dp34 = ResourceHelper.dp(34f)
        val dp30 = ResourceHelper.dp(30f)
        when (index) {
            0 -> {
                // Coordinates set the planet's top-left corner, not its center. Index 0 starts at
                // the circle's right edge, pulled in by a random 0–10 dp, near the top.
                x = (centerX + radius - Math.random() * dp10).toInt()
                y = (centerY - radius + density * dp30).toInt()
            }
            1 -> {
                x = (centerX + radius - Math.random() * dp10).toInt()
                y = (centerY + radius - density * dp15).toInt()
            }
            2 -> {
                // Index 2 is centered horizontally near the bottom, with no jitter.
                x = centerX
                y = (centerY + radius - density * dp13).toInt()
            }
            3 -> {
                // Indices 3 and 4 mirror 1 and 0 on the left edge, jittered inward by up to 10 dp.
                x = (centerX - radius + Math.random() * dp10).toInt()
                y = (centerY + radius - density * dp15).toInt()
            }
            4 -> {
                x = (centerX - radius + Math.random() * dp10).toInt()
                y = (centerY - radius + density * dp34).toInt()
            }
        }
        planet.x = x.toFloat()
        planet.y = y.toFloat()
    }

    fun setPlanets(list: List<Planet>) {
        // Posting defers the work to this view's message queue, so the views are built on the UI
        // thread, normally after onSizeChanged has supplied the size.
        post {
            setDatas(list)
        }
    }
}
