/*
 * Holds one reusable compiled statement that deletes rows of T_CHANNEL_SP_VAULT by id; the caller
 * binds the id at index 1 after acquiring it.
 */
package app.history;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteChannelVaultStatement extends SharedSQLiteStatement {
  public DeleteChannelVaultStatement(@NonNull final ChannelVaultDaoImpl dao,
      @NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public String createQuery() {
    final String _query = "DELETE FROM T_CHANNEL_SP_VAULT WHERE id = ?";
    return _query;
  }
}
