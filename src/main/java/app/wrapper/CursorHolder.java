/*
 * Mutable holder for a single Cursor, which starts out null.
 */
package app.wrapper;

import android.database.Cursor;

public final class CursorHolder {
  public Cursor cursor;
}
