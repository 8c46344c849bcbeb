/*
 * Retrofit declaration of the live stock list endpoint, returning the whole Response so callers
 * can branch on its status code.
 */
package com.belsaza.nepsetrainer.modules.main.live;

import com.belsaza.nepsetrainer.entity.live.LiveResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;

public interface LiveService
{

    // Live Stock List
    @GET("stocks/list")
    public abstract Observable<Response<LiveResponse>> listStocks();
}
