/*
 * Holds one reusable compiled statement that removes every row of T_CHANNEL_SP_VAULT;
 * deleteAllChannelVault acquires and releases it around each run.
 */
package app.history;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllChannelVaultStatement extends SharedSQLiteStatement {
  public DeleteAllChannelVaultStatement(@NonNull final ChannelVaultDaoImpl dao,
      @NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public String createQuery() {
    final String _query = "DELETE FROM T_CHANNEL_SP_VAULT";
    return _query;
  }
}
