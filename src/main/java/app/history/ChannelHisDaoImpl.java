/*
 * Reads and writes rows of the T_CHANNEL_SP_HIS table through one RoomDatabase, mapping each row
 * to a ChannelHistoryEntity. The constructor builds the insert, update and two delete helpers
 * once. The write methods reuse them, except the list delete, which compiles its own statement.
 * Each write runs in its own transaction that commits only once setTransactionSuccessful has run.
 * The two read methods bind arguments into a pooled RoomSQLiteQuery, resolve 23 column indices by
 * name, and copy each row field by field into a new entity. They close the cursor and release the
 * query in a finally block.
 */
package app.history;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velrelin.sp.c.entity.SPHisDao;

import java.util.ArrayList;
import java.util.List;

/**
 * All fields are final and assigned once in the constructor; the methods hold no other state
 * between calls.
 */
public final class ChannelHisDaoImpl implements SPHisDao {
    /**
     * Database every statement and query runs against; the helpers below are built on the same
     * instance, so their writes happen inside the transactions opened here.
     */
    public final RoomDatabase __db;

    /**
     * Performs the row insert; any conflict handling is defined in ChannelHistoryInsertAdapter,
     * not in this class.
     */
    public final ChannelHistoryInsertAdapter __insertAdapterOfChannelHistoryEntity;

    /**
     * Applies updates through handle, matching rows as ChannelHistoryUpdateAdapter defines.
     */
    public final ChannelHistoryUpdateAdapter __updateAdapterOfChannelHistoryEntity;

    /**
     * Hands out a reusable statement that deletes one row by id; every acquire must be paired with
     * a release.
     */
    public final ChannelHistoryDeleteByIdStatement __deleteChannelHisById;

    /**
     * Same acquire and release contract, for a statement that clears the table.
     */
    public final ChannelHistoryDeleteAllStatement __deleteAllChannelHis;

