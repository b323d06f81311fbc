/*
 * Binds one search result row to the shared family card layout, choosing which parts of the card
 * appear from the entity's numeric type: types 1 and 2 are users, 4 is a team room, 5 is a family,
 * and 9 and 10 are chat records with a user or in a team. convert first hides every optional
 * section, and then the branch for the type reveals and fills only its own parts. Most text that
 * may contain the query passes through searchText, which colours the first match of
 * NimChatCache.currentTitle. The chat branches also read NimChatCache to trim or summarise the
 * matched records, and the team branch looks up its team through getTeam in the cached team
 * results.
 */
package com.brisavex.nim.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import app.api2.NimChatCache
import app.api2.SearchEntity
import app.binding2.FamilyCardBinding
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.nim.R
import com.brisavex.nim.model.TeamSearch
import com.brisavex.nim.proxy.UserInfoProxy

class SearchImHolder(adapter: SearchResultAdapter) :
    ItemConverter<SearchResultAdapter?, BaseViewHolder?, SearchEntity?>(adapter) {

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseViewHolder?,
        item: SearchEntity?,
        position: Int,
        isScrolling: Boolean
    ) {
        // A null holder or item is skipped before any view is touched.
        if (holder == null || item == null) return
        // The row click target is registered on every bind, even when a later check returns early.
        holder.addOnClickListener(R.id.flImSearch)
        val activity = AppHelper.findActivity(holder.itemView.context)
        // Avatars need the activity's image request manager, so binding stops without touching
        // views when the context is not a BaseActivity or the activity has no manager.
        if (activity !is BaseActivity) return
        val requestManager = activity.requestManager ?: return
        val viewBinding = FamilyCardBinding.bind(holder.itemView)
        // Every optional section is hidden and the container is shown before the type branch runs,
        // so a recycled row bound earlier to another type does not keep its avatar, ID row, family
        // block or button.
        viewBinding.familyAvatar.visibility = View.GONE
        viewBinding.friendAvatar.visibility = View.GONE
        viewBinding.reception.visibility = View.GONE
        viewBinding.idLayout.visibility = View.GONE
        viewBinding.familyLayout.visibility = View.GONE
        viewBinding.applyButton.visibility = View.GONE
        viewBinding.container.visibility = View.VISIBLE
        // Types not listed leave the card with only the container visible.
        when (item.type) {
            // user matched by name, alias shown separately
            1 -> {
                val usrInfo = item.userInfoEntity ?: return
                viewBinding.friendAvatar.visibility = View.VISIBLE
                viewBinding.friendAvatar.setUserInfo(requestManager, usrInfo)
                // When the alias differs from the nickname, the alias goes in its own field and
                // the nickname is wrapped in full-width parentheses: alias "Amy" with nickname
                // "Lee" gives alias "Amy" and name "（Lee）". When they match, the alias is cleared
                // and the name is the plain nickname.
                if (usrInfo.aliasName != usrInfo.nickName) {
                    viewBinding.alias.text = searchText(usrInfo.aliasName)
                } else {
                    viewBinding.alias.text = ""
                }
                viewBinding.name.text = searchText(
                    if (usrInfo.aliasName != usrInfo.nickName) "（" + usrInfo.nickName + "）" else usrInfo.nickName
                )
                viewBinding.idLayout.visibility = View.VISIBLE
                viewBinding.idTip.text = "ID："
                // The uid is passed through searchText as well, so a query matching part of the ID
                // is coloured.
                viewBinding.idText.text = searchText(usrInfo.uid.toString())
            }
            // user that can be added as a friend
            2 -> {
                val userInfoEntity = item.userInfoEntity ?: return
                viewBinding.friendAvatar.visibility = View.VISIBLE
                viewBinding.friendAvatar.setUserInfo(requestManager, userInfoEntity)
                viewBinding.name.text = searchText(userInfoEntity.nickName)
                viewBinding.idLayout.visibility = View.VISIBLE
                viewBinding.idTip.text = "ID："
                viewBinding.idText.text = searchText(userInfoEntity.uid.toString())
                // Only users who are not friends get the visible button and its click target; for
                // friends the button stays hidden.
                if (!UserInfoProxy.isFriendUid(userInfoEntity.uid)) {
                    viewBinding.applyButton.visibility = View.VISIBLE
                    viewBinding.applyButton.text = "+好友"
                    holder.addOnClickListener(R.id.tvApply)
                }
                // The disabled state and the label both follow check and override the label set
                // above: "已申请" when check is true, "+好友" otherwise.
                viewBinding.applyButton.setSuperDisable(userInfoEntity.check)
                viewBinding.applyButton.text = if (userInfoEntity.check) "已申请" else "+好友"
            }
            // team room
            4 -> {
                val teamSearch = item.teamSearch ?: return
                viewBinding.familyAvatar.visibility = View.VISIBLE
                viewBinding.familyAvatar.loadTeamAvatar(teamSearch.roomId, teamSearch.roomPhoto)
                viewBinding.name.text = searchText(teamSearch.roomName)
                // The family ID shows only for a team that has a family ID and no matched member
                // names; when member names are present they take over the same ID row below.
                if (teamSearch.familyId != null && teamSearch.memberName.isNullOrEmpty()) {
                    viewBinding.idLayout.visibility = View.VISIBLE
                    viewBinding.idTip.text = "家族ID："
                    viewBinding.idText.text = searchText(teamSearch.familyId.toString())
                }
                // Up to three matched member names are shown. The first goes in idText, and the
                // second and third go in their own fields prefixed with "、". For example,
                // ["A","B"] gives "A", "、B" and an empty third field. Each name is highlighted on
                // its own.
                if (!teamSearch.memberName.isNullOrEmpty()) {
                    viewBinding.idLayout.visibility = View.VISIBLE
                    viewBinding.idTip.text = "包含："
                    if (teamSearch.memberName.isNotEmpty()) {
                        viewBinding.idText.text = searchText(teamSearch.memberName[0])
                    }
                    if (teamSearch.memberName.size > 1) {
                        viewBinding.familyMember1.text = searchText("、" + teamSearch.memberName[1])
                    } else {
                        viewBinding.familyMember1.text = ""
                    }
                    if (teamSearch.memberName.size > 2) {
                        viewBinding.familyMember2.text = searchText("、" + teamSearch.memberName[2])
                    } else {
                        viewBinding.familyMember2.text = ""
                    }
                }
                // The level and activity block appears only when the team type is not 3, the level
                // is not -1 and no member names matched.
                if (teamSearch.type != 3
                    && (teamSearch.level == null || teamSearch.level != -1)
                    && teamSearch.memberName.isNullOrEmpty()
                ) {
                    viewBinding.familyLayout.visibility = View.VISIBLE
                    viewBinding.familyLevel.text = teamSearch.level.toString()
                    viewBinding.familyLevel.setColorNormal(teamSearch.getLevelColor())
                    viewBinding.activeLevel.text = teamSearch.getActiveLevelValue()
                    if (teamSearch.attrName != null) {
                        // The cast requires attTag's background to be a GradientDrawable; any
                        // other drawable throws ClassCastException.
                        val drawable =
                            viewBinding.attTag.background as GradientDrawable
                        drawable.setColor(ViewStyleUtils.parseColorSafe(teamSearch.startColor))
                        viewBinding.attTag.text = teamSearch.attrName
                        viewBinding.attTag.visibility = View.VISIBLE
                    } else {
                        viewBinding.attTag.visibility = View.GONE
                    }
                }
            }
            // family
            5 -> {
                val familyEntity = item.familyEntity ?: return
                viewBinding.familyAvatar.visibility = View.VISIBLE
                viewBinding.familyAvatar.loadTeamAvatar(familyEntity.roomId, familyEntity.photo)
                viewBinding.name.text = searchText(familyEntity.familyName)
                viewBinding.idLayout.visibility = View.VISIBLE
                viewBinding.idTip.text = "家族ID："
                viewBinding.idText.text = searchText(familyEntity.familyId.toString())
                // The join button and its click target appear only when the current user has no
                // family.
                if (!FamilyManager.hasFamily()) {
                    viewBinding.applyButton.visibility = View.VISIBLE
                    viewBinding.applyButton.text = "加入"
                    holder.addOnClickListener(R.id.tvApply)
                }
                viewBinding.familyLayout.visibility = View.VISIBLE
                viewBinding.familyLevel.text = familyEntity.level.toString()
                viewBinding.familyLevel.setColorNormal(familyEntity.levelColor)
                viewBinding.activeLevel.text = familyEntity.activeLevelValue
                // The attribute tag shows when attributes is non-empty. Its colour changes only
                // when familyType has a startColor, and its text is the first attribute's name,
                // set only if that name is not blank.
                if (familyEntity.attributes != null && familyEntity.attributes.size > 0) {
                    val drawable = viewBinding.attTag.background as GradientDrawable
                    viewBinding.attTag.visibility = View.VISIBLE
                    if (familyEntity.familyType != null && familyEntity.familyType.startColor != null) {
                        drawable.setColor(ViewStyleUtils.parseColorSafe(familyEntity.familyType.startColor))
                    }
                    val attrName = familyEntity.attributes[0].attrName
                    if (StringUtil.isNotBlank(attrName)) {
                        viewBinding.attTag.text = attrName
                    }
                } else {
                    viewBinding.attTag.visibility = View.GONE
                }
            }
            // chat records with a user
            9 -> {
                // A chat item without records renders nothing beyond the reset card.
                if (item.listChat.isNullOrEmpty()) return
                val chat = item.listChat[0]
                // The session ID is turned into a uid to look up the cached user; if the user is
                // unknown, the whole container is hidden and the row shows no card.
                val userInfoEntity = UserInfoProxy.findUser(
                    AccountFormatter.toUid(
                        chat.sessionId
                    )
                )
                if (userInfoEntity == null) {
                    viewBinding.container.visibility = View.GONE
                    return
                }
                viewBinding.friendAvatar.visibility = View.VISIBLE
                viewBinding.friendAvatar.setUserInfo(requestManager, userInfoEntity)
                // Unlike type 1, the name here is not highlighted and the alias comes first: alias
                // "Amy" with nickname "Lee" gives "Amy（Lee）".
                viewBinding.name.text =
                    if (userInfoEntity.aliasName != userInfoEntity.nickName) userInfoEntity.aliasName + "（" + userInfoEntity.nickName + "）" else userInfoEntity.aliasName
                viewBinding.idLayout.visibility = View.VISIBLE
                if (item.listChat.size == 1) {
                    // For one record the text is cut to start at the search keyword so the match
                    // is visible; if the keyword is not found the whole text is shown.
                    val i = chat.content.indexOf(NimChatCache.currentTitle)
                    val text = chat.content.substring(maxOf(i, 0))
                    viewBinding.idText.text = searchText(text)
                } else {
                    // With several records the line summarises the count instead. A query longer
                    // than ten characters is cut to its first nine plus "...", while a
                    // ten-character query stays whole. For 3 records the prefix "3条与" has length
                    // 3, and adding 1 for the opening quote puts the highlight at index 4. The
                    // highlight then spans the keyword, including any "...".
                    val keyword =
                        if (NimChatCache.currentTitle.length > 10) NimChatCache.currentTitle.substring(
                            0,
                            9
                        ) + "..." else NimChatCache.currentTitle
                    viewBinding.idText.text = searchText(
                        item.listChat.size.toString() + "条与" + "\"" + keyword + "\"" + "相关的聊天内容",
                        (item.listChat.size.toString() + "条与").length + 1,
                        keyword.length
                    )
                }
            }
            // chat records in a team
            10 -> {
                if (item.listChat.isNullOrEmpty()) return
                val chat = item.listChat[0]
                // The team is found by room ID in NimChatCache.teamSearchResults; if there is no
                // match, the container is hidden.
                val team = getTeam(chat.sessionId)
                if (team == null) {
                    viewBinding.container.visibility = View.GONE
                    return
                }
                viewBinding.familyAvatar.visibility = View.VISIBLE
                viewBinding.familyAvatar.loadTeamAvatar(team.roomId, team.roomPhoto)
                // The room name is set as plain text without highlighting.
                viewBinding.name.text = team.roomName
                viewBinding.idLayout.visibility = View.VISIBLE
                if (item.listChat.size == 1) {
                    // Trims the text to start at the match, as the single-record user branch does.
                    val i = chat.content.indexOf(NimChatCache.currentTitle)
                    val text = chat.content.substring(maxOf(i, 0))
                    viewBinding.idText.text = searchText(text)
                } else {
                    val keyword =
                        if (NimChatCache.currentTitle.length > 10) NimChatCache.currentTitle.substring(
                            0,
                            9
                        ) + "..." else NimChatCache.currentTitle
                    // The start index is the length of the prefix including the quote, e.g.
                    // "3条与\"" gives 4, the same position the user branch reaches by adding 1.
                    viewBinding.idText.text = searchText(
                        item.listChat.size.toString() + "条与" + "\"" + keyword + "\"" + "相关的聊天内容",
                        (item.listChat.size.toString() + "条与\"").length,
                        keyword.length
                    )
                }
            }
        }
    }

    /**
     * Colours an explicit range of keyword in main_blue, and a negative index leaves the text
     * plain. indexOf + length must not pass the text's end, or setSpan throws. For
     * "3条与\"hello\"相关的聊天内容" with 4 and 5, the span covers "hello".
     */
    private fun searchText(keyword: String, indexOf: Int, length: Int): SpannableStringBuilder {
        val builder = SpannableStringBuilder(keyword)
        if (indexOf > -1) {
            builder.setSpan(
                ForegroundColorSpan(AppHelper.getColor(R.color.main_blue)),
                indexOf,
                indexOf + length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return builder
    }

    /**
     * Scans linearly and returns the first cached team search result whose roomId equals
     * sessionId, or null when none matches.
     */
    private fun getTeam(sessionId: String?): TeamSearch? {
        for (search in NimChatCache.teamSearchResults) {
            if (search.roomId == sessionId) {
                return search
            }
        }
        return null
    }

    /**
     * Colours only the first occurrence of NimChatCache.currentTitle in keyword, and a text
     * without the query comes back uncoloured. For example, "Alice Wang" with the query "Wang"
     * finds index 6 and colours characters 6 to 10.
     */
    private fun searchText(keyword: String): SpannableStringBuilder {
        val nikeName = keyword.indexOf(NimChatCache.currentTitle)
        val builder = SpannableStringBuilder(keyword)
        if (nikeName > -1) {
            builder.setSpan(
                ForegroundColorSpan(
                    AppHelper.getColor(
                        R.color.main_blue
                    )
                ),
                nikeName,
                nikeName + NimChatCache.currentTitle.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return builder
    }
}
