/*
 * Byte store that is written by append and read from a byte offset; complete marks it finished,
 * and isCompleted reports that state.
 */
package com.velrelin.sp.c.pre.videocache;

import app.videocache.CacheException;

public interface Cache {
    int read(byte[] buffer, long offset, int length) throws CacheException;
    void append(byte[] data, int length) throws CacheException;
    void close() throws CacheException;
    long available() throws CacheException;

    boolean isCompleted();

    void complete() throws CacheException;
}
