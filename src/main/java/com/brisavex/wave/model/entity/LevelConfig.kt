package com.brisavex.wave.model.entity

import com.brisavex.wave.R

/**
 * 房间热度等级: the level icons shown on room cards, the room header and the level dialog.
 */
object LevelConfig {

    class LevelItem(val level: Int, val name: String, val value: Int, val iconRes: Int)

    private val items = listOf(
        LevelItem(1, "Lv.1", 1, R.drawable.library_party_room_lv1),
        LevelItem(2, "Lv.2", 2, R.drawable.library_party_room_lv2),
        LevelItem(3, "Lv.3", 3, R.drawable.library_party_room_lv3),
        LevelItem(4, "Lv.4", 4, R.drawable.library_party_room_lv4),
        LevelItem(5, "Lv.5", 5, R.drawable.library_party_room_lv5),
        LevelItem(6, "Lv.6", 6, R.drawable.library_party_room_lv6),
        LevelItem(7, "Lv.7", 7, R.drawable.library_party_room_lv7),
        LevelItem(8, "Lv.8", 8, R.drawable.library_party_room_lv8),
        LevelItem(9, "Lv.9", 9, R.drawable.library_party_room_lv9)
    )

    fun levels(): List<LevelItem> = items

    /** The item of [level]; levels above the table use the top item, 0 or below has none. */
    fun findLevel(level: Int): LevelItem? {
        if (level <= 0) return null
        return items.firstOrNull { it.level == level } ?: items.last()
    }
}
