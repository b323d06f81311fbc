/*
 * Declares Room access to the family, team member and reception tables. A team member row belongs
 * to a family when its receptionId is zero or below, so the familyId queries and the roomId
 * queries can return different sets of members.
 */
package com.brisavex.base.model

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brisavex.base.model.entity.family.BaseFamily
import com.brisavex.base.model.entity.family.BaseReception
import com.brisavex.base.model.entity.family.BaseTeamMember

@Dao
interface FamilyDao {

    /**
     * On a key conflict the existing row is replaced, and the returned value is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFamily(family: BaseFamily): Long?

    @Delete
    fun deleteFamilies(vararg families: BaseFamily): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTeamMembers(teamMembers: List<BaseTeamMember>)

    /**
     * Only members with receptionId zero or below are deleted, so members tied to a reception stay
     * even when their familyId matches.
     */
    @Query("delete from base_team_member where familyId = (:familyId) and receptionId <= 0")
    fun deleteTeamMembersByFamilyId(familyId: Long)

    @Query("delete from base_team_member where roomId = (:roomId)")
    fun deleteTeamMembersByRoomId(roomId: String)

    @Query("select * from base_team_member where familyId = (:familyId) and receptionId <= 0")
    fun getTeamMembersByFamilyId(familyId: Long): List<BaseTeamMember>

    @Query("select * from base_team_member where roomId = (:roomId)")
    fun getTeamMembersByRoomId(roomId: String): List<BaseTeamMember>

    @Query("select * from base_family where familyId = (:familyId)")
    fun getFamilyById(familyId: Long): BaseFamily?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertReception(reception: BaseReception): Long?

    @Delete
    fun deleteReception(reception: BaseReception): Int

    /**
     * Returns null when no reception has this roomId.
     */
    @Query("select * from base_reception where roomId = (:roomId)")
    fun getReceptionByRoomId(roomId: String): BaseReception?
}
