/*
 * Declares the stock endpoints as a Retrofit interface, which repositories turn into a service
 * with retrofit.create and then subscribe to the returned Observables. Every method is a GET whose
 * path segments are filled from its arguments. Each result is wrapped in Response, so callers can
 * read the status code and error body themselves.
 */
package com.belsaza.nepsetrainer.stock;

import com.belsaza.nepsetrainer.entity.SoldResponse;
import com.belsaza.nepsetrainer.entity.live.stock.StockBuyResponse;
import com.belsaza.nepsetrainer.entity.live.stock.StockGraphResponse;
import com.belsaza.nepsetrainer.entity.live.stock.StockNewsResponse;
import com.belsaza.nepsetrainer.entity.live.stock.StockSearchResponse;
import com.belsaza.nepsetrainer.entity.live.stock.StockSellResponse;
import com.belsaza.nepsetrainer.entity.live.stock.StockWatchRemoveResponse;
import com.belsaza.nepsetrainer.entity.live.stock.StockWatchResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

import retrofit2.Response;
import retrofit2.http.Path;

public interface StockService {
    @GET("stocks/search/{symbol}")
    Observable<Response<StockSearchResponse>> searchStock(@Path("symbol") String symbol);

    /**
     * upto is sent as a path segment, so getPastPricesUpto("ABC", 30) requests pastprices/ABC/30
     * relative to the Retrofit base URL; getPastPrices below leaves it out.
     */
    @GET("pastprices/{symbol}/{upto}")
    Observable<Response<StockGraphResponse>> getPastPricesUpto(@Path("symbol") String symbol, @Path("upto") int upto);

    @GET("pastprices/{symbol}")
    Observable<Response<StockGraphResponse>> getPastPrices(@Path("symbol") String symbol);

    @GET("stocks/addToWatchList/{symbol}")
    Observable<Response<StockWatchResponse>> addToWatchList(@Path("symbol") String symbol);

    @GET("stocks/removeFromWatchList/{symbol}")
    Observable<Response<StockWatchRemoveResponse>> removeFromWatchList(@Path("symbol") String symbol);

    @GET("stocks/getSoldHistory")
    Observable<Response<SoldResponse>> getSoldHistory();

    @GET("news/{symbol}")
    Observable<Response<StockNewsResponse>> getNews(@Path("symbol") String symbol);

    /**
     * Symbol and quantity both go into the path: sellStock("ABC", 10) requests stocks/sell/ABC/10,
     * and buyStock below follows the same pattern.
     */
    @GET("stocks/sell/{symbol}/{quantity}")
    Observable<Response<StockSellResponse>> sellStock(@Path("symbol") String symbol, @Path("quantity") int quantity);

    @GET("stocks/buy/{symbol}/{quantity}")
    Observable<Response<StockBuyResponse>> buyStock(@Path("symbol") String symbol, @Path("quantity") int quantity);
}
