/*
 * Holds one party room's state: seats, owner, managers, flags and counters, with raw integer codes
 * turned into boolean checks, display labels, icons and colors. init() walks the seats once. It
 * assigns display orders, copies sex and dress photo, masks names in the meeting topic and starts
 * cached streams. It then builds ownMember and derives the current user's role flags.
 * getHoldMembers and getHoldMembersExcludeOwner fill private caches only while they are empty, so
 * lookups through getMember, isVisitor and isLoveEachOther see seats as they were at first use.
 * Nothing here clears those caches.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep
import com.brisavex.base.components.ZegoManager
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfo
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.mask.model.entity.MaskManagerEntity
import com.brisavex.party.R

/**
 * 房间信息实体
 */
@Keep
class PartyRoomEntity : IEntity {
    val cid: String? = ""

    /**
     * 房间背景图
     */
    var background: String = ""

    val color: String? = ""

    /**
     * 聊天界面背景
     */
    val chatBackground: String? = ""

    /**
     * 聊天室id
     */
    val chatRoom: String? = ""

    /**
     * 房间id
     */
    val danceId: Long = -1

    /**
     * 房间属性 1:文字 2:语音 10:CP 20:交友
     */
    var danceType: Int = 1
        get() = field
        set(value) {
            field = value
        }

    /**
     * 房间性别 1:男
     */
    var sexType: Int = 1
        get() = field
        set(value) {
            field = value
        }

    /**
     * 房间状态
     * 0-空 10-初始化 15-等待 55-答题任务
     * 82-选择阶段 83-选择结果阶段 90-中止
     */
    var status: Int = 0
        get() = field
        set(value) {
            field = value
        }

    /**
     * 房间类型
     */
    var roomType: Int = -1
        get() = field
        set(value) {
            field = value
        }

    /**
     * 房间公告
     */
    val notice: String? = ""

    /**
     * 房间成员
     */
    val members = ArrayList<PartyMember>()

    /**
     * Cache of seated holders keyed by uid, plus the owner under ownUid. It is built on the first
     * getHoldMembers call and reused while non-empty.
     */
    private val holdMembers = linkedMapOf<Long, PartyMember>()

    /**
     * Cache of holders other than the owner. It is built by getHoldMembersExcludeOwner while
     * empty.
     */
    private val holdMembersExcludeOwner = arrayListOf<PartyMember>()

    /**
     * 房主id
     */
    val ownUid: Long = -1

    /**
     * 当前话题id
     */
    val currentTopicId: Long = -1

    /**
     * 房主
     */
    val owner: UserInfoEntity = UserInfoEntity()

    /**
     * 房id
     */
    val roomId: String? = ""

    val roomIdZego: String? = ""

    val poolPoint: String? = ""

    /**
     * 进入类型
     */
    var enterType: Int = -1


    /**
     * 管理员
     */
    val managers: ArrayList<MaskManagerEntity> = arrayListOf()

    /**
     * 是否自己为游客
     */
    var isSelfVisitor = true

    /**
     * The owner's entry. init sets it to the owner's seat, or to a member built from the owner
     * profile when the owner has no seat. getHoldMembers adds it under ownUid when the owner holds
     * no seat.
     */
    var ownMember: PartyMember = PartyMember()

    /**
     * Empties a seat by zeroing its uid and status and dropping its user. When the seat belonged
     * to the current user, the self flags fall back to visitor. The holder caches are not touched.
     */
    fun clearMemberInfo(member: PartyMember) {
        if (member.uid.equals(UserManager.instance.getUid2())) {
            isSelfVisitor = true
            isSelfHero = false
            isSelfGuest = false
            isSelfReady = false
            isSelfOffLight = false
        }
        member.uid = 0
        member.user = null
        member.status = 0
    }

