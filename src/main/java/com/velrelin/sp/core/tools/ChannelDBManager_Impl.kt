/*
 * Implements a Room database at schema version 2 with two tables, one for vault records and one
 * for history. createOpenHelper passes the two hash strings to RoomOpenHelper, which runs schema
 * creation and validation through ChannelDBOpenHelperDelegate. Each DAO is built on first use and
 * reused after that. There are no auto migrations or type converters, and clearing empties both
 * tables in one transaction.
 */
package com.velrelin.sp.core.tools

import androidx.room.ChannelDBOpenHelperDelegate
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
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
   * lazy builds the DAO once, on the first vaultDao() call, and its default mode synchronizes that
   * first build across threads.
   */
  private val _channelVaultDao: Lazy<ChannelVaultDaoImpl> = lazy {
    ChannelVaultDaoImpl(this)
  }

  private val _channelHisDao: Lazy<ChannelHisDaoImpl> = lazy {
    ChannelHisDaoImpl(this)
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config,
        ChannelDBOpenHelperDelegate(this, 2), "623e9125ec1234c54e6109107a3099bb", "796fb32ccc0551e2d1ff511140d9f1df")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
    .name(config.name)
    .callback(_openCallback)
    .build()
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // The tracker watches only these two tables; with no shadow tables or views, both maps are
    // empty.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "t_channel_sp_vault",
        "t_channel_sp_his")
  }

  override fun clearAllTables() {
    // This throws when called on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // Both deletes share one transaction, so either both tables end up empty or neither does.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `t_channel_sp_vault`")
      _db.execSQL("DELETE FROM `t_channel_sp_his`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // This checkpoint runs in finally, even when a delete fails, and writes the WAL back into
      // the main file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite cannot run VACUUM inside a transaction, so it is skipped while an outer transaction
      // is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // Each DAO is mapped to an empty list, so neither DAO needs a type converter.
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
    // This list is empty, so moving between schema versions relies on manual migrations or
    // destructive fallback set in the builder's configuration.
    val _autoMigrations: List<Migration> = Arrays.asList<Migration>()
    return _autoMigrations
  }

  override fun vaultDao(): SPVaultDao = _channelVaultDao.value

  override fun hisDao(): SPHisDao = _channelHisDao.value
}