    /**
     * Each helper receives both this DAO and the database, and all are ready before any method can
     * run.
     */
    public ChannelHisDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfChannelHistoryEntity = new ChannelHistoryInsertAdapter(this, __db);
        this.__updateAdapterOfChannelHistoryEntity = new ChannelHistoryUpdateAdapter(this, __db);
        this.__deleteChannelHisById = new ChannelHistoryDeleteByIdStatement(this, __db);
        this.__deleteAllChannelHis = new ChannelHistoryDeleteAllStatement(this, __db);
    }

    @Override
    public void insertChannelHis(final ChannelHistoryEntity channelHis) {
        // Throws if the current thread is inside a suspending transaction, since this blocking
        // write cannot take part in one.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertAdapterOfChannelHistoryEntity.insert(channelHis);
            // Marking success before endTransaction is what makes the insert commit; if insert
            // throws, this line is skipped and endTransaction rolls back.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on every path, so the transaction is closed even when the insert fails.
            __db.endTransaction();
        }
    }

    @Override
    public void updateChannelHis(final ChannelHistoryEntity channelHis) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same commit-on-success, roll-back-on-throw pattern as insertChannelHis.
            __updateAdapterOfChannelHistoryEntity.handle(channelHis);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes every row whose id is in the list, using one IN statement sized to the list.
     */
    @Override
    public void deleteChannelsByChannelIds(final List<Long> ids) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM T_CHANNEL_SP_HIS WHERE id IN (");
        final int _inputSize = ids.size();
        // One "?" per id, comma separated: three ids give "DELETE FROM T_CHANNEL_SP_HIS WHERE id
        // IN (?,?,?)". The placeholder count must equal the number of values bound below.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call rather than pooled, since the SQL text changes with the list
        // length.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // Bind indexes start at 1, so ids [7, 9] bind 7 to index 1 and 9 to index 2.
        int _argIndex = 1;
        for (Long _item : ids) {
            // A null id is bound as SQL NULL; NULL never compares equal in an IN test, so it
            // matches no row.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // The statement is compiled and bound outside the transaction; only its execution is
        // wrapped.
        __db.beginTransaction();
        try {
            // The count of removed rows that executeUpdateDelete returns is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteChannelHis(final long id) {
        __db.assertNotSuspendingTransaction();
        // Borrows the shared statement; it must go back through release so later calls can reuse
        // it.
        final SupportSQLiteStatement _stmt = __deleteChannelHisById.acquire();
        int _argIndex = 1;
        // Binds the id to the first placeholder.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction and also when the delete throws, so the shared
            // statement is not left checked out.
            __deleteChannelHisById.release(_stmt);
        }
    }

    @Override
    public final void deleteAllChannelHis() {
        __db.assertNotSuspendingTransaction();
        // Nothing to bind; the statement is executed as acquired.
        final SupportSQLiteStatement _stmt = __deleteAllChannelHis.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released in finally for the same reason as in deleteChannelHis.
            __deleteAllChannelHis.release(_stmt);
        }
    }

    /**
     * Returns the row with this id as a new entity, or null when no row matches.
     */
    @Override
    public ChannelHistoryEntity getChannelById(final long id) {
        final String _sql = "SELECT * FROM T_CHANNEL_SP_HIS WHERE id=?";
        // Pooled query with room for one bound argument; the release in the finally block returns
        // it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        // The false and null arguments mean the cursor is not copied into memory and the query has
        // no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indices are looked up by name because SELECT * does not fix the column order in
            // code; a missing column throws instead of reading the wrong one.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfFocus = CursorUtil.getColumnIndexOrThrow(_cursor, "focus");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "video_count");
            final int _cursorIndexOfLatestOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_order");
            final int _cursorIndexOfVodClass = CursorUtil.getColumnIndexOrThrow(_cursor, "vod_class");
            final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "director");
            final int _cursorIndexOfMainCharactor = CursorUtil.getColumnIndexOrThrow(_cursor, "main_charactor");
            final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
            final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_type");
            final int _cursorIndexOfHistoryEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "history_episode");
            final int _cursorIndexOfHistoryEpisodeIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "history_episode_intro");
            final int _cursorIndexOfHistoryPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "history_position");
            final int _cursorIndexOfHistoryDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "history_duration");
            final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
            final int _cursorIndexOfTypeId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId1");
            final int _cursorIndexOfChannelCat = CursorUtil.getColumnIndexOrThrow(_cursor, "channelCat");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
            final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final ChannelHistoryEntity _result;
            // Only the first row is read; any further rows the query returned would be ignored.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpTitle;
                // Text columns are null-checked so a SQL NULL becomes a Java null; the numeric
                // columns below get no such check.
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                final String _tmpFocus;
                if (_cursor.isNull(_cursorIndexOfFocus)) {
                    _tmpFocus = null;
                } else {
                    _tmpFocus = _cursor.getString(_cursorIndexOfFocus);
                }
                // Floats, ints and longs are read straight into primitives, so the entity cannot
                // hold null for these fields.
                final float _tmpScore;
                _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
                final int _tmpVideoCount;
                _tmpVideoCount = _cursor.getInt(_cursorIndexOfVideoCount);
                final int _tmpLatestOrder;
                _tmpLatestOrder = _cursor.getInt(_cursorIndexOfLatestOrder);
                final String _tmpVodClass;
                if (_cursor.isNull(_cursorIndexOfVodClass)) {
                    _tmpVodClass = null;
                } else {
                    _tmpVodClass = _cursor.getString(_cursorIndexOfVodClass);
                }
                final String _tmpDirector;
                if (_cursor.isNull(_cursorIndexOfDirector)) {
                    _tmpDirector = null;
                } else {
                    _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
                }
                final String _tmpMainCharactor;
                if (_cursor.isNull(_cursorIndexOfMainCharactor)) {
                    _tmpMainCharactor = null;
                } else {
                    _tmpMainCharactor = _cursor.getString(_cursorIndexOfMainCharactor);
                }
                final String _tmpRemarks;
                if (_cursor.isNull(_cursorIndexOfRemarks)) {
                    _tmpRemarks = null;
                } else {
                    _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
                }
                final int _tmpChannelType;
                _tmpChannelType = _cursor.getInt(_cursorIndexOfChannelType);
                final int _tmpHistoryEpisode;
                _tmpHistoryEpisode = _cursor.getInt(_cursorIndexOfHistoryEpisode);
                final String _tmpHistoryEpisodeIntro;
                if (_cursor.isNull(_cursorIndexOfHistoryEpisodeIntro)) {
                    _tmpHistoryEpisodeIntro = null;
                } else {
                    _tmpHistoryEpisodeIntro = _cursor.getString(_cursorIndexOfHistoryEpisodeIntro);
                }
                final long _tmpHistoryPosition;
                _tmpHistoryPosition = _cursor.getLong(_cursorIndexOfHistoryPosition);
                final long _tmpHistoryDuration;
                _tmpHistoryDuration = _cursor.getLong(_cursorIndexOfHistoryDuration);
                final long _tmpTypeId;
                _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
                final long _tmpTypeId1;
                _tmpTypeId1 = _cursor.getLong(_cursorIndexOfTypeId1);
                final String _tmpChannelCat;
                if (_cursor.isNull(_cursorIndexOfChannelCat)) {
                    _tmpChannelCat = null;
                } else {
                    _tmpChannelCat = _cursor.getString(_cursorIndexOfChannelCat);
                }
                final String _tmpYear;
                if (_cursor.isNull(_cursorIndexOfYear)) {
                    _tmpYear = null;
                } else {
                    _tmpYear = _cursor.getString(_cursorIndexOfYear);
                }
                final String _tmpRegion;
                if (_cursor.isNull(_cursorIndexOfRegion)) {
                    _tmpRegion = null;
                } else {
                    _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
                }
                final String _tmpSourceName;
                if (_cursor.isNull(_cursorIndexOfSourceName)) {
                    _tmpSourceName = null;
                } else {
                    _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName);
                }
                // The entity is built with its no-argument constructor and filled through setters
                // only after all values are read.
                _result = new ChannelHistoryEntity();
                _result.setId(_tmpId);
                _result.setTitle(_tmpTitle);
                _result.setImageUrl(_tmpImageUrl);
                _result.setFocus(_tmpFocus);
                _result.setScore(_tmpScore);
                _result.setVideoCount(_tmpVideoCount);
                _result.setLatestOrder(_tmpLatestOrder);
                _result.setVodClass(_tmpVodClass);
                _result.setDirector(_tmpDirector);
                _result.setMainCharactor(_tmpMainCharactor);
                _result.setRemarks(_tmpRemarks);
                _result.setChannelType(_tmpChannelType);
                _result.setHistoryEpisode(_tmpHistoryEpisode);
                _result.setHistoryEpisodeIntro(_tmpHistoryEpisodeIntro);
                _result.setHistoryPosition(_tmpHistoryPosition);
                _result.setHistoryDuration(_tmpHistoryDuration);
                _result.setTypeId(_tmpTypeId);
                _result.setTypeId1(_tmpTypeId1);
                _result.setChannelCat(_tmpChannelCat);
                _result.setYear(_tmpYear);
                _result.setRegion(_tmpRegion);
                _result.setSourceName(_tmpSourceName);
                // created is read last but is an ordinary column; its place among the setters does
                // not change the result.
                final long _tmpCreated;
                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                _result.setCreated(_tmpCreated);
            } else {
                // No matching row yields null rather than an empty entity, so callers must check
                // for it.
                _result = null;
            }
            return _result;
        } finally {
            // Cursor closed and query released on every path, including an exception during
            // mapping.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row, newest first, in a new list; an empty table gives an empty list, never
     * null.
     */
    @Override
    public final List<ChannelHistoryEntity> getAllChannelHis() {
        // DESC puts the largest created value first: rows created at 100 and 300 come out as 300,
        // then 100.
        final String _sql = "SELECT * FROM T_CHANNEL_SP_HIS ORDER BY created DESC";
        // Zero bound arguments, as the SQL has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfFocus = CursorUtil.getColumnIndexOrThrow(_cursor, "focus");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "video_count");
            final int _cursorIndexOfLatestOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_order");
            final int _cursorIndexOfVodClass = CursorUtil.getColumnIndexOrThrow(_cursor, "vod_class");
            final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "director");
            final int _cursorIndexOfMainCharactor = CursorUtil.getColumnIndexOrThrow(_cursor, "main_charactor");
            final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
            final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_type");
            final int _cursorIndexOfHistoryEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "history_episode");
            final int _cursorIndexOfHistoryEpisodeIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "history_episode_intro");
            final int _cursorIndexOfHistoryPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "history_position");
            final int _cursorIndexOfHistoryDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "history_duration");
            final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
            final int _cursorIndexOfTypeId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId1");
            final int _cursorIndexOfChannelCat = CursorUtil.getColumnIndexOrThrow(_cursor, "channelCat");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
            final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            // Sized to the row count so the list need not grow while it is filled.
            final List<ChannelHistoryEntity> _result = new ArrayList<ChannelHistoryEntity>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one and
            // the loop ends after the last; with no rows the body never runs.
            while (_cursor.moveToNext()) {
                final ChannelHistoryEntity _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                final String _tmpFocus;
                if (_cursor.isNull(_cursorIndexOfFocus)) {
                    _tmpFocus = null;
                } else {
                    _tmpFocus = _cursor.getString(_cursorIndexOfFocus);
                }
                final float _tmpScore;
                _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
                final int _tmpVideoCount;
                _tmpVideoCount = _cursor.getInt(_cursorIndexOfVideoCount);
                final int _tmpLatestOrder;
                _tmpLatestOrder = _cursor.getInt(_cursorIndexOfLatestOrder);
                final String _tmpVodClass;
                if (_cursor.isNull(_cursorIndexOfVodClass)) {
                    _tmpVodClass = null;
                } else {
                    _tmpVodClass = _cursor.getString(_cursorIndexOfVodClass);
                }
                final String _tmpDirector;
                if (_cursor.isNull(_cursorIndexOfDirector)) {
                    _tmpDirector = null;
                } else {
                    _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
                }
                final String _tmpMainCharactor;
                if (_cursor.isNull(_cursorIndexOfMainCharactor)) {
                    _tmpMainCharactor = null;
                } else {
                    _tmpMainCharactor = _cursor.getString(_cursorIndexOfMainCharactor);
                }
                final String _tmpRemarks;
                if (_cursor.isNull(_cursorIndexOfRemarks)) {
                    _tmpRemarks = null;
                } else {
                    _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
                }
                final int _tmpChannelType;
                _tmpChannelType = _cursor.getInt(_cursorIndexOfChannelType);
                final int _tmpHistoryEpisode;
                _tmpHistoryEpisode = _cursor.getInt(_cursorIndexOfHistoryEpisode);
                final String _tmpHistoryEpisodeIntro;
                if (_cursor.isNull(_cursorIndexOfHistoryEpisodeIntro)) {
                    _tmpHistoryEpisodeIntro = null;
                } else {
                    _tmpHistoryEpisodeIntro = _cursor.getString(_cursorIndexOfHistoryEpisodeIntro);
                }
                final long _tmpHistoryPosition;
                _tmpHistoryPosition = _cursor.getLong(_cursorIndexOfHistoryPosition);
                final long _tmpHistoryDuration;
                _tmpHistoryDuration = _cursor.getLong(_cursorIndexOfHistoryDuration);
                final long _tmpTypeId;
                _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
                final long _tmpTypeId1;
                _tmpTypeId1 = _cursor.getLong(_cursorIndexOfTypeId1);
                final String _tmpChannelCat;
                if (_cursor.isNull(_cursorIndexOfChannelCat)) {
                    _tmpChannelCat = null;
                } else {
                    _tmpChannelCat = _cursor.getString(_cursorIndexOfChannelCat);
                }
                final String _tmpYear;
                if (_cursor.isNull(_cursorIndexOfYear)) {
                    _tmpYear = null;
                } else {
                    _tmpYear = _cursor.getString(_cursorIndexOfYear);
                }
                final String _tmpRegion;
                if (_cursor.isNull(_cursorIndexOfRegion)) {
                    _tmpRegion = null;
                } else {
                    _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
                }
                final String _tmpSourceName;
                if (_cursor.isNull(_cursorIndexOfSourceName)) {
                    _tmpSourceName = null;
                } else {
                    _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName);
                }
                // Same field-by-field mapping as in getChannelById, repeated for each row.
                _item = new ChannelHistoryEntity();
                _item.setId(_tmpId);
                _item.setTitle(_tmpTitle);
                _item.setImageUrl(_tmpImageUrl);
                _item.setFocus(_tmpFocus);
                _item.setScore(_tmpScore);
                _item.setVideoCount(_tmpVideoCount);
                _item.setLatestOrder(_tmpLatestOrder);
                _item.setVodClass(_tmpVodClass);
                _item.setDirector(_tmpDirector);
                _item.setMainCharactor(_tmpMainCharactor);
                _item.setRemarks(_tmpRemarks);
                _item.setChannelType(_tmpChannelType);
                _item.setHistoryEpisode(_tmpHistoryEpisode);
                _item.setHistoryEpisodeIntro(_tmpHistoryEpisodeIntro);
                _item.setHistoryPosition(_tmpHistoryPosition);
                _item.setHistoryDuration(_tmpHistoryDuration);
                _item.setTypeId(_tmpTypeId);
                _item.setTypeId1(_tmpTypeId1);
                _item.setChannelCat(_tmpChannelCat);
                _item.setYear(_tmpYear);
                _item.setRegion(_tmpRegion);
                _item.setSourceName(_tmpSourceName);
                final long _tmpCreated;
                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                _item.setCreated(_tmpCreated);
                // Appended in cursor order, which keeps the created DESC sort.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closed and released in finally as in getChannelById, so an exception partway through
            // the loop still frees both.
            _cursor.close();
            _statement.release();
        }
    }
}