    /**
     * 所有接收者，包含麦上与房主
     */
    fun getAllMember(): List<UserInfo> {
        // The owner comes first when absent from members, then each holder seat in list order.
        // Example: owner 5 unseated, holders 7 and 9 gives [5 (master), 7, 9].
        val result = mutableListOf<UserInfo>()
        // 房主是否在麦上
        val master = members.find { it.uid == ownUid }
        // No seat carries ownUid, so the owner is built from the owner profile and marked as
        // master.
        if (master == null) {
            val masterUser = UserInfo(
                ownUid,
                owner.nickName,
                owner.photo
            )
            masterUser.isMaster = true
            masterUser.isBoy = owner.isMale
            result.add(masterUser)
        }
        members.forEach {
            if (it.isHolder) {
                // Seat entries get an empty nickname, and only the photo comes from the seat's
                // user.
                result.add(UserInfo(
                    it.uid,
                    "",
                    it.user?.photo
                ).apply {
                    order = it.order
                    // Master is true here only when the owner occupies this seat.
                    isMaster = it.uid == ownUid
                    isBoy = it.isHolderBoy
                })
            }
        }
        return result
    }

    /**
     * 全频禁言
     */
    val isAllChatMute: Boolean
        get() = bansWord == 1

    /**
     * 全频禁麦
     */
    val isAllVoiceMute: Boolean
        get() = mute == 1

    /**
     * 答题状态
     */
    val isAnsweringStatus: Boolean
        get() = status ==  55

    /**
     * 房间性别是否为男
     */
    val isBoyHero: Boolean
        get() = sexType == 1

    /**
     * 房间是否已关闭
     */
    val isClosed: Boolean
        get() = quitFlag == 1 || status == 90

    /**
     * 排除房主
     */
    val isExcludeOwnerIndex: Boolean
        get() = isTopicUnion || isTopicMeeting

    /**
     * 初始状态
     */
    val isInitStatus: Boolean
        get() = status == 10

    /**
     * 加锁
     */
    val isLock: Boolean
        get() = joinMode == 1

    /**
     * 选择结果阶段
     */
    val isMeetingChooseEndStatus: Boolean
        get() = status == 83

    /**
     * 选择阶段
     */
    val isMeetingChoosingStatus: Boolean
        get() = status == 82

    /**
     * 允许发照片
     */
    val isNeedPhotoAlbum: Boolean
        get() = photoStatus == 1

    /**
     * 发语音
     */
    val isNeedTowerVoice: Boolean
        get() = voiceStatus == 1

    /**
     * 发视频
     */
    val isNeedVideoAlbum: Boolean
        get() = videoStatus == 1

    /**
     * 公开房间
     */
    val isPublicRoom: Boolean
        get() = showStatus == 1

    /**
     * 是否是退出房间
     */
    val isQuit: Boolean
        get() = quitFlag == 1

    /**
     * 是否真实房间
     */
    val isRealRoom: Boolean
        get() = official == 0 && (!isTypeAdvance || reality == 1)

    /**
     * 是否进行中
     */
    val isRunning: Boolean
        get() = isValid && status != 90

    /**
     * 是否是房间管理员
     */
    val isSelfManager: Boolean
        get() = isManager(UserManager.instance.getUid2())

    /**
     * 是否房主
     */
    val isSelfOwner: Boolean
        get() = owner.isMySelf()

    /**
     * 自己是否玩家
     */
    val isSelfPlayer: Boolean
        get() = selfMember != null && !isSelfOwner

    /**
     * 消息盒子
     */
    val isTopicMeeting: Boolean
        get() = currentTaskType == 12

    /**
     * 单人show
     */
    val isTopicSingle: Boolean
        get() = danceType == 20 && currentTaskType == 10

    /**
     * 耿直男女
     */
    val isTopicUnion: Boolean
        get() = currentTaskType == 11

    /**
     * CP
     */
    val isTypeAdvance: Boolean
        get() = danceType == 10

    /**
     * 交友
     */
    val isTypeInteract: Boolean
        get() = danceType == 20

    /**
     * 文字或语音房
     */
    val isTypeNormal: Boolean
        get() = isNormalText || isNormalVoice

