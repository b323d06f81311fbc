/*
 * Declares Room access to the base_user table: inserts that replace rows on conflict, deletes,
 * partial updates and lookups by uid.
 */
package com.brisavex.base.model

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.brisavex.base.model.entity.BaseUser

@Dao
interface UserDao {

    /**
     * A user with the same key is overwritten, and the new row id is returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUser(user: BaseUser): Long?

    @Delete
    fun deleteUser(user: BaseUser): Int

    /**
     * 按 BaseUser 实体对部分字段进行更新
     */
    @Update(entity = BaseUser::class)
    fun updateUsers(vararg users: FriendRelationStatus): Int

    @Delete
    fun deleteUsers(vararg users: BaseUser): Int

    @Query("select * from base_user where uid = (:uid)")
    fun getUserByUid(uid: Long): BaseUser?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUsers(users: List<BaseUser>): LongArray

    /**
     * count(uid) skips rows whose uid is null.
     */
    @Query("select count(uid) from base_user")
    fun countUsers(): Int
    @Query("select * from base_user")
    fun getAllUsers(): List<BaseUser>
}
