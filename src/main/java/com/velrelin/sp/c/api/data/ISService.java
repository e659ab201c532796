/*
 * Retrofit service with one GET request; page and version are sent as the app_page and app_ver
 * query parameters.
 */
package com.velrelin.sp.c.api.data;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import app.history.ApiResult;

public interface ISService {

    /**
     * 观察者模式
     */
    @GET("/v1/api/ujar/loadSPResource")
    public Observable<ApiResult> loadSPResource(@Query("app_page") String page, @Query("app_ver") long ver);


}
