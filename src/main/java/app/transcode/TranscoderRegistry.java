/*
 * Looks up encoders and transcoders in a single list by class assignability and returns the first
 * match in list order; every lookup is synchronized on the registry. The kind argument only
 * selects a constructor branch, and each branch starts with an empty list.
 */
package app.transcode;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.util.ArrayList;

import encoder.EncoderEntry;

public final class TranscoderRegistry {
    public final ArrayList entries;

    public TranscoderRegistry(int kind) {
        switch (kind) {
            case 1: {
                this.entries = new ArrayList<>();
                break;
            }
            case 2:{
                this.entries = new ArrayList<>();
                break;
            }
            default: {
                this.entries = new ArrayList<>();
                break;
            }
        }
    }

    /**
     * Returns null rather than throwing when no entry's resourceClass is a supertype of clazz.
     */
    public synchronized ResourceEncoder getEncoder(Class clazz) {
        for (int i = 0, size = entries.size(); i < size; i++) {
            EncoderEntry currentEntry = (EncoderEntry) entries.get(i);
            if (currentEntry.resourceClass.isAssignableFrom(clazz)) {
                return currentEntry.encoder;
            }
        }
        return null;
    }

    public synchronized ResourceTranscoder getTranscoder(
            Class clazz,
            Class resourceClass) {

        // When the source already fits the target, e.g. String requested as Object, no entry is
        // searched and IDENTITY returns the input unchanged.
        if (resourceClass.isAssignableFrom(clazz)) {
            return ResourceByteTranscoder.IDENTITY;
        }

        for (TranscoderEntry entry : (ArrayList<TranscoderEntry>) entries) {
            if (entry.dataClass.isAssignableFrom(clazz)
                    && resourceClass.isAssignableFrom(entry.transcodeClass)) {
                return entry.transcoder;
            }
        }

        // Unlike getEncoder, a failed lookup here throws IllegalArgumentException instead of
        // returning null.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + clazz + " to " + resourceClass);
    }

    /**
     * Yields an empty list when nothing matches and one element per matching entry, so the same
     * class can appear more than once.
     */
    public synchronized ArrayList<Class> getTranscodeClasses(Class clazz, Class resourceClass) {
        final ArrayList<Class> result = new ArrayList<Class>();

        if (resourceClass.isAssignableFrom(clazz)) {
            result.add(resourceClass);
            return result;
        }

        for (TranscoderEntry entry : (ArrayList<TranscoderEntry>) entries) {
            if (entry.dataClass.isAssignableFrom(clazz)
                    && resourceClass.isAssignableFrom(entry.transcodeClass)) {
                result.add(resourceClass);
            }
        }

        return result;
    }
}
