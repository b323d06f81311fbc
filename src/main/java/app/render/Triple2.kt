/*
 * Holds three floats; only first and second are readable outside.
 */
package app.render

class Triple2(
    first: Float,
    second: Float,
    private val third: Float,
) {
    val first: Float
    val second: Float

    init {
        this.first = first
        this.second = second
    }
}
