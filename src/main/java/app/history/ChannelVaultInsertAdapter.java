/*
 * Turns one ChannelVaultEntity into the parameters of an INSERT OR REPLACE. Room's insertion
 * adapter compiles createQuery once and calls bind before each execution. Absent text fields are
 * bound as NULL, while numeric fields are always bound as values.
 */
package app.history;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Writes one ChannelVaultEntity into t_channel_sp_vault. Each index used in bind must match the
 * position of its column in the query's column list.
 */
@SuppressWarnings({"CanBeFinal", "TryFinallyCanBeTryWithResources"})
public final class ChannelVaultInsertAdapter extends EntityInsertionAdapter<ChannelVaultEntity> {
  // Only the database goes to the Room base class, which compiles and reuses the insert statement
  // on it.
  public ChannelVaultInsertAdapter(@NonNull final ChannelVaultDaoImpl dao,
      @NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public String createQuery() {
    // REPLACE means a row that clashes on a unique constraint is deleted and replaced by the new
    // one instead of the insert failing. The name is lower case here while the DAO queries
    // T_CHANNEL_SP_VAULT; SQLite matches table names regardless of case.
    return "INSERT OR REPLACE INTO `t_channel_sp_vault` (`id`,`title`,`image_url`,`focus`,`score`,`video_count`,`latest_order`,`vod_class`,`director`,`main_charactor`,`remarks`,`channel_type`,`history_episode`,`history_episode_intro`,`history_position`,`history_duration`,`typeId`,`typeId1`,`channelCat`,`year`,`region`,`sourceName`,`created`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final ChannelVaultEntity entity) {
    // The id is always bound as a number, never NULL, so the row is written with exactly the id
    // the entity holds.
    statement.bindLong(1, entity.getId());
    if (entity.getTitle() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getTitle());
    }
    if (entity.getImageUrl() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getImageUrl());
    }
    if (entity.getFocus() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getFocus());
    }
    // Position 5 is score; the float widens to double for bindDouble without loss.
    statement.bindDouble(5, entity.getScore());
    statement.bindLong(6, entity.getVideoCount());
    statement.bindLong(7, entity.getLatestOrder());
    if (entity.getVodClass() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.getVodClass());
    }
    if (entity.getDirector() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.getDirector());
    }
    if (entity.getMainCharactor() == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, entity.getMainCharactor());
    }
    if (entity.getRemarks() == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, entity.getRemarks());
    }
    statement.bindLong(12, entity.getChannelType());
    statement.bindLong(13, entity.getHistoryEpisode());
    if (entity.getHistoryEpisodeIntro() == null) {
      statement.bindNull(14);
    } else {
      statement.bindString(14, entity.getHistoryEpisodeIntro());
    }
    statement.bindLong(15, entity.getHistoryPosition());
    statement.bindLong(16, entity.getHistoryDuration());
    statement.bindLong(17, entity.getTypeId());
    statement.bindLong(18, entity.getTypeId1());
    if (entity.getChannelCat() == null) {
      statement.bindNull(19);
    } else {
      statement.bindString(19, entity.getChannelCat());
    }
    if (entity.getYear() == null) {
      statement.bindNull(20);
    } else {
      statement.bindString(20, entity.getYear());
    }
    if (entity.getRegion() == null) {
      statement.bindNull(21);
    } else {
      statement.bindString(21, entity.getRegion());
    }
    if (entity.getSourceName() == null) {
      statement.bindNull(22);
    } else {
      statement.bindString(22, entity.getSourceName());
    }
    // Position 23 is created, the last of the 23 placeholders; a new column needs an entry in the
    // column list and a matching bind at the next index.
    statement.bindLong(23, entity.getCreated());
  }
}
