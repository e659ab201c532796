package com.velrelin.sp.c.pre.videocache.file;

/**
 * Interface for file name generation.
 *
 */
public interface FileNameGenerator {
    /**
     * Convert given url to file name.
     *
     * @param url url to convert
     * @return file's name related with url.
     */
    String generate(String url);
}
