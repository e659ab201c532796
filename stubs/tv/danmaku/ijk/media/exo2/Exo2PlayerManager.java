// Stand-in for GSYVideoPlayer's exo2 module (not served): makes the ExoPlayer a view plays with.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;

import app.cache.PlayerCacheConfig;

public class Exo2PlayerManager {
    /** A player preparing url, read through the cache manager of PlayerCacheConfig when cache is set. */
    public ExoPlayer initVideoPlayer(Context context, String url, boolean cache) {
        ExoPlayer.Builder builder = new ExoPlayer.Builder(context);
        if (cache && PlayerCacheConfig.cacheManagerClass != null) {
            try {
                ExoPlayerCacheManager manager = PlayerCacheConfig.cacheManagerClass.getDeclaredConstructor().newInstance();
                builder.setMediaSourceFactory(new DefaultMediaSourceFactory(manager.getDataSourceFactory(context)));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        ExoPlayer player = builder.build();
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        return player;
    }
}
