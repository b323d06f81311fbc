/*
 * Lists the player's lifecycle states, from not yet prepared to released.
 */
package com.ss.ugc.android.alpha_player.player

/**
 * ## [PlayerState]
 *
 * 播放器当前的工作状态
 */
enum class PlayerState {
    NOT_PREPARED,
    PREPARED,
    STARTED,
    PAUSED,
    STOPPED,
    RELEASE
}
