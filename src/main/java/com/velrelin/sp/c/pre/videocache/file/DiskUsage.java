package com.velrelin.sp.c.pre.videocache.file;

import java.io.File;
import java.io.IOException;

/**
 * Tracks usage of cached files on disk.
 *
 */
public interface DiskUsage {
    /**
     * Touches file meaning that file was used.
     *
     * @param file {@link File} to touch.
     * @throws IOException if any error happened.
     */
    void touch(File file) throws IOException;
}
