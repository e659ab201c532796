/*
 * DispatchHolder is one object that plays many roles: a constructor picks the role and fills
 * `kind`, `first` and `second`, and each interface method casts those two fields to the types its
 * role needs. The roles include an SQL query with bind arguments, an app-set-id client, subtitle
 * cue lookup by time, RTSP describe and setup handling, action-mode forwarding, ViewPager inset
 * dispatch, Glide-style key digests and per-key locks, lazy extractor loading and a program-table
 * section reader. Calling a method on an instance built for a different role fails with a
 * ClassCastException, or reads fields another constructor left null.
 */
package app.holder

import actionmode.SupportActionMode
import android.content.Context
import android.graphics.Rect
import android.media.MediaCodec
import android.net.Uri
import android.os.Handler
import android.util.SparseIntArray
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatCallback
import androidx.appcompat.app.F_2
import androidx.appcompat.view.ActionMode
import androidx.appcompat.view.menu.n_2
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.Q_2
import androidx.core.view.Y_2
import androidx.core.view.v0_2
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.viewpager.widget.ViewPager
import availability.AvailabilityChecker
import availability.AvailabilityService
import collection.CompactMap
import com.bumptech.glide.load.Key
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorOutput
import com.google.android.exoplayer2.extractor.ts.G_2
import com.google.android.exoplayer2.extractor.ts.SectionPayloadReader
import com.google.android.exoplayer2.extractor.ts.z_2
import com.google.android.exoplayer2.n0_2
import com.google.android.exoplayer2.source.rtsp.H_2
import com.google.android.exoplayer2.source.rtsp.K_2
import com.google.android.exoplayer2.source.rtsp.RtspMessageChannel.MessageListener
import com.google.android.exoplayer2.source.rtsp.w_2
import com.google.android.exoplayer2.source.rtsp.y
import com.google.android.exoplayer2.text.Subtitle
import com.google.android.exoplayer2.util.D_2
import com.google.android.exoplayer2.util.E_2
import com.google.android.exoplayer2.util.d_2
import com.google.android.exoplayer2.util.u_2
import com.google.android.exoplayer2.util.v_2
import com.google.android.exoplayer2.video.s_2
import com.google.android.gms.appset.AppSetIdClient
import com.google.android.gms.tasks.OnCompleteListener
import com.google.common.collect.I_2
import com.google.common.collect.a0_2
import com.google.gson.InstanceCreator
import com.google.gson.internal.ObjectConstructor
import factories.IndexedFactory
import java.lang.reflect.Constructor
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import objects.BoundContinuation
import objects.InstancePool
import pairs.DualHolder
import pooling.PoolFactory
import runnables.BoundRunnable
import sqlite.QueryBinder
import support.Checks
import support.ClassTripleKey
import support.HexDigits
import support.SizedCache
import text.AsciiCase

