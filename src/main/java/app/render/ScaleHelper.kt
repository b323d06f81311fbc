/*
 * Works out how an image is placed inside a view for a given ImageView.ScaleType. calculate
 * derives the horizontal and vertical scale factors and the top-left offset of the scaled image,
 * then stores them in fields. The getters return the stored values from the most recent call that
 * ran. Offsets are in view units and are negative when the scaled image spills past the view edge.
 * Before calculate has run, the getters return scale 1 and offset 0.
 */
package app.render

import android.widget.ImageView
import kotlin.math.max

class ScaleHelper {
    /**
     * Top-left corner of the scaled image relative to the view; 0 aligns it to the view's left or
     * top edge.
     */
    private var offsetX = 0f
    private var offsetY = 0f
    /**
     * True when the uniform factor viewWidth / imageWidth was chosen; for FIT_XY, true when that
     * factor exceeds the vertical one.
     */
    private var fitWidth = false
    private var scaleX = 1f
    private var scaleY = 1f
    private var scale = 1f

    private fun reset() {
        offsetX = 0f
        offsetY = 0f
        scaleX = 1f
        scaleY = 1f
        scale = 1f
        fitWidth = false
    }

    fun getOffsetX(): Float {
        return offsetX
    }

    fun getOffsetY(): Float {
        return offsetY
    }

    fun isFitWidth(): Boolean {
        return fitWidth
    }

    fun getScaleX(): Float {
        return scaleX
    }

    fun getScaleY(): Float {
        return scaleY
    }

    fun calculate(
        viewWidth: Float,
        viewHeight: Float,
        imageWidth: Float,
        imageHeight: Float,
        scaleType: ImageView.ScaleType
    ) {
        // A zero dimension returns before reset, so the getters keep the previous call's results;
        // the early return also prevents the divisions below from dividing by zero.
        if (viewWidth == 0f || viewHeight == 0f || imageWidth == 0f || imageHeight == 0f) {
            return
        }

        reset()
        // These offsets center the image at its natural size; CENTER uses them, and so does
        // CENTER_INSIDE when no scaling is needed.
        val defaultOffsetX: Float = (viewWidth - imageWidth) / 2
        val defaultOffsetY: Float = (viewHeight - imageHeight) / 2
        // Comparing aspect ratios picks the limiting axis: an image relatively wider than the view
        // has imageRatio > viewRatio.
        val imageRatio: Float = imageWidth / imageHeight
        val viewRatio: Float = viewWidth / viewHeight
        val scaleY: Float = viewHeight / imageHeight
        val scaleX: Float = viewWidth / imageWidth
        when (scaleType) {
            ImageView.ScaleType.CENTER_CROP -> {
                // Fills the view and crops the overflow. For example, a 100x100 view and a 200x100
                // image give ratio 2 > 1, so the scale is the height factor 1 and offsetX = (100 -
                // 200) / 2 = -50.
                if (imageRatio > viewRatio) {
                    fitWidth = false
                    this.scaleX = scaleY
                    this.scaleY = scaleY
                    this.scale = scaleY
                    offsetX = (viewWidth - imageWidth * scaleY) / 2
                } else {
                    fitWidth = true
                    this.scaleX = scaleX
                    this.scaleY = scaleX
                    this.scale = scaleX
                    offsetY = (viewHeight - imageHeight * scaleX) / 2
                }
            }
            ImageView.ScaleType.CENTER_INSIDE -> {
                // An image smaller than the view on both axes keeps scale 1 and is only centered;
                // otherwise it shrinks as in FIT_CENTER.
                if (imageWidth < viewWidth && imageHeight < viewHeight) {
                    offsetX = defaultOffsetX
                    offsetY = defaultOffsetY
                } else {
                    if (imageRatio > viewRatio) {
                        fitWidth = true
                        this.scaleX = scaleX
                        this.scaleY = scaleX
                        this.scale = scaleX
                        offsetY = (viewHeight - imageHeight * scaleX) / 2
                    } else {
                        fitWidth = false
                        this.scaleX = scaleY
                        this.scaleY = scaleY
                        this.scale = scaleY
                        offsetX = (viewWidth - imageWidth * scaleY) / 2
                    }
                }
            }
            ImageView.ScaleType.FIT_START -> {
                // FIT_START leaves both offsets at 0, which pins the scaled image to the top-left
                // corner.
                if (imageRatio > viewRatio) {
                    fitWidth = true
                    this.scaleX = scaleX
                    this.scaleY = scaleX
                    this.scale = scaleX
                } else {
                    fitWidth = false
                    this.scaleX = scaleY
                    this.scaleY = scaleY
                    this.scale = scaleY
                }
            }
            ImageView.ScaleType.FIT_END -> {
                if (imageRatio > viewRatio) {
                    fitWidth = true
                    this.scaleX = scaleX
                    this.scaleY = scaleX
                    this.scale = scaleX
                    // Places the image against the bottom edge. For example, a 100x200 view and a
                    // 200x100 image give scale 0.5 and offsetY = 200 - 50 = 150.
                    offsetY = viewHeight - imageHeight * scaleX
                } else {
                    fitWidth = false
                    this.scaleX = scaleY
                    this.scaleY = scaleY
                    this.scale = scaleY
                    offsetX = viewWidth - imageWidth * scaleY
                }
            }
            ImageView.ScaleType.FIT_XY -> {
                // Stretches non-uniformly: each axis keeps its own factor, and scale records the
                // larger of the two.
                fitWidth = scaleX > scaleY
                this.scaleX = scaleX
                this.scaleY = scaleY
                this.scale = max(scaleX, scaleY)
            }
            ImageView.ScaleType.CENTER -> {
                // Applies no scaling and centers the image at its natural size.
                offsetX = defaultOffsetX
                offsetY = defaultOffsetY
            }
            ImageView.ScaleType.FIT_CENTER -> {
                if (imageRatio > viewRatio) {
                    fitWidth = true
                    this.scaleX = scaleX
                    this.scaleY = scaleX
                    this.scale = scaleX
                    // Letterboxes the image. For example, a 100x100 view and a 200x100 image give
                    // scale 0.5 and offsetY = (100 - 50) / 2 = 25.
                    offsetY = (viewHeight - imageHeight * scaleX) / 2
                } else {
                    fitWidth = false
                    this.scaleX = scaleY
                    this.scaleY = scaleY
                    this.scale = scaleY
                    offsetX = (viewWidth - imageWidth * scaleY) / 2
                }
            }
            else -> {
                // The remaining type, MATRIX, falls back to the width factor with both offsets
                // left at 0.
                fitWidth = true
                this.scaleX = scaleX
                this.scaleY = scaleX
                this.scale = scaleX
            }
        }
    }
}
