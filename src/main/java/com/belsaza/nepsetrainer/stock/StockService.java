package com.belsaza.nepsetrainer.stock;

import com.belsaza.nepsetrainer.entity.SoldResponse;
import com.belsaza.nepsetrainer.entity.live.stock.StockBuyResponse;
import com.belsaza.nepsetrainer.entity.live.stock.StockGraphResponse;
import com.belsaza.nepsetrainer.entity.live.stock.StockNewsResponse;
import com.belsaza.nepsetrainer.entity.live.stock.StockSearchResponse;
import com.belsaza.nepsetrainer.entity.live.stock.StockSellResponse;
import com.belsaza.nepsetrainer.entity.live.stock.StockWatchRemoveResponse;
import com.belsaza.nepsetrainer.entity.live.stock.StockWatchResponse;

import e.b.e_2;

import l.a0.f_2;

import retrofit2.Response;
import retrofit2.http.Path;

/**
 * Every call returns a Response wrapper, so callers can read the status code and error body of
 * non-success replies.
 */
public interface StockService {
    @f_2("stocks/search/{symbol}")
    e_2<Response<StockSearchResponse>> searchStock(@Path("symbol") String symbol);

    /**
     * upto is written into the path as a decimal int. Use getPastPrices below for the form without
     * it.
     */
    @f_2("pastprices/{symbol}/{upto}")
    e_2<Response<StockGraphResponse>> getPastPricesUpto(@Path("symbol") String symbol, @Path("upto") int upto);

    @f_2("pastprices/{symbol}")
    e_2<Response<StockGraphResponse>> getPastPrices(@Path("symbol") String symbol);

    @f_2("stocks/addToWatchList/{symbol}")
    e_2<Response<StockWatchResponse>> addToWatchList(@Path("symbol") String symbol);

    @f_2("stocks/removeFromWatchList/{symbol}")
    e_2<Response<StockWatchRemoveResponse>> removeFromWatchList(@Path("symbol") String symbol);

    @f_2("stocks/getSoldHistory")
    e_2<Response<SoldResponse>> getSoldHistory();

    @f_2("news/{symbol}")
    e_2<Response<StockNewsResponse>> getNews(@Path("symbol") String symbol);

    /**
     * quantity goes into the path exactly as given. No range or sign check is made on it here, and
     * the same is true for buyStock.
     */
    @f_2("stocks/sell/{symbol}/{quantity}")
    e_2<Response<StockSellResponse>> sellStock(@Path("symbol") String symbol, @Path("quantity") int quantity);

    @f_2("stocks/buy/{symbol}/{quantity}")
    e_2<Response<StockBuyResponse>> buyStock(@Path("symbol") String symbol, @Path("quantity") int quantity);
}
