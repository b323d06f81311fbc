/*
 * Collects chat room members with two chained SDK requests: online normal members first, then
 * guests, each with a limit of 100. The request callback carries the gathered list and the current
 * query type from one request to the next. The outer callback fires after the guest query succeeds
 * or as soon as either query fails.
 */
package app.chat.history

import com.brisavex.base.library.ResultCallback
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember

object ChatRoomMemberFetcher {

    private fun queryMembers(roomId: String, callback: ResultCallback<MutableList<ChatRoomMember>?>, type: MemberQueryType = MemberQueryType.ONLINE_NORMAL, members: MutableList<ChatRoomMember>? = null) {
        val call = NIMClient.getService(ChatRoomService::class.java).fetchRoomMembers(roomId, type, 0, 100)
        call.setCallback(MemberFetchCallback(members, type, callback, roomId) )
    }

    fun fetchMembers(roomId: String, callback: ResultCallback<MutableList<ChatRoomMember>?>) {
        queryMembers(roomId, callback)
    }

    class MemberFetchCallback(private val members: MutableList<ChatRoomMember>?
        , private val type: MemberQueryType, private val callback: ResultCallback<MutableList<ChatRoomMember>?>, private val roomId: String): RequestCallback<List<ChatRoomMember>?> {
        /**
         * A null page adds nothing. For example, 3 normal members and then 2 guests give one list
         * of 5, delivered after the second request.
         */
        override fun onSuccess(param: List<ChatRoomMember>?) {
            val list = members ?: ArrayList<ChatRoomMember>()
            if(param != null) {
                list.addAll(param)
            }
            if(type == MemberQueryType.GUEST) {
                callback.onResult(list)
            } else {
                queryMembers(roomId, callback, MemberQueryType.GUEST, list)
            }
        }

        /**
         * Delivers what was gathered so far: null if the first query failed, or the normal-member
         * list if the guest query failed.
         */
        override fun onFailed(code: Int) {
            callback.onResult(members)
        }

        override fun onException(exception: Throwable?) {
            callback.onResult(members)
        }

    }

}
