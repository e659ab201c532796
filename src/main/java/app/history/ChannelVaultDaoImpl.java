/*
 * Reads and writes rows of T_CHANNEL_SP_VAULT for the SPVaultDao interface, copying each result
 * row into a ChannelVaultEntity field by field. The constructor builds four write helpers once: an
 * insert adapter, an update adapter and two reusable delete statements. Deleting a list of ids
 * instead uses a statement compiled on each call. Each write runs in its own transaction, which
 * commits only if the statement finishes without throwing. Each read acquires a pooled query,
 * opens a cursor and closes both in a finally block, and every method checks the
 * suspending-transaction state before it touches the database.
 */
package app.history;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velrelin.sp.c.entity.SPVaultDao;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelVaultDaoImpl implements SPVaultDao {
  // The one database that every statement, cursor and transaction in this class runs against; each
  // helper below is built on this same instance.
  public final RoomDatabase database;

  // Binds all 23 columns of an entity and runs the INSERT OR REPLACE; only insertChannelVault uses
  // it.
  public final ChannelVaultInsertAdapter insertAdapter;

  // Runs the UPDATE OR ABORT that matches on the entity's id; only updateChannelVault uses it.
  public final ChannelVaultUpdateAdapter updateAdapter;

  // Reusable compiled delete by a single id; it must be acquired before binding and released after
  // each use.
  public final DeleteChannelVaultStatement deleteByIdStatement;

  // Reusable compiled delete of every row, under the same acquire and release rule as the by-id
  // statement.
  public final DeleteAllChannelVaultStatement deleteAllStatement;

  // Each helper is created once against the same database; the shared statements compile their SQL
  // on first acquire and are reused on later calls.
  public ChannelVaultDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new ChannelVaultInsertAdapter(this, __db);
    this.updateAdapter = new ChannelVaultUpdateAdapter(this, __db);
    this.deleteByIdStatement = new DeleteChannelVaultStatement(this, __db);
    this.deleteAllStatement = new DeleteAllChannelVaultStatement(this, __db);
  }

  @Override
  public void insertChannelVault(final ChannelVaultEntity chvEntity) {
    // Room throws here when the thread carries a suspending transaction's context without being
    // inside that transaction, so this blocking write cannot slip outside it; every method here
    // makes the same check.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    // If the insert throws, setTransactionSuccessful is skipped, so the transaction is rolled back
    // rather than committed.
    try {
      this.insertAdapter.insert(chvEntity);
      this.database.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike, so the transaction is never left open; it commits
      // only when marked successful.
      this.database.endTransaction();
    }
  }

  @Override
  public void updateChannelVault(final ChannelVaultEntity chvEntity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handle binds the entity, executes the UPDATE and returns the changed-row count, which is
      // dropped here; an id with no stored row changes nothing and raises no error.
      this.updateAdapter.handle(chvEntity);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteChannelVault(final long chvId) {
    this.database.assertNotSuspendingTransaction();
    // While this statement is held, another acquire gets a freshly compiled one instead, so
    // concurrent callers do not share bindings.
    final SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
    int _argIndex = 1;
    // Bound before the transaction begins; index 1 is the only placeholder in the DELETE ... WHERE
    // id = ?.
    _stmt.bindLong(_argIndex, chvId);
    this.database.beginTransaction();
    try {
      // An id that matches no row deletes nothing and does not throw.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // Released after endTransaction and inside finally, so the shared statement becomes reusable
      // even when the delete throws.
      this.deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public void deleteChannelsByChannelIds(final List<Long> chvIds) {
    this.database.assertNotSuspendingTransaction();
    // The SQL text gets one placeholder per id; three ids, for example, give DELETE FROM
    // T_CHANNEL_SP_VAULT WHERE id IN (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM T_CHANNEL_SP_VAULT WHERE id IN (");
    // A null list throws here, before any SQL is compiled or bound.
    final int _inputSize = chvIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call rather than taken from a shared statement, because the
    // placeholder count changes with the list size.
    final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
    int _argIndex = 1;
    // Placeholders are numbered from 1 in list order: ids [7, null, 9] bind 7 to index 1, NULL to
    // 2 and 9 to 3. A NULL equals no id in SQL, so null entries delete nothing, and a repeated id
    // still removes its row only once.
    for (Long _item : chvIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteAllChannelVault() {
    this.database.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, in the same
    // order as deleteChannelVault.
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      // With no WHERE clause, every row of the table goes in one statement; an already empty table
      // is not an error.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public boolean existsById(final long chvId) {
    // EXISTS yields exactly one row holding 1 or 0, so no entity data is read.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM T_CHANNEL_SP_VAULT WHERE id = ?)";
    // Pooled query with one bind slot; it has to be released, which the finally block does after
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chvId);
    this.database.assertNotSuspendingTransaction();
    // false asks for the cursor as it is, without copying it first; null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final boolean _result;
      // With no row the result is false. Any nonzero value counts as true.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ChannelVaultEntity getChannelById(final long chvId) {
    // Matches on id and maps only the first row returned.
    final String _sql = "SELECT * FROM T_CHANNEL_SP_VAULT WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chvId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);

    try {
      ChannelVaultEntity _result;
      // Column positions are looked up by name once, before any row is read, so the mapping below
      // does not depend on the column order that SELECT * returns; a column missing from the table
      // makes getColumnIndexOrThrow throw.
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
      // When the cursor has no row, the method returns null rather than an empty entity.
      if (_cursor.moveToFirst()) {
        _result = new ChannelVaultEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTitle;
        // Text columns are tested with isNull so that a stored NULL becomes a null field; the
        // numeric columns below are read directly, with no such test.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _result.setImageUrl(_tmpImageUrl);
        final String _tmpFocus;
        if (_cursor.isNull(_cursorIndexOfFocus)) {
          _tmpFocus = null;
        } else {
          _tmpFocus = _cursor.getString(_cursorIndexOfFocus);
        }
        _result.setFocus(_tmpFocus);
        // score is bound with bindDouble from a float and read back with getFloat; a float widens
        // to double without loss, so the narrowing yields the same float that was stored.
        final float _tmpScore;
        _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
        _result.setScore(_tmpScore);
        final int _tmpVideoCount;
        _tmpVideoCount = _cursor.getInt(_cursorIndexOfVideoCount);
        _result.setVideoCount(_tmpVideoCount);
        final int _tmpLatestOrder;
        _tmpLatestOrder = _cursor.getInt(_cursorIndexOfLatestOrder);
        _result.setLatestOrder(_tmpLatestOrder);
        final String _tmpVodClass;
        if (_cursor.isNull(_cursorIndexOfVodClass)) {
          _tmpVodClass = null;
        } else {
          _tmpVodClass = _cursor.getString(_cursorIndexOfVodClass);
        }
        _result.setVodClass(_tmpVodClass);
        final String _tmpDirector;
        if (_cursor.isNull(_cursorIndexOfDirector)) {
          _tmpDirector = null;
        } else {
          _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
        }
        _result.setDirector(_tmpDirector);
        final String _tmpMainCharactor;
        if (_cursor.isNull(_cursorIndexOfMainCharactor)) {
          _tmpMainCharactor = null;
        } else {
          _tmpMainCharactor = _cursor.getString(_cursorIndexOfMainCharactor);
        }
        _result.setMainCharactor(_tmpMainCharactor);
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        _result.setRemarks(_tmpRemarks);
        final int _tmpChannelType;
        _tmpChannelType = _cursor.getInt(_cursorIndexOfChannelType);
        _result.setChannelType(_tmpChannelType);
        final int _tmpHistoryEpisode;
        _tmpHistoryEpisode = _cursor.getInt(_cursorIndexOfHistoryEpisode);
        _result.setHistoryEpisode(_tmpHistoryEpisode);
        final String _tmpHistoryEpisodeIntro;
        if (_cursor.isNull(_cursorIndexOfHistoryEpisodeIntro)) {
          _tmpHistoryEpisodeIntro = null;
        } else {
          _tmpHistoryEpisodeIntro = _cursor.getString(_cursorIndexOfHistoryEpisodeIntro);
        }
        _result.setHistoryEpisodeIntro(_tmpHistoryEpisodeIntro);
        final long _tmpHistoryPosition;
        _tmpHistoryPosition = _cursor.getLong(_cursorIndexOfHistoryPosition);
        _result.setHistoryPosition(_tmpHistoryPosition);
        final long _tmpHistoryDuration;
        _tmpHistoryDuration = _cursor.getLong(_cursorIndexOfHistoryDuration);
        _result.setHistoryDuration(_tmpHistoryDuration);
        final long _tmpTypeId;
        _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
        _result.setTypeId(_tmpTypeId);
        final long _tmpTypeId1;
        _tmpTypeId1 = _cursor.getLong(_cursorIndexOfTypeId1);
        _result.setTypeId1(_tmpTypeId1);
        final String _tmpChannelCat;
        if (_cursor.isNull(_cursorIndexOfChannelCat)) {
          _tmpChannelCat = null;
        } else {
          _tmpChannelCat = _cursor.getString(_cursorIndexOfChannelCat);
        }
        _result.setChannelCat(_tmpChannelCat);
        final String _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getString(_cursorIndexOfYear);
        }
        _result.setYear(_tmpYear);
        final String _tmpRegion;
        if (_cursor.isNull(_cursorIndexOfRegion)) {
          _tmpRegion = null;
        } else {
          _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
        }
        _result.setRegion(_tmpRegion);
        final String _tmpSourceName;
        if (_cursor.isNull(_cursorIndexOfSourceName)) {
          _tmpSourceName = null;
        } else {
          _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName);
        }
        _result.setSourceName(_tmpSourceName);
        final long _tmpCreated;
        _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
        _result.setCreated(_tmpCreated);
      } else {
        _result = null;
      }
      // Closing the cursor and releasing the query both sit in finally, so they run on a found
      // row, on the null result and when the mapping throws.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final List<ChannelVaultEntity> getAllChannelVault() {
    // Rows come back with the largest created value first; created values 100, 300 and 200 give a
    // list ordered 300, 200, 100.
    final String _sql = "SELECT * FROM T_CHANNEL_SP_VAULT ORDER BY created DESC";
    // The query takes no arguments, so it is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);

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
      // Sized to the cursor's row count; an empty table gives an empty list, never null.
      final List<ChannelVaultEntity> _result = new ArrayList<ChannelVaultEntity>(_cursor.getCount());
      // The cursor starts before the first row, so this loop visits each row once and gives it a
      // new entity with the same field mapping as getChannelById.
      while (_cursor.moveToNext()) {
        final ChannelVaultEntity _item;
        _item = new ChannelVaultEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpFocus;
        if (_cursor.isNull(_cursorIndexOfFocus)) {
          _tmpFocus = null;
        } else {
          _tmpFocus = _cursor.getString(_cursorIndexOfFocus);
        }
        _item.setFocus(_tmpFocus);
        final float _tmpScore;
        _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        final int _tmpVideoCount;
        _tmpVideoCount = _cursor.getInt(_cursorIndexOfVideoCount);
        _item.setVideoCount(_tmpVideoCount);
        final int _tmpLatestOrder;
        _tmpLatestOrder = _cursor.getInt(_cursorIndexOfLatestOrder);
        _item.setLatestOrder(_tmpLatestOrder);
        final String _tmpVodClass;
        if (_cursor.isNull(_cursorIndexOfVodClass)) {
          _tmpVodClass = null;
        } else {
          _tmpVodClass = _cursor.getString(_cursorIndexOfVodClass);
        }
        _item.setVodClass(_tmpVodClass);
        final String _tmpDirector;
        if (_cursor.isNull(_cursorIndexOfDirector)) {
          _tmpDirector = null;
        } else {
          _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
        }
        _item.setDirector(_tmpDirector);
        final String _tmpMainCharactor;
        if (_cursor.isNull(_cursorIndexOfMainCharactor)) {
          _tmpMainCharactor = null;
        } else {
          _tmpMainCharactor = _cursor.getString(_cursorIndexOfMainCharactor);
        }
        _item.setMainCharactor(_tmpMainCharactor);
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        _item.setRemarks(_tmpRemarks);
        final int _tmpChannelType;
        _tmpChannelType = _cursor.getInt(_cursorIndexOfChannelType);
        _item.setChannelType(_tmpChannelType);
        final int _tmpHistoryEpisode;
        _tmpHistoryEpisode = _cursor.getInt(_cursorIndexOfHistoryEpisode);
        _item.setHistoryEpisode(_tmpHistoryEpisode);
        final String _tmpHistoryEpisodeIntro;
        if (_cursor.isNull(_cursorIndexOfHistoryEpisodeIntro)) {
          _tmpHistoryEpisodeIntro = null;
        } else {
          _tmpHistoryEpisodeIntro = _cursor.getString(_cursorIndexOfHistoryEpisodeIntro);
        }
        _item.setHistoryEpisodeIntro(_tmpHistoryEpisodeIntro);
        final long _tmpHistoryPosition;
        _tmpHistoryPosition = _cursor.getLong(_cursorIndexOfHistoryPosition);
        _item.setHistoryPosition(_tmpHistoryPosition);
        final long _tmpHistoryDuration;
        _tmpHistoryDuration = _cursor.getLong(_cursorIndexOfHistoryDuration);
        _item.setHistoryDuration(_tmpHistoryDuration);
        final long _tmpTypeId;
        _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
        _item.setTypeId(_tmpTypeId);
        final long _tmpTypeId1;
        _tmpTypeId1 = _cursor.getLong(_cursorIndexOfTypeId1);
        _item.setTypeId1(_tmpTypeId1);
        final String _tmpChannelCat;
        if (_cursor.isNull(_cursorIndexOfChannelCat)) {
          _tmpChannelCat = null;
        } else {
          _tmpChannelCat = _cursor.getString(_cursorIndexOfChannelCat);
        }
        _item.setChannelCat(_tmpChannelCat);
        final String _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getString(_cursorIndexOfYear);
        }
        _item.setYear(_tmpYear);
        final String _tmpRegion;
        if (_cursor.isNull(_cursorIndexOfRegion)) {
          _tmpRegion = null;
        } else {
          _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
        }
        _item.setRegion(_tmpRegion);
        final String _tmpSourceName;
        if (_cursor.isNull(_cursorIndexOfSourceName)) {
          _tmpSourceName = null;
        } else {
          _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName);
        }
        _item.setSourceName(_tmpSourceName);
        final long _tmpCreated;
        _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
        _item.setCreated(_tmpCreated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
