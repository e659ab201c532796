// Part of the GSYVideoPlayer stand-in (not served): the cache manager that views set up with
// cache use; null plays without a cache.
package app.cache;

import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

public class PlayerCacheConfig {
    public static Class<? extends ExoPlayerCacheManager> cacheManagerClass;
}
