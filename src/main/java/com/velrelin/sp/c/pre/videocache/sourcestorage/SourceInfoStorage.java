package com.velrelin.sp.c.pre.videocache.sourcestorage;

import source.SourceInfo;

/**
 * Keeps a SourceInfo per url, so a get with a url can return what put stored for it.
 */
public interface SourceInfoStorage {

    /**
     * Gets {@link SourceInfo}.
     *
     * @param url - url to get source for
     * @return source for url
     */
    SourceInfo get(String url);

    /**
     * Puts {@link SourceInfo} for specified url.
     *
     * @param url        - url to put source info for
     * @param sourceInfo - info to put
     */
    void put(String url, SourceInfo sourceInfo);
}
