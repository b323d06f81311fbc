/*
 * Every call posts string form fields to a wave-room service path and hands its observer to
 * BaseApi.post, which reports the typed result. Ids, flags and numbers become strings here, and
 * list and search calls page with the same "search_start" cursor.
 */
package com.brisavex.wave.api

import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.room.WaveRoomEntity
import com.brisavex.wave.model.entity.FlowerRankEntity

/**
 * 音波房间接口
 */
object RoomApi : BaseApi() {

    /**
     * 用户当前所在(创建)的房间
     */
    fun getCurrentRoom(uid: Long, observer: BaseResultObserver<Result<WaveRoomEntity>>) {
        // The uid goes out as "friend_uid", the same field that fetchRoom uses for the room
        // details.
        post("/service/voice/voice-user-room.htm", mapOf("friend_uid" to uid.toString()), observer)
    }

    /**
     * 房间列表，nextPage 为空时从第一页开始
     */
    fun getRoomPage(nextPage: String, observer: BaseResultObserver<PageResult<WaveRoomEntity>>) {
        post("/service/voice/voice-list.htm", mapOf("search_start" to nextPage), observer)
    }

    /**
     * 按房间号或话题搜索房间
     */
    fun searchRooms(keyword: String, nextPage: String, observer: BaseResultObserver<PageResult<WaveRoomEntity>>) {
        // The search takes its next page from the same "search_start" field as the room list, with
        // the keyword alongside.
        post("/service/voice/voice-search.htm", mapOf("keyword" to keyword, "search_start" to nextPage), observer)
    }

    /**
     * 房间详情
     */
    fun fetchRoom(uid: Long, observer: BaseResultObserver<Result<WaveRoomEntity>>) {
        post("/service/voice/voice-detail.htm", mapOf("friend_uid" to uid.toString()), observer)
    }

    /**
     * 创建房间
     *
     * @param title 想聊的话题
     * @param isVip 高音质(会员)
     * @param isMain 是否主房间
     * @param isPush 是否通知关注我的人
     */
    fun createRoom(
        title: String,
        isVip: Boolean,
        isMain: Boolean,
        isPush: Boolean,
        callback: BaseResultObserver<Result<WaveRoomEntity>>
    ) {
        // Each flag becomes a string code; for example isVip true, isMain false, isPush true send
        // sound_type "2", is_main "0", is_push "1".
        val params = mapOf(
            "title" to title,
            "sound_type" to if (isVip) "2" else "1",
            "is_main" to if (isMain) "1" else "0",
            "is_push" to if (isPush) "1" else "0"
        )
        post("/service/voice/voice-create.htm", params, callback)
    }

    /**
     * 创建房间时随机话题的弹幕
     */
    fun loadBarrages(observer: BaseResultObserver<PageResult<String>>) {
        // Null sends the request with no form fields.
        post("/service/voice/voice-barrage.htm", null, observer)
    }

    /**
     * 给房间送花
     */
    fun sendFlower(voiceId: Long, observer: BaseResultObserver<BaseResult>) {
        post("/service/voice/voice-flower-send.htm", mapOf("voice_id" to voiceId.toString()), observer)
    }

    /**
     * 送花排行
     *
     * @param type 排行类型，从1开始
     */
    fun loadFlowerRank(type: Int, observer: BaseResultObserver<PageResult<FlowerRankEntity>>) {
        // The rank type is sent as its decimal string, so type 1 becomes "1".
        post("/service/voice/voice-flower-rank.htm", mapOf("type" to type.toString()), observer)
    }
}
