/*
 * Fixed-capacity pool that works as a last-in, first-out stack. release pushes an instance into
 * the next free slot, and acquire pops the most recently released one, or returns null when the
 * pool is empty.
 */
package app.render

open class ObjectPool<T>(maxSize: Int) {
    private var size: Int = 0
    private val items: Array<Any?>

    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls(maxSize)
    }

    private operator fun contains(instance: T): Boolean {
        for (i in 0 until size) {
            if (items[i] === instance) {
                return true
            }
        }
        return false
    }

    open fun acquire(): T? {
        if (size > 0) {
            // Clears the vacated slot so the pool keeps no reference to an item it has handed out.
            val item = items[--size] as T
            items[size] = null
            return item
        }
        return null
    }

    open fun release(instance: T): Boolean {
        // Scans the stored items by identity, so releasing the same instance twice throws
        // IllegalStateException.
        check(!contains(instance)) { "Already in the pool!" }
        // When the pool is full, the instance is not stored and false is returned.
        if (size < items.size) {
            items[size++] = instance
            return true
        }
        return false
    }
}
