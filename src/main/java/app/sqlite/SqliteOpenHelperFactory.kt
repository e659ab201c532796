/*
 * Builds SQLite open helpers from a configuration. It requires a callback and a non-empty name,
 * then rebuilds the configuration with this factory's context and useNoBackup set to true.
 */
package app.sqlite

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

class SqliteOpenHelperFactory (val context:Context) : SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: DatabaseConfiguration2): SupportSQLiteOpenHelper {

        // A null callback fails at once with IllegalArgumentException.
        val callback = configuration.callback ?: throw IllegalArgumentException("Must set a callback to create the configuration.")
        val databaseName = configuration.name

        // Both a null name and a zero-length name are rejected.
        if (databaseName==null || databaseName.length==0)
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")

        val dbConfig = DatabaseConfiguration2(context!!, databaseName, callback, true)
        return FrameworkSQLiteOpenHelper(dbConfig!!.context!!,dbConfig!!.name,dbConfig!!.callback!!,dbConfig!!.useNoBackup,false)
    }
}
