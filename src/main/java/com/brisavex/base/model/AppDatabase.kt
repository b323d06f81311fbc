/*
 * Caches the signed-in user's friends, group chat rooms (families), receptions and their team
 * members in a Room database that exists only while the current user is real-name verified and the
 * device passes DeviceCompat.isLevelFiveCompatible. Every DAO call goes through openDatabase,
 * which builds, reuses or closes the one shared instance, so callers get null, 0, false or a
 * silent no-op whenever caching is not allowed. Lookups and single deletes run on the calling
 * thread. Batch inserts, the full friend list and room updates are wrapped in DataView tasks
 * handed to CommUtil.runOnWorkThread, and their setData passes results to the caller's callback.
 */
package com.brisavex.base.model

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.DataView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.BaseUser
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.family.BaseFamily
import com.brisavex.base.model.entity.family.BaseReception
import com.brisavex.base.model.entity.family.BaseTeamMember
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.model.entity.family.ReceptionEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DeviceCompat

/**
 * Version 3 is paired with fallbackToDestructiveMigration below: when the stored schema version
 * differs and no migration is supplied, Room drops and recreates the tables, so cached rows are
 * lost rather than migrated.
 */
@Database(
    entities = [BaseUser::class, BaseFamily::class, BaseTeamMember::class, BaseReception::class],
    version = 3
)
abstract class AppDatabase : RoomDatabase()  {

    //相关 dao 对象
    abstract fun familyDao(): FamilyDao

    abstract fun userDao(): UserDao

