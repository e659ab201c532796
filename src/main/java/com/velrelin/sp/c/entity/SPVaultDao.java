/*
 * Room data-access interface over the vault table T_CHANNEL_SP_VAULT, for which Room generates the
 * implementation. Single rows are addressed by id, and the full listing comes newest first by
 * created.
 */
package com.velrelin.sp.c.entity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import app.history.ChannelVaultEntity;

@Dao
public interface SPVaultDao {
    @Query("SELECT * FROM T_CHANNEL_SP_VAULT WHERE id=:id")
    ChannelVaultEntity getChannelById(long id);

    @Query("SELECT * FROM T_CHANNEL_SP_VAULT ORDER BY created DESC")
    List<ChannelVaultEntity> getAllChannelVault();

    /**
     * With REPLACE, inserting an existing id overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertChannelVault(ChannelVaultEntity channelEntity);

    @Update
    void updateChannelVault(ChannelVaultEntity channelEntity);

    @Query("DELETE FROM T_CHANNEL_SP_VAULT WHERE id = :id")
    void deleteChannelVault(long id);

    @Query("DELETE FROM T_CHANNEL_SP_VAULT")
    void deleteAllChannelVault();

    @Query("DELETE FROM T_CHANNEL_SP_VAULT WHERE id IN (:channelIds)")
    void deleteChannelsByChannelIds(List<Long> channelIds);

    /**
     * EXISTS gives 1 or 0, which Room maps to true or false, so the row itself is never loaded.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM T_CHANNEL_SP_VAULT WHERE id = :id)")
    boolean existsById(long id);
}
