/*
 * Stores and loads family, reception and team-member rows in the base_family, base_reception and
 * base_team_member tables through Room. The constructor builds one insertion adapter per entity,
 * deletion adapters for families and receptions, and two shared delete statements for team
 * members, all tied to one RoomDatabase and reused by every later call. Each write method checks
 * for a suspending transaction, opens a transaction, runs its statement and commits only if no
 * exception escaped. Each read method binds its single argument into a pooled query, walks the
 * cursor and copies columns by name into new entity objects, then closes the cursor and returns
 * the query to its pool.
 */
package com.brisavex.base.model;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brisavex.base.model.entity.family.BaseFamily;
import com.brisavex.base.model.entity.family.BaseReception;
import com.brisavex.base.model.entity.family.BaseTeamMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements FamilyDao in two directions: writes bind entity getters to positional SQL parameters,
 * and reads call entity setters with values taken from named cursor columns. No results are cached
 * between calls, so every read method runs a fresh query against the database and returns new
 * objects.
 */
public final class FamilyDaoImpl implements FamilyDao {
  /**
   * Every adapter and shared statement below is built against this instance, and every transaction
   * in the methods below is opened and closed on it.
   */
  private final RoomDatabase database;

  /**
   * Writes one base_family row per entity with INSERT OR REPLACE. A row that conflicts with a
   * stored one on a unique or primary key replaces it instead of raising a constraint error.
   */
  private final EntityInsertionAdapter<BaseFamily> familyInsertionAdapter;

  /**
   * Writes one base_reception row per entity with INSERT OR REPLACE, so a reception inserted again
   * overwrites the stored row.
   */
  private final EntityInsertionAdapter<BaseReception> receptionInsertionAdapter;

  /**
   * Writes base_team_member rows with INSERT OR REPLACE. insertTeamMembers uses it for a whole
   * list inside one transaction.
   */
  private final EntityInsertionAdapter<BaseTeamMember> teamMemberInsertionAdapter;

  /**
   * Deletes base_family rows matched on familyId alone. Every other field of the entity passed in
   * is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<BaseFamily> familyDeletionAdapter;

  /**
   * Deletes base_reception rows matched on roomId alone. Every other field of the entity passed in
   * is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<BaseReception> receptionDeletionAdapter;

  /**
   * Compiled statement that is reused across calls. It removes a family's team members whose
   * receptionId is zero or negative and leaves members with a positive receptionId in place.
   */
  private final SharedSQLiteStatement deleteTeamMembersByFamilyStatement;

  /**
   * Compiled statement that is reused across calls. It removes every team member whose roomId
   * equals the bound value, whatever their familyId or receptionId.
   */
  private final SharedSQLiteStatement deleteTeamMembersByRoomStatement;

