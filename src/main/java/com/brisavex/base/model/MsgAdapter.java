/*
 * Maps rows of the base_user table to BaseUser objects and back for the UserDao interface, using
 * Room's adapter and query helpers on one shared RoomDatabase. Writes go through three
 * prepared-statement adapters built once in the constructor: a 61-column insert-or-replace, a
 * delete keyed by uid, and an update that rewrites only uid and relationStatus from a
 * FriendRelationStatus. Every write runs inside its own transaction and is committed only if the
 * adapter call returns without throwing. Reads acquire a pooled RoomSQLiteQuery, run it through
 * DBUtil, copy each cursor column into a fresh BaseUser by name, and always close the cursor and
 * release the query in a finally block. Each public method first asserts that it is not called
 * from within a suspending transaction.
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

import com.brisavex.base.model.entity.BaseUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements every UserDao operation directly against SQL, so the column list, placeholder
 * positions and cursor column names here must stay in step with the base_user table schema and the
 * BaseUser accessors. The suppressed warnings cover the raw adapter types and deprecated Room
 * calls used below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MsgAdapter implements UserDao {
  // Database handle shared by every adapter and query in this class; transactions begun here are
  // tied to it, so all writes in one call commit or roll back together.
  private final RoomDatabase __db;

  // Built once and reused for single and batch inserts; it binds all 61 BaseUser fields into the
  // insert-or-replace statement.
  private final EntityInsertionAdapter<BaseUser> __insertionAdapterOfBaseUser;

  // Reused by both deleteUser and deleteUsers; the statement it prepares only looks at the uid of
  // each entity.
  private final EntityDeletionOrUpdateAdapter<BaseUser> __deletionAdapterOfBaseUser;

  // Applies a FriendRelationStatus to an existing base_user row, touching only the uid and
  // relationStatus columns and leaving every other column as it was.
  private final EntityDeletionOrUpdateAdapter<FriendRelationStatus> __updateAdapterOfFriendRelationStatus;

  // Wires the three write adapters to the given database. Construction does no database work,
  // because each adapter asks for its SQL through createQuery only when it first prepares a
  // statement, so this object can be built before the database is opened.
  public MsgAdapter(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous subclass supplies the SQL text and the mapping from a BaseUser onto the
    // numbered placeholders of that SQL.
    this.__insertionAdapterOfBaseUser = new EntityInsertionAdapter<BaseUser>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes with an existing one on a unique constraint
        // is deleted and the new row is written in its place, so inserting a user whose key
        // already exists overwrites the whole row rather than failing. The 61 column names and 61
        // question marks are matched by position to the bind calls below, so adding a column means
        // changing all three together.
        return "INSERT OR REPLACE INTO `base_user` (`uid`,`nickName`,`photo`,`relationIdentity`,`birthday`,`age`,`phone`,`loginType`,`sex`,`status`,`mark`,`role`,`idCode`,`prov`,`city`,`nationCode`,`encryptStatus`,`neteaseToken`,`neteaseAccid`,`note`,`relationStatus`,`inviteCode`,`coin`,`voiceFile`,`voiceLength`,`diamond`,`popular`,`rich`,`spirit`,`guardUid`,`guardCoin`,`socialValue`,`experience`,`registerTime`,`vipStatus`,`vipExperience`,`vipEnd`,`weekStatus`,`weekEnd`,`monthStatus`,`monthEnd`,`expireTime`,`bindCoin`,`mentorFlag`,`hotFlag`,`userType`,`relationLevel`,`holderEnergy`,`aliasName`,`relationName`,`ownName`,`relationChart`,`matchNote`,`groupName`,`groupId`,`memberBagsJson`,`frameBagJson`,`identifiesJson`,`identityArrangesJson`,`relationIdentifiesJson`,`source`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BaseUser entity) {
        // Placeholder 1 is uid, the first column in the list; every primitive field is bound
        // directly because it can never be null.
        statement.bindLong(1, entity.getUid());
        // Every String field follows this shape: a null value is bound as SQL NULL, because
        // binding a null String would throw, and any other value is bound as text at the same
        // position as its column.
        if (entity.getNickName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNickName());
        }
        if (entity.getPhoto() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPhoto());
        }
        if (entity.getRelationIdentity() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRelationIdentity());
        }
        if (entity.getBirthday() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBirthday());
        }
        // Int getters such as age widen to long for bindLong; SQLite stores them as integers and
        // the read path narrows them back with getInt.
        statement.bindLong(6, entity.getAge());
        if (entity.getPhone() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPhone());
        }
        // Positions 8 through 13 are six int columns in a row with no null check, matching the
        // order loginType, sex, status, mark, role, idCode in the column list.
        statement.bindLong(8, entity.getLoginType());
        statement.bindLong(9, entity.getSex());
        statement.bindLong(10, entity.getStatus());
        statement.bindLong(11, entity.getMark());
        statement.bindLong(12, entity.getRole());
        statement.bindLong(13, entity.getIdCode());
        if (entity.getProv() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getProv());
        }
        if (entity.getCity() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCity());
        }
        if (entity.getNationCode() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getNationCode());
        }
        statement.bindLong(17, entity.getEncryptStatus());
        if (entity.getNeteaseToken() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getNeteaseToken());
        }
        if (entity.getNeteaseAccid() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getNeteaseAccid());
        }
        if (entity.getNote() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getNote());
        }
        // relationStatus at position 21 is the same column that the FriendRelationStatus update
        // rewrites, so a later update and a fresh insert both land here.
        statement.bindLong(21, entity.getRelationStatus());
        if (entity.getInviteCode() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getInviteCode());
        }
        // Placeholder 23 takes coin, the first of a long run of numeric columns; position 24 then
        // switches back to a nullable String, so the order must be copied exactly.
        statement.bindLong(23, entity.getCoin());
        if (entity.getVoiceFile() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getVoiceFile());
        }
        statement.bindLong(25, entity.getVoiceLength());
        statement.bindLong(26, entity.getDiamond());
        statement.bindLong(27, entity.getPopular());
        statement.bindLong(28, entity.getRich());
        statement.bindLong(29, entity.getSpirit());
        // guardUid and later registerTime, expireTime and groupId are read back with getLong,
        // unlike the surrounding int columns, so their full 64-bit values survive the round trip.
        statement.bindLong(30, entity.getGuardUid());
        statement.bindLong(31, entity.getGuardCoin());
        statement.bindLong(32, entity.getSocialValue());
        statement.bindLong(33, entity.getExperience());
        statement.bindLong(34, entity.getRegisterTime());
        statement.bindLong(35, entity.getVipStatus());
        statement.bindLong(36, entity.getVipExperience());
        // The three period-end fields at 37, 39 and 41 are nullable Strings that sit between int
        // status columns, so each end value follows its own status value in the column list.
        if (entity.getVipEnd() == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, entity.getVipEnd());
        }
        statement.bindLong(38, entity.getWeekStatus());
        if (entity.getWeekEnd() == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, entity.getWeekEnd());
        }
        statement.bindLong(40, entity.getMonthStatus());
        if (entity.getMonthEnd() == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, entity.getMonthEnd());
        }
        statement.bindLong(42, entity.getExpireTime());
        statement.bindLong(43, entity.getBindCoin());
        statement.bindLong(44, entity.getMentorFlag());
        statement.bindLong(45, entity.getHotFlag());
        statement.bindLong(46, entity.getUserType());
        statement.bindLong(47, entity.getRelationLevel());
        // holderEnergy is a float widened to double for binding; reading it back with getFloat
        // narrows it again, so a value like 0.1f comes back as the same float.
        statement.bindDouble(48, entity.getHolderEnergy());
        if (entity.getAliasName() == null) {
          statement.bindNull(49);
        } else {
          statement.bindString(49, entity.getAliasName());
        }
        if (entity.getRelationName() == null) {
          statement.bindNull(50);
        } else {
          statement.bindString(50, entity.getRelationName());
        }
        if (entity.getOwnName() == null) {
          statement.bindNull(51);
        } else {
          statement.bindString(51, entity.getOwnName());
        }
        statement.bindLong(52, entity.getRelationChart());
        if (entity.getMatchNote() == null) {
          statement.bindNull(53);
        } else {
          statement.bindString(53, entity.getMatchNote());
        }
        if (entity.getGroupName() == null) {
          statement.bindNull(54);
        } else {
          statement.bindString(54, entity.getGroupName());
        }
        statement.bindLong(55, entity.getGroupId());
        // Positions 56 through 60 carry pre-serialized JSON strings; this class stores and returns
        // them as plain text and never parses them.
        if (entity.getMemberBagsJson() == null) {
          statement.bindNull(56);
        } else {
          statement.bindString(56, entity.getMemberBagsJson());
        }
        if (entity.getFrameBagJson() == null) {
          statement.bindNull(57);
        } else {
          statement.bindString(57, entity.getFrameBagJson());
        }
        if (entity.getIdentifiesJson() == null) {
          statement.bindNull(58);
        } else {
          statement.bindString(58, entity.getIdentifiesJson());
        }
        if (entity.getIdentityArrangesJson() == null) {
          statement.bindNull(59);
        } else {
          statement.bindString(59, entity.getIdentityArrangesJson());
        }
        if (entity.getRelationIdentifiesJson() == null) {
          statement.bindNull(60);
        } else {
          statement.bindString(60, entity.getRelationIdentifiesJson());
        }
        // source is the 61st and last placeholder; the count of bound positions must equal the 61
        // question marks or the statement will fail or leave a slot unbound.
        statement.bindLong(61, entity.getSource());
      }
    };
    // Delete adapter whose statement removes the rows whose uid matches, one execution per entity
    // handed to handle or handleMultiple.
    this.__deletionAdapterOfBaseUser = new EntityDeletionOrUpdateAdapter<BaseUser>(__db) {
      @Override
      public String createQuery() {
        // Only uid is used as the match key, so a BaseUser needs nothing but a correct uid to
        // delete its row; all its other fields are ignored.
        return "DELETE FROM `base_user` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BaseUser entity) {
        // Binds the single placeholder; a uid with no matching row executes without error and adds
        // 0 to the returned count.
        statement.bindLong(1, entity.getUid());
      }
    };
    // Update adapter for FriendRelationStatus, which needs only a uid and a relationStatus,
    // letting callers change one user's relation state without loading the full BaseUser.
    this.__updateAdapterOfFriendRelationStatus = new EntityDeletionOrUpdateAdapter<FriendRelationStatus>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw and undo the current statement; since
        // updateUsers runs in a transaction that is never marked successful after a throw, all
        // earlier items in the batch are rolled back too. Setting uid to itself leaves the key
        // unchanged.
        return "UPDATE OR ABORT `base_user` SET `uid` = ?,`relationStatus` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FriendRelationStatus entity) {
        // Placeholders 1 and 3 both take uid; for a FriendRelationStatus with uid 42 and
        // relationStatus 3 the bound values are 42, 3, 42, giving SET uid = 42, relationStatus = 3
        // WHERE uid = 42.
        statement.bindLong(1, entity.getUid());
        statement.bindLong(2, entity.getRelationStatus());
        statement.bindLong(3, entity.getUid());
      }
    };
  }

  // Loads every row of base_user into a list, one BaseUser per row, in whatever order SQLite
  // returns them since the query has no ORDER BY. An empty table yields an empty list, not null.
  @Override
  public List<BaseUser> getAllUsers() {
    final String _sql = "select * from base_user";
    // The query takes no arguments, so the pooled statement is acquired with a count of 0; it must
    // be released after use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocks use from inside a suspending transaction, where a blocking read on this thread could
    // deadlock against that transaction.
    __db.assertNotSuspendingTransaction();
    // Runs the query with the copy flag off and no cancellation signal, so the returned cursor
    // reads straight from the database and must be closed here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and reused for every row; a
      // missing column throws at this point, which keeps the mapping tied to column names rather
      // than to the order of select *.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfRelationIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "relationIdentity");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginType");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMark = CursorUtil.getColumnIndexOrThrow(_cursor, "mark");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfIdCode = CursorUtil.getColumnIndexOrThrow(_cursor, "idCode");
      final int _cursorIndexOfProv = CursorUtil.getColumnIndexOrThrow(_cursor, "prov");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfNationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "nationCode");
      final int _cursorIndexOfEncryptStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptStatus");
      final int _cursorIndexOfNeteaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "neteaseToken");
      final int _cursorIndexOfNeteaseAccid = CursorUtil.getColumnIndexOrThrow(_cursor, "neteaseAccid");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfRelationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "relationStatus");
      final int _cursorIndexOfInviteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteCode");
      final int _cursorIndexOfCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "coin");
      final int _cursorIndexOfVoiceFile = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceFile");
      final int _cursorIndexOfVoiceLength = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceLength");
      final int _cursorIndexOfDiamond = CursorUtil.getColumnIndexOrThrow(_cursor, "diamond");
      final int _cursorIndexOfPopular = CursorUtil.getColumnIndexOrThrow(_cursor, "popular");
      final int _cursorIndexOfRich = CursorUtil.getColumnIndexOrThrow(_cursor, "rich");
      final int _cursorIndexOfSpirit = CursorUtil.getColumnIndexOrThrow(_cursor, "spirit");
      final int _cursorIndexOfGuardUid = CursorUtil.getColumnIndexOrThrow(_cursor, "guardUid");
      final int _cursorIndexOfGuardCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "guardCoin");
      final int _cursorIndexOfSocialValue = CursorUtil.getColumnIndexOrThrow(_cursor, "socialValue");
      final int _cursorIndexOfExperience = CursorUtil.getColumnIndexOrThrow(_cursor, "experience");
      final int _cursorIndexOfRegisterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "registerTime");
      final int _cursorIndexOfVipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "vipStatus");
      final int _cursorIndexOfVipExperience = CursorUtil.getColumnIndexOrThrow(_cursor, "vipExperience");
      final int _cursorIndexOfVipEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "vipEnd");
      final int _cursorIndexOfWeekStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "weekStatus");
      final int _cursorIndexOfWeekEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "weekEnd");
      final int _cursorIndexOfMonthStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "monthStatus");
      final int _cursorIndexOfMonthEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "monthEnd");
      final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
      final int _cursorIndexOfBindCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "bindCoin");
      final int _cursorIndexOfMentorFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "mentorFlag");
      final int _cursorIndexOfHotFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "hotFlag");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
      final int _cursorIndexOfRelationLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "relationLevel");
      final int _cursorIndexOfHolderEnergy = CursorUtil.getColumnIndexOrThrow(_cursor, "holderEnergy");
      final int _cursorIndexOfAliasName = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasName");
      final int _cursorIndexOfRelationName = CursorUtil.getColumnIndexOrThrow(_cursor, "relationName");
      final int _cursorIndexOfOwnName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownName");
      final int _cursorIndexOfRelationChart = CursorUtil.getColumnIndexOrThrow(_cursor, "relationChart");
      final int _cursorIndexOfMatchNote = CursorUtil.getColumnIndexOrThrow(_cursor, "matchNote");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfMemberBagsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "memberBagsJson");
      final int _cursorIndexOfFrameBagJson = CursorUtil.getColumnIndexOrThrow(_cursor, "frameBagJson");
      final int _cursorIndexOfIdentifiesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "identifiesJson");
      final int _cursorIndexOfIdentityArrangesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "identityArrangesJson");
      final int _cursorIndexOfRelationIdentifiesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "relationIdentifiesJson");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      // getCount presizes the list to the row count, so the list does not need to grow while rows
      // are added.
      final List<BaseUser> _result = new ArrayList<BaseUser>(_cursor.getCount());
      // Each pass reads one row into a new BaseUser through its setters; field order here only has
      // to match the column indexes above, not the insert order.
      while (_cursor.moveToNext()) {
        final BaseUser _item;
        _item = new BaseUser();
        final long _tmpUid;
        // Primitive columns are read without a null check, so a NULL stored in uid or any other
        // numeric column comes back as 0 from the cursor.
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpNickName;
        // Checking isNull first keeps SQL NULL as a Java null instead of whatever getString would
        // return, so a field stored as null by the insert path reads back as null.
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        _item.setNickName(_tmpNickName);
        final String _tmpPhoto;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
        }
        _item.setPhoto(_tmpPhoto);
        final String _tmpRelationIdentity;
        if (_cursor.isNull(_cursorIndexOfRelationIdentity)) {
          _tmpRelationIdentity = null;
        } else {
          _tmpRelationIdentity = _cursor.getString(_cursorIndexOfRelationIdentity);
        }
        _item.setRelationIdentity(_tmpRelationIdentity);
        final String _tmpBirthday;
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _tmpBirthday = null;
        } else {
          _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
        }
        _item.setBirthday(_tmpBirthday);
        final int _tmpAge;
        _tmpAge = _cursor.getInt(_cursorIndexOfAge);
        _item.setAge(_tmpAge);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _item.setPhone(_tmpPhone);
        final int _tmpLoginType;
        _tmpLoginType = _cursor.getInt(_cursorIndexOfLoginType);
        _item.setLoginType(_tmpLoginType);
        final int _tmpSex;
        _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        _item.setSex(_tmpSex);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpMark;
        _tmpMark = _cursor.getInt(_cursorIndexOfMark);
        _item.setMark(_tmpMark);
        final int _tmpRole;
        _tmpRole = _cursor.getInt(_cursorIndexOfRole);
        _item.setRole(_tmpRole);
        final int _tmpIdCode;
        _tmpIdCode = _cursor.getInt(_cursorIndexOfIdCode);
        _item.setIdCode(_tmpIdCode);
        final String _tmpProv;
        if (_cursor.isNull(_cursorIndexOfProv)) {
          _tmpProv = null;
        } else {
          _tmpProv = _cursor.getString(_cursorIndexOfProv);
        }
        _item.setProv(_tmpProv);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final String _tmpNationCode;
        if (_cursor.isNull(_cursorIndexOfNationCode)) {
          _tmpNationCode = null;
        } else {
          _tmpNationCode = _cursor.getString(_cursorIndexOfNationCode);
        }
        _item.setNationCode(_tmpNationCode);
        final int _tmpEncryptStatus;
        _tmpEncryptStatus = _cursor.getInt(_cursorIndexOfEncryptStatus);
        _item.setEncryptStatus(_tmpEncryptStatus);
        final String _tmpNeteaseToken;
        if (_cursor.isNull(_cursorIndexOfNeteaseToken)) {
          _tmpNeteaseToken = null;
        } else {
          _tmpNeteaseToken = _cursor.getString(_cursorIndexOfNeteaseToken);
        }
        _item.setNeteaseToken(_tmpNeteaseToken);
        final String _tmpNeteaseAccid;
        if (_cursor.isNull(_cursorIndexOfNeteaseAccid)) {
          _tmpNeteaseAccid = null;
        } else {
          _tmpNeteaseAccid = _cursor.getString(_cursorIndexOfNeteaseAccid);
        }
        _item.setNeteaseAccid(_tmpNeteaseAccid);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _item.setNote(_tmpNote);
        final int _tmpRelationStatus;
        _tmpRelationStatus = _cursor.getInt(_cursorIndexOfRelationStatus);
        _item.setRelationStatus(_tmpRelationStatus);
        final String _tmpInviteCode;
        if (_cursor.isNull(_cursorIndexOfInviteCode)) {
          _tmpInviteCode = null;
        } else {
          _tmpInviteCode = _cursor.getString(_cursorIndexOfInviteCode);
        }
        _item.setInviteCode(_tmpInviteCode);
        final int _tmpCoin;
        _tmpCoin = _cursor.getInt(_cursorIndexOfCoin);
        _item.setCoin(_tmpCoin);
        final String _tmpVoiceFile;
        if (_cursor.isNull(_cursorIndexOfVoiceFile)) {
          _tmpVoiceFile = null;
        } else {
          _tmpVoiceFile = _cursor.getString(_cursorIndexOfVoiceFile);
        }
        _item.setVoiceFile(_tmpVoiceFile);
        final int _tmpVoiceLength;
        _tmpVoiceLength = _cursor.getInt(_cursorIndexOfVoiceLength);
        _item.setVoiceLength(_tmpVoiceLength);
        final int _tmpDiamond;
        _tmpDiamond = _cursor.getInt(_cursorIndexOfDiamond);
        _item.setDiamond(_tmpDiamond);
        final int _tmpPopular;
        _tmpPopular = _cursor.getInt(_cursorIndexOfPopular);
        _item.setPopular(_tmpPopular);
        final int _tmpRich;
        _tmpRich = _cursor.getInt(_cursorIndexOfRich);
        _item.setRich(_tmpRich);
        final int _tmpSpirit;
        _tmpSpirit = _cursor.getInt(_cursorIndexOfSpirit);
        _item.setSpirit(_tmpSpirit);
        final long _tmpGuardUid;
        _tmpGuardUid = _cursor.getLong(_cursorIndexOfGuardUid);
        _item.setGuardUid(_tmpGuardUid);
        final int _tmpGuardCoin;
        _tmpGuardCoin = _cursor.getInt(_cursorIndexOfGuardCoin);
        _item.setGuardCoin(_tmpGuardCoin);
        final int _tmpSocialValue;
        _tmpSocialValue = _cursor.getInt(_cursorIndexOfSocialValue);
        _item.setSocialValue(_tmpSocialValue);
        final int _tmpExperience;
        _tmpExperience = _cursor.getInt(_cursorIndexOfExperience);
        _item.setExperience(_tmpExperience);
        final long _tmpRegisterTime;
        _tmpRegisterTime = _cursor.getLong(_cursorIndexOfRegisterTime);
        _item.setRegisterTime(_tmpRegisterTime);
        final int _tmpVipStatus;
        _tmpVipStatus = _cursor.getInt(_cursorIndexOfVipStatus);
        _item.setVipStatus(_tmpVipStatus);
        final int _tmpVipExperience;
        _tmpVipExperience = _cursor.getInt(_cursorIndexOfVipExperience);
        _item.setVipExperience(_tmpVipExperience);
        final String _tmpVipEnd;
        if (_cursor.isNull(_cursorIndexOfVipEnd)) {
          _tmpVipEnd = null;
        } else {
          _tmpVipEnd = _cursor.getString(_cursorIndexOfVipEnd);
        }
        _item.setVipEnd(_tmpVipEnd);
        final int _tmpWeekStatus;
        _tmpWeekStatus = _cursor.getInt(_cursorIndexOfWeekStatus);
        _item.setWeekStatus(_tmpWeekStatus);
        final String _tmpWeekEnd;
        if (_cursor.isNull(_cursorIndexOfWeekEnd)) {
          _tmpWeekEnd = null;
        } else {
          _tmpWeekEnd = _cursor.getString(_cursorIndexOfWeekEnd);
        }
        _item.setWeekEnd(_tmpWeekEnd);
        final int _tmpMonthStatus;
        _tmpMonthStatus = _cursor.getInt(_cursorIndexOfMonthStatus);
        _item.setMonthStatus(_tmpMonthStatus);
        final String _tmpMonthEnd;
        if (_cursor.isNull(_cursorIndexOfMonthEnd)) {
          _tmpMonthEnd = null;
        } else {
          _tmpMonthEnd = _cursor.getString(_cursorIndexOfMonthEnd);
        }
        _item.setMonthEnd(_tmpMonthEnd);
        final long _tmpExpireTime;
        _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
        _item.setExpireTime(_tmpExpireTime);
        final int _tmpBindCoin;
        _tmpBindCoin = _cursor.getInt(_cursorIndexOfBindCoin);
        _item.setBindCoin(_tmpBindCoin);
        final int _tmpMentorFlag;
        _tmpMentorFlag = _cursor.getInt(_cursorIndexOfMentorFlag);
        _item.setMentorFlag(_tmpMentorFlag);
        final int _tmpHotFlag;
        _tmpHotFlag = _cursor.getInt(_cursorIndexOfHotFlag);
        _item.setHotFlag(_tmpHotFlag);
        final int _tmpUserType;
        _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        _item.setUserType(_tmpUserType);
        final int _tmpRelationLevel;
        _tmpRelationLevel = _cursor.getInt(_cursorIndexOfRelationLevel);
        _item.setRelationLevel(_tmpRelationLevel);
        final float _tmpHolderEnergy;
        // holderEnergy is read with getFloat, the mirror of the bindDouble on insert.
        _tmpHolderEnergy = _cursor.getFloat(_cursorIndexOfHolderEnergy);
        _item.setHolderEnergy(_tmpHolderEnergy);
        final String _tmpAliasName;
        if (_cursor.isNull(_cursorIndexOfAliasName)) {
          _tmpAliasName = null;
        } else {
          _tmpAliasName = _cursor.getString(_cursorIndexOfAliasName);
        }
        _item.setAliasName(_tmpAliasName);
        final String _tmpRelationName;
        if (_cursor.isNull(_cursorIndexOfRelationName)) {
          _tmpRelationName = null;
        } else {
          _tmpRelationName = _cursor.getString(_cursorIndexOfRelationName);
        }
        _item.setRelationName(_tmpRelationName);
        final String _tmpOwnName;
        if (_cursor.isNull(_cursorIndexOfOwnName)) {
          _tmpOwnName = null;
        } else {
          _tmpOwnName = _cursor.getString(_cursorIndexOfOwnName);
        }
        _item.setOwnName(_tmpOwnName);
        final int _tmpRelationChart;
        _tmpRelationChart = _cursor.getInt(_cursorIndexOfRelationChart);
        _item.setRelationChart(_tmpRelationChart);
        final String _tmpMatchNote;
        if (_cursor.isNull(_cursorIndexOfMatchNote)) {
          _tmpMatchNote = null;
        } else {
          _tmpMatchNote = _cursor.getString(_cursorIndexOfMatchNote);
        }
        _item.setMatchNote(_tmpMatchNote);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _item.setGroupName(_tmpGroupName);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final String _tmpMemberBagsJson;
        if (_cursor.isNull(_cursorIndexOfMemberBagsJson)) {
          _tmpMemberBagsJson = null;
        } else {
          _tmpMemberBagsJson = _cursor.getString(_cursorIndexOfMemberBagsJson);
        }
        _item.setMemberBagsJson(_tmpMemberBagsJson);
        final String _tmpFrameBagJson;
        if (_cursor.isNull(_cursorIndexOfFrameBagJson)) {
          _tmpFrameBagJson = null;
        } else {
          _tmpFrameBagJson = _cursor.getString(_cursorIndexOfFrameBagJson);
        }
        _item.setFrameBagJson(_tmpFrameBagJson);
        final String _tmpIdentifiesJson;
        if (_cursor.isNull(_cursorIndexOfIdentifiesJson)) {
          _tmpIdentifiesJson = null;
        } else {
          _tmpIdentifiesJson = _cursor.getString(_cursorIndexOfIdentifiesJson);
        }
        _item.setIdentifiesJson(_tmpIdentifiesJson);
        final String _tmpIdentityArrangesJson;
        if (_cursor.isNull(_cursorIndexOfIdentityArrangesJson)) {
          _tmpIdentityArrangesJson = null;
        } else {
          _tmpIdentityArrangesJson = _cursor.getString(_cursorIndexOfIdentityArrangesJson);
        }
        _item.setIdentityArrangesJson(_tmpIdentityArrangesJson);
        final String _tmpRelationIdentifiesJson;
        if (_cursor.isNull(_cursorIndexOfRelationIdentifiesJson)) {
          _tmpRelationIdentifiesJson = null;
        } else {
          _tmpRelationIdentifiesJson = _cursor.getString(_cursorIndexOfRelationIdentifiesJson);
        }
        _item.setRelationIdentifiesJson(_tmpRelationIdentifiesJson);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        // The item is added only after all 61 fields are set, so callers never see a partly filled
        // BaseUser.
        _result.add(_item);
      }
      // The return happens inside try so the finally block still closes the cursor and releases
      // the statement after the list is built.
      return _result;
    } finally {
      // Closing the cursor before releasing the statement frees the result rows first, then
      // returns the query object to the pool for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes each given user by uid inside one transaction and returns how many rows were removed
  // in total. With three users of which one has no row, the result is 2; with no arguments nothing
  // runs and the result is 0.
  @Override
  public int deleteUsers(BaseUser... items) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    // Starting the transaction before any delete means a failure partway through undoes the
    // deletes already made in this call.
    __db.beginTransaction();
    try {
      // handleMultiple runs the prepared delete once per item and sums the affected-row counts,
      // reusing one compiled statement for the whole batch.
      _total +=__deletionAdapterOfBaseUser.handleMultiple(items);
      // Marks the work to commit; if the adapter threw, this line is skipped and endTransaction
      // rolls everything back.
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      // endTransaction runs on every path, committing only when setTransactionSuccessful was
      // reached and otherwise undoing the deletes.
      __db.endTransaction();
    }
  }

  // Looks up one user by uid and maps it the same way getAllUsers does, returning null when no row
  // matches.
  @Override
  public BaseUser getUserByUid(long uid) {
    final String _sql = "select * from base_user where uid = (?)";
    // The single placeholder in the SQL is why the pooled query is acquired with an argument count
    // of 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholders are 1-based, so the uid is bound at index 1 before the query runs.
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfRelationIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "relationIdentity");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginType");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMark = CursorUtil.getColumnIndexOrThrow(_cursor, "mark");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfIdCode = CursorUtil.getColumnIndexOrThrow(_cursor, "idCode");
      final int _cursorIndexOfProv = CursorUtil.getColumnIndexOrThrow(_cursor, "prov");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfNationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "nationCode");
      final int _cursorIndexOfEncryptStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptStatus");
      final int _cursorIndexOfNeteaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "neteaseToken");
      final int _cursorIndexOfNeteaseAccid = CursorUtil.getColumnIndexOrThrow(_cursor, "neteaseAccid");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfRelationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "relationStatus");
      final int _cursorIndexOfInviteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteCode");
      final int _cursorIndexOfCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "coin");
      final int _cursorIndexOfVoiceFile = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceFile");
      final int _cursorIndexOfVoiceLength = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceLength");
      final int _cursorIndexOfDiamond = CursorUtil.getColumnIndexOrThrow(_cursor, "diamond");
      final int _cursorIndexOfPopular = CursorUtil.getColumnIndexOrThrow(_cursor, "popular");
      final int _cursorIndexOfRich = CursorUtil.getColumnIndexOrThrow(_cursor, "rich");
      final int _cursorIndexOfSpirit = CursorUtil.getColumnIndexOrThrow(_cursor, "spirit");
      final int _cursorIndexOfGuardUid = CursorUtil.getColumnIndexOrThrow(_cursor, "guardUid");
      final int _cursorIndexOfGuardCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "guardCoin");
      final int _cursorIndexOfSocialValue = CursorUtil.getColumnIndexOrThrow(_cursor, "socialValue");
      final int _cursorIndexOfExperience = CursorUtil.getColumnIndexOrThrow(_cursor, "experience");
      final int _cursorIndexOfRegisterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "registerTime");
      final int _cursorIndexOfVipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "vipStatus");
      final int _cursorIndexOfVipExperience = CursorUtil.getColumnIndexOrThrow(_cursor, "vipExperience");
      final int _cursorIndexOfVipEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "vipEnd");
      final int _cursorIndexOfWeekStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "weekStatus");
      final int _cursorIndexOfWeekEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "weekEnd");
      final int _cursorIndexOfMonthStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "monthStatus");
      final int _cursorIndexOfMonthEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "monthEnd");
      final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
      final int _cursorIndexOfBindCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "bindCoin");
      final int _cursorIndexOfMentorFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "mentorFlag");
      final int _cursorIndexOfHotFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "hotFlag");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
      final int _cursorIndexOfRelationLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "relationLevel");
      final int _cursorIndexOfHolderEnergy = CursorUtil.getColumnIndexOrThrow(_cursor, "holderEnergy");
      final int _cursorIndexOfAliasName = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasName");
      final int _cursorIndexOfRelationName = CursorUtil.getColumnIndexOrThrow(_cursor, "relationName");
      final int _cursorIndexOfOwnName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownName");
      final int _cursorIndexOfRelationChart = CursorUtil.getColumnIndexOrThrow(_cursor, "relationChart");
      final int _cursorIndexOfMatchNote = CursorUtil.getColumnIndexOrThrow(_cursor, "matchNote");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfMemberBagsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "memberBagsJson");
      final int _cursorIndexOfFrameBagJson = CursorUtil.getColumnIndexOrThrow(_cursor, "frameBagJson");
      final int _cursorIndexOfIdentifiesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "identifiesJson");
      final int _cursorIndexOfIdentityArrangesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "identityArrangesJson");
      final int _cursorIndexOfRelationIdentifiesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "relationIdentifiesJson");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final BaseUser _result;
      // Only the first row is mapped; if more than one row had the same uid, the rest would be
      // ignored. moveToFirst returns false on an empty result, which leads to the null branch
      // below.
      if(_cursor.moveToFirst()) {
        _result = new BaseUser();
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        _result.setNickName(_tmpNickName);
        final String _tmpPhoto;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
        }
        _result.setPhoto(_tmpPhoto);
        final String _tmpRelationIdentity;
        if (_cursor.isNull(_cursorIndexOfRelationIdentity)) {
          _tmpRelationIdentity = null;
        } else {
          _tmpRelationIdentity = _cursor.getString(_cursorIndexOfRelationIdentity);
        }
        _result.setRelationIdentity(_tmpRelationIdentity);
        final String _tmpBirthday;
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _tmpBirthday = null;
        } else {
          _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
        }
        _result.setBirthday(_tmpBirthday);
        final int _tmpAge;
        _tmpAge = _cursor.getInt(_cursorIndexOfAge);
        _result.setAge(_tmpAge);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _result.setPhone(_tmpPhone);
        final int _tmpLoginType;
        _tmpLoginType = _cursor.getInt(_cursorIndexOfLoginType);
        _result.setLoginType(_tmpLoginType);
        final int _tmpSex;
        _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        _result.setSex(_tmpSex);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpMark;
        _tmpMark = _cursor.getInt(_cursorIndexOfMark);
        _result.setMark(_tmpMark);
        final int _tmpRole;
        _tmpRole = _cursor.getInt(_cursorIndexOfRole);
        _result.setRole(_tmpRole);
        final int _tmpIdCode;
        _tmpIdCode = _cursor.getInt(_cursorIndexOfIdCode);
        _result.setIdCode(_tmpIdCode);
        final String _tmpProv;
        if (_cursor.isNull(_cursorIndexOfProv)) {
          _tmpProv = null;
        } else {
          _tmpProv = _cursor.getString(_cursorIndexOfProv);
        }
        _result.setProv(_tmpProv);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _result.setCity(_tmpCity);
        final String _tmpNationCode;
        if (_cursor.isNull(_cursorIndexOfNationCode)) {
          _tmpNationCode = null;
        } else {
          _tmpNationCode = _cursor.getString(_cursorIndexOfNationCode);
        }
        _result.setNationCode(_tmpNationCode);
        final int _tmpEncryptStatus;
        _tmpEncryptStatus = _cursor.getInt(_cursorIndexOfEncryptStatus);
        _result.setEncryptStatus(_tmpEncryptStatus);
        final String _tmpNeteaseToken;
        if (_cursor.isNull(_cursorIndexOfNeteaseToken)) {
          _tmpNeteaseToken = null;
        } else {
          _tmpNeteaseToken = _cursor.getString(_cursorIndexOfNeteaseToken);
        }
        _result.setNeteaseToken(_tmpNeteaseToken);
        final String _tmpNeteaseAccid;
        if (_cursor.isNull(_cursorIndexOfNeteaseAccid)) {
          _tmpNeteaseAccid = null;
        } else {
          _tmpNeteaseAccid = _cursor.getString(_cursorIndexOfNeteaseAccid);
        }
        _result.setNeteaseAccid(_tmpNeteaseAccid);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _result.setNote(_tmpNote);
        final int _tmpRelationStatus;
        _tmpRelationStatus = _cursor.getInt(_cursorIndexOfRelationStatus);
        _result.setRelationStatus(_tmpRelationStatus);
        final String _tmpInviteCode;
        if (_cursor.isNull(_cursorIndexOfInviteCode)) {
          _tmpInviteCode = null;
        } else {
          _tmpInviteCode = _cursor.getString(_cursorIndexOfInviteCode);
        }
        _result.setInviteCode(_tmpInviteCode);
        final int _tmpCoin;
        _tmpCoin = _cursor.getInt(_cursorIndexOfCoin);
        _result.setCoin(_tmpCoin);
        final String _tmpVoiceFile;
        if (_cursor.isNull(_cursorIndexOfVoiceFile)) {
          _tmpVoiceFile = null;
        } else {
          _tmpVoiceFile = _cursor.getString(_cursorIndexOfVoiceFile);
        }
        _result.setVoiceFile(_tmpVoiceFile);
        final int _tmpVoiceLength;
        _tmpVoiceLength = _cursor.getInt(_cursorIndexOfVoiceLength);
        _result.setVoiceLength(_tmpVoiceLength);
        final int _tmpDiamond;
        _tmpDiamond = _cursor.getInt(_cursorIndexOfDiamond);
        _result.setDiamond(_tmpDiamond);
        final int _tmpPopular;
        _tmpPopular = _cursor.getInt(_cursorIndexOfPopular);
        _result.setPopular(_tmpPopular);
        final int _tmpRich;
        _tmpRich = _cursor.getInt(_cursorIndexOfRich);
        _result.setRich(_tmpRich);
        final int _tmpSpirit;
        _tmpSpirit = _cursor.getInt(_cursorIndexOfSpirit);
        _result.setSpirit(_tmpSpirit);
        final long _tmpGuardUid;
        _tmpGuardUid = _cursor.getLong(_cursorIndexOfGuardUid);
        _result.setGuardUid(_tmpGuardUid);
        final int _tmpGuardCoin;
        _tmpGuardCoin = _cursor.getInt(_cursorIndexOfGuardCoin);
        _result.setGuardCoin(_tmpGuardCoin);
        final int _tmpSocialValue;
        _tmpSocialValue = _cursor.getInt(_cursorIndexOfSocialValue);
        _result.setSocialValue(_tmpSocialValue);
        final int _tmpExperience;
        _tmpExperience = _cursor.getInt(_cursorIndexOfExperience);
        _result.setExperience(_tmpExperience);
        final long _tmpRegisterTime;
        _tmpRegisterTime = _cursor.getLong(_cursorIndexOfRegisterTime);
        _result.setRegisterTime(_tmpRegisterTime);
        final int _tmpVipStatus;
        _tmpVipStatus = _cursor.getInt(_cursorIndexOfVipStatus);
        _result.setVipStatus(_tmpVipStatus);
        final int _tmpVipExperience;
        _tmpVipExperience = _cursor.getInt(_cursorIndexOfVipExperience);
        _result.setVipExperience(_tmpVipExperience);
        final String _tmpVipEnd;
        if (_cursor.isNull(_cursorIndexOfVipEnd)) {
          _tmpVipEnd = null;
        } else {
          _tmpVipEnd = _cursor.getString(_cursorIndexOfVipEnd);
        }
        _result.setVipEnd(_tmpVipEnd);
        final int _tmpWeekStatus;
        _tmpWeekStatus = _cursor.getInt(_cursorIndexOfWeekStatus);
        _result.setWeekStatus(_tmpWeekStatus);
        final String _tmpWeekEnd;
        if (_cursor.isNull(_cursorIndexOfWeekEnd)) {
          _tmpWeekEnd = null;
        } else {
          _tmpWeekEnd = _cursor.getString(_cursorIndexOfWeekEnd);
        }
        _result.setWeekEnd(_tmpWeekEnd);
        final int _tmpMonthStatus;
        _tmpMonthStatus = _cursor.getInt(_cursorIndexOfMonthStatus);
        _result.setMonthStatus(_tmpMonthStatus);
        final String _tmpMonthEnd;
        if (_cursor.isNull(_cursorIndexOfMonthEnd)) {
          _tmpMonthEnd = null;
        } else {
          _tmpMonthEnd = _cursor.getString(_cursorIndexOfMonthEnd);
        }
        _result.setMonthEnd(_tmpMonthEnd);
        final long _tmpExpireTime;
        _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
        _result.setExpireTime(_tmpExpireTime);
        final int _tmpBindCoin;
        _tmpBindCoin = _cursor.getInt(_cursorIndexOfBindCoin);
        _result.setBindCoin(_tmpBindCoin);
        final int _tmpMentorFlag;
        _tmpMentorFlag = _cursor.getInt(_cursorIndexOfMentorFlag);
        _result.setMentorFlag(_tmpMentorFlag);
        final int _tmpHotFlag;
        _tmpHotFlag = _cursor.getInt(_cursorIndexOfHotFlag);
        _result.setHotFlag(_tmpHotFlag);
        final int _tmpUserType;
        _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        _result.setUserType(_tmpUserType);
        final int _tmpRelationLevel;
        _tmpRelationLevel = _cursor.getInt(_cursorIndexOfRelationLevel);
        _result.setRelationLevel(_tmpRelationLevel);
        final float _tmpHolderEnergy;
        _tmpHolderEnergy = _cursor.getFloat(_cursorIndexOfHolderEnergy);
        _result.setHolderEnergy(_tmpHolderEnergy);
        final String _tmpAliasName;
        if (_cursor.isNull(_cursorIndexOfAliasName)) {
          _tmpAliasName = null;
        } else {
          _tmpAliasName = _cursor.getString(_cursorIndexOfAliasName);
        }
        _result.setAliasName(_tmpAliasName);
        final String _tmpRelationName;
        if (_cursor.isNull(_cursorIndexOfRelationName)) {
          _tmpRelationName = null;
        } else {
          _tmpRelationName = _cursor.getString(_cursorIndexOfRelationName);
        }
        _result.setRelationName(_tmpRelationName);
        final String _tmpOwnName;
        if (_cursor.isNull(_cursorIndexOfOwnName)) {
          _tmpOwnName = null;
        } else {
          _tmpOwnName = _cursor.getString(_cursorIndexOfOwnName);
        }
        _result.setOwnName(_tmpOwnName);
        final int _tmpRelationChart;
        _tmpRelationChart = _cursor.getInt(_cursorIndexOfRelationChart);
        _result.setRelationChart(_tmpRelationChart);
        final String _tmpMatchNote;
        if (_cursor.isNull(_cursorIndexOfMatchNote)) {
          _tmpMatchNote = null;
        } else {
          _tmpMatchNote = _cursor.getString(_cursorIndexOfMatchNote);
        }
        _result.setMatchNote(_tmpMatchNote);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _result.setGroupName(_tmpGroupName);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
        final String _tmpMemberBagsJson;
        if (_cursor.isNull(_cursorIndexOfMemberBagsJson)) {
          _tmpMemberBagsJson = null;
        } else {
          _tmpMemberBagsJson = _cursor.getString(_cursorIndexOfMemberBagsJson);
        }
        _result.setMemberBagsJson(_tmpMemberBagsJson);
        final String _tmpFrameBagJson;
        if (_cursor.isNull(_cursorIndexOfFrameBagJson)) {
          _tmpFrameBagJson = null;
        } else {
          _tmpFrameBagJson = _cursor.getString(_cursorIndexOfFrameBagJson);
        }
        _result.setFrameBagJson(_tmpFrameBagJson);
        final String _tmpIdentifiesJson;
        if (_cursor.isNull(_cursorIndexOfIdentifiesJson)) {
          _tmpIdentifiesJson = null;
        } else {
          _tmpIdentifiesJson = _cursor.getString(_cursorIndexOfIdentifiesJson);
        }
        _result.setIdentifiesJson(_tmpIdentifiesJson);
        final String _tmpIdentityArrangesJson;
        if (_cursor.isNull(_cursorIndexOfIdentityArrangesJson)) {
          _tmpIdentityArrangesJson = null;
        } else {
          _tmpIdentityArrangesJson = _cursor.getString(_cursorIndexOfIdentityArrangesJson);
        }
        _result.setIdentityArrangesJson(_tmpIdentityArrangesJson);
        final String _tmpRelationIdentifiesJson;
        if (_cursor.isNull(_cursorIndexOfRelationIdentifiesJson)) {
          _tmpRelationIdentifiesJson = null;
        } else {
          _tmpRelationIdentifiesJson = _cursor.getString(_cursorIndexOfRelationIdentifiesJson);
        }
        _result.setRelationIdentifiesJson(_tmpRelationIdentifiesJson);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        _result.setSource(_tmpSource);
      } else {
        // A missing user is reported as null rather than an exception, so callers must check the
        // result before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Applies each FriendRelationStatus to its row in one transaction and returns the number of rows
  // changed. An item whose uid has no row changes nothing and adds 0; a constraint failure on any
  // item throws and rolls back the whole batch.
  @Override
  public int updateUsers(FriendRelationStatus... items) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple executes the update once per item with the uid, relationStatus, uid binding
      // and adds up the changed-row counts.
      _total +=__updateAdapterOfFriendRelationStatus.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces one user inside a transaction and returns the SQLite row id of the written
  // row, boxed into a Long. Because of REPLACE, inserting a user whose key already exists gives
  // back the id of the newly written row, not an error.
  @Override
  public Long insertUser(BaseUser user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId prepares and binds the 61-column statement for this one entity and
      // returns the id SQLite reports for the insert.
      long _result = __insertionAdapterOfBaseUser.insertAndReturnId(user);
      __db.setTransactionSuccessful();
      // The boxed Long is returned only after the transaction has been marked successful, and the
      // commit itself happens in the finally block.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes a single user by uid and returns 1 if a row was removed or 0 if none matched, using
  // the same adapter as deleteUsers.
  @Override
  public int deleteUser(BaseUser user) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle executes the delete for this one entity and returns its affected-row count, which
      // becomes the method result.
      _total +=__deletionAdapterOfBaseUser.handle(user);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces a list of users in one transaction and returns their row ids. An empty
  // list commits an empty transaction and yields an empty array.
  @Override
  public long[] insertUsers(List<BaseUser> users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned array lines up with the list, so element i is the row id of users.get(i); a
      // failure on any user throws and nothing from the batch is kept.
      long[] _result = __insertionAdapterOfBaseUser.insertAndReturnIdsArray(users);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows in base_user that have a non-null uid, read as an int.
  @Override
  public int countUsers() {
    // count(uid) counts only rows where uid is not NULL; count(*) would also count rows with a
    // NULL uid.
    final String _sql = "select count(uid) from base_user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate with no GROUP BY returns exactly one row even for an empty table, where that
      // row holds 0; the else branch only matters if the cursor comes back with no rows at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the shared immutable empty list from Collections, so adding to it throws
  // UnsupportedOperationException.
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }

  // Returns the same immutable empty list as emptyClassList; both methods give back an equal
  // value.
  public static List<Class<?>> getEmptyClassList() {
    return Collections.emptyList();
  }
}
