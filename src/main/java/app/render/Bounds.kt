/*
 * Stores four edge coordinates; only bottom and right can be read from outside the class.
 */
package app.render

class Bounds(left: Double, top: Double, right: Double, bottom: Double) {
    private val left: Double
    private val top: Double
    val bottom: Double
    val right: Double

    init {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }
}