    /**
     * All three must hold: positive danceId, non-zero status and at least one seat. isRunning adds
     * status != 90 on top of this.
     */
    val isValid: Boolean
        get() = danceId > 0 && status != 0 && CommUtil.isNotEmptyCollection(members)

    /**
     * 等待状态
     */
    val isWaitingStatus: Boolean
        get() = status == 15

    /**
     * 我本人
     */
    val selfMember: PartyMember?
        get() = getMember(UserManager.instance.getUid2())

    /**
     * 1号麦位成员
     */
    val heroMember: PartyMember?
        get() = members.firstOrNull { it.index == 1 }

    /**
     * 1号麦有人且还有其他人在麦上时可开始
     */
    val canStart: Boolean
        get() {
            // heroMember is the seat with index 1. If it is missing or empty, the room cannot
            // start.
            if (heroMember?.isHolder == true) {
                // Some other holder seat must exist. Example: seats 1 and 3 held gives true, while
                // only seat 1 held gives false.
                return members.find { it.index != 1 && it.isHolder } != null
            }
            return false
        }

    /**
     * 举手的嘉宾
     */
    val guestHandMember: PartyMember?
        get() = members.firstOrNull { it.isGuest && it.status == 30 }

    /**
     * 是否有空座位
     */
    val hasNoSexSeat: Boolean
        get() = members.find { !it.isHolder } != null

    /**
     * 是否有与自己同性别的空座位
     */
    val hasSeat: Boolean
        get() = members.find { !it.isHolder && UserManager.instance.getUserInfo().sex == it.sex } != null

    /**
     * 耗时 分钟
     */
    val totalTime: Int
        get() = Math.ceil(
            ((System.currentTimeMillis() / 1000 - startTime) / 60f).toDouble()
        ).toFloat().toInt()
    /**
     * 文字房
     */
    private val isNormalText: Boolean
        get() = danceType == 1
    /**
     * 语音房
     */
    private val isNormalVoice: Boolean
        get() = danceType == 2

    /**
     * Returns the first empty seat in list order whose sex matches, or null if none.
     */
    fun getEmptySeat(sex: Int): PartyMember? {
        return members.firstOrNull { !it.isHolder && sex == it.sex }
    }

    /**
     * Returns the first empty seat of any sex, or null when every seat is held.
     */
    fun getEmptySeat(): PartyMember? {
        return members.firstOrNull { !it.isHolder }
    }

    /**
     * Returns a color int: the task type's own color for known task types, the pale white otherwise.
     */
    fun getFlagBgColor(): Int {
        // Task 11 is split by room sex, so the isBoyHero branch must stay before the plain 11
        // branch. Example: task 11 with sexType 1 takes the first color, with sexType 2 the
        // second.
        return when {
            currentTaskType == 11 && isBoyHero -> ViewStyleUtils.parseColorSafe(
                "#E664B0FF"
            )

            currentTaskType == 11 -> ViewStyleUtils.parseColorSafe("#E6FF84C9")
            currentTaskType == 10 -> ViewStyleUtils.parseColorSafe("#E6FF6463")
            currentTaskType == 3 -> ViewStyleUtils.parseColorSafe("#E6B87BFF")
            currentTaskType == 4 -> ViewStyleUtils.parseColorSafe("#E6FFC35F")
            currentTaskType == 7 -> ViewStyleUtils.parseColorSafe("#E6FFE650")
            currentTaskType == 6 -> ViewStyleUtils.parseColorSafe("#E66CF6FF")
            currentTaskType == 8 -> ViewStyleUtils.parseColorSafe("#E671D2FF")
            currentTaskType == 9 -> ViewStyleUtils.parseColorSafe("#E6FFA569")
            else -> AppHelper.getColor(R.color.white_trans_b3)
        }
    }

