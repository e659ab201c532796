package com.velrelin.sp.c.adapter;

/**
 * Single no-argument callback, onAutoNext.
 */
public interface Ada_SPEpisode$IAutoNextListener {
    public void onAutoNext();
}
