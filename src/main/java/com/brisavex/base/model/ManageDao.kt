/*
 * Room DAO for the Manage table: finds a room's row, or null, and inserts rows that replace any
 * existing row with the same roomId.
 */
package com.brisavex.base.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.brisavex.base.model.entity.family.ManageEntity

@Dao
interface ManageDao {
    @Query("select * from manage where roomId = (:roomId)")
    fun findByRoomId(roomId: Long): ManageEntity?
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: ManageEntity): Long?
}
