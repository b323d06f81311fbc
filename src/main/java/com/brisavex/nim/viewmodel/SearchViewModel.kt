/*
 * Runs the search screen's lookups: cloud searches for users and families, a local list of the
 * user's own teams, and a keyword search over stored chat messages. Network results are published
 * through LiveData fields, while the chat search hands its grouped result to a callback supplied
 * by the caller. Every network method calls acquireResources before its first request and
 * releaseResources in the last success callback of its chain, so chained requests share one
 * acquisition. Values reach the LiveData fields only inside those callbacks, so observers see
 * changes only after the requests answer.
 */
package com.brisavex.nim.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api2.SearchChatEntity
import app.api2.SearchEntity
import app.api2.SocialApi
import app.chat.history.MessageHistoryManager
import app.ui.BaseViewModel
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.model.entity.family.ReceptionEntity
import com.brisavex.base.module.FamilyManager
import com.brisavex.nim.model.TeamSearch
import com.brisavex.nim.proxy.UserInfoProxy
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

class SearchViewModel : BaseViewModel() {

    /**
     * Holds the combined team list built by loadLocalTeams; it is set once per load, after both
     * room requests have answered.
     */
    val localTeamResult: MutableLiveData<List<TeamSearch>> by lazy { MutableLiveData() }


    /**
     * Latest page of user results; searchUsers and searchUsersAndRefresh both overwrite it, so it
     * holds the most recent reply, not an accumulated list.
     */
    val netUserResult: MutableLiveData<PageResult<UserInfoEntity>> by lazy { MutableLiveData() }
    val netFamilyResult: MutableLiveData<PageResult<FamilyEntity>> by lazy { MutableLiveData() }

    //--- 搜索云端

    fun searchUsers(content: String, pagination: Int) {
        // Paired with the releaseResources call in the success callback below.
        acquireResources()
        SocialApi.searchFriends(content, pagination, object : BaseResultObserver<PageResult<UserInfoEntity>>() {
            override fun onResult2(pageResult: PageResult<UserInfoEntity>) {

                releaseResources()
                netUserResult.value = pageResult
            }
        })
    }

    /**
     * Searches the first page of both users and families under one acquisition: the family request
     * starts only inside the user callback, so users are published first and releaseResources
     * waits until the family page arrives.
     */
    fun searchUsersAndRefresh(content: String) {
        acquireResources()
        SocialApi.searchFriends(content, 1, object : BaseResultObserver<PageResult<UserInfoEntity>>() {
            override fun onResult2(pageResult: PageResult<UserInfoEntity>) {

                netUserResult.value = pageResult

                SocialApi.searchFamilies(content, 1, object : BaseResultObserver<PageResult<FamilyEntity>>() {
                    override fun onResult2(pageResult: PageResult<FamilyEntity>) {

                        releaseResources()
                        netFamilyResult.value = pageResult
                    }
                })
            }
        })
    }

    /**
     * Same shape as searchUsers, but for families; pagination is passed through unchanged.
     */
    fun searchFamilies(content: String, pagination: Int) {
        acquireResources()
        SocialApi.searchFamilies(content, pagination, object : BaseResultObserver<PageResult<FamilyEntity>>() {
            override fun onResult2(pageResult: PageResult<FamilyEntity>) {

                releaseResources()
                netFamilyResult.value = pageResult
            }
        })
    }

    //依次加入当前家族、家族列表与接待室列表
    fun loadLocalTeams() {
        // Entries are added in call order: the current family tagged 1, then managed rooms tagged
        // 2, then reception rooms tagged 3. Both callbacks capture this list, and it is published
        // only at the end.
        val list = ArrayList<TeamSearch>()
        // The current family entry is added synchronously, before any request. family!! relies on
        // hasFamily meaning currentFamily is set, and attributes[0] needs at least one attribute.
        if (FamilyManager.instance.hasFamily()) {
            val family = FamilyManager.instance.currentFamily
            list.add(TeamSearch(
                    1,
                    family!!.photo,
                    family.familyId,
                    family.roomId,
                    family.familyName,
                    family.familyType.startColor,
                    family.attributes[0].attrName,
                    family.level,
                    activeLevel = family.activeLevel
            ))
        }
        acquireResources()
        SocialApi.getManageRooms(object : BaseResultObserver<PageResult<ReceptionEntity>>() {
            override fun onResult2(pageResult: PageResult<ReceptionEntity>) {

                // A null or empty page adds nothing, but the reception request below still runs,
                // so this callback always leads on to the publish step.
                if (!pageResult.content.isNullOrEmpty()) {
                    pageResult.content!!.forEach {
                        // Managed rooms fall back to an empty photo and attribute name when owner
                        // or attributes are missing. The numeric roomId is turned into a string
                        // both for the id field and for the name formatter.
                        list.add(TeamSearch(
                                2,
                                it.owner?.photo ?: "",
                                it.familyId,
                                it.roomId.toString(),
                                FamilyManager.instance.formatFamilyName(it.name, it.roomId.toString()),
                                it.familyType?.startColor,
                                it.attributes?.get(0)?.attrName ?: "",
                                it.level,
                                activeLevel = it.activeLevel
                        ))
                    }
                }

                // Reception rooms are requested only after managed rooms answer, which keeps
                // entries tagged 2 ahead of those tagged 3.
                SocialApi.getReceptionRooms(object : BaseResultObserver<PageResult<ReceptionEntity>>() {
                    override fun onResult2(pageResult: PageResult<ReceptionEntity>) {

                        releaseResources()
                        if (!pageResult.content.isNullOrEmpty()) {
                            pageResult.content!!.forEach {
                                // Reception entries carry no family id, colour, attribute or
                                // level; only the photo, room id and formatted name are kept.
                                list.add(TeamSearch(
                                        3,
                                        it.owner?.photo ?: "",
                                        null,
                                        it.roomId.toString(),
                                        FamilyManager.instance.formatReceptionName(it.name),
                                        null,
                                        "",
                                        null,
                                        activeLevel = null
                                ))
                            }
                        }
                        // Published only here, so observers never see a partial list from the
                        // earlier steps.
                        localTeamResult.value = list
                    }
                })
            }
        })
    }

