/*
 * Callback that receives a Channel together with an int position.
 */
package com.velrelin.sp.c.adapter;

import com.velrelin.extra.base.Channel;

public interface IFeedAutoNextListener {
    public void onNext(Channel channel, int position);
}
