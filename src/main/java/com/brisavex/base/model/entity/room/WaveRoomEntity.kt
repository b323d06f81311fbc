/*
 * Holds a voice room and keeps its seat list consistent. init() must run after members is set: it
 * removes the seat matching the room uid, numbers the rest, indexes them in allMemberIndex, and
 * collects holders in allHolder while playing their streams and setting the self flags.
 * fullMemberIndexs() fills missing seats with empty ones. replaceMember() swaps seats and falls
 * back to allMemberIndex.
 */
package com.brisavex.base.model.entity.room

import com.brisavex.base.components.ZegoManager
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity

class WaveRoomEntity : IEntity {
    var title: String = ""
    var background: String = ""
    var joinMode: Int = 0
    private var likeNum: Int = 0
    var members: MutableList<Member>? = null
    var status: Int = 0
        private set
    var uid: Long = 0
    var userNum: Int = 0
        private set
    var voiceId: Long = 0
    val chatRoom: String = ""
    var roomIdZego: String = ""
    val createTime: String = ""
    private var soundType: Int = 0
    var level: Int = 0
        private set

    /**
     * 获取全部麦位，缺失的麦位补齐为空麦位
     */
    fun fullMemberIndexs(): Map<Int, Member?> {
        // Seats are keyed by index before duplicates are checked, so a seat whose real user
        // already sits at an earlier seat stays in the map but loses its uid and member; e.g. one
        // user at seats 0 and 3 leaves seat 3 empty.
        val map = HashMap<Int, Member?>()

        members?.apply {
            val holders = ArrayList<Long>()
            this.forEach {
                map[it.index] = it
                if (it.member != null && it.member!!.isReal) {
                    if (holders.contains(it.member!!.uid)) {
                        it.uid = 0
                        it.member = null
                        return@forEach
                    }
                    holders.add(it.member!!.uid)
                }
            }
        } ?: run {
            // With no list yet, every index from 0 to 8 below becomes a new empty seat.
            this.members = ArrayList()
        }

        // Each missing index gets a new Member in both the list and the map, so the result holds
        // at least keys 0 through 8.
        for (index in 0..8) {
            if (map[index] == null) {
                val member = Member(index)
                this.members!!.add(member)
                map[index] = member
            }
        }
        return map
    }

    fun getAllAccounts(masterIsHolder: Boolean): List<String> {
        val list: MutableList<String> = ArrayList()
        // The owner's account, built from the room uid, comes first only when the caller says the
        // owner holds a seat; seats without a user give a blank account and are skipped.
        if (masterIsHolder && uid > 0) {
            list.add(AccountFormatter.getAccount(uid))
        }

        members?.forEach {
            if (it.account.isNotBlank()) {
                list.add(it.account)
            }
        }
        return list
    }

    /**
     * 数据处理
     */
    fun init(){
        if(members == null || members?.isEmpty() == true){
            members = ArrayList()
        }

        // help ends up as the last seat whose uid equals the room uid; that seat gets no sort,
        // index or stream, and is removed only after the loop ends, not during iteration.
        var help: Member? = null
        var sort = 0
        members?.forEach {
            if(it.uid == uid.toLong()){
                help = it
            } else {
                // sort counts only the remaining seats in list order, e.g. owner seat then seats 1
                // and 2 give sorts 0 and 1.
                it.sort = sort++
                allMemberIndex[it.index] = it

                // 拉流
                if(it.isHolder){
                    allHolder.add(it)
                    ZegoManager.playCachedStream(it.uid)
                    if(it.uid == UserManager.getUid2()){
                        isSelfHolder = true
                        isSelfVisitor = false
                    }
                }
            }
        }
        help?.apply {
            members?.remove(this)
        }
    }

    /**
     * 是否是房主
     */
    val isSelfMaster: Boolean
        get() = uid == UserManager.getUid2()

    /**
     * 是否自己主播
     */
    var isSelfHolder: Boolean = false

    /**
     * 是否是访客状态
     */
    var isSelfVisitor: Boolean = true

