/*
 * Gathers many unrelated library callbacks and factories in one object. It also has static helpers
 * for drawing a straight path, deleting text around the cursor and mapping logging levels. Its
 * single field, kind, is fixed by the constructor and read only by construct(), which uses it to
 * pick the empty collection to return. The working methods pick a subtitle decoder by MIME type,
 * forward EventBus logging to Logcat, wrap a Status in a result object, and build database and
 * view-model objects. Callbacks it does not handle either do nothing or throw
 * UnsupportedOperationException.
 */
package factory

import android.content.Context
import android.graphics.Path
import android.graphics.Rect
import android.net.wifi.WifiManager
import android.text.Editable
import android.text.Selection
import android.util.Log
import android.view.inputmethod.InputConnection
import androidx.customview.widget.FocusStrategy
import androidx.emoji2.text.D_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.profileinstaller.ProfileInstaller
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.TransitionFactory
import com.bumptech.glide.util.pool.FactoryPools
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.ExtractorOutput
import com.google.android.exoplayer2.extractor.SeekMap
import com.google.android.exoplayer2.extractor.TrackOutput
import com.google.android.exoplayer2.source.CompositeSequenceableLoaderFactory
import com.google.android.exoplayer2.source.SequenceableLoader
import com.google.android.exoplayer2.text.ExoplayerCuesDecoder
import com.google.android.exoplayer2.text.SubtitleDecoder
import com.google.android.exoplayer2.text.SubtitleDecoderFactory
import com.google.android.exoplayer2.text.cea.Cea608Decoder
import com.google.android.exoplayer2.text.cea.Cea708Decoder
import com.google.android.exoplayer2.text.dvb.DvbDecoder
import com.google.android.exoplayer2.text.pgs.PgsDecoder
import com.google.android.exoplayer2.text.ssa.SsaDecoder
import com.google.android.exoplayer2.text.subrip.SubripDecoder
import com.google.android.exoplayer2.text.ttml.TtmlDecoder
import com.google.android.exoplayer2.text.tx3g.Tx3gDecoder
import com.google.android.exoplayer2.text.webvtt.Mp4WebvttDecoder
import com.google.android.exoplayer2.text.webvtt.WebvttDecoder
import com.google.android.exoplayer2.upstream.LoaderErrorThrower
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.StatusExceptionMapper
import com.google.gson.internal.ObjectConstructor
import database.DatabaseConfiguration2
import extras.ViewModelExtras
import focus.FocusHost
import holder.BindingHolder
import java.io.Serializable
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.LinkedHashMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.Level
import options.FactoryHolder
import org.greenrobot.eventbus.Logger
import sqlite.DatabaseOpenHelper
import status.StatusResult
import status.StatusResultWithDetail
import viewmodel.EmptyViewModel

