/*
 * Glide transcoder whose behavior is picked by mode. Mode 0, used by the shared IDENTITY instance,
 * returns the resource as is. Any other mode pulls a ByteBuffer out of the resource and returns
 * its bytes wrapped in H_2.
 */
package app.transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.H_2;
import com.bumptech.glide.load.resource.gif.d_2;
import com.bumptech.glide.load.resource.gif.i_2;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.google.android.exoplayer2.text.dvb.e_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import util.ByteBuffers;

public final class ResourceByteTranscoder implements ResourceTranscoder {
    public final int mode;
    public static final ResourceByteTranscoder IDENTITY = new ResourceByteTranscoder(0);

    public ResourceByteTranscoder(int mode) {
        this.mode = mode;
    }

    @Override
    public final Resource transcode(Resource toTranscodeAResource, Options options) {
        switch (mode) {
            case 0:
                return toTranscodeAResource;
            default:{
                // The casts require get() to yield a d_2 whose b.b is an i_2, or a
                // ClassCastException is thrown. The read-only view has its own position, so
                // reading from it leaves the source buffer's position alone.
                final ByteBuffer buffer = ((i_2) ((d_2) toTranscodeAResource.get()).b.b)
                        .a.getData()
                        .asReadOnlyBuffer();
                AtomicReference bufferRef = ByteBuffers.bufferRef;
                e_2 backingArray;
                // array() throws on read-only or non-array-backed buffers, so the backing array is
                // taken only when both checks pass.
                if (!buffer.isReadOnly() && buffer.hasArray()) {
                    backingArray = new e_2(buffer.array(), buffer.arrayOffset(), buffer.limit());
                } else {
                    backingArray = null;
                }
                final byte[] raw;
                // Reuse the backing array only when it covers exactly the whole buffer
                if (backingArray != null && backingArray.b == 0
                        && backingArray.c == ((byte[]) backingArray.e).length) {
                    raw = buffer.array();
                } else {
                    ByteBuffer copy = buffer.asReadOnlyBuffer();
                    raw = new byte[copy.limit()];
                    ((Buffer) copy).position(0);
                    copy.get(raw);
                }
                return new H_2(raw);
            }
        }
    }
}
