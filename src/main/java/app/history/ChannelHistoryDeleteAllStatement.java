/*
 * Holds a reusable Room statement that deletes every row of the channel history table; SQLite
 * matches the uppercase table name without regard to case.
 */
package app.history;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ChannelHistoryDeleteAllStatement extends SharedSQLiteStatement {
   public ChannelHistoryDeleteAllStatement(ChannelHisDaoImpl dao, RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM T_CHANNEL_SP_HIS";
   }
}
