/*
 * Generic callback that delivers a typed result together with its ApiResponse.
 */
package com.velrelin.sp.c.api;

import app.api.ApiResponse;

public interface DResult$Result<T> {
    public void onResult(T result, ApiResponse apiResponse);
}
