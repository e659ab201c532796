/*
 * Static helpers for the app's stored channel data: a list of history titles kept as JSON in
 * SharedPreferences, watch-history and vault channels kept as database rows through
 * ChannelDBManager's hisDao and vaultDao, and a few preference setters. Readers turn each row into
 * a Channel with toChannel, and writers build a fresh entity with addChannel before the DAO call.
 * Every database write then posts a ChannelUpdateEvent on the default EventBus, tagged
 * HIS_UPDATE_CHANNELS or VAULT_UPDATE_CHANNELS, so subscribers can reload. The boolean removers
 * and the updater return true whenever the DAO call returns without throwing.
 */
package com.velrelin.sp.core.tools;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.velrelin.extra.base.Channel;
import com.velrelin.sp.SPAPP;

import event.ChannelUpdateEvent;
import app.history.ChannelVaultEntity;
import app.history.ChannelHistoryEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class ChannelStore {

    /**
     * 观看历史标题列表获取
     */
    public static List<String> getHSPTitles() {
        if (TextUtils.isEmpty(PrefKey.SP_H_TITLE.name()))
            return new ArrayList<>();
        else {
            // Reads the stored JSON under the enum's name; a null parse result is swapped for a
            // new empty list, so callers such as setHSPTitles can append to what comes back.
            final String json = SPUtils.getInstance("").getString(PrefKey.SP_H_TITLE.name(), "");
            List<String> ret = GsonUtils.getGson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            return ret != null ? ret : new ArrayList<>();
        }
    }

    /**
     * 观看历史标题列表存入数据
     */
    public static void setHSPTitles(final List<String> titles) {
        // An empty argument wipes the stored titles instead of merging, so passing an empty list
        // clears the whole list; a null argument throws here.
        if (titles.isEmpty()) {
            SPStaticUtils.put(PrefKey.SP_H_TITLE.name(), "");
        }else {
        	List<String> hspTitles = ChannelStore.getHSPTitles();
        	hspTitles.addAll(titles);
        	// LinkedHashSet drops repeats but keeps first-seen order: stored [A, B] plus new [B,
        	// C] saves [A, B, C], so a re-added title keeps its old place rather than moving to
        	// the end.
        	LinkedHashSet<String> set = new LinkedHashSet<>(hspTitles);
        	SPStaticUtils.put(PrefKey.SP_H_TITLE.name(), GsonUtils.getGson().toJson(new ArrayList<>(set)));
        }
    }

    /**
     * 获取用户保存的所有历史SP节目
     *
     * @return List<Channel> 用户保存的所有历史观看频道资料
     */
	public static ArrayList<Channel> getAllHisSPChannels() {
        List<ChannelHistoryEntity> channels = ChannelDBManager
                .getInstance(SPAPP.instance)
                .hisDao()
                .getAllChannelHis();
        ArrayList<Channel> hisSPs = new ArrayList<>();
        // Converts rows in the order the DAO returns them; with no rows the result is an empty
        // list.
        for (int i = 0; i < channels.size(); i++) {
        	hisSPs.add(channels.get(i).toChannel());
        }	
        return hisSPs;
    }
	
    /**
     * 获取用户保存的所有保险箱SP节目
     *
     * @return List<Channel> 用户保存的所有保险箱频道资料
     */
	public static ArrayList<Channel> getAllVaultSPChannels() {
        List<ChannelVaultEntity> channels = ChannelDBManager
                .getInstance(SPAPP.instance)
                .vaultDao()
                .getAllChannelVault();
        ArrayList<Channel> vaultSPs = new ArrayList<>();
        for (int i = 0; i < channels.size(); i++) {
          vaultSPs.add(channels.get(i).toChannel());
        }
        return vaultSPs;
    }
	

    /**
     * [SINGLE OPERATION] 检查频道是否已在保险箱中
     *
     * @param channelId       用户要检查的频道编号
     * @return 是否存在
     */
    public static boolean existsById(final long channelId) {
        // Checks the vault table only, not history.
        return ChannelDBManager.getInstance(SPAPP.instance)
                .vaultDao()
                .existsById(channelId);        
    }
	
    /**
     * 获取单独的 观看历史节目
     *
     * @param channel 单独的频道资料
     * @return channel 用户保存的观看历史频道资料
     */
    public static Channel getHisSPChannel(final Channel channel) {
        // Only the id of the argument is used; returns null when no history row has it.
        ChannelHistoryEntity ce = ChannelDBManager
                .getInstance(SPAPP.instance)
                .hisDao()
                .getChannelById(channel.getId());

        if(ce == null){
            return null;
        }else{
        	  return ce.toChannel();	
        }
    }
    
    /**
     * 获取单独的 保险箱节目
     *
     * @param channel 单独的保险箱频道资料
     * @return channel 用户保存的保险箱频道资料
     */
    public static Channel getVaultSPChannel(final Channel channel) {
        // Same lookup against the vault table; null when absent.
        ChannelVaultEntity ce = ChannelDBManager
                .getInstance(SPAPP.instance)
                .vaultDao()
                .getChannelById(channel.getId());

        if(ce == null){
            return null;
        }else{
        	  return ce.toChannel();	
        }
    }
	
    /**
     * 设置用户看过的SP节目
     *
     * @param channel 要设置的频道资料
     */
    public static void setHisSPChannels(final Channel channel) {
        // The event is posted only after the insert call returns, so an insert that throws sends
        // no event.
        ChannelHistoryEntity channelEntity = new ChannelHistoryEntity();
        channelEntity.addChannel(channel);
        ChannelDBManager
                .getInstance(SPAPP.instance)
                .hisDao()
                .insertChannelHis(channelEntity);
        
        // 发送更新频道资料 EventBus
        EventBus.getDefault().post(new ChannelUpdateEvent("HIS_UPDATE_CHANNELS"));
    }
    
    /**
     * 移除用户看过的SP节目(单个频道)
     *
     * @param channel 要移除的频道资料
     * @return boolean 是否移除成功
     */
    public static boolean removeHisSPChannel(final Channel channel) {
        // The event is posted and true returned even when no row had this id.
        ChannelDBManager
                .getInstance(SPAPP.instance)
                .hisDao()
                .deleteChannelHis(channel.getId());
        
        // 发送更新频道资料 EventBus
        EventBus.getDefault().post(new ChannelUpdateEvent("HIS_UPDATE_CHANNELS"));
        return true;       
    }
    
    /**
     * 移除用户看过的SP节目(多个频道)
     *
     * @param channels 要移除的频道资料
     * @return boolean 是否移除成功
     */
    public static boolean removeMoreHisSPChannel(final List<Channel> channels) {
    	// Collects ids in list order so the whole batch goes in one DAO call; an empty list still
    	// makes that call and posts the event.
    	ArrayList<Long> channelIds = new ArrayList<>();
    	for(int i=0; i < channels.size(); i++) {
    		channelIds.add(channels.get(i).getId());
    	}
    	ChannelDBManager
        .getInstance(SPAPP.instance)
        .hisDao()
        .deleteChannelsByChannelIds(channelIds);
        // 发送更新频道资料 EventBus
        EventBus.getDefault().post(new ChannelUpdateEvent("HIS_UPDATE_CHANNELS"));
    	return true;       
    }
    
    /**
     * 设置用户保存的SP节目(保险箱)
     *
     * @param channel 要设置的频道资料
     */
    public static void setVaultSPChannels(final Channel channel) {
        // Vault rows use ChannelVaultEntity, while history rows use ChannelHistoryEntity.
        ChannelVaultEntity channelEntity = new ChannelVaultEntity();
        // Mirrors setHisSPChannels against the vault table and posts the vault tag instead.
        channelEntity.addChannel(channel);

        ChannelDBManager
                .getInstance(SPAPP.instance)
                .vaultDao()
                .insertChannelVault(channelEntity);
    	
        // 发送更新频道资料 EventBus
        EventBus.getDefault().post(new ChannelUpdateEvent("VAULT_UPDATE_CHANNELS"));
        
    }
    
    /**
     * 修改用户保存的SP节目(保险箱)
     *
     * @param channel 要修改的频道资料
     * @return boolean 是否修改成功
     */
    public static boolean updateChannelVault(final Channel channel) {
        // Builds a new entity from the argument rather than loading the stored row, then posts the
        // vault event and returns true.
        ChannelVaultEntity channelEntity = new ChannelVaultEntity();
        channelEntity.addChannel(channel);
        ChannelDBManager
                .getInstance(SPAPP.instance)
                .vaultDao()
                .updateChannelVault(channelEntity);
        
        // 发送更新频道资料 EventBus
        EventBus.getDefault().post(new ChannelUpdateEvent("VAULT_UPDATE_CHANNELS"));
        return true;
    }
   
    
    /**
     * 移除用户保存的SP节目(单个频道)
     *
     * @param channel 要移除的频道资料
     * @return boolean 是否移除成功
     */
    public static boolean removeVaultSPChannel(final Channel channel) {
        ChannelDBManager
                .getInstance(SPAPP.instance)
                .vaultDao()
                .deleteChannelVault(channel.getId());
        
        // 发送更新频道资料 EventBus
        EventBus.getDefault().post(new ChannelUpdateEvent("VAULT_UPDATE_CHANNELS"));
        return true;       
    }
    
    /**
     * 移除用户保存的SP节目(多个频道)
     *
     * @param channels 要移除的频道资料
     * @return boolean 是否移除成功
     */
    public static boolean removeMoreVaultSPChannel(final List<Channel> channels) {
    	// Same batch delete as removeMoreHisSPChannel, against the vault table.
    	ArrayList<Long> channelIds = new ArrayList<>();
    	for(int i=0; i < channels.size(); i++) {
    		channelIds.add(channels.get(i).getId());
    	}
    	ChannelDBManager
        .getInstance(SPAPP.instance)
        .vaultDao()
        .deleteChannelsByChannelIds(channelIds);
        // 发送更新频道资料 EventBus
        EventBus.getDefault().post(new ChannelUpdateEvent("VAULT_UPDATE_CHANNELS"));
    	return true;       
    }
   

    /**
     * 设置是否首次开启APP喽
     * @param firstRun 是否首次开启APP
     */
    public static void setIsFirstRunning(boolean firstRun){
        // Writes through the same SPUtils.getInstance("") store that getHSPTitles reads. The setters
        // below use SPStaticUtils, whose default file is the same one.
        SPUtils.getInstance("")
                .put(PrefKey.IS_FIRST_RUNNING.name(), firstRun);
    }

    /**
     * 写入 SP APP 版本
     */
    public static void setAPPV(long v){
        // Saved asynchronously (apply), and the version is stored as a long.
        SPStaticUtils.put(PrefKey.SP_APP_V.name(), v);
    }
   
    /**
     * 写入 SP Jar 版本
     */
    public static void setSPJarV(long v){
        // Stored as a long like the app version, so readers need the long getter.
        SPStaticUtils.put(PrefKey.SP_JAR_V.name(), v);
    }  
    
    /**
     * 写入 SP Jar 名称
     */
    public static void setSPJarName(String name){
        SPStaticUtils.put(PrefKey.SP_JAR_NAME.name(), name);
    } 
   
    /**
     * 写入 banner 广告计数
     */
    public static void setADBannerCount(int c){
        // Stored as an int; SharedPreferences throws ClassCastException if a reader fetches this
        // key with another type.
        SPStaticUtils.put(PrefKey.SP_ADS_BANNER_COUNT.name(), c);
    }   

}
