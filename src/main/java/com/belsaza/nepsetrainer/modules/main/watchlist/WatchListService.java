/*
 * Retrofit contract for a single GET to stocks/getWatchListed. Wrapping the result in Response
 * delivers non-2xx replies to onNext, where the repository branches on the status code.
 */
package com.belsaza.nepsetrainer.modules.main.watchlist;

import com.belsaza.nepsetrainer.entity.watchlist.WatchListResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.Response;

public interface WatchListService {
    @GET("stocks/getWatchListed")
    Observable<Response<WatchListResponse>> getWatchList();
}