    /**
     * After the first call the map always contains ownUid, so it is never empty again and never
     * rebuilt. Example: holders 7 and 9 with owner 5 unseated gives {7, 9, 5 -> ownMember}.
     */
    fun getHoldMembers(): Map<Long, PartyMember> {
        if (holdMembers.isEmpty()) {
            members.forEach {
                if (it.isHolder) {
                    holdMembers[it.uid] = it
                }
            }
            // The owner is added even without a seat. This makes getMember(ownUid) non-null and
            // isVisitor(ownUid) false.
            if (!holdMembers.containsKey(ownUid)) {
                holdMembers[ownUid] = ownMember
            }
        }
        return holdMembers
    }

    /**
     * If no non-owner holder exists, the list stays empty and is rescanned on every call.
     */
    fun getHoldMembersExcludeOwner(): List<PartyMember> {
        if (holdMembersExcludeOwner.isEmpty()) {
            members.forEach {
                if (it.isHolder && it.uid != ownUid) {
                    holdMembersExcludeOwner.add(it)
                }
            }
        }
        return holdMembersExcludeOwner
    }

    /**
     * Finds only holders and the owner, through the cache.
     */
    fun getMember(uid: Long): PartyMember? {
        return getHoldMembers()[uid]
    }

    /**
     * Levels 0 to 4 map to their icons, and any other value shows the level 0 icon.
     */
    fun getMasterLevelRes(): Int {
        return when(holderLevel) {
            0 -> R.mipmap.party_ic_master_level_0
            1 -> R.mipmap.party_ic_master_level_1
            2 -> R.mipmap.party_ic_master_level_2
            3 -> R.mipmap.party_ic_master_level_3
            4 -> R.mipmap.party_ic_master_level_4
            else -> R.mipmap.party_ic_master_level_0
        }
    }

    /**
     * 房间标签文字
     */
    val roomFlag: String get() {
        // The first two branches reduce to danceType 1 and 2. Example: danceType 20, task 11,
        // sexType 1 gives "男声".
        return when {
            isTypeNormal && isNormalText -> "CP交友(文)"
            isTypeNormal && isNormalVoice -> "CP交友(音)"
            isTypeAdvance -> {
                "交友"
            }
            isTypeInteract -> {
                when (currentTaskType) {
                    3 -> "Pia戏"
                    4 -> "灵魂画师"
                    6 -> "K歌听歌"
                    8 -> "侦探推理"
                    10 -> "单人Show"
                    9 -> "电台"
                    11 -> if (isBoyHero) "男声" else "女声"
                    else -> "闲聊房"
                }
            }
            else -> {
                "交友"
            }
        }
    }

    /**
     * Only danceType 1 reaches the text label. Otherwise danceType 2 gets the voice label, 10 the
     * CP flag, 20 a per-task icon, and any other type the CP flag.
     */
    val roomFlagRes: Int get() {
        return when {
            !isTypeNormal || !isNormalText -> {
                if (isTypeNormal && isNormalVoice) {
                    R.mipmap.party_voice_label
                } else if (isTypeAdvance) {
                    R.mipmap.party_ic_flag_cp
                } else if (danceType == 20) {
                    // Task 11 is not listed here, so it gets the chat icon even though roomFlag
                    // names it by sex.
                    when (currentTaskType) {
                        3 -> R.mipmap.party_ic_flag_act
                        4 -> R.mipmap.party_ic_flag_draw
                        6 -> R.mipmap.party_ic_flag_ktv
                        9 -> R.mipmap.party_ic_flag_radio
                        8 -> R.mipmap.party_ic_flag_inference
                        10 -> R.mipmap.party_ic_flag_solo
                        else -> R.mipmap.party_ic_flag_chat
                    }
                } else {
                    R.mipmap.party_ic_flag_cp
                }
            }
            else -> R.mipmap.party_text_label
        }
    }