    /**
     * Groups raw message history into one search entry per session, appends the entries to
     * listSearchChat and reports through callback. A null or empty source reports the list
     * unchanged.
     */
    private fun groupSearchResults(callback: ResultCallback<List<SearchEntity>>, listSearchChat: MutableList<SearchEntity>, sourceList: List<IMMessage>?) {

        if (sourceList.isNullOrEmpty()) {
            callback.onResult(listSearchChat)
            return
        }

        // LinkedHashMap keeps sessions in first-seen order, so the result follows the order of
        // sourceList.
        val listFriend = LinkedHashMap<String, MutableList<SearchChatEntity>?>()
        val listTeam = LinkedHashMap<String, MutableList<SearchChatEntity>?>()
        val listHomeFamily = ArrayList<SearchChatEntity>()

        //第1步，对以下三种类型的消息进行分组
        sourceList.forEach {

            // Only text messages are grouped; all others are skipped, whatever their session type.
            if (it.msgType != MsgTypeEnum.text) {
                return@forEach
            }

            // P2P messages count only when the session's parsed uid is above 10000 and the account
            // is a friend; other P2P messages are dropped.
            if (it.sessionType == SessionTypeEnum.P2P) {

                //用户聊天
                if (AccountFormatter.parseUid(it.sessionId) > 10000 && UserInfoProxy.instance.isFriend(it.sessionId)) {

                    if (listFriend.containsKey(it.sessionId)) {
                        // The stored list is copied, extended and put back. Once a session holds
                        // 999 messages, further ones are ignored.
                        val sessionDate = listFriend[it.sessionId]!!.toMutableList()
                        //--- 优化：每个session最多保存999条
                        if (sessionDate.size < 999) {
                            sessionDate.add(SearchChatEntity(it.sessionId, it.uuid, it.content, it.time))
                            listFriend[it.sessionId] = sessionDate
                        }
                    } else {
                        val sessionDate = ArrayList<SearchChatEntity>()
                        sessionDate.add(SearchChatEntity(it.sessionId, it.uuid, it.content, it.time))
                        listFriend[it.sessionId] = sessionDate
                    }
                }
            }

            // A team message whose session is the current family's room goes into the single home
            // list, capped at 999. Every other team session gets its own list in listTeam.
            if (it.sessionType == SessionTypeEnum.Team && FamilyManager.instance.hasFamily() && it.sessionId == FamilyManager.instance.currentFamily?.roomId) {

                //home家聊天
                //--- 优化：每个session最多保存999条
                if (listHomeFamily.size < 999) {
                    listHomeFamily.add(SearchChatEntity(it.sessionId, it.uuid, it.content, it.time))
                }
            } else if (it.sessionType == SessionTypeEnum.Team) {

                //族群聊天
                if (listTeam.containsKey(it.sessionId)) {
                    val sessionDate = listTeam[it.sessionId]!!.toMutableList()
                    //--- 优化：每个session最多保存999条
                    if (sessionDate.size < 999) {
                        sessionDate.add(SearchChatEntity(it.sessionId, it.uuid, it.content, it.time))
                        listTeam[it.sessionId] = sessionDate
                    }
                } else {
                    val sessionDate = ArrayList<SearchChatEntity>()
                    sessionDate.add(SearchChatEntity(it.sessionId, it.uuid, it.content, it.time))
                    listTeam[it.sessionId] = sessionDate
                }
            }
        }

        //第2步，生成搜索结果
        if (listFriend.isNotEmpty()) {
            // Output order is one entry tagged 9 per friend session, then one entry tagged 10 for
            // the home room if it has messages, then one tagged 10 per other team. Example:
            // messages from friend A, home room H, team X and then A again give [9: A with 2
            // chats, 10: H with 1, 10: X with 1].
            for (key in listFriend.keys) {

                val sessionDate = listFriend[key]
                val searchEntity = SearchEntity(9, listChat = sessionDate)
                listSearchChat.add(searchEntity)
            }
        }

        if (listHomeFamily.isNotEmpty()) {

            val searchEntity = SearchEntity(10, listChat = listHomeFamily)
            listSearchChat.add(searchEntity)
        }
        if (listTeam.isNotEmpty()) {
            for (key in listTeam.keys) {

                val sessionDate = listTeam[key]
                val searchEntity = SearchEntity(10, listChat = sessionDate)
                listSearchChat.add(searchEntity)
            }
        }

        // Reached on the non-empty path; together with the early return, the callback fires
        // exactly once per call.
        callback.onResult(listSearchChat)
    }

    /**
     * Searches stored messages for key with the current time as the end time, passes count through
     * (200000 by default), and hands the reply to groupSearchResults.
     */
    fun searchChats(key: String, count: Int = 200000, callback: ResultCallback<List<SearchEntity>>) {

        // A fresh list is made for each call, so results from earlier searches are not carried
        // over.
        val listSearchChat = ArrayList<SearchEntity>()

        MessageHistoryManager.searchMessages(key, null, System.currentTimeMillis(), count) { list -> groupSearchResults(callback, listSearchChat, list) }
    }
}
