/*
 * Holds the room page's current room, a pending room and its banners; hasBanners treats null and
 * empty alike.
 */
package home.state

import com.brisavex.base.model.entity.trend.TrendBanner
import com.brisavex.party.model.entity.PartyRoomEntity

class RoomPageState {
    var partyRoom: PartyRoomEntity? = null
    var pendingRoom: PartyRoomEntity? = null
    var banners: MutableList<TrendBanner>? = null

    fun hasBanners(): Boolean {
        return !banners.isNullOrEmpty()
    }
}
