/*
 * Holds one value and prints it as Empty[value].
 */
package kotlinx.coroutines.sync

private class OooO00o(
    @JvmField val ʻ: Any
) {
    override fun toString(): String = "Empty[${ʻ}]"
}
