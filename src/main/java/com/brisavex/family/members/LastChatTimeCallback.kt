/*
 * Receives a page of chat records, maps each uid to a relative-day label, writes a last-chat text
 * onto every family member, and then rebuilds the activity's list. The rebuild also happens when
 * the page has no content.
 */
package com.brisavex.family.members

import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.util.DateUtil
import com.brisavex.family.model.entity.ChatRecord

class LastChatTimeCallback(private val activity: FamilyMembersActivity, private val showLoading: Boolean) : BaseResultObserver<PageResult<ChatRecord>>() {
    override fun onResult2(result: PageResult<ChatRecord>) {
        if (result.hasContent) {
            val recordKVs: MutableMap<Long, String> = LinkedHashMap()
            for (record in result.content!!) {
                // A later record for the same uid replaces an earlier one; a date that cannot be
                // parsed gets the no-record text.
                recordKVs[record.uid] = DateUtil.parseRelativeDay(record.date) ?: "无发言记录"
            }
            for (mem in activity.familyMembers!!) {
                if (recordKVs.containsKey(mem.uid)) {
                    mem.lastChatTime = "最后发言：" + recordKVs[mem.uid]
                } else {
                    mem.lastChatTime = "无发言记录"
                }
            }
        }
        activity.refreshMembersList(showLoading)
    }
}
