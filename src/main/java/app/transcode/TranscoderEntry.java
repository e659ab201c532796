/*
 * Immutable pairing of a transcoder with its source class and output class, which
 * TranscoderRegistry compares by assignability rather than equality when looking one up.
 */
package app.transcode;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class TranscoderEntry {

    public final Class dataClass;
    public final Class transcodeClass;
    public final ResourceTranscoder transcoder;

    public TranscoderEntry(
            Class dataClass,
            Class transcodeClass,
            ResourceTranscoder transcoder) {

        this.dataClass = dataClass;
        this.transcodeClass = transcodeClass;
        this.transcoder = transcoder;
    }
}
