/*
 * Writes every column of a ChannelVaultEntity back over the stored row that has the same id.
 * Room's update adapter compiles createQuery once, then for each entity calls bind, executes the
 * statement and returns the number of rows changed. Positions 1 to 23 follow the insert adapter's
 * order and null handling, and a 24th position carries the id for the WHERE clause.
 */
package app.history;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"CanBeFinal", "TryFinallyCanBeTryWithResources"})
public final class ChannelVaultUpdateAdapter extends EntityDeletionOrUpdateAdapter<ChannelVaultEntity> {
  // Only the database goes to the Room base class, which compiles and reuses the update statement
  // on it.
  public ChannelVaultUpdateAdapter(@NonNull final ChannelVaultDaoImpl dao,
      @NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public String createQuery() {
    // OR ABORT makes a constraint failure undo this statement and raise an error; an id with no
    // stored row updates nothing, without error. The SET list has 23 placeholders, and the WHERE
    // clause adds the 24th.
    return "UPDATE OR ABORT `t_channel_sp_vault` SET `id` = ?,`title` = ?,`image_url` = ?,`focus` = ?,`score` = ?,`video_count` = ?,`latest_order` = ?,`vod_class` = ?,`director` = ?,`main_charactor` = ?,`remarks` = ?,`channel_type` = ?,`history_episode` = ?,`history_episode_intro` = ?,`history_position` = ?,`history_duration` = ?,`typeId` = ?,`typeId1` = ?,`channelCat` = ?,`year` = ?,`region` = ?,`sourceName` = ?,`created` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final ChannelVaultEntity entity) {
    // Position 1 sets id to the entity's own id, the same value bound at 24, so the matched row
    // keeps its id.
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
    statement.bindLong(23, entity.getCreated());
    // Position 24 selects the row, so only the row whose id equals the entity's id is changed.
    statement.bindLong(24, entity.getId());
  }
}
