package com.ss.ugc.android.alpha_player.model

/**
 * ## [AlphaVideoViewType]
 *
 * 视频渲染模式
 */
enum class AlphaVideoViewType {

    /**
     * OpenGL ES 渲染到 TextureView
     */
    GL_TEXTURE_VIEW,

    /**
     * OpenGL ES 渲染到 SurfaceView
     */
    GL_SURFACE_VIEW
}
