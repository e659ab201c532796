package com.velrelin.sp.c.pre.videocache.headers;

import java.util.Map;

/**
 * Supplies extra request headers for a video url; implementations decide which urls get any.
 */
public interface HeaderInjector {

    /**
     * Return headers to be added to requests of the given url.
     *
     * @param url url of the video
     * @return a map of all headers related to the url
     */
    Map<String, String> addHeaders(String url);
}
