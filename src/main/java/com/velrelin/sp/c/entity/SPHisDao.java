/*
 * Room data-access interface over the history table T_CHANNEL_SP_HIS, for which Room generates the
 * implementation. Single rows are addressed by id, and the full listing is ordered newest first by
 * created.
 */
package com.velrelin.sp.c.entity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import app.history.ChannelHistoryEntity;

@Dao
public interface SPHisDao {
    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM T_CHANNEL_SP_HIS WHERE id=:id")
    ChannelHistoryEntity getChannelById(long id);

    @Query("SELECT * FROM T_CHANNEL_SP_HIS ORDER BY created DESC")
    List<ChannelHistoryEntity> getAllChannelHis();

    /**
     * With REPLACE, inserting an id that already exists overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertChannelHis(ChannelHistoryEntity channelEntity);

    @Update
    void updateChannelHis(ChannelHistoryEntity channelEntity);

    @Query("DELETE FROM T_CHANNEL_SP_HIS WHERE id = :id")
    void deleteChannelHis(long id);

    @Query("DELETE FROM T_CHANNEL_SP_HIS")
    void deleteAllChannelHis();

    @Query("DELETE FROM T_CHANNEL_SP_HIS WHERE id IN (:channelIds)")
    void deleteChannelsByChannelIds(List<Long> channelIds);
}
