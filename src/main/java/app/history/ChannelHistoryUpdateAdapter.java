/*
 * Binds a ChannelHistoryEntity into Room's UPDATE OR ABORT statement, rewriting every column of
 * the row whose id equals the entity's id. Room calls bind once per entity: placeholders 1 to 23
 * set the columns in the listed order, and placeholder 24 fills the WHERE clause. An entity whose
 * id has no row changes nothing, whereas the insert adapter would create that row.
 */
package app.history;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ChannelHistoryUpdateAdapter extends EntityDeletionOrUpdateAdapter {
   public ChannelHistoryUpdateAdapter(ChannelHisDaoImpl dao, RoomDatabase database) {
      super(database);
   }

   /**
    * Raw-typed bridge from Room's generic adapter; passing anything but a ChannelHistoryEntity
    * throws ClassCastException.
    */
   @Override
   public void bind(SupportSQLiteStatement statement, Object entity) {
      this.bind(statement, (ChannelHistoryEntity) entity);
   }

   @Override
   public final String createQuery() {
      // OR ABORT cancels only this statement on a constraint conflict and reports the error,
      // leaving earlier changes in the same transaction in place.
      return "UPDATE OR ABORT `t_channel_sp_his` SET `id` = ?,`title` = ?,`image_url` = ?,`focus` = ?,`score` = ?,`video_count` = ?,`latest_order` = ?,`vod_class` = ?,`director` = ?,`main_charactor` = ?,`remarks` = ?,`channel_type` = ?,`history_episode` = ?,`history_episode_intro` = ?,`history_position` = ?,`history_duration` = ?,`typeId` = ?,`typeId1` = ?,`channelCat` = ?,`year` = ?,`region` = ?,`sourceName` = ?,`created` = ? WHERE `id` = ?";
   }

   /**
    * Makes the same 23 bindings in the same order as the insert adapter, so a column change must
    * be made in both classes and in both query strings.
    */
   public void bind(SupportSQLiteStatement statement, ChannelHistoryEntity entity) {
      statement.bindLong(1, entity.getId());
      // String columns bind NULL explicitly when they are absent; numeric columns always bind
      // their value.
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
      // Placeholder 24 is the WHERE key. Because the same id is bound at 1 and 24, the update
      // never changes a row's id: an entity with id 42 sets id = 42 where id = 42.
      statement.bindLong(24, entity.getId());
   }
}
