// Stand-in for GSYVideoPlayer's exo2 module (not served): one ExoPlayer disk cache for playing and
// preloading, so that what is preloaded is played from the cache.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

public class ExoPlayerCacheManager {
    private static final long MAX_BYTES = 256L * 1024 * 1024;
    private static SimpleCache cache;
    private static File cacheDir;

    /** A cache folder may have one SimpleCache only; a new folder (a new app data dir) gets a new one. */
    private static synchronized SimpleCache getCache(Context context) {
        File dir = new File(context.getCacheDir(), "exo");
        if (cache == null || !dir.equals(cacheDir)) {
            cacheDir = dir;
            cache = new SimpleCache(dir, new LeastRecentlyUsedCacheEvictor(MAX_BYTES),
                    new StandaloneDatabaseProvider(context));
        }
        return cache;
    }

    /** Reads through the cache, from the network (or a file) where the cache lacks the data. */
    public CacheDataSource.Factory getDataSourceFactory(Context context) {
        Context app = context.getApplicationContext();
        return new CacheDataSource.Factory().setCache(getCache(app))
                .setUpstreamDataSourceFactory(new DefaultDataSource.Factory(app));
    }
}