    var author: UserInfoEntity? = null

    // 列表卡片的高度，只在本地使用
    @Transient
    var itemHeight: Int = 0

    /**
     * Reading never gives null: with no author a new UserInfoEntity is returned each time without
     * being stored, so changes to it are lost.
     */
    var masterInfo: UserInfoEntity
        get() = author ?: UserInfoEntity()
        set(value) {
            author = value
        }

    fun isMaster(uid: String?): Boolean {
        // Compares against the owner's neteaseAccid, ignoring case.
        return uid != null && masterInfo.neteaseAccid.equals(uid, true)
    }

    fun isMaster(uid: Long): Boolean {
        return uid > 0 && this.uid == uid
    }

    fun getMemberByUid(uid: Long): Member? {
        members?.apply {
            this.forEach {
                if (it.uid == uid) {
                    return it
                }
            }
        }
        return null
    }

    fun addLikeNum() {
        ++likeNum
    }

    fun getLikeContent(): String{
        return AccountFormatter.transformInt(likeNum)
    }

    // 房间类型
    fun isHD() = soundType == 1
    fun isLock() = joinMode == 1
    fun isValid() = voiceId > 0 && status == 1

    /**
     * Filled by init() keyed by seat index; replaceMember reads it to restore a seat.
     */
    val allMemberIndex: MutableMap<Int, Member> = LinkedHashMap()

    /**
     * Seats whose user has a positive uid, collected by init().
     */
    val allHolder: MutableList<Member> = ArrayList()

    /**
     * 麦位实体类
     */
    class Member(
            // 0~8, 0表示房主
            var index: Int,
    ) : IEntity {
        // 0所有人可上麦 1房主开麦
        var lockStatus: Int = 0
        // 头像昵称id
        var memberId: Long = 0
        var musicFlag: Int = 0
        // 麦位排序
        var sort: Int = 0
        var adminFlag: Int = 0
        // 在麦上闭麦的人
        var muteFlag: Int = 0
        // 1离开房间，0已加入
        private var quitFlag: Int = 0
        // 主播握有的唯一Uid
        var uid: Long = 0
        // 语音id
        var voiceId: Long = 0

        var member: UserInfoEntity? = null

        val isLock get() = lockStatus == 1
        val isMySelf get() = this.uid == UserManager.getUid2()
        val isHolder: Boolean get() = member != null && member!!.uid > 0
        val isMaster get() = index == 0
        val isQuitForMaster get() = (index == 0 && quitFlag == 1)
        val account get() = member?.neteaseAccid ?: ""

        // Compares only index, lock status, uid and voiceId; user info and flags are ignored.
        fun isSame(compare: Member?): Boolean {
            return if (compare == null) {
                false
            } else compare.index == index
                    && compare.lockStatus == lockStatus
                    && compare.uid == uid
                    && compare.voiceId == voiceId
        }

        // Copies seat identity and user, but not musicFlag, sort, adminFlag, muteFlag or quitFlag.
        fun copy(source: Member) {
            index = source.index
            lockStatus = source.lockStatus
            memberId = source.memberId
            uid = source.uid
            voiceId = source.voiceId
            member = source.member
        }
    }

    /**
     * With old given, a missing new falls back to the seat at old's index in allMemberIndex, then
     * to an empty seat, and takes old's list position found by equality; if old is absent nothing
     * changes but the candidate is still returned. With old null, new is appended.
     */
    fun replaceMember(old: Member?, new: Member?): Member? {
        var replace: Member? = new
        if (members == null) {
            members = ArrayList()
        }

        if (old != null) {
            // 未指定新对象时，取原麦位上的对象
            if (replace == null) {
                replace = allMemberIndex[old.index]
            }
            // 替换对象
            val index = members!!.indexOf(old)
            if (index >= 0) {
                if (replace == null) replace = Member(old.index)
                members!![index] = replace
            }
        } else if (replace != null) {
            members?.add(replace)
        }
        return replace
    }
}
