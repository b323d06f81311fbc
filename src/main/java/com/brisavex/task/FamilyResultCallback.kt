/*
 * Handles the result of a family lookup: with no family it opens the main page on a fixed tab,
 * otherwise it asks FamilyManager to join the returned family id.
 */
package com.brisavex.task

import com.brisavex.base.library.ResultCallback as OnResultListener
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.FamilyManager

internal object FamilyResultCallback : OnResultListener<FamilyEntity> {
  override fun onResult(family: FamilyEntity?) {
    if (family == null) {
      // 没有加入家族，去加家
      AppRouter.openMainPageSwitchToTab(2, 2)
    } else {
      FamilyManager.joinFamily(family.familyId)
    }
  }
}
