/*
 * Configures Glide to keep its disk cache in the app's internal cache directory, and turns off
 * scanning the manifest for older Glide modules.
 */
package com.brisavex.base

import android.content.Context
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory as DiskCacheFactory
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.annotation.GlideModule

@GlideModule
class MyAppGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setDiskCache(DiskCacheFactory(context))
    }

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
