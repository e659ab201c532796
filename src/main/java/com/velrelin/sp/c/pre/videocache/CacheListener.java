package com.velrelin.sp.c.pre.videocache;

import java.io.File;

/**
 * Listener for cache status.
 */
public interface CacheListener {

    /**
     * Called when the cache changes.
     *
     * @param cacheFile         file with cached content
     * @param url               url for which cache was changed
     * @param percentsAvailable percents of the video already cached
     */
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