open class CompositeFactory : ObjectConstructor<Any>, FocusStrategy.BoundsAdapter<Any>, StatusExceptionMapper, Logger,
    ViewModelProvider.Factory, ProfileInstaller.DiagnosticsCallback, SupportSQLiteOpenHelper.Factory,
    Glide.RequestOptionsFactory, FactoryPools.Factory<Any>, TransitionFactory<Any>,
    BinarySearchSeeker.SeekTimestampConverter, ExtractorOutput, CompositeSequenceableLoaderFactory,
    SubtitleDecoderFactory, LoaderErrorThrower {
    /**
     * Selects what construct() builds: 1, 2 and 3 each have their own type, and any other value
     * falls back to ArrayDeque.
     */
    val kind: Int

    constructor(context: Context) {
        // 22 matches none of construct()'s cases, so a factory made from a Context builds
        // ArrayDeque instances.
        this.kind = 22
        val wifiManager = context.applicationContext.getSystemService("wifi") as WifiManager?
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    companion object {
        fun createPath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            // One straight segment from start to end, with no curve and no close.
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }

        // Deletes the range around the cursor, widened to cover every emoji span it touches
        fun deleteEmojiAtCursor(inputConnection: InputConnection?, editable: Editable?, entityType: Int, entityLength: Int, addMissing: Boolean): Boolean {
            // Stays false unless a span-covered range is actually deleted.
            var deleted = false
            // Null arguments or negative counts return false without touching the text.
            if (editable != null && inputConnection != null && entityType >= 0 && entityLength >= 0) {
                var selectionStart = Selection.getSelectionStart(editable)
                var selectionEnd = Selection.getSelectionEnd(editable)
                // Only a collapsed cursor is handled; a selection spanning text, or a missing one
                // (-1), returns false.
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    var end: Int
                    // When addMissing is true, entityType and entityLength count code points, so a
                    // surrogate pair counts as one and a broken pair cancels the delete; otherwise
                    // they count chars.
                    if (addMissing) {
                        // Step back by code points; an unpaired surrogate gives -1
                        var remainingBefore = Math.max(entityType, 0)
                        val length = editable.length
                        run backward@{
                            if (selectionStart >= 0 && length >= selectionStart && remainingBefore >= 0) {
                                invalid@ while (true) {
                                    var pendingSurrogate = false
                                    while (true) {
                                        // Done once the count is used up, and selectionStart then
                                        // marks the range start.
                                        if (remainingBefore == 0) {
                                            return@backward
                                        }
                                        if (--selectionStart < 0) {
                                            // Running past index 0 mid-pair is invalid. Otherwise,
                                            // running out of text clamps the start to 0 and
                                            // accepts a shorter range.
                                            if (pendingSurrogate) {
                                                break@invalid
                                            }
                                            selectionStart = 0
                                            return@backward
                                        }
                                        // Example: text "ab" is followed by a surrogate pair at
                                        // indices 2 and 3, the cursor is at 4 and entityType is 1.
                                        // Index 3 is a low surrogate, so pendingSurrogate is set;
                                        // index 2 is high, so one code point is counted and the
                                        // start becomes 2.
                                        val charAt = editable[selectionStart]
                                        if (pendingSurrogate) {
                                            if (!Character.isHighSurrogate(charAt)) {
                                                break@invalid
                                            }
                                            remainingBefore--
                                            break
                                        }
                                        if (!Character.isSurrogate(charAt)) {
                                            remainingBefore--
                                            continue
                                        }
                                        // Reading backward, a high surrogate must come right after
                                        // its low half, so a high surrogate met first is unpaired.
                                        if (Character.isHighSurrogate(charAt)) {
                                            break@invalid
                                        }
                                        pendingSurrogate = true
                                    }
                                }
                            }
                            // Reached only through break@invalid or a failed bounds check.
                            selectionStart = -1
                        }
                        // Step forward by code points; an unpaired surrogate gives -1
                        var remainingAfter = Math.max(entityLength, 0)
                        end = editable.length
                        run forward@{
                            if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                                invalid@ while (true) {
                                    var pendingSurrogate = false
                                    while (true) {
                                        if (remainingAfter == 0) {
                                            // The range end is the index just past the last
                                            // counted code point.
                                            end = selectionEnd
                                            return@forward
                                        }
                                        // Reaching the end of the text is accepted, with end left
                                        // at the text length, unless a high surrogate is still
                                        // waiting for its low half.
                                        if (selectionEnd >= end) {
                                            if (pendingSurrogate) {
                                                break@invalid
                                            }
                                            return@forward
                                        }
                                        val charAt = editable[selectionEnd]
                                        if (pendingSurrogate) {
                                            if (!Character.isLowSurrogate(charAt)) {
                                                break@invalid
                                            }
                                            remainingAfter--
                                            selectionEnd++
                                            break
                                        }
                                        if (!Character.isSurrogate(charAt)) {
                                            remainingAfter--
                                            selectionEnd++
                                            continue
                                        }
                                        // A low surrogate met first has no high half before it
                                        // within the scan.
                                        if (Character.isLowSurrogate(charAt)) {
                                            break@invalid
                                        }
                                        selectionEnd++
                                        pendingSurrogate = true
                                    }
                                }
                            }
                            // Same -1 sentinel as the backward scan.
                            end = -1
                        }
                        // Either scan hitting a broken pair cancels the whole delete.
                        if (selectionStart == -1 || end == -1) {
                            return deleted
                        }
                    } else {
                        // Plain char offsets clamped to the text; surrogate pairs are not checked
                        // on this path.
                        selectionStart = Math.max(selectionStart - entityType, 0)
                        end = Math.min(selectionEnd + entityLength, editable.length)
                    }
                    // Only D_2 spans overlapping the computed range matter. Without one, nothing
                    // is deleted, even if the range is non-empty.
                    val spans = editable.getSpans(selectionStart, end, D_2::class.java)
                    if (spans != null && spans.isNotEmpty()) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            // Widens the range to the union with every overlapping span, so no
                            // span is left partly deleted.
                            selectionStart = Math.min(spanStart, selectionStart)
                            end = Math.max(spanEnd, end)
                        }
                        val deleteStart = Math.max(selectionStart, 0)
                        val deleteEnd = Math.min(end, editable.length)
                        // The delete is wrapped in a batch edit so the input connection sees it as
                        // one change.
                        inputConnection.beginBatchEdit()
                        editable.delete(deleteStart, deleteEnd)
                        inputConnection.endBatchEdit()
                        deleted = true
                    }
                }
            }
            return deleted
        }

        // Maps java.util.logging levels to android.util.Log priorities
        fun toLogPriority(level: Level): Int {
            // Example: FINEST 300 and FINER 400 give 2 (verbose), and FINE 500 and CONFIG 700 give
            // 3 (debug). INFO 800 gives 4, WARNING 900 gives 5, and SEVERE 1000 or more gives 6.
            val value = level.intValue()
            if (value < 800) {
                return if (value < 500) 2 else 3
            } else if (value < 900) {
                return 4
            } else {
                return if (value < 1000) 5 else 6
            }
        }
    }

    open fun useJavascriptClient(): Boolean {
        // True only when the runtime object is an ExtendedFactory; a plain CompositeFactory
        // returns false.
        return (this is ExtendedFactory)
    }

    open fun applyScrollOffset(x: Float, y: Float, fraction: Float, path: PathBuilder) {
        // Uses x only, with y fixed at 0; the y and fraction arguments are ignored.
        path.setOffset(x, 0.0f)
    }

    override fun construct(): Any {
        // Each call returns a new empty collection. ConcurrentHashMap rejects null keys and
        // values, and TreeSet sorts by natural ordering, so its elements must be mutually
        // comparable.
        return when (this.kind) {
            1 -> ConcurrentHashMap<Any, Any?>()
            2 -> LinkedHashMap<Any, Any?>()
            3 -> TreeSet<Any?>()
            else -> ArrayDeque<Any?>()
        }
    }

    override fun build(): FactoryHolder {
        // A new FactoryHolder on every call.
        return FactoryHolder()
    }

    override fun createDecoder(format: Format): SubtitleDecoder {
        val mimeType = format.sampleMimeType
        // A null MIME type skips the lookup and reaches the exception below.
        if (mimeType != null) {
            val accessibilityChannel = format.accessibilityChannel
            val initializationData = format.initializationData
            // The two CEA-608 types share one decoder, which receives the MIME type itself. This
            // list and supportsFormat cover the same twelve MIME types, so a format accepted there
            // never reaches the throw; the two must change together.
            when (mimeType) {
                "application/dvbsubs" -> return DvbDecoder(initializationData)
                "application/pgs" -> return PgsDecoder()
                "application/x-mp4-vtt" -> return Mp4WebvttDecoder()
                "text/vtt" -> return WebvttDecoder()
                "application/x-quicktime-tx3g" -> return Tx3gDecoder(initializationData)
                "text/x-ssa" -> return SsaDecoder(initializationData)
                "application/x-mp4-cea-608", "application/cea-608" -> return Cea608Decoder(mimeType, accessibilityChannel)
                "text/x-exoplayer-cues" -> return ExoplayerCuesDecoder()
                "application/cea-708" -> return Cea708Decoder(accessibilityChannel, initializationData)
                "application/x-subrip" -> return SubripDecoder()
                "application/ttml+xml" -> return TtmlDecoder()
            }
        }
        // Unsupported MIME types throw rather than return null.
        throw IllegalArgumentException("Attempted to create decoder for unsupported MIME type: " + mimeType)
    }

    override fun create(): Any {
        try {
            // Each call gets a new SHA-256 MessageDigest, so created objects share no digest. The
            // checked NoSuchAlgorithmException is rethrown unchecked.
            return com.bumptech.glide.load.engine.cache.j_2(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    override fun log(level: Level, msg: String) {
        // OFF messages are dropped; every other level goes to Logcat under the tag "EventBus".
        if (level != Level.OFF) {
            Log.println(toLogPriority(level), "EventBus", msg)
        }
    }

    override fun log(level: Level, msg: String?, th: Throwable?) {
        if (level != Level.OFF) {
            // Message, newline and stack trace go out as one entry; a null msg is appended as the
            // text "null".
            Log.println(toLogPriority(level), "EventBus", StringBuilder().append(msg).append("\n").append(Log.getStackTraceString(th)).toString())
        }
    }

    override fun e(code: Int, data: Serializable?) {}

    override fun j() {}

    /**
     * Never reports a loading error; both overloads return without any check.
     */
    override fun maybeThrowError() {}

    override fun maybeThrowError(minRetryCount: Int) {}

    override fun getException(status: Status): StatusResult {
        // A non-null status.e selects StatusResultWithDetail; otherwise the result is a plain
        // StatusResult.
        return if (status.e != null) StatusResultWithDetail(status) else StatusResult(status)
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        // Identity mapping: the target time is the timestamp itself, in microseconds.
        return timeUs
    }

    override fun createCompositeSequenceableLoader(vararg loaders: SequenceableLoader): BindingHolder {
        // The loaders array is passed through as given.
        return BindingHolder(loaders, 15)
    }

    /**
     * Throws ClassCastException unless data is a FocusHost, which fills rect itself.
     */
    override fun obtainBounds(data: Any, rect: Rect) {
        (data as FocusHost).fillBounds(rect)
    }

    override fun endTracks() {
        // Extractor output is unsupported: endTracks, seekMap and track all throw, so no extractor
        // can write into this object.
        throw UnsupportedOperationException()
    }

    override fun seekMap(seekMap: SeekMap) {
        throw UnsupportedOperationException()
    }

    override fun track(id: Int, type: Int): TrackOutput {
        throw UnsupportedOperationException()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns an EmptyViewModel whatever class is asked for. The cast is unchecked, so a
        // request for another ViewModel type fails with ClassCastException where the caller uses
        // the result as that type.
        return EmptyViewModel() as T
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: ViewModelExtras): T {
        // Extras are ignored.
        return create(modelClass)
    }

    override fun create(configuration: DatabaseConfiguration2): SupportSQLiteOpenHelper {
        // Forwards the configuration's context, name, callback and no-backup directory.
        return DatabaseOpenHelper(configuration.context, configuration.name, configuration.callback, configuration.noBackupDirectory, false)
    }

    override fun supportsFormat(format: Format): Boolean {
        val mimeType = format.sampleMimeType
        // Accepts exactly the MIME types createDecoder handles; a null type returns false.
        return "text/vtt" == mimeType || "text/x-ssa" == mimeType || "application/ttml+xml" == mimeType || "application/x-mp4-vtt" == mimeType || "application/x-subrip" == mimeType || "application/x-quicktime-tx3g" == mimeType || "application/cea-608" == mimeType || "application/x-mp4-cea-608" == mimeType || "application/cea-708" == mimeType || "application/dvbsubs" == mimeType || "application/pgs" == mimeType || "text/x-exoplayer-cues" == mimeType
    }
}
