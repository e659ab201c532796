/*
 * Declares the Room database holding the vault and history tables, backed by the file channel.db,
 * and hands out one shared instance. The first getInstance call builds it under the lock; later
 * calls return the same object. Queries may run on the main thread. A version change with no
 * migration drops and recreates both tables, losing their rows.
 */
package com.velrelin.sp.core.tools;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.history.ChannelVaultEntity;
import app.history.ChannelHistoryEntity;
import com.velrelin.sp.c.entity.SPHisDao;
import com.velrelin.sp.c.entity.SPVaultDao;

@Database(entities = {ChannelVaultEntity.class, ChannelHistoryEntity.class}, version = 2, exportSchema = false)
public abstract class ChannelDBManager extends RoomDatabase {

    public static ChannelDBManager instance;
    public static final Object lock = new Object();


    public abstract SPVaultDao vaultDao();

    public abstract SPHisDao hisDao();


    public static synchronized ChannelDBManager getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = Room.databaseBuilder(context, ChannelDBManager.class, "channel.db")
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration()
                        .build();
            }
            return instance;
        }
    }

}
