/*
 * Single callback that receives one ApiResult and returns nothing.
 */
package com.velrelin.sp.c.inter;

import app.history.ApiResult;

public interface IGASPDataCallback {
    public void onResult(ApiResult data);
}
