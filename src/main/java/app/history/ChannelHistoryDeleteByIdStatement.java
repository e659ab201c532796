/*
 * Holds a reusable Room statement that deletes one channel history row by id; the caller binds the
 * id to the single placeholder before executing it.
 */
package app.history;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ChannelHistoryDeleteByIdStatement extends SharedSQLiteStatement {
   public ChannelHistoryDeleteByIdStatement(ChannelHisDaoImpl dao, RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM T_CHANNEL_SP_HIS WHERE id = ?";
   }
}
