package com.brisavex.party.proxy

/**
 * 切换状态回调接口
 */
interface PartySwitchCallback {
    /**
     * 扬声器开关回调
     * @param isOpen true: 打开, false: 关闭
     */
    fun onSpeakerChanged(isOpen: Boolean)

    /**
     * 麦克风开关回调
     * @param isOpen true: 打开, false: 关闭
     */
    fun onMicChanged(isOpen: Boolean)

    /**
     * Both values are required; only the seat is typed Long here, while the room id is an Int.
     */
    fun onSeatUpdated(seat: Long,chatRoomId:Int)
}
