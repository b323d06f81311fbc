/*
 * Stores and reads Manage rows through a Room database. insert writes one ManageEntity with an
 * INSERT OR REPLACE statement. findByRoomId reads one entity back by roomId. The constructor ties
 * the statement adapter to the given RoomDatabase, so it must finish before either method is
 * called. Inserts run inside a transaction on that database, and the lookup borrows a pooled
 * query, copies each column into a new entity, and frees the cursor and query in a finally block.
 */
package com.brisavex.base.model;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brisavex.base.model.entity.family.ManageEntity;

public final class ManageDaoImpl implements ManageDao {
  /**
   * Every method runs against this database, both through the insertion adapter and through the
   * lookup query.
   */
  private final RoomDatabase __db;

  /**
   * Holds the prepared insert statement and its binding code; each insert call reuses it.
   */
  private final EntityInsertionAdapter<ManageEntity> __insertionAdapterOfManageEntity;

  public ManageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfManageEntity = new EntityInsertionAdapter<ManageEntity>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row whose key conflicts is replaced instead of making the
        // insert fail. The fifteen column names must stay in the same order as the bind indexes
        // below.
        return "INSERT OR REPLACE INTO `Manage` (`roomId`,`announce`,`chatBackground`,`createTime`,`familyId`,`joinMode`,`memberJson`,`name`,`ownUid`,`ownerJson`,`receptionId`,`totalAmount`,`userNum`,`manageId`,`memberReceptionMessageJson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ManageEntity value) {
        // Bind indexes start at 1 and follow the column list, so roomId is 1 and
        // memberReceptionMessageJson is 15. Each nullable String field goes through bindNull when
        // it is null, because bindString does not accept null.
        stmt.bindLong(1, value.getRoomId());
        if (value.getAnnounce() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAnnounce());
        }
        if (value.getChatBackground() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChatBackground());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreateTime());
        }
        // Numeric fields are bound with bindLong and need no null check; int values widen to long.
        stmt.bindLong(5, value.getFamilyId());
        stmt.bindLong(6, value.getJoinMode());
        if (value.getMemberJson() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMemberJson());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        stmt.bindLong(9, value.getOwnUid());
        if (value.getOwnerJson() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOwnerJson());
        }
        stmt.bindLong(11, value.getReceptionId());
        stmt.bindLong(12, value.getTotalAmount());
        stmt.bindLong(13, value.getUserNum());
        stmt.bindLong(14, value.getManageId());
        if (value.getMemberReceptionMessageJson() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMemberReceptionMessageJson());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<ManageEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Manage` WHERE `roomId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ManageEntity value) {
        stmt.bindLong(1, value.getRoomId());
      }
    };
  }

  /**
   * Inserts or replaces one entity and returns the rowid that SQLite gives it, boxed as Long.
   */
  @Override
  public Long insert(final ManageEntity book) {
    // Confirms the call is not made from inside a suspending Room transaction before this blocking
    // transaction opens.
    __db.assertNotSuspendingTransaction();
    // The write commits only because setTransactionSuccessful runs. If insertAndReturnId throws,
    // the finally block ends the transaction without that flag and the insert is rolled back.
    __db.beginTransaction();
    try {
      final Long _result = __insertionAdapterOfManageEntity.insertAndReturnId(book);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the first row whose roomId matches, or null when no row does. If several rows match,
   * only the first row of the cursor is copied.
   */
  @Override
  public ManageEntity findByRoomId(long roomId) {
    final String _sql = "select * from manage where roomId = (?)";
    // Borrows a pooled statement sized for one argument; the finally block releases it so it goes
    // back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, roomId);
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly rather than copied into memory, and the query gets no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if a column is missing, so a renamed column fails here instead of reading the wrong
      // data.
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfAnnounce = CursorUtil.getColumnIndexOrThrow(_cursor, "announce");
      final int _cursorIndexOfChatBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "chatBackground");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfFamilyId = CursorUtil.getColumnIndexOrThrow(_cursor, "familyId");
      final int _cursorIndexOfJoinMode = CursorUtil.getColumnIndexOrThrow(_cursor, "joinMode");
      final int _cursorIndexOfMemberJson = CursorUtil.getColumnIndexOrThrow(_cursor, "memberJson");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOwnUid = CursorUtil.getColumnIndexOrThrow(_cursor, "ownUid");
      final int _cursorIndexOfOwnerJson = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerJson");
      final int _cursorIndexOfReceptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "receptionId");
      final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAmount");
      final int _cursorIndexOfUserNum = CursorUtil.getColumnIndexOrThrow(_cursor, "userNum");
      final int _cursorIndexOfManageId = CursorUtil.getColumnIndexOrThrow(_cursor, "manageId");
      final int _cursorIndexOfMemberReceptionMessageJson = CursorUtil.getColumnIndexOrThrow(_cursor, "memberReceptionMessageJson");
      final ManageEntity _result;
      // moveToFirst returns false on an empty result, which leads to the null return.
      if(_cursor.moveToFirst()) {
        _result = new ManageEntity();
        final long _tmpRoomId;
        _tmpRoomId = _cursor.getLong(_cursorIndexOfRoomId);
        _result.setRoomId(_tmpRoomId);
        final String _tmpAnnounce;
        // getString returns null for SQL NULL, so the nulls that insert binds come back as null
        // fields.
        _tmpAnnounce = _cursor.getString(_cursorIndexOfAnnounce);
        _result.setAnnounce(_tmpAnnounce);
        final String _tmpChatBackground;
        _tmpChatBackground = _cursor.getString(_cursorIndexOfChatBackground);
        _result.setChatBackground(_tmpChatBackground);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final long _tmpFamilyId;
        _tmpFamilyId = _cursor.getLong(_cursorIndexOfFamilyId);
        _result.setFamilyId(_tmpFamilyId);
        final int _tmpJoinMode;
        // joinMode, totalAmount and userNum are read as int, while the id columns are read as
        // long.
        _tmpJoinMode = _cursor.getInt(_cursorIndexOfJoinMode);
        _result.setJoinMode(_tmpJoinMode);
        final String _tmpMemberJson;
        _tmpMemberJson = _cursor.getString(_cursorIndexOfMemberJson);
        _result.setMemberJson(_tmpMemberJson);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final long _tmpOwnUid;
        _tmpOwnUid = _cursor.getLong(_cursorIndexOfOwnUid);
        _result.setOwnUid(_tmpOwnUid);
        final String _tmpOwnerJson;
        _tmpOwnerJson = _cursor.getString(_cursorIndexOfOwnerJson);
        _result.setOwnerJson(_tmpOwnerJson);
        final long _tmpReceptionId;
        _tmpReceptionId = _cursor.getLong(_cursorIndexOfReceptionId);
        _result.setReceptionId(_tmpReceptionId);
        final int _tmpTotalAmount;
        _tmpTotalAmount = _cursor.getInt(_cursorIndexOfTotalAmount);
        _result.setTotalAmount(_tmpTotalAmount);
        final int _tmpUserNum;
        _tmpUserNum = _cursor.getInt(_cursorIndexOfUserNum);
        _result.setUserNum(_tmpUserNum);
        final long _tmpManageId;
        _tmpManageId = _cursor.getLong(_cursorIndexOfManageId);
        _result.setManageId(_tmpManageId);
        final String _tmpMemberReceptionMessageJson;
        _tmpMemberReceptionMessageJson = _cursor.getString(_cursorIndexOfMemberReceptionMessageJson);
        _result.setMemberReceptionMessageJson(_tmpMemberReceptionMessageJson);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both steps are in finally, so the cursor and the statement are freed even when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
