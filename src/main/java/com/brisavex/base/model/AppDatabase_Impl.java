/*
 * Keeps the app's local SQLite store of users, families, team members and receptions through Room.
 * createOpenHelper builds a RoomOpenHelper. Its delegate creates the four tables at schema version
 * 3, drops them on a destructive migration, and checks each existing table against its expected
 * column layout. It also passes create, open and destructive-migration events on to the registered
 * callbacks. createInvalidationTracker watches the same four tables so observers hear about
 * writes, and clearAllTables empties them in one transaction. The two DAO accessors each build one
 * instance lazily and share it with every caller of this database object, so table names must stay
 * identical across all of these places.
 */
package com.brisavex.base.model;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached UserDao, null until userDao() first runs; volatile so a thread that reads it outside
  // the lock sees a fully built instance once another thread has assigned it.
  private volatile UserDao _userDao;

  // Cached FamilyDao with the same lazy, volatile publication rule as _userDao.
  private volatile FamilyDao _familyDao;

  // Deletes every row of the four entity tables inside one transaction, so the deletes are kept
  // together or, if one throws, rolled back together. The table definitions and room_master_table
  // are left in place, so the schema stays valid for the next open.
  @Override
  public void clearAllTables() {
    // Rejects a call on the main thread, because the deletes, the checkpoint and the VACUUM below
    // all block on disk I/O.
    super.assertNotMainThread();
    // Uses the helper returned by createOpenHelper; if the file is not yet open, this call can
    // trigger creation, migration and validation first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through the RoomDatabase transaction methods rather than _db's own, so Room's
      // invalidation tracking takes part and observers of these tables are told about the deletes
      // once the transaction ends.
      super.beginTransaction();
      // The order of the four deletes does not matter for constraints: the validation below
      // declares no foreign keys on any of these tables.
      _db.execSQL("DELETE FROM `base_user`");
      _db.execSQL("DELETE FROM `base_family`");
      _db.execSQL("DELETE FROM `base_team_member`");
      _db.execSQL("DELETE FROM `base_reception`");
      // Without this mark, endTransaction would roll back all four deletes.
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed, even when a DELETE throws; in that
      // case it was never marked successful and is rolled back before the exception leaves the
      // method.
      super.endTransaction();
      // A FULL write-ahead-log checkpoint copies the logged changes into the main database file
      // before VACUUM rebuilds it. The cursor is closed at once because only the side effect is
      // wanted; this also runs after a failed delete.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside an open transaction. If the caller had wrapped this method in
      // an outer transaction, endTransaction only closed the inner level, so the file is not
      // compacted in that case.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Registers the same four tables that are created and cleared elsewhere in this class. Observers
  // can only be notified about tables named here, so a table added to createAllTables must also be
  // listed in this call.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because none of the tables is an FTS table with shadow tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the database declares no views that would map back to underlying tables.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "base_user","base_family","base_team_member","base_reception");
  }

  // Builds the SupportSQLiteOpenHelper Room uses for all database access. The RoomOpenHelper
  // callback carries the schema creation, validation and migration hooks, and the helper itself
  // comes from the factory and name in the given configuration.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 3; on open RoomOpenHelper compares this with the file's stored version and,
    // when they differ, runs the configured migrations or the destructive path through
    // dropAllTables and createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // base_user is keyed by uid and has 61 columns. Which TEXT columns carry NOT NULL must
        // agree exactly with the notNull flags in onValidateSchema, or a freshly created file
        // would already fail validation. IF NOT EXISTS keeps the statement harmless when the table
        // is already there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `base_user` (`uid` INTEGER NOT NULL, `nickName` TEXT NOT NULL, `photo` TEXT NOT NULL, `relationIdentity` TEXT NOT NULL, `birthday` TEXT NOT NULL, `age` INTEGER NOT NULL, `phone` TEXT NOT NULL, `loginType` INTEGER NOT NULL, `sex` INTEGER NOT NULL, `status` INTEGER NOT NULL, `mark` INTEGER NOT NULL, `role` INTEGER NOT NULL, `idCode` INTEGER NOT NULL, `prov` TEXT, `city` TEXT, `nationCode` TEXT, `encryptStatus` INTEGER NOT NULL, `neteaseToken` TEXT NOT NULL, `neteaseAccid` TEXT NOT NULL, `note` TEXT, `relationStatus` INTEGER NOT NULL, `inviteCode` TEXT, `coin` INTEGER NOT NULL, `voiceFile` TEXT, `voiceLength` INTEGER NOT NULL, `diamond` INTEGER NOT NULL, `popular` INTEGER NOT NULL, `rich` INTEGER NOT NULL, `spirit` INTEGER NOT NULL, `guardUid` INTEGER NOT NULL, `guardCoin` INTEGER NOT NULL, `socialValue` INTEGER NOT NULL, `experience` INTEGER NOT NULL, `registerTime` INTEGER NOT NULL, `vipStatus` INTEGER NOT NULL, `vipExperience` INTEGER NOT NULL, `vipEnd` TEXT, `weekStatus` INTEGER NOT NULL, `weekEnd` TEXT, `monthStatus` INTEGER NOT NULL, `monthEnd` TEXT, `expireTime` INTEGER NOT NULL, `bindCoin` INTEGER NOT NULL, `mentorFlag` INTEGER NOT NULL, `hotFlag` INTEGER NOT NULL, `userType` INTEGER NOT NULL, `relationLevel` INTEGER NOT NULL, `holderEnergy` REAL NOT NULL, `aliasName` TEXT NOT NULL, `relationName` TEXT, `ownName` TEXT, `relationChart` INTEGER NOT NULL, `matchNote` TEXT, `groupName` TEXT NOT NULL, `groupId` INTEGER NOT NULL, `memberBagsJson` TEXT, `frameBagJson` TEXT, `identifiesJson` TEXT, `identityArrangesJson` TEXT, `relationIdentifiesJson` TEXT, `source` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        // base_family is keyed by familyId; here roomId is nullable TEXT, unlike in base_reception
        // where it is the NOT NULL primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `base_family` (`familyId` INTEGER NOT NULL, `activeLevel` INTEGER NOT NULL, `activeLevelRank` INTEGER NOT NULL, `announce` TEXT, `background` TEXT, `chatBackground` TEXT, `createTime` TEXT, `level` INTEGER NOT NULL, `levelRank` INTEGER NOT NULL, `manifesto` TEXT, `name` TEXT, `ownUid` INTEGER NOT NULL, `photo` TEXT, `provision` INTEGER NOT NULL, `roomId` TEXT, `totalAmount` INTEGER NOT NULL, `userNum` INTEGER NOT NULL, `totalSignFlag` INTEGER NOT NULL, `requestFlag` INTEGER NOT NULL, `circleNum` INTEGER NOT NULL, `joinMode` INTEGER NOT NULL, `typeId` INTEGER NOT NULL, `color` TEXT, `info` TEXT, `hot` INTEGER NOT NULL, `attentionAmount` INTEGER NOT NULL, `receptionFlag` INTEGER NOT NULL, `callNumber` INTEGER NOT NULL, `expireCallTime` INTEGER NOT NULL, `visitorNumber` INTEGER NOT NULL, `holderNum` INTEGER NOT NULL, `lastCallTimeStamp` INTEGER NOT NULL, `recruitmentAnnounce` TEXT, `intEssence` INTEGER NOT NULL, `intHolderFamily` INTEGER NOT NULL, `memberJson` TEXT, `attributesJson` TEXT, `familyTypeJson` TEXT, `ownerJson` TEXT, PRIMARY KEY(`familyId`))");
        // base_team_member is keyed by memberId; its identifiesJson is NOT NULL, while the column
        // of the same name in base_user allows null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `base_team_member` (`memberId` INTEGER NOT NULL, `familyId` INTEGER NOT NULL, `receptionId` INTEGER NOT NULL, `roomId` TEXT NOT NULL, `experience` INTEGER NOT NULL, `joinTime` TEXT, `level` INTEGER NOT NULL, `provision` INTEGER NOT NULL, `remark` TEXT, `role` INTEGER NOT NULL, `status` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `waterDrop` INTEGER NOT NULL, `lastActiveTime` INTEGER NOT NULL, `visitor` INTEGER NOT NULL, `lastChatTime` TEXT, `identifiesJson` TEXT NOT NULL, `memberJson` TEXT, PRIMARY KEY(`memberId`))");
        // base_reception is keyed by the TEXT roomId, and every TEXT column except the four JSON
        // ones is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `base_reception` (`roomId` TEXT NOT NULL, `receptionId` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `announce` TEXT NOT NULL, `chatBackground` TEXT NOT NULL, `createTime` TEXT NOT NULL, `familyId` INTEGER NOT NULL, `joinMode` INTEGER NOT NULL, `name` TEXT NOT NULL, `ownUid` INTEGER NOT NULL, `totalAmount` INTEGER NOT NULL, `userNum` INTEGER NOT NULL, `manageId` INTEGER NOT NULL, `level` INTEGER NOT NULL, `activeLevel` INTEGER NOT NULL, `familyTypeJson` TEXT, `attributesJson` TEXT, `messageJson` TEXT, `ownerJson` TEXT, PRIMARY KEY(`roomId`))");
        // Room's bookkeeping table, which holds one row with the identity hash of this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at id 42. The stored string must equal the first
        // hash passed to the RoomOpenHelper constructor, because on later opens Room compares the
        // two and refuses a file whose hash differs at the same version.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '72476faa29d6ba7cb150759389c6dc7b')");
      }

      // Room calls this during a destructive migration, and createAllTables rebuilds the tables
      // afterwards. All rows in the four tables are lost, and each registered callback is told
      // through onDestructiveMigration.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `base_user`");
        _db.execSQL("DROP TABLE IF EXISTS `base_family`");
        _db.execSQL("DROP TABLE IF EXISTS `base_team_member`");
        _db.execSQL("DROP TABLE IF EXISTS `base_reception`");
        // mCallbacks is RoomDatabase's list of callbacks added on the builder, and may be null
        // when none were added.
        if (mCallbacks != null) {
          // Index loop with the size read once; the list is not expected to change while the
          // callbacks run.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only when the file was newly created and createAllTables has just run, so callbacks
      // can seed initial rows; it is not called on later opens.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation, migration and validation have finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open handle in RoomDatabase before anything else, so tracking setup and
        // callbacks that query through Room use this connection.
        mDatabase = _db;
        // Prepares invalidation tracking on this connection before the callbacks run, so changes
        // made from onOpen callbacks can be tracked too.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Drops any Room FTS content-sync triggers so migrations can alter tables freely; none of
      // these four tables is declared as FTS.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty because there are no FTS tables or views whose triggers or definitions would
      // need recreating after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each table's live layout, read from SQLite, with the layout expected here, in the
      // order user, family, team member, reception. It returns at the first mismatch, so later
      // tables go unchecked. A failed result makes RoomOpenHelper refuse to open the database,
      // with the message built below.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 61 equals the number of base_user columns. Each Column gives the name, type
        // affinity, whether it is NOT NULL, its position in the primary key (0 when not part of
        // it), no default value, and the origin marker.
        final HashMap<String, TableInfo.Column> _columnsBaseUser = new HashMap<String, TableInfo.Column>(61);
        // Position 1 marks uid as the sole primary-key column, matching PRIMARY KEY(`uid`) in
        // createAllTables.
        _columnsBaseUser.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("nickName", new TableInfo.Column("nickName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("photo", new TableInfo.Column("photo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("relationIdentity", new TableInfo.Column("relationIdentity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("birthday", new TableInfo.Column("birthday", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("age", new TableInfo.Column("age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("loginType", new TableInfo.Column("loginType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("sex", new TableInfo.Column("sex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("mark", new TableInfo.Column("mark", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("role", new TableInfo.Column("role", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("idCode", new TableInfo.Column("idCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // false here means nullable, matching the plain TEXT declaration of prov; flipping any
        // flag without changing the CREATE statement makes validation fail.
        _columnsBaseUser.put("prov", new TableInfo.Column("prov", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("nationCode", new TableInfo.Column("nationCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("encryptStatus", new TableInfo.Column("encryptStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("neteaseToken", new TableInfo.Column("neteaseToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("neteaseAccid", new TableInfo.Column("neteaseAccid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("relationStatus", new TableInfo.Column("relationStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("inviteCode", new TableInfo.Column("inviteCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("coin", new TableInfo.Column("coin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("voiceFile", new TableInfo.Column("voiceFile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("voiceLength", new TableInfo.Column("voiceLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("diamond", new TableInfo.Column("diamond", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("popular", new TableInfo.Column("popular", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("rich", new TableInfo.Column("rich", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("spirit", new TableInfo.Column("spirit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("guardUid", new TableInfo.Column("guardUid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("guardCoin", new TableInfo.Column("guardCoin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("socialValue", new TableInfo.Column("socialValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("experience", new TableInfo.Column("experience", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("registerTime", new TableInfo.Column("registerTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("vipStatus", new TableInfo.Column("vipStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("vipExperience", new TableInfo.Column("vipExperience", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("vipEnd", new TableInfo.Column("vipEnd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("weekStatus", new TableInfo.Column("weekStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("weekEnd", new TableInfo.Column("weekEnd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("monthStatus", new TableInfo.Column("monthStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("monthEnd", new TableInfo.Column("monthEnd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("expireTime", new TableInfo.Column("expireTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("bindCoin", new TableInfo.Column("bindCoin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("mentorFlag", new TableInfo.Column("mentorFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("hotFlag", new TableInfo.Column("hotFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("userType", new TableInfo.Column("userType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("relationLevel", new TableInfo.Column("relationLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // holderEnergy is the only REAL column, declared NOT NULL like the numeric columns around
        // it.
        _columnsBaseUser.put("holderEnergy", new TableInfo.Column("holderEnergy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("aliasName", new TableInfo.Column("aliasName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("relationName", new TableInfo.Column("relationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("ownName", new TableInfo.Column("ownName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("relationChart", new TableInfo.Column("relationChart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("matchNote", new TableInfo.Column("matchNote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("groupName", new TableInfo.Column("groupName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("memberBagsJson", new TableInfo.Column("memberBagsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("frameBagJson", new TableInfo.Column("frameBagJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("identifiesJson", new TableInfo.Column("identifiesJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("identityArrangesJson", new TableInfo.Column("identityArrangesJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("relationIdentifiesJson", new TableInfo.Column("relationIdentifiesJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // base_user declares no foreign keys and no indices beyond its primary key; the same holds
        // for the other three tables.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBaseUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBaseUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBaseUser = new TableInfo("base_user", _columnsBaseUser, _foreignKeysBaseUser, _indicesBaseUser);
        // Reads what the file actually contains for base_user, so the comparison reflects disk
        // state rather than the CREATE statement.
        final TableInfo _existingBaseUser = TableInfo.read(_db, "base_user");
        // TableInfo equality covers the table name, columns, foreign keys and indices; any
        // difference ends validation here.
        if (!_infoBaseUser.equals(_existingBaseUser)) {
          // The message names the table, then the entity class in parentheses, then both layouts
          // so the differing column can be found.
          return new RoomOpenHelper.ValidationResult(false, "base_user(com.brisavex.base.model.entity.BaseUser).\n"
                  + " Expected:\n" + _infoBaseUser + "\n"
                  + " Found:\n" + _existingBaseUser);
        }
        // Capacity 39 equals the number of base_family columns, keyed by familyId at primary-key
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsBaseFamily = new HashMap<String, TableInfo.Column>(39);
        _columnsBaseFamily.put("familyId", new TableInfo.Column("familyId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("activeLevel", new TableInfo.Column("activeLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("activeLevelRank", new TableInfo.Column("activeLevelRank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("announce", new TableInfo.Column("announce", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("background", new TableInfo.Column("background", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("chatBackground", new TableInfo.Column("chatBackground", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("levelRank", new TableInfo.Column("levelRank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("manifesto", new TableInfo.Column("manifesto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("ownUid", new TableInfo.Column("ownUid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("provision", new TableInfo.Column("provision", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // roomId is nullable in base_family, while base_reception requires it as its key.
        _columnsBaseFamily.put("roomId", new TableInfo.Column("roomId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("totalAmount", new TableInfo.Column("totalAmount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("userNum", new TableInfo.Column("userNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("totalSignFlag", new TableInfo.Column("totalSignFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("requestFlag", new TableInfo.Column("requestFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("circleNum", new TableInfo.Column("circleNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("joinMode", new TableInfo.Column("joinMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("hot", new TableInfo.Column("hot", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("attentionAmount", new TableInfo.Column("attentionAmount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("receptionFlag", new TableInfo.Column("receptionFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("callNumber", new TableInfo.Column("callNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("expireCallTime", new TableInfo.Column("expireCallTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("visitorNumber", new TableInfo.Column("visitorNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("holderNum", new TableInfo.Column("holderNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("lastCallTimeStamp", new TableInfo.Column("lastCallTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("recruitmentAnnounce", new TableInfo.Column("recruitmentAnnounce", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("intEssence", new TableInfo.Column("intEssence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("intHolderFamily", new TableInfo.Column("intHolderFamily", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("memberJson", new TableInfo.Column("memberJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("attributesJson", new TableInfo.Column("attributesJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("familyTypeJson", new TableInfo.Column("familyTypeJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseFamily.put("ownerJson", new TableInfo.Column("ownerJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBaseFamily = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBaseFamily = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBaseFamily = new TableInfo("base_family", _columnsBaseFamily, _foreignKeysBaseFamily, _indicesBaseFamily);
        final TableInfo _existingBaseFamily = TableInfo.read(_db, "base_family");
        if (!_infoBaseFamily.equals(_existingBaseFamily)) {
          return new RoomOpenHelper.ValidationResult(false, "base_family(com.brisavex.base.model.entity.family.BaseFamily).\n"
                  + " Expected:\n" + _infoBaseFamily + "\n"
                  + " Found:\n" + _existingBaseFamily);
        }
        // Capacity 18 equals the number of base_team_member columns, keyed by memberId.
        final HashMap<String, TableInfo.Column> _columnsBaseTeamMember = new HashMap<String, TableInfo.Column>(18);
        _columnsBaseTeamMember.put("memberId", new TableInfo.Column("memberId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseTeamMember.put("familyId", new TableInfo.Column("familyId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseTeamMember.put("receptionId", new TableInfo.Column("receptionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseTeamMember.put("roomId", new TableInfo.Column("roomId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseTeamMember.put("experience", new TableInfo.Column("experience", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseTeamMember.put("joinTime", new TableInfo.Column("joinTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseTeamMember.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseTeamMember.put("provision", new TableInfo.Column("provision", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseTeamMember.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseTeamMember.put("role", new TableInfo.Column("role", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseTeamMember.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseTeamMember.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseTeamMember.put("waterDrop", new TableInfo.Column("waterDrop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseTeamMember.put("lastActiveTime", new TableInfo.Column("lastActiveTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseTeamMember.put("visitor", new TableInfo.Column("visitor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseTeamMember.put("lastChatTime", new TableInfo.Column("lastChatTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // identifiesJson is NOT NULL here, in line with the base_team_member CREATE statement.
        _columnsBaseTeamMember.put("identifiesJson", new TableInfo.Column("identifiesJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseTeamMember.put("memberJson", new TableInfo.Column("memberJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBaseTeamMember = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBaseTeamMember = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBaseTeamMember = new TableInfo("base_team_member", _columnsBaseTeamMember, _foreignKeysBaseTeamMember, _indicesBaseTeamMember);
        final TableInfo _existingBaseTeamMember = TableInfo.read(_db, "base_team_member");
        if (!_infoBaseTeamMember.equals(_existingBaseTeamMember)) {
          return new RoomOpenHelper.ValidationResult(false, "base_team_member(com.brisavex.base.model.entity.family.BaseTeamMember).\n"
                  + " Expected:\n" + _infoBaseTeamMember + "\n"
                  + " Found:\n" + _existingBaseTeamMember);
        }
        // Capacity 19 equals the number of base_reception columns; the key is the TEXT roomId, not
        // an integer.
        final HashMap<String, TableInfo.Column> _columnsBaseReception = new HashMap<String, TableInfo.Column>(19);
        _columnsBaseReception.put("roomId", new TableInfo.Column("roomId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseReception.put("receptionId", new TableInfo.Column("receptionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseReception.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseReception.put("announce", new TableInfo.Column("announce", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseReception.put("chatBackground", new TableInfo.Column("chatBackground", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseReception.put("createTime", new TableInfo.Column("createTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseReception.put("familyId", new TableInfo.Column("familyId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseReception.put("joinMode", new TableInfo.Column("joinMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseReception.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseReception.put("ownUid", new TableInfo.Column("ownUid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseReception.put("totalAmount", new TableInfo.Column("totalAmount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseReception.put("userNum", new TableInfo.Column("userNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseReception.put("manageId", new TableInfo.Column("manageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseReception.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseReception.put("activeLevel", new TableInfo.Column("activeLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseReception.put("familyTypeJson", new TableInfo.Column("familyTypeJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseReception.put("attributesJson", new TableInfo.Column("attributesJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseReception.put("messageJson", new TableInfo.Column("messageJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseReception.put("ownerJson", new TableInfo.Column("ownerJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBaseReception = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBaseReception = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBaseReception = new TableInfo("base_reception", _columnsBaseReception, _foreignKeysBaseReception, _indicesBaseReception);
        final TableInfo _existingBaseReception = TableInfo.read(_db, "base_reception");
        if (!_infoBaseReception.equals(_existingBaseReception)) {
          return new RoomOpenHelper.ValidationResult(false, "base_reception(com.brisavex.base.model.entity.family.BaseReception).\n"
                  + " Expected:\n" + _infoBaseReception + "\n"
                  + " Found:\n" + _existingBaseReception);
        }
        // Reached only when all four tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "72476faa29d6ba7cb150759389c6dc7b", "1384f4d4a1af24846d6fd5e34333c45b");
    // Passes the Room configuration's context and name to the SQLite helper; a null name gives an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory is the one set on the Room builder; the file itself is opened only on the first
    // request for a readable or writable database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Maps each DAO interface to the type-converter classes its implementation needs, so Room can
  // check that every required converter was supplied on the builder. Each list comes from the
  // static getEmptyClassList of the class that implements that DAO.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // MsgAdapter is the class userDao() instantiates, so its list stands for UserDao's converters.
    _typeConvertersMap.put(UserDao.class, MsgAdapter.getEmptyClassList());
    _typeConvertersMap.put(FamilyDao.class, FamilyDaoImpl.getEmptyClassList());
    return _typeConvertersMap;
  }

  // Double-checked locking: the fast path reads the volatile field without a lock, and the slow
  // path locks on this database and checks again. Concurrent first calls therefore build exactly
  // one FamilyDaoImpl, which is shared from then on.
  @Override
  public FamilyDao familyDao() {
    if (_familyDao != null) {
      return _familyDao;
    } else {
      synchronized(this) {
        // Checked again because another thread may have created the DAO while this one waited for
        // the lock.
        if(_familyDao == null) {
          _familyDao = new FamilyDaoImpl(this);
        }
        return _familyDao;
      }
    }
  }

  // Same lazy pattern as familyDao, on the same monitor, so first calls to both accessors briefly
  // take turns; the object built is a MsgAdapter.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          // The DAO receives this database so its queries run through Room's shared open helper
          // and its transactions.
          _userDao = new MsgAdapter(this);
        }
        return _userDao;
      }
    }
  }
}
