/*
 * Same page-and-version request as ISService, returned as an RxJava Observable.
 */
package com.velrelin.sp.c.api.data;

import io.reactivex.Observable;

import app.history.ApiResult;

public interface ISHInterface {

    public Observable<ApiResult> loadSPResource(String page, long ver);


}
