/*
 * Shows users as avatar views that orbit the center of three concentric rings. setPlanets clears
 * the current items and posts setDatas, which inflates one item per user, tags it with its list
 * index and adds it. layoutCircles then sizes the rings from radii, picks a ring for each item,
 * places it at a random start angle and starts a looping animator that moves it around that ring.
 * onSizeChanged computes the center and radii and lays everything out again, and
 * onAttachedToWindow inflates the ring layout that layoutCircles looks up.
 */
package com.brisavex.nim.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.view.image.CircleImageView
import com.brisavex.base.view.user.FriendRelationsLevelView
import com.brisavex.nim.R

import app.image.glide.ImageLoader

import kotlin.math.cos
import kotlin.math.sin

class CloudMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var rootView: View? = null
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * These are parallel lists: entry i of planetViews, angles and animators belongs to the item
     * tagged i, because layoutCircles walks planetViews in order and each step adds one angle and
     * one animator.
     */
    private val planetViews = ArrayList<View>()
    private val angles = ArrayList<Float>()
    private val animators = ArrayList<ValueAnimator>()
    private val planets = ArrayList<UserInfoEntity>()
    private var glideRequests: ImageLoader? = null

    /**
     * Receives the user behind a tapped item; while it is null, taps do nothing.
     */
    var listener: OnPlanetClickListener? = null

    interface OnPlanetClickListener {
        fun onPlanetClick(user: UserInfoEntity)
    }

    /**
     * Ring radii in pixels, from inner to outer. They stay zero until onSizeChanged runs, so until
     * then the rings have no size and items sit near the center.
     */
    private var radii: List<Int> = listOf(0, 0, 0)

    private var centerX = 0
    private var centerY = 0

    /**
     * Keeps the users so that a click can map an item's tag back to its user.
     */
    private fun setDatas(list: List<UserInfoEntity>) {
        planets.clear()
        planets.addAll(list)
        addPlanetViews(list)
    }

    private fun addPlanetViews(totalPlanets: List<UserInfoEntity>) {
        for (i in totalPlanets.indices) {
            val user = totalPlanets[i]
            // Inflated without attaching so the item can be filled in first; addView attaches it
            // further down.
            val itemView = inflater.inflate(R.layout.nim_item_cloud_map, this, false)
            val avatarView = itemView.findViewById<CircleImageView>(R.id.nicm_avatar)
            val nameTextview = itemView.findViewById<TextView>(R.id.nicm_name_textview)
            val relationLevel = itemView.findViewById<FriendRelationsLevelView>(R.id.vRelationsLevel)

            // Items are built only after setGlideRequests has received a non-null loader. Without
            // one no views are added, though layoutCircles still runs.
            if (glideRequests != null) {
                AppHelper.loadImageWithPlaceholder(user.photo, avatarView)
                var name = user.aliasName
                // Names of four or more characters are cut to their first four, so a six-character
                // alias shows only its first four.
                if (name.length >= 4) name = name.substring(0, 4)
                nameTextview.text = name
                if (!user.relationIdentifys.isNullOrEmpty()) {
                    relationLevel.visibility = View.VISIBLE
                    relationLevel.setLevelUrls(user.relationIdentifys!!)
                }
                // The tag is the user's position in the list passed in. onPlanetClicked uses it to
                // find the user, and updatePlanetPosition uses it to find the start angle.
                itemView.tag = i
                itemView.setOnClickListener { view -> onPlanetClicked(view) }
                planetViews.add(itemView)
                addView(itemView)
            }
        }
        layoutCircles()
    }

    private fun onPlanetClicked(itemView: View) {
        val tag = itemView.tag
        // Ignores any view whose tag is not an Int or points past the stored users.
        val index = tag as? Int
        index ?: return
        if (index >= planets.size) return
        val user = planets[index]
        listener?.onPlanetClick(user)
    }

    private fun clearPlanets() {
        // Stops every orbit before removing the items, so no update listener keeps moving views
        // that have left the layout. The ring views inside rootView stay in place.
        animators.forEach {
            if (it.isStarted || it.isRunning) {
                it.cancel()
            }
        }
        planetViews.forEach { removeView(it) }
        animators.clear()
        angles.clear()
        planetViews.clear()
    }

    private fun layoutCircles() {
        val circle0 = rootView?.findViewById<ImageView>(R.id.nvcm_circle_0)
        val circle1 = rootView?.findViewById<ImageView>(R.id.nvcm_circle_1)
        val circle2 = rootView?.findViewById<ImageView>(R.id.nvcm_circle_2)

        circle0?.visibility = View.VISIBLE
        circle1?.visibility = View.VISIBLE
        circle2?.visibility = View.VISIBLE

        var layoutParams = circle0?.layoutParams
        // Each ring image is sized to the diameter of its radius, so a radius of 180 gives a 360
        // px square.
        layoutParams?.height = radii[0] * 2
        layoutParams?.width = radii[0] * 2
        circle0?.layoutParams = layoutParams

        layoutParams = circle1?.layoutParams
        layoutParams?.height = radii[1] * 2
        layoutParams?.width = radii[1] * 2
        circle1?.layoutParams = layoutParams

        layoutParams = circle2?.layoutParams
        layoutParams?.height = radii[2] * 2
        layoutParams?.width = radii[2] * 2
        circle2?.layoutParams = layoutParams

        // Old animators are cancelled before clearing, since this runs again from onSizeChanged.
        angles.clear()
        animators.forEach { it.cancel() }
        animators.clear()
        // First planet goes on the inner ring, the next two on the middle ring, the rest on the outer ring
        for (i in 0 until planetViews.size) {
            var index = 0
            val size: Int
            val level: Int
            when (i) {
                0 -> {
                    size = 1
                    level = 0
                    index = 0
                }
                1 -> {
                    size = 2
                    level = 1
                    index = 0
                }
                2 -> {
                    size = 2
                    level = 1
                    index = 1
                }
                else -> {
                    // The outer ring splits its circle among every item from the fourth on; for
                    // example, 8 users put 5 items on the outer ring with index 0 to 4.
                    size = planetViews.size - 3
                    level = 2
                    index = i - 3
                }
            }
            val planet = planetViews[i]
            positionPlanet(planet, index, size, level)
            startOrbitAnimation(planet, level)
        }
    }

    private fun positionPlanet(planet: View, index: Int, planetCount: Int, radiusIndex: Int) {
        val planetWidth: Double = planet.width / 2.0
        val remainWidth: Float = (AppHelper.dp2px(15f)).toFloat()
        // Each of planetCount equal slots gets a random start within its first 70%. With 2 items
        // on the middle ring, index 0 starts between 0 and 126 degrees and index 1 between 180 and
        // 306.
        val angle: Double = 360.0f / planetCount * (index + Math.random() * 0.7)
        angles.add(angle.toFloat())

        // Degrees are turned into radians with 3.14. On a ring with a non-zero radius, both x
        // branches shift the point toward negative x by half the item's width times the absolute
        // cosine. Both y branches shift it toward negative y by 15 dp times the absolute sine,
        // because x and y set the item's top-left corner.
        val oldX = radii[radiusIndex] * cos(angle * 3.14 / 180)
        val x = oldX + (if (oldX >= 0) (-planetWidth) * cos(angle * 3.14 / 180) else planetWidth * cos(angle * 3.14 / 180))
        val oldY = radii[radiusIndex] * sin(angle * 3.14 / 180)

        val y = oldY + (if (oldY <= 0) remainWidth * sin(angle * 3.14 / 180) else -remainWidth * sin(angle * 3.14 / 180))

        planet.x = (centerX + x).toFloat()
        planet.y = (centerY + y).toFloat()
    }

    private fun startOrbitAnimation(planet: View, radiusIndex: Int) {
        // updatePlanetPosition divides values from 0 to 7200 by 20, giving one full 360-degree
        // turn per cycle. A cycle lasts 30 s on the inner ring, 35 s on the middle ring and 40 s
        // on the outer ring. RESTART jumps from 360 back to 0 degrees, which is the same position,
        // and 1000 repeats make 1001 cycles in all.
        val animator = ValueAnimator.ofInt(0, 3600 + 3600)
        animator.repeatCount = 1000
        animator.duration = (30000 + 5000 * radiusIndex).toLong()
        animator.repeatMode = ValueAnimator.RESTART
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { updatePlanetPosition(planet, radiusIndex, it) }
        animator.start()
        animators.add(animator)
    }

    private fun updatePlanetPosition(planet: View, radiusIndex: Int, animation: ValueAnimator) {
        val animatedValue = animation.animatedValue
        var value = animatedValue as? Int
        // The tag set in addPlanetViews selects the start angle, and the bounds check skips
        // updates while angles holds no entry for this item.
        val index = planet.tag as Int
        if (index >= 0 && index < angles.size && radiusIndex >= 0 && radiusIndex < radii.size) {
            var angle = angles[index]
            val planetWidth: Double = planet.width / 2.0
            val remainWidth: Float = (AppHelper.dp2px(15f)).toFloat()
            if (value != null) {
                // Adds the animated turn to the stored start angle, so a value of 1800 adds 90
                // degrees. It then applies the placement formula of positionPlanet at the new
                // angle.
                angle += (value / 20f)
                val oldX = radii[radiusIndex] * cos(angle * 3.14 / 180)
                val x = oldX + (if (oldX >= 0) (-planetWidth) * cos(angle * 3.14 / 180) else planetWidth * cos(angle * 3.14 / 180))
                val oldY = radii[radiusIndex] * sin(angle * 3.14 / 180)
                val y = oldY + (if (oldY <= 0) remainWidth * sin(angle * 3.14 / 180) else -remainWidth * sin(angle * 3.14 / 180))
                planet.x = (centerX + x).toFloat()
                planet.y = (centerY + y).toFloat()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Replaces any ring layout left from an earlier attach, so only one copy exists.
        rootView?.let { removeView(it) }
        rootView = inflater.inflate(R.layout.nim_view_cloud_map, this, false)
        rootView?.tag = 1024
        addView(rootView)
    }

    override fun onDetachedFromWindow() {
        // Cancels the orbit animators before the view leaves the window, so they stop updating
        // detached items.
        reset()
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        centerX = width / 2
        centerY = height / 2
        // hw is half the gap between one third and four fifths of the half-width. A width of 1080
        // gives centerX 540, hw 126 and radii of 180, 306 and 432.
        val hw = (centerX * 4 / 5 - centerX / 3) / 2
        radii = listOf(
            centerX / 3,
            (centerX / 3 + hw),
            (centerX / 3 + hw * 2)
        )
        // Existing items are placed again at new random angles, and their animators are replaced.
        layoutCircles()
    }

    fun setPlanets(planets: List<UserInfoEntity>) {
        clearPlanets()
        // Clears the old items right away but adds the new ones on a later pass of the main-thread
        // queue.
        post { setDatas(planets) }
    }

    fun setGlideRequests(glideRequests: ImageLoader?) {
        this.glideRequests = glideRequests
    }

    fun reset() {
        clearPlanets()
    }

    companion object
}
