/*
 * Room's open helper calls these hooks as the database file is created, migrated, opened and
 * checked. Each hook either runs SQL on the connection it is given or passes the event to the
 * callbacks registered on the ChannelDBManager_Impl held in the field. On open, the helper also
 * gives that database its live connection. Column, index and primary-key details appear twice,
 * once as CREATE statements and once as TableInfo expectations, so any schema edit has to be made
 * in both places for both tables.
 */
package androidx.room;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.velrelin.sp.core.tools.ChannelDBManager_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Room's open-helper delegate for ChannelDBManager. It creates, drops and checks the two channel
 * tables. The SQL here, the expectations in onValidateSchema and the entity classes must all
 * describe the same schema, or opening the database fails validation. It sits in RoomDatabase's
 * package because it reaches the database's protected members (mCallbacks, mDatabase).
 */
public final class ChannelDBOpenHelperDelegate extends RoomOpenHelper.Delegate {
    /**
     * Generated database whose mCallbacks list is read by every hook and whose mDatabase is set on
     * open.
     */
    public final ChannelDBManager_Impl database;

    @Override
    public void createAllTables(SupportSQLiteDatabase database) {
        // The table has 23 columns, and id is its single primary key. Every NOT NULL here must
        // match a notNull of true in onValidateSchema. For example, `score REAL NOT NULL` pairs
        // with Column("score", "REAL", true, ...). IF NOT EXISTS lets this run on a file that
        // already has the table without failing.
        database.execSQL("CREATE TABLE IF NOT EXISTS `t_channel_sp_vault` (`id` INTEGER NOT NULL, `title` TEXT, `image_url` TEXT, `focus` TEXT, `score` REAL NOT NULL, `video_count` INTEGER NOT NULL, `latest_order` INTEGER NOT NULL, `vod_class` TEXT, `director` TEXT, `main_charactor` TEXT, `remarks` TEXT, `channel_type` INTEGER NOT NULL, `history_episode` INTEGER NOT NULL, `history_episode_intro` TEXT, `history_position` INTEGER NOT NULL, `history_duration` INTEGER NOT NULL, `typeId` INTEGER NOT NULL, `typeId1` INTEGER NOT NULL, `channelCat` TEXT, `year` TEXT, `region` TEXT, `sourceName` TEXT, `created` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // This index is non-unique, and its exact name is expected by the validation below, so
        // renaming it here alone makes opening fail.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_t_channel_sp_vault_id` ON `t_channel_sp_vault` (`id`)");
        // The history table has exactly the same column set as the vault table; a column change
        // must be repeated here and in both validation blocks.
        database.execSQL("CREATE TABLE IF NOT EXISTS `t_channel_sp_his` (`id` INTEGER NOT NULL, `title` TEXT, `image_url` TEXT, `focus` TEXT, `score` REAL NOT NULL, `video_count` INTEGER NOT NULL, `latest_order` INTEGER NOT NULL, `vod_class` TEXT, `director` TEXT, `main_charactor` TEXT, `remarks` TEXT, `channel_type` INTEGER NOT NULL, `history_episode` INTEGER NOT NULL, `history_episode_intro` TEXT, `history_position` INTEGER NOT NULL, `history_duration` INTEGER NOT NULL, `typeId` INTEGER NOT NULL, `typeId1` INTEGER NOT NULL, `channelCat` TEXT, `year` TEXT, `region` TEXT, `sourceName` TEXT, `created` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_t_channel_sp_his_id` ON `t_channel_sp_his` (`id`)");
        // Room's bookkeeping table; dropAllTables never removes it.
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed key keeps a single row even if creation runs again. Room
        // compares this stored hash with the one it expects when opening, so the literal has to
        // stay in step with the generated database.
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '623e9125ec1234c54e6109107a3099bb')");
    }

    /**
     * The version is passed to the base Delegate for Room's helper to compare against the file's
     * stored version.
     */
    public ChannelDBOpenHelperDelegate(ChannelDBManager_Impl database, int version) {
        super(version);
        this.database = database;
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the two entity tables are dropped. Every row is lost, so when the fallback to
        // destructive migration used by ChannelDBManager is taken, this runs and the tables are
        // recreated empty.
        db.execSQL("DROP TABLE IF EXISTS `t_channel_sp_vault`");
        db.execSQL("DROP TABLE IF EXISTS `t_channel_sp_his`");
        // A null list means no callbacks were registered, and notification is skipped.
        if (this.database.mCallbacks != null) {
            // The size is read once, and callbacks are invoked by index in registration order with
            // the same connection.
            int size = this.database.mCallbacks.size();

            for (int i = 0; i < size; i++) {
                this.database.mCallbacks.get(i).onDestructiveMigration(db);
            }
        }
    }

    /**
     * Only forwards the first-creation event to each registered callback; no SQL runs here.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        if (this.database.mCallbacks != null) {
            int size = this.database.mCallbacks.size();

            for (int i = 0; i < size; i++) {
                this.database.mCallbacks.get(i).onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // The connection is stored on the database before tracker setup and before the callbacks
        // run, so both see it already set.
        this.database.mDatabase = db;
        // Sets up Room's table-change tracking on this connection for observers of the two tables.
        this.database.internalInitInvalidationTracker(db);
        if (this.database.mCallbacks != null) {
            int size = this.database.mCallbacks.size();

            for (int i = 0; i < size; i++) {
                this.database.mCallbacks.get(i).onOpen(db);
            }
        }
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase database) {
        // Runs before migration steps and removes any full-text-search sync triggers Room keeps,
        // so migrations can alter tables without them firing.
        DBUtil.dropFtsSyncTriggers(database);
    }

    /**
     * No work runs after migration steps.
     */
    @Override
    public void onPostMigrate(SupportSQLiteDatabase _db) {
    }