  /**
   * Only builds the adapters and statements; no SQL runs here. Each statement is prepared and
   * executed later, when one of the methods below uses it. The database passed in must be the one
   * that owns the three tables named in the queries.
   */
  public FamilyDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    // bind fills the 39 placeholders of createQuery in column order. For example, index 1 is
    // familyId, 4 is announce and 39 is ownerJson. Adding or moving a column means changing both
    // the column list and every index after it, or values land in the wrong columns without any
    // error.
    this.familyInsertionAdapter = new EntityInsertionAdapter<BaseFamily>(database) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BaseFamily entity) {
        // SQLite parameter indexes start at 1, which matches `familyId` as the first column in the
        // INSERT list.
        statement.bindLong(1, entity.getFamilyId());
        statement.bindLong(2, entity.getActiveLevel());
        statement.bindLong(3, entity.getActiveLevelRank());
        // Nullable strings go through bindNull, so a missing value is stored as SQL NULL. On the
        // read side, getFamilyById checks isNull and turns that NULL back into a Java null.
        if (entity.getAnnounce() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAnnounce());
        }
        if (entity.getBackground() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBackground());
        }
        if (entity.getChatBackground() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getChatBackground());
        }
        if (entity.getCreateTime() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCreateTime());
        }
        // Every numeric field is bound with bindLong, whatever its Java width. When read back,
        // each column uses getInt or getLong to match the type of its setter.
        statement.bindLong(8, entity.getLevel());
        statement.bindLong(9, entity.getLevelRank());
        if (entity.getManifesto() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getManifesto());
        }
        if (entity.getName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getName());
        }
        statement.bindLong(12, entity.getOwnUid());
        if (entity.getPhoto() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getPhoto());
        }
        statement.bindLong(14, entity.getProvision());
        if (entity.getRoomId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getRoomId());
        }
        statement.bindLong(16, entity.getTotalAmount());
        statement.bindLong(17, entity.getUserNum());
        statement.bindLong(18, entity.getTotalSignFlag());
        statement.bindLong(19, entity.getRequestFlag());
        statement.bindLong(20, entity.getCircleNum());
        statement.bindLong(21, entity.getJoinMode());
        statement.bindLong(22, entity.getTypeId());
        if (entity.getColor() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getColor());
        }
        if (entity.getInfo() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getInfo());
        }
        statement.bindLong(25, entity.getHot());
        statement.bindLong(26, entity.getAttentionAmount());
        statement.bindLong(27, entity.getReceptionFlag());
        statement.bindLong(28, entity.getCallNumber());
        statement.bindLong(29, entity.getExpireCallTime());
        statement.bindLong(30, entity.getVisitorNumber());
        statement.bindLong(31, entity.getHolderNum());
        statement.bindLong(32, entity.getLastCallTimeStamp());
        if (entity.getRecruitmentAnnounce() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getRecruitmentAnnounce());
        }
        statement.bindLong(34, entity.getIntEssence());
        statement.bindLong(35, entity.getIntHolderFamily());
        // The four *Json columns hold whatever text the entity carries. This DAO stores them and
        // reads them back as plain strings and never parses them.
        if (entity.getMemberJson() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getMemberJson());
        }
        if (entity.getAttributesJson() == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, entity.getAttributesJson());
        }
        if (entity.getFamilyTypeJson() == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, entity.getFamilyTypeJson());
        }
        if (entity.getOwnerJson() == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, entity.getOwnerJson());
        }
      }

      // The column order here fixes the parameter indexes used in bind. With OR REPLACE, SQLite
      // deletes a conflicting row before inserting, so a second insert for the same family
      // overwrites all 39 columns.
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `base_family` (`familyId`,`activeLevel`,`activeLevelRank`,`announce`,`background`,`chatBackground`,`createTime`,`level`,`levelRank`,`manifesto`,`name`,`ownUid`,`photo`,`provision`,`roomId`,`totalAmount`,`userNum`,`totalSignFlag`,`requestFlag`,`circleNum`,`joinMode`,`typeId`,`color`,`info`,`hot`,`attentionAmount`,`receptionFlag`,`callNumber`,`expireCallTime`,`visitorNumber`,`holderNum`,`lastCallTimeStamp`,`recruitmentAnnounce`,`intEssence`,`intHolderFamily`,`memberJson`,`attributesJson`,`familyTypeJson`,`ownerJson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Binds 19 parameters. roomId comes first because it is the first column in the INSERT list,
    // and it is also the column that deleteReception and getReceptionByRoomId match on.
    this.receptionInsertionAdapter = new EntityInsertionAdapter<BaseReception>(database) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BaseReception entity) {
        // A null roomId is stored as NULL. Such a row can never be found by getReceptionByRoomId
        // or removed by deleteReception, because both compare roomId with '=' and a comparison
        // with NULL is never true in SQL.
        if (entity.getRoomId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRoomId());
        }
        statement.bindLong(2, entity.getReceptionId());
        statement.bindLong(3, entity.getGroupId());
        if (entity.getAnnounce() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAnnounce());
        }
        if (entity.getChatBackground() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getChatBackground());
        }
        if (entity.getCreateTime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCreateTime());
        }
        // familyId ties this reception to a family by value only. Nothing in this class checks
        // that a base_family row with that id exists.
        statement.bindLong(7, entity.getFamilyId());
        statement.bindLong(8, entity.getJoinMode());
        if (entity.getName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getName());
        }
        statement.bindLong(10, entity.getOwnUid());
        statement.bindLong(11, entity.getTotalAmount());
        statement.bindLong(12, entity.getUserNum());
        statement.bindLong(13, entity.getManageId());
        statement.bindLong(14, entity.getLevel());
        statement.bindLong(15, entity.getActiveLevel());
        // The three *Json fields and messageJson are stored as opaque text, the same way as in the
        // family table.
        if (entity.getFamilyTypeJson() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getFamilyTypeJson());
        }
        if (entity.getAttributesJson() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getAttributesJson());
        }
        if (entity.getMessageJson() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getMessageJson());
        }
        if (entity.getOwnerJson() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getOwnerJson());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // The 19 column names must stay in the order bind uses, from roomId at index 1 to
        // ownerJson at index 19.
        return "INSERT OR REPLACE INTO `base_reception` (`roomId`,`receptionId`,`groupId`,`announce`,`chatBackground`,`createTime`,`familyId`,`joinMode`,`name`,`ownUid`,`totalAmount`,`userNum`,`manageId`,`level`,`activeLevel`,`familyTypeJson`,`attributesJson`,`messageJson`,`ownerJson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Binds 18 parameters per member. insert(List) runs this binding once for each element,
    // reusing the one compiled statement.
    this.teamMemberInsertionAdapter = new EntityInsertionAdapter<BaseTeamMember>(database) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BaseTeamMember entity) {
        // familyId at index 2 and receptionId at index 3 are the columns that the family-scoped
        // read and delete filter on. roomId at index 4 is the column that the room-scoped methods
        // filter on.
        statement.bindLong(1, entity.getMemberId());
        statement.bindLong(2, entity.getFamilyId());
        statement.bindLong(3, entity.getReceptionId());
        // A member stored with a null roomId is never matched by getTeamMembersByRoomId or
        // deleteTeamMembersByRoomId, since `roomId = ?` is never true for NULL.
        if (entity.getRoomId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRoomId());
        }
        statement.bindLong(5, entity.getExperience());
        if (entity.getJoinTime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getJoinTime());
        }
        statement.bindLong(7, entity.getLevel());
        statement.bindLong(8, entity.getProvision());
        if (entity.getRemark() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getRemark());
        }
        statement.bindLong(10, entity.getRole());
        statement.bindLong(11, entity.getStatus());
        statement.bindLong(12, entity.getUid());
        statement.bindLong(13, entity.getWaterDrop());
        statement.bindLong(14, entity.getLastActiveTime());
        statement.bindLong(15, entity.getVisitor());
        if (entity.getLastChatTime() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getLastChatTime());
        }
        if (entity.getIdentifiesJson() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getIdentifiesJson());
        }
        if (entity.getMemberJson() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getMemberJson());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE lets insertTeamMembers be called again with members that are already stored,
        // refreshing those rows in place instead of failing on a key conflict.
        return "INSERT OR REPLACE INTO `base_team_member` (`memberId`,`familyId`,`receptionId`,`roomId`,`experience`,`joinTime`,`level`,`provision`,`remark`,`role`,`status`,`uid`,`waterDrop`,`lastActiveTime`,`visitor`,`lastChatTime`,`identifiesJson`,`memberJson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // createQuery and bind must agree on exactly one placeholder, which is filled from
    // getFamilyId.
    this.familyDeletionAdapter = new EntityDeletionOrUpdateAdapter<BaseFamily>(database) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `base_family` WHERE `familyId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BaseFamily entity) {
        statement.bindLong(1, entity.getFamilyId());
      }
    };
    // createQuery and bind must agree on exactly one placeholder, which is filled from getRoomId.
    // A null roomId is bound as NULL and deletes nothing.
    this.receptionDeletionAdapter = new EntityDeletionOrUpdateAdapter<BaseReception>(database) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BaseReception entity) {
        if (entity.getRoomId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRoomId());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `base_reception` WHERE `roomId` = ?";
      }
    };
    // Deletes only members with no reception: the receptionId <= 0 test keeps rows attached to a
    // reception. For example, if familyId 7 has rows with receptionId 0, -1 and 12, the first two
    // are removed and the row with 12 stays.
    this.deleteTeamMembersByFamilyStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Same WHERE clause as getTeamMembersByFamilyId, so this delete removes exactly the rows
        // that the read returns for the same familyId.
        final String _query = "delete from base_team_member where familyId = (?) and receptionId <= 0";
        return _query;
      }
    };
    this.deleteTeamMembersByRoomStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // roomId alone decides which rows go, so members of any family that share this roomId are
        // all removed.
        final String _query = "delete from base_team_member where roomId = (?)";
        return _query;
      }
    };
  }

  /**
   * Returns the SQLite rowid of the inserted row, boxed as a Long. If binding or the insert
   * throws, the exception propagates and the transaction is rolled back instead of committed.
   */
  @Override
  public Long insertFamily(final BaseFamily baseFamily) {
    // Room's guard against running this blocking call from a different coroutine context inside a
    // suspending transaction; it throws instead of running the write.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final Long _result = familyInsertionAdapter.insertAndReturnId(baseFamily);
      // Marks the transaction as successful only after the insert has returned. An exception
      // before this line leaves it unmarked, so endTransaction rolls it back.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path. It commits when the transaction was marked successful and rolls back
      // otherwise. If this call is nested inside a caller's transaction, the real commit waits for
      // the outer one.
      database.endTransaction();
    }
  }

  /**
   * Returns the total number of rows removed across all families passed in, summed by
   * handleMultiple. A family that is not in the table adds 0, and an empty argument list returns
   * 0. For example, deleting families 3, 3 and 9 when only 3 is stored returns 1, because the
   * second delete of 3 finds nothing.
   */
  @Override
  public int deleteFamilies(final BaseFamily... families) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // All deletes share one transaction, so an exception partway through the array rolls back
      // the deletes that already ran.
      final int _result = familyDeletionAdapter.handleMultiple(families);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Same transaction pattern as insertFamily. Returns the rowid of the row written for the
   * reception, including when it replaced an earlier row with the same key.
   */
  @Override
  public Long insertReception(final BaseReception reception) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final Long _result = receptionInsertionAdapter.insertAndReturnId(reception);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns the number of base_reception rows removed by their roomId, or 0 when no row matches or
   * the roomId is null.
   */
  @Override
  public int deleteReception(final BaseReception reception) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final int _result = receptionDeletionAdapter.handle(reception);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Writes all members in one transaction. If the insert of any element throws, none of the list
   * is kept. An empty list runs no insert and commits an empty transaction. Rowids are not
   * returned.
   */
  @Override
  public void insertTeamMembers(final List<BaseTeamMember> members) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Each element is bound and executed in turn on the same compiled INSERT OR REPLACE
      // statement.
      teamMemberInsertionAdapter.insert(members);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * The count returned by executeUpdateDelete is discarded, so callers cannot tell from this
   * method whether any member was removed.
   */
  @Override
  public void deleteTeamMembersByFamilyId(final long familyId) {
    database.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. It is bound before the transaction opens
    // and has to be released on every path, so that the next caller can reuse it.
    final SupportSQLiteStatement _stmt = deleteTeamMembersByFamilyStatement.acquire();
    int _argIndex = 1;
    // familyId fills the single `(?)`. The receptionId <= 0 condition is fixed in the SQL and
    // needs no argument.
    _stmt.bindLong(_argIndex, familyId);
    database.beginTransaction();
    try {
      // The delete runs inside the transaction, so a failure here is rolled back before the
      // statement is released.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released after endTransaction and inside finally, so the statement is returned even when
      // the delete throws.
      deleteTeamMembersByFamilyStatement.release(_stmt);
    }
  }

  /**
   * Removes every member row whose roomId equals the argument. As with the family variant, the
   * deleted-row count is dropped.
   */
  @Override
  public void deleteTeamMembersByRoomId(final String roomId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteTeamMembersByRoomStatement.acquire();
    int _argIndex = 1;
    // A null roomId is bound as NULL. Since `roomId = NULL` is never true in SQL, a null argument
    // deletes nothing instead of clearing the rows whose roomId is NULL.
    if (roomId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, roomId);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Returns the shared statement for reuse on success and on exception alike.
      deleteTeamMembersByRoomStatement.release(_stmt);
    }
  }

  /**
   * Returns an empty list, never null, when no member matches. The query has no ORDER BY, so the
   * order of the rows is whatever SQLite produces.
   */
  @Override
  public List<BaseTeamMember> getTeamMembersByFamilyId(final long familyId) {
    final String _sql = "select * from base_team_member where familyId = (?) and receptionId <= 0";
    // Takes a pooled query object sized for one bound argument. It is handed back with release in
    // the finally block, after the cursor has been closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // familyId is the only argument. The receptionId <= 0 filter keeps the result in step with
    // deleteTeamMembersByFamilyId.
    _statement.bindLong(_argIndex, familyId);
    database.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, so it reads the live result until
    // the finally block closes it. null means no cancellation signal is attached.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException, so renaming a column in the table without updating these names
      // fails on the first read. Because lookup is by name, `select *` column order does not
      // matter here.
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
      final int _cursorIndexOfFamilyId = CursorUtil.getColumnIndexOrThrow(_cursor, "familyId");
      final int _cursorIndexOfReceptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "receptionId");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfExperience = CursorUtil.getColumnIndexOrThrow(_cursor, "experience");
      final int _cursorIndexOfJoinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "joinTime");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfProvision = CursorUtil.getColumnIndexOrThrow(_cursor, "provision");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfWaterDrop = CursorUtil.getColumnIndexOrThrow(_cursor, "waterDrop");
      final int _cursorIndexOfLastActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActiveTime");
      final int _cursorIndexOfVisitor = CursorUtil.getColumnIndexOrThrow(_cursor, "visitor");
      final int _cursorIndexOfLastChatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChatTime");
      final int _cursorIndexOfIdentifiesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "identifiesJson");
      final int _cursorIndexOfMemberJson = CursorUtil.getColumnIndexOrThrow(_cursor, "memberJson");
      // The list is sized from getCount, so it does not grow while the loop fills it.
      final List<BaseTeamMember> _result = new ArrayList<BaseTeamMember>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one. The loop
      // ends after the last row, or straight away when the result is empty.
      while (_cursor.moveToNext()) {
        final BaseTeamMember _item;
        // Each row gets a new entity, filled one column at a time through its setters. No object
        // is shared between rows.
        _item = new BaseTeamMember();
        final long _tmpMemberId;
        _tmpMemberId = _cursor.getLong(_cursorIndexOfMemberId);
        _item.setMemberId(_tmpMemberId);
        final long _tmpFamilyId;
        _tmpFamilyId = _cursor.getLong(_cursorIndexOfFamilyId);
        _item.setFamilyId(_tmpFamilyId);
        final long _tmpReceptionId;
        _tmpReceptionId = _cursor.getLong(_cursorIndexOfReceptionId);
        _item.setReceptionId(_tmpReceptionId);
        final String _tmpRoomId;
        // isNull is checked before getString, so a NULL text column becomes a Java null instead of
        // a string.
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _tmpRoomId = null;
        } else {
          _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        }
        _item.setRoomId(_tmpRoomId);
        final int _tmpExperience;
        _tmpExperience = _cursor.getInt(_cursorIndexOfExperience);
        _item.setExperience(_tmpExperience);
        final String _tmpJoinTime;
        if (_cursor.isNull(_cursorIndexOfJoinTime)) {
          _tmpJoinTime = null;
        } else {
          _tmpJoinTime = _cursor.getString(_cursorIndexOfJoinTime);
        }
        _item.setJoinTime(_tmpJoinTime);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        final int _tmpProvision;
        _tmpProvision = _cursor.getInt(_cursorIndexOfProvision);
        _item.setProvision(_tmpProvision);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmpRemark);
        final int _tmpRole;
        _tmpRole = _cursor.getInt(_cursorIndexOfRole);
        _item.setRole(_tmpRole);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final int _tmpWaterDrop;
        _tmpWaterDrop = _cursor.getInt(_cursorIndexOfWaterDrop);
        _item.setWaterDrop(_tmpWaterDrop);
        final long _tmpLastActiveTime;
        _tmpLastActiveTime = _cursor.getLong(_cursorIndexOfLastActiveTime);
        _item.setLastActiveTime(_tmpLastActiveTime);
        final int _tmpVisitor;
        _tmpVisitor = _cursor.getInt(_cursorIndexOfVisitor);
        _item.setVisitor(_tmpVisitor);
        final String _tmpLastChatTime;
        if (_cursor.isNull(_cursorIndexOfLastChatTime)) {
          _tmpLastChatTime = null;
        } else {
          _tmpLastChatTime = _cursor.getString(_cursorIndexOfLastChatTime);
        }
        _item.setLastChatTime(_tmpLastChatTime);
        final String _tmpIdentifiesJson;
        if (_cursor.isNull(_cursorIndexOfIdentifiesJson)) {
          _tmpIdentifiesJson = null;
        } else {
          _tmpIdentifiesJson = _cursor.getString(_cursorIndexOfIdentifiesJson);
        }
        _item.setIdentifiesJson(_tmpIdentifiesJson);
        final String _tmpMemberJson;
        if (_cursor.isNull(_cursorIndexOfMemberJson)) {
          _tmpMemberJson = null;
        } else {
          _tmpMemberJson = _cursor.getString(_cursorIndexOfMemberJson);
        }
        _item.setMemberJson(_tmpMemberJson);
        // Rows are added in cursor order, so the list follows the order in which SQLite returned
        // them.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released. Both happen on success and when
      // mapping throws, including when getColumnIndexOrThrow fails.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same row mapping as getTeamMembersByFamilyId but matches every member with the given
   * roomId, whatever their receptionId. A null roomId yields an empty list, because `roomId =
   * NULL` matches no row.
   */
  @Override
  public List<BaseTeamMember> getTeamMembersByRoomId(final String roomId) {
    final String _sql = "select * from base_team_member where roomId = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL instead of being passed to bindString.
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
      final int _cursorIndexOfFamilyId = CursorUtil.getColumnIndexOrThrow(_cursor, "familyId");
      final int _cursorIndexOfReceptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "receptionId");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfExperience = CursorUtil.getColumnIndexOrThrow(_cursor, "experience");
      final int _cursorIndexOfJoinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "joinTime");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfProvision = CursorUtil.getColumnIndexOrThrow(_cursor, "provision");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfWaterDrop = CursorUtil.getColumnIndexOrThrow(_cursor, "waterDrop");
      final int _cursorIndexOfLastActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActiveTime");
      final int _cursorIndexOfVisitor = CursorUtil.getColumnIndexOrThrow(_cursor, "visitor");
      final int _cursorIndexOfLastChatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChatTime");
      final int _cursorIndexOfIdentifiesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "identifiesJson");
      final int _cursorIndexOfMemberJson = CursorUtil.getColumnIndexOrThrow(_cursor, "memberJson");
      final List<BaseTeamMember> _result = new ArrayList<BaseTeamMember>(_cursor.getCount());
      // Builds one BaseTeamMember per row. An empty result leaves the list empty instead of
      // returning null.
      while (_cursor.moveToNext()) {
        final BaseTeamMember _item;
        _item = new BaseTeamMember();
        final long _tmpMemberId;
        _tmpMemberId = _cursor.getLong(_cursorIndexOfMemberId);
        _item.setMemberId(_tmpMemberId);
        final long _tmpFamilyId;
        _tmpFamilyId = _cursor.getLong(_cursorIndexOfFamilyId);
        _item.setFamilyId(_tmpFamilyId);
        final long _tmpReceptionId;
        _tmpReceptionId = _cursor.getLong(_cursorIndexOfReceptionId);
        _item.setReceptionId(_tmpReceptionId);
        final String _tmpRoomId;
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _tmpRoomId = null;
        } else {
          _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        }
        _item.setRoomId(_tmpRoomId);
        final int _tmpExperience;
        _tmpExperience = _cursor.getInt(_cursorIndexOfExperience);
        _item.setExperience(_tmpExperience);
        final String _tmpJoinTime;
        if (_cursor.isNull(_cursorIndexOfJoinTime)) {
          _tmpJoinTime = null;
        } else {
          _tmpJoinTime = _cursor.getString(_cursorIndexOfJoinTime);
        }
        _item.setJoinTime(_tmpJoinTime);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        final int _tmpProvision;
        _tmpProvision = _cursor.getInt(_cursorIndexOfProvision);
        _item.setProvision(_tmpProvision);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmpRemark);
        final int _tmpRole;
        _tmpRole = _cursor.getInt(_cursorIndexOfRole);
        _item.setRole(_tmpRole);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final int _tmpWaterDrop;
        _tmpWaterDrop = _cursor.getInt(_cursorIndexOfWaterDrop);
        _item.setWaterDrop(_tmpWaterDrop);
        final long _tmpLastActiveTime;
        _tmpLastActiveTime = _cursor.getLong(_cursorIndexOfLastActiveTime);
        _item.setLastActiveTime(_tmpLastActiveTime);
        final int _tmpVisitor;
        _tmpVisitor = _cursor.getInt(_cursorIndexOfVisitor);
        _item.setVisitor(_tmpVisitor);
        final String _tmpLastChatTime;
        if (_cursor.isNull(_cursorIndexOfLastChatTime)) {
          _tmpLastChatTime = null;
        } else {
          _tmpLastChatTime = _cursor.getString(_cursorIndexOfLastChatTime);
        }
        _item.setLastChatTime(_tmpLastChatTime);
        final String _tmpIdentifiesJson;
        if (_cursor.isNull(_cursorIndexOfIdentifiesJson)) {
          _tmpIdentifiesJson = null;
        } else {
          _tmpIdentifiesJson = _cursor.getString(_cursorIndexOfIdentifiesJson);
        }
        _item.setIdentifiesJson(_tmpIdentifiesJson);
        final String _tmpMemberJson;
        if (_cursor.isNull(_cursorIndexOfMemberJson)) {
          _tmpMemberJson = null;
        } else {
          _tmpMemberJson = _cursor.getString(_cursorIndexOfMemberJson);
        }
        _item.setMemberJson(_tmpMemberJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first reception whose roomId matches, or null when none does. If several rows
   * share a roomId, which one comes first is left to SQLite, since the query has no ORDER BY.
   */
  @Override
  public BaseReception getReceptionByRoomId(final String roomId) {
    final String _sql = "select * from base_reception where roomId = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null roomId is bound as NULL, which matches nothing, so the method then returns null.
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // All 19 indexes are resolved before any row is read. A column missing from base_reception
      // throws here, even when the result is empty.
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfReceptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "receptionId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfAnnounce = CursorUtil.getColumnIndexOrThrow(_cursor, "announce");
      final int _cursorIndexOfChatBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "chatBackground");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfFamilyId = CursorUtil.getColumnIndexOrThrow(_cursor, "familyId");
      final int _cursorIndexOfJoinMode = CursorUtil.getColumnIndexOrThrow(_cursor, "joinMode");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOwnUid = CursorUtil.getColumnIndexOrThrow(_cursor, "ownUid");
      final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAmount");
      final int _cursorIndexOfUserNum = CursorUtil.getColumnIndexOrThrow(_cursor, "userNum");
      final int _cursorIndexOfManageId = CursorUtil.getColumnIndexOrThrow(_cursor, "manageId");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfActiveLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "activeLevel");
      final int _cursorIndexOfFamilyTypeJson = CursorUtil.getColumnIndexOrThrow(_cursor, "familyTypeJson");
      final int _cursorIndexOfAttributesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesJson");
      final int _cursorIndexOfMessageJson = CursorUtil.getColumnIndexOrThrow(_cursor, "messageJson");
      final int _cursorIndexOfOwnerJson = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerJson");
      final BaseReception _result;
      // Only the first row is mapped. moveToFirst returns false for an empty result, and that is
      // the path to the null return.
      if (_cursor.moveToFirst()) {
        _result = new BaseReception();
        final String _tmpRoomId;
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _tmpRoomId = null;
        } else {
          _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        }
        _result.setRoomId(_tmpRoomId);
        final long _tmpReceptionId;
        _tmpReceptionId = _cursor.getLong(_cursorIndexOfReceptionId);
        _result.setReceptionId(_tmpReceptionId);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
        final String _tmpAnnounce;
        if (_cursor.isNull(_cursorIndexOfAnnounce)) {
          _tmpAnnounce = null;
        } else {
          _tmpAnnounce = _cursor.getString(_cursorIndexOfAnnounce);
        }
        _result.setAnnounce(_tmpAnnounce);
        final String _tmpChatBackground;
        if (_cursor.isNull(_cursorIndexOfChatBackground)) {
          _tmpChatBackground = null;
        } else {
          _tmpChatBackground = _cursor.getString(_cursorIndexOfChatBackground);
        }
        _result.setChatBackground(_tmpChatBackground);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _result.setCreateTime(_tmpCreateTime);
        final long _tmpFamilyId;
        _tmpFamilyId = _cursor.getLong(_cursorIndexOfFamilyId);
        // familyId is read with getLong, in the same way it was bound with bindLong in the
        // insertion adapter.
        _result.setFamilyId(_tmpFamilyId);
        final int _tmpJoinMode;
        _tmpJoinMode = _cursor.getInt(_cursorIndexOfJoinMode);
        _result.setJoinMode(_tmpJoinMode);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final long _tmpOwnUid;
        _tmpOwnUid = _cursor.getLong(_cursorIndexOfOwnUid);
        _result.setOwnUid(_tmpOwnUid);
        final int _tmpTotalAmount;
        _tmpTotalAmount = _cursor.getInt(_cursorIndexOfTotalAmount);
        _result.setTotalAmount(_tmpTotalAmount);
        final int _tmpUserNum;
        _tmpUserNum = _cursor.getInt(_cursorIndexOfUserNum);
        _result.setUserNum(_tmpUserNum);
        final long _tmpManageId;
        _tmpManageId = _cursor.getLong(_cursorIndexOfManageId);
        _result.setManageId(_tmpManageId);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _result.setLevel(_tmpLevel);
        final int _tmpActiveLevel;
        _tmpActiveLevel = _cursor.getInt(_cursorIndexOfActiveLevel);
        _result.setActiveLevel(_tmpActiveLevel);
        final String _tmpFamilyTypeJson;
        if (_cursor.isNull(_cursorIndexOfFamilyTypeJson)) {
          _tmpFamilyTypeJson = null;
        } else {
          _tmpFamilyTypeJson = _cursor.getString(_cursorIndexOfFamilyTypeJson);
        }
        _result.setFamilyTypeJson(_tmpFamilyTypeJson);
        final String _tmpAttributesJson;
        if (_cursor.isNull(_cursorIndexOfAttributesJson)) {
          _tmpAttributesJson = null;
        } else {
          _tmpAttributesJson = _cursor.getString(_cursorIndexOfAttributesJson);
        }
        _result.setAttributesJson(_tmpAttributesJson);
        final String _tmpMessageJson;
        if (_cursor.isNull(_cursorIndexOfMessageJson)) {
          _tmpMessageJson = null;
        } else {
          _tmpMessageJson = _cursor.getString(_cursorIndexOfMessageJson);
        }
        _result.setMessageJson(_tmpMessageJson);
        final String _tmpOwnerJson;
        if (_cursor.isNull(_cursorIndexOfOwnerJson)) {
          _tmpOwnerJson = null;
        } else {
          _tmpOwnerJson = _cursor.getString(_cursorIndexOfOwnerJson);
        }
        _result.setOwnerJson(_tmpOwnerJson);
      } else {
        // null signals that no row was found. Callers must check for it before using the
        // reception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the family stored under this id, or null when none exists.
   */
  @Override
  public BaseFamily getFamilyById(final long id) {
    final String _sql = "select * from base_family where familyId = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // id fills the single placeholder, in the same way familyDeletionAdapter binds getFamilyId.
    _statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // All 39 column indexes are looked up by name before the row is read, so the read side does
      // not depend on the column order used by the INSERT.
      final int _cursorIndexOfFamilyId = CursorUtil.getColumnIndexOrThrow(_cursor, "familyId");
      final int _cursorIndexOfActiveLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "activeLevel");
      final int _cursorIndexOfActiveLevelRank = CursorUtil.getColumnIndexOrThrow(_cursor, "activeLevelRank");
      final int _cursorIndexOfAnnounce = CursorUtil.getColumnIndexOrThrow(_cursor, "announce");
      final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
      final int _cursorIndexOfChatBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "chatBackground");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfLevelRank = CursorUtil.getColumnIndexOrThrow(_cursor, "levelRank");
      final int _cursorIndexOfManifesto = CursorUtil.getColumnIndexOrThrow(_cursor, "manifesto");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOwnUid = CursorUtil.getColumnIndexOrThrow(_cursor, "ownUid");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfProvision = CursorUtil.getColumnIndexOrThrow(_cursor, "provision");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAmount");
      final int _cursorIndexOfUserNum = CursorUtil.getColumnIndexOrThrow(_cursor, "userNum");
      final int _cursorIndexOfTotalSignFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSignFlag");
      final int _cursorIndexOfRequestFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "requestFlag");
      final int _cursorIndexOfCircleNum = CursorUtil.getColumnIndexOrThrow(_cursor, "circleNum");
      final int _cursorIndexOfJoinMode = CursorUtil.getColumnIndexOrThrow(_cursor, "joinMode");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfHot = CursorUtil.getColumnIndexOrThrow(_cursor, "hot");
      final int _cursorIndexOfAttentionAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "attentionAmount");
      final int _cursorIndexOfReceptionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "receptionFlag");
      final int _cursorIndexOfCallNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "callNumber");
      final int _cursorIndexOfExpireCallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireCallTime");
      final int _cursorIndexOfVisitorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorNumber");
      final int _cursorIndexOfHolderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "holderNum");
      final int _cursorIndexOfLastCallTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCallTimeStamp");
      final int _cursorIndexOfRecruitmentAnnounce = CursorUtil.getColumnIndexOrThrow(_cursor, "recruitmentAnnounce");
      final int _cursorIndexOfIntEssence = CursorUtil.getColumnIndexOrThrow(_cursor, "intEssence");
      final int _cursorIndexOfIntHolderFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "intHolderFamily");
      final int _cursorIndexOfMemberJson = CursorUtil.getColumnIndexOrThrow(_cursor, "memberJson");
      final int _cursorIndexOfAttributesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesJson");
      final int _cursorIndexOfFamilyTypeJson = CursorUtil.getColumnIndexOrThrow(_cursor, "familyTypeJson");
      final int _cursorIndexOfOwnerJson = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerJson");
      final BaseFamily _result;
      // Maps only the first row. An id with no stored row makes moveToFirst false and leads to the
      // null return.
      if (_cursor.moveToFirst()) {
        _result = new BaseFamily();
        final long _tmpFamilyId;
        _tmpFamilyId = _cursor.getLong(_cursorIndexOfFamilyId);
        _result.setFamilyId(_tmpFamilyId);
        final int _tmpActiveLevel;
        _tmpActiveLevel = _cursor.getInt(_cursorIndexOfActiveLevel);
        _result.setActiveLevel(_tmpActiveLevel);
        final int _tmpActiveLevelRank;
        _tmpActiveLevelRank = _cursor.getInt(_cursorIndexOfActiveLevelRank);
        _result.setActiveLevelRank(_tmpActiveLevelRank);
        final String _tmpAnnounce;
        // Each nullable text column is checked with isNull first, which mirrors the bindNull
        // branches on the write side.
        if (_cursor.isNull(_cursorIndexOfAnnounce)) {
          _tmpAnnounce = null;
        } else {
          _tmpAnnounce = _cursor.getString(_cursorIndexOfAnnounce);
        }
        _result.setAnnounce(_tmpAnnounce);
        final String _tmpBackground;
        if (_cursor.isNull(_cursorIndexOfBackground)) {
          _tmpBackground = null;
        } else {
          _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
        }
        _result.setBackground(_tmpBackground);
        final String _tmpChatBackground;
        if (_cursor.isNull(_cursorIndexOfChatBackground)) {
          _tmpChatBackground = null;
        } else {
          _tmpChatBackground = _cursor.getString(_cursorIndexOfChatBackground);
        }
        _result.setChatBackground(_tmpChatBackground);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _result.setCreateTime(_tmpCreateTime);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _result.setLevel(_tmpLevel);
        final int _tmpLevelRank;
        _tmpLevelRank = _cursor.getInt(_cursorIndexOfLevelRank);
        _result.setLevelRank(_tmpLevelRank);
        final String _tmpManifesto;
        if (_cursor.isNull(_cursorIndexOfManifesto)) {
          _tmpManifesto = null;
        } else {
          _tmpManifesto = _cursor.getString(_cursorIndexOfManifesto);
        }
        _result.setManifesto(_tmpManifesto);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final int _tmpOwnUid;
        _tmpOwnUid = _cursor.getInt(_cursorIndexOfOwnUid);
        _result.setOwnUid(_tmpOwnUid);
        final String _tmpPhoto;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
        }
        _result.setPhoto(_tmpPhoto);
        final int _tmpProvision;
        _tmpProvision = _cursor.getInt(_cursorIndexOfProvision);
        _result.setProvision(_tmpProvision);
        final String _tmpRoomId;
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _tmpRoomId = null;
        } else {
          _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        }
        _result.setRoomId(_tmpRoomId);
        final int _tmpTotalAmount;
        _tmpTotalAmount = _cursor.getInt(_cursorIndexOfTotalAmount);
        _result.setTotalAmount(_tmpTotalAmount);
        final int _tmpUserNum;
        _tmpUserNum = _cursor.getInt(_cursorIndexOfUserNum);
        _result.setUserNum(_tmpUserNum);
        final int _tmpTotalSignFlag;
        _tmpTotalSignFlag = _cursor.getInt(_cursorIndexOfTotalSignFlag);
        _result.setTotalSignFlag(_tmpTotalSignFlag);
        final int _tmpRequestFlag;
        _tmpRequestFlag = _cursor.getInt(_cursorIndexOfRequestFlag);
        _result.setRequestFlag(_tmpRequestFlag);
        final int _tmpCircleNum;
        _tmpCircleNum = _cursor.getInt(_cursorIndexOfCircleNum);
        _result.setCircleNum(_tmpCircleNum);
        final int _tmpJoinMode;
        _tmpJoinMode = _cursor.getInt(_cursorIndexOfJoinMode);
        _result.setJoinMode(_tmpJoinMode);
        final long _tmpTypeId;
        _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
        _result.setTypeId(_tmpTypeId);
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        _result.setColor(_tmpColor);
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _result.setInfo(_tmpInfo);
        final long _tmpHot;
        _tmpHot = _cursor.getLong(_cursorIndexOfHot);
        _result.setHot(_tmpHot);
        final long _tmpAttentionAmount;
        _tmpAttentionAmount = _cursor.getLong(_cursorIndexOfAttentionAmount);
        _result.setAttentionAmount(_tmpAttentionAmount);
        final int _tmpReceptionFlag;
        _tmpReceptionFlag = _cursor.getInt(_cursorIndexOfReceptionFlag);
        _result.setReceptionFlag(_tmpReceptionFlag);
        final int _tmpCallNumber;
        _tmpCallNumber = _cursor.getInt(_cursorIndexOfCallNumber);
        _result.setCallNumber(_tmpCallNumber);
        final int _tmpExpireCallTime;
        _tmpExpireCallTime = _cursor.getInt(_cursorIndexOfExpireCallTime);
        _result.setExpireCallTime(_tmpExpireCallTime);
        final int _tmpVisitorNumber;
        _tmpVisitorNumber = _cursor.getInt(_cursorIndexOfVisitorNumber);
        _result.setVisitorNumber(_tmpVisitorNumber);
        final int _tmpHolderNum;
        _tmpHolderNum = _cursor.getInt(_cursorIndexOfHolderNum);
        _result.setHolderNum(_tmpHolderNum);
        final long _tmpLastCallTimeStamp;
        _tmpLastCallTimeStamp = _cursor.getLong(_cursorIndexOfLastCallTimeStamp);
        _result.setLastCallTimeStamp(_tmpLastCallTimeStamp);
        final String _tmpRecruitmentAnnounce;
        if (_cursor.isNull(_cursorIndexOfRecruitmentAnnounce)) {
          _tmpRecruitmentAnnounce = null;
        } else {
          _tmpRecruitmentAnnounce = _cursor.getString(_cursorIndexOfRecruitmentAnnounce);
        }
        _result.setRecruitmentAnnounce(_tmpRecruitmentAnnounce);
        final int _tmpIntEssence;
        _tmpIntEssence = _cursor.getInt(_cursorIndexOfIntEssence);
        _result.setIntEssence(_tmpIntEssence);
        final int _tmpIntHolderFamily;
        _tmpIntHolderFamily = _cursor.getInt(_cursorIndexOfIntHolderFamily);
        _result.setIntHolderFamily(_tmpIntHolderFamily);
        // The JSON columns come back as the same raw strings that were stored. Parsing them is
        // left to whoever uses the entity.
        final String _tmpMemberJson;
        if (_cursor.isNull(_cursorIndexOfMemberJson)) {
          _tmpMemberJson = null;
        } else {
          _tmpMemberJson = _cursor.getString(_cursorIndexOfMemberJson);
        }
        _result.setMemberJson(_tmpMemberJson);
        final String _tmpAttributesJson;
        if (_cursor.isNull(_cursorIndexOfAttributesJson)) {
          _tmpAttributesJson = null;
        } else {
          _tmpAttributesJson = _cursor.getString(_cursorIndexOfAttributesJson);
        }
        _result.setAttributesJson(_tmpAttributesJson);
        final String _tmpFamilyTypeJson;
        if (_cursor.isNull(_cursorIndexOfFamilyTypeJson)) {
          _tmpFamilyTypeJson = null;
        } else {
          _tmpFamilyTypeJson = _cursor.getString(_cursorIndexOfFamilyTypeJson);
        }
        _result.setFamilyTypeJson(_tmpFamilyTypeJson);
        final String _tmpOwnerJson;
        if (_cursor.isNull(_cursorIndexOfOwnerJson)) {
          _tmpOwnerJson = null;
        } else {
          _tmpOwnerJson = _cursor.getString(_cursorIndexOfOwnerJson);
        }
        _result.setOwnerJson(_tmpOwnerJson);
      } else {
        // null signals that no row was found. Callers must check for it before using the family.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every mapped column is a primitive number or a String, so no Room type converter
   * takes part in binding or reading.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList returns a shared immutable list, so trying to add to the result throws
    // UnsupportedOperationException.
    return Collections.emptyList();
  }

  /**
   * Also returns the shared immutable empty list, so callers must copy it before adding elements.
   */
  public static List<Class<?>> getEmptyClassList() {
    return Collections.emptyList();
  }
}
