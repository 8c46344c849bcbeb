/*
 * Retrofit interface for six GET endpoints under stocks/, resolved against the Retrofit instance's
 * base URL. Each returns an Observable of the whole Response, so callers can read status codes and
 * error bodies, not just the decoded body.
 */
package com.belsaza.nepsetrainer.modules.main.home;

import com.belsaza.nepsetrainer.entity.NetWorthResponse;
import com.belsaza.nepsetrainer.entity.home.HomeRightShareResponse;
import com.belsaza.nepsetrainer.entity.home.HomeStatusCompaniesItemResponse;
import com.belsaza.nepsetrainer.entity.home.HomeStatusInfoResponse;
import com.belsaza.nepsetrainer.entity.home.HomeStatusResponse;
import com.belsaza.nepsetrainer.entity.home.HomeTimeInstanceResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.Response;

public interface HomeService {
    @GET("stocks/getNetWorth")
    Observable<Response<NetWorthResponse>> getNetWorth();

    @GET("stocks/status")
    Observable<Response<HomeStatusResponse>> getStatus();

    @GET("stocks/status/{symbol}")
    Observable<Response<HomeStatusInfoResponse>> getStatusInfo(@Path(value = "symbol") String symbol);

    /**
     * A symbol equal to index or status produces the same URL as getIndex or getStatus.
     */
    @GET("stocks/{symbol}")
    Observable<Response<HomeStatusCompaniesItemResponse>> getCompanyStocks(@Path(value = "symbol") String symbol);

    /**
     * The quantity is written as decimal text: getRightShare("ABC", 10) requests
     * stocks/applyRightShare/ABC/10.
     */
    @GET("stocks/applyRightShare/{symbol}/{applicable_quantity}")
    Observable<Response<HomeRightShareResponse>> getRightShare(@Path(value = "symbol") String symbol, @Path(value = "applicable_quantity")  int quantity);

    @GET("stocks/index")
    Observable<Response<HomeTimeInstanceResponse>> getIndex();


}