    /**
     * Fills the derived per-seat fields and the self flags. It must run before the holder caches
     * are first read, or they keep the default ownMember.
     */
    fun init() {
        // The owner's cached stream starts whether or not the owner holds a seat.
        ZegoManager.playCachedStream(ownUid)
        var owner: PartyMember? = null
        members.forEachIndexed { index, member ->
            if (member.uid == ownUid) {
                owner = member
            }
            // Seat index becomes a zero-based order, shifted one more in union or meeting topics.
            // Example: index 3 gives order 1 in those topics and 2 otherwise.
            if (isExcludeOwnerIndex) {
                member.order = member.index - 2
            } else {
                member.order = member.index - 1
            }
            // In union or meeting topics, list position 0 still gets an order and owner detection
            // but skips the user setup below.
            if (isExcludeOwnerIndex && index <= 0) {
                return@forEachIndexed
            }
            // Only seats whose user is marked real get sex, mute, dress photo, masking and stream
            // playback.
            if (member.user?.isReal == true) {
                member.sex = member.user!!.sex
                // 全员禁言
                if (isAllChatMute) {
                    member.setChatMute(true)
                }
                // 房间服装优先
                member.user!!.partyDressPhoto = member.partyDressPhoto
                // 消息盒子显示麦位头像昵称
                if (isTopicMeeting && member.uid != ownUid) {
                    // Non-owner seats in the meeting topic show a seat label and a gender photo
                    // instead of the real profile. Example: order 0 shows "1号麦".
                    member.user!!.apply {
                        nickName = "${member.order + 1}号麦"
                        photo = if (member.isHolderBoy) {
                            "http://assets.party.example/yznan.png"
                        } else {
                            "http://assets.party.example/yznv.png"
                        }
                    }
                }
                ZegoManager.playCachedStream(member.uid)
            }
        }
        // The first seat is dropped after the loop. Removing it inside forEachIndexed would break
        // the list iteration.
        if (isExcludeOwnerIndex && members.size > 8) {
            members.removeAt(0)
        }
        // Uses the owner's seat if found, otherwise a member carrying the owner's uid, sex,
        // profile and the room coinCount.
        val ownMember = owner
            ?: PartyMember().also {
                it.uid = ownUid
                it.sex = this.owner.sex
                it.coinCount = coinCount
                it.user = this.owner
            }
        this.ownMember = ownMember
        val currentUid = UserManager.instance.getUid2()
        // This is usually the first cache read, made after ownMember is set. Because the cache
        // holds ownUid, an owner is found here and takes the hero or guest branch by gender.
        val myMember = getMember(currentUid)
        // Without a seat the user is a visitor unless owner. With a seat, matching the room sex
        // makes a hero, otherwise a guest.
        if (myMember == null) {
            isSelfVisitor = !isSelfOwner
            isSelfHero = false
            isSelfGuest = false
        } else if (UserManager.instance.getUserInfo().isMale == isBoyHero) {
            isSelfVisitor = false
            isSelfHero = true
            isSelfGuest = false
        } else {
            isSelfGuest = true
            isSelfHero = false
            isSelfVisitor = false
        }
        // Ready means the user holds a seat whose status is 10.
        isSelfReady = myMember != null
                && myMember.status == 10
        // isSelfGuest is true only when myMember was found, so the !! is reached only then. Status
        // 90 marks the light as off.
        isSelfOffLight = isSelfGuest && myMember!!.status == 90
    }

    /**
     * 是否互相选择
     */
    fun isLoveEachOther(uid: Long?): Boolean {
        // Both ends must resolve through the cache and the first must have hasLove. Example: 1
        // selects 2 and 2 selects 1 gives true.
        val member: PartyMember? = if (uid != null) getMember(uid) else null
        val select = if (member != null && member.hasLove) getMember(member.selectUid) else null
        return select != null && select.selectUid == member!!.uid
    }

    /**
     * The owner never counts as a manager, even if listed among managers.
     */
    fun isManager(uid: Long): Boolean {
        if (managers.isEmpty()) {
            return false
        }
        val manager = managers.find { it.uid == uid }
        return manager != null && manager.uid != ownUid
    }

