/*
 * Calls the Kotlin page, search and detail loaders directly from Java, passing them the
 * continuation that the coroutine builder supplies. init sets up JarSourceManager with the
 * application before each test. call launches a loader on the IO dispatcher, waits until its job
 * is no longer active, and returns what the loader's callback stored in result. The tests cover a
 * filtered page, an empty page, no source, search matches, detail episodes, a record whose play
 * form differs from the source's, and an unreachable server.
 */
package app.channellist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.AppTestBase;
import app.history.ApiResult;
import catalogue.CatalogueServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velrelin.extra.base.Channel;
import com.velrelin.extra.base.MacChannel;
import com.velrelin.extra.base.SPPage;
import com.velrelin.extra.base.TQShortPlay;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/** The list, search and detail jobs of the loaded source against the catalogue stand-in. */
public class SourceJobsTest extends AppTestBase {
    /**
     * Written by the callbacks given to the loaders, which may run on an IO thread, and read only
     * after the job has ended.
     */
    private ApiResult<?> result;

    @Before
    public void init() {
        JarSourceManager.init(RuntimeEnvironment.getApplication());
    }

    /** Runs a loader off the main thread, as the screens do, idling the main looper for its callback. */
    private ApiResult<?> call(Function2<CoroutineScope, Continuation<? super Unit>, Object> loader) throws Exception {
        // Each call uses a new scope, so a job that fails or is cancelled does not affect later
        // calls.
        Job job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, loader);
        waitUntil(() -> !job.isActive());
        return result;
    }

    @Test
    public void listsAPageWithoutFilteredDramas() throws Exception {
        SPPage page = (SPPage) call((s, c) -> PageLoaderKt.pageLoader(1, r -> result = r, c)).data;
        assertEquals(PAGE_1, titles(page.getList()));
        // A reported size of 8 against the 5 titles of PAGE_1 shows that filtered records leave
        // the list but still count in the page size.
        assertEquals(Arrays.asList(1, 2, 8), Arrays.asList(page.getCurrentPage(), page.getTotalPage(), page.getSize()));
    }

    @Test
    public void emptyPageIsRetriedOnceThenAnError() throws Exception {
        long start = System.currentTimeMillis();
        ApiResult<?> r = call((s, c) -> PageLoaderKt.pageLoader(3, x -> result = x, c));
        assertEquals("Error: Channel list is empty", r.msg);
        // At least 1000 ms passes because the loader waits before its one retry of the empty page.
        assertTrue(System.currentTimeMillis() - start >= 1000);
    }

    @Test
    public void noSourceIsAnError() throws Exception {
        List<TQShortPlay> loaded = JarSourceManager.INSTANCE.getSources();
        // The source list is shared singleton state, so finally puts the loaded sources back for
        // later tests.
        JarSourceManager.INSTANCE.setSources(new ArrayList<>());
        try {
            assertEquals("Current source is error", call((s, c) -> PageLoaderKt.pageLoader(1, r -> result = r, c)).msg);
        } finally {
            JarSourceManager.INSTANCE.setSources(loaded);
        }
    }

    @Test
    public void searchFindsOnlyMatches() throws Exception {
        // A replay of 2 keeps one emission per keyword readable after the jobs end; with SUSPEND a
        // third emission would wait.
        MutableSharedFlow<ApiResult<Pair<List<Channel>, Integer>>> found = SharedFlowKt.MutableSharedFlow(2, 0, BufferOverflow.SUSPEND);
        for (String key : Arrays.asList("晴天", "无此剧")) {
            // Each keyword gets a new result list and new counters, so the two searches do not
            // share state.
            call((s, c) -> SourceSearchCollectorKt.sourceSearchCollector(JarSourceManager.getFirstSource(), key,
                    new ArrayList<>(), new Ref.IntRef(), new Ref.IntRef(), found, new Ref.IntRef(), c));
        }
        List<ApiResult<Pair<List<Channel>, Integer>>> pages = found.getReplayCache();
        assertEquals(Arrays.asList("雨后晴天"), titles(pages.get(0).data.getFirst()));
        // A keyword without a match still emits a result, with an empty list.
        assertEquals(Arrays.asList(), titles(pages.get(1).data.getFirst()));
    }

    @Test
    public void detailHasTheSourceAndItsEpisodes() throws Exception {
        Channel channel = (Channel) call((s, c) -> ChannelDetailLoaderKt.channelDetailLoader("3", r -> result = r, c)).data;
        assertEquals("雨后晴天", channel.getTitle());
        assertEquals(1, channel.getSources().size());
        List<Channel> streams = channel.getSources().get(0).getStreams();
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"), titles(streams));
        // Play URLs are built from the server's base URL under /media/.
        assertTrue(streams.get(0).getPlayUrl().startsWith(CatalogueServer.baseUrl() + "/media/"));
    }

    @Test
    public void aDramaWithoutTheSourcesPlayFormHasNoEpisodes() throws Exception {
        JsonObject record = JsonParser.parseReader(new FileReader("stubs/catalogue/dramas.json"))
                .getAsJsonObject().getAsJsonArray("dramas").get(0).getAsJsonObject();
        // A play-from value that differs from the source's form leaves the channel with no sources
        // and a latest order of 0.
        record.addProperty("vod_play_from", "other");
        Channel channel = new Channel().createChannel(new Gson().fromJson(record, MacChannel.class), "ry", "rym3u8", "ry", 8, 1);
        assertEquals("小城来信", channel.getTitle());
        assertEquals(0, channel.getSources().size());
        assertEquals(0, channel.getLatestOrder());
    }

    @Test
    public void unreachableServerGivesAFailResult() throws Exception {
        CatalogueServer.stop();
        try {
            ApiResult<?> r = call((s, c) -> ChannelDetailLoaderKt.channelDetailLoader("3", x -> result = x, c));
            // A connection failure becomes code 400 with a message that starts with "Error: ".
            assertEquals(400, r.code);
            assertTrue(r.msg.startsWith("Error: "));
        } finally {
            // The server restarts on a new port, and its URL goes into the system property so
            // later tests reach it.
            System.setProperty("sp.catalogue.url", CatalogueServer.start());
        }
    }
}
