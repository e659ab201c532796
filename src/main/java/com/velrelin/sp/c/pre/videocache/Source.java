/*
 * Byte source that is opened at an offset, read into a buffer and closed; failures throw
 * CacheException.
 */
package com.velrelin.sp.c.pre.videocache;

import app.videocache.CacheException;

public interface Source {
    long length() throws CacheException;
    void open(long offset) throws CacheException;
    int read(byte[] buffer) throws CacheException;
    void close() throws CacheException;
}
