package app.util

import kotlin.math.roundToInt

/**
 * Rounds a float to the nearest int (halves round up): sizes and offsets computed in floats
 * become whole pixels.
 */
object FloatToIntRounder {
    @JvmStatic
    fun round(value: Float): Int = value.roundToInt()
}
