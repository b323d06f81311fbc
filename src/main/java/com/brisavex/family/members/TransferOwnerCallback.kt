/*
 * Handles the reply to a chief transfer: sends the new-chief notice with the chosen member's
 * nickname, closes the member screen, posts FAMILY_UPDATED and refreshes the current family so
 * that other screens see the new owner.
 */
package com.brisavex.family.members

import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.module.FamilyManager
import family.FamilyController

class TransferOwnerCallback(private val member: FamilyEntity.Member, private val activity: FamilyMembersActivity) : BaseResultObserver<Result<Any>>() {
    override fun onResult2(result: Result<Any>) {
        FamilyController.sendNewChiefNotice(member.member.nickName)
        activity.hideLoading()
        activity.finish()
        NotificationCenter.getInstance().postNotification(NotificationCenter.FAMILY_UPDATED)
        FamilyManager.refreshCurrentFamily(null, true)
    }
}
