package com.velrelin.sp.core.tools;

/**
 * SharedPreference 配置类型枚举
 */

public enum PrefKey {
    /**
     * Constant names serve as preference keys, so renaming one orphans its stored value.
     */
    IS_FIRST_RUNNING,       // APP 是否为首次执行
    SP_APP_V,               // SP APP 版本
    SP_H_TITLE,             // 历史记录标题储存
    SP_JAR_V,               // SP Jar 版本
    SP_JAR_NAME,            // SP Jar 名称
    SP_ADS_BANNER_COUNT,    // banner 广告轮播次数
    SP_ADS_PLAY_REWARD_COUNT,   // 播放指定广告的轮播计数        
}
