package com.velrelin.sp.core.tools

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.history.ChannelHisDaoImpl
import app.history.ChannelVaultDaoImpl
import com.velrelin.sp.c.entity.SPHisDao
import com.velrelin.sp.c.entity.SPVaultDao
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

@Suppress("unchecked_cast", "DEPRECATION")
class ChannelDBManager_Impl : ChannelDBManager() {
  /**
   * Each DAO is built on first access and then reused for this database instance.
   */
  private val _channelVaultDao: Lazy<ChannelVaultDaoImpl> = lazy {
    ChannelVaultDaoImpl(this)
  }

  private val _channelHisDao: Lazy<ChannelHisDaoImpl> = lazy {
    ChannelHisDaoImpl(this)
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate(2) is schema version 2. The identity hash written into room_master_table must equal
    // the first hash passed to RoomOpenHelper, or opening the database fails the identity check.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(2) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // The DDL here and the TableInfo built in onValidateSchema must agree column for column,
        // including defaults. seltime defaults to 0 in the vault table but has no default in the
        // history table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_channel_sp_vault` (`id` INTEGER NOT NULL, `channelName` TEXT NOT NULL, `episodeSort` INTEGER NOT NULL, `episodeId` TEXT NOT NULL, `coverPictureUrl` TEXT DEFAULT null, `seltime` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_channel_sp_his` (`id` INTEGER NOT NULL, `channelName` TEXT NOT NULL, `episodeSort` INTEGER NOT NULL, `episodeId` TEXT NOT NULL, `coverPictureUrl` TEXT DEFAULT null, `seltime` INTEGER NOT NULL, `watchedMilis` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '623e9125ec1234c54e6109107a3099bb')")
      }

      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `t_channel_sp_vault`")
        db.execSQL("DROP TABLE IF EXISTS `t_channel_sp_his`")
        // Registered callbacks are told of the destructive migration only after both tables are
        // dropped.
        if (mCallbacks != null) {
          for (i in mCallbacks!!.indices) {
            mCallbacks!![i].onDestructiveMigration(db)
          }
        }
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
        if (mCallbacks != null) {
          for (i in mCallbacks!!.indices) {
            mCallbacks!![i].onCreate(db)
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase is set before the invalidation tracker and callbacks run, so they see the open
        // database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          for (i in mCallbacks!!.indices) {
            mCallbacks!![i].onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Compares the expected TableInfo with what is read from the file, one table at a time. The
      // first mismatch returns false with both descriptions; the history table is checked only if
      // the vault table matches.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsTChannelSpVault: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        // Column arguments are name, type, notNull, primary key position (1 for id, 0 otherwise)
        // and default value.
        _columnsTChannelSpVault.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTChannelSpVault.put("channelName", TableInfo.Column("channelName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTChannelSpVault.put("episodeSort", TableInfo.Column("episodeSort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTChannelSpVault.put("episodeId", TableInfo.Column("episodeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The string "null" matches the literal `DEFAULT null` in the DDL; a Kotlin null means no
        // default at all.
        _columnsTChannelSpVault.put("coverPictureUrl", TableInfo.Column("coverPictureUrl", "TEXT", false, 0, "null", TableInfo.CREATED_FROM_ENTITY))
        _columnsTChannelSpVault.put("seltime", TableInfo.Column("seltime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTChannelSpVault: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTChannelSpVault: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTChannelSpVault: TableInfo = TableInfo("t_channel_sp_vault", _columnsTChannelSpVault, _foreignKeysTChannelSpVault, _indicesTChannelSpVault)
        val _existingTChannelSpVault: TableInfo = TableInfo.read(db, "t_channel_sp_vault")
        if (!_infoTChannelSpVault.equals(_existingTChannelSpVault)) {
          return RoomOpenHelper.ValidationResult(false, """
              |t_channel_sp_vault(com.velrelin.sp.c.entity.ChannelVault).
              | Expected:
              |""".trimMargin() + _infoTChannelSpVault + """
              |
              | Found:
              |""".trimMargin() + _existingTChannelSpVault)
        }
        val _columnsTChannelSpHis: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsTChannelSpHis.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTChannelSpHis.put("channelName", TableInfo.Column("channelName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTChannelSpHis.put("episodeSort", TableInfo.Column("episodeSort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTChannelSpHis.put("episodeId", TableInfo.Column("episodeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTChannelSpHis.put("coverPictureUrl", TableInfo.Column("coverPictureUrl", "TEXT", false, 0, "null", TableInfo.CREATED_FROM_ENTITY))
        _columnsTChannelSpHis.put("seltime", TableInfo.Column("seltime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTChannelSpHis.put("watchedMilis", TableInfo.Column("watchedMilis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTChannelSpHis: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTChannelSpHis: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTChannelSpHis: TableInfo = TableInfo("t_channel_sp_his", _columnsTChannelSpHis, _foreignKeysTChannelSpHis, _indicesTChannelSpHis)
        val _existingTChannelSpHis: TableInfo = TableInfo.read(db, "t_channel_sp_his")
        if (!_infoTChannelSpHis.equals(_existingTChannelSpHis)) {
          return RoomOpenHelper.ValidationResult(false, """
              |t_channel_sp_his(com.velrelin.sp.c.entity.ChannelHis).
              | Expected:
              |""".trimMargin() + _infoTChannelSpHis + """
              |
              | Found:
              |""".trimMargin() + _existingTChannelSpHis)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "623e9125ec1234c54e6109107a3099bb", "796fb32ccc0551e2d1ff511140d9f1df")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
    .name(config.name)
    .callback(_openCallback)
    .build()
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Only these two tables are observed; there are no shadow or view tables.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "t_channel_sp_vault",
        "t_channel_sp_his")
  }

  override fun clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.getOpenHelper().getWritableDatabase()
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `t_channel_sp_vault`")
      _db.execSQL("DELETE FROM `t_channel_sp_his`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The checkpoint runs after the transaction ends, so deleted rows are written back from the
      // WAL. VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
      // is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // Neither DAO needs type converters.
    _typeConvertersMap.put(SPVaultDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(SPHisDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // No auto-migrations exist, so any version change needs a Migration supplied elsewhere or
    // falls back to destructive handling.
    val _autoMigrations: List<Migration> = Arrays.asList<Migration>()
    return _autoMigrations
  }

  override fun vaultDao(): SPVaultDao = _channelVaultDao.value

  override fun hisDao(): SPHisDao = _channelHisDao.value
}
