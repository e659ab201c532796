/*
 * Single callback with no arguments and nothing returned, named onAutoNext.
 */
package com.velrelin.sp.c.adapter;

public interface IEpisodeAutoNextListener {
    public void onAutoNext();
}
