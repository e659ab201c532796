package preload;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

/**
 * Fetches the start of each bound video into the player's cache, so that a page starts playing
 * from disk. Tasks are keyed by URL and know their page. While the pager scrolls, the tasks that
 * are not ahead in the scroll direction stop; when it settles, the tasks ahead start again.
 */
public class PreloadManager {
    /** Bytes of each video fetched ahead. */
    private static final long PRELOAD_BYTES = 512 * 1024;
    private static PreloadManager instance;

    /** The latest caller's application: a new app instance (a new cache folder) takes over. */
    private Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, Task> tasks = new LinkedHashMap<>();

    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreloadManager();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void addPreloadTask(String url, int position) {
        removePreloadTask(url);
        Task task = new Task(url, position);
        tasks.put(url, task);
        task.start();
    }

    public void removePreloadTask(String url) {
        Task task = tasks.remove(url);
        if (task != null) {
            task.cancel();
        }
    }

    /** Scrolling from position: stops the tasks at and behind it (ahead is lower when reverse). */
    public void pausePreload(int position, boolean reverse) {
        for (Task task : tasks.values()) {
            if (reverse ? task.position >= position : task.position <= position) {
                task.cancel();
            }
        }
    }

    /** Settled at position: starts the tasks ahead of it again. */
    public void resumePreload(int position, boolean reverse) {
        for (Task task : tasks.values()) {
            if (reverse ? task.position < position : task.position > position) {
                task.start();
            }
        }
    }

    public void release() {
        for (Task task : tasks.values()) {
            task.cancel();
        }
        tasks.clear();
    }

    private final class Task implements Runnable {
        final String url;
        final int position;
        Future<?> future;
        volatile CacheWriter writer;

        Task(String url, int position) {
            this.url = url;
            this.position = position;
        }

        void start() {
            if (future == null || future.isDone()) {
                future = executor.submit(this);
            }
        }

        void cancel() {
            if (future != null) {
                future.cancel(true);
            }
            CacheWriter current = writer;
            if (current != null) {
                current.cancel();
            }
        }

        @Override
        public void run() {
            // The whole resource is asked for and the writer stops once PRELOAD_BYTES are cached.
            writer = new CacheWriter(new ExoPlayerCacheManager().getDataSourceFactory(context).createDataSource(),
                    new DataSpec(Uri.parse(url)), null,
                    (requestLength, bytesCached, newBytesCached) -> {
                        if (bytesCached >= PRELOAD_BYTES) {
                            writer.cancel();
                        }
                    });
            try {
                writer.cache();
            } catch (IOException e) {
                // Stopped or failed: the player fetches what is missing itself.
            }
        }
    }
}