class DispatchHolder: AppSetIdClient, ObjectConstructor, OnCompleteListener, SupportSQLiteQuery,
    ActionMode.Callback, OnApplyWindowInsetsListener, SectionPayloadReader, MessageListener,
    Subtitle {
    /**
     * Tags which constructor built the instance; toString tests it for 14, while the other methods
     * cast `first` and `second` directly without checking it.
     */
    @JvmField
    var  kind: Int = 0;
    @JvmField
    var first: Any? = null;
    @JvmField
    var second: Any? = null;
    /**
     * Leaves `kind` at 0 and creates the shared store once under the class lock, so constructors
     * running at the same time all get the same instance, which holds the application context
     * rather than the given one.
     */
    constructor(context:Context){
        val newModuleIdProvider = AvailabilityChecker.DEFAULT;
        first = AppSetIdApiClient(context, newModuleIdProvider);
        synchronized(AppSetIdStore::class.java) {
            if (AppSetIdStore.instance == null) {
                AppSetIdStore.instance = AppSetIdStore(
                    context.applicationContext
                )
            }
            second = AppSetIdStore.instance;
        }
    }

    constructor(c: MediaCodec.CryptoInfo){
        kind = 11
        first=c
        second=androidx.emoji2.text.E_2.b()
    }

    /**
     * The flag starts false; createExtractor sets it after a ClassNotFoundException so later calls
     * stop looking the constructor up.
     */
    constructor(d: ConstructorSupplier){
        kind = 12
        first=d
        second=AtomicBoolean(false)
    }

    /**
     * The 4-byte scratch buffer matches the 4 bytes that consume copies in for each program entry.
     */
    constructor(d: com.google.android.exoplayer2.extractor.ts.E_2){
        kind = 13
        second=d
        first=u_2(ByteArray(4),4)
    }

    /**
     * Passing null arguments makes argCount 0 and hands null to the binder.
     */
    constructor(query: String) : this(query, null) {
        kind = 5
    }

    constructor(
        query: String,
        args: Array<Any?>?
    ) {
        kind = 5
        this.first = query;
        this.second = args;
    }
    /**
     * The Rect is reused by t on every inset pass to collect the per-side minimum.
     */
    constructor(pager: ViewPager){
        kind = 7
        second=pager
        first=Rect()
    }
    constructor(e: com.google.android.exoplayer2.source.rtsp.n_2){
        kind = 15
        second=e
        first=E_2.m(null)
    }

    /**
     * Only sets `kind`; `first` and `second` stay null.
     */
    constructor(k: Int,b:Boolean){
        kind = k
    }
    /**
     * The Boolean only selects this overload, which stores the arguments swapped: the `first`
     * parameter goes into `second` and vice versa.
     */
    constructor(first: Any?, second: Any?,kind: Int,b: Boolean){
        this.kind = kind
        this.second = first
        this.first = second
    }
    constructor(first: Any?, second: Any?,kind: Int){
        this.kind = kind
        this.first = first
        this.second = second
    }
    /**
     * Kind 9 sets up the key cache and digest pool used by getOrComputeKey and computeKeyDigest,
     * and kind 21 sets up the map used by putClassList. Every kind without its own branch,
     * including 5 or 7, gets the lock map and its pool used by releaseLock.
     */
    constructor(kind:Int){
        this.kind = kind
        when(kind){
            9->{
                first = SizedCache(1000L)
                second = PoolFactory.create(10, IndexedFactory(20))

            }
            19->{
                val newModuleIdProvider = AvailabilityService.DEFAULT;
                first = SparseIntArray();
                second = newModuleIdProvider;
            }
            21->{
                first=AtomicReference<Any?>();
                second= CompactMap()
            }
            else ->{
                first = HashMap<Any?, Any?>();
                second = com.bumptech.glide.load.engine.cache.h_2();
            }
        }

    }

    override fun C(): Any {
        return (first as InstanceCreator<Any>).a()
    }

    /**
     * Both bounds are checked before the list is read, so a negative or too large index fails in
     * the check rather than in the list.
     */
    override fun e(index: Int): Long {
        d_2.e(index >= 0)
        val longs = (second as List<Long>)
        d_2.e(index < longs.size)
        return longs[index]
    }

    /**
     * Returns the index of the first event time strictly later than `timeUs`, or -1 if there is
     * none. With times [0,10,10,20]: 10 lands on index 1 or 2 and the loop moves on to 3; 5 gives
     * -2, inverted to 1; 25 gives -5, inverted to 4, which is the size, so -1.
     */
    override fun c(timeUs: Long): Int {
        val level = E_2.a_3
        val times = second as List<Long>
        var index = Collections.binarySearch(times, timeUs)
        if (index < 0) {
            index = index.inv()
        } else {
            // move past every entry equal to the searched time
            val size = times.size
            // The work is in the condition: each test first advances the index, and the loop stops
            // at the first later time or at the end.
            while (++index < size && (times[index] as Comparable<Long>).compareTo(timeUs) == 0) {}
        }
        return if (index >= times.size) -1 else index
    }

    override fun k(): Int {
        return (second as List<Any?>).size
    }

    /**
     * Finds a cue slot for the time; when the lookup gives -1 the result is an empty list,
     * otherwise it is the list stored at that index in `first`.
     */
    override fun j(timeUs: Long): List<Any?> {
        val i = E_2.d(second as List<Any?>, timeUs, false)
        return if (i == -1) Collections.emptyList() else (first as List<Any?>)[i] as List<Any?>
    }

    /**
     * Hooks a continuation bound to this object onto the client task through a listener and
     * returns a new task, which the listener completes from the continuation's outcome.
     */
    override fun d(): com.google.android.gms.tasks.i_2 {
        val task = (first as AppSetIdApiClient).d()
        val continuation = BoundContinuation(this, 5)
        val executor = com.google.android.gms.tasks.e_2.a
        val result = com.google.android.gms.tasks.i_2()
        val listener = com.google.android.gms.tasks.f_2(executor, continuation, result, 1)
        task.b.a(listener)
        task.i()
        return result
    }

    override fun f(message: I_2) {
        (first as Handler).post(BoundRunnable(this, message, 9))
    }

    /**
     * Reads the session "range" attribute; if it is absent the default timing is kept, and if it
     * fails to parse an error is reported and no tracks are built. Only media whose encoding name
     * is in the list below becomes a track; with none, "No playable track." is reported, otherwise
     * the timing and tracks are delivered and `z` is set.
     */
    fun handleDescribeResponse(sessionDescription: w_2) {
        var timing = H_2.c
        val attributesList: K_2 = sessionDescription.b as K_2
        val range: String? = attributesList.a.get("range") as String?
        val result = second as com.google.android.exoplayer2.source.rtsp.n_2
        if (range != null) {
            try {
                timing = H_2.parseTiming(range)
            } catch (e: n0_2) {
                result.b.b("SDP format error.", e)
                return
            }
        }
        val sessionUri: Uri? = result.s
        val trackBuilder = com.google.common.collect.F_2()
        for (i in 0 until attributesList.b.size) {
            val mediaDescription = attributesList.b.get(i) as com.google.android.exoplayer2.source.rtsp.c_2
            // Upper-casing the encoding first makes the match ignore ASCII case, so "h264" counts
            // like "H264".
            val supported = when (AsciiCase.toUpperCase(mediaDescription.j.b)) {
                "MPEG4-GENERIC", "L8", "AC3", "AMR", "L16", "VP8", "VP9", "H264", "H265", "OPUS", "PCMA", "PCMU", "AMR-WB", "MP4V-ES", "H263-1998", "H263-2000" -> true
                else -> false
            }
            if (supported) {
                trackBuilder.a(
                    y(
                        mediaDescription,
                        sessionUri
                    )
                )
            }
        }
        val tracks: a0_2 = trackBuilder.d()
        if (tracks.isEmpty()) {
            result.b.b("No playable track.", null)
        } else {
            result.b.a(timing, tracks)
            result.z = true
        }
    }

    override val sql: String
        get() = first as String

    override val argCount: Int
        get() {
            val args = second as Array<Any?>?
            return args?.size ?: 0
        }

    override fun bindTo(statement: SupportSQLiteProgram) {
        QueryBinder.bind(statement, second as Array<Any?>?)
    }

    /**
     * With no handler in `first`, nothing is posted.
     */
    fun postDecoderRelease(decoder: com.google.android.exoplayer2.decoder.c_2) {
        synchronized(decoder) {}
        val h = first as Handler?
        h?.post(s_2(this, decoder, 0))

    }

    override fun a(
        container: D_2,
        output: ExtractorOutput,
        idGenerator: G_2
    ) {
    }

    override fun b(mode: SupportActionMode, item: MenuItem): Boolean {
        return (first as ActionMode.Callback).b(mode,item)
    }

    /**
     * Keeps a per-key count of holders under this object's monitor. At 2 the count drops to 1 and
     * the entry stays; at 1 it drops to 0, the entry is removed from the map and handed to the
     * pool in `second`. A missing entry fails the null check, and a count below 1 throws.
     */
    fun releaseLock(safeKey: String?) {
        val lock = synchronized(this) {
            val entry = (first as HashMap<String?, Any?>)[safeKey]
            Checks.checkNotNull(entry, "Argument must not be null")
            val current = entry as com.bumptech.glide.load.engine.cache.b_2
            val holders = current.b
            if (holders < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + current.b,
                )
            }
            current.b = holders - 1
            if (current.b == 0) {
                val removed = (first as HashMap<String?, Any?>).remove(safeKey) as com.bumptech.glide.load.engine.cache.b_2
                // Compares references, so it throws if the map held a different lock object under
                // the same key.
                if (removed != current) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: " +
                                current + ", but actually removed: " + removed + ", safeKey: " + safeKey,
                    )
                }
                (second as com.bumptech.glide.load.engine.cache.h_2).b(removed)
            }
            current
        }
        // Unlocks only after leaving the monitor, so the thread never holds both at once.
        lock.a.unlock()
    }

    override fun i(mode: SupportActionMode, menu: Menu): Boolean {
        val group: ViewGroup = (second as F_2).K
        val viewMap = Q_2.a
        androidx.core.view.D_2.c(group)
        return (first as ActionMode.Callback).i(mode,menu)
    }

    override fun l(mode: SupportActionMode, menu: n_2): Boolean {
        return (first as ActionMode.Callback).l(mode,menu)
    }

    /**
     * Forwards first, then removes the pending callback from the decor view, cancels any earlier
     * animation and starts a new one with 0f, keeping it so the next call can cancel it. It then
     * reports the finished mode to the callback and clears the stored mode.
     */
    override fun n(mode: SupportActionMode) {
        (first as ActionMode.Callback).n(mode)
        val t = (second as F_2)
        if (app.outline.G != null) {
            t.v.getDecorView().removeCallbacks(app.outline.H)
        }
        if (app.outline.F != null) {
            val previousAnim: Y_2? = app.outline.I
            previousAnim?.b()
            val anim: Y_2 =
                Q_2.a(app.outline.F)
            anim.a(0f)
            app.outline.I = anim
            anim.d(androidx.appcompat.app.s_2(this, 2))
        }
        val callback: AppCompatCallback? = t.x
        callback?.onSupportActionModeFinished(app.outline.E_3)
        app.outline.E_3 = null

        val group: ViewGroup = app.outline.K
        val viewMap = Q_2.a
        androidx.core.view.D_2.c(group)
        app.outline.K()

    }

    /**
     * The completion listener removes its own entry, the object in `first`, from the map held in
     * the pair's second half.
     */
    override fun onComplete(task: com.google.android.gms.tasks.c_2) {
        ((second as DualHolder).second as MutableMap<Any?, Any?>)
            .remove(first as com.google.android.gms.tasks.d_2)
    }

    /**
     * The pooled digest goes back to the pool in the finally block, even if hashing the key
     * throws. Each byte becomes two characters, high nibble first: for 0xAB, whose Int value is
     * -85, the mask gives 171, shifted right 4 is 10, and `b and 0xF` is 11. Without the mask, the
     * sign-extended -85 shifted would index far past the table.
     */
    fun computeKeyDigest(key: Key): String {
        val messageDigest: com.bumptech.glide.load.engine.cache.j_2 =
            (second as InstancePool).acquire() as com.bumptech.glide.load.engine.cache.j_2
        return try {
            key.a(messageDigest.b)
            val bytes = messageDigest.b.digest()
            val hexChars = HexDigits.BUFFER
            // The hex buffer is shared, so it is locked until String copies the characters; it
            // must hold at least two characters per digest byte.
            synchronized(hexChars) {
                for (i in bytes.indices) {
                    val b = bytes[i].toInt()
                    val index = i * 2
                    val digits = HexDigits.DIGITS
                    hexChars[index] = digits[(b and 0xFF) ushr 4]
                    hexChars[index + 1] = digits[b and 0xF]
                }
                String(hexChars)
            }
        } finally {
            (second as InstancePool).release(messageDigest)
        }
    }

    /**
     * The cache lock is not held while the digest is computed, so two threads may compute the same
     * key; both store the same string. The value is put back even on a cache hit.
     */
    fun getOrComputeKey(key: Key): String {
        var safeKey: String? = synchronized(first as SizedCache) { (first as SizedCache).get(key) as String? }
        if (safeKey == null) {
            safeKey = computeKeyDigest(key)
        }
        synchronized(first as SizedCache) {
            (first as SizedCache).put(key, safeKey)
            return safeKey
        }
    }

    /**
     * The key is made from the three classes in order, and writes are serialized on the map
     * itself.
     */
    fun putClassList(firstClass: Class<*>, secondClass: Class<*>, thirdClass: Class<*>, list: List<*>) {
        synchronized(second as CompactMap) {
            (second as CompactMap).put(ClassTripleKey(firstClass, secondClass, thirdClass), list)
        }
    }

    /**
     * While the flag is false, each call asks the supplier for the constructor again, because it
     * is kept only in a local. A missing class sets the flag, and from then on every call returns
     * null. Any other lookup failure, or any failure while building the instance, is wrapped and
     * thrown.
     */
    fun createExtractor(vararg constructorParams: Any?): Extractor? {
        var constructor: Constructor<*>? = null
        synchronized(this.second as AtomicBoolean){
            if (!(this.second as AtomicBoolean).get()) {
                try {
                    constructor = (this.first as ConstructorSupplier ).getConstructor()
                } catch (e: ClassNotFoundException) {
                    // Extension not on the classpath.
                    (this.second as AtomicBoolean).set(true)
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            }
        }
        if (constructor == null) {
            return null
        }
        try {
            return constructor!!.newInstance(*constructorParams) as Extractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * When the check on the insets' `a` object is true, they are returned unchanged and no child
     * sees them. Otherwise the pager's insets are passed to each child, each side is lowered to
     * the smallest value any child returns, and the result is those minimums. For example, a left
     * of 48 with one child returning 0 gives 0.
     */
    override fun t(view: View, insets: v0_2): v0_2 {
        val originalInsets: v0_2 =
            Q_2.j(
                view,
                insets,
            )
        if (originalInsets.a.m()) {
            return originalInsets
        }
        val mInsets = first as Rect
        // `top` is reused as a temporary for the left and right values as well.
        var top = originalInsets.b()
        mInsets.left = top
        top = originalInsets.d()
        mInsets.top = top
        top = originalInsets.c()
        mInsets.right = top
        val bottom = originalInsets.a()
        mInsets.bottom = bottom
        val pager: ViewGroup = second as ViewPager
        var i: Int = 0
        val count = pager.childCount
        while (i < count) {
            val childInsets: v0_2 =
                Q_2.b(
                    pager.getChildAt(i),
                    originalInsets,
                )
            mInsets.left = Math.min(childInsets.b(), mInsets.left)
            mInsets.top = Math.min(childInsets.d(), mInsets.top)
            mInsets.right = Math.min(childInsets.c(), mInsets.right)
            mInsets.bottom = Math.min(childInsets.a(), mInsets.bottom)
            i++
        }
        return originalInsets.f(
            mInsets.left,
            mInsets.top,
            mInsets.right,
            mInsets.bottom,
        )
    }

    /**
     * The state must be 1 on entry and becomes 2. A keep-alive is created only once, and it is
     * posted with a 30000 ms delay only if its flag shows it isn't already running. `C` is set to
     * Long.MIN_VALUE + 1 before the start time and tracks are passed on.
     */
    fun onSetupResponse(response: DualHolder) {
        val result = second as com.google.android.exoplayer2.source.rtsp.n_2
        d_2.i(result.y == 1)
        result.y = 2
        if (result.w == null) {
            val keepAlive = com.google.android.exoplayer2.source.rtsp.m_2(result)
            result.w = keepAlive
            if (!keepAlive.c) {
                keepAlive.c = true
                keepAlive.b.postDelayed(keepAlive, 30000L)
            }
        }
        result.C = -9223372036854775807L
        val startMs = E_2.J((response.first as H_2).a)
        val tracks = response.second as I_2
        result.c.e(startMs, tracks)
    }

    /**
     * Returns early unless both checks on `s()` pass. Each remaining 4-byte entry is read as a
     * 16-bit field, then 3 skipped bits. A zero field skips 13 more bits; otherwise a 13-bit id
     * gets a new reader if none exists, and the count `l` goes up. For example, 12 remaining bytes
     * give 3 entries.
     */
    override fun consume(data: v_2) {
        if (data.s() != 0) {
            return;
        }
        if ((data.s() and 0x80) == 0) {
            return;
        }
        data.D(6)
        // each program entry takes 4 bytes
        val programCount = data.a() / 4
        val result = second as com.google.android.exoplayer2.extractor.ts.E_2
        var i = 0
        while (i < programCount) {
            val sectionState = (first as u_2)
            data.d(0, sectionState.a, 4)
            sectionState.k(0)
            val header = sectionState.g(16)
            sectionState.m(3)
            if (header == 0) {
                sectionState.m(13)
            } else {
                val pid = sectionState.g(13)
                if (result.f.get(pid) == null) {
                    result.f.put(pid, z_2(com.google.android.exoplayer2.extractor.ts.D_2(result, pid)))
                    result.l++
                }
            }
            i++
        }
        // Unless mode `a` is 2, the reader under key 0 is dropped after the loop.
        if (result.a != 2) {
            result.f.remove(0);
        }
    }

    /**
     * Only kind 14 joins the two fields with ", "; every other kind uses the default Object text.
     */
    override fun toString(): String {
        return if (kind == 14) {
            first as String + ", " + second as String;
        } else super.toString()
    }

}
