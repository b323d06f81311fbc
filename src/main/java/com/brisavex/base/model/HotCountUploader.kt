package com.brisavex.base.model

/**
 * Counts the rooms the user is in, by kind (2: a party room), as entering and leaving report
 * them; the server has no endpoint of its own for this, so the count stays here.
 */
class HotCountUploader private constructor() {

    companion object {
        @JvmStatic
        val instance: HotCountUploader by lazy { HotCountUploader() }
    }

    private val rooms = mutableMapOf<Int, MutableSet<Long>>()

    /** The user entered ([enter] true) or left the room [id] of [type]. */
    @Synchronized
    fun upload(enter: Boolean, type: Int, id: Long) {
        val set = rooms.getOrPut(type) { mutableSetOf() }
        if (enter) set.add(id) else set.remove(id)
    }

    @Synchronized
    fun isIn(type: Int, id: Long): Boolean = rooms[type]?.contains(id) == true
}