    companion object {

        /**
         * 当前数据库对象
         */
        private var instance: RoomDatabase? = null

        /**
         * 判断用户是否是实名用户，实名用户才可以缓存数据
         */
        @Synchronized
        private fun openDatabase(): AppDatabase? {
            val userIsReal = UserManager.getUserInfo().isReal
            // Either condition failing closes any open instance, so a user who is not real-name
            // verified, or an unsupported device, leaves no open database and every DAO getter
            // gets null.
            if (!userIsReal || !DeviceCompat.isLevelFiveCompatible()) {
                closeDatabase()
            } else {
                val db = instance
                // A database closed elsewhere is rebuilt rather than reused; opening and closing
                // are synchronized, so concurrent first calls from worker threads build only
                // one.
                if (db == null || !db.isOpen) {
                    // UserPreferences.databaseName is read only when a new instance is built; an
                    // instance that is still open keeps the file it was opened on.
                    instance =
                        Room.databaseBuilder(
                            AppHelper.getApplication(),
                            AppDatabase::class.java,
                            UserPreferences.databaseName
                        )
                            //允许在主线程查询
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build()
                }
            }

            // instance is typed RoomDatabase, so the safe cast hands back the AppDatabase; after
            // closeDatabase it is null and so is the result.
            return instance as? AppDatabase
        }

        /**
         * 关闭数据库
         */
        @Synchronized
        fun closeDatabase() {
            instance?.close()
            // Dropping the reference after close makes the next openDatabase build a fresh
            // instance instead of holding a closed one.
            instance = null
        }

        /**
         * 清空数据库 (登录新账号前)
         */
        fun clear() {
            // Nothing is cleared when openDatabase returns null, for example for a user who is not
            // real-name verified, since no database is opened then.
            openDatabase()?.clearAllTables()
        }

        //获取 dao 对象

        private fun getUserDao(): UserDao? {
            // Each DAO lookup re-runs openDatabase, so every call re-checks the user and device
            // conditions and may open or close the database.
            return openDatabase()?.userDao()
        }

        private fun getFamilyDao(): FamilyDao? {
            return openDatabase()?.familyDao()
        }

        /**
         * 获取好友数量
         */
        fun getFriendCount(): Int {
            // Falls back to 0 when the database is unavailable, so 0 does not tell an empty table
            // apart from caching being disabled.
            val count = getUserDao()?.countUsers()?: 0
            CommUtil.logDebug("AppDatabase -> getFriendCount", "count:$count")
            return count
        }

        /**
         * 查找用户对象
         */
        fun findFriend(uid: Long): UserInfoEntity? {
            val now = System.currentTimeMillis()
            // Null both when no row has this uid and when the database is unavailable, and either
            // way the method returns null.
            val user = getUserDao()?.getUserByUid(uid)
            CommUtil.logDebug(
                "AppDatabase -> findFriend",
                    " uid:${user?.uid}" +
                    ", duration: ${System.currentTimeMillis() - now}"
            )
            return user?.convertEntity()
        }

        /**
         * 删除用户对象
         */
        fun deleteFriend(uid: Long) {
            // Only uid is filled in on the BaseUser passed to deleteUser; its other fields keep
            // their defaults.
            val user = BaseUser()
            user.uid = uid
            val now = System.currentTimeMillis()
            val row = getUserDao()?.deleteUser(user)
            CommUtil.logDebug(
                "AppDatabase -> deleteFriend",
                "row:$row" +
                    ", duration: ${System.currentTimeMillis() - now}"
            )
        }

        /**
         * 删除用户对象
         */
        fun deleteFriends(users: List<UserInfoEntity>) {
            // Each entity is converted to BaseUser and spread into the vararg delete; an empty
            // list passes no rows.
            val friendArr = users.map { it.convertBase() }.toTypedArray()
            val row = getUserDao()?.deleteUsers(*friendArr)
            CommUtil.logDebug(
                "AppDatabase -> deleteFriends: ",
                "row:$row"
            )
        }

        /**
         * 新增用户对象
         */
        fun updateFriend(friend: UserInfoEntity) {
            val now = System.currentTimeMillis()
            val friendBase = friend.convertBase()
            // The write goes through insertUser, so whether an existing uid is replaced depends on
            // that DAO method's conflict rule.
            val id = getUserDao()?.insertUser(friendBase)
            CommUtil.logDebug(
                "AppDatabase -> updateFriend: ",
                "id: $id, duration: ${System.currentTimeMillis() - now}"
            )
        }

        /**
         * 更新好友关系
         */
        fun updateFriendRelation(uid: Long, isFriend: Boolean) {
            // The flag is stored as an int: isFriend true gives FriendRelationStatus(uid, 1),
            // false gives (uid, 0).
            val friend = FriendRelationStatus(uid, if (isFriend) 1 else 0)
            val row = getUserDao()?.updateUsers(friend)
            CommUtil.logDebug(
                "AppDatabase -> updateFriendRelation",
                "row:$row"
            )
        }

        /**
         * 增加或修改用户信息
         */
        fun addOrUpdateFriends(friends: List<UserInfoEntity>, after: ResultCallback<Boolean>?) {
            // Returns at once; the insert happens inside AddFriendsTask.getData and the outcome
            // reaches after through setData, but only when after is not null.
            CommUtil.runOnWorkThread(
                AddFriendsTask(
                    friends,
                    after
                )
            )
        }

        /**
         * 查找所有好友信息
         */
        fun findAllFriends(callback: ResultCallback<List<UserInfoEntity>>) {
            CommUtil.runOnWorkThread(
                FindAllFriendsTask(
                    callback
                )
            )
        }

        /**
         * 新增场聊房间
         */
        fun updateFamily(family: FamilyEntity, cacheMember: Boolean) {
            CommUtil.runOnWorkThread(
                UpdateFamilyTask(
                    family,
                    cacheMember
                )
            )
        }

        /**
         * 新增接待消息
         */
        fun updateReception(reception: ReceptionEntity) {
            CommUtil.runOnWorkThread(
                UpdateReceptionTask(
                    reception
                )
            )
        }


        class AddFriendsTask(
            private val friends: List<UserInfoEntity>,
            private val callback: ResultCallback<Boolean>?
        ) : DataView<Boolean> {

            override fun getData(): Boolean {
                val rows = getUserDao()?.insertUsers(friends.map { it.convertBase() })
                CommUtil.logDebug(
                    "AppDatabase -> addOrUpdateFriends: ",
                    "before_size:${friends.size}, after_size:${rows?.size}"
                )
                // True only if the DAO returned a non-empty list: an unavailable database gives
                // null and so false, and an empty friends list gives no row results and also
                // false.
                return rows?.isNotEmpty() == true
            }

            override fun setData(result: Boolean) {
                callback?.onResult(result)
            }
        }

        class FindAllFriendsTask(
            private val callback: ResultCallback<List<UserInfoEntity>>
        ) : DataView<List<UserInfoEntity>?> {

            override fun getData(): List<UserInfoEntity>? {
                // Any exception during the query or the conversion is swallowed and reported as
                // null, the same value returned when the database is unavailable, so the callback
                // must cope with null.
                try {
                    val now = System.currentTimeMillis()
                    val friendList = getUserDao()?.getAllUsers()
                    CommUtil.logDebug(
                        "AppDatabase -> findAllFriends",
                        "size:${friendList?.size}, time: ${System.currentTimeMillis() - now}"
                    )
                    return friendList?.map { it.convertEntity() }
                } catch (e: Exception) {
                }
                return null
            }

            override fun setData(result: List<UserInfoEntity>?) {
                callback.onResult(result)
            }
        }

        class UpdateFamilyTask(
            private val family: FamilyEntity,
            private val cacheMember: Boolean
        ) : DataView<Unit> {

            override fun getData() = run {
                val now = System.currentTimeMillis()
                // Members are removed by roomId before the family is written, so stale members do
                // not survive; with cacheMember false they are removed and none are re-added, e.g.
                // a room with 5 cached members ends with 0.
                getFamilyDao()?.deleteTeamMembersByRoomId(family.roomId)
                val familyBase = family.convertBase()
                val familyId = getFamilyDao()?.insertFamily(familyBase)
                if (cacheMember) {
                    // The members come from the converted BaseFamily, so only what convertBase put
                    // into baseMemberList is cached.
                    val memberList = familyBase.baseMemberList
                    if (!memberList.isNullOrEmpty()) {
                        getFamilyDao()?.insertTeamMembers(memberList)
                    }
                }
                // Set even when the database is unavailable and no DAO call ran.
                AppUrlConfig.sessionFlag = true
                CommUtil.logDebug(
                    "AppDatabase -> updateFamily: ",
                    "familyId: $familyId, duration: ${System.currentTimeMillis() - now}"
                )
            }

            override fun setData(data: Unit) {}
        }

        class UpdateReceptionTask(
            private val reception: ReceptionEntity
        ) : DataView<Unit> {

                override fun getData() = run {
                    val now = System.currentTimeMillis()
                    // Unlike UpdateFamilyTask there is no flag here: members are always re-cached
                    // whenever the converted reception carries any.
                    getFamilyDao()?.deleteTeamMembersByRoomId(reception.roomId)
                    val receptionBase = reception.convertBase()
                    // The logged roomId is whatever insertReception returns, not reception.roomId.
                    val roomId = getFamilyDao()?.insertReception(receptionBase)
                    val memberList = receptionBase.baseMemberList
                    if (!memberList.isNullOrEmpty()) {
                        getFamilyDao()?.insertTeamMembers(memberList)
                    }
                    // Set whether or not the DAO calls ran, as in UpdateFamilyTask.
                    AppUrlConfig.sessionFlag = true
                    CommUtil.logDebug(
                        "AppDatabase -> updateReception: ",
                        "roomId: $roomId, duration: ${System.currentTimeMillis() - now}"
                    )
                }

                override fun setData(data: Unit) {}
            }

        /**
         * 查找场聊房间
         */
        fun findFamily(familyId: Long, findChild: Boolean): FamilyEntity? {
            val now = System.currentTimeMillis()
            val family = getFamilyDao()?.getFamilyById(familyId)
            //查询设置的子对象
            if (family != null && findChild) {
                // Without findChild the member list is left as getFamilyById returned it; with it,
                // members are loaded by familyId and attached before conversion.
                family.baseMemberList = getFamilyDao()?.getTeamMembersByFamilyId(familyId)
            }
            CommUtil.logDebug(
                "AppDatabase -> findFamily",
                " familyId:${family?.familyId}" +
                    ", duration: ${System.currentTimeMillis() - now}"
            )
            // Null when no family has this id or the database is unavailable.
            return family?.convertEntity()
        }

        /**
         * 删除场聊内容
         */
        fun deleteFamily(familyId: Long) {
            // Only familyId is filled in on the BaseFamily passed to deleteFamilies.
            val family = BaseFamily()
            family.familyId = familyId
            val now = System.currentTimeMillis()
            // Members are deleted first and keyed by familyId here, whereas UpdateFamilyTask
            // removes them by roomId.
            getFamilyDao()?.deleteTeamMembersByFamilyId(familyId)
            val row = getFamilyDao()?.deleteFamilies(family)
            // Set regardless of how many rows were deleted, including none or when the database is
            // unavailable.
            AppUrlConfig.sessionFlag = true
            CommUtil.logDebug(
                "AppDatabase -> deleteFamily",
                "row:$row" +
                    ", duration: ${System.currentTimeMillis() - now}"
            )
        }

        /**
         * 查找接待消息
         */
        fun findReception(roomId: String, findChild: Boolean): ReceptionEntity? {
            val now = System.currentTimeMillis()
            val reception = getFamilyDao()?.getReceptionByRoomId(roomId)
            //查询设置的子对象
            if (reception != null && findChild) {
                // Members are keyed by roomId, the same key used by UpdateReceptionTask and
                // deleteReception.
                reception.baseMemberList = getFamilyDao()?.getTeamMembersByRoomId(roomId)
            }
            CommUtil.logDebug(
                "AppDatabase -> findReception",
                " roomId:${reception?.roomId}" +
                    ", duration: ${System.currentTimeMillis() - now}"
            )
            // Null when no reception has this roomId or the database is unavailable.
            return reception?.convertEntity()
        }

        /**
         * 删除接待消息
         */
        fun deleteReception(roomId: String) {
            // Only roomId is filled in on the BaseReception passed to deleteReception.
            val reception = BaseReception()
            reception.roomId = roomId
            val now = System.currentTimeMillis()
            // Team members go before the reception row, mirroring deleteFamily.
            getFamilyDao()?.deleteTeamMembersByRoomId(roomId)
            val row = getFamilyDao()?.deleteReception(reception)
            AppUrlConfig.sessionFlag = true
            CommUtil.logDebug(
                "AppDatabase -> deleteReception",
                "row:$row" +
                    ", duration: ${System.currentTimeMillis() - now}"
            )
        }
    }
}
