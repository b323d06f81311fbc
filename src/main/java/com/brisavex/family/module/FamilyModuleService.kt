/*
 * Handles family web-scheme links by opening the family detail page on the current activity, and
 * forwards dissolve, quit and load-family requests to FamilyController; the lifecycle hooks do
 * nothing.
 */
package com.brisavex.family.module

import app.bridge.HostCallbacks
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.util.toLong
import com.brisavex.family.FamilyDetailActivity
import family.FamilyController

object FamilyModuleService : HostCallbacks {

    fun onLoad() {}

    override fun onInit() {
    }

    override fun onLogChanged(isLog: Boolean) {

    }

    /**
     * Returns true for the two family hosts even when no live activity is available and nothing
     * opens; any other host returns false.
     */
    override fun parseWebScheme(host: String, params: Map<String, String>): Boolean {
        var result = false
        when (host) {
            "familyPreview" -> {
                result = true
                val activity = AppHelper.getCurrentActivity()
                if (activity != null && activity.isActivityAlive()) {
                    val familyId = params["familyId"].toLong()
                    FamilyDetailActivity.start(activity, familyId)
                }
            }

            "familyShare" -> {
                result = true
                val activity = AppHelper.getCurrentActivity()
                if (activity != null && activity.isActivityAlive()) {
                    // Share links prefer the family_id key and fall back to familyId; the page
                    // opens only for an id above zero.
                    val familyId = params["family_id"] ?: params["familyId"]
                    if (familyId.toLong() > 0) {
                        FamilyDetailActivity.start(activity, familyId.toLong())
                    }
                }
            }
        }
        return result
    }

    fun dissolveFamily(familyId: Long, roomId: String) {
        FamilyController.deleteFamily(familyId, roomId)
    }

    fun quitFamily(familyId: Long, roomId: String) {
        FamilyController.leaveFamily(familyId, roomId)
    }

    /**
     * Joining delegates to FamilyController.loadFamily, passing the callback through unchanged.
     */
    fun joinFamily(familyId: Long, callback: ResultCallback<FamilyEntity>?) {
        FamilyController.loadFamily(familyId, callback)
    }
}