    /**
     * position is a list position, not a seat index. A position at or past the list size gives
     * false.
     */
    fun isHolder(position: Int): Boolean {
        return members.size > position && members[position].isHolder
    }

    fun isMaster(uid: Long): Boolean {
        return ownUid == uid
    }

    /**
     * 是否座位锁定
     */
    fun isSeatLock(seatIndex: Int): Boolean {
        // Looks up by seat index. A missing seat counts as unlocked.
        val member = members.find { it.index == seatIndex }
        return member != null && member.isLock
    }

    /**
     * True when the uid is neither the owner nor a cached holder.
     */
    fun isVisitor(uid: Long): Boolean {
        return uid != ownUid && this.getHoldMembers()[uid] == null
    }

    val holderLevel: Int = 0

    val advanceTime: Int = 0

    /**
     * 当前任务类型
     */
    val currentTaskType: Int = 0

    val maxManager: Int = 0

    val official: Int = 0

    val photoStatus: Int = 0

    /**
     * The value 1 makes both isQuit and isClosed true.
     */
    val quitFlag: Int = 0

    /**
     * 房间在线用户
     */
    val onlineUser: Int = 0

    /**
     * 真实房间
     */
    val reality: Int = 0

    /**
     * The value 1 marks the room public.
     */
    val showStatus: Int = 0

    /**
     * 房间开始时间
     */
    val startTime: Long = 0

    val totalContinue: Int = 0

    val left: Int = 0

    val totalCp: Int = 0

    val attentionSize: Int = 0

    /**
     * 房主类型
     */
    val ownType: Int = 0

    val totalJoin: Int = 0

    /**
     * 房间上麦模式
     */
    val joinMode: Int = 0

    /**
     * 全频禁言开关
     */
    val bansWord: Int = 0

    /**
     * 发布限制
     */
    val videoStatus: Int = 0

    /**
     * 发布限制
     */
    val voiceStatus: Int = 0

    /**
     * The value 1 turns on the all-voice mute.
     */
    val mute: Int = 0

    val tasks: List<TaskInfo>? = null

    val miyuFlag: Int = 0

    var enterLimit: Int = 0

    val miyu: String = ""

    val isNeedExtendCard: Boolean = true

    /**
     * 总钻石
     */
    var diamondValue: Int = 0

    /**
     * 总积分
     */
    var coinCount: Int = 0

    /**
     * 热度
     */
    var hotValue: Float = 0f

    /**
     * 是否是跳舞用户 1 是 0 不是
     */
    var isDanceUser: Int = 0

    /**
     * 靓号展位
     */
    var prettyNumber: Long = 0
        get() {
            // When the value is unset or non-positive, it is derived from danceId. Ids shorter
            // than 7 digits are padded to 7 with a leading 1 and then zeros. Example: 2345 gives
            // 1002345, while 1234567 stays as is. The result is stored, so the derivation runs
            // once.
            if (field <= 0) {
                val idText = danceId.toString()
                field = if (idText.length < 7) {
                    val builder = StringBuilder()
                    val zeroCount = 7 - idText.length
                    for (i in 0 until zeroCount) {
                        builder.append(if (i == 0) "1" else "0")
                    }
                    builder.append(idText).toString().toLong()
                } else {
                    danceId
                }
            }
            return field
        }

    /**
     * 房间封面
     */
    val coverImage: String = ""

    /**
     * 房间名称
     */
    val roomName: String = ""

    val totalDiamond: Int = 0

    /**
     * 房间积分
     */
    val totalCoin: Int = 0

    /**
     * 自己是否是嘉宾
     */
    var isSelfGuest: Boolean = false

    /**
     * 自己是否是与房间性别相同的主角
     */
    var isSelfHero: Boolean = false

    /**
     * 自己是否准备了
     */
    var isSelfReady: Boolean = false

    /**
     * 自己是否已灭灯
     */
    var isSelfOffLight: Boolean = false

    var scoreFlag: Int = 0
}