    /**
     * Builds the expected TableInfo for each table and compares it with the one read from the
     * file. It returns at the first mismatch, so a bad vault table means the history table is not
     * checked. For example, if the file's score column allowed NULL, the expected notNull of true
     * would differ, and the result would be false with the vault message.
     */
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
        // Capacity 23 matches the column count.
        final HashMap<String, TableInfo.Column> _columnsTChannelSpVault = new HashMap<String, TableInfo.Column>(23);
        // Arguments are name, declared type, notNull, primary-key position, default value and
        // origin. Position 1 marks id as the first and only key column; 0 means a column is not
        // part of the key.
        _columnsTChannelSpVault.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpVault.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpVault.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpVault.put("focus", new TableInfo.Column("focus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpVault.put("score", new TableInfo.Column("score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpVault.put("video_count", new TableInfo.Column("video_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpVault.put("latest_order", new TableInfo.Column("latest_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpVault.put("vod_class", new TableInfo.Column("vod_class", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpVault.put("director", new TableInfo.Column("director", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpVault.put("main_charactor", new TableInfo.Column("main_charactor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpVault.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpVault.put("channel_type", new TableInfo.Column("channel_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpVault.put("history_episode", new TableInfo.Column("history_episode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpVault.put("history_episode_intro", new TableInfo.Column("history_episode_intro", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpVault.put("history_position", new TableInfo.Column("history_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpVault.put("history_duration", new TableInfo.Column("history_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpVault.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpVault.put("typeId1", new TableInfo.Column("typeId1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpVault.put("channelCat", new TableInfo.Column("channelCat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpVault.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpVault.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpVault.put("sourceName", new TableInfo.Column("sourceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpVault.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are expected, so the file's table must declare none.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTChannelSpVault = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTChannelSpVault = new HashSet<TableInfo.Index>(1);
        // Non-unique ascending index on id, mirroring the CREATE INDEX statement for this table.
        _indicesTChannelSpVault.add(new TableInfo.Index("index_t_channel_sp_vault_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoTChannelSpVault = new TableInfo("t_channel_sp_vault", _columnsTChannelSpVault, _foreignKeysTChannelSpVault, _indicesTChannelSpVault);
        // Reads the table's actual columns, foreign keys and indices from the open file.
        final TableInfo _existingTChannelSpVault = TableInfo.read(database, "t_channel_sp_vault");
        // A table missing from the file reads back with no columns and so also fails here.
        if (!_infoTChannelSpVault.equals(_existingTChannelSpVault)) {
            // The message names the table and an entity class, and prints expected and found
            // schemas side by side for diagnosis.
            return new RoomOpenHelper.ValidationResult(false, "t_channel_sp_vault(com.velrelin.sp.c.entity.SPVault).\n"
                    + " Expected:\n" + _infoTChannelSpVault + "\n"
                    + " Found:\n" + _existingTChannelSpVault);
        }
        // Same expectations for the history table; reaching here means the vault table already
        // matched.
        final HashMap<String, TableInfo.Column> _columnsTChannelSpHis = new HashMap<String, TableInfo.Column>(23);
        _columnsTChannelSpHis.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpHis.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpHis.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpHis.put("focus", new TableInfo.Column("focus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpHis.put("score", new TableInfo.Column("score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpHis.put("video_count", new TableInfo.Column("video_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpHis.put("latest_order", new TableInfo.Column("latest_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpHis.put("vod_class", new TableInfo.Column("vod_class", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpHis.put("director", new TableInfo.Column("director", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpHis.put("main_charactor", new TableInfo.Column("main_charactor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpHis.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpHis.put("channel_type", new TableInfo.Column("channel_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpHis.put("history_episode", new TableInfo.Column("history_episode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpHis.put("history_episode_intro", new TableInfo.Column("history_episode_intro", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpHis.put("history_position", new TableInfo.Column("history_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpHis.put("history_duration", new TableInfo.Column("history_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpHis.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpHis.put("typeId1", new TableInfo.Column("typeId1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpHis.put("channelCat", new TableInfo.Column("channelCat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpHis.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpHis.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpHis.put("sourceName", new TableInfo.Column("sourceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChannelSpHis.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTChannelSpHis = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTChannelSpHis = new HashSet<TableInfo.Index>(1);
        // Only the index name differs from the vault expectations.
        _indicesTChannelSpHis.add(new TableInfo.Index("index_t_channel_sp_his_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoTChannelSpHis = new TableInfo("t_channel_sp_his", _columnsTChannelSpHis, _foreignKeysTChannelSpHis, _indicesTChannelSpHis);
        final TableInfo _existingTChannelSpHis = TableInfo.read(database, "t_channel_sp_his");
        if (!_infoTChannelSpHis.equals(_existingTChannelSpHis)) {
            return new RoomOpenHelper.ValidationResult(false, "t_channel_sp_his(com.velrelin.sp.c.entity.SPHis).\n"
                    + " Expected:\n" + _infoTChannelSpHis + "\n"
                    + " Found:\n" + _existingTChannelSpHis);
        }
        // Success with no message only when both tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
